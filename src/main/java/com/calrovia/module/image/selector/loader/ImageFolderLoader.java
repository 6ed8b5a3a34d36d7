/*
 * Queries the external image store through the activity's LoaderManager; the constructor starts
 * loader 0, which returns all images with the most recently modified first. Each finished cursor
 * becomes a list of Image objects. On the first pass the images are also grouped into folders by
 * parent directory, and later passes refresh only the all-images list. finishLoading then drops
 * empty folders, puts an all-images folder at index 0 and hands the list to the callback.
 */
package com.calrovia.module.image.selector.loader;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.util.Logger;
import com.calrovia.module.image.selector.bean.Folder;
import com.calrovia.module.image.selector.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹描述加载器
 */
public class ImageFolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private FolderLoadCallback callback;
    private Context context;
    private boolean foldersBuilt = false;

    private List<Folder> folders = new ArrayList<>();
    private List<Image> allImages = new ArrayList<>();
    /**
     * Column order matters: the code reads path, name, date and size as indexes 0 to 3, and index
     * 2 is also the sort column.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };

    public ImageFolderLoader(Activity activity, FolderLoadCallback callback) {
        this.context = activity;
        this.callback = callback;
        LoaderManager loaderManager = activity.getLoaderManager();
        loaderManager.restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        // Id 0 loads every image and id 1 filters by path; any other id returns null.
        if(id == 0){
            cursorLoader = new CursorLoader(
                    context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    projection[2] + " DESC");
        } else if(id == 1){
            // Id 1 needs non-null args holding a path. A path of /sdcard/DCIM becomes the argument
            // %/sdcard/DCIM%, which matches any image whose file path contains it.
            String path = args.getString("path");
            // 路径作为参数传入，避免拼接到查询语句中
            cursorLoader = new CursorLoader(
                    context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    projection[0] + " like ?",
                    new String[]{"%" + path + "%"},
                    projection[2] + " DESC");
        }

        return cursorLoader;
    }

    /**
     * 解析Cursor的内容
     * @param loader
     * @param data
     */
    public void parseCursor(Loader<Cursor> loader, Cursor data) {
        Logger.log("image onLoadFinished");
        // A null or empty cursor leaves folders and allImages unchanged and never reaches the
        // callback.
        if (data != null && data.getCount() > 0) {
            List<Image> images = new ArrayList<>();
            // The list is cleared, not replaced, so finishLoading's identity check can still
            // recognise the all-images folder from the previous load.
            allImages.clear();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                long size = data.getLong(data.getColumnIndexOrThrow(projection[3]));

                Image item = new Image(path, name, dateTime, size);
                images.add(item);
                // allImages is cleared before each load, so it holds only the latest result.
                allImages.add(item);
                if (!foldersBuilt) {
                    // 如果没有构建文件夹，则需要进行构建
                    File imageFile = new File(path);
                    // The parent directory's name and absolute path identify the folder. The first
                    // image seen for it, which is the newest given the sort order, becomes its
                    // cover.
                    File folderFile = imageFile.getParentFile();
                    Folder folder = new Folder();
                    folder.setName(folderFile.getName());
                    folder.setPath(folderFile.getAbsolutePath());
                    folder.setCover(item);
                    // contains and indexOf depend on Folder's equals. A match means the directory
                    // was already seen, so the image is added to that folder's list.
                    if (!folders.contains(folder)) {
                        List<Image> imageList = new ArrayList<>();
                        imageList.add(item);
                        folder.setImages(imageList);
                        folders.add(folder);
                    } else {
                        Folder f = folders.get(folders.indexOf(folder));
                        f.getImages().add(item);
                    }
                }
            } while (data.moveToNext());

            // Set after the loop so that a reload refills allImages only and leaves the existing
            // folder lists unchanged.
            foldersBuilt = true;
            finishLoading();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        parseCursor(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void finishLoading() {
        if (callback != null) {
            // 清除空文件夹
            List<Folder> unused = new ArrayList<>();
            for (Folder f : folders) {
                if (f.getImages().size() == 0) {
                    unused.add(f);
                }
            }
            for (Folder f : unused) {
                folders.remove(f);
            }
            // Removes the all-images folder left at index 0 by an earlier load, found by list
            // identity, before a fresh one is inserted.
            if (!folders.isEmpty() && folders.get(0).getImages() == allImages) {
                folders.remove(0);
            }
            // When images exist, index 0 becomes the all-images folder, named from a string
            // resource and covered by the first, newest image.
            if (allImages != null && allImages.size() > 0) {
                Folder defaultFolder = new Folder();
                defaultFolder.setName(context.getString(R.string.image_selector_all_image));
                defaultFolder.setCover(allImages.get(0));
                defaultFolder.setImages(allImages);
                folders.add(0, defaultFolder);
            }

            callback.onFoldersLoaded(folders);
        }
    }

    /**
     * 加载完成的回调
     */
    public static interface FolderLoadCallback {
        void onFoldersLoaded(List<Folder> folders);
    }
}
