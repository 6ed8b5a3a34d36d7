/*
 * Function row that opens the link-request screen, with a badge that tracks the unread count from
 * PatientManager. It holds no patients and always hides the content text; a click logs an event,
 * starts the activity and applies the open transition.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.patient.LinkRequestActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.ActivityTransition;

/**
 * 关联请求条目
 */
public class LinkRequestItem extends BasePatientFuncItem {

    public LinkRequestItem(BaseActivity activity) {
        super(activity, null);
    }

    /*
     * (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem#getIcon()
     */
    @Override
    protected Drawable getIcon() {
        return activity.getResources().getDrawable(R.drawable.patient_icon_link_gray);
    }

    /*
     * (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem#getTitle()
     */
    @Override
    protected String getTitle() {
        return activity.getResources().getString(R.string.link_request);
    }
    
    @Override
    protected void updateContentVisibility() {
        holder.contentView.setVisibility(View.GONE);
    }
    
    @Override
    protected void updateNewBadge() {
        // The guard lets refreshUnreadBadge be called before any bind without failing; in that
        // case nothing changes until the next bindView.
        if(holder != null) {
            int unreadCount = PatientManager.getManager().getUnReadCount();
            // Any unread count above zero shows the badge, so 1 and 5 look the same; INVISIBLE
            // keeps the badge's layout space.
            if(unreadCount > 0) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.INVISIBLE);
            }
        } 
    }
    
    /**
     * Updates only the view last bound by this item, without rebinding the whole row.
     */
    public void refreshUnreadBadge() {
        updateNewBadge();
    }
    
    @Override
    public void onClick() {
        UmengTracker.trackEvent(activity, "patient_link_request");
        LinkRequestActivity.start(activity);
        ActivityTransition.applyOpenTransition(activity);
    }

}
