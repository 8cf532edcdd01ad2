/*
 * Connects a CompleteAddressActivity to its layout. bind looks up each required view by id and
 * casts it into the matching activity field. For the ten views whose clicks matter, it also
 * attaches a debouncing listener that forwards to the activity's single onClick(View). Those ten
 * views are kept in an ActivityUnbinder made through createUnbinder, and bind returns that
 * unbinder. A later unbind detaches the listeners and nulls every field that bind set; a second
 * unbind throws instead of repeating the work.
 */
package com.pelbetra.huiaj.ui.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

/**
 * The type bound lets bind write the activity's package-visible view fields and call its onClick
 * directly; T may be the activity or any subclass of it.
 */
public class CompleteAddressActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.community.CompleteAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; releaseViews later needs those references to remove the listeners.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws when the id is not in the inflated layout, using this
    // description in its message, so binding stops at the first missing view; the text names both
    // the field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onClick'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.toolbarLeftView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before they reach
    // onClick, which applies its own ClickUtils.isFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one expression and need no entry in the
    // unbinder, because only their fields are cleared later.
    target.tvToolbarMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onClick'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    unbinder.toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommunityName = finder.castView(finder.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName'"), R.id.tv_community_name, "field 'tvCommunityName'");
    target.edittextAddresss = finder.castView(finder.findRequiredView(source, R.id.edittext_addresss, "field 'edittextAddresss'"), R.id.edittext_addresss, "field 'edittextAddresss'");
    target.noticeTextlist = finder.castView(finder.findRequiredView(source, R.id.notice_textlist, "field 'noticeTextlist'"), R.id.notice_textlist, "field 'noticeTextlist'");
    target.llNoticeText = finder.castView(finder.findRequiredView(source, R.id.ll_notice_text, "field 'llNoticeText'"), R.id.ll_notice_text, "field 'llNoticeText'");
    view = finder.findRequiredView(source, R.id.ensure_save_address, "field 'ensureSaveAddress' and method 'onClick'");
    target.ensureSaveAddress = finder.castView(view, R.id.ensure_save_address, "field 'ensureSaveAddress'");
    unbinder.ensureSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_receiver_image, "field 'deleteReceiverImage' and method 'onClick'");
    target.deleteReceiverImage = finder.castView(view, R.id.delete_receiver_image, "field 'deleteReceiverImage'");
    unbinder.deleteReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_community, "field 'rlUserCommunity' and method 'onClick'");
    target.rlUserCommunity = finder.castView(view, R.id.rl_user_community, "field 'rlUserCommunity'");
    unbinder.communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCompleteAddress = finder.castView(finder.findRequiredView(source, R.id.ll_complete_address, "field 'llCompleteAddress'"), R.id.ll_complete_address, "field 'llCompleteAddress'");
    view = finder.findRequiredView(source, R.id.rl_user_address, "field 'rlUserAddress' and method 'onClick'");
    target.rlUserAddress = finder.castView(view, R.id.rl_user_address, "field 'rlUserAddress'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_recvier, "field 'etRecvier' and method 'onClick'");
    target.etRecvier = finder.castView(view, R.id.et_recvier, "field 'etRecvier'");
    unbinder.receiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reciver, "field 'rlReciver' and method 'onClick'");
    target.rlReciver = finder.castView(view, R.id.rl_reciver, "field 'rlReciver'");
    unbinder.receiverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_floor, "field 'rlUserFloor' and method 'onClick'");
    target.rlUserFloor = finder.castView(view, R.id.rl_user_floor, "field 'rlUserFloor'");
    unbinder.floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_house_num, "field 'rlUserHouseNum' and method 'onClick'");
    target.rlUserHouseNum = finder.castView(view, R.id.rl_user_house_num, "field 'rlUserHouseNum'");
    unbinder.houseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFloor = finder.castView(finder.findRequiredView(source, R.id.tv_floor, "field 'tvFloor'"), R.id.tv_floor, "field 'tvFloor'");
    target.tvHouseNum = finder.castView(finder.findRequiredView(source, R.id.tv_house_num, "field 'tvHouseNum'"), R.id.tv_house_num, "field 'tvHouseNum'");
    target.llReciveInfo = finder.castView(finder.findRequiredView(source, R.id.ll_recive_info, "field 'llReciveInfo'"), R.id.ll_recive_info, "field 'llReciveInfo'");
    // The returned unbinder is the only handle that can undo these bindings, so the caller of bind
    // must keep it to release the activity's views.
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass of the activity can supply an unbinder whose
   * releaseViews clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target activity and the ten click-bound views; activity becomes null after the first
   * unbind, which is how a repeated call is detected.
   */
  protected static class ActivityUnbinder<T extends CompleteAddressActivity> implements Unbinder {
    private T activity;

    View toolbarLeftView;

    View toolbarRightView;

    View ensureSaveView;

    View deleteReceiverView;

    View communityView;

    View addressView;

    View receiverView;

    View receiverLayoutView;

    View floorView;

    View houseNumView;

    /**
     * The view fields are left null here and filled in by bind right after construction, one as
     * each clickable view is found.
     */
    protected ActivityUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds activity null and throws rather than clearing the same listeners and
      // fields twice.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      // Dropping the activity reference also keeps the unbinder from holding the activity after
      // unbinding.
      activity = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, so nulling the target's
     * fields in the same pass does not lose them; every field assigned in bind is set to null
     * here.
     */
    protected void releaseViews(T target) {
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      toolbarRightView.setOnClickListener(null);
      target.llToolbarRight = null;
      target.tvCommunityName = null;
      target.edittextAddresss = null;
      target.noticeTextlist = null;
      target.llNoticeText = null;
      ensureSaveView.setOnClickListener(null);
      target.ensureSaveAddress = null;
      deleteReceiverView.setOnClickListener(null);
      target.deleteReceiverImage = null;
      communityView.setOnClickListener(null);
      target.rlUserCommunity = null;
      target.llCompleteAddress = null;
      addressView.setOnClickListener(null);
      target.rlUserAddress = null;
      receiverView.setOnClickListener(null);
      target.etRecvier = null;
      receiverLayoutView.setOnClickListener(null);
      target.rlReciver = null;
      floorView.setOnClickListener(null);
      target.rlUserFloor = null;
      houseNumView.setOnClickListener(null);
      target.rlUserHouseNum = null;
      target.tvFloor = null;
      target.tvHouseNum = null;
      target.llReciveInfo = null;
    }
  }
}
