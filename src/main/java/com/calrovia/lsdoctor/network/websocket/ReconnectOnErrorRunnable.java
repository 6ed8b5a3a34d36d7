/*
 * Posted by onError after the reconnect delay; it reopens through the static openConnection.
 */
package com.calrovia.lsdoctor.network.websocket;

class ReconnectOnErrorRunnable implements Runnable {
	final SocketClient manager;

	ReconnectOnErrorRunnable(SocketClient manager) {
		this.manager = manager;
	}

	public void run() {
		SocketClient.openConnection();
	}
}
