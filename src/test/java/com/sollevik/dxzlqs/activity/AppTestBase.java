package com.sollevik.dxzlqs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.application.MyApplication;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Starts the API stand-in once (HttpConstants reads its address when first loaded) and gives
 * each test its data afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Created by the first test and kept for all later ones in the same JVM.
     */
    protected static ApiServer server;
    protected MyApplication app;

    @Before
    public void setUpServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port. The property must be set before
            // HttpConstants first loads.
            server = new ApiServer(0);
            System.setProperty("dxzlqs.server", server.base());
        }
        // Data is restored for every test, so one test's edits to the server data don't carry
        // over.
        server.reset();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // appContext is static and would otherwise still hold the previous test's application.
        HomeActivity.appContext = app;
    }

    /** Runs the main looper until the condition holds (the HTTP answers come on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 30 s. The condition is checked after each idle, so it may already hold on
        // the first pass.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // A short sleep lets server threads answer before the looper runs again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static int children(HomeActivity home, int id) {
        return ((ViewGroup) home.findViewById(id)).getChildCount();
    }

    /** The screen that home started last for a result, checked for its screen and request code. */
    protected static IntentForResult forResult(HomeActivity home, Class<?> screen, int requestCode) {
        // Consumes the next intent started for a result and fails if the screen or request code
        // differs.
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** HomeActivity started as the launcher starts it, with its home screen loaded. */
    protected HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until every server-filled part of the home screen is present, so each test starts
        // from a loaded screen.
        waitUntil(() -> children(home, R.id.category_recycler_view) > 0
                && children(home, R.id.activity_home_news_addview_id) > 0
                && children(home, R.id.activity_home_news_addview_id1) > 0
                && home.Categoryan10 != null
                && home.findViewById(R.id.vedioimage_bg).hasOnClickListeners()
                && home.findViewById(R.id.vedio_iv).hasOnClickListeners()
                && home.Onecaseswt != null && home.Contactus != null && home.link != null);
        return home;
    }
}
