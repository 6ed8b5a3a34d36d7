/*
 * Lists follow-up items in sections grouped by day. Each section has a date header, and each row
 * has a swipe menu with transfer and delete actions. startsNewSection sets the section boundaries,
 * and sections is then read by the header, row, menu and position methods. A swipe click turns the
 * group and row index into a flat position and sends a transfer or delete request.
 * TransferCallback or DeleteCallback then calls back into refreshSchedule, shareToAssistant, items
 * and notifyDataSetChanged. mode 1 adds an overdue marker to past headers, and mode 2 hides both
 * swipe actions.
 */
package com.calrovia.lsdoctor.ui.adapter.followup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.util.display.DensityUtils;
import com.calrovia.util.CalendarUtils;
import com.calrovia.util.StringUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.PatientMessageBean;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.ui.widget.CircleImageView;
import com.calrovia.lsdoctor.ui.widget.list.mplist.MultiPageListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuItem;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuView;
import com.calrovia.lsdoctor.umeng.UmengTracker;

import java.util.List;

public class FollowupListAdapter extends MultiPageListAdapter<FollowupItem> {
    /**
     * Set once from the constructor. 1 turns on the overdue header marker, 2 hides the swipe menu,
     * and any other value keeps the menu rules without the marker.
     */
    private int mode;

    public FollowupListAdapter(Context mContext, List<FollowupItem> items, int followupMode) {
        super(mContext, items);
        this.mode = followupMode;
    }

