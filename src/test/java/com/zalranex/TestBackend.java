package com.zalranex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalranex.network.ApiClient;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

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

    /** Runs the main looper, where Retrofit hands its answers, until the condition holds. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
