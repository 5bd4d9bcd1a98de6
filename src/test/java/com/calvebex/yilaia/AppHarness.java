package com.calvebex.yilaia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvebex.yilaia.utils.AntiShake;
import com.calvebex.yilaia.utils.SharePreUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the app's tests: one server stand-in for the run, reached through the app's server
 * setting, and put back to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty("yilaia.server", server.url());
        }
    }

    /**
     * Puts the server back to its seed and clears the click guards that earlier tests left set.
     */
    @Before
    public void reset() throws Exception {
        server.reset();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(AntiShake.class, "lastId", 0);
    }

    /**
     * Signs in as sign-in would leave it: the user's id and session stored.
     */
    protected static void signIn(int userId, String sessionId) {
        SharePreUtil.saveStringData("USER_ID", String.valueOf(userId));
        SharePreUtil.saveStringData("sessionId", sessionId);
    }

    /**
     * Creates, starts and resumes the screen, and lets its first replies arrive.
     */
    protected static <T extends android.app.Activity> T open(Class<T> screen, android.content.Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    /**
     * Lets the replies that are under way arrive, for about the given time.
     */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /**
     * Clicks the view a second after what came before, so that no click guard takes it for a
     * repeat.
     */
    protected static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /**
     * The latest toast's text.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from OkHttp's threads).
     */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + toast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // ButterKnife re-enables clicks through a handler on the looper of the run's first
            // test, which later tests don't run: time passing here does it instead.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
