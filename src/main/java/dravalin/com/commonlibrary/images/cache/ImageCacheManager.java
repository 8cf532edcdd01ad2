/*
 * Reports and clears Glide's image caches. The size is the recursive sum of file lengths under
 * Glide's photo cache folder, shown in 1024-based units. Clearing empties the memory cache on the
 * calling thread and the disk cache on a new thread.
 */
package dravalin.com.commonlibrary.images.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 图片缓存管理：Glide 磁盘缓存的大小与清理
 */
public class ImageCacheManager {

    private static ImageCacheManager instance;

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * 缓存大小，如 "0.0Byte"、"12.35KB"、"3.20MB"
     */
    public String getCacheSize(Context context) {
        return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 清除内存缓存，并在后台线程清除磁盘缓存
     */
    public void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        long size = 0;
        // A null folder, or one that cannot be listed, counts as 0 bytes.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) return 0;
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * Each unit is 1024 of the one below. For example, 12646 bytes gives 12.35KB, while below 1024
     * the raw double prints, as in 500.0Byte.
     */
    private String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
