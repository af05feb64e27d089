package com.telnotix.utils;

import java.io.File;

/**
 * File clean-up for the cache settings.
 */
public class FileUtils {

    /**
     * Deletes everything inside the folder at path, and the folder itself when deleteThisPath is
     * true. A path that is a file is deleted; a missing path is left alone.
     */
    public static void deleteFolder(String path, boolean deleteThisPath) {
        deleteTree(new File(path), deleteThisPath);
    }

    private static void deleteTree(File file, boolean deleteSelf) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child, true);
            }
        }
        if (deleteSelf || file.isFile()) {
            file.delete();
        }
    }
}
