/*
 * A home item wrapping a list of SelectedActivity.HomeSelectedActivityBean, plus the inherited
 * load flag.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.SelectedActivity;

import java.util.List;

public class HomeSelectedActivity extends HomeBase {
    /**
     * The field carries an m prefix, but the accessors drop it, so the bean property is named
     * selectedActivityBeans.
     */
    private List<SelectedActivity.HomeSelectedActivityBean> mSelectedActivityBeans;

    public List<SelectedActivity.HomeSelectedActivityBean> getSelectedActivityBeans() {
        return mSelectedActivityBeans;
    }

    public void setSelectedActivityBeans(List<SelectedActivity.HomeSelectedActivityBean> selectedActivityBeans) {
        mSelectedActivityBeans = selectedActivityBeans;
    }
}
