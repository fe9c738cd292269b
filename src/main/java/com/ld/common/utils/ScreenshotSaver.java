/*
 * Saves a bitmap as an image on shared storage and returns a message with the saved location, or
 * an empty string on failure. saveScreenshot uses MediaStore on Android Q and later and a plain
 * file under external storage otherwise. Both save methods recycle the bitmap on every return
 * path, so callers must not use it afterwards.
 */
package com.ld.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.ld.common.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <ul>
 *   <li>{@link #saveScreenshot(Bitmap, String, Context)} —— 入口（分流 SDK）</li>
 *   <li>{@link #saveToMediaStore(Bitmap, String, Context)} —— Scoped Storage（Q+）</li>
 *   <li>{@link #saveToExternalFile(Bitmap, String, Context)} —— 传统外部存储（< Q）</li>
 * </ul>
 */
public class ScreenshotSaver {

    public static String saveToMediaStore(Bitmap bmp, String picName, Context context) {
        ContentValues values = new ContentValues();
        // The image goes into a pellevanScreenshot folder under DCIM. Setting IS_PENDING to 1
        // keeps the entry hidden from other apps while it is being written.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "pellevanScreenshot");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, picName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert means no entry was created. The bitmap is recycled here because this
        // return comes before the try, so its finally block does not run.
        if (uri == null) {
            bmp.recycle();
            return "";
        }
        OutputStream outputStream = null;

        try {
            // 输出流：将图片保存到指定uri目录下
            outputStream = contentResolver.openOutputStream(uri);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            boolean success = bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            if (!success) {
                // On this path the pending entry is deleted and "" is returned.
                throw new IOException("Failed to compress");
            }
            // 还原占用标志，更新文件
            values.clear();
            // Clearing IS_PENDING publishes the entry, and the null DATE_EXPIRES removes any
            // expiry set on the pending item.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            contentResolver.update(uri, values, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            // Any failure to open or write, including the rethrown compress failure, deletes the
            // pending entry so no partial image is left.
            contentResolver.delete(uri, null, null);
            return "";
        } finally {
            bmp.recycle();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // On success the message is the string resource followed by the entry's content URI and
        // the file name.
        return context.getString(R.string.screen_shot_save) + " " + uri.toString() + "/" + picName;
    }

    public static String saveScreenshot(Bitmap bmp, String picName, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveToMediaStore(bmp, picName, context);
        } else {
            return saveToExternalFile(bmp, picName, context);
        }
    }

    public static String saveToExternalFile(Bitmap bmp, String picName, Context context) {
        // If the folder cannot be created, opening the file below throws FileNotFoundException,
        // and the method returns "".
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(storePath, "pellevanScreenshot");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, picName);
        FileOutputStream outputStream = null;

        try {
            // Writes JPEG at quality 100 whatever extension picName has. The media scanner
            // broadcast then lets the gallery index the new file.
            outputStream = new FileOutputStream(file);
            // 文件写入磁盘
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            // 发送广播，通知刷新图库的显示
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

            return context.getString(R.string.screen_shot_save) + " " + appDir.getAbsolutePath() + "/" + picName;

        } catch (FileNotFoundException e) {
            // Both exception branches fall through to the final empty-string return after the
            // finally block closes the stream.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bmp.recycle();
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return "";
    }
}
