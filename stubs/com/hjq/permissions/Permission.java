/* Stand-in for Permission (com.hjq.permissions): the permission names the app asks for. */
package com.hjq.permissions;

public final class Permission {

    /** All-files access: a settings screen grants it from Android 11 on, the storage permissions before. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
