/*
 * ButterKnife binder that finds the title view for EquipmentActivity's txtDefaultTitle and
 * forwards debounced back-button clicks to onViewClicked. unbind clears the field and the listener
 * so the activity no longer references these views, and it may run only once per binding.
 */
package com.calvebex.yilaia.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvebex.yilaia.R;

/**
 * Binds EquipmentActivity's title and routes its back button to onViewClicked.
 */
public class EquipmentActivity_ViewBinding implements Unbinder {
  private EquipmentActivity target;

  private View imgDefaultReturnView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public EquipmentActivity_ViewBinding(EquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentActivity_ViewBinding(final EquipmentActivity target, View source) {
    this.target = target;

    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onViewClicked'");
    imgDefaultReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;

    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
  }
}
