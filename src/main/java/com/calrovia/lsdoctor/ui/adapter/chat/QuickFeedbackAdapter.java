/*
 * Backs a quick-feedback phrase list that switches between a normal display mode (1) and an edit
 * mode (2). In edit mode, rows show warning and drag icons and a last-row divider rule, and the
 * list can be reordered or trimmed. moveItem and removeItem change the list passed in by the
 * caller. Both set a dirty flag that setEditMode clears, so isDirty shows whether anything changed
 * since editing began. Each row's text view carries a FeedbackClickListener. That listener reads
 * this adapter's package-private listener and mode fields, so taps reach OnFeedbackActionListener
 * with the row's position and the current mode.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.util.display.DensityUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;

import java.util.List;

public class QuickFeedbackAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference, so moves and removals here also change the caller's
     * list.
     */
    private List<QuickFeedback> feedbacks;
    /**
     * Left package-private so FeedbackClickListener can call it directly; it may be null, and taps
     * are then not reported.
     */
    OnFeedbackActionListener listener;
    private Handler handler;
    /* mode == 1 ,normal mode */
    /* mode == 2, edit mode */
    int mode = 1;
    /**
     * Set by moveItem and removeItem, and cleared only by setEditMode. setNormalMode leaves it as
     * it is, so callers can check isDirty after leaving edit mode.
     */
    private boolean dirty = false;
    /**
     * In edit mode, a row at any other position loses focusability. The start value of -1 matches
     * no row.
     */
    private int focusedPosition = -1;

    public QuickFeedbackAdapter(Context context, List<QuickFeedback> lists) {
        this.context = context;
        this.feedbacks = lists;
        handler = new Handler();
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * The item is removed first and then inserted at newPosition in the shortened list. For
     * example, [A,B,C] with moveItem(0,2) becomes [B,C] and then [B,C,A]. Invalid indexes throw
     * from the list.
     */
    public void moveItem(int oldPosition, int newPosition) {
        dirty = true;
        QuickFeedback item = getFeedback(oldPosition);
        feedbacks.remove(oldPosition);
        feedbacks.add(newPosition, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        dirty = true;
        feedbacks.remove(position);
        notifyDataSetChanged();
    }

    public void setNormalMode() {
        mode = 1;
        notifyDataSetChanged();
    }

    public void setEditMode() {
        mode = 2;
        dirty = false;
        notifyDataSetChanged();
    }

    public void setListener(OnFeedbackActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    public QuickFeedback getFeedback(int position) {
        return (QuickFeedback) feedbacks.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFeedback(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickFeedbackViewHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_quick_feedback_item, parent, false);
            itemHolder = new QuickFeedbackViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (QuickFeedbackViewHolder) convertView.getTag();
        }
        // The holder's position is refreshed on every bind because recycled views move between
        // rows, and FeedbackClickListener reports this value.
        itemHolder.setPosition(position);
        /* must rest the mode */
        if (mode == 2) {
            // Every visibility and focus setting is applied in both branches, so a recycled row
            // never keeps the state of its previous mode.
            itemHolder.warningIcon.setVisibility(View.VISIBLE);
            itemHolder.dragIcon.setVisibility(View.VISIBLE);
            if (position != focusedPosition) {
                /* rest item focus */
                itemHolder.contentView.setFocusable(false);
                itemHolder.contentView.setFocusableInTouchMode(false);
            }
            // In edit mode the last row drops its divider, while normal mode always shows it.
            if (isLastPosition(position)) {
                itemHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            itemHolder.warningIcon.setVisibility(View.INVISIBLE);
            itemHolder.dragIcon.setVisibility(View.GONE);
            itemHolder.contentView.setFocusable(false);
            itemHolder.contentView.setFocusableInTouchMode(false);
            itemHolder.dividerView.setVisibility(View.VISIBLE);
        }
        /* adjust warning and drag icon width */
        int width;
        if (mode == 2) {
            width = 45;
        } else {
            width = 15;
        }
        ViewGroup.LayoutParams params = itemHolder.warningIcon.getLayoutParams();
        // The width is applied only when the icon already has layout params.
        if (params != null) {
            params.width = DensityUtils.dpToPx(width);
            itemHolder.warningIcon.setLayoutParams(params);
        }
        itemHolder.contentView.setText(getFeedback(position).getWord());
        // Tags the text view with its row index for any code that reads it from the view.
        itemHolder.contentView.setTag(position);
        return convertView;
    }


    /**
     * Compares against getCount() - 1. With an empty list only position -1 would match, and in a
     * 3-item list only position 2 does.
     */
    private boolean isLastPosition(int position) {
        int feedbacksCount = getCount();
        if (position == feedbacksCount - 1)
            return true;

        return false;
    }


    /**
     * Built once per inflated row. It caches the row's views and the row's current position.
     */
    class QuickFeedbackViewHolder {
        int position;
        private TextView contentView;
        private ImageView warningIcon;
        private ImageView dragIcon;
        private View dividerView;

        QuickFeedbackViewHolder(View root) {
            contentView = (TextView) root.findViewById(R.id.et_content);
            warningIcon = (ImageView) root.findViewById(R.id.iv_waring);
            dragIcon = (ImageView) root.findViewById(R.id.dragId);
            dividerView = (View) root.findViewById(R.id.v_divider);
            /* Adjust EditText */
            contentView.setFocusable(false);
            // Each holder gets one listener bound to itself and to this adapter, so a tap uses
            // whatever position the holder holds at click time.
            contentView.setOnClickListener(new FeedbackClickListener(this,QuickFeedbackAdapter.this));
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Implemented by the screen that owns the list. The mode argument is 1 for normal and 2 for
     * edit.
     */
    public interface OnFeedbackActionListener {

        public void onFeedbackClick(int position, View view, int mode);

    }

}
