package com.telrivo.zkyp.utils;

/**
 * Shared flags.
 */
public class Contact {
    /** Cleared whenever a transfer row is written to the database. */
    public static boolean onFinish = false;
}
