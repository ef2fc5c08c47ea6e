package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import java.io.File;

public class FileUtils {
    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void removeFile(File file) {
        // Children are deleted first because delete fails on a folder that is not empty. listFiles
        // is null for a plain file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                removeFile(child);
            }
        }
        file.delete();
    }
}
