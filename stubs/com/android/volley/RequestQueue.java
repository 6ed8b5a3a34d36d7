// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

import android.os.Handler;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each added request on a pool of network threads through the stack and delivers the result
 * or the error on the handler the queue was built with.
 */
public class RequestQueue {

	private static final int THREADS = 4;

	private final HurlStack stack;
	private final Handler delivery;
	private final ExecutorService executor;

	public RequestQueue(HurlStack stack, Handler delivery) {
		this.stack = stack;
		this.delivery = delivery;
		this.executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "volley-network");
				t.setDaemon(true);
				return t;
			}
		});
	}

	public <T> Request<T> add(final Request<T> request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
		return request;
	}

	private <T> void perform(final Request<T> request) {
		try {
			NetworkResponse response = stack.performRequest(request);
			if (response.statusCode < 200 || response.statusCode > 299) {
				if (response.statusCode == 401 || response.statusCode == 403) {
					throw new AuthFailureError(response);
				}
				throw new ServerError(response);
			}
			final T result = request.parseNetworkResponse(response);
			delivery.post(new Runnable() {
				@Override
				public void run() {
					request.deliverResponse(result);
				}
			});
		} catch (VolleyError e) {
			postError(request, e);
		} catch (SocketTimeoutException e) {
			postError(request, new TimeoutError(e));
		} catch (ConnectException | UnknownHostException e) {
			postError(request, new NoConnectionError(e));
		} catch (IOException e) {
			postError(request, new NetworkError(e));
		} catch (RuntimeException e) {
			postError(request, new VolleyError(e));
		}
	}

	private void postError(final Request<?> request, final VolleyError error) {
		delivery.post(new Runnable() {
			@Override
			public void run() {
				request.deliverError(error);
			}
		});
	}
}
