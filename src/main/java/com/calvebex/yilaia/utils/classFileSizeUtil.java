package com.calvebex.yilaia.utils;

import java.io.File;

public class classFileSizeUtil {

    /**
     * Size of a file, or of all files under a folder, in the unit sizeType names: 1 B, 2 KB, 3 MB,
     * 4 GB.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return size(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
