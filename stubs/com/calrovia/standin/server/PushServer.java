// Stand-in backend server (not part of the app): the push channel at /websocket/connect.
package com.calrovia.standin.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The websocket the app keeps open for push messages. A connection must come to
 * /websocket/connect with the accessToken of a live session, or it is closed; after that the
 * server's areas push JSON texts to a doctor's open connections. The app's "nop" keep-alives are
 * answered with nothing.
 */
final class PushServer extends WebSocketServer {

	private final StandInServer owner;
	private final Map<String, List<WebSocket>> byDoctor = new ConcurrentHashMap<String, List<WebSocket>>();
	private final Map<WebSocket, String> doctorOf = new ConcurrentHashMap<WebSocket, String>();
	private final CountDownLatch started = new CountDownLatch(1);

	PushServer(StandInServer owner, InetSocketAddress address) {
		super(address);
		this.owner = owner;
	}

	void startAndWait() throws InterruptedException {
		start();
		if (!started.await(10, TimeUnit.SECONDS)) {
			throw new IllegalStateException("push server did not start");
		}
	}

	int boundPort() {
		return getPort();
	}

	/** Sends the text to every open connection of the doctor; returns how many got it. */
	int push(String doctorId, String text) {
		int sent = 0;
		List<WebSocket> connections = byDoctor.get(doctorId);
		if (connections != null) {
			for (WebSocket conn : connections) {
				if (conn.isOpen()) {
					conn.send(text);
					sent++;
				}
			}
		}
		return sent;
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		String resource = handshake.getResourceDescriptor();
		String token = null;
		int q = resource.indexOf('?');
		String path = q < 0 ? resource : resource.substring(0, q);
		if (q >= 0) {
			for (String pair : resource.substring(q + 1).split("&")) {
				if (pair.startsWith("accessToken=")) {
					try {
						token = URLDecoder.decode(pair.substring(12), "UTF-8");
					} catch (Exception e) {
						token = pair.substring(12);
					}
				}
			}
		}
		String doctorId = path.equals("/websocket/connect") ? owner.doctorIdOfToken(token) : null;
		if (doctorId == null) {
			conn.close(1008, "unauthorized");
			return;
		}
		doctorOf.put(conn, doctorId);
		List<WebSocket> list = byDoctor.get(doctorId);
		if (list == null) {
			list = new CopyOnWriteArrayList<WebSocket>();
			byDoctor.put(doctorId, list);
		}
		list.add(conn);
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		String doctorId = doctorOf.remove(conn);
		if (doctorId != null && byDoctor.get(doctorId) != null) {
			byDoctor.get(doctorId).remove(conn);
		}
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		// the app only sends "nop" to keep the line open
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		if (conn == null) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	List<String> connectedDoctors() {
		return new ArrayList<String>(byDoctor.keySet());
	}
}
