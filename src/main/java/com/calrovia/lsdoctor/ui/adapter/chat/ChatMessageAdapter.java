/*
 * Backs a chat list with a list of LSMessage that is shared by reference with the caller. Each row
 * picks one of seven holder classes by message type and reuses its holder through the view tag.
 * Before binding, it decides whether the row shows a timestamp and a bottom spacer. A time label
 * appears when a message comes more than five minutes after the one before it, or on the first
 * non-system row once the header is disabled. addMessage and removeMessage change the shared list
 * without notifying, so callers must call notifyDataSetChanged.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.audio.AudioPlayer;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.message.AudioMessageViewHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.CustomMessageHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.ImageItemHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.MessageHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.NotifyHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.PatientStudyHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.PlainTextHolder;
import com.calrovia.lsdoctor.ui.adapter.chat.message.TextHolder;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    private Activity activity;
    private List<LSMessage> messages;
    private LayoutInflater inflater;
    private AudioPlayer messageBridge;

    /**
     * This stays true until disableHeader is called. While it is false, the first row shows its
     * time unless it is a system row.
     */
    private boolean headerEnabled = true;
    
    /**
     * Five minutes in milliseconds: 5*60*1000 = 300000.
     */
    private long timeGapMillis = 5*60*1000;

    public ChatMessageAdapter(Activity activity, List<LSMessage> messages, AudioPlayer messageBridge) {
        super();
        this.activity = activity;
        this.messages = messages;
        this.inflater = LayoutInflater.from(activity);
        this.messageBridge = messageBridge;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing. Negative positions are not
        // checked.
        return position < this.getCount() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when messages are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LSMessage message = (LSMessage) getItem(position);
        MessageHolder holder = null;
        int itemViewType = getItemViewType(position);

        // The cast of a reused view's tag depends on the list passing back only views of the same
        // type, which getViewTypeCount and getItemViewType make possible.
        if (view == null) {
            // The view is inflated without a parent, so layout params set on the layout's root
            // element are not applied.
            view = inflater.inflate(R.layout.nim_message_item, null);
            if (itemViewType == 0) {
                holder = new TextHolder(this, activity, view, message);
            } else if (itemViewType == 1) {
                holder = new AudioMessageViewHolder(this, activity, view, message);
            } else if (itemViewType == 2) {
                holder = new ImageItemHolder(this, activity, view, message);
            } else if (itemViewType == 3) {
                holder = new CustomMessageHolder(this, activity, view, message);
            } else if (itemViewType == 4) {
                holder = new NotifyHolder(this, activity, view, message);
            } else if (itemViewType == 5) {
                // PatientStudyHolder takes the activity and the adapter in the opposite order to
                // the other holders.
                holder = new PatientStudyHolder(activity, this, view, message);
            } else if (itemViewType == 6) {
                holder = new PlainTextHolder(this, activity, view, message);
            }

            // The holder would stay null only for a type outside 0 to 6, and getItemViewType never
            // returns one. So every inflated view gets a holder.
            view.setTag(holder);
        } else {
            holder = (MessageHolder) view.getTag();
        }

        if (holder != null) {
            holder.setTag(message.getMsgId());
            // The flag is reset first because a reused holder may come from a row that showed its
            // time.
            holder.setShowTime(false);
            holder.setListener(itemListener);

            if (position >= 1) {
                LSMessage preMessage = (LSMessage) getItem(position - 1);
                // Example: a previous time of 1000000 and a current time of 1301000 give a gap of
                // 301000, which is above 300000, so the time shows. A gap of exactly 300000 does
                // not.
                if (preMessage != null && message.getMessageTime() - preMessage.getMessageTime() > timeGapMillis) {
                    holder.setShowTime(true);
                }
            }

            if (!headerEnabled && position == 0 && itemViewType != 4) {
                holder.setShowTime(true);
            }
            
            // Only the last row gets the bottom spacer, and the else clears it on reused views.
            if(position == getCount() -1){
                holder.setShowBottomEmpty(true);
            } else {
                holder.setShowBottomEmpty(false);
            }
            holder.bind(message);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem, this indexes the list directly, so it needs a non-null list and a valid
        // position.
        LSMessage message = messages.get(position);

        int type;
        switch (message.getMessageType()) {
        case TXT:
            type = 0;
            break;
        case AUDIO:
            type = 1;
            break;
        case IMAGE:
            type = 2;
            break;
        case PATIENT:
            type = 3;
            break;
        case SYSTEM:
            type = 4;
            break;
        case PATIENTSTUDY:
            type = 5;
            break;
        case UNKONW:
            type = 6;
            break;
        default:
            // Any message type not listed above is shown with the system holder, type 4.
            type = 4;
            break;

        }

        return type;
    }

    public void disableHeader() {
        headerEnabled = false;
        // The redraw lets the first row pick up its time label now that the header is off.
        this.notifyDataSetChanged();
    }

    public void refreshSession() {
        // Simply forwards to the AudioPlayer given at construction.
        messageBridge.refresh();
    }

    public AudioPlayer getMessageBridge() {
        return messageBridge;
    }

    public void setItemListener(MessageHolder.Callback cb) {
        itemListener = cb;
    }

    private MessageHolder.Callback itemListener = null;

    public void removeMessage(LSMessage message) {
        // The shared list changes without the view being notified, so call notifyDataSetChanged
        // afterwards.
        messages.remove(message);
    }

    public void addMessage(LSMessage message) {
        messages.add(message);
    }

    /**
     * Returns the live list the adapter reads from.
     */
    public List<LSMessage> getMessages() {
        return messages;
    }
}
