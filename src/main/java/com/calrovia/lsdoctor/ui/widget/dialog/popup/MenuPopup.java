/*
 * Drop-down menu of icon-and-label rows built up one item at a time; selecting a row closes the
 * menu and reports its index, label and caller-chosen value. Three parallel lists hold icons,
 * labels and values, and the adapter keeps references to the same icon and label lists, so
 * addItem() changes what is shown once it notifies the adapter. MenuItemClickListener reads labels
 * and menuValues by the clicked position, which is why those fields are package-private.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.guide.GuideStore;

import java.util.ArrayList;
import java.util.List;

public class MenuPopup extends PopupWindow {

    private Activity activity;
    private ListView listView;
    /**
     * Package-private so MenuItemClickListener can call it; when null, a click only closes the
     * menu.
     */
    MenuItemListener listener;

    /**
     * The three lists share indexes: entry i of each describes the same row, which holds while
     * items are added only through addItem().
     */
    private List<Integer> iconIds;
    List<String> labels;
    List<Integer> menuValues;
    private MenuAdapter adapter;

    public MenuPopup(Activity context) {
        super(context);
        this.activity = context;
        // Lists are created before initListView() because the adapter keeps these exact list
        // objects.
        this.iconIds = new ArrayList<Integer>();
        this.labels = new ArrayList<String>();
        this.menuValues = new ArrayList<>();

        View view = LayoutInflater.from(activity).inflate(R.layout.menu_pop_layout, null);

        initListView(view);
        setContentView(view);
        this.setFocusable(true);
        setAnimationStyle(R.style.PopupAnimZoom);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_menu);
        adapter = new MenuAdapter(activity, iconIds, labels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    public void setListener(MenuItemListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to all three lists in one step so they keep equal length, then refreshes the rows;
     * duplicate labels or values become separate rows.
     */
    public void addItem(@NonNull String label, @DrawableRes int iconId, int menuValue) {
        labels.add(label);
        iconIds.add(iconId);
        menuValues.add(menuValue);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shifts the menu left by 2.95 times the anchor width; for an anchor 40 pixels wide the x
     * offset is (int)(-118.0) = -118.
     */
    public void show(View parent) {
        showAsDropDown(parent, (int) (-parent.getWidth() * 2.95), 0);
        if (!GuideStore.shouldShowGuide(activity.getClass(), 2)) {
        }
    }

    public interface MenuItemListener {
        void onMenuItemSelected(int index, String label, int menuValue);
    }

    private class MenuAdapter extends BaseAdapter {

        private Context context;
        private List<Integer> icons;
        private List<String> titles;

        private MenuAdapter(Context context, List<Integer> icons, List<String> titles) {
            this.context = context;
            this.icons = icons;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.menu_pop_item, parent, false);
                holder = new MenuItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            Drawable icon = context.getResources().getDrawable(icons.get(position));
            holder.iconView.setImageDrawable(icon);
            holder.titleView.setText(titles.get(position));
            return convertView;
        }

        class MenuItemHolder {
            ImageView iconView;
            TextView titleView;

            MenuItemHolder(View convertView) {
                iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                titleView = (TextView) convertView.findViewById(R.id.tv_title);
            }
        }
    }


}
