/*
 * Requests the phone and location permission groups through AndPermission and passes the outcome
 * to the PermissionCallbacks given at construction.
 */
package com.pelbetra.huiaj.listener;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class PermissionHelper {
    private Context context;
    private PermissionCallbacks callbacks;

    public PermissionHelper(Context context, PermissionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void requestPermissions() {
        // Registers this object as the result target; the library routes results to the methods
        // annotated with the same request code 110, so all three numbers must stay equal.
        AndPermission.with(context)
                .requestCode(110)
                .permission(Permission.PHONE, Permission.LOCATION)
                .callback(this)
                .start();
    }

    @PermissionYes(110)
    public void onPermissionGranted(List<String> grantedPermissions) {
        callbacks.onGranted();
    }

    @PermissionNo(110)
    public void onPermissionDenied(List<String> deniedPermissions) {
        // Prints the denied permissions to standard output before notifying the callbacks.
        System.out.println(deniedPermissions.toString());
        callbacks.onDenied();
    }

    public interface PermissionCallbacks {
        void onGranted();

        void onDenied();
    }
}
