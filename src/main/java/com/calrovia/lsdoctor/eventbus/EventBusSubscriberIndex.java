/*
 * Supplies EventBus with prebuilt subscriber metadata so it can find each listed class's event
 * handler methods from this table instead of scanning for them. A static block fills one map,
 * keyed by subscriber class, with a SimpleSubscriberInfo per class. Each entry names every handler
 * method, its event type and its delivery thread, and some entries also set priority and a sticky
 * flag. getSubscriberInfo then answers lookups from that map. The index is installed on the
 * default EventBus in LSDoctorApplication.onCreate, so it is in place before activities and
 * fragments register.
 */
package com.calrovia.lsdoctor.eventbus;

import com.calrovia.lsdoctor.event.chat.ChatClearEvent;
import com.calrovia.lsdoctor.event.chat.ChatMessageBatchEvent;
import com.calrovia.lsdoctor.event.chat.ChatMessageSendEvent;
import com.calrovia.lsdoctor.event.chat.ChatMessagesEvent;
import com.calrovia.lsdoctor.event.chat.ChatRefreshTidEvent;
import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.event.chat.ChatTextEvent;
import com.calrovia.lsdoctor.event.chat.PatientStudyMessageEvent;
import com.calrovia.lsdoctor.event.doctor.DoctorEvent;
import com.calrovia.lsdoctor.event.status.StatusEvent;
import com.calrovia.lsdoctor.event.doctordevice.DoctorDeviceListEvent;
import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.event.profile.ProfileRefreshEvent;
import com.calrovia.lsdoctor.event.profile.ProfileUpdateEvent;
import com.calrovia.lsdoctor.event.keyword.KeywordEvent;
import com.calrovia.lsdoctor.event.keyword.TitleEvent;
import com.calrovia.lsdoctor.event.followup.FollowupRefreshEvent;
import com.calrovia.lsdoctor.event.order.ConsultOrderEvent;
import com.calrovia.lsdoctor.event.message.MessageCountEvent;
import com.calrovia.lsdoctor.event.message.MessageRefreshEvent;
import com.calrovia.lsdoctor.event.device.DeviceRefreshEvent;
import com.calrovia.lsdoctor.event.device.DeviceStateEvent;
import com.calrovia.lsdoctor.event.device.DeviceUserListEvent;
import com.calrovia.lsdoctor.event.device.PageIndexEvent;
import com.calrovia.lsdoctor.event.device.TabIndexEvent;
import com.calrovia.lsdoctor.event.flag.FlagEvent;
import com.calrovia.lsdoctor.ui.activity.chat.ChatListActivity;
import com.calrovia.lsdoctor.ui.activity.device.doctor.DctDeviceListActivity;
import com.calrovia.lsdoctor.ui.activity.device.patient.DeviceListActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoActivity;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamQRcodeActivity;
import com.calrovia.lsdoctor.ui.activity.followup.FollowupSelectActivity;
import com.calrovia.lsdoctor.ui.activity.followup.MyFollowupActivity;
import com.calrovia.lsdoctor.ui.activity.home.HomeActivity;
import com.calrovia.lsdoctor.ui.activity.patient.CollectingDataActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientInfoActivity;
import com.calrovia.lsdoctor.ui.activity.systemmsg.SystemMsgActivity;
import com.calrovia.lsdoctor.ui.fragment.chat.ChatBaseFragment;
import com.calrovia.lsdoctor.ui.fragment.chat.ChatFragment;
import com.calrovia.lsdoctor.ui.fragment.dynamic.DynamicListFragment;
import com.calrovia.lsdoctor.ui.fragment.home.DoctorHomeFragment;
import com.calrovia.lsdoctor.ui.fragment.home.MessageHomeFragment;
import com.calrovia.lsdoctor.ui.fragment.home.PatientListFragment;
import com.calrovia.lsdoctor.ui.fragment.patient.PatientMainFragment;
import com.calrovia.lsdoctor.ui.fragment.teampatient.TeamPatientListHistoryFragment;
import com.calrovia.lsdoctor.ui.fragment.teampatient.TeamPatientListServeringFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Filled once in the static initializer and only read afterwards. Because it is a HashMap, put
     * replaces any earlier entry for the same class; each subscriber class below appears once.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry passes true as the second argument, which asks EventBus to also look at the
        // subscriber's superclasses. The five-argument SubscriberMethodInfo form sets priority 0
        // and sticky true. On registration, a sticky handler also receives the last sticky event
        // of its type posted earlier.
        putSubscriberInfo(new SimpleSubscriberInfo(DctDeviceListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRefreshDoctorDevice", DoctorDeviceListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(DeviceListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRefreshDevice", DeviceUserListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Handler names are strings checked only at runtime. Renaming a handler or changing its
        // parameter type without updating its entry here makes EventBus throw when it resolves
        // this class's methods.
        putSubscriberInfo(new SimpleSubscriberInfo(TeamPatientListHistoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshDoctorTeamIntroListEvent", ProfileFlagEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Both handlers are sticky here, so a registering DoctorHomeFragment gets the latest
        // sticky FlagEvent and DoctorEvent at once, if any were posted.
        putSubscriberInfo(new SimpleSubscriberInfo(DoctorHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshMsgTips", FlagEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("refreshDoctor", DoctorEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The three-argument form leaves priority at 0 and sticky off, so these handlers see only
        // events posted while the activity is registered.
        putSubscriberInfo(new SimpleSubscriberInfo(ChatListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChatLogin", ChatClearEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventReceiverMsg", ChatMessagesEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRefresh", ChatSyncEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(DoctorInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshDoctor", DoctorEvent.class, ThreadMode.MAIN),
        }));

        // Two entries share one method name and EventBus tells them apart by parameter type.
        // DynamicListFragment therefore needs one overload taking KeywordEvent and one taking
        // TitleEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(DynamicListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRemovePatientDynamic", KeywordEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRemovePatientDynamic", TitleEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(DoctorTeamQRcodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshDoctorTeamIntroListEvent", ProfileFlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshDoctorTeamFinishQrCodeEvent", ProfileRefreshEvent.class, ThreadMode.MAIN),
        }));

        // ChatSyncEvent, ChatClearEvent, KeywordEvent and StatusEvent are also handled by other
        // classes in this table. One post reaches every registered subscriber of that type.
        putSubscriberInfo(new SimpleSubscriberInfo(MessageHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshAllMessage", MessageRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshOneMessage", MessageCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChatRefreshEvent", ChatSyncEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRemovePatientDynamicEvent", KeywordEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshPatientEvent", StatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventChatLogin", ChatClearEvent.class, ThreadMode.MAIN),
        }));

        // PageIndexEvent has two handlers: this one and
        // PatientListFragment.updateAssociationRequest.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateNum", PageIndexEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ChatBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLoadHistory", ChatMessageBatchEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PatientMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRefreshData", TabIndexEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePatient", DeviceRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same method name and event type as DoctorHomeFragment's first entry, but this
        // one is not sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(SystemMsgActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshMsgTips", FlagEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MyFollowupActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEmpty", FollowupRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Among the handlers of ProfileUpdateEvent, only this one is sticky, so only it gets an
        // earlier sticky post when it registers. PatientListFragment's handler for the same type
        // sees only later posts.
        putSubscriberInfo(new SimpleSubscriberInfo(TeamPatientListServeringFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshDoctorTeamIntroListEvent", ProfileFlagEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("RefreshDoctorTeamDetailEvent", ProfileUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ThreadMode.MAIN on every handler in this table makes EventBus deliver to these methods
        // on the Android main thread. Posts made from background threads are handed over to that
        // thread.
        putSubscriberInfo(new SimpleSubscriberInfo(CollectingDataActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDoctorDevice", DoctorDeviceListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMeasureData", DeviceStateEvent.class, ThreadMode.MAIN),
        }));

        // Same event type and method name as DeviceListActivity's entry, and likewise sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(PatientInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRefreshDevice", DeviceUserListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PatientListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updatePatient", DeviceRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateAssociationRequest", PageIndexEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshContacts", StatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshDotcortTeamItems", ProfileFlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshDoctorTeamDetail", ProfileUpdateEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(FollowupSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPatients", StatusEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventReceiverMsg", ChatMessagesEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSendMsg", ChatMessageSendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRefreshTid", ChatRefreshTidEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OnSelectQuickFeedbackMessage", ChatTextEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OnToSendPatientStudyMessageEvent", PatientStudyMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConsultOrderEvent", ConsultOrderEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys the map by the class the info describes, so lookups match the exact class EventBus asks
     * about.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed. EventBus then finds that class's handlers by
        // reflection instead.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
