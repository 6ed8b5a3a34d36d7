// Stand-in backend server (not part of the app): one endpoint's work.
package com.calrovia.standin.server;

/** Answers one call; an exception is answered as code 500 with its message. */
public interface Endpoint {
	Reply handle(Call call) throws Exception;
}
