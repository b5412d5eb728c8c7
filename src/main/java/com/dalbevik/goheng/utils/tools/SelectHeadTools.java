/*
 * Starts the system screens for picking an avatar: a dialog sends the caller to the camera, which
 * writes into the given Uri, or to the image picker, and startPhotoZoom hands an image to a square
 * crop whose output is /go/small.jpg under external storage. Each step goes through the caller's
 * startActivityForResult with one of the three request codes, so all results come back to that
 * activity's onActivityResult, to be told apart by code.
 */
package com.dalbevik.goheng.utils.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;

/**
 * 选择头像：拍照(请求码 1)、相册(请求码 2)，裁剪(请求码 3，结果写入 /go/small.jpg)
 */
public class SelectHeadTools {
    /**
     * Public so the calling activity can match the request code of each result it receives.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * 弹出拍照/相册选择，拍照结果存入 photoUri
     */
    public static void openDialog(final Activity activity, final Uri photoUri) {
        new AlertDialog.Builder(activity)
                .setTitle("选择头像")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 is the camera, every other
                        // index the album.
                        if (which == 0) {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera writes the full image to photoUri, and
                            // the result Intent may carry no data, so the picture is read from
                            // that Uri.
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            activity.startActivityForResult(camera, REQUEST_CAMERA);
                        } else {
                            Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            album.setType("image/*");
                            activity.startActivityForResult(album, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 把 uri 的图片裁剪成 size x size 的正方形
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int size) {
        Uri output;
        try {
            // The output path is fixed, so each crop overwrites the previous small.jpg.
            output = FileTools.getUriByFileDirAndFileName("/go", "small.jpg");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "存储不可用，无法裁剪图片", Toast.LENGTH_SHORT).show();
            // Without a writable output no crop is started, and the caller never gets a
            // REQUEST_CROP result.
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect and equal outputX and outputY give the square; e.g. size 200 yields a 200 x
        // 200 image.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        // return-data false keeps the bitmap out of the result Intent, so the cropped image is
        // read from the output file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
