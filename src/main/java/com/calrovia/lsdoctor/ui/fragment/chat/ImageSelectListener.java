/*
 * Sends each image chosen in the multi-select picker as its own image message, in list order,
 * passing along each image's raw flag. An empty list sends nothing.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import com.calrovia.module.image.selector.ImageSelector;
import com.calrovia.module.image.selector.bean.Image;

import java.io.File;
import java.util.ArrayList;

//图片选择，多选
class ImageSelectListener implements ImageSelector.ImageSelectListener {

    final ChatBaseFragment fragment;
    ImageSelectListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesSelected(ArrayList<Image> images) {
        for (Image image : images) {
            fragment.sendImageMessage(new File(image.getPath()), image.isRaw());
        }
    }
}
