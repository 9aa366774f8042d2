/*
 * Robolectric tests of HomeActivity's device-facing behaviour: hot-word storage in the local
 * database, the search list built from it, location upload and province-specific links, permission
 * refusal, the city picker, and push messages that reach home only while it is resumed. Permission
 * prompts are answered by taking the prompt intent home started and delivering it back as a result
 * that carries grant codes. Each test sets up permissions, saved properties or server data before
 * startHome, because home acts on them while it starts.
 */
package com.sollevik.dxzlqs.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.db.DatabaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends AppTestBase {

    static final List<String> WORDS = asList("癫痫病因", "癫痫能治好吗", "小儿癫痫", "癫痫饮食");

    /**
     * Reads the table through a fresh helper, in insertion order.
     */
    List<String> stored() {
        return DatabaseAdapter.getIntance(app).queryInfo();
    }

    /**
     * Clicks a control, checks that it started WebViewActivity, and returns that intent's link
     * extra.
     */
    static String webLink(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("link");
    }

    // answers a one-permission prompt the way the system does
    static void answer(HomeActivity home, int result) {
        // The names are copied from the prompt so that the answer matches what was asked.
        Intent prompt = shadowOf(home).getNextStartedActivity();
        Intent answer = new Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result})
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, prompt.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES));
        shadowOf(home).receiveResult(prompt, Activity.RESULT_OK, answer);
    }

    @Test
    public void hotWordsStoredOnlyWhenKeytimeChanges() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A keytime and one word are saved before the first start; because the keytimes match,
        // that start must keep 旧词 untouched.
        app.setProperty("keytime", "20261201");
        DatabaseAdapter.getIntance(app).inserInfo(new ArrayList<>(asList("旧词")));
        HomeActivity home = startHome();
        waitUntil(() -> home.Selkeyword != null);
        assertEquals(asList("旧词"), stored());
        // A new keytime on the server makes the next start replace the whole table with WORDS in
        // order and save 20261202 locally.
        server.data.addProperty("keytime", "20261202");
        HomeActivity next = startHome();
        waitUntil(() -> next.Selkeyword != null);
        assertEquals(WORDS, stored());
        assertEquals("20261202", app.getProperty("keytime"));
    }

    @Test
    public void searchListsHotWordsOnceStorageGranted() {
        // Location is granted in advance, so the only prompt is for storage, and granting it lets
        // home store the hot words.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        HomeActivity home = startHome();
        answer(home, PERMISSION_GRANTED);
        waitUntil(() -> stored().size() == WORDS.size());
        // This control opens the search screen for a result with code 2; its list must show
        // exactly the stored words, in order.
        home.findViewById(R.id.title_iv_center).performClick();
        Intent search = forResult(home, SearchThing.class, 2).intent;
        Activity searchThing = Robolectric.buildActivity(SearchThing.class, search).setup().get();
        ListView words = (ListView) shadowOf(searchThing).getContentView();
        for (int i = 0; i < WORDS.size(); i++) {
            assertEquals(WORDS.get(i), words.getItemAtPosition(i));
        }
        assertEquals(WORDS.size(), words.getCount());
        shadowOf(home).receiveResult(search, Activity.RESULT_CANCELED, null); // back: request 2 like the city list
    }

    @Test
    public void locationUploadsDeviceAndPicksProvinceLinks() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        HomeActivity home = startHome();
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("河南");
        a.setLocality("郑州");
        // The app's Geocoder is reached through reflection so that its shadow returns the Henan
        // address.
        shadowOf(ReflectionHelpers.<Geocoder>getField(app, "geocoder")).setFromLocation(asList(a));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        // A network fix at latitude 34.75 and longitude 113.62 should cause a client record to be
        // uploaded and switch the links to the Henan pages.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        waitUntil(() -> !server.clients.isEmpty() && home.linkip != null
                && home.Onecaseswt.get(0).getLink().endsWith("henan1.html"));
        // The first uploaded record must carry the geocoded province and city and the fix's
        // coordinates as decimal strings.
        Map<String, String> d = server.clients.get(0);
        assertEquals(asList("河南", "郑州", "113.62", "34.75"),
                asList(d.get("province"), d.get("city"), d.get("longitude"), d.get("latitude")));
        // The province is also saved in the app's properties.
        assertEquals("河南", app.getProperty("province"));
        assertEquals("http://localhost/swt/henan.html", webLink(home, R.id.home_activity_iv));
        assertEquals("http://localhost/ask/henan1.html", webLink(home, R.id.img_ask_page));
    }

    /**
     * Checks that the latest AlertDialog is the go-to-settings prompt, presses the given button,
     * and runs the work the press posted.
     */
    void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.system_settings_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedPermissionOffersSettingsOrClose() {
        // With no permissions granted, home asks for location first and queues storage behind it.
        HomeActivity home = startHome();
        Intent location = shadowOf(home).getNextStartedActivity();
        assertNull(shadowOf(home).getNextStartedActivity()); // storage waits its turn
        shadowOf(home).receiveResult(location, Activity.RESULT_CANCELED, null); // dismissed: empty grantResults
        // Refused location brings up the settings dialog, and its positive button must open this
        // app's details page.
        click(BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.sollevik.dxzlqs",
                settings.getAction() + " " + settings.getData());
        answer(home, PERMISSION_DENIED); // storage
        // After storage is also denied, the negative button must close home.
        click(BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void chosenCityGivesBannerItsLink() {
        // Without a location, the banner links to the default about page until a city is chosen.
        HomeActivity home = startHome();
        assertEquals("http://localhost/about.html", webLink(home, R.id.home_activity_iv));
        ArrayList<View> found = new ArrayList<>();
        // The 选择城市 text sits inside the clickable item, so the click goes to its parent.
        home.findViewById(R.id.category_recycler_view).findViewsWithText(found, "选择城市", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Intent pick = forResult(home, CityListActivity.class, 2).intent;
        Activity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        shadowOf((ListView) shadowOf(cities).getContentView()).clickFirstItemContainingText("河南");
        assertTrue(cities.isFinishing());
        // The city list finishes with result code 2, and home then receives that code together
        // with the list's result intent.
        assertEquals(2, shadowOf(cities).getResultCode());
        // Keeping the old list reference lets the wait notice when home has loaded fresh province
        // data.
        Object asks = home.Onecaseswt;
        shadowOf(home).receiveResult(pick, 2, shadowOf(cities).getResultIntent());
        waitUntil(() -> home.linkip != null && home.Onecaseswt != asks);
        assertEquals("http://localhost/swt/henan.html", webLink(home, R.id.home_activity_iv));
    }

    /**
     * Broadcasts a push message within the app with extras {"id":7}, runs the queued main-thread
     * work, and joins every log line under tag Start, so the result covers all messages logged so
     * far.
     */
    String pushLog(String message) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":7}"));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Start").stream().map(l -> l.msg).reduce("", String::concat);
    }

    @Test // flags are statics: cleared first
    public void pushMessageReachesHomeOnlyInFront() {
        ReflectionHelpers.setStaticField(JPushInterface.class, "initialized", false);
        ReflectionHelpers.setStaticField(JPushInterface.class, "resumed", false);
        HomeActivity home = startHome();
        // Starting home must both initialise and resume the push library.
        assertTrue(JPushInterface.isInitialized() && JPushInterface.isResumed());
        assertTrue(pushLog("复诊提醒").contains("MessageReceiver==message : 复诊提醒\nextras : {\"id\":7}\n"));
        // Once home is paused the push library is no longer resumed, and the next message must not
        // reach home's log.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        assertFalse(JPushInterface.isResumed());
        assertFalse(pushLog("暂停时").contains("暂停时"));
    }
}
