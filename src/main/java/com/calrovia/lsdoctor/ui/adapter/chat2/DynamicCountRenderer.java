/*
 * Fills a chat-list row with a measurement summary: a warning icon, a fixed title and a
 * description built from two counts. A positive count is coloured red and a zero appears as plain
 * "0". Unread badge and time are hidden, since this row type has neither.
 */
package com.calrovia.lsdoctor.ui.adapter.chat2;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicCountBean;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

public class DynamicCountRenderer extends ChatItemRenderer {

    public DynamicCountRenderer() {
        super();
    }

    @Override
    public void bind(MessageBean bean, ChatListAdapter.ChatListViewHolder holder) {
        if (null == bean || null == holder || !(bean instanceof DynamicCountBean))
            return;

        DynamicCountBean dynamicBean = (DynamicCountBean) bean;

        //头像
        holder.avatar.setImageResource(R.drawable.icon_warning);

        //标题
        holder.name.setText(R.string.dynamic_tip);

        //内容
        setCountText(holder, dynamicBean);

        //隐藏红点
        holder.unread.setVisibility(View.GONE);
        //隐藏时间
        holder.time.setVisibility(View.GONE);
    }

    /**
     * Builds "label count  label count" in one spannable and uses the application context for both
     * labels.
     */
    private void setCountText(ChatListAdapter.ChatListViewHolder holder, DynamicCountBean bean) {
        Context context = AppContext.getContext();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //测量异常
        spannableStringBuilder.append(context.getString(R.string.dynamic_count_measured));
        if (bean.exceptionCount > 0) {
            // The span covers only the number. Example: a 10-character label followed by count 3
            // gives start 10 and end 11.
            int start = spannableStringBuilder.length();
            String countStr = String.valueOf(bean.exceptionCount);
            int end = start + countStr.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            spannableStringBuilder.append(countStr);
            spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.append("0");
        }

        //间隔
        spannableStringBuilder.append("  ");

        //未测量
        spannableStringBuilder.append(context.getString(R.string.dynamic_count_unmeasured));
        if (bean.notMeasurementCount > 0) {
            int start = spannableStringBuilder.length();
            String countStr = String.valueOf(bean.notMeasurementCount);
            int end = start + countStr.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            spannableStringBuilder.append(countStr);
            // Unlike the first span, INCLUSIVE_INCLUSIVE also covers any text later inserted at
            // the end of the number.
            spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.append("0");
        }

        holder.desc.setText(spannableStringBuilder);
    }
}
