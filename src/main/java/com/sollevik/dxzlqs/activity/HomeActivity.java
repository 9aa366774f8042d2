/*
 * Drives the app's main screen, which holds a home feed, a knowledge panel and a personal center
 * in one layout and switches between them by toggling view visibility. onCreate fetches contact
 * data, starts JPush, registers a push-message receiver and asks for location and storage
 * permission, then init binds the views and fires the banner, category and link requests whose
 * success callbacks fill the screen. Location broadcasts update province and city, report device
 * details and refresh linkip and Onecaseswt. Those values, with webaddress and telphone, feed
 * stytle, the dispatcher that turns a category sort code into the next screen. Account edits, QQ
 * login and JPush alias and tag retries through a Handler complete the screen.
 */
package com.sollevik.dxzlqs.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.adapter.CommonAdapter;
import com.sollevik.dxzlqs.adapter.HorizontalListView;
import com.sollevik.dxzlqs.adapter.HorizontalListViewAdapterB;
import com.sollevik.dxzlqs.adapter.MainAdapter;
import com.sollevik.dxzlqs.app.constans.HttpConstants;
import com.sollevik.dxzlqs.application.MyApplication;
import com.sollevik.dxzlqs.bean.Category;
import com.sollevik.dxzlqs.bean.Categorya;
import com.sollevik.dxzlqs.bean.Categoryd;
import com.sollevik.dxzlqs.bean.Contactus;
import com.sollevik.dxzlqs.bean.Onecaseswt;
import com.sollevik.dxzlqs.bean.ResponseData;
import com.sollevik.dxzlqs.bean.Selkeyword;
import com.sollevik.dxzlqs.bean.User;
import com.sollevik.dxzlqs.common.UpdateManager;
import com.sollevik.dxzlqs.db.DatabaseAdapter;
import com.sollevik.dxzlqs.jpush.ExampleUtil;
import com.sollevik.dxzlqs.qdyviews.MyScrollView;
import com.sollevik.dxzlqs.qqlogin.AppConstant;
import com.sollevik.dxzlqs.util.ChannelUtil;
import com.sollevik.dxzlqs.util.DeviceUtil;
import com.sollevik.dxzlqs.util.GsonUtil;
import com.sollevik.dxzlqs.util.JsonValidator;
import com.sollevik.dxzlqs.util.PermissionAdapter;
import com.sollevik.dxzlqs.util.StringUtil;
import com.sollevik.dxzlqs.util.UIHelper;
import com.sollevik.dxzlqs.weidgt.MetaballMenu;
import com.sollevik.dxzlqs.weidgt.RippleLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.necer.ndialog.ConfirmDialog;
import com.necer.ndialog.Util;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogInterface.OnClickListener so addDialog can pass this activity as the handler
 * for both of its buttons. The onClick(View) override receives the bottom menu clicks, registered
 * through setMenuClickListener in init.
 */
public class HomeActivity extends BaseActivity implements android.content.DialogInterface.OnClickListener, MetaballMenu.MetaballMenuClickListener {


    TextView title_tv_center;
    TextView personal_reservation_tv, personal_booking_tv, personal_ask_tv;
    ImageView home_activity_iv;
    public static ImageButton add;
    LinearLayout activity_home_news_addview_id, activity_home_news_addview_id1;
    LinearLayout personcenter_activity;
    LinearLayout home_center_type;
    /*
    * 新闻块
    * */
    MyScrollView main_center_sv;
    MyScrollView main_center_sv1;
    Intent intent;

    GridLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    MainAdapter mAdapter;
    private HorizontalListView hlv;
    private HorizontalListViewAdapterB hlva;
    /*
    * 用户中心
    * */
    TextView user_name_tv_presonal, aboutme;
    ImageView user_head_img_presonal;

    TextView user_pwd, user_collect, user_check, user_name, feedback;
    SharedPreferences preferences;
    private boolean isFirst;
    Resources resources;
    CommonAdapter<Categoryd> docAdapter;
    ImageView wztj_more_btn;//文字推荐更多按钮

    ImageView search_btn;
    public static RippleLayout ripple;
    TextView user_name_tv;
    private ImageView title_mv;
    ImageView login_iv;
    ImageView vedio_iv;

    /**
     * Visitor count text from the numbers endpoint; shownumber stores it here and embeds it in the
     * ask and booking labels.
     */
    String numberpro;
    //屏幕宽度
    int width;
    //屏幕高度
    int height;
    String address;
    String longitude;
    String altitude;
    /*
    * 没有网络加载
    * */
    RelativeLayout layout_no_data;


    /**
     * Extra names carried by the push-message broadcast; MessageReceiver reads the message and
     * extras entries under these keys.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Action the MessageReceiver is registered for in registerMessageReceiver; only broadcasts
     * with this exact action are logged.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";


    /**
     * Application-wide object used as a property store (keytime, linkip, telphone, link, appid,
     * province) and as the source of login info. Being static, it is read once when the class
     * loads and shared by every request callback below.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();

    /**
     * Set to true in onResume and false in onPause, so other code can test whether this screen is
     * in front.
     */
    public static boolean isForeground = false;

    private MessageReceiver mMessageReceiver;

    /**
     * Action of the location broadcast whose extras (province, city, longitude, altitude, address)
     * are merged in registerBroadCastReceiver. The receiver for it is registered only after
     * location permission is granted.
     */
    public static String LOCATION_BCR = "location_bcr";
    private BroadcastReceiver broadcastReceiver;
    private static final String TAG = "Start";

    String phoneId;
    /*
    * 分类网络请求参数
    * */
    private ArrayList<Category> Category;

    /**
     * Result lists of Recommend7 to Recommend11. The numeric suffix is one more than the Category
     * index that drives it: Category.get(6) feeds Categoryasp7, Category.get(10) feeds
     * Categoryan11.
     */
    ArrayList<Categorya> Categoryasp7;
    ArrayList<Categorya> Categoryasp9;
    ArrayList<Categorya> Categoryan8;
    ArrayList<Categorya> Categoryan10;
    ArrayList<Categorya> Categoryan11;


    /*
    * 首页专家视屏
    * */
    String linkip, link;



