/*
 * Glide module that sizes the memory cache and bitmap pool at 1.2 times what MemorySizeCalculator
 * suggests and prefers RGB_565 decoding. It keeps the disk cache in a glidecache folder under
 * external storage, capped at 100 * 1024 * 1024 bytes, and uses a three-thread resize executor.
 * Glide calls applyOptions while it builds its instance; registerComponents adds nothing.
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class GlideImageLoaderModule implements GlideModule {
    /**
     * Built once, when the class loads, from the external storage root followed by the folder name
     * and a trailing slash.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/glidecache/";

    /**
     * Creates the folder and any missing parents if it is absent; a false result from mkdirs is
     * ignored, and exceptions are printed and swallowed.
     */
    public static void createDir(String dir_path) {
        try {
            File dir = new File(dir_path);
            if (dir.exists() == false) {
                dir.mkdirs();//创建文件夹
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        createDir(CACHE_DIR);

        // 获得系统分配给的应用的内存
        MemorySizeCalculator calc = new MemorySizeCalculator(context);
        int maxMemory = calc.getMemoryCacheSize();
        int maxBitmapSize = calc.getBitmapPoolSize();
        // 给LruMemoryCache分配*1.2倍内存
        int MemoryCacheSize = (int) (maxMemory * 1.2);
        // 给BitmapPool分配*1.2倍的内存
        int BitmapPoolSize = (int) (maxBitmapSize * 1.2);

        Log.d("GlideImageLoaderModule", "MemoryCacheSize=" + MemoryCacheSize);
        Log.d("GlideImageLoaderModule", "BitmapPoolSize=" + BitmapPoolSize);

        // 设置自定义内存大小
        builder.setMemoryCache(new LruResourceCache(MemoryCacheSize));
        // 设置自定义内存大小
        builder.setBitmapPool(new LruBitmapPool(BitmapPoolSize));

        // 设置Bitmap格式为RGB_565
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

        // 磁盘缓存使用外部存储的 glidecache 目录
        builder.setDiskCache(new DiskCache.Factory() {

            @Override
            public DiskCache build() {
                // Checks the folder again when Glide builds the disk cache, in case it was removed
                // after applyOptions ran.
                File file = new File(CACHE_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return DiskLruCacheWrapper.get(file, 100 * 1024 * 1024);
            }
        });

        builder.setResizeService(new FifoPriorityThreadPoolExecutor(3));

    }
}
