/*
 * Measures and deletes files and directory trees. getFileSize adds file lengths, recursing into
 * subdirectories. deletePath picks deleteFile or deleteDirectory; deleteDirectory first empties
 * the tree through clearDirectory, which recurses into each subdirectory, and then removes the
 * directory itself. deleteFile and deleteDirectory catch exceptions and report them as false.
 */
package com.cytero.cookbook.navigation;

import java.io.File;

public class FileUtils {
    /**
     * 获取文件或目录的大小
     *
     * @param file
     */
    public static final long getFileSize(File file) {
        // Null gives 0. A missing path is not a file and its listFiles returns null, so it also
        // gives 0, as does a directory that cannot be listed.
        if (file == null) return 0;
        // 如果是文件则直接返回其大小
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] list = file.listFiles();
        if (list == null) return 0;
        for (File child : list) {
            // Directories add only the sizes of their contents. Example: a folder holding a
            // 10-byte file and a subfolder with a 5-byte file sums to 15.
            if (child.isDirectory()) total += getFileSize(child);
            else total += child.length();
        }
        return total;
    }

    public static boolean deletePath(String path) {
        File file = new File(path);
        // A path that does not exist counts as already deleted.
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) return deleteDirectory(path);
        else return deleteFile(path);
    }

    public static boolean deleteFile(String path) {
        try {
            File file = new File(path);
            if (!file.delete()) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean deleteDirectory(String path) {
        try {
            // clearDirectory's return value is ignored; success depends only on deleting the
            // emptied directory itself.
            clearDirectory(path);
            File file = new File(path);
            if (!file.delete()) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean clearDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isDirectory()) {
                boolean hasSubDir = false;
                String[] tempList = file.list();
                File temp = null;
                if (tempList != null) {
                    for (int i = 0; i < tempList.length; i++) {
                        if (path.endsWith(File.separator)) {
                            temp = new File(path + tempList[i]);
                        } else {
                            temp = new File(path + File.separator + tempList[i]);
                        }
                        if (temp.isFile()) {
                            // The result of each child delete is not checked; any child left
                            // behind makes the final delete of its parent return false.
                            temp.delete();
                        }
                        if (temp.isDirectory()) {
                            // Each subdirectory is emptied here and emptied again inside
                            // deleteDirectory before it is removed.
                            clearDirectory(path + "/" + tempList[i]);
                            deleteDirectory(path + "/" + tempList[i]);

                            hasSubDir = true;
                        }
                    }
                }
                // Reports whether any subdirectory was found, not whether the deletions succeeded.
                return hasSubDir;
            } else {
                return false;
            }

        }
    }
}
