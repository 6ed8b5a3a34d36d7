/*
 * Completes a hospitalization notice. On success it marks the patient as notified in
 * PatientManager, and also on the doctor team's copy if that copy exists. It then posts a
 * DeviceRefreshEvent, builds a team text message from the notice text, opens that team chat and
 * finishes the activity. On failure it hides the loading dialog and shows a toast.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.event.device.DeviceRefreshEvent;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.TencentChatManager;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class HospitalNoticeCallback extends SimpleResponseCallback {

    final NoticeHospitalActivity activity;

    HospitalNoticeCallback(NoticeHospitalActivity activity) {
        this.activity = activity;
    }

    /**
     * The steps run in a fixed order: hide the dialog, update state, post the event, open the
     * chat, and call finish last after ChatActivity.start.
     */
    @Override
    public void onSuccess(Object data) {
        // 隐藏加载框
        activity.hideLoading();
        // 更新用户住院通知状态
        PatientManager.getManager()
                .updatePatientNoticeHospitalState(activity.patient.getId(), true);

        // 获取医疗团队中的用户信息
        Patient patient = DoctorTeamManager.getManager()
                .getPatientById(activity.patient.getId());
        // getPatientById can return null when the patient is not in the doctor team. In that case
        // only PatientManager's state is updated, and the chat title uses activity.patient.
        if (null != patient) {// 医疗团队里面存在用户
            // 更新医生端住院通知状态
            patient.setHospitalizedNoticeState(true);
        }

        // 发送刷新事件
        EventBus.getDefault()
                .post(new DeviceRefreshEvent());

        // 聊天消息实体
        LSMessage textMessage =
                TencentChatManager.createTextMessage(activity.patient.getTid(),
                        ChatEnums.ChatType.TEAM, activity.getNoticeText());
        // 进入聊天界面
        ChatActivity.start(activity.context,
                PatientLookup.getPatientDisplayName(null != patient ? patient : activity.patient),
                activity.patient.getTid(), ChatEnums.ChatType.TEAM,
                PatientLookup.getPatientChatType(activity.patient), textMessage);

        // 退出界面
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // 提示失败原因
        activity.hideLoading();
        // Failure leaves the activity open and the notice state unchanged.
        ToastUtils.show(msg);
    }
}
