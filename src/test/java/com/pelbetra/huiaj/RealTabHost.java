package com.pelbetra.huiaj;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code under Robolectric, whose built-in ShadowTabHost
 * keeps the tabs in a list and never puts their indicators in the TabWidget (FragmentTabHost's tab
 * bar stays empty). Both are named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
