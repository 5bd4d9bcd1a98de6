/*
 * Shows a supplier's goods in a paged, pull-to-refresh list split by goods state, with header
 * counts and a pop-up menu that opens other supplier screens. Each list load first posts the
 * stored session id to fetch the account info. Only a business account with a business record then
 * gets the goods page for the selected state, 20 items per page. The header counts are refreshed
 * on every resume through the same account call, followed by three independent requests. The
 * fields pageIndex and type carry the requested page and state between tab clicks, refresh,
 * load-more, delete and the network callbacks.
 */
package com.calvebex.yilaia.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.adapter.SupplierListAdapter;
import com.calvebex.yilaia.api.ApiOnSuccessMsg;
import com.calvebex.yilaia.base.EventFragment;
import com.calvebex.yilaia.bus.MessageEvent;
import com.calvebex.yilaia.data.BAllGoodsListBean;
import com.calvebex.yilaia.data.HomeUserInfoBean;
import com.calvebex.yilaia.data.businessgoodsnumBean;
import com.calvebex.yilaia.dialog.BaseTitleDialog;
import com.calvebex.yilaia.http.JsonCallback;
import com.calvebex.yilaia.http.LjbResponse;
import com.calvebex.yilaia.utils.AntiShake;
import com.calvebex.yilaia.utils.CommonUtil;
import com.calvebex.yilaia.utils.MyLogUtils;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.calvebex.yilaia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for row child clicks, load-more and swipe refresh, so those
 * three callbacks drive all list paging below.
 */
