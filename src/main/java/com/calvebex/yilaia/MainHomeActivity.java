/*
 * Hosts the main screen: a ViewPager of three or four fragment pages with a hand-built bottom tab
 * bar, plus a left-side label panel. initView highlights the first tab, wires two page listeners,
 * loads labels into rvTab and starts the version check. When a USER_ID is saved, it asks the
 * server whether the user is a business and builds the pages only after that reply or its error,
 * so the pager stays empty until then. Tab clicks and page swipes both go through setTabColor,
 * whose 1-based index is the page index plus one. A drag past the left edge of page 0 opens the
 * panel. Leaving with the back key takes two presses within two seconds.
 */
package com.calvebex.yilaia;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.calvebex.yilaia.activity.user.CartFragment;
import com.calvebex.yilaia.activity.user.MyDesireActivity;
import com.calvebex.yilaia.activity.user.SupplierFragment;
import com.calvebex.yilaia.adapter.HomeClassifyAdapter;
import com.calvebex.yilaia.api.ApiOnSuccessMsg;
import com.calvebex.yilaia.base.BaseActivity;
import com.calvebex.yilaia.base.EventActivity;
import com.calvebex.yilaia.bus.MessageEvent;
import com.calvebex.yilaia.data.ClassifyBean;
import com.calvebex.yilaia.data.HomeUserInfoBean;
import com.calvebex.yilaia.data.SearchConditionBean;
import com.calvebex.yilaia.data.UpdateAndroidOnlineBean;
import com.calvebex.yilaia.data.VersionBean;
import com.calvebex.yilaia.dialog.ComfirmPopwindowDialog;
import com.calvebex.yilaia.dialog.UpdataApkDialog;
import com.calvebex.yilaia.fragment.MainHomeFragment;
import com.calvebex.yilaia.fragment.MyFragment;
import com.calvebex.yilaia.http.JsonCallback;
import com.calvebex.yilaia.http.LjbResponse;
import com.calvebex.yilaia.utils.CommonUtil;
import com.calvebex.yilaia.utils.MyLogUtils;
import com.calvebex.yilaia.utils.PackageUtil;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.calvebex.yilaia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class MainHomeActivity extends EventActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Page list shared by reference with FragPagerAdapter; its order fixes page indices: 0 home, 1
     * cart, 2 my, and 3 supplier only for business users.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.if_home)
    ImageView ifHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;

    @BindView(R.id.if_type)
    ImageView ifType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    @BindView(R.id.if_user)
    ImageView ifUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_user)
    LinearLayout llUser;

    @BindView(R.id.if_gys)
    ImageView ifgys;
    @BindView(R.id.tv_gys)
    TextView tvgys;
    @BindView(R.id.ll_gys)
    LinearLayout llgys;
    /**
     * Left panel holding rvTab; the edge-drag check in the second page listener shows it, and a
     * label tap, iv_close_left or view_left hides it.
     */
    @BindView(R.id.ll_show_left)
    LinearLayout lLeftShow;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;


    /**
     * Filled by getClassify; its callback turns a tapped label into a search.
     */
    private HomeClassifyAdapter classifyAdapter;


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        ToastUtils.showShort("欢迎回来！");


        // Logs only whether a sessionId is stored, masking its value as ***.
        MyLogUtils.Log_e("sessionId>"+(TextUtils.isEmpty(SharePreUtil.getStringData("sessionId")) ? "" : "***"));
        // Page 0 is shown first, so its tab is highlighted before the pages exist.
        setTabColor(1);


        // Keeps the tab bar in step with swipes: page n highlights tab n+1, so page 2 highlights
        // the user tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        setTabColor(1);
                        break;
                    case 1:
                        setTabColor(2);
                        break;
                    case 2:
                        setTabColor(3);
                        break;
                    case 3:
                        setTabColor(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {        }
        });

        // ViewPager滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records each offset sample of the current gesture. On page 0 there is no
                // previous page, so a drag toward the left edge produces only 0 samples, while any
                // positive value means real movement toward another page. ViewPager calls this set
                // listener as well as the one added above.
                pageList.add(positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the last selected page for the idle check; it starts at 0 and is
                // updated only here.
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // The idle state is reached when a drag or settle ends. The buffer is cleared here,
                // so each gesture is judged on its own samples.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    MyLogUtils.Log_e(selectedPage+"  停止滑动11>"+new Gson().toJson(pageList));

                    // A single positive sample means the gesture moved toward a page, which rules
                    // out an edge pull.
                    boolean  isShowPosition=hasGreaterThanZero(pageList);

                    if (selectedPage==0 &&!isShowPosition) {
                        // More than six zero samples counts as a deliberate pull. On page 0, seven
                        // samples of 0 open the panel, while [0,0,0] or [0,15,48] leave it hidden.
                        if (pageList.size() > 6) {
                            if (lLeftShow.getVisibility() == View.GONE) {
                                lLeftShow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    pageList.clear();
                }
            }
        });

        classifyAdapter = new HomeClassifyAdapter();
        classifyAdapter.setCallBackListener(new HomeClassifyAdapter.Callback() {
            @Override
            public void onSelected(String title) {

                // Hides the panel before leaving, so it is closed on return.
                lLeftShow.setVisibility(View.GONE);

                // The title holds three '@'-separated parts and must have at least three;
                // "Shoes@12@34" gives title Shoes, labelId1 12 and labelId2 34.
                String[] array = title.split("@");

                SearchConditionBean searchConditionBean = new SearchConditionBean();
                searchConditionBean.setLabelId1(array[1]);
                searchConditionBean.setLabelId2(array[2]);
                searchConditionBean.setTitle(array[0]);


                MyDesireActivity.toMyDesireActivity(BaseActivity.mContext, searchConditionBean);
            }
        });
        rvTab.setLayoutManager(new LinearLayoutManager(mContext));
        rvTab.setAdapter(classifyAdapter);


        // Consumes every touch on the open panel, so none reaches the pager or tabs beneath it.
        lLeftShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Starts the version check; its reply arrives asynchronously.
        doAgress();

        getClassify();


        /*判断是否为供应商*/
        if (!TextUtils.isEmpty(SharePreUtil.getStringData("USER_ID"))){
            // Only logged-in users are asked, and the stored sessionId identifies them to the
            // server.
            HttpParams httpParams = new HttpParams();
            httpParams.put("sessionId",SharePreUtil.getStringData("sessionId"));
            OkGo.<LjbResponse<HomeUserInfoBean>>post("https://mall.example/api/account/user/getAccountUserInfoV2").tag(this)
                    .params(httpParams)
                    .execute(new JsonCallback<LjbResponse<HomeUserInfoBean>>() {
                        @Override
                        public void onSuccess(Response<LjbResponse<HomeUserInfoBean>> response) {
                            MyLogUtils.Log_e("是否供应商>"+response.body().getData().getIsBusiness());

                            // A getIsBusiness of 1 adds the supplier page and shows its tab; any
                            // other value gives the three-page layout.
                            if (response.body().getData().getIsBusiness()==1){
                                doInitmFragments(1);
                            }else {
                                doInitmFragments(0);
                            }

                            // Saves the returned user data through CommonUtil once the pages are
                            // built.
                            CommonUtil.saveUserInfo2(response.body().getData());

                        }
                        @Override
                        public void onError(Response<LjbResponse<HomeUserInfoBean>> response) {
                            super.onError(response);
                            ApiOnSuccessMsg.onError(response.getException().getMessage());
                            // A failed lookup still builds the pages in the non-supplier layout,
                            // so an error does not leave the pager empty.
                            doInitmFragments(0);
                        }
                    });
        }else {
            // Logged-out users get the three-page layout at once.
            doInitmFragments(0);
        }

    }



    /**
     * Loads goods labels with state 0 and hands the list to classifyAdapter, replacing what it
     * held; on error a message is shown and the panel keeps its old list.
     */
    private void getClassify() {

        OkGo.<LjbResponse<List<ClassifyBean>>>get("https://mall.example/api/goods/goodsLabel").tag(this)
                .params("state", 0)
                .execute(new JsonCallback<LjbResponse<List<ClassifyBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<ClassifyBean>>> response) {

                        MyLogUtils.Log_e("分类>"+new Gson().toJson(response.body().getData()));

                        classifyAdapter.setNewData(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<ClassifyBean>>> response) {
                        super.onError(response);
                        ApiOnSuccessMsg.onError(response.getException().getMessage());
                    }
                });
    }

    //是否供应商
    private void doInitmFragments(int num) {
        // The order of these adds fixes the indices that onViewClicked and setTabColor rely on: 0
        // home, 1 cart, 2 my.
        mFragments.add(MainHomeFragment.newInstance());
        mFragments.add(CartFragment.newInstance());
        mFragments.add(MyFragment.newInstance());

        if (num==1){
            llgys.setVisibility(View.VISIBLE);
            // The supplier page takes index 3, matching ll_gys and tab 4.
            mFragments.add(SupplierFragment.newInstance());
        }else {
            llgys.setVisibility(View.GONE);
        }

        // The adapter is set only after the list is final, so getCount reports three or four
        // pages.
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), mFragments));
        // Jumps to page 0 without animation, matching the tab highlighted in initView.
        viewPager.setCurrentItem(0, false);

        // A limit of three on each side covers all pages when there are at most four, so no page's
        // view is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * Asks whether this is a first launch. A first_app of 1 sets up a confirm dialog: accepting
     * runs doAgress and rejecting finishes the activity. Any other value runs doAgress directly.
     */
    private void getFirst() {
        OkGo.<LjbResponse<UpdateAndroidOnlineBean>>get("https://mall.example/api/config/updateAndroidOnline").tag(this)
                .execute(new JsonCallback<LjbResponse<UpdateAndroidOnlineBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<UpdateAndroidOnlineBean>> response) {
                        MyLogUtils.Log_e(new Gson().toJson(response.body().getData()));
                        if (response.body().getData().getFirst_app()==1){

                            ComfirmPopwindowDialog comfirmPopwindowDialog=new ComfirmPopwindowDialog(MainHomeActivity.this,R.style.SubmitDialog);
                            if (comfirmPopwindowDialog.isShowing()){
                                return;
                            }

                            comfirmPopwindowDialog.setiDialogListenter(new ComfirmPopwindowDialog.IDialogListenter() {
                                @Override
                                public void onSuccess() {
                                    doAgress();
                                }

                                @Override
                                public void onFail() {
                                    finish();
                                }
                            });
                        }else {
                            doAgress();
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<UpdateAndroidOnlineBean>> response) {
                        super.onError(response);
                    }
                });




    }

    /**
     * 监测App
     */
    private void doAgress() {
        // Only wraps getVersionState, so each path that reaches doAgress ends in the version
        // check.
        getVersionState();
    }

    /**
     * Offset samples of the current gesture, filled by onPageScrolled and cleared when scrolling
     * goes idle.
     */
    List<Integer> pageList = new ArrayList<>();
    private int selectedPage=0;

    /**
     * Ids map to pages by index rather than layout order: ll_type opens page 1, ll_user page 2 and
     * ll_gys page 3. setTabColor is called here too, because setCurrentItem on the page already
     * shown does not fire onPageSelected.
     */
    @OnClick({R.id.ll_home, R.id.ll_type, R.id.iv_close_left, R.id.ll_gys,  R.id.ll_user, R.id.view_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_home:
                viewPager.setCurrentItem(0);
                setTabColor(1);
                break;
            case R.id.ll_type:
                viewPager.setCurrentItem(1);

                setTabColor(2);

                break;
            case R.id.ll_gys:
                viewPager.setCurrentItem(3);

                setTabColor(4);

                break;
            case R.id.ll_user:
                viewPager.setCurrentItem(2);

                setTabColor(3);

                break;
            // The close icon and view_left both dismiss the panel.
            case R.id.iv_close_left:
            case R.id.view_left:
                lLeftShow.setVisibility(View.GONE);
                break;
        }
    }

    /*tabLayout切换颜色*/
    private void setTabColor(int postion) {
        if (postion == 1) {
            ifHome.setImageResource(R.mipmap.gzt_icon_spgl_sel);
            ifType.setImageResource(R.mipmap.gzt_icon_ddgl_nor);
            ifUser.setImageResource(R.mipmap.gzt_icon_gzt_nor);
            ifgys.setImageResource(R.mipmap.gzt_icon_gys_nor);
            tvHome.setTextColor(Color.parseColor("#333333"));
            tvType.setTextColor(Color.parseColor("#999999"));
            tvUser.setTextColor(Color.parseColor("#999999"));
            tvgys.setTextColor(Color.parseColor("#999999"));
        } else if (postion == 2) {
            ifHome.setImageResource(R.mipmap.gzt_icon_spgl_nor);
            ifType.setImageResource(R.mipmap.gzt_icon_ddgl_sel);
            ifUser.setImageResource(R.mipmap.gzt_icon_gzt_nor);
            ifgys.setImageResource(R.mipmap.gzt_icon_gys_nor);
            tvHome.setTextColor(Color.parseColor("#999999"));
            tvType.setTextColor(Color.parseColor("#333333"));
            tvUser.setTextColor(Color.parseColor("#999999"));
            tvgys.setTextColor(Color.parseColor("#999999"));

        } else if (postion == 3) {

            ifHome.setImageResource(R.mipmap.gzt_icon_spgl_nor);
            ifType.setImageResource(R.mipmap.gzt_icon_ddgl_nor);
            ifUser.setImageResource(R.mipmap.gzt_icon_gzt_sel);
            ifgys.setImageResource(R.mipmap.gzt_icon_gys_nor);

            tvHome.setTextColor(Color.parseColor("#999999"));
            tvType.setTextColor(Color.parseColor("#999999"));
            tvUser.setTextColor(Color.parseColor("#333333"));
            tvgys.setTextColor(Color.parseColor("#999999"));
        } else if (postion == 4) {

            ifHome.setImageResource(R.mipmap.gzt_icon_spgl_nor);
            ifType.setImageResource(R.mipmap.gzt_icon_ddgl_nor);
            ifUser.setImageResource(R.mipmap.gzt_icon_gzt_nor);
            ifgys.setImageResource(R.mipmap.gzt_icon_gys_sel);

            tvHome.setTextColor(Color.parseColor("#999999"));
            tvType.setTextColor(Color.parseColor("#999999"));
            tvUser.setTextColor(Color.parseColor("#999999"));
            tvgys.setTextColor(Color.parseColor("#333333"));
        }
    }


    /**
     * Serves pages straight from the list it is given; the activity passes its own mFragments, so
     * both hold the same list object.
     */
    private class FragPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public FragPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when that page's fragment is not already in the
            // fragment manager.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Three or four, as built by doInitmFragments.
            return mFragments.size();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home;
    }

    @Override
    public void initEvent(MessageEvent msg) {
        // Reads the event code but acts on no event.
        msg.getEventCode();
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0.
     */
    long preTime;
    public static final long TWO_SECOND = 2000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than TWO_SECOND ms after the last hint shows the hint and is consumed;
        // a press within that window falls through to default handling. With presses at 10000 and
        // 11500 ms, the first shows the hint and the second, 1500 ms later, is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curTime = new Date().getTime();
            if (curTime - preTime > TWO_SECOND) {
                // A failing Toast is only logged, and the press is still consumed.
                try {
                    Toast.makeText(this, "在按一次退出程序", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.preTime = curTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the newest version for type 2, stores VerString and Apk_url, and shows
     * UpdataApkDialog when the online version code is above the installed one.
     */
    public void getVersionState() {

        OkGo.<LjbResponse<VersionBean>>get("https://mall.example/api/app/version/getAppNewVersion")
                .params("type", 2)
                .execute(new JsonCallback<LjbResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<VersionBean>> response) {

                        VersionBean versionBean = response.body().getData();
                        MyLogUtils.Log_e("线上版本：" + new Gson().toJson(response.body()));

                        // A reply without data stores nothing and shows no dialog.
                        if (versionBean != null) {

                            MyLogUtils.Log_e(new Gson().toJson(versionBean));

                            SharePreUtil.saveStringData("VerString", versionBean.getVerString());

                            MyLogUtils.Log_e("线上版本：" + versionBean.getVerCode() + "   当前版本：" + PackageUtil.getVersionCode(MyApplication.getInstance())
                                    + "   强更信息：" + versionBean.toString());
                            SharePreUtil.saveStringData("Apk_url", versionBean.getApk_url());

                            try {
                                // Both codes are parsed as integers and compared numerically, so
                                // online "105" against installed "104" shows the dialog. A code
                                // that fails to parse throws into the catch below, and no dialog
                                // appears.
                                int onlineVersion = Integer.valueOf(versionBean.getVerCode());
                                int currentVersion = Integer.valueOf(PackageUtil.getVersionCode(MyApplication.getInstance()));
                                //检测到有新版本时，弹窗提示
                                if (onlineVersion > currentVersion) {
                                    //显示版本更新提示对话框
                                    UpdataApkDialog updataApkDialog = new UpdataApkDialog(MainHomeActivity.this, R.style.SubmitDialog, versionBean, new UpdataApkDialog.Callback() {
                                        @Override
                                        public void onTimeSelected() {

                                        }
                                    });
                                    updataApkDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<VersionBean>> response) {
                        super.onError(response);
                        // Errors are only reported, and no dialog is shown.
                        ApiOnSuccessMsg.onError(response.getException().getMessage());
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        MyLogUtils.Log_e("回到首页");
        /*刷新数据*/
        //判断是否登录
        if (!TextUtils.isEmpty(SharePreUtil.getStringData("USER_ID"))) {
            // Refreshes the stored user info on each resume for logged-in users. Unlike initView,
            // it only saves the data and leaves the pages as built.
            HttpParams httpParams = new HttpParams();
            httpParams.put("sessionId", SharePreUtil.getStringData("sessionId"));

            OkGo.<LjbResponse<HomeUserInfoBean>>post("https://mall.example/api/account/user/getAccountUserInfoV2").tag(this)
                    .params(httpParams)
                    .execute(new JsonCallback<LjbResponse<HomeUserInfoBean>>() {
                        @Override
                        public void onSuccess(Response<LjbResponse<HomeUserInfoBean>> response) {
                            CommonUtil.saveUserInfo2(response.body().getData());

                        }
                        @Override
                        public void onError(Response<LjbResponse<HomeUserInfoBean>> response) {
                            super.onError(response);
                            ApiOnSuccessMsg.onError(response.getException().getMessage());
                        }
                    });
        }
    }


    /**
     * An empty list gives false, so a gesture with no samples counts as no movement.
     */
    private static boolean hasGreaterThanZero(List<Integer> numbers) {
        for (int num : numbers) {
            if (num > 0) {
                return true; // 如果找到大于0的数字，立即返回true
            }
        }
        return false; // 如果遍历完整个列表都没找到大于0的数字，返回false
    }
}
