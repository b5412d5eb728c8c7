/*
 * Checks the camera permission and then either requests it or opens a photo picker. When the
 * permission is missing, it asks for it with request code 1000 and stops, so the picker does not
 * open in that call. When the permission is granted, it opens a picker limited to one photo, with
 * a camera option, and expects the result under request code 10000.
 */
package com.dalbevik.goheng.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 这个类主要用来申请权限
 * 1. 需要用到某个权限的时候必须先检查权限
 * 2. 如果无权限需要申请权限
 */

public class PermissionUtil {
    /**
     * 获取用户对应的权限
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(Activity context) {
        //如果没有权限，申请权限
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA}, 1000);
        } else {
            //已有相机权限，打开图片选择
            PhotoPickerIntent intent = new PhotoPickerIntent(context);
            intent.setPhotoCount(1);
            intent.setShowCamera(true);
            context.startActivityForResult(intent, 10000);
        }
    }
}
