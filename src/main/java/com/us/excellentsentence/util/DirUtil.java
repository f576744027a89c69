package com.us.excellentsentence.util;

import android.os.Environment;

import java.io.File;

public class DirUtil {

    /**
     * That folder under external storage, made when missing.
     */
    public static String getStoragePath(String sub) {
        File dir = new File(Environment.getExternalStorageDirectory(), sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
