/*
 * Shows the conversation list and keeps it in step with MessageManager's cached MessageBean list.
 * MessageRefreshEvent and MessageCountEvent rebuild the adapter from that cache. Chat sync,
 * keyword, status and chat-clear events call loadAll only while the fragment is in the foreground;
 * otherwise they set pendingRefresh. onResume turns a pending refresh into a single loadAll once
 * the IM session is logged in, and starts an IM login when it is not. Listener classes call back
 * into openDynamic, openChat and deleteConversation.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.chat.ChatClearEvent;
import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.event.status.StatusEvent;
import com.calrovia.lsdoctor.event.keyword.KeywordEvent;
import com.calrovia.lsdoctor.event.message.MessageCountEvent;
import com.calrovia.lsdoctor.event.message.MessageRefreshEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.message.MessageManager;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.ui.activity.dynamic.DynamicActivity;
import com.calrovia.lsdoctor.ui.adapter.chat2.ChatListAdapter;
import com.calrovia.lsdoctor.ui.fragment.base.LazyToolbarFragment;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.XSwipeListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageHomeFragment extends LazyToolbarFragment implements XListViewListener {

    XSwipeListView listView = null;
    ChatListAdapter adapter = null;

    private View placeholderView = null;
    private List<MessageBean> messages = new ArrayList<MessageBean>();
    /**
     * True between onResume and onPause; it decides whether an event reloads now or is deferred.
     */
    private boolean foreground = false;
    /**
     * Set by events that arrive in the background. It is cleared only in onResume when IM is
     * logged in, so several deferred events collapse into one loadAll.
     */
    private boolean pendingRefresh = false;

    public static MessageHomeFragment newInstance() {
        return new MessageHomeFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.message_home_fragment, null);
    }

    @Override
    public void onContentViewReady(View rootView) {
        super.onContentViewReady(rootView);
        setupTitle();
        initListView(rootView);
        // setupAdapter must run before setupListeners, which calls adapter.setItemClickListener.
        // It also fills the list from the cache immediately, before loadAll is called.
        setupAdapter();
        setupListeners();

        // 监听事件
        EventBus.getDefault().register(this);
        // 开始加载数据
        MessageManager.getManager().loadAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        foreground = true;
        // When IM is not logged in, pendingRefresh stays set, so the deferred loadAll waits for a
        // later resume that finds IM logged in.
        if (ChatService.getInstance().isIMLogin()) {
            if (pendingRefresh) {
                pendingRefresh = false;
                MessageManager.getManager().loadAll();
            }
        } else {
            LogHelper.logError("im", "MessageHomeFragment onResume() not login");
            ChatManager.getManager().loginIM(DoctorManager.getManager().getDoctor());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        foreground = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onContentViewReady; no events reach this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not reload directly; it schedules MessageHomeRefreshTask on the
        // main thread two seconds (2 * 1000 ms) later.
        ScheduleHelper.scheduleOnMainThreadDelayed(new MessageHomeRefreshTask(this), 2 * 1000);
    }

    @Override
    public void onLoadMore() {

    }

    // /////////////////////////////消息监听事件/////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAllMessage(MessageRefreshEvent event) {
        // Both message events redraw from MessageManager's cache without starting a new load.
        loadCachedMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOneMessage(MessageCountEvent event) {
        loadCachedMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRefreshEvent(ChatSyncEvent event) {
        LogHelper.logDefaultInfo("onEventRefresh mIsForeground: " + foreground);
        // The three handlers below follow the same rule: load now while resumed, otherwise defer
        // to one loadAll at the next resume.
        if (foreground) {
            MessageManager.getManager().loadAll();
        } else {
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemovePatientDynamicEvent(KeywordEvent event) {
        LogHelper.logDefaultInfo("onRemovePatientDynamicEvent mIsForeground: " + foreground);
        if (foreground) {
            MessageManager.getManager().loadAll();
        } else {
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPatientEvent(StatusEvent event) {
        LogHelper.logDefaultInfo("onRemovePatientDynamicEvent mIsForeground: " + foreground);
        if (foreground) {
            MessageManager.getManager().loadAll();
        } else {
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatLogin(ChatClearEvent event) {
        LogHelper.logDefaultInfo("onEventChatLogin");
        if (foreground) {
            MessageManager.getManager().loadAll();
        } else {
            pendingRefresh = true;
        }
    }

    private void setupTitle() {
        setTitleRes(R.string.app_name);
    }

    private void initListView(View rootView) {
        listView = (XSwipeListView) rootView.findViewById(R.id.smlChatList);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
    }

    private void setupListeners() {
        // Listeners are attached only when the list view was found; adapter is already set at this
        // point because setupAdapter runs first.
        if (null != listView) {
            listView.setOnItemClickListener(new MessageHomeItemClickListener(this));
            adapter.setItemClickListener(new MessageHomeActionListener(this));
        }
    }

    private void setupAdapter() {
        adapter = new ChatListAdapter(getActivity(), messages);
        if (null != listView) {
            listView.setAdapter(adapter);
        }

        loadCachedMessages();
    }

    private void loadCachedMessages() {
        // The adapter is cleared first so that the cache replaces the rows on screen instead of
        // being appended to them; a null cache leaves the list empty.
        adapter.clear();
        List<MessageBean> cachedMessages = MessageManager.getManager().getCacheMessageBeanList();
        if (null != cachedMessages)
            adapter.addMessages(cachedMessages);
    }

    final void openDynamic() {
        DynamicActivity.start(getActivity());
    }

    /**
     * A null item is ignored. For getType 1, the patient is looked up by the item's mark, first in
     * PatientManager and then in DoctorTeamManager; its doctor team id and the item's title are
     * passed on, with the team id left as "" if neither manager finds the patient. For getType 0,
     * the title becomes the chat_list_assist text followed by the assistant's name, or stays "" if
     * no assistant matches. Any other type opens with an empty title and an empty team id.
     */
    final void openChat(ChatListItem item) {
        if (item != null) {
            String title = "";
            String account = item.getMark();
            ChatEnums.ChatType sessionType = item.getSessionType();
            ChatEnums.PatientType patientType = item.getRole();
            String doctorTeamId = "";
            if (ChatManager.getManager().getType(item.getSessionType()) == 1) {
                String teamId;
                Patient patient = PatientManager.getManager().getPatientByTid(item.getMark());
                if (patient == null) {
                    patient = DoctorTeamManager.getManager().getPatientByTid(item.getMark());
                }
                if (patient != null) {
                    teamId = patient.getDoctorTeamId();
                } else {
                    teamId = doctorTeamId;
                }
                title = item.getTitle();
                doctorTeamId = teamId;
            } else if (ChatManager.getManager().getType(item.getSessionType()) == 0) {
                Assistant assistant = DoctorManager.getManager().getAssistByAccid(item.getMark());
                if (assistant != null) {
                    title = getResources().getString(R.string.chat_list_assist)
                            + assistant.getName();
                }
            }
            // The mark also serves as the chat account; when it is empty, nothing opens, even
            // though the lookups above have already run.
            if (TextUtils.isEmpty(account))
                return;

            ChatActivity.start(getActivity(), title, doctorTeamId, account, sessionType, patientType);
        }
    }

    final void deleteConversation(ChatListItem item) {
        ChatManager.getManager().deleteConvertion(item);
    }
}
