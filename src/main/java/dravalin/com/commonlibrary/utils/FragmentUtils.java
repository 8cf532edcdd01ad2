/*
 * Fragment transaction helpers that commit with commitAllowingStateLoss, so adding or removing a
 * fragment after the host has saved its state does not throw. removeFragment asks the fragment for
 * its own manager and skips the removal when it has none.
 */
package dravalin.com.commonlibrary.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 添加与移除
 */
public class FragmentUtils {

    /**
     * 把 fragment 加入 containerId 指定的容器
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 从它所在的 FragmentManager 中移除；未添加的 fragment 不做处理
     */
    public static void removeFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
