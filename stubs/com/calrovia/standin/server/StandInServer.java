// Stand-in backend server (not part of the app): the app's REST backend and push channel,
// answering on loopback only, for running and testing the app on this machine.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in backend: the JDK's HTTP server for the REST paths and a Java-WebSocket server for
 * /websocket/connect (on its own port), both bound to 127.0.0.1, with the state in a
 * {@link Store} loaded from a JSON data file.
 *
 * <p>Run: {@code StandInServer [dataFile] [httpPort] [websocketPort]}; the defaults are the
 * default-data.json beside this file, 8080 and 8081 (what the app's config assets name). A test
 * calls {@link #start(int, int, Path)} with port 0 for free ports.
 *
 * <p>Each area of the app registers its endpoints in a class of its own, listed in AREAS.
 */
public final class StandInServer {

	/** Every area's endpoints; an area adds itself here. */
	static final Area[] AREAS = {
			new AccountArea(),
			new ReportArea(),
			new EntryArea(),
			new ImArea(),
			new PatientArea(),
			new HomeArea(),
			new ProfileArea(),
			new MessageArea(),
			new ScheduleArea(),
			new DeviceArea(),
			new FollowupArea(),
			new TeamOrderArea(),
			new ChatArea(),
			new RecordArea(),
	};

	public static final String DEFAULT_DATA = "stubs/com/calrovia/standin/server/default-data.json";

	private final Store store;
	private final List<Route> routes = new ArrayList<Route>();
	private HttpServer http;
	private ExecutorService executor;
	private PushServer push;

	private static final class Route {
		final String[] segments;
		final Endpoint endpoint;

		Route(String path, Endpoint endpoint) {
			this.segments = path.substring(1).split("/");
			this.endpoint = endpoint;
		}
	}

	private StandInServer(Store store) {
		this.store = store;
	}

	public static StandInServer start(int httpPort, int websocketPort, Path dataFile) throws IOException, InterruptedException {
		StandInServer server = new StandInServer(Store.load(dataFile));
		for (Area area : AREAS) {
			area.register(server);
		}
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		server.http.createContext("/", server.new Dispatcher());
		server.executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
		server.http.setExecutor(server.executor);
		server.http.start();
		server.push = new PushServer(server, new InetSocketAddress(loopback, websocketPort));
		server.push.startAndWait();
		return server;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		try {
			push.stop();
		} catch (Exception ignored) {
			// already closed
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int websocketPort() {
		return push.boundPort();
	}

	/** The REST base address the app is pointed at, e.g. http://127.0.0.1:8080. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public Store store() {
		return store;
	}

	/**
	 * Registers an endpoint for a path (any method). A segment written {name} matches any one
	 * segment and is handed to the endpoint as a path parameter.
	 */
	public void route(String path, Endpoint endpoint) {
		routes.add(new Route(path, endpoint));
	}

	/** Sends a push text to a doctor's open websocket connections; returns how many got it. */
	public int push(String doctorId, String text) {
		return push.push(doctorId, text);
	}

	/** The doctor id of a live session token, or null. */
	public String doctorIdOfToken(String token) {
		if (token == null || token.isEmpty()) {
			return null;
		}
		JSONObject session = store.find("sessions", "token", token);
		if (session == null || session.getLongValue("expireAt") < System.currentTimeMillis()) {
			return null;
		}
		return session.getString("doctorId");
	}

	/** The logged-in doctor making the call, or null when its token is missing or dead. */
	public JSONObject doctorOf(Call call) {
		String doctorId = doctorIdOfToken(call.token());
		return doctorId == null ? null : store.find("doctors", "id", doctorId);
	}

	private final class Dispatcher implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			Reply reply;
			int status = 200;
			try {
				Call call = new Call(exchange);
				Route route = match(call);
				if (route == null) {
					status = 404;
					reply = Reply.fail(404, "no such path: " + call.path);
				} else {
					reply = route.endpoint.handle(call);
				}
			} catch (Exception e) {
				reply = Reply.fail(500, String.valueOf(e));
			}
			byte[] body = reply.body();
			exchange.getResponseHeaders().set("Content-Type", reply.contentType());
			for (String cookie : reply.cookies) {
				exchange.getResponseHeaders().add("Set-Cookie", cookie);
			}
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}

		private Route match(Call call) {
			String[] parts = call.path.substring(1).split("/");
			for (Route route : routes) {
				if (route.segments.length != parts.length) {
					continue;
				}
				boolean same = true;
				for (int i = 0; i < parts.length && same; i++) {
					String s = route.segments[i];
					if (s.startsWith("{") && s.endsWith("}")) {
						call.pathParams.put(s.substring(1, s.length() - 1), parts[i]);
					} else {
						same = s.equals(parts[i]);
					}
				}
				if (same) {
					return route;
				}
				call.pathParams.clear();
			}
			return null;
		}
	}

	public static void main(String[] args) throws Exception {
		Path data = Paths.get(args.length > 0 ? args[0] : DEFAULT_DATA);
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		int wsPort = args.length > 2 ? Integer.parseInt(args[2]) : port + 1;
		StandInServer server = start(port, wsPort, data);
		System.out.println("Stand-in server on " + server.baseUrl() + ", push on ws://127.0.0.1:"
				+ server.websocketPort() + "/websocket/connect, data from " + data);
		Thread.currentThread().join();
	}
}
