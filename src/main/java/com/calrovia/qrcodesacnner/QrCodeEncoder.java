/*
 * Turns text into a QR code bitmap with zxing, and finds a barcode in an image file or bitmap.
 * Every path returns null instead of throwing: empty input, an unreadable file, and encode or
 * decode failures all end in null.
 */
package com.calrovia.qrcodesacnner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成与图片二维码解析（zxing）
 */
public class QrCodeEncoder {

    /**
     * 生成二维码的默认边长（像素）
     */
    public static final int DEFAULT_SIZE = 400;

    /**
     * Only static helpers, so no instances are made.
     */
    private QrCodeEncoder() {
    }

    /**
     * 生成二维码图片；内容为空或生成失败时返回 null
     */
    public static Bitmap encode(String content) {
        return createQrCode(content, DEFAULT_SIZE);
    }

    public static Bitmap createQrCode(String content) {
        return createQrCode(content, DEFAULT_SIZE);
    }

    /**
     * The pixel size is requested for both width and height, and the result is square.
     */
    public static Bitmap createQrCode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of one module, so the quiet zone around the code is thin.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // One ARGB int per module pixel, e.g. 400 × 400 gives 160,000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become black and all others white, row by row.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析图片文件中的二维码；没有找到二维码时返回 null
     */
    public static Result decode(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        // BitmapFactory returns null for a file it cannot decode, which is passed on as null.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        return decode(bitmap);
    }

    public static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER spends more time searching the image in return for finding more codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // MultiFormatReader tries every format, so non-QR barcodes can also be returned.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
