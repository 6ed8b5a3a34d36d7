/*
 * Lets the user pick up to maxCount images, shown one folder at a time, and returns them to the
 * caller. ImageFolderLoader fills the shared folders list through onFoldersLoaded; the first
 * folder is then shown and any selection passed in is restored once. ImageGridAdapter reports
 * selection changes and camera taps back here, and each change refreshes the title count and the
 * finish and preview buttons. The activity finishes with RESULT_SELECTED in three ways: from the
 * title number, from a finished preview, or right after a photo is taken, which is added to the
 * current picks.
 */
package com.calrovia.module.image.selector.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.ImageLoaderManager;
import com.calrovia.module.image.selector.bean.Folder;
import com.calrovia.module.image.selector.bean.Image;
import com.calrovia.module.image.selector.loader.ImageFolderLoader;
import com.calrovia.module.image.selector.ui.adapter.FolderAdapter;
import com.calrovia.module.image.selector.ui.adapter.ImageGridAdapter;
import com.calrovia.module.image.selector.ui.view.controls.TitleBar;
import com.calrovia.module.image.selector.util.MediaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：按文件夹列出相册图片，最多选 maxCount 张（可带拍照入口），完成后以结果码 512 把
 * "image_list" 交回
 */
public class ImageSelectorActivity extends Activity implements ImageFolderLoader.FolderLoadCallback,
        ImageGridAdapter.OnSelectionListener {

    /** 选择完成的结果码，ImageSelector.handleResult 只认这个 */
    public static final int RESULT_SELECTED = 512;
    /**
     * Key of the picked-image list in the result; PreviewActivity uses the same key for its own
     * result, so both results are read alike.
     */
    public static final String EXTRA_RESULT = "image_list";
    static final String EXTRA_SELECTED = "selected_images";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * Request codes that let onActivityResult tell a returning camera app from a returning
     * preview.
     */
    static final int REQUEST_CAMERA = 100;
    static final int REQUEST_PREVIEW = 101;
    /**
     * Bundle key for cameraPath, so the photo path survives if this activity is recreated while
     * the camera app is in front.
     */
    static final String STATE_CAMERA_PATH = "camera_path";

    GridView imageGrid;
    ImageGridAdapter imageAdapter;
    /** 文件夹列表面板，显隐时做动画 */
    View animatedView;
    boolean isAnimating = false;

    TitleBar titleBar;
    TextView folderText;
    TextView previewText;
    FolderAdapter folderAdapter;

    /**
     * Both lists are handed to the adapters by reference, so they are only ever cleared and
     * refilled in place, never reassigned; images holds the folder now on screen.
     */
    final ArrayList<Folder> folders = new ArrayList<>();
    final ArrayList<Image> images = new ArrayList<>();
    /**
     * The selection passed in by the caller, applied once after the first folder load and then set
     * to null so later loads do not undo the user's changes.
     */
    ArrayList<Image> initialSelection;
    int maxCount;
    String cameraPath;

    public static Intent createIntent(Activity activity, ArrayList<Image> selectedImages, int maxCount, boolean showCamera) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, selectedImages);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_activity);
        // Nine is the limit when the caller gives none.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
        initialSelection = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        boolean showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);

        titleBar = new TitleBar(this);
        titleBar.setTitle(R.string.image_selector_title);
        // Shows 0 of maxCount until the folders and any earlier selection arrive.
        titleBar.showFinishProgress(0, maxCount);
        titleBar.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection(imageAdapter.getSelectedImages());
            }
        });

        imageGrid = (GridView) findViewById(R.id.grid_image);
        // The adapter shares folders and images with this activity and calls back into it for
        // selection changes and camera taps.
        imageAdapter = new ImageGridAdapter(this, folders, images, imageGrid, maxCount, showCamera, this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthListener(this));

        animatedView = findViewById(R.id.layout_folder);
        // Starts hidden, which is what the folderText toggle checks to decide between showing and
        // hiding.
        animatedView.setVisibility(View.INVISIBLE);
        animatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFolders();
            }
        });
        ListView folderList = (ListView) findViewById(R.id.list_folder);
        folderAdapter = new FolderAdapter(this, folders);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches the grid to the tapped folder before sliding the panel away.
                showFolder(position);
                hideFolders();
            }
        });

        folderText = (TextView) findViewById(R.id.tv_folder);
        folderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animatedView.getVisibility() == View.VISIBLE) {
                    hideFolders();
                } else {
                    showFolders();
                }
            }
        });
        previewText = (TextView) findViewById(R.id.tv_preview);
        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imageAdapter.getSelectedImages().isEmpty()) {
                    startActivityForResult(PreviewActivity.createIntent(ImageSelectorActivity.this,
                            imageAdapter.getSelectedImages(), maxCount), REQUEST_PREVIEW);
                }
            }
        });
        // With nothing picked yet, this disables the finish and preview buttons.
        updateSelectionViews(imageAdapter.getSelectedImages());

        // The loader reports back through onFoldersLoaded; no reference to it is kept here.
        new ImageFolderLoader(this, this);
    }

    @Override
    public void onFoldersLoaded(List<Folder> loaded) {
        // The loader may hand back the very list passed to it; clearing that list first would
        // empty it before addAll, so the copy is skipped in that case.
        if (loaded != folders) {
            folders.clear();
            folders.addAll(loaded);
        }
        folderAdapter.notifyDataSetChanged();
        // showFolder indexes the list, so an empty result leaves the grid as it was.
        if (!folders.isEmpty()) {
            showFolder(0);
        }
        if (initialSelection != null) {
            imageAdapter.restoreSelection(initialSelection);
            initialSelection = null;
            updateSelectionViews(imageAdapter.getSelectedImages());
        }
    }

    /**
     * 显示第 position 个文件夹的图片；0 是“所有图片”
     */
    void showFolder(int position) {
        // Position must be a valid index into folders; the grid content is replaced, not merged.
        Folder folder = folders.get(position);
        images.clear();
        images.addAll(folder.getImages());
        imageAdapter.notifyDataSetChanged();
        folderAdapter.setSelectedPosition(position);
        folderText.setText(folder.getName());
    }

    void showFolders() {
        // Nothing starts while a hide animation is marked as running.
        if (isAnimating) {
            return;
        }
        animatedView.setVisibility(View.VISIBLE);
        // Slides the panel up from one panel height below its place into its place over 250 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
        animatedView.startAnimation(animation);
    }

    void hideFolders() {
        // Hides only a panel that is showing; isAnimating blocks both directions until it is
        // cleared again.
        if (isAnimating || animatedView.getVisibility() != View.VISIBLE) {
            return;
        }
        isAnimating = true;
        // Slides the panel down by its own height; HideAnimationListener receives the animation's
        // events.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(250);
        animation.setAnimationListener(new HideAnimationListener(this));
        animatedView.startAnimation(animation);
    }

    @Override
    public void onSelectionChanged(List<Image> selectedImages) {
        updateSelectionViews(selectedImages);
    }

    void updateSelectionViews(List<Image> selectedImages) {
        titleBar.showFinishProgress(selectedImages.size(), maxCount);
        // The finish and preview buttons are enabled only while at least one image is picked.
        titleBar.numberText.setEnabled(!selectedImages.isEmpty());
        previewText.setEnabled(!selectedImages.isEmpty());
    }

    /**
     * 拍照：照片存进相机目录，拍完即作为选择结果返回
     */
    @Override
    public void onCameraClick() {
        // When the loader adapter's canDisplay returns false, the camera is not opened.
        if (!ImageLoaderManager.getInstance().getAdapter().canDisplay(this)) {
            return;
        }
        File dir = new File(MediaUtil.getCameraDirectory());
        dir.mkdirs();
        // The file name is the current time in milliseconds plus ".jpg", and the path is stored
        // before the camera starts so onActivityResult can find the photo.
        cameraPath = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full photo to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
        try {
            // If no app can take the capture, the exception is printed and the selector stays
            // open.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo is used only when the camera reported success and a path is known.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            File file = new File(cameraPath);
            // The photo is taken only if the file really exists at the stored path.
            if (file.exists()) {
                MediaUtil.scanFile(this, cameraPath);
                // A new list is built so that adding the photo leaves the list returned by the
                // adapter unchanged.
                ArrayList<Image> selected = new ArrayList<>(imageAdapter.getSelectedImages());
                // lastModified is in milliseconds and is divided down to seconds, e.g. 1,234,567
                // ms becomes 1234.
                selected.add(new Image(cameraPath, file.getName(), file.lastModified() / 1000, file.length()));
                finishWithSelection(selected);
            }
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            // The preview returns the images still checked, whether the user pressed back or
            // finish.
            ArrayList<Image> previewed = data.getParcelableArrayListExtra(EXTRA_RESULT);
            if (previewed != null) {
                imageAdapter.restoreSelection(previewed);
                updateSelectionViews(imageAdapter.getSelectedImages());
                // RESULT_SELECTED means finish was pressed in the preview, so the selector closes
                // too.
                if (resultCode == RESULT_SELECTED) {
                    finishWithSelection(imageAdapter.getSelectedImages());
                }
            }
        }
    }

    void finishWithSelection(ArrayList<Image> selected) {
        // An empty selection never finishes, so the caller always gets at least one image.
        if (selected.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_SELECTED, data);
        finish();
    }
}
