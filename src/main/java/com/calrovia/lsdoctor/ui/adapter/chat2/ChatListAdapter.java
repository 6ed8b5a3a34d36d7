/*
 * Shows a swipeable list of MessageBean rows in two view types. ChatNoticeItem rows get a fixed
 * footer layout with no holder; all other rows use chat_list_item with a ChatListViewHolder. Those
 * rows are filled by a renderer chosen by getBeanType: 1 is dynamic counts and 2 is a chat
 * session. Renderers are created lazily and cached, one per type. Only type-2 rows can be swiped
 * to show a single delete item, whose click passes the position to an OnItemDeleteListener.
 */
package com.calrovia.lsdoctor.ui.adapter.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.bean.ChatNoticeItem;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatListAdapter.OnItemDeleteListener;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuItem;
import com.calrovia.util.display.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAdapter extends SwipeListAdapter {

    private Context context;
    /**
     * The caller's list is stored by reference, so clear and addMessages change the caller's list
     * as well.
     */
    private List<MessageBean> messages;
    private Map<Integer, ChatItemRenderer> renderers = null;

    private OnItemDeleteListener itemClickListener;

    public ChatListAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void clear() {
        // Unlike addMessages, this does not call notifyDataSetChanged.
        this.messages.clear();
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // Only chat-session beans (type 2) open the swipe menu.
        return messages.get(position).getBeanType() == 2;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // A single red delete item, 67dp wide, with a white 16-size title.
        SwipeMenuItem item = new SwipeMenuItem(context);

        item.setBackground(R.drawable.selector_red);
        item.setWidth(DensityUtils.dpToPx(67.0f));
        item.setTitle(R.string.chat_list_item_delete);
        item.setTitleSize(16);
        item.setTitleColor(0xffffffff);
        item.setId(R.id.list_item_main);

        menu.addMenuItem(item);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu index is not read, since only one item exists. The result is true only when a
        // listener handled the delete.
        boolean ret = false;
        if (itemClickListener != null) {
            itemClickListener.onDelete(position);
            ret = true;
        }
        return ret;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {//视图种类
        // Must match the two values, 0 and 1, that getItemViewType returns, so that the list
        // recycles each layout only into rows of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //根据不同的类型显示不同界面
        Object obj = getItem(position);
        // Type 1 marks notice items, which use the footer layout; everything else is type 0.
        return obj instanceof ChatNoticeItem ? 1 : 0;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        MessageBean bean = messages.get(i);
        int type = getItemViewType(i);
        if (type == 0) {
            ChatListViewHolder holder = null;
            // Because view types are kept apart, a recycled type-0 view always carries a
            // ChatListViewHolder tag.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.chat_list_item, viewGroup, false);
                holder = new ChatListViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (ChatListViewHolder) contentView.getTag();
            }

            // Bean types other than 1 and 2 get no renderer, so bind is skipped for them.
            ChatItemRenderer renderer = getRenderer(bean.getBeanType());
            if (null != renderer) {
                renderer.bind(bean, holder);
            }
        } else {
            // The footer layout is static, so a recycled view is returned unchanged.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.message_home_no_footview, viewGroup, false);
            }
        }
        return contentView;
    }

    public void addMessages(List<MessageBean> data) {
        this.messages.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemDeleteListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example: the first type-2 row creates a ChatSessionRenderer and stores it under 2, and later
     * type-2 rows reuse that instance. Renderers therefore must not hold per-row state.
     */
    private ChatItemRenderer getRenderer(int beanType) {
        if (null == renderers) {
            renderers = new HashMap<Integer, ChatItemRenderer>();
        }

        ChatItemRenderer render = renderers.get(beanType);
        if (null == render) {
            switch (beanType) {
                case 1:
                    render = new DynamicCountRenderer();
                    break;
                case 2:
                    render = new ChatSessionRenderer();
                    break;
                default:
                    break;
            }
        }

        if (null != render) {
            renderers.put(beanType, render);
        }
        return render;
    }

    /**
     * Fields are protected so that renderers in this package can set them directly.
     */
    public static class ChatListViewHolder {
        protected ImageView avatar;
        protected TextView name;
        protected TextView desc;
        protected TextView time;
        protected TextView unread;
        protected View divider;

        public ChatListViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.list_chat_head);
            name = (TextView) itemView.findViewById(R.id.list_name);
            desc = (TextView) itemView.findViewById(R.id.list_desc);
            time = (TextView) itemView.findViewById(R.id.list_time);
            unread = (TextView) itemView.findViewById(R.id.list_unread);
            divider = itemView.findViewById(R.id.list_divide);
        }
    }

}
