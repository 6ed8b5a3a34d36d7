/*
 * Posted by onClose after the reconnect delay; it reopens through the static openConnection.
 */
package com.calrovia.lsdoctor.network.websocket;

class ReconnectRunnable implements Runnable {
	final SocketClient manager;

	ReconnectRunnable(SocketClient manager) {
		this.manager = manager;
	}

	public void run() {
		SocketClient.openConnection();
	}
}
