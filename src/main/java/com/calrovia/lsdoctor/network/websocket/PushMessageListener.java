/*
 * Turns text frames from SocketClient into push notifications. Blank frames and the nop heartbeat
 * text are ignored, and the rest is parsed as a PushNotificationBean. When the bean names an
 * action, it is stamped with the receive time and its msgId, then handed to PushManager.
 */
package com.calrovia.lsdoctor.network.websocket;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.util.StringUtils;

final class PushMessageListener implements SocketClient.MessageListener {

	@Override
	public void onMessageReceived(String msg) {
		if (StringUtils.isNotBlank(msg) && msg.equalsIgnoreCase("nop") == false) {
			LogHelper.logDefaultError("websocket:"+msg);
			PushNotificationBean model = null;
			try {
				// A frame that fails to parse is logged and dropped.
				model = JsonUtils.parseBean(msg, PushNotificationBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			if (model.getActionType() != null) {
				model.receiveTime = System.currentTimeMillis();
				// 获取msgId字段
				JSONObject object = model.getData();
				if (object != null && object.containsKey("msgId")) {
					String msgId = object.getString("msgId");
					model.msgId = msgId;
				}
				PushManager.getManager().filterActionToHandle(model, 1);
			}
		}
	}
}
