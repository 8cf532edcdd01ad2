/*
 * Pulls the extension out of a path string.
 */
package com.pelbetra.huiaj.utils;

/**
 * 文件名相关
 */
public class FileUtil {

    /**
     * 扩展名，不含点；没有扩展名或路径为空时为 ""，如 "/a/b.png" 为 "png"
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is searched, so "/a.b/c" gives "" and "x.tar.gz" gives "gz".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
