/*
 * Binder for SupplierFragment. The constructor finds each required view in source and stores it in
 * the fragment's fields, then attaches one shared debouncing listener to every id in CLICK_IDS, so
 * all those taps reach onViewClicked, which tells them apart by view id. unbind reverses both
 * steps and nulls the stored views so the fragment stops referencing the destroyed layout. A
 * binding can be unbound once; a second call throws.
 */
package com.calvebex.yilaia.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvebex.yilaia.R;

/**
 * Binds the supplier page's views into SupplierFragment fields and routes every id of its @OnClick
 * to onViewClicked.
 */
public class SupplierFragment_ViewBinding implements Unbinder {
  /**
   * Index i of clickViews holds the view for CLICK_IDS[i], so both arrays must be walked by the
   * same index. ll_show is both a bound field (llShow) and a click target.
   */
  private static final int[] CLICK_IDS = {R.id.ll_1, R.id.rl_2, R.id.ll_2, R.id.ll_3, R.id.tv_msg, R.id.tv_help,
      R.id.tv_set, R.id.ll_show, R.id.tv_add, R.id.txt_default_img, R.id.rl_1, R.id.rl_3};

  private SupplierFragment target;

  /**
   * Sized from CLICK_IDS so the two arrays stay aligned; with the 12 ids listed it holds 12 views.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public SupplierFragment_ViewBinding(final SupplierFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_noDataView, "field 'noDataView'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    target.tvNotShelves = Utils.findRequiredViewAsType(source, R.id.tv_notShelves, "field 'tvNotShelves'", TextView.class);
    target.tvTakedown = Utils.findRequiredViewAsType(source, R.id.tv_takedown, "field 'tvTakedown'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", RelativeLayout.class);
    // Every clickable id shares one debouncing listener that hands the view to onViewClicked.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // findRequiredView throws for any id missing from the layout, so each listed id must exist
      // in the view that source holds.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    SupplierFragment target = this.target;
    // Fails fast on a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataView = null;
    target.swipeLayout = null;
    target.tvCount = null;
    target.tvShelves = null;
    target.tvNotShelves = null;
    target.tvTakedown = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.txtDefaultTitle = null;
    target.llShow = null;

    // Each listener is removed before its slot is nulled, so no view keeps a reference back to the
    // fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
