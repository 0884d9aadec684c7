/* Stand-in for XXPermissions (com.hjq.permissions): checks the platform's runtime permissions and
 * asks for the missing ones through a headless fragment of the activity, so the caller needs no
 * onRequestPermissionsResult. MANAGE_EXTERNAL_STORAGE is the "all files access" setting from
 * Android 11 on, and the two storage permissions before. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    /** Reports at once when all are granted; otherwise asks, then reports what was granted and what not. */
    public void request(OnPermissionCallback callback) {
        // This stub does not check that each permission is declared in the manifest, unlike
        // XXPermissions, which throws for an undeclared one in debug mode.
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                missing.add(permission);
            }
        }
        FragmentActivity activity = findActivity(mContext);
        // When the context leads to no FragmentActivity, this stub still reports to the callback,
        // unlike XXPermissions, which returns without calling it, or throws in debug mode.
        if (missing.isEmpty() || activity == null) {
            report(mContext, mPermissions, callback, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mMissing = missing;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.ask();
    }

    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            // The same check as isExternalStorageManager(), on the primary shared storage.
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        for (String platform : platformNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, platform) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String[] platformNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{permission};
    }

    static void report(Context context, List<String> permissions, OnPermissionCallback callback, boolean never) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (context instanceof Activity) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the missing permissions, reports to the callback and removes itself. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 1025;
        List<String> mPermissions;
        List<String> mMissing;
        OnPermissionCallback mCallback;

        void ask() {
            List<String> runtime = new ArrayList<>();
            // When a special permission is missing, this stub opens only its settings screen and
            // never asks for the runtime permissions, so finish() reports those as denied;
            // XXPermissions asks for the remaining runtime permissions afterwards.
            for (String permission : mMissing) {
                if (isSpecial(permission)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + requireContext().getPackageName())), REQUEST_CODE);
                    return;
                }
                for (String platform : platformNames(permission)) {
                    runtime.add(platform);
                }
            }
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) {
                    never = true;
                }
            }
            finish(never);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish(false);
        }

        private void finish(boolean never) {
            Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(context, mPermissions, mCallback, never);
        }
    }
}
