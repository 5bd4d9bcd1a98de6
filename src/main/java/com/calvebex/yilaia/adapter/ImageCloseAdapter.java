/*
 * Shows each image URL in iv_img through Glide and registers iv_close as a child click for the
 * adapter's owner.
 */
package com.calvebex.yilaia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvebex.yilaia.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Uploaded images by URL, each with a remove button (iv_close).
 */
public class ImageCloseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageCloseAdapter() {
        super(R.layout.item_image_close);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // This only reports the tap to the adapter's child-click listener; the adapter removes
        // nothing itself.
        helper.addOnClickListener(R.id.iv_close);
        ImageView image = helper.getView(R.id.iv_img);
        Glide.with(image.getContext()).load(item).into(image);
    }
}
