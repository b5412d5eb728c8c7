/*
 * Process-wide in-memory bitmap cache keyed by image address, plugged into Volley's image loader.
 * Its budget is an eighth of the VM's maximum memory, counted in bytes, and least recently used
 * bitmaps are evicted once the total goes over it.
 */
package com.dalbevik.goheng.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片内存缓存，全局一个，大小为可用内存的 1/8
 */
public class MyImageCache implements ImageLoader.ImageCache {
    /**
     * Created lazily by getMyImageCache and kept for the whole process.
     */
    private static MyImageCache myImageCache;
    private LruCache<String, Bitmap> lruCache;

    private MyImageCache() {
        // Example: with a 256 MB heap limit, the cache may hold about 32 MB of bitmaps.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        lruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bytes per row times rows gives the bitmap's pixel memory, in the same unit as
                // maxSize.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * Synchronised, so two threads calling at once cannot create two caches.
     */
    public static synchronized MyImageCache getMyImageCache() {
        if (myImageCache == null) {
            myImageCache = new MyImageCache();
        }
        return myImageCache;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return lruCache.get(url);
    }

    /**
     * LruCache rejects a null key or value with a NullPointerException.
     */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        lruCache.put(url, bitmap);
    }
}
