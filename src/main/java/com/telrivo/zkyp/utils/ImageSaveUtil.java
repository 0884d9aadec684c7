package com.telrivo.zkyp.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a picture and saves it into the device album.
 */
public class ImageSaveUtil {

    /**
     * The picture at the address, or null when it cannot be fetched or decoded. Blocks, so it is
     * called off the main thread.
     */
    public static Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            LogUili.getInstance().e("returnBitMap failed: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Adds the picture to the album through MediaStore and returns its content URI as text, or
     * null when nothing was saved. With recycle set the bitmap is recycled afterwards.
     */
    public static String saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        String type = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpeg" : "webp";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + ("jpeg".equals(type) ? "jpg" : type));
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + type);
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out != null && bitmap.compress(format, quality, out)) {
                    return uri.toString();
                }
            }
            resolver.delete(uri, null, null);
            return null;
        } catch (IOException | RuntimeException e) {
            LogUili.getInstance().e("saveAlbum failed: " + e.getMessage());
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
