/*
 * Handles the reply to an assist request for the patient shown in PatientMainFragment. On success
 * it first asks DynamicManager to update the assist status of the patient's dynamic. When chat is
 * possible, it then opens a chat with the patient's first assistant, carrying a prebuilt message
 * about the first loaded dynamic. On failure it shows the server's message.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.PatientMessageBean;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;

class PatientAssistCallback extends SimpleResponseCallback {

	final PatientMainFragment fragment;

	PatientAssistCallback(PatientMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object entity) {
		// 更新动态的协助状态
		DynamicManager.getManager().updateDynamicAssistStatus(fragment.patient.getId());
		
		// The chat step needs a patient with a tid and a logged-in IM session; otherwise the
		// callback ends after the status update.
		if (fragment.patient == null || TextUtils.isEmpty(fragment.patient.getTid()) || !ChatService.getInstance().isIMLogin() )
			return;
		// Only the first assistant id is used, so the list must hold at least one entry; a null
		// lookup result skips the chat.
		Assistant assistant = DoctorManager.getManager().getAssistByAccid(fragment.patient.getAssistantId().get(0));
		if(assistant != null)
		{
			// The message describes the first loaded dynamic, with its title and description
			// joined by a space and its id from dynamicIds, so dynamicList and dynamicIds must
			// both be non-empty here.
			PatientMessageBean bean = new PatientMessageBean(2,
					fragment.patient.getName(),AppContext.getInstance().getResources().getString(R.string.dynamic_chat_title),
					fragment.dynamicList.get(0).getDynamicTitle() + " " +fragment.dynamicList.get(0).getDesc(),fragment.patient.getHeadimgurlWithDefaultSize(),
					fragment.dynamicIds.get(0));
			LSMessage lsmsg = ChatService.createPatientMessage(assistant.getAccid(), ChatManager.getManager().getAssistChatType(), bean);
			// The chat title is the assist label followed by the assistant's name, and the
			// prebuilt message goes to ChatActivity with the patient's chat type.
			ChatActivity.start(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.chat_list_assist) + assistant.getName(), 
					assistant.getAccid(), ChatManager.getManager().getAssistChatType(),
					PatientLookup.getPatientChatType(fragment.patient), lsmsg);			
		}
	}

	@Override
	public void onFailure(int resultCode, String resultMsg) {
		// On failure the dynamic status is left untouched.
		fragment.showMessage(resultMsg);
	}
}
