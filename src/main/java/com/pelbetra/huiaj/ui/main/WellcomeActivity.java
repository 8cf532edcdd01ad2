/*
 * Full-screen guide of three swipeable pages shown before the new-or-existing user choice.
 * onCreate inflates the three page layouts once into pages and hands them to a pager adapter,
 * which adds and removes those same views as the pager scrolls. Both the skip text and the button
 * on the last page open OldOrNewUserActivity and finish this screen, so back does not return to
 * the guide.
 */
package com.pelbetra.huiaj.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * scene:引导页
 */


public class WellcomeActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Only its length is read, as the page count. It must stay equal to the size of pages, since
     * instantiateItem indexes that array by position; for example, a fourth entry would ask for
     * pages[3] and throw.
     */
    private int[] dotResIds = {R.drawable.dian1, R.drawable.dian2, R.drawable.dian3};
    private View[] pages = new View[3];
    @BindView(R.id.jump_out_welcome)
    TextView jumpup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_wellcome);
        ButterKnife.bind(this);
        vp = (ViewPager) findViewById(R.id.vp);
        jumpup=(TextView)findViewById(R.id.jump_out_welcome);
        jumpup.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before handling it.
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(WellcomeActivity.this, OldOrNewUserActivity.class);
                startActivity(intent);
                finish();
            }
        });
        pages[0] = View.inflate(this, R.layout.activity_welcome_one, null);
        pages[1] = View.inflate(this, R.layout.activity_welcome_two, null);
        pages[2] = View.inflate(this, R.layout.activity_welcome_three, null);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Pages are returned as their own keys, so a view matches only the object that
                // instantiateItem gave back for it.
                return view == ((View) o);
            }
            @Override
            public int getCount() {
                return dotResIds.length;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching leaves the inflated page in pages, so instantiateItem can add the same
                // view again when the user scrolls back.
                container.removeView((View) object);
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the third page's go button is looked up and wired here.
        pages[2].findViewById(R.id.tv_welcome_go).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(WellcomeActivity.this, OldOrNewUserActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Answers false to the base activity's swipe-back query for this screen.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

}
