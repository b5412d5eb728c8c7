/*
 * Checks whether external storage is mounted and builds a file Uri under the external storage
 * root, creating the directory and an empty file first when they do not exist.
 */
package com.dalbevik.goheng.utils.tools;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD 卡文件工具
 */
public class FileTools {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD 卡根目录下 fileDir 目录中的 fileName 文件（不存在则创建）的 Uri
     */
    public static Uri getUriByFileDirAndFileName(String fileDir, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), fileDir);
        // exists() is tested first because mkdirs() also returns false for a directory that is
        // already there; only a missing directory that cannot be made throws.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create dir " + dir);
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return Uri.fromFile(file);
    }
}
