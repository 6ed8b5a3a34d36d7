package com.calrovia.lsdoctor.manager.message;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

/**
 * 收到消息
 * 
 */
public interface MessageManagerCallback {
    /**
     * 刷新所有数据
     * @param beanType
     */
    void onAllRefresh(int beanType);
    
    /**
     * 新的消息
     * 
     * @param bean
     */
    void onNewMessage(MessageBean bean);

    /**
     * 消息刷新
     * 
     * @param bean
     */
    void onMessageFresh(MessageBean bean);

    
    /**
     * 消息删除
     * 
     * @param bean
     */
    void onMessageDelete(MessageBean bean);

}
