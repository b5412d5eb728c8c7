package com.dalbevik.goheng.utils.imgload;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalbevik.goheng.R;

/**
 * 图片加载类
 */

public class ImgLoadUtil {

    public static void loadImgRes(Context context, @DrawableRes int imgResId, ImageView imageView) {
        // Uses def_studio as both the placeholder and the error image.
        loadImgRes(context, imgResId, imageView, R.drawable.def_studio, R.drawable.def_studio);
    }

    public static void loadImgRes(Context context, @DrawableRes int imgResId, ImageView imageView, int placeHolderImgResId, int errorResId) {
        // Boxing to Integer selects Glide's resource-id load rather than a string or URL load.
        Glide.with(context).load(Integer.valueOf(imgResId))
                .placeholder(placeHolderImgResId)
                .error(errorResId)
                .crossFade()
                .into(imageView);
    }

    /**
     * 普通加载图片
     *
     * @param context
     * @param ImagUrl   加载图片地址
     * @param imageView
     */
    public static void loadImg(Context context, String ImagUrl, ImageView imageView) {
        // Uses def_studio as both the placeholder and the error image.
        loadImg(context, ImagUrl, imageView, R.drawable.def_studio, R.drawable.def_studio);
    }

    /**
     * 普通加载图片
     *
     * @param context
     * @param ImagUrl   加载图片地址
     * @param imageView
     */
    public static void loadImg(Context context, String ImagUrl, ImageView imageView, int errorResId) {
        // The placeholder is always the launcher icon here. Only the error image comes from the
        // caller.
        Glide.with(context)
                .load(ImagUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(errorResId)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载图片，指定默认图片和加载失败的图片
     *
     * @param context
     * @param ImagUrl   加载图片地址
     * @param imageView
     * @param placeHolderImgResId 默认图片
     * @param errorResId          加载失败的图片
     */
    public static void loadImg(Context context, String ImagUrl, ImageView imageView, int placeHolderImgResId, int errorResId) {
        Glide.with(context).load(ImagUrl)
                .placeholder(placeHolderImgResId)
                .error(errorResId)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param ImagUrl    加载图片地址
     * @param imageView
     * @param radius 圆角半径
     */
    public static void loadRoundImg(Context context, String ImagUrl, ImageView imageView, int radius) {
        if (imageView == null) {
            Log.w("ww", "imageView 为空");
        }
        // radius is passed as the corner radius, and a new transformation is built on every
        // call.
        GlideRoundTransformation glideRoundTransformation = new GlideRoundTransformation(context, radius);
        // Rounded loads set no placeholder, no error image and no cross-fade.
        Glide.with(context).load(ImagUrl).transform(new BitmapTransformation[]{glideRoundTransformation}).into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param imageUrl  加载图片地址
     * @param imageView
     */
    public static void loadCircleImg(Context context, String imageUrl, ImageView imageView) {
        // def_header serves as both the placeholder and the error image, with no cross-fade.
        Glide.with(context)
                .load(imageUrl)
                .transform(new BitmapTransformation[]{new GlideCircleTransformation(context)})
                .placeholder(R.drawable.def_header)
                .error(R.drawable.def_header)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param imageUrl   加载图片地址
     * @param imageView
     * @param errorResId 加载失败图片
     */
    public static void loadCircleImg(Context context, String imageUrl, ImageView imageView, int errorResId) {
        // Sets only an error image, so no placeholder shows while loading.
        Glide.with(context)
                .load(imageUrl)
                .error(errorResId)
                .transform(new BitmapTransformation[]{new GlideCircleTransformation(context)})
                .into(imageView);
    }


    /**
     * 加载圆形图片
     *
     * @param context
     * @param imageUrl   加载图片地址
     * @param imageView
     * @param placeHolderImgResId 默认图片
     * @param errorResId 加载失败图片
     */
    public static void loadCircleImg(Context context, String imageUrl, ImageView imageView, int placeHolderImgResId, int errorResId) {
        // The caller chooses both images. Unlike plain loads, circle loads never cross-fade.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeHolderImgResId)
                .error(errorResId)
                .transform(new BitmapTransformation[]{new GlideCircleTransformation(context)})
                .into(imageView);
    }
}
