// Stand-in for the RichText library (com.zzhoujay.richtext.RichText): initCacheDir, recycle, from
// and the builder below, as the detail and ingredient screens call them.
// It renders the HTML into a TextView with Html.fromHtml; each image is loaded on a background
// thread and the text is set again on the main thread when it arrives.
package com.zzhoujay.richtext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Bitmap> MEMORY_CACHE = new HashMap<>();
    /** The latest text put into each TextView; images of an older one are dropped. */
    private static final Map<TextView, Object> CURRENT = new WeakHashMap<>();
    private static File cacheDir;
    /** Raised by recycle, so that images of earlier texts are no longer put in. */
    private static volatile int generation;

    /** Images are cached on disk under the app's cache folder. */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    /** Drops the images kept in memory and any image still loading. */
    public static void recycle() {
        generation++;
        synchronized (MEMORY_CACHE) {
            MEMORY_CACHE.clear();
        }
    }

    /** The HTML to render. */
    public static RichTextConfigBuild from(String source) {
        return new RichTextConfigBuild(source);
    }

    public static class RichTextConfigBuild {

        private final String source;
        private ImageHolder.ScaleType scaleType;
        private CacheType cacheType;
        private boolean resetSize;
        private boolean noImage;
        // -1: the image's own size.
        private int width = -1;
        private int height = -1;
        private SimpleImageFixCallback callback;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /** Its only caller turns it off, so images keep the size they are given. */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            // The argument is ignored in this stub, so images are never scaled to fit the
            // TextView's width. In RichText, autoFix(true) does fit each image to the view's
            // width.
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** The fix callback gets onSizeReady with the loaded image's size. */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            this.resetSize = resetSize;
            return this;
        }

        /** Images are neither loaded nor shown. */
        public RichTextConfigBuild noImage(boolean noImage) {
            this.noImage = noImage;
            return this;
        }

        /** The room each image takes, in pixels. */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichTextConfigBuild fix(SimpleImageFixCallback callback) {
            this.callback = callback;
            return this;
        }

        public void into(TextView textView) {
            new Render(this, textView).start();
        }
    }

    private static class Render implements Html.ImageGetter {

        private final RichTextConfigBuild config;
        private final TextView textView;
        private final int startGeneration = generation;
        private final Map<String, ImageHolder> holders = new LinkedHashMap<>();
        private final Map<String, Drawable> drawables = new HashMap<>();

        Render(RichTextConfigBuild config, TextView textView) {
            this.config = config;
            this.textView = textView;
        }

        void start() {
            CURRENT.put(textView, this);
            show();
            if (config.noImage || holders.isEmpty()) {
                return;
            }
            final List<ImageHolder> toLoad = new ArrayList<>(holders.values());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final ImageHolder holder : toLoad) {
                        if (startGeneration != generation) {
                            return;
                        }
                        try {
                            final Bitmap bitmap = load(holder.source, config.cacheType == CacheType.all);
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    onLoaded(holder, bitmap);
                                }
                            });
                        } catch (final Exception e) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    onFailed(holder, e);
                                }
                            });
                        }
                    }
                }
            }, "RichText").start();
        }

        private void show() {
            textView.setText(Html.fromHtml(config.source, this, null));
        }

        @Override
        public Drawable getDrawable(String source) {
            if (config.noImage) {
                return empty(0, 0);
            }
            Drawable drawable = drawables.get(source);
            if (drawable != null) {
                return drawable;
            }
            ImageHolder holder = holders.get(source);
            if (holder == null) {
                holder = new ImageHolder(source, config.width, config.height);
                holders.put(source, holder);
            }
            // Keeps the image's room free while it loads.
            return empty(Math.max(holder.width, 0), Math.max(holder.height, 0));
        }

        private void onLoaded(ImageHolder holder, Bitmap bitmap) {
            if (startGeneration != generation || CURRENT.get(textView) != this) {
                return;
            }
            if (config.resetSize && config.callback != null) {
                config.callback.onSizeReady(holder, bitmap.getWidth(), bitmap.getHeight(), new ImageHolder.SizeHolder());
            }
            int width = holder.width >= 0 ? holder.width : bitmap.getWidth();
            int height = holder.height >= 0 ? holder.height : bitmap.getHeight();
            Resources res = textView.getResources();
            Drawable drawable = config.scaleType == ImageHolder.ScaleType.center_crop && width > 0 && height > 0
                    ? new BitmapDrawable(res, centerCrop(bitmap, width, height))
                    : new BitmapDrawable(res, bitmap);
            drawable.setBounds(0, 0, width, height);
            if (config.callback != null) {
                config.callback.onImageReady(holder, width, height);
            }
            drawables.put(holder.source, drawable);
            show();
        }

        private void onFailed(ImageHolder holder, Exception e) {
            if (startGeneration != generation || CURRENT.get(textView) != this) {
                return;
            }
            if (config.callback != null) {
                config.callback.onFailure(holder, e);
            }
            drawables.put(holder.source, empty(Math.max(holder.width, 0), Math.max(holder.height, 0)));
            show();
        }
    }

    private static Drawable empty(int width, int height) {
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /** The middle part of the bitmap with the proportions of width x height. */
    private static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float scale = Math.max(width / (float) bw, height / (float) bh);
        int cw = Math.max(1, Math.min(bw, Math.round(width / scale)));
        int ch = Math.max(1, Math.min(bh, Math.round(height / scale)));
        return Bitmap.createBitmap(bitmap, (bw - cw) / 2, (bh - ch) / 2, cw, ch);
    }

    private static Bitmap load(String source, boolean cache) throws IOException {
        if (cache) {
            synchronized (MEMORY_CACHE) {
                Bitmap bitmap = MEMORY_CACHE.get(source);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        File file = cache && cacheDir != null ? new File(cacheDir, Integer.toHexString(source.hashCode()) + "_" + source.length()) : null;
        byte[] bytes;
        if (file != null && file.isFile()) {
            bytes = read(new FileInputStream(file));
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + source);
                }
                bytes = read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
            if (file != null) {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        if (cache) {
            synchronized (MEMORY_CACHE) {
                MEMORY_CACHE.put(source, bitmap);
            }
        }
        return bitmap;
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
