package com.calrovia.commonlogic.logicmanager;

/**
 * 请求结果接收者的标记接口
 *
 */
public interface ResultReceiver {

}
