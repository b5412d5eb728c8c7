/*
 * Reads a barcode from an image and returns its text to the caller as the activity result. The
 * image Uri comes from the launching Intent's data or, if there is none, from a picker started
 * with ACTION_GET_CONTENT; both paths end in decodeAndFinish. That method loads the bitmap, runs
 * the static decode and finishes with RESULT_OK and the text under Constant.DECODED_CONTENT_KEY,
 * or with RESULT_CANCELED and a toast. decode uses ZXing's MultiFormatReader, so it is not limited
 * to QR codes.
 */
package com.dalbevik.goheng.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dalbevik.goheng.common.Constant;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描：解析图片中的二维码，内容以 Constant.DECODED_CONTENT_KEY 返回给调用页面。
 * 图片由 Intent 的 data（图片 Uri）传入；没有时从相册选取。
 */
public class CaptureActivity extends Activity {

    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            decodeAndFinish(uri);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_CODE_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled picker or a result without a Uri, ends with
        // RESULT_CANCELED and no toast.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void decodeAndFinish(Uri uri) {
        String content = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot read as an image, which leaves content
            // null and leads to the toast below.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                content = decode(bitmap);
            }
        } catch (IOException e) {
            // A read failure also ends in the "no code found" branch below, since content stays
            // null.
            e.printStackTrace();
        }
        if (content == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra(Constant.DECODED_CONTENT_KEY, content);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 解析图片中的二维码，没有时返回 null
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; e.g. a 1000 x 800 image needs an array of 800000 entries.
        int[] pixels = new int[width * height];
        // A stride equal to width packs the rows with no gap, as RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The character set is used when the code holds raw bytes; TRY_HARDER spends more time
        // searching for a code.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
            // tries each format it supports; getText returns the payload.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            // Not found, checksum and format failures are all ReaderException, so each one maps to
            // null.
            return null;
        }
    }
}
