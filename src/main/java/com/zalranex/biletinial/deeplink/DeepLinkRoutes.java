/*
 * Lists every link template the router accepts and builds the DeepLinkDispatch lookup index for
 * them. Every entry is a class target that opens SplashActivity. The public constructor only
 * assembles the entry list. The private constructor turns that same list into a match index and
 * hands both to BaseRegistry. Because the index is built from the list inside the constructor,
 * entry positions in the index and in the list always agree, whatever order the entries are
 * written in.
 */
package com.zalranex.biletinial.deeplink;

import com.zalranex.biletinial.ui.activity.SplashActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Root;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Each path pattern appears four times, once for each mix of http or https and bare or www host,
 * because every template spells out scheme and host in full.
 */
public final class DeepLinkRoutes extends BaseRegistry {

    /**
     * Registers 32 entries in four groups. There are 8 token links for the Activate and
     * PassResetConfirm paths, where {token} is taken from the query string. There are 16 links
     * with a fixed first segment (biletkontrol, e, etkinlik-takvimi, etkinlikleri) followed by one
     * placeholder. There are 8 general links with one or two placeholder segments. The general
     * templates have the same shape as the fixed ones, so a path like /e/123 fits both
     * e/{bilet_id} and {org_type}/{film_or_city}. Adding a host or scheme means adding one entry
     * per pattern.
     */
    public DeepLinkRoutes() {
        // The unmodifiable wrapper stops entries being added or removed after construction. The
        // same list object goes to both the index builder and the base class, which is what keeps
        // their positions in step.
        this(Collections.unmodifiableList(

                Arrays.asList(

                        new DeepLinkEntry(
                                "http://ticketsite.example/WebLogin/Activate?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/WebLogin/Activate?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/WebLogin/Activate?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/WebLogin/Activate?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/WebLogin/PassResetConfirm?token={token}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),


                        new DeepLinkEntry(
                                "http://ticketsite.example/biletkontrol/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://ticketsite.example/e/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://ticketsite.example/etkinlikleri/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/biletkontrol/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/e/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/etkinlikleri/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/biletkontrol/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/e/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/etkinlikleri/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),


                        new DeepLinkEntry(
                                "https://www.ticketsite.example/biletkontrol/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/e/{bilet_id}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/etkinlik-takvimi/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/etkinlikleri/{etkinlik_name}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),


                        new DeepLinkEntry(
                                "http://ticketsite.example/{org_type}/{film_or_city}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/{org_type}/{film_or_city}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/{org_type}/{film_or_city}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/{org_type}/{film_or_city}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://ticketsite.example/{org_type}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "http://www.ticketsite.example/{org_type}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://ticketsite.example/{org_type}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        ),

                        new DeepLinkEntry(
                                "https://www.ticketsite.example/{org_type}",
                                DeepLinkEntry.Type.CLASS,
                                SplashActivity.class,

                                null

                        )
                )));
    }

    /**
     * Takes the finished list so that matchIndex and super receive the same instance. It has to be
     * a separate constructor because the list is needed twice inside a single super(...) call.
     */
    private DeepLinkRoutes(List<DeepLinkEntry> routes) {
        // matchIndex must be static: it runs inside the super argument list, before the instance
        // exists, where Java allows no instance calls. The index comes back as strings and is read
        // back here into the form BaseRegistry searches. The third argument is an empty string
        // set.
        super(routes, Utils.readMatchIndexFromStrings(
                        matchIndex(routes)
                ),

                new HashSet<String>(Arrays.asList(

                ))

        );
    }

    /** DeepLinkDispatch's match index of the routes: each route's template, matching to its place in the list. */
    private static String[] matchIndex(List<DeepLinkEntry> routes) {
        // A fresh trie is built for each registry, and DeepLinkActivity creates a new registry on
        // every launch, so the whole index is rebuilt each time a link arrives.
        Root root = new Root();
        // The loop counter i is the value stored for each route, so entry 0 (http Activate) is
        // stored as 0 and the last general www https entry as 31.
        for (int i = 0; i < routes.size(); i++) {
            DeepLinkEntry route = routes.get(i);
            // Each template is parsed as a URI before insertion, so scheme, host, path segments
            // and query placeholders all become part of the trie. The target class name and method
            // from the entry are stored with it.
            root.addToTrie(i, DeepLinkUri.parse(route.getUriTemplate()), route.getActivityClass().getName(), route.getMethod());
        }
        // The zero-length array tells toArray to allocate one of exactly the size of the returned
        // list.
        return root.getStrings().toArray(new String[0]);
    }
}
