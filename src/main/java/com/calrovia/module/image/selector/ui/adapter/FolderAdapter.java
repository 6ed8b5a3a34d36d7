/*
 * Feeds a list of Folder entries into a list widget, inflating one row per folder and recycling
 * rows through a holder stored in each row's tag. A row shows the folder name, its image count and
 * a cover loaded through the shared image-loader adapter. A single selected position decides which
 * row shows its indicator. setSelectedPosition changes that position and redraws the rows only
 * when the value actually changes.
 */
package com.calrovia.module.image.selector.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.ImageLoaderManager;
import com.calrovia.module.image.selector.bean.Folder;

import java.util.List;

/**
 *
 * 文件夹适配器
 *
 */
public class FolderAdapter extends BaseAdapter {

    // 显示的文件列表
    private List<Folder> folders;

    // 默认选择的位置
    private int selectedPosition = 0;

    /**
     * The list is kept by reference, so later edits by the caller show up at the next redraw.
     */
    public FolderAdapter(Context context, List<Folder> folders) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields no rows.
        return folders.size();
    }

    @Override
    public Folder getItem(int i) {
        return getFolder(i);
    }

    public Folder getFolder(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a folder only while the list
        // order does not change.
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {

        FolderViewHolder viewHolder = null;
        // A null view means there is no row to reuse; the holder constructor tags the new view
        // with itself, so the else branch can fetch the holder later.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.image_selector_item_folder, viewGroup, false);
            viewHolder = new FolderViewHolder(itemView);
        } else {
            viewHolder = (FolderViewHolder) itemView.getTag();
        }
        // bind view with data
        Folder folder = getFolder(i);
        // A null entry in the list skips binding entirely.
        if (viewHolder != null && folder != null) {
            viewHolder.nameText.setText(folder.getName());
            // The image count is the format argument of the R.string.sheet resource; a folder of
            // 12 images passes 12.
            viewHolder.countText.setText(context.getString(R.string.sheet, folder.getImages().size()));

            ImageLoaderManager.getInstance().getAdapter().display(context, folder.getCover(), viewHolder.folderImage, placeholder);

            // Both branches are needed because rows are recycled; without the reset, a reused row
            // would keep the indicator from the row it showed before. INVISIBLE keeps the space in
            // the layout, unlike GONE.
            if (this.selectedPosition == i) {
                viewHolder.indicator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.indicator.setVisibility(View.INVISIBLE);
            }

        }
        return itemView;
    }

    public void setSelectedPosition(int i) {
        // Skipping an equal value avoids a full redraw when the same folder is chosen again.
        if (this.selectedPosition != i) {
            this.selectedPosition = i;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the four child views, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class FolderViewHolder {

        ImageView folderImage;
        TextView nameText;
        TextView countText;
        ImageView indicator;

        FolderViewHolder(View view) {

            folderImage = (ImageView) view.findViewById(R.id.folder_image);
            nameText = (TextView) view.findViewById(R.id.folder_name_text);
            countText = (TextView) view.findViewById(R.id.image_num_text);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

    }

    private LayoutInflater inflater;
    private Context context;
    private Bitmap placeholder;
}
