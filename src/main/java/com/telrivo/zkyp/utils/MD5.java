package com.telrivo.zkyp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file's bytes as lowercase hex.
 */
public class MD5 {

    /**
     * The 32-character hex MD5 of the file, or null when it cannot be read.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUili.getInstance().e("MD5 failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The MD5 in its 32-character form, or the 16-character short form (the middle of the 32)
     * when length is 16.
     */
    public static String getFileMD5s(File file, int length) {
        String md5 = getFileMd5(file);
        if (md5 != null && length == 16) {
            return md5.substring(8, 24);
        }
        return md5;
    }
}