public class SupplierFragment extends EventFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Next page to request. It is reset to 1 on refresh, on a tab switch and after a delete, and
     * stepped back when a load-more page fails.
     */
    private int pageIndex = 1;
    /**
     * Built once in initView. It is then fed whole pages, with setNewData for page 1 and addData
     * for later pages.
     */
    private SupplierListAdapter indexAdapter;
    /**
     * Starting list handed to the adapter; it stays empty until the first goods page arrives.
     */
    private List<BAllGoodsListBean.ListBean> data = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_noDataView)
    LinearLayout noDataView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Takes no arguments; everything the fragment shows comes from stored session data and network
     * calls.
     */
    public static SupplierFragment newInstance() {
        return new SupplierFragment();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource given to the base fragment for this screen.
        return R.layout.activity_supplier;
    }

    @Override
    protected void initView() {
        MyLogUtils.Log_e("供应商页面");

        txtDefaultTitle.setText("供应商");
        // A grid with one span gives a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        indexAdapter = new SupplierListAdapter(R.layout.item_supplier_good, data);
        indexAdapter.setOnItemChildClickListener(this);
        indexAdapter.openLoadAnimation(1);
        // Ties load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        indexAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(indexAdapter);
        swipeLayout.setOnRefreshListener(this);
        if (!TextUtils.isEmpty(SharePreUtil.getStringData("USER_ID"))) {
            loadData(pageIndex);
        }
    }

    //商品数据
    private void loadData(int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("sessionId", SharePreUtil.getStringData("sessionId"));

        OkGo.<LjbResponse<HomeUserInfoBean>>post("https://shop.example/api/account/user/getAccountUserInfoV2")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<HomeUserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<HomeUserInfoBean>> response) {
                        // A response without data leaves the list and the saved user info unchanged.
                        if (response.body().getData() == null) {
                            return;
                        }
                        // The goods page is requested only for business accounts that have a
                        // business record. Otherwise nothing is loaded and the list keeps its
                        // previous contents.
                        if (response.body().getData().getIsBusiness() == 1 && response.body().getData().getAccountUserBusiness() != null) {
                            // The business id is stored under accountUserBusinessId and also sent
                            // with the goods request below.
                            SharePreUtil.saveStringData("accountUserBusinessId", response.body().getData().getAccountUserBusiness().getId() + "");
                            // The progress dialog covers only the goods request and is dismissed
                            // in both of its callbacks.
                            showProgressDialog();
                            HttpParams params = new HttpParams();
                            params.put("pageNumber", pageIndex);//当前页面
                            // Page size 20 is also the threshold used in onSuccess to decide
                            // whether more pages may follow.
                            params.put("pageSize", 20);//分页大小
                            // type is the goods state of the active tab: 0, 2 or 1, as set by the
                            // tab clicks.
                            params.put("state", type);
                            params.put("accountUserBusinessId", response.body().getData().getAccountUserBusiness().getId() + "");
                            params.put("sessionId", SharePreUtil.getStringData("sessionId"));
                            MyLogUtils.Log_e(params.toString());
                            OkGo.<LjbResponse<BAllGoodsListBean>>get("https://shop.example/api/fuzhuang/business/goods/page")
                                    .tag(this)
                                    .params(params)
                                    .execute(new JsonCallback<LjbResponse<BAllGoodsListBean>>() {

                                        @Override
                                        public void onSuccess(Response<LjbResponse<BAllGoodsListBean>> response) {
                                            dismissProgressDialog();
                                            MyLogUtils.Log_e(response.body().getData().getList().size() + "");
                                            // An empty first page shows the no-data view; an empty
                                            // later page only ends loading.
                                            if (response.body().getData().getList().size() > 0) {
                                                noDataView.setVisibility(View.GONE);
                                                mRecyclerView.setVisibility(View.VISIBLE);
                                                // Page 1 replaces the rows, so a refresh, tab switch
                                                // or delete drops the old list instead of appending
                                                // to it.
                                                if (pageIndex == 1) {
                                                    indexAdapter.setNewData(response.body().getData().getList());
                                                } else {
                                                    indexAdapter.addData(response.body().getData().getList());
                                                }
                                                // A full page means more may follow. For example, 20
                                                // rows call loadMoreComplete, so the next scroll to
                                                // the end asks for the next page, while 13 rows call
                                                // loadMoreEnd and stop further load-more.
                                                if (!response.body().getData().getList().isEmpty() && response.body().getData().getList().size() >= 20) {
                                                    indexAdapter.loadMoreComplete();
                                                } else {
                                                    indexAdapter.loadMoreEnd(true);
                                                }
                                            } else if (pageIndex == 1) {
                                                // Swaps the list for the empty-state view when the
                                                // selected state has no goods at all.
                                                noDataView.setVisibility(View.VISIBLE);
                                                mRecyclerView.setVisibility(View.GONE);
                                            } else {
                                                indexAdapter.loadMoreEnd(true);
                                            }
                                        }

                                        @Override
                                        public void onError(Response<LjbResponse<BAllGoodsListBean>> response) {
                                            super.onError(response);
                                            dismissProgressDialog();
                                            // A failed load-more page is asked for again on the
                                            // next load-more.
                                            if (pageIndex > 1) {
                                                // For example, a load-more that asked for page 3
                                                // sets the field back to 2, so the next
                                                // onLoadMoreRequested increments it to 3 again.
                                                SupplierFragment.this.pageIndex = pageIndex - 1;
                                                indexAdapter.loadMoreFail();
                                            }
                                            // The exception's message is passed on to
                                            // ApiOnSuccessMsg.onError.
                                            ApiOnSuccessMsg.onError(response.getException().getMessage());
                                        }


                                    });

                        }
                        // Runs for every response that has data, business or not. It runs right
                        // after the goods request is started, so saving the user info never waits
                        // for the goods page.
                        CommonUtil.saveUserInfo2(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<HomeUserInfoBean>> response) {
                        super.onError(response);
                        // The same rollback applies when the account request itself fails, since
                        // the goods request for that page was never sent.
                        if (pageIndex > 1) {
                            SupplierFragment.this.pageIndex = pageIndex - 1;
                            indexAdapter.loadMoreFail();
                        }
                        ApiOnSuccessMsg.onError(response.getException().getMessage());
                    }
                });
    }

    /**
     * Shows the business amount from the account info; getNum sets it.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * These three show the goods counts per state from the goods num request.
     */
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.tv_notShelves)
    TextView tvNotShelves;
    @BindView(R.id.tv_takedown)
    TextView tvTakedown;
    /**
     * Order count requested with state 0; its text is also handed on when ll_2 opens its screen.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Filled as money followed by the item count in brackets. For example, money 150 and num 3
     * give "150(3件)".
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * One indicator sits under each tab. The tab clicks show one and set the other two to
     * INVISIBLE, which keeps their space in the layout.
     */
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SharePreUtil.getStringData("USER_ID"))) {
            getNum();
        }
    }

    /**
     * Bus events reach this fragment but are ignored.
     */
    @Override
    public void initEvent(MessageEvent messageEvent) {

    }

    private int labelId1 = -1;
    private int labelId2 = -1;
    private int storehouseId = -1;
    private int isClass = -1;
    private int filter = 0;
    private int isNull = -1;
    private int state = -1;


    @OnClick({R.id.ll_1, R.id.rl_2, R.id.ll_2, R.id.ll_3, R.id.tv_msg, R.id.tv_help, R.id.tv_set, R.id.ll_show, R.id.tv_add, R.id.txt_default_img, R.id.rl_1, R.id.rl_3})
    public void onViewClicked(View view) {
        // A true result from AntiShake.check for this view id drops the click.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // One bundle serves every case; only tv_add and ll_2 put extras in it, and the others pass
        // null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.txt_default_img://设置
                // The title image toggles the pop-up menu; each menu entry below hides it again
                // after opening its screen.
                if (llShow.getVisibility() == View.VISIBLE) {
                    llShow.setVisibility(View.GONE);
                } else {
                    llShow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_msg://通知
                startActivity(SupplierNoticeListActivity.class, null);
                llShow.setVisibility(View.GONE);
                break;
            case R.id.tv_help://帮助
                startActivity(SCommonQuestionActivity.class, null);
                llShow.setVisibility(View.GONE);
                break;
            case R.id.tv_set://配送地
                startActivity(SupplierAddAddressActivity.class, null);
                llShow.setVisibility(View.GONE);
                break;
            // Tapping the menu's own layout closes it.
            case R.id.ll_show://隐藏布局
                llShow.setVisibility(View.GONE);
                break;
            case R.id.tv_add://新增商品
                bundle.putString("title", "新增商品");
                startActivity(SupplierAddGoodsActivity.class, bundle);
                llShow.setVisibility(View.GONE);
                break;
            case R.id.ll_1://销售占比
                startActivity(SellZhanbiActivity.class, null);
                break;
            case R.id.ll_2://待配发
                // Passes whatever text getNum last set, or the view's initial text if that count
                // request has not returned yet.
                bundle.putString("_num", tvNum.getText().toString());
                startActivity(DaiPeiHuoActivity.class, bundle);
                break;
            case R.id.ll_3://我的供应
                startActivity(MyGoinActivity.class, null);
                break;
            // Each tab sets type, resets to page 1 and reloads, so the next goods response
            // replaces the list with the new state. Note the mapping: rl_1 sends 0, rl_2 sends 2
            // and rl_3 sends 1.
            case R.id.rl_1://已上架
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                type = 0;
                pageIndex = 1;
                loadData(pageIndex);
                break;
            case R.id.rl_2://未上架
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                type = 2;
                pageIndex = 1;
                loadData(pageIndex);
                break;
            case R.id.rl_3://已下架
                view3.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.INVISIBLE);
                type = 1;
                pageIndex = 1;
                loadData(pageIndex);
                break;
        }
    }

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    /**
     * Pop-up menu layout, shown and hidden from the title image and its entries.
     */
    @BindView(R.id.ll_show)
    RelativeLayout llShow;

    //更新数量
    private void getNum() {
        HttpParams params = new HttpParams();
        params.put("sessionId", SharePreUtil.getStringData("sessionId"));

        OkGo.<LjbResponse<HomeUserInfoBean>>post("https://shop.example/api/account/user/getAccountUserInfoV2")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<HomeUserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<HomeUserInfoBean>> response) {
                        if (response.body().getData() == null) {
                            return;
                        }
                        if (response.body().getData().getIsBusiness() == 1) {
                            // Unlike loadData, the account info here is saved only for business
                            // accounts. It is saved before the business-record check, so it is
                            // kept even when the counts are skipped.
                            CommonUtil.saveUserInfo2(response.body().getData());
                            if (response.body().getData().getAccountUserBusiness() == null) {
                                return;
                            }
                            tvCount.setText(response.body().getData().getAccountUserBusiness().getAmount() + "");
                            HttpParams params = new HttpParams();
                            // All three requests send the business id from this response, and none
                            // waits for another, so the views may update in any order.
                            params.put("accountUserBusinessId", response.body().getData().getAccountUserBusiness().getId() + "");
                            params.put("sessionId", SharePreUtil.getStringData("sessionId"));
                            MyLogUtils.Log_e(params.toString());
                            OkGo.<LjbResponse<businessgoodsnumBean>>get("https://shop.example/api/fuzhuang/business/goods/num")
                                    .tag(this)
                                    .params(params)
                                    .execute(new JsonCallback<LjbResponse<businessgoodsnumBean>>() {

                                        @Override
                                        public void onSuccess(Response<LjbResponse<businessgoodsnumBean>> response) {
                                            tvShelves.setText(response.body().getData().getShelves() + "");
                                            tvNotShelves.setText(response.body().getData().getNotShelves() + "");
                                            tvTakedown.setText(response.body().getData().getTakedown() + "");
                                        }

                                        @Override
                                        public void onError(Response<LjbResponse<businessgoodsnumBean>> response) {
                                            super.onError(response);
                                            ApiOnSuccessMsg.onError(response.getException().getMessage());
                                        }

                                    });

                            HttpParams params2 = new HttpParams();
                            params2.put("accountUserBusinessId", response.body().getData().getAccountUserBusiness().getId() + "");
                            params2.put("sessionId", SharePreUtil.getStringData("sessionId"));
                            // state 0 limits the order count shown in tvNum.
                            params2.put("state", 0);
                            MyLogUtils.Log_e(params.toString());
                            OkGo.<LjbResponse<businessgoodsnumBean>>get("https://shop.example/api/account/user/business/order/goods/num")
                                    .tag(this)
                                    .params(params2)
                                    .execute(new JsonCallback<LjbResponse<businessgoodsnumBean>>() {

                                        @Override
                                        public void onSuccess(Response<LjbResponse<businessgoodsnumBean>> response) {
                                            tvNum.setText(response.body().getData().getNum() + "");
                                        }

                                        @Override
                                        public void onError(Response<LjbResponse<businessgoodsnumBean>> response) {
                                            super.onError(response);
                                            ApiOnSuccessMsg.onError(response.getException().getMessage());
                                        }

                                    });

                            HttpParams params3 = new HttpParams();
                            // Only the business id is sent with this request.
                            params3.put("accountUserBusinessId", response.body().getData().getAccountUserBusiness().getId() + "");
                            MyLogUtils.Log_e(params.toString());
                            OkGo.<LjbResponse<businessgoodsnumBean>>get("https://shop.example/api/account/user/business/goods/order/reatal/get")
                                    .tag(this)
                                    .params(params3)
                                    .execute(new JsonCallback<LjbResponse<businessgoodsnumBean>>() {

                                        @Override
                                        public void onSuccess(Response<LjbResponse<businessgoodsnumBean>> response) {
                                            tvPrice.setText(response.body().getData().getMoney() + "(" + response.body().getData().getNum() + "件)");
                                        }

                                        @Override
                                        public void onError(Response<LjbResponse<businessgoodsnumBean>> response) {
                                            super.onError(response);
                                            ApiOnSuccessMsg.onError(response.getException().getMessage());
                                        }

                                    });
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<HomeUserInfoBean>> response) {
                        super.onError(response);
                        ApiOnSuccessMsg.onError(response.getException().getMessage());
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.rl) {
            Bundle bundle = new Bundle();
            // The goods id is passed as a string under _id.
            bundle.putString("_id", ((BAllGoodsListBean.ListBean) adapter.getData().get(position)).getId() + "");
            startActivity(SupplierGoodsDetailsActivity.class, bundle);
        }
        if (view.getId() == R.id.tv_del) {
            BAllGoodsListBean.ListBean goods = (BAllGoodsListBean.ListBean) adapter.getData().get(position);
            // The delete runs only when the dialog reports onSuccess. onFail does nothing, so
            // cancelling leaves the list untouched.
            BaseTitleDialog baseTitle = new BaseTitleDialog(mContext, R.style.SubmitDialog, "删除后商品不可恢复？");
            baseTitle.show();
            baseTitle.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                @Override
                public void onSuccess() {
                    showProgressDialog();
                    HttpParams params = new HttpParams();
                    params.put("sessionId", SharePreUtil.getStringData("sessionId"));
                    // The goods id is the one that was clicked, even if the list has changed
                    // while the dialog was open.
                    params.put("goodsId", goods.getId());
                    OkGo.<LjbResponse<Object>>post("https://shop.example/api/fuzhuang/goods/deleteGoodsAll")
                            .tag(this)
                            .params(params)
                            .execute(new JsonCallback<LjbResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<LjbResponse<Object>> response) {
                                    dismissProgressDialog();
                                    ToastUtils.showShort("操作成功");
                                    // After a delete, the list reloads from page 1 for the current
                                    // type instead of removing the row locally, so the rows come
                                    // fresh from the server. The header counts are not refreshed
                                    // here; they update on the next resume.
                                    pageIndex = 1;
                                    loadData(pageIndex);
                                }

                                @Override
                                public void onError(Response<LjbResponse<Object>> response) {
                                    super.onError(response);
                                    dismissProgressDialog();
                                    ApiOnSuccessMsg.onError(response.getException().getMessage());
                                }

                            });
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Goods state sent as the state parameter of the goods page request. It starts at 0, matching
     * the first tab.
     */
    private int type = 0;


    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadData(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once, so it does not show while the request runs. The null check
        // guards against the view not being bound.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Resets to page 1 so the response replaces the rows rather than appending to them.
        pageIndex = 1;
        loadData(pageIndex);
    }
}
