/*
 * Completes an SDK send for one LSMessage. On success it updates that same object's tag, id and
 * status. It then fills the image thumbnail and remote fields or starts the audio file upload, and
 * passes the message to the message listener. On failure it records the SDK message id and the
 * FAIL status and reports the error.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.manager.FileUploadManager;
import com.calrovia.lsdoctor.util.FileUtils;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

class SendMessageCallback implements TIMValueCallBack {

    final TencentChatManager manager;

    final LSMessage message;

    /**
     * The TIMMessage that was sent, kept only for its id in case the send fails.
     */
    final TIMMessage timMessage;

    SendMessageCallback(TencentChatManager manager, LSMessage message, TIMMessage message1) {
        this.manager = manager;
        this.message = message;
        this.timMessage = message1;
    }

    @Override
    public void onSuccess(Object obj) {
        TIMMessage message = (TIMMessage) obj;
        handleSent(message);
    }

    @Override
    public void onError(int code, String desc) {
        // The failure path stores getMsgId, while handleSent stores getMsgUniqueId.
        message.setMsgId(timMessage.getMsgId());
        message.setMessageStatus(ChatEnums.MessageStatus.FAIL);
        if (manager.getMessageListener() != null) {
            manager.getMessageListener().onMessageSendFailed(message, code, desc);
        }
    }

    public void handleSent(TIMMessage message) {
        LSMessage newMessage = this.message;
        // The message is updated in place rather than copied, so every holder of this object sees
        // the new status.
        newMessage.setTag(message);
        newMessage.setMsgId("" + message.getMsgUniqueId());
        newMessage.setMessageStatus(ChatEnums.MessageStatus.SUCCESS);


        if (newMessage.getMessageType() == ChatEnums.MessageType.IMAGE) {
            //创建图片缩略图
            TIMImageElem imageElem = (TIMImageElem) message.getElement(0);
            //第一个参数原图界面用的第二个参数是缩略图
            TIMImage image = imageElem.getImageList().get(1);
            ((LSImageMessage) newMessage).setWidth(image.getWidth()).setHeight(image.getHeight())
                    .setThumbUrl(image.getUrl()).setThumbPath(FileUtils.getThumbPath(message.getMsgUniqueId() + ""));
            // The local path must be read before it is cleared below, because it is needed to
            // delete the temporary file.
            String filePath = ((LSImageMessage) newMessage).getLocalPath();
            // Only files under the picture directory are deleted; other local files stay on disk,
            // but localPath is cleared in both cases.
            if (filePath != null && filePath.startsWith(FileUtils.getPicDir())) {
                //临时压缩文件，发送完成后删除
                FileUtils.deleteFile(filePath);
            }
            ((LSImageMessage) newMessage).setLocalPath(null);

            //设置远程原图地址，原图界面使用
            image = imageElem.getImageList().get(0);
            ((LSImageMessage) newMessage).setRemoteUrl(image.getUrl());
        }

        if (newMessage.getMessageType() == ChatEnums.MessageType.AUDIO) {
            //上传语音
            TIMSoundElem soundElem = (TIMSoundElem) message.getElement(0);
            // The listener call below does not depend on the upload's outcome, which
            // AudioUploadCallback only logs.
            String uuid = soundElem.getUuid();
            FileUploadManager.uploadImFile(((LSAudioMessage) newMessage).getLocalPath(), uuid, new AudioUploadCallback(this, uuid));
        }

        // A sent message of any type is reported through onMessageReceived.
        if (manager.getMessageListener() != null) {
            manager.getMessageListener().onMessageReceived(newMessage);
        }
    }
}
