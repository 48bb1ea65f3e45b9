package com.zalranex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalranex.network.ApiClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in back end once and points the app at it, as the base-URL and guest settings do. */
public final class TestBackend {
    public static final String GUEST = "guest@tickets.local";
    public static final String GUEST_PASSWORD = "Misafir.2024";
    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) server = BackendServer.start(0);
        // as on a device, so that Retrofit hands its answers to the main looper
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("api.baseUrl", server.baseUrl());
        System.setProperty("api.guestUser", GUEST);
        System.setProperty("api.guestPassword", GUEST_PASSWORD);
        ApiClient.retrofit = null;
        return server;
    }

    /**
     * The host's part of a start: the manifest's launcher activity (or the given intent's), then each activity
     * that the current one starts, until the condition holds for the one on top.
     */
    public static Activity launch(Intent intent, Predicate<Activity> done) {
        Context app = RuntimeEnvironment.getApplication();
        if (intent == null) intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity[] top = {create(intent)};
        runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) top[0] = create(next);
            return done.test(top[0]);
        });
        return top[0];
    }

    private static Activity create(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where Retrofit hands its answers, and its clock until the condition holds. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
