/*
 * Collects a feedback message, a contact and up to three images, then posts them to a feedback
 * endpoint and closes the screen. Images are picked one at a time through PictureSelector, each is
 * uploaded at once as a multipart file, and the value the server returns is appended to the
 * adapter's list. That list is the state shared by the image grid, the close buttons and the
 * submit step. Before the picker can open, the write-storage permission must be granted. Each
 * denial raises a counter stored under "time", and once it is above zero the explanation dialog
 * sends the user to the system settings page instead of asking again.
 */
package com.calvebex.yilaia.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.adapter.ImageCloseAdapter;
import com.calvebex.yilaia.api.ApiOnSuccessMsg;
import com.calvebex.yilaia.base.BaseActivity;
import com.calvebex.yilaia.data.UploadFileBean;
import com.calvebex.yilaia.dialog.BaseTitleDialog;
import com.calvebex.yilaia.http.JsonCallback;
import com.calvebex.yilaia.http.LjbResponse;
import com.calvebex.yilaia.utils.AntiShake;
import com.calvebex.yilaia.utils.GlideEngine;
import com.calvebex.yilaia.utils.MyLogUtils;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.calvebex.yilaia.utils.ToastUtils;
import com.calvebex.yilaia.utils.classFileSizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeelBackActivity extends BaseActivity {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    /**
     * Its data holds the values returned by the upload endpoint, not local paths; doSubmit sends
     * these strings as image1 to image3.
     */
    private ImageCloseAdapter imageAdapter;
    /**
     * Kept as a field so that a second tap while the explanation is still showing does not open
     * another dialog.
     */
    BaseTitleDialog perDialog;


    @Override
    protected int getLayoutId() {
        MyLogUtils.Log_e("反馈意见页面");
        return R.layout.activity_feel_back;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("反馈意见");

        imageAdapter = new ImageCloseAdapter();
        // Three columns, which matches the three-image cap, so a full set fits on one row.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that AntiShake.check flags for this view id are ignored.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                if (view.getId() == R.id.iv_close) {
                    // Removing by position shifts later images down, so after removing the first
                    // of three, the old second and third are sent as image1 and image2.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.img_default_return, R.id.ll_choose, R.id.tv_add})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.img_default_return) {
            finish();
        } else if (id == R.id.ll_choose) {
            // Each pick uploads one image and appends it. The cap of three is checked before the
            // picker opens and again when an upload returns.
            if (imageAdapter.getData().size() == 3) {
                ToastUtils.showShort("最多上传3张");
                return;
            }
            // When the permission is missing, only the explanation dialog is shown; the picker
            // opens on a later tap once the permission is granted, since the permission result
            // does not open it.
            if (ContextCompat.checkSelfPermission(FeelBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // A dialog that is still showing blocks a new one; a dismissed one is replaced.
                if (perDialog != null) {
                    if (perDialog.isShowing()) {
                        return;
                    }
                }

                // The bold and size spans cover the offset ranges 26–30 and 31–37 of this exact
                // text, so changing the wording means recomputing both ranges.
                SpannableString spannableString = new SpannableString("为方便您更新头像、上传图片等功能，请允许得批访问您的媒体权限和相机拍摄权限。");
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 26, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 26, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 31, 37, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 31, 37, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                perDialog = new BaseTitleDialog(this, R.style.SubmitDialog, "权限使用说明", spannableString);
                perDialog.show();
                // The right button's label is set after show, on the dialog that is already
                // visible.
                perDialog.setRightText("前往设置");
                perDialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        MyLogUtils.Log_e(SharePreUtil.getStringData("time"));
                        // No stored count means no denial has been recorded yet, so the system
                        // prompt is requested with code 100, the code that
                        // onRequestPermissionsResult matches.
                        if (TextUtils.isEmpty(SharePreUtil.getStringData("time"))) {
                            ActivityCompat.requestPermissions(FeelBackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            // The count is only ever written as a number by
                            // onRequestPermissionsResult; a value above zero sends the user to
                            // this app's details page in system settings.
                            if (Integer.parseInt(SharePreUtil.getStringData("time")) > 0) {
                                //去申请
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);

                            } else {
                                ActivityCompat.requestPermissions(FeelBackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        }
                    }

                    // Cancelling does nothing, so the picker stays closed.
                    @Override
                    public void onFail() {

                    }
                });
            } else {
                chooseImg();
            }

        } else if (id == R.id.tv_add) {
            // Both checks test the untrimmed text, while doSubmit sends the trimmed text.
            if (TextUtils.isEmpty(etMsg.getText().toString())) {
                ToastUtils.showShort("请输入你需要反馈的意见");
                ToastUtils.shake(etMsg);
                return;
            }
            if (TextUtils.isEmpty(etNickname.getText().toString())) {
                ToastUtils.showShort("请输入你的联系方式");
                ToastUtils.shake(etNickname);
                return;
            }
            doSubmit();
        }
    }

    private void doSubmit() {
        // The progress dialog is dismissed in both the success and the error callback.
        showProgressDialog("发布中...");
        HttpParams params = new HttpParams();
        params.put("sessionId", SharePreUtil.getStringData("sessionId"));
        params.put("contact", etNickname.getText().toString().trim());
        params.put("content", etMsg.getText().toString().trim());
        // Example: with two images, image1 and image2 are sent and image3 is left out. Images are
        // added one at a time and stop at three, so no larger size can reach this point.
        if (imageAdapter.getData().size() > 0) {
            if (imageAdapter.getData().size() == 1) {
                params.put("image1", imageAdapter.getData().get(0));
            } else if (imageAdapter.getData().size() == 2) {
                params.put("image1", imageAdapter.getData().get(0));
                params.put("image2", imageAdapter.getData().get(1));
            } else if (imageAdapter.getData().size() == 3) {
                params.put("image1", imageAdapter.getData().get(0));
                params.put("image2", imageAdapter.getData().get(1));
                params.put("image3", imageAdapter.getData().get(2));
            }
        }


        // tag(this) ties the request to this activity. The session id is read from preferences at
        // send time.
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/suggest/getSuggest")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // The response body is not inspected here; whatever JsonCallback delivers
                        // as success closes the screen.
                        dissMissProgressDialog();
                        ToastUtils.showShort("提交成功，谢谢你的宝贵建议！");
                        finish();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        dissMissProgressDialog();
                        // The exception's message is passed to the shared error handler.
                        ApiOnSuccessMsg.onError(response.getException().getMessage());
                    }
                });


    }


    private void chooseImg() {

        // The picker allows only one image per pick; the three-image total is enforced by the
        // callers and by the upload callback.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {

                            // Chooses the compressed path if it is set, otherwise the available
                            // path, and the real path only when both are empty. Example: an empty
                            // compressed path with available path "a" yields "a".
                            String path = null;
                            if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
                                path = result.get(0).getCompressPath();
                            }
                            if (TextUtils.isEmpty(result.get(0).getCompressPath())) {
                                if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
                                    path = result.get(0).getAvailablePath();
                                }
                            }
                            if (TextUtils.isEmpty(result.get(0).getAvailablePath())) {
                                if (TextUtils.isEmpty(result.get(0).getCompressPath())) {
                                    path = result.get(0).getRealPath();
                                }
                            }

                            // The size is compared with 10240 in the unit chosen by the second
                            // argument. A larger file is rejected with a toast and is not
                            // uploaded.
                            double fileOrFilesSize = classFileSizeUtil.getFileOrFilesSize(path, 2);
                            if (fileOrFilesSize > 10240) { //判断文件大小是否大于10M
                                ToastUtils.showShort("上传文件不能大于10M");
                                return;
                            } else {
                                updataImg(path);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void updataImg(String imgUrl) {
        // The upload starts without a progress dialog, and the list changes only when it succeeds.
        HttpParams params = new HttpParams();
        params.put("file", new File(imgUrl));
        OkGo.<LjbResponse<UploadFileBean>>post("https://api.app.example/api/file/fileUploadMap")
                .isMultipart(true)
                .params(params)
                .execute(new JsonCallback<LjbResponse<UploadFileBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<UploadFileBean>> response) {
                        // An upload that was started before the list filled up is dropped.
                        if (imageAdapter.getData().size() == 3) {
                            ToastUtils.showShort("最多上传3张");
                            return;
                        }
                        // Builds a new list from the current images plus the server's result, then
                        // replaceData swaps it in and refreshes the grid. Example: with one image,
                        // the list becomes two, and the next submit sends image1 and image2.
                        List<String> newList = new ArrayList<>();
                        for (int i = 0; i < imageAdapter.getData().size(); i++) {
                            newList.add(imageAdapter.getData().get(i));
                        }
                        newList.add(response.body().getData().getResult());
                        imageAdapter.replaceData(newList);

                    }

                    @Override
                    public void onError(Response<LjbResponse<UploadFileBean>> response) {
                        super.onError(response);
                        // On failure the image list is left unchanged.
                        ToastUtils.showShort("文件上传失败：" + response.getException().getMessage());
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            MyLogUtils.Log_e("requestCode>" + requestCode + "   permissions>" + new Gson().toJson(permissions) + "  grantResults>" + new Gson().toJson(grantResults));
            //表示拒绝了权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //用户拒绝了权限
                Log.e("zxd", "用户拒绝了权限");
                //保存状态，进行二次申请

                int time;
                // A missing value starts at 0, so the first denial stores "1".
                if (TextUtils.isEmpty(SharePreUtil.getStringData("time"))) {
                    time = 0;
                } else {
                    time = Integer.parseInt(SharePreUtil.getStringData("time"));
                }
                time++;
                SharePreUtil.saveStringData("time", time + "");

            }
        }
    }
}
