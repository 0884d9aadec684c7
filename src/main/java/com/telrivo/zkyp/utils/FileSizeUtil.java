package com.telrivo.zkyp.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;

public class FileSizeUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * The size of a file in bytes.
     */
    public static long getFileSize(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.length();
    }

    /**
     * A byte count as {number, unit} in the largest unit that keeps the number at 1 or more,
     * e.g. 1572864 gives {"1.50", "MB"}.
     */
    public static String[] FormetFileSizearray(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new DecimalFormat("0.00").format(value), UNITS[unit]};
    }
}
