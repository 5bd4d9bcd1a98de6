/*
 * Butter Knife binding for MainHomeActivity. The constructor finds each view by id under a root
 * view, assigns it to the matching activity field, and routes clicks from six views to
 * onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.calvebex.yilaia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private MainHomeActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View llHomeView;
  private View llTypeView;
  private View llUserView;
  private View llGysView;
  private View ivCloseLeftView;
  private View viewLeftView;

  public MainHomeActivity_ViewBinding(MainHomeActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainHomeActivity_ViewBinding(final MainHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.ifHome = Utils.findRequiredViewAsType(source, R.id.if_home, "field 'ifHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    View view;
    // Looked up once and used both as the llHome field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ifType = Utils.findRequiredViewAsType(source, R.id.if_type, "field 'ifType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ifUser = Utils.findRequiredViewAsType(source, R.id.if_user, "field 'ifUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ifgys = Utils.findRequiredViewAsType(source, R.id.if_gys, "field 'ifgys'", ImageView.class);
    target.tvgys = Utils.findRequiredViewAsType(source, R.id.tv_gys, "field 'tvgys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gys, "field 'llgys' and method 'onViewClicked'");
    target.llgys = Utils.castView(view, R.id.ll_gys, "field 'llgys'", LinearLayout.class);
    llGysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lLeftShow = Utils.findRequiredViewAsType(source, R.id.ll_show_left, "field 'lLeftShow'", LinearLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    // iv_close_left and view_left have no fields, only click handlers that hide the panel.
    view = Utils.findRequiredView(source, R.id.iv_close_left, "method 'onViewClicked'");
    ivCloseLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_left, "method 'onViewClicked'");
    viewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeActivity target = this.target;
    // A second unbind fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ifHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ifType = null;
    target.tvType = null;
    target.llType = null;
    target.ifUser = null;
    target.tvUser = null;
    target.llUser = null;
    target.ifgys = null;
    target.tvgys = null;
    target.llgys = null;
    target.lLeftShow = null;
    target.rvTab = null;

    // Removing the listeners stops these views from holding the activity through them.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llGysView.setOnClickListener(null);
    llGysView = null;
    ivCloseLeftView.setOnClickListener(null);
    ivCloseLeftView = null;
    viewLeftView.setOnClickListener(null);
    viewLeftView = null;
  }
}
