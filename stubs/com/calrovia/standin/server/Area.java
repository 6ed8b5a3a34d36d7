// Stand-in backend server (not part of the app): the endpoints of one area of the app.
package com.calrovia.standin.server;

/**
 * One area's endpoints. Each area is a class of its own that registers its paths here, and is
 * listed once in {@link StandInServer#AREAS}.
 */
public interface Area {
	void register(StandInServer server);
}
