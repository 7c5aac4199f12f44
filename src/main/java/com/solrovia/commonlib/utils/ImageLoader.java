/*
 * Singleton wrapper over Glide that loads a URL into an ImageView only on the main thread and only
 * with a context that is neither null nor a destroyed or finishing Activity. buildRequest sets the
 * size, placeholder, error image and no animation. buildRequestWithCache adds either source
 * caching with fitCenter or result caching with centerCrop. Each public method checks canLoad
 * first and does nothing when that check fails.
 */
package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;

public class ImageLoader {

    private ImageLoader() {
    }

    private DrawableTypeRequest<String> buildRequest(Context context, String url, int placeholder, int errResId, int width, int height) {

        DrawableTypeRequest<String> glideRequest = Glide.with(context).load(url);
        // The size is applied only when each side is positive or Integer.MIN_VALUE; the short load
        // passes 0 and 0, so no override is set, and 200 by 0 skips it as well.
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
            glideRequest.override(width, height);
        }
        glideRequest.dontAnimate();
        // Resource ids of 0 or below mean that no placeholder or error image is set.
        if (placeholder > 0) {
            glideRequest.placeholder(placeholder);
        }
        if (errResId > 0) {
            glideRequest.error(errResId);
        }

        return glideRequest;
    }

    private DrawableTypeRequest<String> buildRequestWithCache(Context context, String url, int placeholder, int errResId, int width, int height, boolean sourceCache) {

        DrawableTypeRequest<String> glideRequest = buildRequest(context, url, placeholder, errResId, width, height);
        // sourceCache chooses between the SOURCE and RESULT values of DiskCacheStrategy.
        if (sourceCache) {
            glideRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            glideRequest.fitCenter();
        } else {
            glideRequest.centerCrop();
            glideRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);
        }

        return glideRequest;
    }

    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private volatile static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Null counts as destroyed. An Activity counts as destroyed when isDestroyed is true (checked
     * only from API 17) or when it is finishing. Any other context, such as an application
     * context, is treated as alive.
     */
    private boolean isDestroyed(Context activity) {
        if (activity == null) {
            return true;
        }
        if (activity instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) activity).isDestroyed()) {
                    return true;
                }
            }
            return ((Activity) activity).isFinishing();
        }

        return false;
    }

    private boolean canLoad(Context context) {
        // Both Util.isOnMainThread() and a live context are required.
        return Util.isOnMainThread() && !isDestroyed(context);
    }

    public void clearMemoryCache(Context context) {
        if (canLoad(context)) {
            Glide.get(context).clearMemory();
        }
    }

    public void load(Context context, ImageView imageView, String url) {
        if (canLoad(context)) {
            buildRequest(context, url, 0, 0, 0, 0).into(imageView);
        }
    }

    public void load(Context context, ImageView imageView, String url, int placeholderId, int errorId, int width, int height, boolean sourceCache) {
        if (canLoad(context)) {
            buildRequestWithCache(context, url, placeholderId, errorId, width, height, sourceCache).into(imageView);
        }
    }

    /**
     * canLoad is checked here and again inside the eight-argument load; zero sizes and zero ids
     * mean no override, placeholder or error image.
     */
    public void load(Context context, ImageView imageView, String url, boolean sourceCache) {
        if (canLoad(context)) {
            load(context, imageView, url, 0, 0, 0, 0, sourceCache);
        }
    }
}