    /**
     * One client shared by every request in this class. Handlers are created on the UI thread, so
     * loopj delivers their callbacks there, which is what lets the callbacks touch views directly.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();


    /**
     * Default province and city used before any location broadcast arrives. init passes this value
     * to getcityaddress, and getinformation keeps it whenever a broadcast carries no province.
     */
    String province = "北京";
    String city = "北京";
    /*
    * 腾讯qq登录
    * */
    public static String mAppid;
    /**
     * Filled by mHandler1 from a JSON object that has a nickname key, then passed along as extra
     * "a".
     */
    public static String nicknameString;//获取用户昵称
    public static String openidString;//获取openid
    /**
     * Phone number from getUsPhone, also saved as the telphone property; sort code "5" in stytle
     * dials it.
     */
    public static String telphone;
    /**
     * Fallback web link from getUsPhone. stytle uses it when neither a link nor linkip is usable,
     * and the lookup methods copy it into linkip when their request fails.
     */
    public static String webaddress;
    public static QQAuth mQQAuth;
    /**
     * Created anew on each LoginQQ call; Logout calls logout on it, so Logout relies on LoginQQ
     * having run first.
     */
    private Tencent mTencent;
    /**
     * Hold the values submitted by ChangeUserpwd and ChangeUsername so their success callbacks can
     * save the new value into the stored login info.
     */
    String pwd, username;
    /*
    * // Tag设置  别名
    * */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Contact record from getUsPhone; its phone and about fields become telphone and webaddress.
     */
    Contactus Contactus;
    /**
     * Consultation entries from getcityaddress for the current province; the ask button in the
     * bottom menu opens the link of the first entry.
     */
    public ArrayList<Onecaseswt> Onecaseswt;
    /*
    * 热词数据
    * */
    ArrayList<Selkeyword> Selkeyword;
    /**
     * Hot-word titles gathered by selkeyword and handed to DatabaseAdapter.inserInfo.
     */
    private ArrayList<String> items = new ArrayList<>();
    /*
    * 首页标题
    * */
    String title7, title8, title9, title10, title11;
    /**
     * Title of the open edit dialog; onClick(DialogInterface) compares it with the rename and
     * change-password titles to pick the request.
     */
    private String type;//对话框类型

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the current time minus 0 is far above 3000 ms.
     */
    private long exitTime = 0;
    /**
     * Runs the JPush calls for alias and tags on the main looper. Both the setters below and the
     * 6002 retries post here, so a delayed retry reuses the same path as the first attempt.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The alias case passes null tags and the tags case passes a null alias, so each
            // message updates one side only; each case has its own callback so a retry resends the
            // right kind of message.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 Handler 来异步设置别名
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // 调用 Handler 来异步设置标签
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            null,
                            (Set<String>) msg.obj,
                            mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    //标签回调
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置标签
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // 1000 * 60 = 60000 ms, so a timed-out tag update is retried one minute
                        // later with the tag set JPush returned.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    //别名回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias successid=";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    public Bitmap bitmap = null;
    /**
     * Two-step hand-off into the intent field: what 0 adds the nickname as extra "a", and what 1
     * adds a bitmap as extra "b", starts the activity and finishes this one. The intent field must
     * be assigned first, and the what 0 message has to come before what 1 for the nickname to be
     * included.
     */
    Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                if (response.has("nickname")) {
                    try {
                        nicknameString = response.getString("nickname");
                        intent.putExtra("a", nicknameString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                intent.putExtra("b", bitmap);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mian_avtivity);
        ButterKnife.bind(this);
        this.getUsPhone();
        initjpush();
        registerMessageReceiver();
        // Only when location permission is granted does the app ask for a location fix and
        // register the receiver that later reports device data and refreshes the province-based
        // links.
        PermissionAdapter.getInstance(this).requestLocationPermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
                MyApplication.getInstance().requestLocationInfo();
                registerBroadCastReceiver();
            }

            @Override
            public void onPermissionLost() {
                showMissingPermissionDialog();
            }
        });
        // 获取存储权限
        PermissionAdapter.getInstance(this).requestStoragePermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
                // Hot words are fetched only after storage permission is granted, because
                // selkeyword writes them through DatabaseAdapter.
                selkeyword();
            }

            @Override
            public void onPermissionLost() {
                showMissingPermissionDialog();
            }
        });
        init();

    }

    /**
     * Shared by both permission denials. It cannot be dismissed by touching outside or pressing
     * back, so the user must choose: the negative button finishes this activity, the positive one
     * opens the app's system settings page.
     */
    private void showMissingPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.system_settings_reminder));
        builder.setMessage(getString(R.string.system_settings_message));
        builder.setNegativeButton(getString(R.string.system_settings_cancle), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeActivity.this.finish();
            }
        });
        builder.setPositiveButton(getString(R.string.system_settings), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        // The settings action with a "package:" URI opens the details screen of this app, where
        // permissions can be granted by hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 对获取到的省份信息进行处理，防止重复赋值
     */
    private String getinformation(String current, String received) {
        // Keeps the current value unless a non-empty one was received. With current "北京", received
        // "" or null gives "北京"; received "上海" gives "上海".
        String value = current;
        if (received != null && !received.equals("")) {
            value = received;
        }

        return value;
    }

    private void registerBroadCastReceiver() {
        // On each location broadcast: merge the new fields into the stored ones, save appid and
        // province as properties, report device and location details through postphone, then
        // refresh linkip and Onecaseswt for the new province.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each field is merged on its own, so a broadcast with only a city still keeps the
                // earlier province, longitude, altitude and address.
                province = HomeActivity.this.getinformation(province, intent.getStringExtra("province"));
                city = HomeActivity.this.getinformation(city, intent.getStringExtra("city"));
                longitude = HomeActivity.this.getinformation(longitude, intent.getStringExtra("longitude"));
                altitude = HomeActivity.this.getinformation(altitude, intent.getStringExtra("altitude"));
                address = HomeActivity.this.getinformation(address, intent.getStringExtra("address"));
                appContext.setProperty("appid", DeviceUtil.getInstance(appContext, HomeActivity.this).getAppId());
                appContext.setProperty("province", province);
                /* 上传服务器接口*/
                postphone(DeviceUtil.getInstance(appContext, HomeActivity.this).getphone(), address, province, city, DeviceUtil.getInstance(appContext, HomeActivity.this).getAppId(), longitude, altitude, ChannelUtil.getChannel(appContext), Build.BRAND, DeviceUtil.getInstance(appContext, HomeActivity.this).getScreenHeighInfo(), DeviceUtil.getInstance(appContext, HomeActivity.this).getScreenWidthInfo(), DeviceUtil.getInstance(appContext, HomeActivity.this).getMacAddress(), DeviceUtil.getInstance(appContext, HomeActivity.this).addHttpHeader(), DeviceUtil.getInstance(appContext, HomeActivity.this).getAppId(), DeviceUtil.getInstance(appContext, HomeActivity.this).getUserAgentForRequest());
                // Both lookups take province, not city; getcityip refreshes linkip and
                // getcityaddress refreshes Onecaseswt, both of which stytle reads later.
                HomeActivity.this.getcityip(province);
                HomeActivity.this.getcityaddress(province);
            }


        };
        // This receiver is unregistered in onDestroy, where the null check covers the case of
        // location permission never being granted.
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOCATION_BCR);
        registerReceiver(broadcastReceiver, filter);
    }

    ;

    /**
     * 获取热词
     */
    protected void selkeyword() {
        // GET of the hot-word list. On a valid response with code "200" the local table is
        // rebuilt, but only when the server's result message, used as a version stamp and saved as
        // keytime, differs from the stored one.
        asyncHttpClient.get(HttpConstants.selkeyword, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // new String(byte[]) decodes the body with the platform default charset before it
                // is checked and parsed.
                String ss = new String(arg2);
                // Every callback in this class checks the body with JsonValidator first; invalid
                // JSON shows the repair toast and stops before Gson parsing.
                boolean validate = new JsonValidator().validate(ss);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(ss, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Selkeyword = paser.getResultvalue().getSelkeyword();
                    try {
                        // 热词时间戳变化时才更新本地热词
                        if (!appContext.getProperty("keytime").equals(paser.getResultmsg())) {
                            appContext.setProperty("keytime", paser.getResultmsg());
                            for (int i = 0; i < Selkeyword.size(); i++) {
                                items.add(Selkeyword.get(i).getTitle());
                            }
                            //添加热词后一定要先删除
                            DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
                            //复制热词区
                            DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
                        }
                    } catch (Exception e) {
                        // Reached when the comparison or the loop above throws, for instance on a
                        // null keytime or a null list. The new keytime is stored regardless, and
                        // when the list exists the same delete-then-insert runs.
                        appContext.setProperty("keytime", paser.getResultmsg());
                        if (Selkeyword != null) {
                            for (int i = 0; i < Selkeyword.size(); i++) {
                                items.add(Selkeyword.get(i).getTitle());

                            }
                            //添加热词后一定要先删除
                            DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
                            //复制热词区
                            DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取联系方式
     */
    protected void getUsPhone() {
        // Loads contact details once at start-up. A non-200 code and a network failure both show
        // the same failure toast and leave telphone and webaddress unchanged.
        asyncHttpClient.get(HttpConstants.contactus, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {

                    Contactus = paser.getResultvalue().getContactus();
                    if (Contactus != null) {
                        // Prefixing with "" turns the values into Strings; a null field becomes
                        // the text "null".
                        telphone = "" + Contactus.getPhone();
                        webaddress = "" + Contactus.getAbout();
                        appContext.setProperty("telphone", telphone);
                    }

                } else {
                    Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    private void initjpush() {
        // Initialises the push SDK with the application context rather than the activity.
        JPushInterface.init(appContext);
    }

    @Override
    protected void onStart() {

        // A login id whose StringUtil.toInt value is non-zero counts as logged in throughout this
        // class. In that case the saved avatar URL is loaded into both the title icon and the
        // personal center image with Glide's full disk cache; otherwise a placeholder is set on
        // the title icon.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(login_iv);
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_head_img_presonal);
        } else {
            login_iv.setBackgroundResource(R.drawable.sale_nopic);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onResume() {
        // The foreground flag and JPush's resume call are paired with the opposite calls in
        // onPause.
        isForeground = true;
        JPushInterface.onResume(appContext);
        super.onResume();
    }

    @Override
    protected void onPause() {

        isForeground = false;
        JPushInterface.onPause(appContext);
        super.onPause();
    }

    /**
     * 注销广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if it was created, because broadcastReceiver exists
        // only after location permission was granted.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 按分类类型跳转到对应页面
     */
    private void stytle(String name, String titleString, String link) {
        /* 在线咨询和疑难专家  预约类*/
        if (name.equals("0")) {
            // Sort codes "0", "1", "2", "8" and "10" open a screen through stylehome, which adds
            // the title as the "KEY" extra. Code "7" and any code not listed do nothing.
            stylehome(titleString, new Intent(HomeActivity.this, ReasonActivity.class));
        } else if (name.equals("1")) {
            stylehome(titleString, new Intent(HomeActivity.this, ReasonActivity1.class));
        } else if (name.equals("2")) {
            stylehome(titleString, new Intent(HomeActivity.this, ProfessorActivity.class));
        } else if (name.equals("3")) {
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            // Link priority: the given link, else linkip, else webaddress. If link is "" and
            // linkip is still null, linkip.equals throws, and the catch block falls back to
            // webaddress.
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            stylehome(titleString, intent);
        } else if (name.equals("4")) {
            // Same link rule as code "3", plus the current province as the "city" extra and a
            // fixed disease type.
            Intent intent = new Intent(HomeActivity.this, BookingActivity.class);
            intent.putExtra("city", province);
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            intent.putExtra("diseasetype", "癫痫");
            stylehome(titleString, intent);

        } else if (name.equals("5")) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + telphone));
            startActivity(intent);
        } else if (name.equals("6")) {
            LoginQQ();
        } else if (name.equals("7")) {
        } else if (name.equals("8")) {//机构
            stylehome(titleString, new Intent(HomeActivity.this, Organization.class));
        } else if (name.equals("9")) {
            // Request code 2 matches the branch in onActivityResult that also requires result code
            // 2 and reads the chosen "city" from the returned data.
            startActivityForResult((new Intent(HomeActivity.this, CityListActivity.class)), 2);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (name.equals("10")) {
            stylehome(titleString, new Intent(HomeActivity.this, VedioActivity.class));

        }

    }

    /**
     * 当前Activity跳转（非服务跳转）
     */
    public void stylehome(String titleString, Intent intent1) {
        // A null intent is ignored. overridePendingTransition must follow startActivity so the
        // slide animation applies to this transition.
        if (intent1 != null) {

            intent1.putExtra("KEY", titleString);
            startActivity(intent1);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }
    }

    public void ask() {

    }

    /*
    * 点击隐私政策
    * */
    public void clickys() {
        // Shows the privacy policy text in a fixed 250 x 350 dp dialog; the width and height are
        // converted to pixels with Util.dp2px, and the confirm button only closes it.
        new ConfirmDialog(this)
                .setTtitle("隐私政策").setTitleColor(getResources().getColor(R.color.home_data_report_bottom))
                .setMessage(getResources().getString(R.string.yszc)).setMessageSize(10)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButtonColor(getResources().getColor(R.color.home_data_report_bottom))
                .setDialogWidth((int) Util.dp2px(this, 250))
                .setDialogHeight((int) Util.dp2px(this, 350)).create().show();
    }

    /**
     * 初始化控件和参数
     */
    private void init() {
        // The privacy dialog is shown only while the "homeys" flag in the "first" preferences is
        // still true; commit writes false synchronously, so it is skipped on every later start.
        preferences = getSharedPreferences("first", MODE_PRIVATE);

        isFirst = preferences.getBoolean("homeys", true);
        if (isFirst) {
            clickys();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("homeys", false);
            editor.commit();
        }
        // Without a network it opens the Wi-Fi picker instead; the update check runs only when
        // online and only if isCheckUp allows it.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(this, "没有网络，请获取网络！",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            intent.putExtra("extra_prefs_show_button_bar", true);
            intent.putExtra("wifi_enable_next_on_connect", true);
            startActivity(intent);

        } else {
            //判断更新状态
            if (appContext.isCheckUp()) {
                UpdateManager.getUpdateManager().checkAppUpdate(this, false);
            }
        }
        vedio_iv = (ImageView) findViewById(R.id.vedio_iv);
        home_center_type = (LinearLayout) findViewById(R.id.home_center_type);
        mRecyclerView = (RecyclerView) findViewById(R.id.category_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The category grid has two columns and fixed size; its adapter is set later in
        // getcategory's callback.
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Requested with the default province so Onecaseswt can be filled before any location
        // broadcast arrives.
        getcityaddress(province);
        main_center_sv = (MyScrollView) findViewById(R.id.main_center_sv);
        main_center_sv1 = (MyScrollView) findViewById(R.id.main_center_sv1);
        title_tv_center = (TextView) findViewById(R.id.title_tv_center);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;// 屏幕宽度（像素）
        height = dm.heightPixels;//屏幕高度(像素)
        home_activity_iv = (ImageView) findViewById(R.id.home_activity_iv);
        // Starts the banner request here so the banner image and link load in parallel with the
        // rest of init.
        Indeximg();
        user_name_tv = (TextView) findViewById(R.id.user_name_tv_id);
        login_iv = (ImageView) findViewById(R.id.login_iv);
        login_iv.setVisibility(View.VISIBLE);
        login_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title avatar opens the login dialog when nobody is logged in and the
                // personal center otherwise.
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) == 0) {
                    personcentershowlogin();
                } else {

                    personcenter();
                }
            }
        });
        /*
        * 水平返回列表
        * */
        hlv = (HorizontalListView) findViewById(R.id.horizontallistview2);
        /*
        * 底部标签导航按钮
        * */
        MetaballMenu metaballMenu = (MetaballMenu) findViewById(R.id.metaball_menu);
        metaballMenu.setMenuClickListener(this);

        search_btn = (ImageView) findViewById(R.id.title_iv_center);


        title_mv = (ImageView) findViewById(R.id.title_mv);
        title_mv.setVisibility(View.GONE);
        wztj_more_btn = (ImageView) findViewById(R.id.wztj_more_btn);
        /*
        * 个人中心
        * */
        personcenter_activity = (LinearLayout) findViewById(R.id.personcenter_activity_id);
        user_head_img_presonal = (ImageView) findViewById(R.id.user_head_img_presonal);
        user_name_tv_presonal = (TextView) findViewById(R.id.user_name_tv_presonal);
        user_pwd = (TextView) findViewById(R.id.user_pwd_id);
        user_collect = (TextView) findViewById(R.id.user_collect_id);
        aboutme = (TextView) findViewById(R.id.aboutme);
        user_check = (TextView) findViewById(R.id.user_check_id);
        user_name = (TextView) findViewById(R.id.user_name_tv_id);
        feedback = (TextView) findViewById(R.id.feedback_tv_id);
        layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
        activity_home_news_addview_id = (LinearLayout) findViewById(R.id.activity_home_news_addview_id);
        activity_home_news_addview_id1 = (LinearLayout) findViewById(R.id.activity_home_news_addview_id1);
        personcenter_activity = (LinearLayout) findViewById(R.id.personcenter_activity_id);
        // The banner opens the consultation page with an empty link, so linkip, or webaddress,
        // decides the target.
        home_activity_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stytle("3", "在线咨询", "");
            }
        });
        // getcategory fills the grid and the five home sections asynchronously; home() then shows
        // the home panel and wires the search button.
        this.getcategory();
        home();

    }

    /***
     * 首页
     */
    public void home() {
        // Only the home scroll view stays visible; the title avatar is hidden on this panel.
        home_center_type.setVisibility(View.GONE);
        title_tv_center.setText(R.string.app_name);
        personcenter_activity.setVisibility(View.GONE);
        main_center_sv1.setVisibility(View.GONE);
        login_iv.setVisibility(View.GONE);
        main_center_sv.setVisibility(View.VISIBLE);

        search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this,
                        SearchThing.class);
                // Request code 2 here is the same as the city list's, so onActivityResult acts on
                // a search result only if it also returns result code 2 with a "city" extra.
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
    }

    /**
     * 知识页
     */
    public void professor() {
        // Shows the knowledge panel: the second scroll view and the type bar become visible, the
        // home feed and personal center are hidden.
        title_tv_center.setText("癫痫资讯");
        main_center_sv.setVisibility(View.GONE);
        personcenter_activity.setVisibility(View.GONE);
        home_center_type.setVisibility(View.VISIBLE);
        main_center_sv1.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the ask and booking counters with the same number. personal_ask_tv and
     * personal_booking_tv are bound in personcenter before this call, which the callback needs.
     */
    public void shownumber() {
        asyncHttpClient.get(HttpConstants.numbers,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();


                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                        String json = new String(arg2);
                        boolean validate = new JsonValidator().validate(json);
                        if (validate == false) {
                            Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                        if (paser.getResultcode().equals("200")) {
                            numberpro = paser.getResultvalue().getNumber();
                            // Example: numberpro "123" renders as an orange small "123" followed
                            // by "人问过", then a line break and the grey small label "专家问诊".
                            String ask = "<font color='#f69a28'><small>" + numberpro + "</small></font>人问过" + "<br><font color='#7a8798'" + "style='font-size: 12px'><small>" + "专家问诊" + "</small></font>";
                            String booking = "<font color='#f69a28'><small>" + numberpro + "</small></font>人报道" + "<br><font color='#7a8798'" + "style='font-size: 12px'><small>" + "患者报道" + "</small></font>";

                            personal_ask_tv.setText(Html.fromHtml(ask));
                            personal_booking_tv.setText(Html.fromHtml(booking));


                        }
                    }
                });
    }

    ;

    /**
     * Called on each counter click before navigating; the response is only validated, and only
     * invalid JSON produces a toast.
     */
    public void addumber() {
        asyncHttpClient.get(HttpConstants.number2,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                        String json = new String(arg2);
                        boolean validate = new JsonValidator().validate(json);
                        if (validate == false) {
                            Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });
    }

    ;

    /**
     * 我的
     */
    public void personcenter() {
        // Shows the personal center, binds the three counters each time it opens, and starts the
        // count request before the listeners are attached.
        home_center_type.setVisibility(View.GONE);
        title_tv_center.setText("个人中心");
        personcenter_activity.setVisibility(View.VISIBLE);
        main_center_sv.setVisibility(View.GONE);
        main_center_sv1.setVisibility(View.GONE);
        personal_ask_tv = (TextView) findViewById(R.id.personal_ask_tv);
        personal_reservation_tv = (TextView) findViewById(R.id.personal_reservation_tv);
        personal_booking_tv = (TextView) findViewById(R.id.personal_booking_tv);
        shownumber();
        // nextInt(9) gives 0 to 8, and string concatenation appends "100", so the shown figure is
        // one of "0100" to "8100", for example 3 gives "3100".
        String reservation = "<font color='#f69a28'><small>" + new Random().nextInt(9) + "100" + "</small></font>人预约" + "<br><font color='#7a8798'" + "style='font-size: 12px'><small>" + "预约挂号" + "</small></font>";

        personal_ask_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addumber();
                stytle("3", "在线咨询", "");
            }
        });
        personal_reservation_tv.setText(Html.fromHtml(reservation));
        personal_reservation_tv.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                addumber();
                stytle("4", "挂号", "");
            }
        });
        personal_booking_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addumber();
                stytle("3", "在线咨询", "");
            }
        });

        // Logged-in users get the filled-in profile; others see the login dialog on top of the
        // panel.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            personcenterloginin();
        } else {
            personcentershowlogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //用户登录成功刷新状态
        if (RESULT_OK == resultCode && 1 == requestCode) {
            personcenterloginin();
        }
        if (requestCode == 2 && resultCode == 2) {
            // Expects a "city" extra in the returned data and refreshes both province-based
            // lookups with it.
            getcityip(data.getStringExtra("city"));
            getcityaddress(data.getStringExtra("city"));
        }

    }


    /**
     * 个人中心显示登录界面
     */

    public void personcentershowlogin() {
        // The dialog's buttons are found through UIHelper.CustomView after show(). Email login
        // opens LoginActivity for request code 1; the other two buttons close the dialog and call
        // personcenterloginin, which fills the profile only when logged in but always wires the
        // listeners.
        final AlertDialog dialog = UIHelper.myBuilder(HomeActivity.this).show();
        //不可以点击外部取消界面
        dialog.setCanceledOnTouchOutside(false);
        Button ortherbtnemil = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnemil);
        ortherbtnemil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });
        /*
            关闭之后的界面调整
         */
        Button ortherbtnweb = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnweb);
        ortherbtnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });

        ImageButton imageButton = (ImageButton) UIHelper.CustomView.findViewById(R.id.customviewtvimgCancel);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }


    /**
     * 个人中心显示已登录界面
     */

    public void personcenterloginin() {
        // The name and avatars are filled only for a logged-in user. The listeners below are set
        // either way and repeat the login check on each click.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            user_name_tv_presonal.setText(appContext.getLoginInfo().username);
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(login_iv);
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_head_img_presonal);
        }
        /* 点击用户头像*/
        user_head_img_presonal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    Intent intent = new Intent(HomeActivity.this, GridviewHeadPic.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    personcentershowlogin();
                }

            }
        });
        user_name_tv_presonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    // Opens the rename dialog with the current name as the hint text.
                    addDialog("修改昵称", user_name_tv_presonal.getText().toString());
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    addDialog("修改昵称", user_name_tv_presonal.getText().toString());
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    // The hint "输入旧密码" is also the marker that makes addDialog build the two-field
                    // password layout.
                    addDialog("修改密码", "输入旧密码");

                } else {
                    personcentershowlogin();
                }

            }
        });
        user_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HomeActivity.this, MycollectActivity.class);
                intent.putExtra("KEY", "我的收藏");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        user_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appContext.isCheckUp()) {
                    // true marks this as a check the user asked for, unlike the false passed from
                    // init.
                    UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, true);
                }
            }
        });
        aboutme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stytle("3", "在线咨询", "");
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, FeedBack.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }

    /**
     * Both fields are read by onClick(DialogInterface). editTextAdd1 is created only in the
     * password layout, so the password branch relies on the dialog having been opened with
     * "输入旧密码".
     */
    private EditText editTextAdd;//昵称
    private EditText editTextAdd1;//设置密码

    /**
     * Builds the rename or password dialog. type1 becomes both the title and the type field;
     * content selects the layout. "输入旧密码" yields an old and a new password field, anything else
     * yields one field with content as its hint.
     */
    private Dialog addDialog(String type1, String content) {
        AlertDialog.Builder builderAdd = new AlertDialog.Builder(this);
        builderAdd.setIcon(R.drawable.ic_launcher);
        builderAdd.setTitle(type1);
        type = type1;
        if (content.equals("输入旧密码")) {
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams layparam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams para = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(content);
            // TYPE_CLASS_TEXT combined with the password variation masks the old password.
            editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ll.addView(editTextAdd, para);
            editTextAdd1 = new EditText(this);
            editTextAdd1.setSingleLine(true);
            editTextAdd1.setFocusable(true);
            editTextAdd1.setSelectAllOnFocus(false);
            editTextAdd1.setHint("请输入新密码");
            // The new password field gets only the visible-password variation, so its text stays
            // readable.
            editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ll.addView(editTextAdd1, para);
            builderAdd.setView(ll);

        } else {

            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(content);
            builderAdd.setView(editTextAdd);
        }

        // Both buttons report to this activity's onClick(DialogInterface), which acts only on the
        // positive one.
        builderAdd.setPositiveButton("修改", this);
        builderAdd.setNegativeButton("取消", this);
        dialogAdd = builderAdd.show();
        return dialogAdd;
    }

    private AlertDialog dialogAdd;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The phone number of the stored login is turned into a String with + "" and sent with the
        // new name, or with the old and new passwords.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (type.equals("修改昵称")) {
                ChangeUsername(appContext.getLoginInfo().getTelphone() + "", editTextAdd.getText().toString());
            }
            if (type.equals("修改密码")) {
                ChangeUserpwd(editTextAdd.getText().toString(), appContext.getLoginInfo().getTelphone() + "", editTextAdd1.getText().toString());
            }

        }

    }

    /**
     * 用户修改昵称
     */
    protected void ChangeUsername(String telphone, String username) {
        // Stores the new name first so the success callback can save it. On code "200" a new User
        // is built from the stored login with only the name replaced, saved, and shown in the
        // label; the server message is toasted in both cases.
        this.username = username;
        asyncHttpClient.get(HttpConstants.rename,
                HttpConstants.ChangeNickname(telphone, username),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {

                        super.onStart();
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                        Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        String ss = new String(arg2);
                        ResponseData paser = GsonUtil.fromJson(ss, ResponseData.class);
                        if (paser.getResultcode().equals("200")) {
                            User user = new User();
                            user.setId(appContext.getLoginInfo().getId());
                            user.setTelphone(appContext.getLoginInfo().getTelphone());
                            user.setPwd(appContext.getLoginInfo().getPwd());
                            user.setFace(appContext.getLoginInfo().getFace());
                            user.setUsername(HomeActivity.this.username);
                            appContext.saveLoginInfo(user);
                            user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
                            Toast.makeText(HomeActivity.this, paser.getResultmsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeActivity.this, paser.getResultmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**
     * 用户修改密码
     */
    protected void ChangeUserpwd(String fpwd, String telphone, String pwd) {
        // Sent as a POST. On code "200" the stored login is rebuilt with the new password taken
        // from this.pwd and every other field copied over; the server message is toasted either
        // way.
        this.pwd = pwd;
        asyncHttpClient.post(HttpConstants.ChangePassword,
                HttpConstants.ChangePassword(fpwd, telphone, pwd),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {

                        super.onStart();
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                        Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        String ss = new String(arg2);
                        ResponseData paser = GsonUtil.fromJson(ss, ResponseData.class);
                        if (paser.getResultcode().equals("200")) {
                            User user = new User();
                            user.setId(appContext.getLoginInfo().getId());
                            user.setTelphone(appContext.getLoginInfo().getTelphone());
                            user.setPwd(HomeActivity.this.pwd);
                            user.setFace(appContext.getLoginInfo().getFace());
                            user.setUsername(appContext.getLoginInfo().getUsername());
                            appContext.saveLoginInfo(user);
                            Toast.makeText(HomeActivity.this, paser.getResultmsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeActivity.this, paser.getResultmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /*
     *
     * 底部按钮点击事件
     * */
    @Override
    public void onClick(View v) {
        // Home, knowledge and my buttons switch panels. The ask button needs Onecaseswt: an empty
        // list makes get(0) throw, and the catch block turns that into no action.
        switch (v.getId()) {
            case R.id.img_home_page:
                home();

                break;
            case R.id.img_professor_page:
                professor();
                break;
            case R.id.img_ask_page:
                try {
                    if (Onecaseswt != null) {
                        stytle("3", "在线咨询", Onecaseswt.get(0).getLink());
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.img_my_page:
                personcenter();
                break;

            default:
                break;
        }
    }

    /*
   * 分类获取方法
   * */
    protected void getcategory() {
        // Loads the category list. The first six entries fill the grid; entries 6 to 10, when
        // present, each set a section title, start that section's request and wire its more button
        // to stytle.
        asyncHttpClient.get(HttpConstants.category, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Category = paser.getResultvalue().getCategory();
                    // Example: 4 categories give a 4-cell grid; 11 give 6 cells and all five
                    // sections.
                    mAdapter = new MainAdapter(HomeActivity.this, Category.subList(0, Math.min(6, Category.size())));
                    mRecyclerView.setAdapter(mAdapter);
                    /**
                     * item 点击事件
                     */
                    mAdapter.setOnItemClickListener(new MainAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The sublist starts at index 0, so a grid position is also the index
                            // into Category.
                            stytle(Category.get(position).getSort(), Category.get(position).getName(), "");
                        }
                    });
                    /*
                    * 专家视频
                    * */
                    if (Category.size() > 6) {
                        // Each section is guarded by a size check for its index, so a list of 8
                        // entries fills only the sections for indexes 6 and 7.
                        if (Category.get(6) != null) {
                            ((TextView) HomeActivity.this.findViewById(R.id.category_titlename_sp7)).setText(Category.get(6).getName());
                            Recommend7(HttpConstants.articlec, Category.get(6).getName());
                            ((ImageView) HomeActivity.this.findViewById(R.id.more_spiv7)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stytle(Category.get(6).getSort(), Category.get(6).getName(), "");
                                }
                            });
                        }
                    }

                    /*
                    * 文章推荐
                    * */
                    if (Category.size() > 7) {
                        if (Category.get(7) != null) {
                            ((TextView) HomeActivity.this.findViewById(R.id.category_titlename_wz8)).setText(Category.get(7).getName());
                            Recommend8(HttpConstants.articlec, Category.get(7).getName());
                            wztj_more_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stytle(Category.get(7).getSort(), Category.get(7).getName(), "");
                                }
                            });

                        }
                    }
                    /*
                    * 专家视频
                    * */
                    if (Category.size() > 8) {
                        if (Category.get(8) != null) {
                            ((TextView) HomeActivity.this.findViewById(R.id.category_titlename_sp9)).setText(Category.get(8).getName());
                            Recommend9(HttpConstants.articlec, Category.get(8).getName());
                            ((ImageView) HomeActivity.this.findViewById(R.id.more_ivsp9)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stytle(Category.get(8).getSort(), Category.get(8).getName(), "");
                                }
                            });
                        }
                    }
                    /*
                    * 名医
                    * */
                    if (Category.size() > 9) {
                        if (Category.get(9) != null) {
                            ((TextView) HomeActivity.this.findViewById(R.id.category_titlename_wz10)).setText(Category.get(9).getName());
                            Recommend10(HttpConstants.articlec, Category.get(9).getName());
                            ((ImageView) HomeActivity.this.findViewById(R.id.famouse_more_btn)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stytle(Category.get(9).getSort(), Category.get(9).getName(), "");
                                }
                            });
                        }
                    }

                    /*
                       * 文章推荐
                       * */
                    if (Category.size() > 10) {
                        if (Category.get(10) != null) {
                            ((TextView) HomeActivity.this.findViewById(R.id.category_titlename_wz11)).setText(Category.get(10).getName());
                            Recommend11(HttpConstants.articlec, Category.get(10).getName());
                            ((ImageView) HomeActivity.this.findViewById(R.id.more_ivwz11)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stytle(Category.get(10).getSort(), Category.get(10).getName(), "");
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /*
    * 名医  11
    * */
    public void style11() {
        // Adds one row per entry to activity_home_news_addview_id1; existing rows are not removed
        // first. Each row stores its index as the tag, and the click handler reads the entry back
        // from Categoryan11 with that index.
        if (Categoryan11.size() > 0) {
            for (int i = 0; i < Categoryan11.size(); i++) {
                LinearLayout layout1 = (LinearLayout) View.inflate(HomeActivity.this, R.layout.home_activity_item, null);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(10, 0, 10, 0);
                layout1.setLayoutParams(params1);
                TextView main_gv_text = (TextView) layout1.findViewById(R.id.main_gv_text);
                main_gv_text.setText(Categoryan11.get(i).getTitle());
                TextView main_des_text1 = (TextView) layout1.findViewById(R.id.main_des_text1);
                main_des_text1.setText(Categoryan11.get(i).getDescribe());
                TextView hys_right_tv = (TextView) layout1.findViewById(R.id.hys_right_tv);
                hys_right_tv.setText(Categoryan11.get(i).getTime());
                ImageView image_view = (ImageView) layout1.findViewById(R.id.reason_item_img);
                ImageView image_view1 = (ImageView) layout1.findViewById(R.id.image_play);
                TextView hys_left_tv = (TextView) layout1.findViewById(R.id.hys_left_tv);
                hys_left_tv.setText(Categoryan11.get(i).getAmount());
                TextView jy_left_tv = (TextView) layout1.findViewById(R.id.jy_left_tv);
                jy_left_tv.setText(Categoryan11.get(i).getNum());
                // Entries with a video URL show the video thumbnail and the play icon; others show
                // their image and hide the play icon.
                if (!StringUtil.isEmpty(Categoryan11.get(i).getVideourl())) {
                    image_view.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Categoryan11.get(i).getVideoimgurl()).into(image_view);
                    image_view1.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Categoryan11.get(i).getImg()).into(image_view);
                    image_view1.setVisibility(View.GONE);
                }
                layout1.setTag(i);
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Video entries open VedioActivity; sort "2" sends the id in the bundle
                        // plus the "专家视频" title and the KEYID extra, other sorts send their name
                        // and id in the bundle. Non-video entries open DetailActivity with id,
                        // title, description, image and title11.
                        if (!StringUtil.isEmpty(Categoryan11.get((Integer) v.getTag()).getVideourl())) {
                            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
                            Bundle bundle = new Bundle();
                            if (Categoryan11.get((Integer) v.getTag()).getSort().equals("2")) {
                                bundle.putString("id", Categoryan11.get((Integer) v.getTag()).getId() + "");
                                intent.putExtra("KEY", "专家视频");
                                intent.putExtra("KEYID", Categoryan11.get((Integer) v.getTag()).getSid());

                            } else {
                                bundle.putString("KEY", Categoryan11.get((Integer) v.getTag()).getName() + "");
                                bundle.putString("id", Categoryan11.get((Integer) v.getTag()).getId() + "");
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, DetailActivity.class);
                            intent.putExtra("id", Categoryan11.get((Integer) v.getTag()).getId() + "");
                            intent.putExtra("title", Categoryan11.get((Integer) v.getTag()).getTitle() + "");
                            intent.putExtra("desc", Categoryan11.get((Integer) v.getTag()).getDescribe() + "");
                            intent.putExtra("photo", Categoryan11.get((Integer) v.getTag()).getImg() + "");
                            intent.putExtra("KEY", title11);
                            startActivity(intent);
                        }

                    }
                });
                activity_home_news_addview_id1.addView(layout1);
            }

        }
    }

    /*
    * 新闻 8
    * */
    public void style8() {
        // Same row-building logic as style11, using the collect-item layout with only title,
        // description and image, and appending to activity_home_news_addview_id with title8 as the
        // detail KEY.
        if (Categoryan8.size() > 0) {
            for (int i = 0; i < Categoryan8.size(); i++) {
                LinearLayout layout1 = (LinearLayout) View.inflate(HomeActivity.this, R.layout.activity_mycollect_item, null);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.setMargins(10, 0, 10, 0);
                layout1.setLayoutParams(params1);
                TextView text_view = (TextView) layout1.findViewById(R.id.reason_item_text1);
                text_view.setText(Categoryan8.get(i).getTitle());
                TextView text_view1 = (TextView) layout1.findViewById(R.id.reason_item_text2);
                text_view1.setText(Categoryan8.get(i).getDescribe());
                ImageView image_view = (ImageView) layout1.findViewById(R.id.reason_item_img);
                ImageView image_view1 = (ImageView) layout1.findViewById(R.id.image_play);
                if (!StringUtil.isEmpty(Categoryan8.get(i).getVideourl())) {
                    image_view.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Categoryan8.get(i).getVideoimgurl()).into(image_view);
                    image_view1.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Categoryan8.get(i).getImg()).into(image_view);
                    image_view1.setVisibility(View.GONE);
                }
                layout1.setTag(i);
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isEmpty(Categoryan8.get((Integer) v.getTag()).getVideourl())) {
                            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
                            Bundle bundle = new Bundle();
                            if (Categoryan8.get((Integer) v.getTag()).getSort().equals("2")) {
                                bundle.putString("id", Categoryan8.get((Integer) v.getTag()).getId() + "");
                                intent.putExtra("KEY", "专家视频");
                                intent.putExtra("KEYID", Categoryan8.get((Integer) v.getTag()).getSid());

                            } else {
                                bundle.putString("KEY", Categoryan8.get((Integer) v.getTag()).getName() + "");
                                bundle.putString("id", Categoryan8.get((Integer) v.getTag()).getId() + "");
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, DetailActivity.class);
                            intent.putExtra("id", Categoryan8.get((Integer) v.getTag()).getId() + "");
                            intent.putExtra("title", Categoryan8.get((Integer) v.getTag()).getTitle() + "");
                            intent.putExtra("desc", Categoryan8.get((Integer) v.getTag()).getDescribe() + "");
                            intent.putExtra("photo", Categoryan8.get((Integer) v.getTag()).getImg() + "");
                            intent.putExtra("KEY", title8);
                            startActivity(intent);
                        }

                    }
                });
                activity_home_news_addview_id.addView(layout1);
            }

        }
    }

    /*
    * 视频
    * */
    protected void Recommend7(String url, String information) {
        // The title is stored before the request so the click handler can read it. An empty list
        // returns early; otherwise only the first entry is used for the video image and its click.
        this.title7 = information;
        asyncHttpClient.get(url, HttpConstants.indexpic(information), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }

                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Categoryasp7 = paser.getResultvalue().getCategorya();
                    if (Categoryasp7.isEmpty()) {
                        return;
                    }
                    ImageView imageView = (ImageView) findViewById(R.id.vedioimage_bg);
                    Glide.with(HomeActivity.this).load(Categoryasp7.get(0).getVideoimgurl()).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY", title7);
                            bundle.putString("id", Categoryasp7.get(0).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });
                }
            }
        });
    }

    /*
        * 新闻8
        * */
    protected void Recommend8(String url, String information) {
        // Saves the section title for style8, which receives the rows once the list arrives.
        this.title8 = information;

        asyncHttpClient.get(url, HttpConstants.indexpic(information), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }

                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Categoryan8 = paser.getResultvalue().getCategorya();
                    style8();
                }
            }
        });
    }

    /**
     * 视频 9
     */
    protected void Recommend9(String url, String information) {
        // Uses only the first entry: its title, description and time fill the text views and its
        // thumbnail goes into the video image, which opens VedioActivity with title9. An empty
        // list returns before any view is touched.
        this.title9 = information;
        asyncHttpClient.get(url, HttpConstants.indexpic(information), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }

                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Categoryasp9 = paser.getResultvalue().getCategorya();
                    if (Categoryasp9.isEmpty()) {
                        return;
                    }
                    ImageView vedio_iv = (ImageView) findViewById(R.id.vedio_iv);
                    ((TextView) HomeActivity.this.findViewById(R.id.main_gv_text2)).setText(Categoryasp9.get(0).getTitle());
                    ((TextView) HomeActivity.this.findViewById(R.id.main_gv_text3)).setText(Categoryasp9.get(0).getDescribe());
                    ((TextView) HomeActivity.this.findViewById(R.id.hys_right_tv1)).setText(Categoryasp9.get(0).getTime());
                    Glide.with(HomeActivity.this).load(Categoryasp9.get(0).getVideoimgurl()).into(vedio_iv);
                    vedio_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY", title9);
                            bundle.putString("id", Categoryasp9.get(0).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });
                }
            }
        });
    }

    /**
     * 名医 10
     */
    protected void Recommend10(String url, String information) {
        // Builds a new HorizontalListViewAdapterB for each successful response and attaches it to
        // the horizontal list, replacing any earlier adapter.
        this.title10 = information;
        asyncHttpClient.get(url, HttpConstants.indexpic(information), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Categoryan10 = paser.getResultvalue().getCategorya();
                    hlva = new HorizontalListViewAdapterB(HomeActivity.this, Categoryan10, title10);
                    hlva.notifyDataSetChanged();
                    hlv.setAdapter(hlva);
                }
            }
        });
    }

    /*
    * 名医  11
    * */
    protected void Recommend11(String url, String information) {
        // Saves the section title for style11, which appends the rows once the list arrives.
        this.title11 = information;
        asyncHttpClient.get(url, HttpConstants.indexpic(information),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        String json = new String(arg2);
                        boolean validate = new JsonValidator().validate(json);
                        if (validate == false) {
                            Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                        if (paser.getResultcode().equals("200")) {
                            Categoryan11 = paser.getResultvalue().getCategorya();
                            style11();
                        }
                    }
                });
    }

    /*
      * 首页上方banner
      * */
    protected void Indeximg() {
        // On code "200" the banner image is loaded and its link is kept both in the link field and
        // as the "link" property.
        asyncHttpClient.get(HttpConstants.indeximg, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String json = new String(arg2);
                boolean validate = new JsonValidator().validate(json);
                if (validate == false) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    Glide.with(HomeActivity.this).load(paser.getResultvalue().getIndeximg().getImgurl()).into(home_activity_iv);
                    link = paser.getResultvalue().getIndeximg().getLink();
                    appContext.setProperty("link", link);
                }
            }
        });
    }

    /**
     * Looks up the consultation link for a place. Code "200" stores the result, through "" +, in
     * linkip and its property; any other code stores webaddress instead; a network failure leaves
     * linkip as it was.
     */
    protected void getcityip(String mcity) {
        asyncHttpClient.get(HttpConstants.selswt, HttpConstants.indexpic(mcity),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {


                        super.onStart();
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        String json = new String(arg2);
                        boolean validate = new JsonValidator().validate(json);
                        if (validate == false) {
                            Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                        if (paser.getResultcode().equals("200")) {
                            linkip = "" + paser.getResultvalue().getSelswt();
                            appContext.setProperty("linkip", linkip);
                        } else {
                            linkip = webaddress;
                            appContext.setProperty("linkip", linkip);
                        }


                    }
                });
    }

    /*
    * 问诊标签按钮数组
    *
     */
    protected void getcityaddress(String province) {
        // Refreshes Onecaseswt for a province. A failure or non-200 code keeps the old list and
        // sets linkip to webaddress, which is whatever getUsPhone has stored by then.
        asyncHttpClient.get(HttpConstants.onecaseswt, HttpConstants.indexpic(province),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {

                        super.onStart();
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                        linkip = webaddress;
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        String json = new String(arg2);
                        boolean validate = new JsonValidator().validate(json);
                        if (validate == false) {
                            Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                        if (paser.getResultcode().equals("200")) {
                            Onecaseswt = paser.getResultvalue().getOnecaseswt();

                        } else {
                            linkip = webaddress;

                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 0, a press at 10000 ms shows the hint and stores 10000; a press
        // at 12000 ms is 2000 ≤ 3000, so the process is killed; a press at 14000 ms instead is
        // 4000 > 3000 and shows the hint again. Back presses with repeat count 0 do not reach
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 两次返回间隔超过3秒则提示，否则退出应用
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                Toast.makeText(HomeActivity.this, "再按一次将离开程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void registerMessageReceiver() {
        // SYSTEM_HIGH_PRIORITY puts this receiver ahead of others for ordered broadcasts of this
        // action. It is unregistered in onDestroy.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    private void setCostomMsg(String msg) {
        // Push content is only written to the error log, under the Start tag.
        Log.e(TAG, "MessageReceiver==" + msg);
    }

    /**
     * 此处作为消息接收过滤器
     * 注意：消息接收是有优先级的。比系统的优先级要大。能抢先接收。但一个消息只能接收一次。
     */

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds "message : …" and adds an "extras : …" line only when extras is non-empty,
            // then logs the text.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    /**
     * Turns a comma-separated tag string into an ordered set: "a,b,a" becomes [a, b]. A single
     * invalid tag aborts the whole update; a valid set is posted to mHandler, which calls JPush
     * and retries on timeout.
     */
    private void setTag() {
        // 检查 tag 的有效性
        String tag = "";
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // ","隔开的多个 转换成 Set
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return;
            }
            tagSet.add(sTagItme);
        }

        // 调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

    }

    /**
     * An alias is posted to mHandler only if it is non-empty and passes the JPush validity check.
     */
    private void setAlias() {
        String alias = "";
        if (TextUtils.isEmpty(alias)) {

            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }
        //调用JPush API设置Alias
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * 上传服务器
     */
    protected void postphone(String Phone, String Address, String Province, String City, String Cphone, String Longitude, String Latitude, String Appchannel, String Xmode, String Vheight, String Vwidth, String Vrand, String Httpphone, String Appid, String Useragent) {
        // Sends the device and location details as GET parameters built by
        // HttpConstants.Add_ClientS; both result callbacks are empty, so the response does not
        // affect the screen.
        asyncHttpClient.get(HttpConstants.Add_ClientS,
                HttpConstants.Add_ClientS(Phone, Address, Province, City, Cphone, Longitude, Latitude, Appchannel, Xmode, Vheight, Vwidth, Vrand, Httpphone, Appid, Useragent),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {

                        super.onStart();
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

                    }
                });
    }

    /**
     * 加入QQ群
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group key is appended to the end of the fixed URI.
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        try {
            // FLAG_ACTIVITY_NEW_TASK starts the target in its own task. If no app can handle the
            // URI, startActivity throws, and the method returns false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * QQ登录，成功后加入QQ群
     */
    public void LoginQQ() {
        // Creates the Tencent instance with the app id and the application context and starts a
        // full-scope login. On completion it tries to join the group; errors and cancellation are
        // ignored.
        mAppid =AppConstant.APP_ID;
        mTencent = Tencent.createInstance(mAppid, appContext);
        mTencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                joinQQGroup("YOUR_QQ_GROUP_KEY");
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void Logout() {

        // Signs out of the Tencent session created by LoginQQ.
        mTencent.logout(this);

    }
}
