/*
 * Posts a review for the order named by the "orderId" extra, using the message field etMsg and
 * image list rv inherited from FeelBackActivity plus a star rating. Only the tv_add click is
 * handled here; every other click goes to the parent. A submission is checked for text and a
 * positive rating, then sent with the session id, order id, whole-number score, trimmed text and
 * one imageN field per listed image. Success closes the screen, and failure leaves it open for
 * another try.
 */
package com.calvebex.yilaia.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.calvebex.yilaia.R;
import com.calvebex.yilaia.adapter.ImageCloseAdapter;
import com.calvebex.yilaia.api.ApiOnSuccessMsg;
import com.calvebex.yilaia.http.JsonCallback;
import com.calvebex.yilaia.http.LjbResponse;
import com.calvebex.yilaia.utils.AntiShake;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.calvebex.yilaia.utils.ToastUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Review of an order's goods ("orderId"): a score, a message and up to three images, picked and
 * uploaded as on the feedback form.
 */
public class DiscussGoodsActivity extends FeelBackActivity {

    /**
     * The rating the user gives the goods; a rating of zero or less blocks submission.
     */
    SimpleRatingBar describe_score;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        txtDefaultTitle.setText("评价");
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_add) {
            super.onViewClicked(view);
            return;
        }
        // When AntiShake.check reports true for this id, the tap is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (TextUtils.isEmpty(etMsg.getText().toString())) {
            ToastUtils.showShort("请输入评价内容");
            ToastUtils.shake(etMsg);
            return;
        }
        if (describe_score.getRating() <= 0) {
            ToastUtils.showShort("请为商品评分");
            return;
        }
        showProgressDialog("发布中...");
        HttpParams params = new HttpParams();
        params.put("sessionId", SharePreUtil.getStringData("sessionId"));
        params.put("orderId", getIntent().getStringExtra("orderId"));
        // The cast drops any fraction, so a rating of 3.5 stars is sent as 3.
        params.put("score", (int) describe_score.getRating());
        params.put("content", etMsg.getText().toString().trim());
        // The cast requires rv's adapter to be an ImageCloseAdapter. Images are sent as image1,
        // image2 and so on in list order, and an empty list sends no image fields.
        List<String> images = ((ImageCloseAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < images.size(); i++) {
            params.put("image" + (i + 1), images.get(i));
        }
        // The request is tagged with this activity.
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/order/evaluate/addEvaluate")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        dissMissProgressDialog();
                        ToastUtils.showShort("评价成功");
                        finish();
                    }

                    // The progress dialog is closed and the exception's message is shown through
                    // ApiOnSuccessMsg; the activity is not finished.
                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        dissMissProgressDialog();
                        ApiOnSuccessMsg.onError(response.getException().getMessage());
                    }
                });
    }
}
