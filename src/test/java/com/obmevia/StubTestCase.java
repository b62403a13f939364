package com.obmevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FeedStub;
import stubs.NewspaperStub;

/** Base of the tests: the stubs run, and the app's singletons start afresh with each test's Application. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestCase {
    private static final String[] SINGLETONS = {"com.obmevia.zmtfeeds.model.ZMTUserDAO", "com.obmevia.zmtfeeds.model.ZMTLogDAO",
            "com.obmevia.zmtfeeds.model.ZMTDataDAO", "com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK", "com.obmevia.zmtfeeds.util.ThemUtil",
            "com.obmevia.newspaper.model.common.UserDAO"};

    @Before
    public void startStubs() throws Exception {
        FeedStub.start();
        NewspaperStub.start();
        FeedStub.reset();
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper, its clock keeping pace, while the network threads answer, until done holds (15 s at most). */
    public static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
