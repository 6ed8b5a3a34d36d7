/*
 * Lists pending association requests, with a swipe menu on each row. The accept text and the swipe
 * reject item both lead to handleRequest, which shows a loading dialog and sends the decision
 * through PatientManager. AssociationCallback then removes the request object from the list and
 * redraws it. The list passed to the constructor is kept by reference and changed in place, so the
 * caller's list shrinks as well.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuItem;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.util.display.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AssociationRequestAdapter extends SwipeListAdapter {

    /**
     * Package-private so that the callback and accept listener can use it for toasts and
     * analytics.
     */
    Context context;
    private List<AssociationRequest> requests;
    /**
     * Built once and reused for every row, formatting request dates as year.month.day.
     */
    private SimpleDateFormat dateFormat;

    public AssociationRequestAdapter(Context context, List<AssociationRequest> requests) {
        this.context = context;
        this.requests = requests;
        dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }

    /**
     * Shows a loading dialog and sends the decision to the server. The row is only removed later,
     * by the callback, which holds the request itself.
     */
    void handleRequest(int position, final boolean agree) {
        // The position was captured when the row was bound, and it is resolved to the request
        // object before the call is sent.
        AssociationRequest request = requests.get(position);
        DialogHelper.showLoading(context);
        PatientManager.getManager().dealAssociation(context, request.getId(), agree,
                new AssociationCallback(this, request, agree));
    }

    /**
     * Removes the request itself, so rows removed since the call was made don't matter.
     */
    final void removeRequest(AssociationRequest request) {
        // List.remove(Object) drops the first element equal to the request. If the request is
        // already gone, the list is unchanged but still redrawn.
        requests.remove(request);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public Object getItem(int position) {
        return requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RequestViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_link_request_item, parent, false);
            holder = new RequestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RequestViewHolder) convertView.getTag();
        }

        AssociationRequest request = requests.get(position);
        ImageLoader.loadBitmapImage(context, holder.avatar, request.getHeadImgurl());
        holder.nameText.setText(request.getName());
        // getUpdated is passed to Date, which reads it as milliseconds since the epoch.
        holder.timeText.setText(dateFormat.format(new Date(request.getUpdated())));
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the default tip
        // text.
        if (!TextUtils.isEmpty(request.getRemark())) {
            holder.remarkText.setText(request.getRemark());
        } else {
            holder.remarkText.setText(R.string.tips_link_request);
        }
        // The first row hides its divider so that dividers only appear between rows.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener per bind carries this row's current position.
        holder.agreeText.setOnClickListener(new RequestAcceptListener(this, position));
        return convertView;
    }

    private class RequestViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView remarkText;
        TextView agreeText;
        View divider;

        RequestViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_doctor_head);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            remarkText = (TextView) view.findViewById(R.id.tv_remark);
            agreeText = (TextView) view.findViewById(R.id.tv_agree);
            divider = view.findViewById(R.id.v_divider);
        }
    }

    /**
     * Builds a single menu item, so the reject item is index 0 in onMenuItemClick.
     */
    @Override
    public void createMenu(SwipeMenu menu) {
        // create "reject" item
        SwipeMenuItem rejectItem = new SwipeMenuItem(context);
        // set item background
        rejectItem.setBackground(R.drawable.selector_red);
        // set item width
        rejectItem.setWidth(DensityUtils.dpToPx(65.0F));
        // set item title
        rejectItem.setTitle(R.string.str_reject);
        // set item title fontsize
        rejectItem.setTitleSize(16);
        // set item title font color
        rejectItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(rejectItem);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only index 0 exists. Its case falls through into default, which just breaks.
        switch (index) {
            case 0:
                UmengTracker.trackEvent(context, "patient_link_reject");
                handleRequest(position, false);
            default:
                break;
        }
        return false;
    }

}
