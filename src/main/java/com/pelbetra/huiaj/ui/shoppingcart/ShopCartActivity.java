/*
 * Hosts the shopping cart screen by setting its layout and adding a ShopCartFragmentNew, created
 * with newInstance(true), into the fragment_shopcart container.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.os.Bundle;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;

import dravalin.com.commonlibrary.utils.FragmentUtils;

public class ShopCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_new);

        FragmentUtils.addFragment(
                getSupportFragmentManager(),
                ShopCartFragmentNew.newInstance(true), R.id.fragment_shopcart);

    }

}
