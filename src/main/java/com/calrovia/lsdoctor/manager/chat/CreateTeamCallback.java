/*
 * Response callback for the team-creation request that only logs success or failure; the chat
 * manager it holds is not used by either method.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CreateTeamCallback extends SimpleResponseCallback {

    final ChatManager manager;

    CreateTeamCallback(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void onSuccess(Object data) {
        LogHelper.logImMessage("create team success");
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logImMessage("create team failed");
    }
}
