/*
 * Binds a DiscussGoodsActivity layout to that activity's fields and routes three clickable views
 * to its onViewClicked. The constructor looks up every view by resource id under one source view
 * and assigns it straight into the activity, so a missing or wrongly typed view fails when binding
 * rather than later. The three clickable views are also kept in this object so that unbind can
 * detach their listeners. unbind then clears both the activity's fields and these references, and
 * can run only once.
 */
package com.calvebex.yilaia.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.calvebex.yilaia.R;

public class DiscussGoodsActivity_ViewBinding implements Unbinder {
  private DiscussGoodsActivity target;

  private View imgDefaultReturnView;

  private View llChooseView;

  private View tvAddView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content must
   * already be set when this runs.
   */
  public DiscussGoodsActivity_ViewBinding(DiscussGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussGoodsActivity_ViewBinding(final DiscussGoodsActivity target, View source) {
    this.target = target;

    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.describe_score = Utils.findRequiredViewAsType(source, R.id.describe_score,"field 'describe_score'", SimpleRatingBar.class);
    View view;
    // One local variable is reused for each clickable view; the field copy is what unbind later
    // uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onViewClicked'");
    imgDefaultReturnView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose, "method 'onViewClicked'");
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussGoodsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.rv = null;
    target.etMsg = null;
    target.describe_score = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the released activity.
    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
    llChooseView.setOnClickListener(null);
    llChooseView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
