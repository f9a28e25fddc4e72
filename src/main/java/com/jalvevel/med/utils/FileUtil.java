/*
 * Static java.io helpers for deleting a single file, emptying a directory, collecting every file
 * under a directory tree, and reporting a file's size in a chosen unit. Both directory walks
 * recurse through listFiles and stop quietly wherever it returns null, such as for a path that is
 * not a readable directory.
 */
package com.jalvevel.med.utils;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 外部存储根目录，以 "/" 结尾
     */
    public static final String SD_ROOT = Environment.getExternalStorageDirectory().getPath() + "/";

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    public static boolean deleteFile(File file) {
        // Only regular files are deleted; a directory or a missing path returns false.
        return file != null && file.isFile() && file.delete();
    }

    public static boolean deleteFileByPath(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    public static void deleteDirectoryContents(File dir) {
        // A null dir, or a path that cannot be listed, leaves nothing to do.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are emptied first, so the delete below can remove the now-empty
                // subdirectory.
                deleteDirectoryContents(file);
            }
            file.delete();
        }
    }

    /**
     * 目录下（含子目录）的所有文件
     */
    public static List<File> listAllFiles(String dirPath) {
        List<File> result = new ArrayList<>();
        // Only files are collected, never directories; the list is empty when nothing can be
        // listed.
        collectFiles(new File(dirPath), result);
        return result;
    }

    private static void collectFiles(File dir, List<File> result) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, result);
            } else {
                result.add(file);
            }
        }
    }

    /**
     * 文件大小，sizeType：1 B，2 KB，3 MB，4 GB；保留两位小数
     */
    public static double getFileSize(String path, int sizeType) {
        File file = new File(path);
        // A missing path or a directory counts as 0 bytes.
        long size = file.isFile() ? file.length() : 0;
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / 1048576.0;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824.0;
                break;
            default:
                value = size;
                break;
        }
        // Rounds half up to two decimals. 1536 bytes as KB gives 1.5, and 1000 bytes as KB
        // (0.9765625) gives 0.98. Any other sizeType returns plain bytes.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
