/* Stand-in for OnPermissionCallback (com.hjq.permissions): the outcome of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the system will not ask the user again for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
