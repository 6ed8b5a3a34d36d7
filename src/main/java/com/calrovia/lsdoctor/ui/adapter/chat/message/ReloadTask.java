/*
 * Runs on the main thread after an image download and rebinds the holder to its message only while
 * the holder's tag equals that message's id.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

class ReloadTask implements Runnable {
    final ImageSendListener listener;

    ReloadTask(ImageSendListener imageSendListener) {
        listener = imageSendListener;
    }

    @Override
    public void run() {
        if (listener.holder.message.getMsgId()!=null &&
                listener.holder.message.getMsgId().equals(listener.holder.getTag())) {
            listener.holder.bind(listener.holder.message);
        }
    }
}
