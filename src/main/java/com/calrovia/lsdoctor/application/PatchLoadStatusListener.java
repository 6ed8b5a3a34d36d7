/*
 * Receives hot-fix patch load reports registered in AppInitializer.initHotfix and logs each one by
 * its code. Codes 1, 12 and 13 get their own messages, and code 13 also clears the stored patches.
 */
package com.calrovia.lsdoctor.application;

import com.calrovia.lsdoctor.log.LogHelper;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.a_2;

final class PatchLoadStatusListener implements a_2 {

    @Override
    public void a(int mode, int code, String info, int handlePatchVersion) {
        if (code == 1) {//补丁加载成功
            LogHelper.logImMessage("补丁加载成功,handlePatchVersion:" + handlePatchVersion);
        } else if (code == 12) { //新补丁生效需要重启
            LogHelper.logImMessage("新补丁生效需要重启,handlePatchVersion:" + handlePatchVersion);
        } else if (code == 13) {//内部引擎加载异常
            LogHelper.logImMessage("内部引擎加载异常,handlePatchVersion:" + handlePatchVersion);
            //内部引擎加载异常的时候调用cleanPatches方法
            HotFixManager.getInstance().cleanPatches(false);
        } else {
            LogHelper.logImMessage("其它信息,code:" + code);
        }
    }

}
