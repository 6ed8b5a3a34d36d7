/*
 * Keeps one app-wide WebSocket push connection held in static state. openConnection replaces any
 * old instance with a new one whose URL carries the account token, and connectState tracks 1
 * connected, 2 not connected, 3 error and 4 connecting. On open, a heartbeat thread sends nop
 * every 30 seconds, and incoming text goes to a PushMessageListener. Close and error callbacks
 * stop the heartbeat and post a delayed reopen on a shared handler thread, while closeConnection
 * turns automatic reconnect off.
 */
package com.calrovia.lsdoctor.network.websocket;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.calrovia.commonlogic.config.ProtocolConfig;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.util.NetworkUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {

	@SuppressWarnings({ "static-access", "unused" })
	@Override
	public void onOpen(ServerHandshake handshake) {
		LogHelper.logDefaultInfo("WebSocket open");
		this.connectState = 1;
		heartbeatThread.start();
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		LogHelper.logDefaultVerbose("WebSocket onClose");

		// A released instance has destroyed set, so late callbacks from a replaced socket cannot
		// change state or schedule reconnects.
		if (destroyed) { // 对象销毁状态退出
			return;
		}
		connectState = 2;

		// Queued reopens are cleared first, so earlier ones do not run alongside the one posted
		// below, which runs 10 seconds later.
		handler.removeCallbacksAndMessages(null);
		stopHeartbeat();

		if (isNetworkAvailable() == false || shouldReconnect == false) { // 不需要自动重连
			return;
		}

		// 重连
		handler.postDelayed(new ReconnectRunnable(this), reconnectDelay);
	}

	@Override
	public void onMessage(String message) {
		LogHelper.logDefaultInfo("WebSocket onMessage, message is " + message);

		// 事件通知
		if (listener != null) {
			listener.onMessageReceived(message);
		}
	}

	@SuppressWarnings({ "static-access", "unused" })
	@Override
	public void onError(Exception ex) {
		LogHelper.logDefaultVerbose("WebSocket onError");

		if (destroyed) { // 对象销毁状态退出
			return;
		}
		connectState = 3;

		ex.printStackTrace();

		stopHeartbeat();
		// Unlike onClose, this reopen is queued without checking the network or shouldReconnect.
		// openConnection itself falls back to state 2 when the network is down.
		handler.postDelayed(new ReconnectOnErrorRunnable(this), reconnectDelay);
	}

	private SocketClient() {
		super(URI.create(buildUrl()), new Draft_17());
		// The handler and its thread are static and created once for all instances. Each new
		// instance gets a fresh heartbeat thread, and any earlier one is stopped first.
		synchronized (this) {
			if (handler == null) {
				HandlerThread hThread = new HandlerThread("websocket-thread");
				hThread.start();
				handler = new Handler(hThread.getLooper());
			}
			stopHeartbeat();
			heartbeatThread = null;
			heartbeatThread = new HeartbeatThread();
		}
	}

	private void release() {
		// 销毁资源
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	public synchronized static void openConnection() {
		// Returning while connected or connecting keeps repeated calls, such as reconnect
		// runnables, from opening a second socket.
		if (connectState == 1 || connectState == 4) { // 已经连接，或正在连接中
			return;
		}

		shouldReconnect = true;
		connectState = 4;
		initListener();

		if (instance != null) {
			instance.release();
			instance = null;
		}

		if (shouldReconnect && isNetworkAvailable()) {
			instance = new SocketClient();
			instance.connect();
			LogHelper.logDefaultInfo("webSocket host:"+ProtocolConfig.getWebsocketHost());
		} else {
			connectState = 2;
		}
	}

	public static boolean isReconnecting() {
		return shouldReconnect;
	}

	public static void closeConnection() {
		if (instance != null) {
			// With no network the instance is released first, so its later callbacks are ignored.
			// Setting shouldReconnect to false also makes onClose skip the reconnect.
			if (isNetworkAvailable() == false) {
				instance.release();
			}
			instance.close();
			handler.removeCallbacksAndMessages(null);
		}
		stopHeartbeat();
		shouldReconnect = false;
		connectState = 2;
	}

	public static int getConnectState() {
		return connectState;
	}

	private static void stopHeartbeat() {
		if (heartbeatThread != null) {
			heartbeatThread.running = false;
			// Clearing running before notifying means the woken heartbeat thread leaves its loop
			// instead of sending another nop.
			synchronized (heartbeatLock) {
				if (heartbeatThread != null) {
					heartbeatLock.notify();
					LogHelper.logDefaultInfo("nop thread is notify:"+heartbeatThread);
					heartbeatThread = null;
				}
			}
		}
	}

	// 定义消息接口
	public static interface MessageListener {
		void onMessageReceived(String jsonMsg);
	}

	private static String buildUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("ws://");
		sb.append(ProtocolConfig.getWebsocketHost());
		// With a new-style token the query reads
		// accessToken=<token>&userType=0&appType=4&loginId=<doctorId>. With only the old token,
		// the three trailing parameters stay empty.
		sb.append("/websocket/connect?accessToken=");
		String token = AccountManager.getManager().getNewAccesstoken();
		String oldToken = AccountManager.getManager().getAccessToken();
		boolean isNew = false;//用于区分是否是新协议的token
		if(!TextUtils.isEmpty(token)){
			isNew = true;
			sb.append(token);
		}else{
			sb.append(oldToken);
		}
		
		//新协议的token才填写以下字段的值
		sb.append("&userType=");
		if(isNew)
			sb.append(0);
		sb.append("&appType=");
		if(isNew)
			sb.append(4);
		sb.append("&loginId=");
		if(isNew)
			sb.append(AccountManager.getManager().getDoctorId());   
		return sb.toString();
	}

	private static boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(AppContext.getContext());
	}

	/** 心跳线程，连接成功时定时发送 nop */
	private class HeartbeatThread extends Thread {

		public HeartbeatThread() {
			LogHelper.logDefaultInfo("nop thread create:"+this);
		}

		boolean running = true;

		@Override
		public void run() {
			super.run();

			while (running) {
				// 等待心跳定时器通知
				synchronized (heartbeatLock) {
					// Checking running inside the lock avoids waiting a full interval after
					// stopHeartbeat has already notified. The continue sends the loop back to its
					// exit test.
					if (running == false) {
						continue;
					}
					try {
						heartbeatLock.wait(heartbeatInterval);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (running == false) {
					continue;
				}

				// The nop is sent only while connected, and PushMessageListener ignores a nop that
				// comes back.
				if (connectState == 1) {
					LogHelper.logDefaultInfo("post nop action to WebSocket:"+this);
					try {
						instance.send("nop");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			LogHelper.logDefaultInfo("nop thread is finish:"+this);
		}
	}

	private static SocketClient instance;
	private static Handler handler;
	private static HeartbeatThread heartbeatThread;
	private static MessageListener listener;
	private static boolean shouldReconnect = false; // 控制是否自动重新连接
	private static int connectState = 2; // 1-正常连接，2-未连接，3-错误
	private static Object heartbeatLock = new Object();

	private final long heartbeatInterval = 30 * 1000; // 30秒
	private final long reconnectDelay = 10 * 1000; // 10秒

	private boolean destroyed = false;

	private static void initListener() {
		if (listener == null) {
			listener = new PushMessageListener();
		}
	}
}
