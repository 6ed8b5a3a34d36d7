/*
 * Shows an image message sized to the screen. bindContent sets the bubble orientation by direction
 * and loads a thumbnail file, else the full local file scaled down, else a white placeholder sized
 * from the message's stored dimensions. When no thumbnail file exists and the message status is
 * SUCCESS, it starts a download whose callback rebinds the holder on the main thread. Status hooks
 * show the holder's own progress bar only while sending. A tap collects every image message in the
 * adapter into a list and opens the image viewer at the tapped one. Display sizes come from
 * computeSize, bounded by getMinImageSize and getMaxImageSize.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSImageMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSLsImageMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSTxImageMessage;
import com.calrovia.lsdoctor.ui.activity.chat.ChatImageShowActivity;
import com.calrovia.lsdoctor.ui.activity.chat.bean.ImageMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;
import com.calrovia.lsdoctor.ui.widget.ChatImageView;
import com.calrovia.util.display.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageItemHolder extends MessageHolder {
    /**
     * Null on the first bind while the status hooks run, because setupStatus runs before
     * bindContent looks the bar up; the hooks therefore check or fetch it themselves.
     */
    private ProgressBar imageProgressBar;
    private ChatImageView imageView;
    private Context holderContext;

    public ImageItemHolder(ChatMessageAdapter adapter, Context context, View itemView, LSMessage message) {
        super(context, adapter, itemView, message);
        holderContext = context;
    }


    /**
     * LAYOUT，资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_image;
    }

    /**
     * 设置消息体内容区域内容。由子类实现
     */
    @Override
    protected void bindContent() {
        imageView = (ChatImageView) itemView.findViewById(R.id.image);
        imageProgressBar = (ProgressBar) itemView.findViewById(R.id.image_progress);

        // Sent and received messages pass different orientation values to the image view.
        if (!isReceived()) {
            imageView.setOrientation(1);
        } else {
            imageView.setOrientation(2);
        }
        loadImage(imageView);
    }

    /**
     * Both message classes take the same path-based load; a message of neither class leaves the
     * image view unchanged.
     */
    private void loadImage(ChatImageView imageView) {
        if (message instanceof LSTxImageMessage) {
            loadTxImage(imageView);
        } else if (message instanceof LSLsImageMessage) {
            loadLsImage(imageView);
        }
    }

    private void loadTxImage(ChatImageView imageView) {
        loadImageWithPaths(imageView,
                ((LSImageMessage) message).getLocalPath(),
                ((LSImageMessage) message).getThumbPath());
    }

    private void loadLsImage(ChatImageView imageView) {
        loadImageWithPaths(imageView,
                ((LSImageMessage) message).getLocalPath(),
                ((LSImageMessage) message).getThumbPath());
    }

    private void loadImageWithPaths(ChatImageView imageView, String localPath, String thumbPath) {
        // A thumbnail file is shown unscaled; failing that, a full local file is scaled before
        // display; with neither, the placeholder is sized from the message's width and height.
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
            loadFile(imageView, thumbPath, false);
        } else {
            // Only messages with SUCCESS status request the download below; others keep showing
            // the local file or placeholder.
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                loadFile(imageView, localPath, true);
            } else {
                loadFile(imageView, null, false);
            }

            // 没有缩略图时下载图片，完成后重新绑定
            if (message.getMessageStatus() == ChatEnums.MessageStatus.SUCCESS) {
                ((LSImageMessage) message).download(new ImageSendListener(this));
            }
        }
    }


    @Override
    protected void onContentClick() {
        LSImageMessage message = (LSImageMessage) this.message;
        ArrayList<ImageMessage> messages = new ArrayList<ImageMessage>();

        List<LSMessage> mImages = adapter.getMessages();

        // position counts the image messages before the first one whose id or remote URL matches
        // the tapped message. Example: images A, B, C with B tapped give position 1, since A
        // increments it and the match on B stops further counting.
        int position = 0;
        // Once set it stays true, so every later image is still added to the list but no longer
        // counted.
        boolean isDismiss = false;
        for (int i = 0; i < mImages.size(); i++) {
            LSMessage m = mImages.get(i);
            if (m.getMessageType() == ChatEnums.MessageType.IMAGE) {
                LSImageMessage im = (LSImageMessage) m;
                messages.add(new ImageMessage(im));
                if (message.getMsgId() != null && message.getMsgId().equals(im.getMsgId())) {
                    isDismiss = true;
                }
                if (message.getRemoteUrl() != null && message.getRemoteUrl().equals(im.getRemoteUrl())) {
                    isDismiss = true;
                }
                if (!isDismiss) {
                    position++;
                }
            }
        }
        ChatImageShowActivity.start(holderContext, messages, position);
    }

    @Override
    protected void onNormal() {
        super.onNormal();
        if (imageProgressBar != null) {
            imageProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSendFailed() {
        super.onSendFailed();
        if (imageProgressBar != null) {
            imageProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSending() {
        super.onSending();
        // Looked up here because on the first bind this hook runs before bindContent has found the
        // bar.
        if (null == imageProgressBar) {
            imageProgressBar = (ProgressBar) itemView.findViewById(R.id.image_progress);
        }
        imageProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 载入文件
     */
    private void loadFile(ImageView imageView, String file, boolean scale) {
        // A null file means nothing local to show: the view is sized from the message's stored
        // width and height and filled with white.
        if (file != null) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file);

            // For scaled loads the bounds are read again with inJustDecodeBounds and the bitmap is
            // resized so its shorter side becomes 198 px with the aspect kept: a 990 x 1980 file
            // gives a ratio of 5 and a 198 x 396 bitmap; smaller files are enlarged the same way.
            if (scale && bitmap != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(file, options);
                float width = options.outWidth;
                float height = options.outHeight;

                float scaleRatio = 198;
                scaleRatio = Math.min(width, height) / scaleRatio;

                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / scaleRatio), (int) (height / scaleRatio), true);
            }

            // When decoding yields null the view is left as it was.
            if (bitmap != null) {
                fitToBitmap(imageView, bitmap);
                imageView.setImageBitmap(bitmap);
            }
        } else {
            fitToSize(imageView, (int) ((LSImageMessage) message).getWidth(), (int) ((LSImageMessage) message).getHeight(), getMinImageSize(), getMaxImageSize());
            imageView.setImageResource(R.color.white);
        }
    }

    /**
     * 调整大小适应位图
     */
    private void fitToBitmap(ImageView imageView, Bitmap bitmap) {
        // Dimensions are doubled before clamping, so a 50 x 100 bitmap becomes computeSize(100,
        // 200, max, min); with max 300 and min 150 that gives 150 x 300.
        Size size = computeSize(bitmap.getWidth() * 2, bitmap.getHeight() * 2, getMaxImageSize(), getMinImageSize());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size.width;
        layoutParams.height = size.height;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 调整大小适应大小
     */
    private void fitToSize(ImageView imageView, float width, float height, int minSize, int maxSize) {
        // A zero width or height leaves the layout params as they are.
        if (width != 0 && height != 0) {
            Size size = computeSize(width * 2, height * 2, getMaxImageSize(), getMinImageSize());
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = size.width;
            layoutParams.height = size.height;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 最大显示尺寸：屏幕宽度的2/7
     */
    public int getMaxImageSize() {
        // Example: a 1080 px wide screen gives (int) 308.57, that is 308.
        return (int) (0.2857142857142857 * ScreenUtils.getScreenSize(holderContext).x);
    }

    /**
     * 最小显示尺寸：屏幕宽度的1/7
     */
    public int getMinImageSize() {
        // Example: a 1080 px wide screen gives (int) 154.29, that is 154.
        return (int) (0.14285714285714285 * ScreenUtils.getScreenSize(holderContext).x);
    }

    /**
     * 计算显示大小
     */
    public Size computeSize(float width, float height, float maxSize, float minSize) {
        Size size;
        // widthFixed 0 records that the sides were swapped so newWidth holds the shorter one; the
        // result is swapped back at the end.
        int widthFixed = 1;
        float newWidth, newHeight;

        // Non-positive input yields a minSize square.
        if (width <= 0 || height <= 0) {
            size = new Size((int) minSize, (int) minSize);
        } else {
            if (height < width) {
                newWidth = height;
                newHeight = width;
                widthFixed = 0;
            } else {
                newWidth = width;
                newHeight = height;
            }

            // Shorter side too small: widen it to minSize and scale the longer side by the same
            // factor, capped at maxSize, so the aspect ratio changes when the cap is hit.
            if (newWidth < minSize) {
                if (newHeight * (minSize / newWidth) > maxSize) {
                    newHeight = maxSize;
                } else {
                    newHeight = newHeight * (minSize / newWidth);
                }
                newWidth = minSize;
            } else if (newHeight > maxSize) {
                // Longer side too large: shrink both by maxSize / newHeight, but never let the
                // shorter side fall below minSize. Example: 800 x 400 with max 300 and min 150 is
                // swapped to 400 x 800, shrinks by 0.375 to 150 x 300 and is returned as 300 x
                // 150.
                float shrink = maxSize / newHeight;
                if (newWidth * shrink < minSize) {
                    newHeight = maxSize;
                    newWidth = minSize;
                } else {
                    newHeight = maxSize;
                    newWidth = newWidth * shrink;
                }
            }

            if (widthFixed == 0) {
                size = new Size((int) newHeight, (int) newWidth);
            } else {
                size = new Size((int) newWidth, (int) newHeight);
            }
        }
        return size;
    }

    /**
     * 用于控制图片大小
     */
    class Size {
        public int width = 0;

        public int height = 0;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }


}
