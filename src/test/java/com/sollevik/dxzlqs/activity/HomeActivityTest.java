package com.sollevik.dxzlqs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sollevik.dxzlqs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

    private static final String ABOUT = "http://localhost/about.html";

    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent click(HomeActivity home, int id) {
        return click(home, home.findViewById(id));
    }

    private static View child(HomeActivity home, int id, int index) {
        return ((ViewGroup) home.findViewById(id)).getChildAt(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("KEY"));
    }

    @Test
    public void startShowsTitleCategoryGridAndSections() {
        HomeActivity home = startHome();
        assertEquals("癫痫咨询", text(home.getWindow().getDecorView(), R.id.title_tv_center));
        assertEquals(3, children(home, R.id.category_recycler_view));
        ViewGroup lastRow = (ViewGroup) child(home, R.id.category_recycler_view, 2);
        assertEquals("选择城市", text(lastRow.getChildAt(1), R.id.category_item_name));
        assertEquals("专家视频", text(home.getWindow().getDecorView(), R.id.category_titlename_sp7));
        assertEquals("知名专家", text(home.getWindow().getDecorView(), R.id.category_titlename_wz10));
        assertEquals("4006001120", HomeActivity.telphone);
        assertEquals("http://localhost/zt/index.html", app.getProperty("link"));
    }

    @Test
    public void categoryGridOpensTheScreenOfEachSort() {
        HomeActivity home = startHome();
        View[] items = new View[6];
        for (int i = 0; i < 6; i++) {
            items[i] = ((ViewGroup) child(home, R.id.category_recycler_view, i / 2)).getChildAt(i % 2);
        }
        Intent consult = click(home, items[0]);
        assertOpens(consult, WebViewActivity.class, "在线咨询");
        assertEquals(ABOUT, consult.getStringExtra("link"));
        Intent booking = click(home, items[1]);
        assertOpens(booking, BookingActivity.class, "预约挂号");
        assertEquals("北京", booking.getStringExtra("city"));
        assertEquals("癫痫", booking.getStringExtra("diseasetype"));
        Intent dial = click(home, items[2]);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001120", dial.getDataString());
        assertTrue(click(home, items[3]).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
        Intent reason = click(home, items[4]);
        assertOpens(reason, ReasonActivity.class, "发病原因");
        items[5].performClick();
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);

        Activity opened = Robolectric.buildActivity(ReasonActivity.class, reason).setup().get();
        assertEquals("发病原因", opened.getTitle().toString());
    }

    @Test
    public void videoSectionsOpenTheirVideos() {
        HomeActivity home = startHome();
        Intent video7 = click(home, R.id.vedioimage_bg);
        assertOpens(video7, VedioActivity.class, "专家视频");
        assertEquals("71", video7.getStringExtra("id"));
        assertOpens(click(home, R.id.more_spiv7), VedioActivity.class, "专家视频");

        View screen = home.getWindow().getDecorView();
        assertEquals("癫痫的规范治疗", text(screen, R.id.main_gv_text2));
        assertEquals("三分钟了解治疗方案", text(screen, R.id.main_gv_text3));
        assertEquals("2026-11-10", text(screen, R.id.hys_right_tv1));
        Intent video9 = click(home, R.id.vedio_iv);
        assertOpens(video9, VedioActivity.class, "治疗视频");
        assertEquals("91", video9.getStringExtra("id"));
    }

    @Test
    public void newsRowsOpenDetailOrVideo() {
        HomeActivity home = startHome();
        assertEquals(2, children(home, R.id.activity_home_news_addview_id));
        View article = child(home, R.id.activity_home_news_addview_id, 0);
        View video = child(home, R.id.activity_home_news_addview_id, 1);
        assertEquals(View.GONE, article.findViewById(R.id.image_play).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.image_play).getVisibility());

        Intent detail = click(home, article);
        assertOpens(detail, DetailActivity.class, "癫痫资讯");
        assertEquals("81", detail.getStringExtra("id"));
        assertEquals("http://localhost/img/a81.png", detail.getStringExtra("photo"));
        Activity shown = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertEquals("癫痫的早期症状", text(shown.getWindow().getDecorView(), R.id.detail_title));
        assertEquals("认识癫痫的早期信号", text(shown.getWindow().getDecorView(), R.id.detail_desc));

        Intent play = click(home, video);
        assertOpens(play, VedioActivity.class, "癫痫资讯");
        assertEquals("82", play.getStringExtra("id"));
        assertOpens(click(home, R.id.wztj_more_btn), ReasonActivity1.class, "癫痫资讯");
    }

    @Test
    public void famousDoctorsOpenTheirDetail() {
        HomeActivity home = startHome();
        ViewGroup row = (ViewGroup) child(home, R.id.horizontallistview2, 0);
        assertEquals(2, row.getChildCount());
        assertEquals("李医生", text(row.getChildAt(1), R.id.horizontal_item_name));
        Intent detail = click(home, row.getChildAt(0));
        assertOpens(detail, DetailActivity.class, "知名专家");
        assertEquals("101", detail.getStringExtra("id"));
        assertOpens(click(home, R.id.famouse_more_btn), ProfessorActivity.class, "知名专家");
    }

    @Test
    public void knowledgeTabShowsSection11() {
        HomeActivity home = startHome();
        home.findViewById(R.id.img_professor_page).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_center_sv1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_center_sv).getVisibility());
        assertEquals(2, children(home, R.id.activity_home_news_addview_id1));
        Intent expertVideo = click(home, child(home, R.id.activity_home_news_addview_id1, 1));
        assertOpens(expertVideo, VedioActivity.class, "专家视频");
        assertEquals("11", expertVideo.getStringExtra("KEYID"));
        assertOpens(click(home, child(home, R.id.activity_home_news_addview_id1, 0)), DetailActivity.class, "治疗机构");
        assertOpens(click(home, R.id.more_ivwz11), Organization.class, "治疗机构");
    }

    @Test
    public void bannerAndBottomMenu() {
        HomeActivity home = startHome();
        Intent banner = click(home, R.id.home_activity_iv);
        assertOpens(banner, WebViewActivity.class, "在线咨询");
        assertEquals(ABOUT, banner.getStringExtra("link"));

        Intent ask = click(home, R.id.img_ask_page);
        assertEquals("http://localhost/ask/beijing1.html", ask.getStringExtra("link"));
        home.findViewById(R.id.img_my_page).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.personcenter_activity_id).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_center_sv).getVisibility());
        home.findViewById(R.id.img_home_page).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_center_sv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.personcenter_activity_id).getVisibility());
        assertOpens(click(home, R.id.title_iv_center), SearchThing.class, null);
    }

    @Test
    public void privacyPolicyOnlyOnFirstStart() {
        startHome();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.yszc), shadowOf(privacy).getMessage().toString());
        ShadowAlertDialog.reset();
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noNetworkAsksForWifi() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("没有网络，请获取网络！", ShadowToast.getTextOfLatestToast());
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyVideoListsAndFewerThanSixCategoriesStillLoad() {
        server.data.getAsJsonObject("articles").add("专家视频", new JsonArray());
        server.data.getAsJsonObject("articles").add("治疗视频", new JsonArray());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.Categoryasp7 != null && home.Categoryasp9 != null);
        assertFalse(home.findViewById(R.id.vedioimage_bg).hasOnClickListeners());

        JsonArray category = server.data.getAsJsonArray("category");
        while (category.size() > 3) {
            category.remove(3);
        }
        HomeActivity few = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> children(few, R.id.category_recycler_view) == 2);
        View third = ((ViewGroup) child(few, R.id.category_recycler_view, 1)).getChildAt(0);
        assertEquals(Intent.ACTION_DIAL, click(few, third).getAction());
    }

    @Test
    public void backTwiceWithinThreeSecondsEndsTheProcess() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次将离开程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void contactErrorsAreToasted() throws Exception {
        server.faults.put("contactus", 200);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> "服务器json格式错误,正在抢修".equals(ShadowToast.getTextOfLatestToast()));

        server.faults.put("contactus", 500);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());

        server.reset();
        server.data.remove("contactus");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }
}
