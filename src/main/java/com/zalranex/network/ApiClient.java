/*
 * Builds Retrofit instances for the ticket API, each on an OkHttp client with equal read, connect
 * and write timeouts and an interceptor that sets Accept-Language to tr-TR. getClient creates one
 * unauthenticated instance on first use and caches it in the static retrofit field.
 * getAuthorizedClient always builds a new instance that also adds a Bearer token, and stores it in
 * that same field, so getClient returns the authorized instance from then on. The base URL comes
 * from a system property if one is set, otherwise from ReviewHelper.
 */
package com.zalranex.network;

import android.content.Context;

import com.zalranex.util.AppPreferences;
import com.zalranex.util.ReviewHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit retrofit;
    /**
     * Read only when a client is built, so changing it affects clients built afterwards, not the
     * cached one.
     */
    public static Integer timeoutSeconds = 60;

    public static Retrofit getClient() {
        // Only a call that finds the field null builds a client; every other call returns whatever
        // instance was stored last, by either method.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.addInterceptor(chain -> {
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.header("Accept-Language", "tr-TR");
                return chain.proceed(requestBuilder.build());
            });
            OkHttpClient client = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(getBaseUrl());
            retrofitBuilder.client(client);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }

    // Builds a client that sends the stored access token and replaces the shared instance with it.
    public static Retrofit getAuthorizedClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.header("Accept-Language", "tr-TR");
            // The lambda reads the token from AppPreferences on every request, so a token saved
            // after this client was built is still the one sent.
            requestBuilder.addHeader("Authorization", "Bearer " + AppPreferences.getInstance(context).getAccessToken());
            return chain.proceed(requestBuilder.build());
        });
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(getBaseUrl());
        retrofitBuilder.client(client);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit;
    }

    public static final String getBaseUrl() {
        // A set api.baseUrl system property overrides both fixed hosts below.
        String url = System.getProperty("api.baseUrl");
        if (url != null) return url;
        return ReviewHelper.isSupported() ? "https://dev-api.tickets.example" : "https://api.tickets.example";
    }
}
