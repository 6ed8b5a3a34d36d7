package com.calrovia.lsdoctor.manager.chat.struct;

/**
 * 未知类型消息
 */
public class LSUnkonwMessage extends LSMessage {

}
