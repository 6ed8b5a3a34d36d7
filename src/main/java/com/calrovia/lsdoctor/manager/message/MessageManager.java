/*
 * Merges the chat and dynamic sub-managers' messages into one sorted cache and posts EventBus
 * events when it changes. The single instance builds a MessageCallbackDelegate and registers it
 * with both sub-managers. Their notifications come back either as a full rebuild (refreshAllList)
 * or as a single upsert (updateMessageToCache). Both paths lock mCacheMessageBeanList, keep a
 * placeholder ChatNoticeItem while no chat message is present, and re-sort by MessageBean's
 * ordering before notifying.
 */
package com.calrovia.lsdoctor.manager.message;

import com.calrovia.lsdoctor.event.message.MessageCountEvent;
import com.calrovia.lsdoctor.event.message.MessageRefreshEvent;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.ChatNoticeItem;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息管理
 * 
 */
public class MessageManager extends AppBaseLogicManager{
    
    private static MessageManager mInstance = null;

    
    private MessageManagerCallback mIMessageManagerCallback = null;//消息处理的回调

    private List<MessageBaseLogicManager> mMessageBaseLogicManagers = null;//各消息的管理操作
    
    private List<MessageBean> mCacheMessageBeanList = new ArrayList<MessageBean>();// 缓冲的所有消息
    
    /**
     * Placeholder entry, added when the cache has no BEAN_TYPE_CHAT bean and removed once one
     * appears. Reusing this one instance lets remove and contains find it.
     */
    private ChatNoticeItem mNoChatBean = new ChatNoticeItem();// 没有消息的，显示的一条数据

    public static MessageManager getManager(){
        if (mInstance == null) {
            synchronized (MessageManager.class) {
                if(mInstance == null){
                    mInstance = new MessageManager();
                }
            }
        }
       return mInstance;        
    }


    
    /**
     * 加载全部的数据
     */
    public void loadAll(){
        // Each sub-manager's load decides what it fetches; the cache here changes when they report
        // back through the registered callback.
        if(mMessageBaseLogicManagers == null) return;
        for(MessageBaseLogicManager manager: mMessageBaseLogicManagers){
            if(manager != null){
                manager.load();
            }
        }
    }


    /**
     * 获取到所有缓存的消息
     * 
     * @return
     */
    public List<MessageBean> getCacheMessageBeanList() {
        synchronized (mCacheMessageBeanList) {
            return mCacheMessageBeanList;
        }
    }

    @Override
    public void clear() {
    

    }

    private MessageManager() {
        // The callback must exist before registration, because initDepengOnManager hands
        // mIMessageManagerCallback to the sub-managers. Swapping these calls would register null,
        // and their notifications would be dropped.
        intIMessageManagerOperation();
        initDepengOnManager();
    }

    /**
     * 初始化所有的依赖和回调
     */
    private void initDepengOnManager() {
        mMessageBaseLogicManagers = new ArrayList<MessageBaseLogicManager>();
        //聊天注册
        ChatManager.getManager().setIMessageManagerCallback(mIMessageManagerCallback);
        mMessageBaseLogicManagers.add(ChatManager.getManager());
        
        //动态注册
        DynamicManager.getManager().setIMessageManagerCallback(mIMessageManagerCallback);
        mMessageBaseLogicManagers.add(DynamicManager.getManager());        
    }
    
    /**
     * 初始化消息处理的回调
     */
    private void intIMessageManagerOperation() {
        mIMessageManagerCallback = new MessageCallbackDelegate(this);
    }

    /**
     * 刷新缓冲的列表
     */
    final void refreshAllList() {
        // Sub-manager lists are gathered into a local list before the cache lock is taken.
        // Example: no chat messages and three dynamic ones give a cache of four entries, the
        // placeholder included, sorted by priority and then by newest time.
        List<MessageBean> messageBeans = new ArrayList<MessageBean>();
        for (MessageBaseLogicManager manager : mMessageBaseLogicManagers) {
            if (manager == null) continue;
            List<MessageBean> tempBeans = manager.getAllMessages();
            if (tempBeans == null || tempBeans.size() <= 0) continue;
            messageBeans.addAll(tempBeans);
        }
        synchronized (mCacheMessageBeanList) {
            mCacheMessageBeanList.clear();
            mCacheMessageBeanList.addAll(messageBeans);
            if(!isHasChatMessages()){
                mCacheMessageBeanList.add(mNoChatBean);
            }
            Collections.sort(mCacheMessageBeanList);
        }
        // Subscribers get only a refresh signal and read the new contents through
        // getCacheMessageBeanList.
        EventBus.getDefault().post(new MessageRefreshEvent());

    }

    /**
     * 更新消息到缓存队列中
     * 
     * @param messageBean
     */
    final void updateMessageToCache(MessageBean messageBean) {
        if (messageBean == null) return;
        boolean isInCache = false;
        // Tells MessageCountEvent whether the bean replaced a cached one (1) or was added as new
        // (2).
        int mode = 2;

        synchronized (mCacheMessageBeanList) {
            // 遍历所有数据，
            for (MessageBean tempBean : mCacheMessageBeanList) {
                if (tempBean == null)continue;
                if (tempBean.getUniqueMark() == null ) continue;
                // A cached bean counts as the same message only when both bean type and unique
                // mark match. Only the first match is removed, and the loop stops at once
                // afterwards.
                if (tempBean.getBeanType() !=  messageBean.getBeanType()) continue;
                if (tempBean.getUniqueMark().equals(messageBean.getUniqueMark())) {
                    isInCache = true;
                    mCacheMessageBeanList.remove(tempBean);
                    break;
                }
            }
            // 加入最新的消息
            mCacheMessageBeanList.add(messageBean);
            // Example: adding the first chat bean to a cache that holds dynamic beans and the
            // placeholder removes the placeholder. Adding a dynamic bean while no chat bean exists
            // keeps a single placeholder, because contains stops a duplicate.
            if(isHasChatMessages()){
                mCacheMessageBeanList.remove(mNoChatBean);
            }else {
                if(!mCacheMessageBeanList.contains(mNoChatBean)){
                    mCacheMessageBeanList.add(mNoChatBean);
                }
            }
            Collections.sort(mCacheMessageBeanList);           
            if (isInCache) { // 如果本来存在
                mode = 1;
            }
        }
        MessageCountEvent messagecountEvent = new MessageCountEvent(messageBean, mode);
        EventBus.getDefault().post(messagecountEvent);
    }


    /**
     * 是否有单聊信息
     * 
     * @return
     */
    private boolean isHasChatMessages() {
        // Does not lock by itself; both callers already hold the lock on mCacheMessageBeanList.
        if (mCacheMessageBeanList.isEmpty()) {
            return false;
        }
        for (MessageBean bean : mCacheMessageBeanList) {
            if (bean == null) {
                continue;
            }
            if (bean.getBeanType() == MessageBean.BEAN_TYPE_CHAT) {
                return true;
            }
        }
        return false;
    }




}
