/*
 * Handles the close-order reply. Any success shows the returned integer in a toast, and results 0
 * and 1 end there. Any other value triggers a fresh countdown fetch, and a failure schedules
 * another close attempt 100 seconds later.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.module.image.selector.util.ToastUtil;

class CloseOrderCallback extends ObjectResponseCallback<Integer> {

    final ChatCountdownTask owner;

    CloseOrderCallback(ChatCountdownTask owner, Class<Integer> clazz) {
        super(clazz);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Integer data) {
        //使用toast显示
        ToastUtil.showShort(AppContext.getContext(), "data " + data);

        if (data == 1 || data == 0) {
            //1 或 0 时不做处理
        } else {
            //其他情况重新获取倒计时
            owner.fetchCountdown();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        //失败后稍后再次尝试关闭
        owner.scheduleClose();
    }
}
