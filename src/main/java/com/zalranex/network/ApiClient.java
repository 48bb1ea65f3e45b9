package com.zalranex.network;

import android.content.Context;

import com.zalranex.util.AppPreferences;
import com.zalranex.util.ReviewHelper;

import i.a0;
import i.x;

import java.util.concurrent.TimeUnit;

import l.s;
import l.x.a.g_2;
import l.y.a.a;

/**
 * Keeps a single Retrofit instance in a static field, shared by every caller of either method.
 */
public class ApiClient {
    public static l.s retrofit;
    /**
     * Read only when a client is built, so changing it affects only clients built afterwards.
     */
    public static Integer timeoutSeconds = 60;

    public static l.s getClient() {
        // Built once and then reused. If getAuthorizedClient ran earlier, this returns that
        // authorized instance.
        if (retrofit == null) {
            x.b_2 builder = new x.b_2();
            builder.c(timeoutSeconds, TimeUnit.SECONDS);
            builder.b(timeoutSeconds, TimeUnit.SECONDS);
            builder.d(timeoutSeconds, TimeUnit.SECONDS);
            builder.b(chain -> {
                a0.a requestBuilder = chain.d().f();
                requestBuilder.b("Accept-Language", "tr-TR");
                return chain.a(requestBuilder.a());
            });
            x client = builder.a();

            s.b_2 retrofitBuilder = new s.b_2();
            retrofitBuilder.a(getBaseUrl());
            retrofitBuilder.a(client);
            retrofitBuilder.a(g_2.a());
            retrofitBuilder.a(a.a());
            retrofit = retrofitBuilder.a();
        }
        return retrofit;
    }

    // Builds a client that sends the stored access token and replaces the shared instance with it.
    public static l.s getAuthorizedClient(Context context) {
        x.b_2 builder = new x.b_2();
        builder.c(timeoutSeconds, TimeUnit.SECONDS);
        builder.b(timeoutSeconds, TimeUnit.SECONDS);
        builder.d(timeoutSeconds, TimeUnit.SECONDS);
        // Runs on every request, so a token stored later is used without rebuilding the client.
        builder.b(chain -> {
            a0.a requestBuilder = chain.d().f();
            requestBuilder.b("Accept-Language", "tr-TR");
            // The context is held by this interceptor for as long as the client lives.
            requestBuilder.a("Authorization", "Bearer " + AppPreferences.getInstance(context).getAccessToken());
            return chain.a(requestBuilder.a());
        });
        x client = builder.a();

        s.b_2 retrofitBuilder = new s.b_2();
        retrofitBuilder.a(getBaseUrl());
        retrofitBuilder.a(client);
        retrofitBuilder.a(g_2.a());
        retrofitBuilder.a(a.a());
        retrofit = retrofitBuilder.a();
        return retrofit;
    }

    public static final String getBaseUrl() {
        // Chosen on each call, but a cached client keeps the URL it was built with.
        return ReviewHelper.isSupported() ? "https://dev-api.tickets.example" : "https://api.tickets.example";
    }
}
