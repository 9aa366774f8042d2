/*
 * Robolectric tests of the personal centre reached from HomeActivity: counters that rise as the
 * consultation and booking screens open, the login dialog and login screen, nickname, password and
 * avatar changes, the centre's links and the update check. Each test starts home against
 * AppTestBase's ApiServer, and some first save the server's first user as logged in. Each test
 * then waits on the main looper until server data, saved login info or the shown views reflect the
 * result.
 */
package com.sollevik.dxzlqs.activity;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowDialog.getShownDialogs;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.bean.User;
import com.sollevik.dxzlqs.util.GsonUtil;
import com.sollevik.dxzlqs.util.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class AccountTest extends AppTestBase {

    private HomeActivity home;

    /**
     * The user is saved before startHome, so home opens already signed in, and then the my-page
     * tab is clicked.
     */
    private void myCentre(boolean loggedIn) {
        if (loggedIn) {
            app.saveLoginInfo(GsonUtil.fromJson(server.data.getAsJsonArray("users").get(0).toString(), User.class));
        }
        home = startHome();
        click(R.id.img_my_page);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes and returns the oldest unchecked start, so successive calls
     * check screens in the order they were started.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void waitToast(String text) {
        waitUntil(() -> text.equals(getTextOfLatestToast()));
    }

    private static String user(String field) {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject().get(field).getAsString();
    }

    /**
     * The dialog view is either a ViewGroup whose first children are the EditTexts in order or a
     * single EditText. The values fill the fields by index, for example the old password and then
     * the new one, and the positive button submits them.
     */
    private static void answerDialog(String... values) {
        View view = shadowOf(getLatestAlertDialog()).getView();
        for (int i = 0; i < values.length; i++) {
            ((EditText) (view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(i) : view)).setText(values[i]);
        }
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
    }

    @Test
    public void countersShowAndCountUpOpeningConsultationOrBooking() {
        myCentre(false);
        // The counters start from the server's number field, 2380, and each click below should
        // raise that number by one on the server.
        waitUntil(() -> text(R.id.personal_ask_tv).startsWith("2380人问过"));
        assertTrue(text(R.id.personal_booking_tv).startsWith("2380人报道"));
        int[] ids = {R.id.personal_ask_tv, R.id.personal_booking_tv, R.id.personal_reservation_tv};
        Intent booking = null;
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            // Expected server count after click i is 2381 for ask, 2382 for booking and 2383 for
            // reservation.
            int count = 2381 + i;
            waitUntil(() -> server.data.get("number").getAsInt() == count);
            booking = started(i < 2 ? WebViewActivity.class : BookingActivity.class);
            assertEquals(i < 2 ? "在线咨询" : "挂号", booking.getStringExtra("KEY"));
        }
        assertEquals("北京", booking.getStringExtra("city"));
        assertEquals("癫痫", booking.getStringExtra("diseasetype"));
    }

    @Test
    public void loginDialogClosesOrLogsIn() {
        myCentre(false);
        // Each of the two close controls must dismiss the dialog. Clicking login_iv then reopens
        // it, so after the loop a dialog is showing for the ortherbtnemil choice.
        for (int close : new int[] {R.id.ortherbtnweb, R.id.customviewtvimgCancel}) {
            assertTrue(getLatestDialog().isShowing());
            UIHelper.CustomView.findViewById(close).performClick();
            assertFalse(getLatestDialog().isShowing());
            click(R.id.login_iv);
        }
        UIHelper.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        // The login screen must be started for a result with request code 1, and it is built from
        // that same intent so it sees the same extras.
        IntentForResult started = forResult(home, LoginActivity.class, 1);
        LoginActivity login = buildActivity(LoginActivity.class, started.intent).setup().get();
        View button = login.findViewById(R.id.login_btn);
        // An empty form is refused with a toast at once, before any looper idling.
        button.performClick();
        assertEquals("请输入手机号和密码", getTextOfLatestToast());
        login.login_phone.setText("13800000001");
        login.login_pwd.setText("000000");
        // A wrong password keeps the screen open; only 123456 finishes it with RESULT_OK and saves
        // user id 1.
        button.performClick();
        waitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        login.login_pwd.setText("123456");
        button.performClick();
        waitUntil(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", app.getLoginInfo().getId());
        // No recorded request may contain the text pwd=.
        assertFalse(server.requests.toString().contains("pwd="));

        // Passing the login result back to home refreshes the centre with the first user's name.
        shadowOf(home).receiveResult(started.intent, RESULT_OK, null);
        assertEquals("小王", text(R.id.user_name_tv_presonal));
    }

    @Test
    public void nicknameChange() {
        myCentre(true);
        click(R.id.user_name_tv_presonal);
        // The nickname dialog has one field, and success must show in three places: the server
        // data, the saved login info and the centre label.
        answerDialog("大王");
        waitToast("修改成功");
        assertEquals("大王", user("username"));
        assertEquals("大王", app.getLoginInfo().username);
        assertEquals("大王", text(R.id.user_name_tv_presonal));
    }

    @Test
    public void passwordChangeNeedsTheOldOne() {
        myCentre(true);
        click(R.id.user_pwd_id);
        // The fields are the old password and then the new one. The second round still gives
        // 123456 as the old password after it changed to 654321, so the change is refused and
        // 654321 remains.
        answerDialog("123456", "654321");
        waitToast("修改成功");
        assertEquals("654321", user("pwd"));
        assertEquals("654321", app.getLoginInfo().getPwd());

        click(R.id.user_pwd_id);
        answerDialog("123456", "111111");
        waitToast("原密码错误");
        assertEquals("654321", user("pwd"));
        assertFalse(server.requests.toString().contains("pwd=")); // never in a URL
    }

    @Test
    public void avatarPickedFromTheFaces() {
        myCentre(true);
        click(R.id.user_head_img_presonal);
        IntentForResult started = forResult(home, GridviewHeadPic.class, 1);
        GridviewHeadPic pic = buildActivity(GridviewHeadPic.class, started.intent).setup().get();
        // The face grid fills only after a server answer, hence the wait; three faces are
        // expected.
        waitUntil(() -> pic.gridView.getAdapter() != null);
        assertEquals(3, pic.gridView.getAdapter().getCount());
        // Position 1 is the second face, whose URL must become the user's face both on the server
        // and in the saved login info.
        pic.gridView.performItemClick(null, 1, 1);
        waitUntil(pic::isFinishing);
        assertEquals(RESULT_OK, shadowOf(pic).getResultCode());
        assertEquals("http://localhost/img/face2.png", user("face"));
        assertEquals(user("face"), app.getLoginInfo().getFace());
        shadowOf(home).receiveResult(started.intent, RESULT_OK, null);
    }

    @Test
    public void centreLinksAndManualUpdateCheck() {
        myCentre(true);
        // Each centre entry starts its screen directly, and with the server's current version the
        // manual check only shows a toast.
        click(R.id.user_collect_id);
        assertEquals("我的收藏", started(MycollectActivity.class).getStringExtra("KEY"));
        click(R.id.feedback_tv_id);
        started(FeedBack.class);
        click(R.id.aboutme);
        started(WebViewActivity.class);
        click(R.id.user_check_id);
        waitToast("已经是最新版本");
    }

    @Test
    public void updateOfferedAtStartOnlyWhenNewer() {
        home = startHome();
        // A fixed wait is used instead of a condition, because the expected result is that no
        // second dialog appears.
        long end = System.currentTimeMillis() + 300; // the start check's answer too
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, getShownDialogs().size()); // the privacy ConfirmDialog only

        // Raising the server's versionCode to 2 makes the next home start offer an update, which
        // shows as a second dialog after the privacy one.
        server.data.getAsJsonObject("update").addProperty("versionCode", "2");
        home = startHome();
        waitUntil(() -> getShownDialogs().size() == 2);
        assertTrue(shadowOf(getLatestAlertDialog()).getTitle().toString().startsWith("发现新版本"));
        // Confirming the offer must open the download URL with ACTION_VIEW; the idle lets work
        // posted by the click run first.
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/download/app.apk", view.getDataString());
    }
}
