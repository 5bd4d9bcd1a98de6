/*
 * Renders each first-level ClassifyBean as a row whose ll_children container is refilled with one
 * TextView per second-level label. Tapping a label reports it through the Callback as one string.
 */
package com.calvebex.yilaia.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.data.ClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The classify panel: each first-level label with its second-level labels under it.
 */
public class HomeClassifyAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {

    public interface Callback {
        /**
         * A second-level label was tapped: "name@firstLevelId@secondLevelId".
         */
        void onSelected(String title);
    }

    private Callback callback;

    public HomeClassifyAdapter() {
        super(R.layout.item_classify);
    }

    public void setCallBackListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout children = helper.getView(R.id.ll_children);
        // Rows are recycled, so the previous item's labels are removed first; otherwise they would
        // pile up across rebinds.
        children.removeAllViews();
        // A label with null children shows only its name.
        if (item.getChildren() == null) {
            return;
        }
        for (ClassifyBean child : item.getChildren()) {
            TextView label = new TextView(children.getContext());
            label.setText(child.getName());
            label.setPadding(40, 20, 20, 20);
            // For example, a child named "Apple" with id 7 under a parent with id 3 reports
            // "Apple@3@7". The callback is invoked directly, so it must be set before any tap.
            label.setOnClickListener(v -> callback.onSelected(child.getName() + "@" + item.getId() + "@" + child.getId()));
            children.addView(label);
        }
    }
}
