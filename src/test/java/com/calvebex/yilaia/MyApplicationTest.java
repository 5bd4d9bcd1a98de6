/*
 * Tests MyApplication's process-wide behaviour under Robolectric: the headers sent with every
 * request, the foreground state kept as activities start and stop, and the crash handler that
 * opens MyDefaultErrorActivity and then SplashActivity. Each test puts back the global state it
 * changes, which is the server setting, the static appCount, the default uncaught-exception
 * handler or the security manager, so later tests in the same JVM start as before.
 */
package com.calvebex.yilaia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.calvebex.yilaia.activity.KuFuActivity;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.sun.net.httpserver.HttpServer;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class MyApplicationTest extends AppHarness {

    @Test
    public void everyRequestCarriesTheDeviceVersionAndStartupToken() throws Exception {
        // The server's handler thread writes this reference and the test thread polls it, so an
        // atomic reference carries the three headers between them.
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port, which getAddress reads back below.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders().getFirst("XX-Device-Type") + "|" + exchange.getRequestHeaders().getFirst("XX-Api-Version")
                    + "|" + exchange.getRequestHeaders().getFirst("XX-Token"));
            // Every path gets the same body with code 200, the code JsonCallback accepts, so the
            // screen's request completes without an error.
            byte[] reply = "{\"code\":200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        echo.start();
        try {
            // "tok-1" is stored before onCreate and "tok-2" is set after it. The test expects
            // tok-1, so the token sent must be the one stored when onCreate ran.
            SharePreUtil.saveStringData("token", "tok-1");
            System.setProperty("yilaia.server", "http://127.0.0.1:" + echo.getAddress().getPort());
            // onCreate runs again so that the app's setup sees the echo server's address, just set
            // in the yilaia.server property.
            RuntimeEnvironment.getApplication().onCreate();
            MyApplication.getInstance().setToken("tok-2");
            open(KuFuActivity.class, null);
            until(() -> seen.get() != null);
            assertEquals("app|1.0|tok-1", seen.get());
        } finally {
            // Puts the shared server's address back; otherwise later tests would send to the
            // stopped echo server.
            System.setProperty("yilaia.server", server.url());
            echo.stop(0);
        }
    }

    @Test
    public void isForegroundWhileAnActivityIsStarted() {
        // Screens of earlier tests in this process were never stopped.
        ReflectionHelpers.setStaticField(MyApplication.class, "appCount", 0);
        // setup creates, starts and resumes the screen, which must make the app count as
        // foreground. Pausing and stopping it must clear that.
        ActivityController<KuFuActivity> screen = Robolectric.buildActivity(KuFuActivity.class).setup();
        assertTrue(MyApplication.getInstance().isForeground());
        screen.pause().stop();
        assertFalse(MyApplication.getInstance().isForeground());
    }

    @Test
    public void aCrashShowsTheErrorScreenThatRestartsAtTheSplash() throws InterruptedException {
        // The crash handler of an earlier test's application is still installed: install it anew.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomActivityOnCrash.install(RuntimeEnvironment.getApplication());
        open(KuFuActivity.class, null);
        // While this manager is installed, System.exit is refused, so the crash handling cannot
        // end the test JVM. checkPermission is left empty so that no other permission check fails
        // in the meantime.
        SecurityManager before = System.getSecurityManager();
        Thread test = Thread.currentThread();
        // Counts down once the restart thread has tried to end the process and been refused.
        CountDownLatch restartExitRefused = new CountDownLatch(1);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Only an exit tried off the test thread counts down the latch. The test thread's
                // own attempt is refused without counting.
                if (Thread.currentThread() != test) {
                    restartExitRefused.countDown();
                }
                throw new SecurityException("the process would end here");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            try {
                // The handler is called directly on the test thread. Its exit attempt there is
                // refused with the SecurityException that is caught and ignored.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            } catch (SecurityException expected) {
            }
            // The crash must have started MyDefaultErrorActivity.
            Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MyDefaultErrorActivity.class.getName(), error.getComponent().getClassName());
            MyDefaultErrorActivity screen = open(MyDefaultErrorActivity.class, error);
            ImageView image = screen.findViewById(R.id.live_living_gif);
            // Waits for the error screen's image to load, then for the activity it starts next,
            // which must be SplashActivity.
            until(() -> image.getDrawable() != null);
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            // The latch shows that the restart thread also tried to exit and was refused.
            assertTrue(restartExitRefused.await(10, TimeUnit.SECONDS));
        } finally {
            // Until the restart thread is refused, putting the old manager back would let it end the test JVM.
            restartExitRefused.await(10, TimeUnit.SECONDS);
            System.setSecurityManager(before);
        }
    }
}
