/*
 * Binds ten views of a SelectCommunityActivity into its fields by resource id, and returns an
 * unbinder that later sets those same fields back to null. bind creates the unbinder first. It
 * then looks up each required view in the source through the Finder, casts it to the field's type
 * and assigns it. The unbinder keeps the target until unbind runs once.
 */
package com.pelbetra.huiaj.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class SelectCommunityActivity$$ViewBinder<T extends SelectCommunityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mCommunityList = finder.castView(finder.findRequiredView(source, R.id.rv_community_select, "field 'mCommunityList'"), R.id.rv_community_select, "field 'mCommunityList'");
    target.mTvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'mTvToolbarMiddle'");
    target.mLlToolbarLeft = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'"), R.id.ll_toolbar_left, "field 'mLlToolbarLeft'");
    target.mLlChangeCity = finder.castView(finder.findRequiredView(source, R.id.change_city, "field 'mLlChangeCity'"), R.id.change_city, "field 'mLlChangeCity'");
    target.mEtSearchText = finder.castView(finder.findRequiredView(source, R.id.et_search_text, "field 'mEtSearchText'"), R.id.et_search_text, "field 'mEtSearchText'");
    target.mLlToolbartotlaRight = finder.castView(finder.findRequiredView(source, R.id.ll_toolbartotla_right, "field 'mLlToolbartotlaRight'"), R.id.ll_toolbartotla_right, "field 'mLlToolbartotlaRight'");
    target.mLlToolbarSeach = finder.castView(finder.findRequiredView(source, R.id.ll_toolbartotla_search, "field 'mLlToolbarSeach'"), R.id.ll_toolbartotla_search, "field 'mLlToolbarSeach'");
    target.mSearchDeleteIamge = finder.castView(finder.findRequiredView(source, R.id.search_delete_iamge, "field 'mSearchDeleteIamge'"), R.id.search_delete_iamge, "field 'mSearchDeleteIamge'");
    target.mIvChangeCitySelect = finder.castView(finder.findRequiredView(source, R.id.iv_change_city_select, "field 'mIvChangeCitySelect'"), R.id.iv_change_city_select, "field 'mIvChangeCitySelect'");
    target.mCurrentPositionText = finder.castView(finder.findRequiredView(source, R.id.currentPosition_text, "field 'mCurrentPositionText'"), R.id.currentPosition_text, "field 'mCurrentPositionText'");
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder return its own unbinder, for example one that also
   * clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Simple unbinder that has the logic to unbind fields by setting them to null.
   */
  protected static class ActivityUnbinder<T extends SelectCommunityActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields bind assigned, so the activity keeps no view references after
     * unbind.
     */
    protected void clearFields(T target) {
      target.mCommunityList = null;
      target.mTvToolbarMiddle = null;
      target.mLlToolbarLeft = null;
      target.mLlChangeCity = null;
      target.mEtSearchText = null;
      target.mLlToolbartotlaRight = null;
      target.mLlToolbarSeach = null;
      target.mSearchDeleteIamge = null;
      target.mIvChangeCitySelect = null;
      target.mCurrentPositionText = null;
    }
  }
}
