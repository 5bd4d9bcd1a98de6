/*
 * Customer-service screen that loads contact details from the server and lets the user copy the
 * WeChat id. initView sets the title and calls getInfo. getInfo posts an empty form and, on
 * success, fills the WeChat, phone and business-cooperation fields. The copy button reads back the
 * WeChat text that getInfo filled in, so it copies nothing until the load has succeeded.
 */
package com.calvebex.yilaia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.api.ApiOnSuccessMsg;
import com.calvebex.yilaia.base.BaseActivity;
import com.calvebex.yilaia.data.KuFuBean;
import com.calvebex.yilaia.http.JsonCallback;
import com.calvebex.yilaia.http.LjbResponse;
import com.calvebex.yilaia.utils.MyLogUtils;
import com.calvebex.yilaia.utils.ToastUtils;

/**
 * 客服
 */
public class KuFuActivity extends BaseActivity {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    @BindView(R.id.tv_hz)
    TextView tv_hz;

    @Override
    protected int getLayoutId() {
        // Logs each time the base class asks for the layout.
        MyLogUtils.Log_e("联系客服页面");
        return R.layout.activity_kufu;
    }


    @Override
    protected void initView() {
        txtDefaultTitle.setText("联系客服");
        getInfo();
    }


    @OnClick({R.id.img_default_return, R.id.iv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.iv_copy:
                String body = tv_wx.getText().toString();//文本内容
                // An empty field means the contact data has not loaded yet, so nothing is copied
                // and no toast is shown.
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                // Newer systems use the content ClipboardManager with a labelled ClipData; older
                // ones fall back to the text ClipboardManager.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", body);
                    cm.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(body);
                }
                ToastUtils.showShort("复制成功");
                break;
        }
    }


    private void getInfo() {

        HttpParams params = new HttpParams();
        // Tagged with this activity so OkGo can find or cancel the request by tag.
        PostRequest<LjbResponse<KuFuBean>> request = OkGo.<LjbResponse<KuFuBean>>post("https://api.shop.example/api/meta/getPfMateDate")
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<LjbResponse<KuFuBean>>() {
            @Override
            public void onSuccess(Response<LjbResponse<KuFuBean>> response) {
                // Skips view updates once the activity is finishing, because the response can
                // arrive after the user has left.
                if (isFinishing()) {
                    return;
                }
                // Without data all three fields stay unchanged. Null phone or cooperation values
                // become empty text, so for example the phone line shows just the "客服电话：" prefix.
                if (response.body().getData() != null) {
                    tv_wx.setText(response.body().getData().getWechat());
                    tv_dh.setText("客服电话：" + (response.body().getData().getKefudianhua() != null ? response.body().getData().getKefudianhua() : ""));
                    tv_hz.setText("商务合作：" + (response.body().getData().getShangwuhezuo() != null ? response.body().getData().getShangwuhezuo() : ""));
                }


            }

            @Override
            public void onError(Response<LjbResponse<KuFuBean>> response) {
                super.onError(response);
                // Passes only the exception message to the shared error handler.
                ApiOnSuccessMsg.onError(response.getException().getMessage());
            }
        });


    }

}
