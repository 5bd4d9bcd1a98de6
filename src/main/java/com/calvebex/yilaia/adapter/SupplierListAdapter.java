/*
 * Binds each goods ListBean into a row with its name, its price after a yuan sign and a
 * Glide-loaded image. The row (rl) and its delete button (tv_del) are registered as child clicks
 * for the owner.
 */
package com.calvebex.yilaia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.data.BAllGoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A supplier's goods: name, price and picture, with the item (rl) and delete (tv_del) clickable.
 */
public class SupplierListAdapter extends BaseQuickAdapter<BAllGoodsListBean.ListBean, BaseViewHolder> {

    /**
     * The caller supplies the layout, which must contain every id bound in convert.
     */
    public SupplierListAdapter(int layoutResId, List<BAllGoodsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BAllGoodsListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .addOnClickListener(R.id.rl)
                .addOnClickListener(R.id.tv_del);
        ImageView image = helper.getView(R.id.iv_img);
        Glide.with(image.getContext()).load(item.getImage()).into(image);
    }
}
