/*
 * Fetches team chat history from "/im_service/get_team_msg", converts the server records into
 * LSMessage subclasses and keeps a small per-tid cache of them. A first-page load (endTime 0) is
 * answered from the cache when it holds messages; otherwise a request is sent and results go
 * through a TeamHistoryChatCallback built with this manager. changeFromHistoryChatArray and
 * addToCacheMessages are package-visible for that conversion and caching step. Once more than
 * three tids are cached the oldest is evicted, and all cache access locks on mMsgCache.
 */
package com.calrovia.lsdoctor.manager.chat;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.chat.bean.CustomMessageBean;
import com.calrovia.lsdoctor.manager.chat.bean.HistoryChatArrayBean;
import com.calrovia.lsdoctor.manager.chat.bean.HistoryChatBodyBean;
import com.calrovia.lsdoctor.manager.chat.bean.HistoryChatContentBean;
import com.calrovia.lsdoctor.manager.chat.bean.HistoryChatImageInfoBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSLsAudioMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSLsImageMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSPatientStudyMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSSystemMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSUnkonwMessage;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.util.DigestUtil;
import com.calrovia.lsdoctor.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamHistoryChatManager extends AppBaseLogicManager {

    /**
     * Cache folders share the /HistoryChat/ root, with .audio, .pic and .thumb subfolders.
     */
    public static final String PATH_HISTORY_CHAT_CACHE_AUDIO = "/HistoryChat/.audio/";
    private static final String PATH_HISTORY_CHAT_CACHE_DIR = "/HistoryChat/";
    public static final String PATH_HISTORY_CHAT_CACHE_IMAGE = "/HistoryChat/.pic/";
    public static final String PATH_HISTORY_CHAT_CACHE_THUMB = "/HistoryChat/.thumb/";

    /**
     * 首次加载时传入的 endTime
     */
    public static final long LOAD_TID_START_TIME = 0l;

    /**
     * Shared instance, created on the first getManager call.
     */
    private static TeamHistoryChatManager mInstance = null;

    public static final TeamHistoryChatManager getManager() {
        if (mInstance == null) {
            synchronized (TeamHistoryChatManager.class) {
                mInstance = new TeamHistoryChatManager();
            }
        }
        return mInstance;
    }


    private TeamHistoryChatManager() {
        // Histories for at most three tids are kept; adding a fourth evicts the oldest.
        mMaxCacheTidCount = 3;
    }

    @Override
    public void clear() {
        synchronized (mMsgCache) {
            mMsgCache.clear();
            mTidList.clear();
        }
    }

    /**
     * Loads a page of team history for tid ending at endTime, up to maxNumber messages. With
     * endTime 0 and cached messages for the tid, the cached list goes straight to callback and no
     * request is sent; otherwise a POST carries tid, endTime and count.
     */
    public void loadMessages(Context appContext, ListResponseCallback<LSMessage> callback, String tid, long endTime, int maxNumber) {
        if (usedCachLsMessages(callback, tid, endTime))
            return;

        // The callback is built with HistoryChatArrayBean as its element class and keeps the
        // caller's callback and tid.
        TeamHistoryChatCallback httpRequestCallback = new TeamHistoryChatCallback(this, HistoryChatArrayBean.class, tid, callback);

        ObjectListJsonRequest objectListJsonRequest = new ObjectListJsonRequest<>(httpRequestCallback, "/im_service/get_team_msg", ObjectListJsonResponse.class.getName(),
                AppBaseRequest.getPostMethod());

        objectListJsonRequest.addValue("tid", tid);
        objectListJsonRequest.addValue("endTime", endTime);
        objectListJsonRequest.addValue("count", maxNumber);

        sendRequest(objectListJsonRequest);
    }

    /**
     * Returns true only for a first-page load whose tid has at least one cached message; the
     * callback, if non-null, then receives the cached list object itself. Later pages always go to
     * the server.
     */
    private boolean usedCachLsMessages(ListResponseCallback<LSMessage> callback, String tid, long endTime) {
        synchronized (mMsgCache) {
            // 第一次获取时, 如果有缓存则直接使用缓存
            if (endTime == LOAD_TID_START_TIME) {
                List<LSMessage> msgs = mMsgCache.get(tid);
                if (msgs != null && msgs.size() > 0) {
                    if (callback != null) {
                        callback.onListSuccess(msgs);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Puts msgs in front of the cached list for tid and returns that list, or null when tid is
     * empty or msgs is null. A new tid gets an empty list and is appended to mTidList; if that
     * makes four, the oldest tid leaves both structures. Example: with A, B and C cached, adding D
     * leaves B, C and D.
     */
    final List<LSMessage> addToCacheMessages(List<LSMessage> msgs, String tid) {
        List<LSMessage> messageList = null;
        if (!TextUtils.isEmpty(tid) && msgs != null) {
            synchronized (mMsgCache) {

                messageList = mMsgCache.get(tid);
                if (messageList == null) {
                    messageList = new ArrayList<LSMessage>();
                    mMsgCache.put(tid, messageList);
                    mTidList.add(tid);

                    if (mTidList.size() > mMaxCacheTidCount) {
                        String ntid = mTidList.remove(0);
                        mMsgCache.remove(ntid);
                    }
                }

                // Each batch goes in front of the existing messages, so a page fetched later sits
                // before pages fetched earlier.
                messageList.addAll(0, msgs);
            }
        }
        return messageList;
    }

    /**
     * Cached messages per tid; this map is also the lock for all cache and tid-list access.
     */
    private HashMap<String, List<LSMessage>> mMsgCache = new HashMap<String, List<LSMessage>>();

    /**
     * Tids in insertion order; index 0 is the next one evicted.
     */
    private List<String> mTidList = new ArrayList<String>();

    private final int mMaxCacheTidCount;

    /**
     * Drops tid from both the cache and the order list; an empty tid is ignored.
     */
    public void removeFromHistoryCache(String tid) {
        if (!TextUtils.isEmpty(tid)) {
            synchronized (mMsgCache) {
                mMsgCache.remove(tid);
                mTidList.remove(tid);
            }
        }
    }


    /**
     * Converts server records into LSMessages in input order. Only the first body element of each
     * record is read; records that are null or lack a body or content are skipped. The type string
     * picks the converter, unknown types become a placeholder, and each result then gets the
     * shared team fields. Null or empty input returns an empty list.
     */
    final List<LSMessage> changeFromHistoryChatArray(List<HistoryChatArrayBean> arrayBeans) {

        List<LSMessage> messages = new ArrayList<LSMessage>();
        if (arrayBeans != null && arrayBeans.size() > 0) {
            for (HistoryChatArrayBean arrayBean : arrayBeans) {
                if (arrayBean != null) {
                    List<HistoryChatBodyBean> historyChatBodyBeans = arrayBean.getMsgBody();
                    if (historyChatBodyBeans != null && historyChatBodyBeans.size() > 0) {
                        HistoryChatBodyBean historyChatBodyBean = historyChatBodyBeans.get(0);

                        if (historyChatBodyBean != null) {
                            HistoryChatContentBean MsgContent = historyChatBodyBean.getMsgContent();
                            if (MsgContent != null) {
                                LSMessage lsMessage = null;
                                switch (historyChatBodyBean.getMsgType()) {
                                    case "TIMTextElem":
                                        lsMessage = convertFromHistoryTextMessage(arrayBean, MsgContent);
                                        break;
                                    case "TIMImageElem":
                                        lsMessage = converFromHistoryImageMessage(MsgContent);
                                        break;
                                    case "TIMSoundElem":
                                        lsMessage = converFromHistoryAudioMessage(MsgContent);
                                        break;
                                    case "TIMCustomElem":
                                        lsMessage = converFromHistoryCustomMessage(MsgContent);
                                        break;
                                    default:
                                        lsMessage = getUnkonwMessage();
                                        break;
                                }
                                if (lsMessage != null) {
                                    // Runs after conversion, so its direction and status replace
                                    // those the text converter sets on admin messages.
                                    setCommonTeamChatParams(lsMessage, arrayBean, historyChatBodyBean);
                                    messages.add(lsMessage);
                                }

                            }
                        }
                    }
                }
            }
        }
        return messages;
    }

    /**
     * Fills the fields every team message shares: direction, success status, TEAM chat type, id,
     * session id from the group id, sender and time.
     */
    private void setCommonTeamChatParams(LSMessage msg, HistoryChatArrayBean arrayBean, HistoryChatBodyBean historyChatBodyBean) {
        String from_Account = arrayBean.getFrom_Account();
        Doctor doctor = DoctorManager.getManager().getDoctor();
        String doctorId = doctor == null ? null : doctor.getAccid();
        // A message counts as sent only when its sender account equals the current doctor's IM
        // account; with no doctor every message is marked as received.
        final boolean sender = (doctorId != null && doctorId.equals(from_Account));
        msg.setChatDirect(sender ? ChatEnums.ChatDirection.SEND : ChatEnums.ChatDirection.RECEIVE);
        msg.setMessageStatus(ChatEnums.MessageStatus.SUCCESS);
        msg.setChatType(ChatEnums.ChatType.TEAM);
        msg.setMsgId(arrayBean.getCreateTime() + historyChatBodyBean.getMsgType());//创建时间加上消息类型作为消息id
        msg.setSessionId(arrayBean.getGroupId());
        msg.setSender(arrayBean.getFrom_Account());
        msg.setMessageTime(arrayBean.getCreateTime());
    }

    /**
     * Text from the "admin" account becomes a system message carrying the text as its custom
     * payload; any other sender gives a plain TXT message with the text as content.
     */
    private LSMessage convertFromHistoryTextMessage(HistoryChatArrayBean arrayBean, HistoryChatContentBean MsgContent) {
        LSMessage lsMessage;
        if ("admin".equals(arrayBean.getFrom_Account())) {
            LSSystemMessage message = new LSSystemMessage();
            lsMessage = message;
            message.setCustomMessage(MsgContent.getText());
            message.setMessageType(ChatEnums.MessageType.SYSTEM).setChatDirect(ChatEnums.ChatDirection.RECEIVE).setMessageStatus(ChatEnums.MessageStatus.SUCCESS);
        } else {
            lsMessage = new LSMessage();
            lsMessage.setMessageType(ChatEnums.MessageType.TXT);
            lsMessage.setContent(MsgContent.getText());
        }
        return lsMessage;
    }

    /**
     * Parses the JSON in data; actionType 3 gives a patient-study message built from a second
     * parse of the same string into PatientStudyMessageBean. Any other action type, or any
     * exception while parsing, yields the unknown-type placeholder.
     */
    private LSMessage converFromHistoryCustomMessage(HistoryChatContentBean MsgContent) {
        String data = MsgContent.getData();
        LSMessage lsMessage = null;
        try {
            CustomMessageBean simpleMsgBean = JsonUtils.parseBean(data, CustomMessageBean.class);
            switch (simpleMsgBean.actionType) {
                case 3:
                    LSPatientStudyMessage patientSt = new LSPatientStudyMessage();
                    PatientStudyMessageBean fullStudyMsg = JsonUtils.parseBean(data, PatientStudyMessageBean.class);
                    patientSt.setMessage(fullStudyMsg);
                    patientSt.setMessageType(ChatEnums.MessageType.PATIENTSTUDY);
                    lsMessage = patientSt;
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
        }
        return lsMessage == null ? getUnkonwMessage() : lsMessage;
    }

    /**
     * Builds an image message from the image info list: type 1 entries set the remote URL and
     * local path, type 3 the thumbnail URL, path, width and height, and other types are skipped.
     * Local names are a digest of the URL plus ".jpg", so one URL always maps to one file; with
     * repeated types the last entry wins.
     */
    private LSMessage converFromHistoryImageMessage(HistoryChatContentBean MsgContent) {
        LSLsImageMessage lsMessage = new LSLsImageMessage();
        lsMessage.setMessageType(ChatEnums.MessageType.IMAGE);


        List<HistoryChatImageInfoBean> imageInfoArray = MsgContent.getImageInfoArray();
        if (imageInfoArray != null) {
            for (HistoryChatImageInfoBean infoBean : imageInfoArray) {
                if (infoBean != null) {
                    if (infoBean.getType() == 1) { //原图:
                        lsMessage.setRemoteUrl(infoBean.getURL());
                        lsMessage.setLocalPath(FileUtils.getHistoryPicDir() + DigestUtil.digest(lsMessage.getRemoteUrl()) + ".jpg");
                    } else if (infoBean.getType() == 3) { //缩略图
                        lsMessage.setThumbUrl(infoBean.getURL());
                        lsMessage.setThumbPath(FileUtils.getHistoryThumbDir() + DigestUtil.digest(lsMessage.getThumbUrl()) + ".jpg");
                        lsMessage.setWidth(infoBean.getWidth());
                        lsMessage.setHeight(infoBean.getHeight());
                    }
                }
            }
        }

        return lsMessage;
    }

    /**
     * The local .amr path in the history audio folder is named by a digest of the remote URL, and
     * the length comes from the content's second field.
     */
    private LSMessage converFromHistoryAudioMessage(HistoryChatContentBean MsgContent) {
        LSLsAudioMessage lsMessage = new LSLsAudioMessage();
        lsMessage.setMessageType(ChatEnums.MessageType.AUDIO);
        lsMessage.setRemoteUrl(MsgContent.getURL());
        lsMessage.setLength(MsgContent.getSecond());
        lsMessage.setLocalPath(FileUtils.getHistoryAudioDir() + DigestUtil.digest(lsMessage.getRemoteUrl()) + ".amr");

        return lsMessage;
    }

    /**
     * Placeholder for unrecognised types and failed custom parses, showing the localised
     * unknown-type tip as its content.
     */
    private LSMessage getUnkonwMessage() {
        LSUnkonwMessage message = new LSUnkonwMessage();
        message.setContent(AppContext.getInstance().getString(R.string.unkonw_message_type_tip));
        message.setMessageType(ChatEnums.MessageType.UNKONW);
        return message;
    }
}
