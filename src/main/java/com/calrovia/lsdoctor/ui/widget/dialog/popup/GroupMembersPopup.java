/*
 * Drop-down popup that shows group members in a four-column grid with avatar, name and remark, and
 * reports taps on a member to a listener. The activity, member list and listener are static, so
 * every instance and the nested adapter read the same values, and the newest constructor call or
 * updateMembers() replaces them for all. The adapter reads the member list directly, so
 * updateMembers() must run before the grid is laid out or clicked.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.activity.chat.bean.GroupMemberInfo;
import com.calrovia.lsdoctor.ui.widget.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersPopup extends PopupWindow {

    /**
     * Static so the static adapter, which has no outer instance, can reach it; shared by every
     * popup.
     */
    private static Activity activity;
    private static List<GroupMemberInfo> members;
    private RecyclerView recyclerView;
    private MembersAdapter adapter;
    private static MemberClickListener listener;

    /**
     * Replaces the one listener shared by all instances.
     */
    public static void setListener(MemberClickListener listener) {
        GroupMembersPopup.listener = listener;
    }

    public GroupMembersPopup(Activity activity) {
        super(activity);

        GroupMembersPopup.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.group_members_pop_layout, null);

        initRecyclerView(view);
        setContentView(view);
        // Focusable so the popup takes input focus while shown.
        this.setFocusable(true);
        setAnimationStyle(R.style.PopupAnimZoom);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.members_recycle_view);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MembersAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * A null list becomes an empty one, so the grid shows no cells and getItemCount() returns 0. A
     * non-null list is stored by reference, so later edits to it appear after the next notify.
     */
    public void updateMembers(List<GroupMemberInfo> members) {
        if (members == null) {
            GroupMembersPopup.members = new ArrayList<GroupMemberInfo>();
        } else {
            GroupMembersPopup.members = members;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static nested adapter, so it reaches the popup's data only through the static fields.
     */
    static class MembersAdapter extends RecyclerView.Adapter {

        public MemberViewHolder createMemberHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.group_member_item, parent, false);
            return new MemberViewHolder(view);
        }

        /**
         * Null entries are skipped. An empty head URL, or one naming the no-man or no-woman icon
         * files, loads the bundled default avatar; any other URL goes to the avatar loader.
         * Example: a member whose URL ends in icon_user_no_woman.png gets img_avarta_default.
         */
        public void bindMemberHolder(MemberViewHolder holder, int position) {
            GroupMemberInfo memberInfo = members.get(position);
            if (memberInfo != null) {
                String url = memberInfo.getHeadUrl();
                if (TextUtils.isEmpty(url)) {
                    ImageLoader.loadResourceImage(activity, holder.headView, R.drawable.img_avarta_default);
                } else if (url.contains("icon_user_no_man.") || url.contains("icon_user_no_woman.")) {
                    ImageLoader.loadResourceImage(activity, holder.headView, R.drawable.img_avarta_default);
                } else {
                    ImageLoader.loadAvatar(activity, holder.headView, url);
                }
                holder.nameView.setText(memberInfo.getMemberName());
                holder.remarkView.setText(memberInfo.getRemark());
            }
        }


        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMemberHolder((MemberViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMemberHolder(parent, viewType);
        }

        class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            CircleImageView headView;
            TextView nameView;
            TextView remarkView;

            MemberViewHolder(View itemView) {
                super(itemView);
                headView = (CircleImageView) itemView.findViewById(R.id.member_head);
                nameView = (TextView) itemView.findViewById(R.id.member_name);
                remarkView = (TextView) itemView.findViewById(R.id.member_remark);
                itemView.setOnClickListener(this);
            }

            /**
             * Looks up the member at the current adapter position; with no listener nothing
             * happens, and a null entry ends the handler without calling the listener.
             */
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    if (members.get(getAdapterPosition()) == null) {
                        // The trace exit must also run on this early return so enter and exit stay
                        // paired.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    listener.onMemberClick(v, members.get(getAdapterPosition()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * Anchors below parent with no horizontal offset, shifted 13 pixels down.
     */
    public void show(View parent) {
        showAsDropDown(parent, 0, 13);
    }

    public interface MemberClickListener {
        void onMemberClick(View v, GroupMemberInfo memberInfo);
    }
}
