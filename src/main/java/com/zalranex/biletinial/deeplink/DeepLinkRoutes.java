package com.zalranex.biletinial.deeplink;

import com.zalranex.biletinial.ui.activity.SplashActivity;

import d.a.a.c_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class DeepLinkRoutes extends d.a.a.b_2 {

    public DeepLinkRoutes() {
        super(Collections.unmodifiableList(

                Arrays.asList(

                        new c_2(
                                "http://ticketsite.example/WebLogin/Activate?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/WebLogin/Activate?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/WebLogin/Activate?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/WebLogin/Activate?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),


                        new c_2(
                                "http://ticketsite.example/biletkontrol/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://ticketsite.example/e/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://ticketsite.example/etkinlikleri/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/biletkontrol/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/e/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/etkinlikleri/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/biletkontrol/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/e/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/etkinlikleri/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),


                        new c_2(
                                "https://www.ticketsite.example/biletkontrol/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/e/{bilet_id}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/etkinlikleri/{etkinlik_name}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),


                        new c_2(
                                "http://ticketsite.example/{org_type}/{film_or_city}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/{org_type}/{film_or_city}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/{org_type}/{film_or_city}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/{org_type}/{film_or_city}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://ticketsite.example/{org_type}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "http://www.ticketsite.example/{org_type}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://ticketsite.example/{org_type}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new c_2(
                                "https://www.ticketsite.example/{org_type}",
                                c_2.a.CLASS,
                                SplashActivity.class,

                                null

                        )
                )), d.a.a.i.c_2.a(
                        new String[]{defaultPathPrefix()}
                ),

                new HashSet<String>(Arrays.asList(

                ))

        );
    }

    private static String defaultPathPrefix() {
        return "";
    }
}
