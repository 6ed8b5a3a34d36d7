package com.calrovia.lsdoctor.ui.adapter.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuItem;
import com.calrovia.util.display.DensityUtils;
import com.calrovia.util.display.ScreenUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chat session list with group header rows of showType 0 and swipe-deletable session rows of
 * showType 1.
 */
public class ChatListAdapter extends SwipeListAdapter {

    public interface OnItemDeleteListener {

        void onDelete(int position);

    }

    /**
     * Caller's list, changed in place: header rows are added to and removed from it here.
     */
    private List<ChatListItem> items;
    private Context context;
    private OnItemDeleteListener deleteListener;
    private int screenWidth;
    private ChatListComparator comparator;

    /**
     * The single header row for P2P sessions, or null while no P2P session exists.
     */
    private ChatListItem assistSession;
    /**
     * The single header row for TEAM sessions, or null while no TEAM session exists.
     */
    private ChatListItem patientSession;

    public ChatListAdapter(Context context, List<ChatListItem> items) {
        super();

        this.context = context;
        this.items = items;
        this.screenWidth = ScreenUtils.getScreenSize(context).x;

        comparator = new ChatListComparator();
    }

    public void clear() {
        items.clear();
        // Headers are dropped with the list, so updateGroupTags makes new ones on the next add.
        assistSession = patientSession = null;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        int intType = ChatManager.getManager().getType(items.get(position).getSessionType());
        // Only session rows whose type maps to 1 can be swiped; header rows never can.
        return intType == 1 && items.get(position).getShowType() == 1;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setBackground(R.drawable.selector_red);
        // 67 dp is turned to pixels, so the delete button is the same physical width on any screen
        // density.
        deleteItem.setWidth(DensityUtils.dpToPx(67.0F));
        deleteItem.setTitle(R.string.chat_list_item_delete);
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(Color.WHITE);
        // The id does not matter here: onMenuItemClick ignores id and always deletes.
        deleteItem.setId(R.id.list_item_main);

        menu.addMenuItem(deleteItem);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int id) {
        if (deleteListener != null) {
            deleteListener.onDelete(position);
            // Returns false with no listener set, so the swipe action is not marked as handled.
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match getItemViewType, which returns the showType, so showType may only be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getShowType();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChatListItem item = items.get(position);

        if (item.getShowType() == 0) {
            if (view == null) {
                // 根据展示类型, 加载相应的Layout
                view = LayoutInflater.from(context).inflate(R.layout.chat_list_item_tag, parent, false);
            }

            TextView tag = (TextView) view.findViewById(R.id.list_tag);
            tag.setText(item.getTitle());
        } else {
            ChatListViewHolder holder;

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.chat_list_item, parent, false);
                holder = new ChatListViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ChatListViewHolder) view.getTag();
            }

            // 判断是否显示分割线
            if (position != getCount() - 1 && items.get(position + 1).getSessionType() == item.getSessionType()) {
                holder.showDivider();
            } else {
                holder.hideDivider();
            }

            holder.nameText.setText(item.getTitle());

            holder.descText.setText(item.getContent());
            holder.timeText.setText(item.getTimeText());

            if (item.getUnreadCount() > 0) {
                holder.unreadText.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, e.g. 150 shows as "99+", so the badge stays the same
                // size.
                if (item.getUnreadCount() > 99) { // 大于99, 显示"99+"
                    holder.unreadText.setText("99+");
                } else {
                    holder.unreadText.setText(item.getUnreadCount() + "");
                }
            } else {
                holder.unreadText.setVisibility(View.GONE);
            }

            // 显示chat头像
            ImageLoader.loadImageList(context, item.getAvatars(), holder.avatar, 1);
        }

        return view;
    }

    private class ChatListViewHolder {

        private ImageView avatar;
        private TextView nameText;
        private TextView descText;
        private TextView timeText;
        private TextView unreadText;
        private View divider;

        public ChatListViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.list_chat_head);
            nameText = (TextView) view.findViewById(R.id.list_name);
            descText = (TextView) view.findViewById(R.id.list_desc);
            timeText = (TextView) view.findViewById(R.id.list_time);
            unreadText = (TextView) view.findViewById(R.id.list_unread);
            divider = view.findViewById(R.id.list_divide);
        }

        public void hideDivider() {
            divider.setVisibility(View.GONE);
        }

        public void showDivider() {
            divider.setVisibility(View.VISIBLE);
        }

    }

    public void removeItem(int position) {
        items.remove(position);
        // Tags are updated before sorting, so a header removed here is not left behind in the
        // sorted list.
        this.updateGroupTags();
        sortItems();
        ChatListAdapter.this.notifyDataSetChanged();
    }

    public void addItems(List<ChatListItem> chatListItem) {
        // The items are appended in any order; the header update and the sort put each into its
        // group.
        items.addAll(chatListItem);
        this.updateGroupTags();
        sortItems();
        ChatListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Adds or removes a group's header row so one exists only while that group has a session row.
     */
    public void updateGroupTags() {
        boolean hasAssist = false;
        boolean hasPatient = false;

        for (ChatListItem item : items) {
            // Header rows are skipped, or a header would keep its own group alive.
            if (item.getShowType() == 1) {
                if (item.getSessionType() == ChatEnums.ChatType.P2P) {
                    hasAssist = true;
                } else if (item.getSessionType() == ChatEnums.ChatType.TEAM) {
                    hasPatient = true;
                }
            }
        }

        if (hasAssist) {
            if (assistSession == null) {
                assistSession = new ChatListItem(context.getResources().getString(R.string.chat_list_assist), "", "", ChatEnums.ChatType.P2P);
                assistSession.setShowType(0);
                // Headers are appended at the end; the sort that follows moves them to their
                // group.
                items.add(assistSession);
            }
        } else {
            if (assistSession != null) {
                items.remove(assistSession);
                assistSession = null;
            }
        }

        if (hasPatient) {
            if (patientSession == null) {
                patientSession = new ChatListItem(context.getResources().getString(R.string.chat_list_patient), "", "", ChatEnums.ChatType.TEAM);
                patientSession.setShowType(0);
                items.add(patientSession);
            }
        } else {
            if (patientSession != null) {
                items.remove(patientSession);
                patientSession = null;
            }
        }
    }

    public void setDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    private class ChatListComparator implements Comparator<ChatListItem> {

        @Override
        public int compare(ChatListItem lhs, ChatListItem rhs) {
            return compareSessions(lhs, rhs);
        }

        public int compareSessions(ChatListItem lhs, ChatListItem rhs) {
            // Starts at -1, so any pair not set below sorts lhs first.
            int result = -1;
            if (lhs.getSessionType() == rhs.getSessionType()) {
                if (lhs.getShowType() == 0) {
                    // A header goes before any item of its own type; two headers of the same type
                    // both return -1.
                    result = -1;
                } else {
                    if (rhs.getShowType() == 0) {
                        result = 1;
                    } else {
                        // Newer time sorts first; equal times give 1 both ways, so the order is
                        // not consistent.
                        result = lhs.getTime() <= rhs.getTime() ? 1 : -1;
                    }
                }
            } else {
                int intType = ChatManager.getManager().getType(lhs.getSessionType());

                // Groups are ordered by lhs type only: a type that maps to 0 goes first, any other
                // goes after.
                if (intType != 0)
                    result = 1;
            }

            return result;
        }

    }

    private void sortItems() {
        // The ordering does not meet the Comparator contract, so Collections.sort may throw
        // IllegalArgumentException on some lists.
        Collections.sort(items, comparator);
    }

}