    @Override
    public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.followup_item_header, parent, false);
        }
        // The header uses the group's first item, since every item in a section has the same
        // formatted day.
        FollowupItem item = sections.get(groupPosition).getItem(0);
        TextView dateTv = (TextView) convertView.findViewById(R.id.tv_stamp);
        FrameLayout timeOver = (FrameLayout) convertView.findViewById(R.id.tv_over_dur);
        dateTv.setVisibility(View.VISIBLE);

        if(CalendarUtils.isBeforeToday(item.getFollowupDate()) && mode==1){
            timeOver.setVisibility(View.VISIBLE);
        }else{
            timeOver.setVisibility(View.GONE);
        }
        LogHelper.logDefaultInfo("BB timeset:" + item.getFollowupDate());
        LogHelper.logDefaultInfo("BB timeset:" + CalendarUtils.format("yyyy-MM-dd", item.getFollowupDate() * 1000L));
        dateTv.setText(CalendarUtils.format("yyyy-MM-dd", item.getFollowupDate()));
        return convertView;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        LogHelper.logDefaultInfo(" Menu: ");
        // Item order here fixes the menu indexes used by onSwipeMenuCreated and onSwipeItemClick.
        SwipeMenuItem transferItem = new SwipeMenuItem(context.getApplicationContext());
        transferItem.setBackground(new ColorDrawable(Color.rgb(5, 174, 240)));
        // Widths are given in dp and converted to pixels, so the buttons keep the same physical
        // size on every screen density.
        transferItem.setWidth(DensityUtils.dpToPx(89.0F));
        transferItem.setTitle(context.getString(R.string.followup_transfer));
        transferItem.setTitleSize(16);
        transferItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(transferItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(context.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 85, 52)));
        deleteItem.setWidth(DensityUtils.dpToPx(65.0F));
        deleteItem.setTitle(context.getString(R.string.delete));
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void onSwipeMenuCreated(int groupPosition, int childPager, SwipeMenuView menuLayout) {
        // childPager is the row index inside the group, not a flat position.
        FollowupItem item = sections.get(groupPosition).getItem(childPager);
        Patient patient = PatientManager.getManager().getPatient(item.getPatientId());
        if (mode == 2) {
            menuLayout.hideMenuItem(0);
            menuLayout.hideMenuItem(1);

        } else {
            // A transferred item loses delete. Transfer is shown only when the patient is known
            // locally, has an assistant, and the item is not yet transferred; otherwise it is
            // hidden.
            if (item.isTransfer()) {
                menuLayout.hideMenuItem(1);
            } else {
                menuLayout.showMenuItem(1);
            }
            if(patient != null && patient.hasAssistant() && !item.isTransfer()){
                menuLayout.showMenuItem(0);
            }else{
                menuLayout.hideMenuItem(0);
            }
        }
    }

    @Override
    public int getFlatPosition(int groupIndex, int pageIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += sections.get(i).size();
        }
        position += pageIndex;
        return position;
    }

    @Override
    public Object getItemForSection(int groupIndex, int pageIndex) {
        // Returns null for an empty adapter or for an index past the end of the group, instead of
        // reading out of range.
        if (sections.isEmpty()) {
            return null;
        }
        if (sections.get(groupIndex).size() <=

                pageIndex) {
            return null;
        }

        return sections.get(groupIndex).getItem(pageIndex);
    }

    @Override
    public View getItemView(int groupPosition, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row gets no layout params from the list.
            convertView = View.inflate(context, R.layout.followup_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FollowupItem item = sections.get(groupPosition).getItem(position);

        Patient patient = PatientManager.getManager().getPatient(item.getPatientId());
        // The avatar comes from the URL only when the patient is cached locally and has a
        // non-blank URL; otherwise the default image is loaded.
        if (patient != null && !StringUtils.isBlank(patient.getHeadImgurl())) {
            ImageLoader.loadBitmapImage(context, viewHolder.avatarView, patient.getHeadimgurlWithDefaultSize());
        }else{
            LogHelper.logDefaultInfo("patient is null:" + item.getPatientId());
            ImageLoader.loadResourceImage(context, viewHolder.avatarView, R.drawable.img_avarta_default);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.iv_name);
        // The unknown-name string stands in when the patient is not in the local cache.
        nameTv.setText(patient == null ? context.getString(R.string.dctinfo_name_unknow) : patient.getName());
        TextView infoTv = (TextView) convertView.findViewById(R.id.iv_address);

        // The info line is an opening parenthesis, the sex string, two spaces, then the address or
        // the no-address string when the address is blank.
        String diskName = "(" + (patient == null ? "1" : patient.getSexStr()) + "  ";
        String disName2 = patient == null || StringUtils.isBlank(patient.getAddress()) ? context.getString(R.string.followup_no_address) : patient.getAddress();
        infoTv.setText(diskName + disName2);
        TextView typeTv = (TextView) convertView.findViewById(R.id.iv_type);
        typeTv.setText(context.getString(R.string.followup_type3, item.getContentName()));

        TextView transferedTv = (TextView) convertView.findViewById(R.id.iv_transfered);
        if (item.isTransfer()) {
            transferedTv.setVisibility(View.VISIBLE);
        } else {
            transferedTv.setVisibility(View.GONE);
        }
        View divider = convertView.findViewById(R.id.divider_line);
        // position counts within the group, so the first row under every header hides its divider.
        if (position == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean onSwipeItemClick(int position, int index, SwipeMenu menu, int menuIndex) {
        // position is the group index and index is the row within it. Menu index 0 is transfer,
        // and any other index deletes.
        FollowupItem item = sections.get(position).getItem(index);
        int adaptPosition = getFlatPosition(position, index);

        switch (menuIndex) {
            case 0: {
                transferFollowup(item,adaptPosition);
                    }
                    break;
                default:
                    deleteFollowup(item, adaptPosition);
                    break;
            }
        return false;
    }

    @Override
    protected boolean startsNewSection(int position) {

        // The first item always starts a section. A later item starts one when its yyyy-MM-dd day
        // differs from the previous item's, so two times on the same day share a header.
        if (position <= 0) {
            return true;
        }
        FollowupItem preItem = items.get(position - 1);
        FollowupItem curItem = items.get(position);
        boolean isHead = !CalendarUtils.format("yyyy-MM-dd", preItem.getFollowupDate()

        ).

                equals(CalendarUtils.

                        format("yyyy-MM-dd", curItem.getFollowupDate()));
        return isHead;
    }

    /**
     * The request goes to the patient's first assistant id only, and a loading indicator is shown
     * before it is sent.
     */
    private void transferFollowup(FollowupItem item,int position){
        UmengTracker.trackEvent(context, "followup_transfer");
        ((BaseActivity) context).showLoadingOnUiThread();
        Patient patient = PatientManager.getManager().getPatient(item.getPatientId());
        if (patient.hasAssistant()) {
            FollowupManager.getManager().transfer(context, item.getId(), patient.getAssistantId().get(0), new TransferCallback(this, item, patient, position));
        }
    }
    private void deleteFollowup(FollowupItem item,int position){
        FollowupManager.getManager().deleteFollowup( context ,item.getId(),new DeleteCallback(this,item,position));
    }
    /**
     * Called from both callbacks after a successful transfer or delete, so the schedule reflects
     * the change.
     */
    void refreshSchedule(FollowupItem item) {

        ScheduleManager.getManager().refreshFollowupSchedule();

    }
    /**
     * Takes the item at this flat position from FollowupManager's myFollowups. It builds a patient
     * message card from the content name, patient name, date, avatar and item id, then opens a
     * chat with the first assistant carrying that card. It does nothing when the assistant is not
     * found locally.
     */
    final void shareToAssistant(int position) {
        FollowupItem item = FollowupManager.getManager().myFollowups.get(position);
        Patient patient = item.getPatient();

        String dateText = CalendarUtils.format("yyyy-MM-dd", item.getFollowupDate());
        Assistant assistant = DoctorManager.getManager().getAssistByAccid(patient.getAssistantId().get(0));
        if (assistant != null) {
            PatientMessageBean messageBean = new PatientMessageBean(1, context.getString(R.string.followup_msg_type, item.getContentName()), context.getString(R.string.followup_msg_title, patient.getName()),
                    context.getString(R.string.followup_msg_time, dateText), patient.getHeadimgurlWithDefaultSize(), item.getId());
            LSMessage chatMessage = ChatService.createPatientMessage(assistant.getAccid(), ChatManager.getManager().getAssistChatType(), messageBean);
            ChatActivity.start(context, assistant.getName(), assistant.getAccid(), ChatManager.getManager().getAssistChatType(), ChatEnums.PatientType.ASSISTANT, chatMessage);
        }
    }
    /**
     * Cached as the row tag so recycled rows skip these lookups.
     */
    class ViewHolder {
        CircleImageView avatarView;
        TextView transferView;
        TextView deleteView;
        RelativeLayout contentLayout;

        public ViewHolder(View itemView) {
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avator);
            transferView = (TextView) itemView.findViewById(R.id.tv_transfer);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.contend_lyt);
        }
    }
}
