/*
 * Static helpers with no state. One reads the bundled collages.json asset into a UTF-8 string. The
 * other works out free external storage in whole megabytes from StatFs.
 */
package com.zalvovel.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * Returns the text of the bundled collage definitions, or null when the file can't be read.
     */
    public static String loadJSONFromAsset(Context context) {
        try {
            InputStream is = context.getAssets().open("collages.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers get null rather than an exception, so they must check before parsing.
            return null;
        }
    }

    /**
     * Free megabytes of external storage, where the videos are kept.
     */
    public static long CheckAvailableFreeMemory() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size gives bytes, and dividing by 1,048,576 rounds down to
        // megabytes. For example, 38,656 blocks of 4,096 bytes are 158,334,976 bytes, which is
        // exactly 151.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
    }
}
