/*
 * Drives a photo grid for picking images. It can put a camera tile at position 0, which shifts
 * every image one cell right. It keeps an ordered list of the selected Image objects. The
 * constructor makes the adapter the GridView's click handler, so onItemClick sends the camera tile
 * to the listener's onCameraClick and every other tile to toggleImage. toggleImage applies
 * maxCount and the image's isHas flag, reports changes through OnSelectionListener and redraws the
 * grid. restoreSelection rebuilds the selection from earlier picks, and setItemSize sets the size
 * of the square tiles.
 */
package com.calrovia.module.image.selector.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.ImageLoaderManager;
import com.calrovia.module.image.selector.util.Logger;
import com.calrovia.module.image.selector.util.ToastUtil;
import com.calrovia.module.image.selector.bean.Folder;
import com.calrovia.module.image.selector.bean.Image;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Grid列表适配器
 *
 */
public class ImageGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    // 是否显示相机入口
    private boolean showCamera = false;

    // 设置 是否是多选
    private boolean multiSelect = true;
    // 最大选择数
    private int maxCount = 9;

    /**
     * Holds the current picks in tap order. getSelectedImages returns this same list and the
     * listener receives it too, so callers see live state.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();

    // 默认itemSize 为0
    private int itemSize = 0;

    public ImageGridAdapter(Context context, ArrayList<Folder> folders, ArrayList<Image> images, GridView gridView, int maxCount, boolean showCamera,
            OnSelectionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.folders = folders;
        this.images = images;
        this.gridView = gridView;
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.listener = listener;
        // A limit of exactly 1 means single-pick mode, in which getView hides the check marks; any
        // other value keeps multi-select on.
        if (maxCount == 1) {
            // 设置单选模式
            this.multiSelect = false;
        } else {
            this.multiSelect = true;
        }
        gridView.setOnItemClickListener(this);
        Logger.log("showCamera " + showCamera);
    }

    /**
     * 恢复原有选择
     */
    public void restoreSelection(ArrayList<Image> list) {
        // Matches each entry by path, ignoring case, against the first folder's images and stores
        // the matched instance from this adapter's data, so the selection holds the adapter's own
        // objects. Paths with no match are dropped. The isRaw flag is copied onto the matched
        // instance.
        selectedImages.clear();
        for (Image image : list) {
            Image img = findImageByPath(image.getPath());
            if (img != null) {
                img.setRaw(image.isRaw());
                selectedImages.add(img);
            }
        }
        notifyDataSetChanged();
    }

    private Image findImageByPath(String path) {
        // Only the first folder is searched. With a null or empty folder list, or a null image
        // list, every lookup returns null and the restored selection is empty.
        if (folders != null && folders.size() > 0 && folders.get(0).getImages() != null) {
            for (Image img : folders.get(0).getImages()) {
                if (img.getPath().equalsIgnoreCase(path)) {
                    return img;
                }
            }
        }
        return null;
    }

    /**
     * 设置itemSize&刷新item
     */
    public void setItemSize(int size) {
        // An unchanged size returns early, which avoids a needless full redraw.
        if (this.itemSize != size) {
            this.itemSize = size;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // With the camera on, the count is one more than the number of images: 20 images give 21
        // cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Image getItem(int i) {
        if (showCamera) {
            // Position 0 is the camera tile and maps to null. Any other position i maps to
            // images[i - 1], so cell 5 shows images[4].
            return i == 0 ? null : images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Type 0 is the camera cell and type 1 an image cell, matching getItemViewType and the two
        // types declared by getViewTypeCount.
        int type = getItemViewType(i);
        if (type == 0) {
            // One camera view is inflated and then returned every time. Its tag is cleared, so if
            // the grid passes it back as a recycled view for an image cell, the null tag forces a
            // fresh inflate below.
            if (cameraView == null) {
                cameraView = inflater.inflate(R.layout.image_selector_item_camera, viewGroup, false);
            }
            cameraView.setTag(null);
            view = cameraView;
            applyItemSize(view);
        } else if (type == 1) {

            ViewHolder viewHolder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.image_selector_item_image, viewGroup, false);
                viewHolder = new ViewHolder(view);
            } else {
                viewHolder = (ViewHolder) view.getTag();
                // A recycled view with no holder tag, such as the camera view, is not used for an
                // image; a new one is inflated instead.
                if (viewHolder == null) {
                    view = inflater.inflate(R.layout.image_selector_item_image, viewGroup, false);
                    viewHolder = new ViewHolder(view);
                }
            }

            if (multiSelect) {
                viewHolder.check.setVisibility(View.VISIBLE);
                // The mask is hidden in both branches, so only the check icon shows whether an
                // image is selected.
                if (selectedImages.contains(getItem(i))) {
                    viewHolder.check.setImageResource(R.drawable.image_selector_selected);
                    viewHolder.mask.setVisibility(View.GONE);
                } else {
                    viewHolder.check.setImageResource(R.drawable.image_selector_unselected);
                    viewHolder.mask.setVisibility(View.GONE);
                }
            } else {
                viewHolder.check.setVisibility(View.GONE);
            }
            // Sizing runs on every bind because a recycled view may still carry an older size.
            applyItemSize(view);

            // Requests a decode at itemSize on both sides; until setItemSize is called this value
            // is 0.
            ImageLoaderManager.getInstance().getAdapter().displayResized(context, getItem(i), viewHolder.photo, placeholder, this.itemSize, this.itemSize);
        }
        return view;
    }

    /**
     * Expects the view to carry AbsListView.LayoutParams, which it gets from being inflated
     * against the grid. A size of 0 or less keeps the layout's own size. setLayoutParams runs only
     * when the width or height differs, which skips needless layout requests.
     */
    private void applyItemSize(View view) {
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
        if (this.itemSize > 0 && (layoutParams.height != this.itemSize || layoutParams.width != this.itemSize)) {
            layoutParams.height = this.itemSize;
            layoutParams.width = this.itemSize;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The enter and exit trace calls bracket the whole handler, so every path through it must
        // reach the exit call.
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        if (showCamera) {
            if (i == 0) {
                // The camera opens only while fewer than maxCount images are selected; otherwise
                // the limit toast shows instead.
                if (checkMaxCount()) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            } else {
                toggleImage(getItem(i));
            }
        } else {
            toggleImage(getItem(i));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private boolean checkMaxCount() {
        // There is room only while the count is below the limit. With maxCount 9, eight picks
        // allow a ninth; nine picks show the toast and return false.
        boolean isAdd = selectedImages.size() < maxCount;
        if (!isAdd) {
            ToastUtil.showCenter(context, "最多选择" + maxCount + "张图片");
        }
        return isAdd;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void toggleImage(Image image) {
        // Tapping a selected image always removes it, even when the limit is reached, which frees
        // a slot.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
            notifyListener();
        } else {
            // 判断是否已满
            if (checkMaxCount()) {
                // An image whose isHas flag is false is refused with a toast and never joins the
                // selection.
                if (!image.isHas()) {
                    ToastUtil.showCenter(context, "图片被吃掉了");
                } else {
                    selectedImages.add(image);
                    notifyListener();
                }
            }
        }
        // The redraw runs even when nothing changed, for example after a refused add, and
        // refreshes every cell's check icon.
        notifyDataSetChanged();
    }

    private void notifyListener() {
        if (listener != null) {
            // Passes the live list, so a listener that keeps or edits it shares the adapter's
            // selection state.
            listener.onSelectionChanged(selectedImages);
        }
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    class ViewHolder {

        ImageView photo;
        View mask;
        ImageView check;

        ViewHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.photo_image);
            mask = view.findViewById(R.id.photo_mask);
            check = (ImageView) view.findViewById(R.id.photo_check);
            view.setTag(this);
        }
    }

    /**
     * Callback to the host: onSelectionChanged after each add or remove, and onCameraClick when
     * the first cell is tapped while the camera entry is shown.
     */
    public interface OnSelectionListener {

        void onSelectionChanged(List<Image> selectedImages);

        void onCameraClick();
    }

    private LayoutInflater inflater;

    private Context context;

    // 文件夹列表
    private ArrayList<Folder> folders;

    private ArrayList<Image> images;

    // 相机入口视图
    private View cameraView;

    private GridView gridView;

    private OnSelectionListener listener;

    private Bitmap placeholder;

    private boolean flagL, flagM = false;
}
