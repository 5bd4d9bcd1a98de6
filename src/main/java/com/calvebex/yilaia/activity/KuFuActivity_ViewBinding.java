/*
 * Connects KuFuActivity to its layout. The constructor finds the four text views by id and stores
 * them in the activity's fields. It also puts debounced click listeners on the return and copy
 * views that forward to the activity's onClick. unbind reverses both steps. A missing view makes
 * findRequiredView fail while the binding is being built.
 */
package com.calvebex.yilaia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvebex.yilaia.R;

public class KuFuActivity_ViewBinding implements Unbinder {
    private KuFuActivity target;

    private View imgDefaultReturnView;
    private View ivCopyView;

    public KuFuActivity_ViewBinding(KuFuActivity target) {
        // Uses the window's decor view as the root for finding every view.
        this(target, target.getWindow().getDecorView());
    }

    public KuFuActivity_ViewBinding(final KuFuActivity target, View source) {
        this.target = target;

        View view;
        target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
        target.tv_hz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tv_hz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
        imgDefaultReturnView = view;
        // Debouncing drops a click that arrives before the previous click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
        ivCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KuFuActivity target = this.target;
        // A second unbind throws, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDefaultTitle = null;
        target.tv_wx = null;
        target.tv_dh = null;
        target.tv_hz = null;

        // Removing the listeners stops a click after unbind from reaching the activity.
        imgDefaultReturnView.setOnClickListener(null);
        imgDefaultReturnView = null;
        ivCopyView.setOnClickListener(null);
        ivCopyView = null;
    }
}
