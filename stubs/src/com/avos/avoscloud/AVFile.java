// Stands in for LeanCloud's AVFile (com.avos.avoscloud, not served). There is no file server in
// this build: an AVFile names a local file, and its url is that file's file:// address, which every
// client of the in-memory IM (all in one process) can read.
package com.avos.avoscloud;

import java.io.File;
import java.io.FileNotFoundException;

public class AVFile {

    private final File file;

    private AVFile(File file) {
        this.file = file;
    }

    /**
     * The name is only a label for an upload, which this build does not do. Throws
     * FileNotFoundException when no file is at path.
     */
    public static AVFile withAbsoluteLocalPath(String name, String path) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return new AVFile(file);
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public String getUrl() {
        return "file://" + file.getAbsolutePath();
    }
}
