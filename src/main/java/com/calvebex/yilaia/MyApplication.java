/*
 * Sets up app-wide services at startup and turns push payloads into screen launches. onCreate
 * stores the instance, builds the shared OkGo HTTP client, registers lifecycle callbacks, creates
 * DemoHandler and installs the crash-screen configuration. The HTTP client gets logging, timeouts,
 * persistent cookies, an optional server redirect and common headers. The lifecycle callbacks keep
 * AppManager's activity list and a started-activity count. Callers pass messages to sendMessage,
 * which forwards them to DemoHandler; it either opens one of five detail screens from payload JSON
 * or stores a client id. The token lives in SharePreUtil under "token" and is copied into headers
 * and Constant.TOKEN only inside initOkGo.
 */
package com.calvebex.yilaia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.calvebex.yilaia.activity.boss.BOrderDetailsActivity;
import com.calvebex.yilaia.activity.boss.BRefundDetailsActivity;
import com.calvebex.yilaia.activity.user.NoticeDetailsActivity;
import com.calvebex.yilaia.activity.user.OrderDetailsActivity;
import com.calvebex.yilaia.activity.user.RefundOrderDetailsActivity;
import com.calvebex.yilaia.data.NotificationMessageBean;
import com.calvebex.yilaia.utils.AppManager;
import com.calvebex.yilaia.utils.MyLogUtils;
import com.calvebex.yilaia.utils.SharePreUtil;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {


    /**
     * Reads the token straight from SharePreUtil on each call, so it reflects the latest setToken.
     */
    public String getToken() {
        return SharePreUtil.getStringData("token");
    }

    public void setToken(String token) {
        SharePreUtil.saveStringData("token", token);
    }

    public static StringBuilder payloadData = new StringBuilder();

    /**
     * Assigned only in onCreate, so sendMessage must not run before the application has been
     * created.
     */
    private static DemoHandler handler;

    /*
     * 通过handler发送给主线程
     * */
    public static void sendMessage(Message msg) {
        // The handler was built on the thread running onCreate, so handleMessage runs there no
        // matter which thread calls this.
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initOkGo because initOkGo calls getInstance().getToken(); without it
        // getInstance would construct a separate object.
        instance = this;

        initOkGo();
        //工具
        setApplication(this);
        configUnits();
        // Keeps a single handler if onCreate runs again in the same process.
        if (handler == null) {
            handler = new DemoHandler();
        }


        /**
         * 异常捕捉，相当于全局异常捕获
         */
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_CRASH) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(false) //是否显示错误详细信息
                .showRestartButton(false) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(4000) //重启的时间间隔
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .restartActivity(SplashActivity.class) //重新启动后的activity
                .errorActivity(MyDefaultErrorActivity.class) //发生错误后跳转的activity
                .apply();
        // Installs the crash handling that uses the configuration applied just above.
        CustomActivityOnCrash.install(this);


    }

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Builds one OkHttpClient and hands it to OkGo, so every OkGo request shares these
     * interceptors, timeouts and cookies.
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");      //log打印
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);     //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志

        // The same OkGo default is used for the read, write and connect timeouts.
        builder.readTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);  //全局的读取超时时间
        builder.writeTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS); //全局的写入超时时间
        builder.connectTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);//全局的连接超时时间

        // Cookies are kept in a database store tied to this context, so sessions carry across
        // requests.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        // The server setting: when the system property "yilaia.server" holds a base URL (such as
        // http://127.0.0.1:8080), every request goes there instead of to the hosts in the code.
        String server = System.getProperty("yilaia.server");
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build()));
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("XX-Device-Type", "app");
        headers.put("XX-Api-Version", "1.0");
        // The token is read once at this point; a later setToken does not change this common
        // header in the code here.
        headers.put("XX-Token", MyApplication.getInstance().getToken());

        // With NO_CACHE and a retry count of 0, each request goes to the network exactly once.
        OkGo.getInstance().init(this)               //必须调用初始化
                .addCommonHeaders(headers)                      //全局公共头
                .setOkHttpClient(builder.build())               //全局的OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局的 缓存模式
                .setCacheTime(-1)                      //设置最大缓存
                .setRetryCount(0);                    //全局的超时重连次数

        // Keeps a second copy of the startup token in OkGo's Constant.
        Constant.TOKEN = getToken();

    }


    /**
     * 已启动的Activity数量，用于判断前台后台
     */
    private static int appCount = 0;

    /**
     * Registers callbacks that add each created activity to AppManager and remove it when
     * destroyed, and that count starts and stops in appCount.
     */
    public static synchronized void setApplication(Application application) {
        // 感知 应用 前后台状态
        application.registerActivityLifecycleCallbacks(
                new ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        AppManager.getAppManager().addActivity(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        appCount++;
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        appCount--;
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        AppManager.getAppManager().removeActivity(activity);
                    }
                });
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public boolean isForeground() {
        return appCount > 0;
    }


    private void configUnits() {


    }

    /**
     * Handles messages sent through sendMessage. Only RECEIVE_MESSAGE_DATA and RECEIVE_CLIENT_ID
     * have actions; any other what value is ignored.
     */
    public static class DemoHandler extends Handler {


        /*
         * 接收透传消息
         * */
        public static final int RECEIVE_MESSAGE_DATA = 0;
        /*
         * 接收clientId
         * */
        public static final int RECEIVE_CLIENT_ID = 1;
        /*
         * 接收在线状态
         * */
        public static final int RECEIVE_ONLINE_STATE = 2;
        /*
         * 显示吐司
         * */
        public static final int SHOW_TOAST = 3;

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case RECEIVE_MESSAGE_DATA:
                    // msg.obj must be a JSON string that maps onto NotificationMessageBean.
                    String data = (String) msg.obj;
                    NotificationMessageBean bean = new Gson().fromJson(data, NotificationMessageBean.class);
                    MyLogUtils.Log_e("接收到消息" + new Gson().toJson(bean));
                    int type = bean.getType();
                    Intent intent = new Intent();
                    // NEW_TASK is needed because these screens are started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // The type picks the screen. Type 0, 2, 3 and 4 put the id under "orderId";
                    // type 1 puts it under "_id". Any other type starts nothing. For example, type
                    // 3 with id 15 opens BOrderDetailsActivity with orderId "15".
                    if (type == 0) {
                        bundle.putString("orderId", bean.getId() + "");
                        intent.putExtras(bundle);
                        intent.setClass(MyApplication.getInstance(), OrderDetailsActivity.class);
                        MyApplication.getInstance().startActivity(intent);
                    } else if (type == 1) {
                        bundle.putString("_id", bean.getId() + "");
                        intent.putExtras(bundle);
                        intent.setClass(MyApplication.getInstance(), NoticeDetailsActivity.class);
                        MyApplication.getInstance().startActivity(intent);
                    } else if (type == 2) {                          //所有用户退款申请消息
                        bundle.putString("orderId", bean.getId() + "");
                        intent.putExtras(bundle);
                        intent.setClass(MyApplication.getInstance(), RefundOrderDetailsActivity.class);
                        MyApplication.getInstance().startActivity(intent);
                    } else if (type == 3) {                            //我发布的货源被抢
                        bundle.putString("orderId", bean.getId() + "");
                        intent.putExtras(bundle);
                        intent.setClass(MyApplication.getInstance(), BOrderDetailsActivity.class);
                        MyApplication.getInstance().startActivity(intent);
                    } else if (type == 4) {                              //货主同意退款消息
                        bundle.putString("orderId", bean.getId() + "");
                        intent.putExtras(bundle);
                        intent.setClass(MyApplication.getInstance(), BRefundDetailsActivity.class);
                        MyApplication.getInstance().startActivity(intent);
                    }


                    break;
                case RECEIVE_CLIENT_ID:
                    MyLogUtils.Log_e("clientId>" + msg.obj);
                    // Stores the client id for later reads under the key "clientId".
                    SharePreUtil.saveStringData("clientId", (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }


    private static MyApplication instance;

}
