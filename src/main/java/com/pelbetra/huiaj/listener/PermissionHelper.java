package com.pelbetra.huiaj.listener;

import android.content.Context;

import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.e;
import com.yanzhenjie.permission.g;
import com.yanzhenjie.permission.h;

import java.util.List;

public class PermissionHelper {
    private Context context;
    private PermissionCallbacks callbacks;

    public PermissionHelper(Context context, PermissionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void requestPermissions() {
        a_2.c(context)
                .a(110)
                .a(e.f, e.d)
                .a(this)
                .c();
    }

    @h(a = 110)
    public void onPermissionGranted(List<String> grantedPermissions) {
        callbacks.onGranted();
    }

    @g(a = 110)
    public void onPermissionDenied(List<String> deniedPermissions) {
        System.out.println(deniedPermissions.toString());
        callbacks.onDenied();
    }

    public interface PermissionCallbacks {
        void onGranted();

        void onDenied();
    }
}
