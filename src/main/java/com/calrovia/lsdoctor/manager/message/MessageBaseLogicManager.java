/*
 * Base for one per-type message source. Each subclass fills its own mMessageCacheList when load is
 * called and reports changes by calling the four callback methods on itself. This class passes
 * those calls on to the outer callback set through setIMessageManagerCallback. The own list is the
 * lock for changes made here.
 */
package com.calrovia.lsdoctor.manager.message;

import android.text.TextUtils;

import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理基类
 * 
 */
public abstract class MessageBaseLogicManager extends AppBaseLogicManager implements MessageManagerCallback{

    /**
     * Stays null until an owner sets it. While it is null, the four callback methods below return
     * without doing anything, so notifications are dropped.
     */
    private MessageManagerCallback mIMessageManagerCallback = null;// 消息管理中心的操作
    
    public int mBeanType = 0;//类型
    
    /**
     * 消息列表
     */
    public List<MessageBean> mMessageCacheList = new ArrayList<MessageBean>();
    
    public MessageBaseLogicManager(int beanType){
        mBeanType = beanType;
    }
    
    /**
     * Returns the live list itself, not a copy, so a merging manager reads current contents; the
     * lock only covers handing it out.
     */
    public List<MessageBean> getAllMessages(){
        synchronized (mMessageCacheList) {
            return mMessageCacheList;
        }
    }
    

    public MessageManagerCallback getIMessageManagerCallback() {
        return mIMessageManagerCallback;
    }

    public void setIMessageManagerCallback(MessageManagerCallback mIMessageManagerCallback) {
        this.mIMessageManagerCallback = mIMessageManagerCallback;
    }
    
    /**
     * 加载对应的消息
     */
    public abstract void load();
    
    /**
     * 删除对应的消息
     */
    protected void deleteMessage(MessageBean deleteBean){
        // Matches by unique mark only and ignores bean type. Cached entries with a null or empty
        // mark are skipped, so a deleteBean whose mark is null removes nothing.
        if(deleteBean == null) return;
        boolean isDelete = false;
        synchronized (mMessageCacheList) {
            for(MessageBean bean: mMessageCacheList){
                if(bean != null && !TextUtils.isEmpty(bean.getUniqueMark()) && bean.getUniqueMark().equals(deleteBean.getUniqueMark())){
                    isDelete = true;
                    // Only the first match is removed; the break right after remove stops the
                    // for-each loop from continuing over the changed list.
                    mMessageCacheList.remove(bean);
                    break;
                }
            }
            
        }
        // The listener is told only when something was actually removed, and this happens after
        // the lock is released.
        if(isDelete){
            onMessageDelete(deleteBean);
        }
    }
    

    @Override
    public void onAllRefresh(int beanType) {
        if(mIMessageManagerCallback == null){
            return;
        }
        mIMessageManagerCallback.onAllRefresh(beanType);
    }    
    
    @Override
    public void onMessageFresh(MessageBean bean) {
        if(mIMessageManagerCallback == null){
            return;
        }
        mIMessageManagerCallback.onMessageFresh(bean);
    }
    
    @Override
    public void onNewMessage(MessageBean bean) {
        if(mIMessageManagerCallback == null){
            return;
        }
        mIMessageManagerCallback.onNewMessage(bean);
    }

    @Override
    public void onMessageDelete(MessageBean bean) {
        if(mIMessageManagerCallback == null){
            return;
        }
        mIMessageManagerCallback.onMessageDelete(bean);
    }

}
