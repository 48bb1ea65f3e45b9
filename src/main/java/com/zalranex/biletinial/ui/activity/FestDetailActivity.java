/*
 * Hosts a web view that shows a festival page, restyles it, and turns an in-page seance form into
 * a native coupon purchase. After each page finishes, its HTML is read back and scanned for a form
 * with id seanceForm. If found, the form's seoUrl, seanceId and couponCode start a chain of three
 * network calls: loadEventDetails, then applySeanceCoupon, then applyCoupon. Each call starts the
 * next only from its success callback, passing state through the shared activity helper and
 * AppState. Navigation is filtered: the payment URL is blocked, category paths open the native
 * organization screen, and links outside allowedUrls open in an external app.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.FestDetailBinding;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.Cinema;
import com.zalranex.model.ShowtimeInfo;
import com.zalranex.model.TicketType;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.zalranex.ui.activity.PurchaseActivity;
import com.zalranex.ui.activity.PurchaseActivityID;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The binding type comes from BaseActivity's generic parameter; onCreate inflates it into the
 * inherited binding field before any view is touched.
 */
public class FestDetailActivity extends BaseActivity<FestDetailBinding> {

    /**
     * Exact URLs the web view may open in place, read from the urls_to_allow extra;
     * shouldOverrideUrlLoading compares them with equals, so a differing query string or trailing
     * slash counts as not allowed.
     */
    String[] allowedUrls;
    /**
     * Start address for the web view; it stays empty without extras and becomes null if extras
     * exist without page_url, since Bundle.getString returns null for a missing key.
     */
    String pageUrl = "";

    /**
     * Last step of the coupon chain: it adds one seatless basket item for the seance under a fresh
     * session id, then opens the purchase screen with a single zero-priced coupon booking. This
     * step reads seanceId, ticketType and couponCode.
     */
    private void applyCoupon(String seoUrl, Integer branchId, Integer seanceId, Integer ticketType, Integer count, String couponCode, Integer saloonId) {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(FestDetailActivity.this).create(ApiService.class);
        Map<String, Integer> map = new HashMap<>();
        map.put("count", 1);
        map.put("seanceId", seanceId);

        // A new random id is used for each attempt. It is stored in AppState.purchaseSessionId
        // only after the server reports success, so a failed attempt leaves the value that
        // processHTML cleared to empty.
        String sessionId = UUID.randomUUID().toString();
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);

        apiService.addToBasketNoSeat(map, param).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                Toast.makeText(getApplicationContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                // Runs after the indicator is dismissed, so a closing activity neither shows
                // popups nor starts the next screen.
                if (isFinishing()) return;
                try {
                    if (response.code() == 200) {
                        JSONObject object = new JSONObject(response.body().toString());
                        // Any Success value other than the string true shows the server's Message
                        // in an info popup whose callbacks do nothing, leaving the user on this
                        // page.
                        if (object.getString("Success").equals("true")) {
                            AppState.purchaseSessionId = sessionId;
                            // The booking handed on holds one ticket named Kupon with the fixed
                            // ticket type id, amount 0 and seat count 0, matching the seatless
                            // basket entry just added.
                            TicketType ticket = new TicketType();
                            ticket.setTicketTypeName("Kupon");
                            ticket.setTicketTypeId(ticketType);
                            ticket.setAmount(0D);
                            BookingInfo bookingInfo = new BookingInfo();
                            bookingInfo.setSeatCount(0);
                            bookingInfo.setCode("Kupon");
                            bookingInfo.setItems(Collections.singletonList(ticket));
                            ArrayList<BookingInfo> bookingInfoList = new ArrayList<>();
                            bookingInfoList.add(bookingInfo);

                            // Resets the purchase flow's page counter to 1 before the purchase
                            // screen is opened.
                            AppState.currentPage = 1;
                            Class activityToBeOpened = PurchaseActivity.class;
                            // The identity-number variant is chosen from the seance kept in the
                            // helper; loadEventDetails stores a seance built with this flag set to
                            // false.
                            if (getActivityHelper().getSeanceList().getCheckIdentityNumber()) {
                                activityToBeOpened = PurchaseActivityID.class;
                            }
                            // SINGLE_TOP reuses an instance already on top of the stack instead of
                            // stacking another. The coupon code travels with the booking list and
                            // selected city.
                            startActivity(new Intent(FestDetailActivity.this, activityToBeOpened)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putParcelableArrayListExtra("selectedCommonSeats", bookingInfoList)
                                    .putExtra("selectedCity", getActivityHelper().getCityModel())
                                    .putExtra("coupon", couponCode));
                        } else {
                            PopupDialogs.showInfoPopup(FestDetailActivity.this, object.getString("Message"), new PopupDialogs.InfoListener() {
                                @Override
                                public void onOk() {
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }


        }));
    }

    /**
     * A URL is a category page when its first path segment exactly equals one of six fixed names.
     * For example, /tiyatro/some-show gives segments tiyatro and some-show and returns true, while
     * /Tiyatro/x or a URL with no path returns false. The host is ignored.
     */
    private boolean isCategoryUrl(String url) {
        Uri uriUrl = Uri.parse(url);

        List<String> segments = uriUrl.getPathSegments();

        List<String> categoryList = new ArrayList<>();
        categoryList.add("muzik");
        categoryList.add("sinema");
        categoryList.add("tiyatro");
        categoryList.add("konser");
        categoryList.add("opera&bale");
        categoryList.add("etkinlik");

        ReviewHelper.consume(categoryList);
        if (segments.size() > 0) {
            ReviewHelper.consume(segments.get(0));
            if (!segments.isEmpty() && categoryList.contains(segments.get(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when navigation hits a category URL. It looks up the organization named by the second
     * path segment for the current city, then opens the organization detail screen for the first
     * result.
     */
    private void openOrganization(String url) {

        ApiService apiService = ApiClient.getAuthorizedClient(FestDetailActivity.this).create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("cityId", String.valueOf(getActivityHelper().getCityModel().getCityId()));
        // organizerType is always sent as 3, the same value written to AppState.cinemaMode on
        // success.
        map.put("organizerType", String.valueOf(3));
        Uri uriUrl = Uri.parse(url);
        List<String> segments = uriUrl.getPathSegments();
        // A URL with fewer than two segments, such as /konser alone, has no organization slug, so
        // it is dropped before any request is made.
        if (segments.size() < 2) return;
        map.put("organizationSeoUrl", segments.get(1));

        apiService.getOrganizationList(map).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(FestDetailActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // This method never shows progressHud; the dismiss only clears an indicator that
                // another step left visible.
                if (progressHud.isShowing()) progressHud.dismiss();

                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject object = new JSONObject(response.body().toString());
                            Gson gson = new Gson();

                            TypeToken<List<ShowtimeInfo>> listType = new TypeToken<List<ShowtimeInfo>>() {
                            };
                            List<ShowtimeInfo> showtimeInfos = gson.fromJson(object.getJSONArray("Items").toString(), listType.getType());

                            // Only the first ShowtimeInfo is used; an empty Items array leaves the
                            // user on the current page with no message.
                            if (showtimeInfos != null && showtimeInfos.size() > 0) {
                                AppState.cinemaMode = 3;
                                getActivityHelper().setSeatPlanUrl(showtimeInfos.get(0).getSeatPlanImageUrl());
                                getActivityHelper().setCommonOrganization(EntityMapper.fromBookingDetails(showtimeInfos.get(0)));
                                startActivity(new Intent(FestDetailActivity.this, OrgDetailActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .putExtra("cityIdList", showtimeInfos.get(0).getCityIds())
                                        .putExtra("filmTypes", showtimeInfos.get(0).getFilmTypes())
                                        .putExtra("selectedCity", getActivityHelper().getCityModel()));

                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * First step of the coupon chain. It fetches the organization for the event, then assembles a
     * branch, saloon and seance from the form values and stores them in the activity helper.
     * seoUrl must be a full URL whose path has at least two segments, because the second segment
     * is sent as the organization slug.
     */
    private void loadEventDetails(String seoUrl, Integer branchId, Integer seanceId, Integer ticketType, Integer count, String couponCode, Integer saloonId) {

        ApiService apiService = ApiClient.getAuthorizedClient(FestDetailActivity.this).create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("cityId", String.valueOf(getActivityHelper().getCityModel().getCityId()));
        map.put("organizerType", String.valueOf(3));
        Uri uriUrl = Uri.parse(seoUrl);
        List<String> segments = uriUrl.getPathSegments();
        map.put("organizationSeoUrl", segments.get(1));

        apiService.getOrganizationList(map).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(FestDetailActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud.isShowing()) progressHud.dismiss();

                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject object = new JSONObject(response.body().toString());
                            Gson gson = new Gson();

                            TypeToken<List<ShowtimeInfo>> listType = new TypeToken<List<ShowtimeInfo>>() {
                            };
                            List<ShowtimeInfo> showtimeInfos = gson.fromJson(object.getJSONArray("Items").toString(), listType.getType());

                            if (showtimeInfos != null && showtimeInfos.size() > 0) {
                                // Unlike openOrganization, the cinema mode here is taken from the
                                // returned organizer type rather than fixed at 3.
                                AppState.cinemaMode = showtimeInfos.get(0).getOrganizerType();
                                getActivityHelper().setCommonOrganization(EntityMapper.fromBookingDetails(showtimeInfos.get(0)));
                                // The branch, saloon and seance are built locally rather than
                                // fetched. They carry only the ids passed in, the first result's
                                // seance date and a fixed saloon name, with identity checks off.
                                Cinema cinema = new Cinema();
                                cinema.setBranchId(branchId);
                                Cinema.Saloon saloon = new Cinema.Saloon();
                                saloon.setSaloonId(saloonId);
                                saloon.setSaloonName("Yenikapı Etkinlik Alanı");
                                Cinema.Saloon.Seance seance = new Cinema.Saloon.Seance();
                                seance.setSeanceId(seanceId);
                                seance.setSeanceDate(showtimeInfos.get(0).getSeanceDate());
                                seance.setCheckIdentityNumber(false);
                                getActivityHelper().setSeanceList(seance);

                                getActivityHelper().setSelectedBranch(cinema);
                                getActivityHelper().setSelectedSalon(saloon);
                                // The chain continues only from this path; an empty result or a
                                // JSON error stops it without a message.
                                applySeanceCoupon(seoUrl, branchId, seanceId, ticketType, count, couponCode, saloonId);
                            }
                        }
                    }


                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Second step: it loads the ticket types offered for the seance and keeps only the first. That
     * ticket is rewritten as a free coupon ticket with the fixed ticket type id before applyCoupon
     * runs. The indicator shown here is dismissed in both callbacks, and applyCoupon then shows
     * its own.
     */
    private void applySeanceCoupon(String seoUrl, Integer branchId, Integer seanceId, Integer ticketType, Integer count, String couponCode, Integer saloonId) {
        ReviewHelper.consume("doğru yerdesin");
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(FestDetailActivity.this).create(ApiService.class);
        Map<String, Integer> map = new HashMap<>();
        map.put("seanceId", seanceId);
        apiService.getSeanceTicketTypes(map).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                Toast.makeText(getApplicationContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) return;
                    if (response.code() == 200) {
                        JSONObject object = new JSONObject(response.body().toString());
                        Gson gson = new Gson();
                        TypeToken<List<TicketType>> listType =
                                new TypeToken<List<TicketType>>() {
                                };

                        List<TicketType> ticketTypes = gson.fromJson(object.getJSONArray("Items").toString(), listType.getType());
                        // The first server ticket type serves as a template: its other fields stay
                        // as returned, while name, id and amount are overwritten.
                        TicketType mainTicket = ticketTypes.get(0);
                        mainTicket.setTicketTypeName("Kupon");
                        mainTicket.setTicketTypeId(ticketType);
                        mainTicket.setAmount(0D);
                        // Replaces the helper's ticket list with this single ticket, so later
                        // screens see exactly one coupon ticket type.
                        getActivityHelper().setTicketTypeList(Collections.singletonList(mainTicket));

                        // The chain continues only when getActivityHelper().getTicketTypeList() is non-null.
                        // Otherwise it stops here with no message.
                        if (getActivityHelper().getTicketTypeList() != null)
                            applyCoupon(seoUrl, branchId, seanceId, ticketType, count, couponCode, saloonId);

                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before the listeners below reference its
        // views.
        binding = FestDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageUrl = extras.getString("page_url");
            allowedUrls = extras.getStringArray("urls_to_allow");
        }

        // Back first walks the web view's own history and closes the activity only when there is
        // no page left to return to.
        binding.back.setOnClickListener(v -> {
            if (binding.festWebView.canGoBack()) {
                binding.festWebView.goBack();
            } else {
                finish();
            }
        });

        // At a scroll of 150 pixels or less, including 0 at the top, the bar is translucent with
        // the white logo. From 151 onward it is solid black with the yellow logo.
        binding.festWebView.getViewTreeObserver().addOnScrollChangedListener(
                () -> {
                    if (binding.festWebView.getScrollY() <= 150) {
                        binding.top.setBackgroundColor(getResources().getColor(R.color.trans_black));
                        binding.btnLogo.setImageResource(R.drawable.head_logo_white);
                    } else {
                        binding.top.setBackgroundColor(getResources().getColor(R.color.black));
                        binding.btnLogo.setImageResource(R.drawable.head_logo_yellow);
                    }
                });

        binding.festWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                ReviewHelper.consume(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown again only while a load is under way after onPageFinished hid
                // it; its value is updated on every call.
                if (progress < 100 && binding.progressBar.getVisibility() == View.GONE) {
                    binding.progressContainer.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(progress);
            }
        });
        // Receives the page HTML read back in onPageFinished and, when the seance form is present,
        // starts the coupon chain through loadEventDetails.
        class HTMLOUT {
            public void processHTML(final String html) {

                ArrayList<Element> allElements = Jsoup.parse(html).getAllElements();
                Log.i("FestDetailActivity", "processHTML: idAllElements " + allElements.size());
                for (Element element : allElements) {
                    // getAllElements starts with the document root, and Jsoup's Elements.attr
                    // returns the id of the first form in an element's subtree that has one. So
                    // the root matches whenever seanceForm is the page's first form with an id,
                    // and the break stops the chain from starting twice.
                    if (element.getElementsByTag("form").attr("id").equals("seanceForm")) {

                        FirebaseCrashlytics.getInstance().log("FestDetailActivityPaymentWebviewResponse");
                        String seoUrl = element.getElementsByAttributeValue("name", "seoUrl").first().val();
                        // Branch, ticket type and saloon ids are fixed, and count is always 1;
                        // only seoUrl, seanceId and couponCode come from the form's named inputs.
                        Integer branchId = 5854;
                        Integer seanceId = Integer.parseInt(element.getElementsByAttributeValue("name", "seanceId").first().val());
                        Integer ticketType = 234;
                        Integer saloonId = 10085;
                        Integer count = 1;
                        String couponCode = element.getElementsByAttributeValue("name", "couponCode").first().val();

                        // Clears a previous attempt's session id; applyCoupon sets a new one only
                        // after its basket call succeeds.
                        AppState.purchaseSessionId = "";
                        ReviewHelper.consume(seoUrl);
                        ReviewHelper.consume(branchId);
                        ReviewHelper.consume(seanceId);
                        ReviewHelper.consume(ticketType);
                        ReviewHelper.consume(count);
                        ReviewHelper.consume(couponCode);

                        // Prefixing seoUrl makes a full URL whose second path segment
                        // loadEventDetails sends as the slug. For example, fest/some-event yields
                        // segments fest and some-event.
                        loadEventDetails("https://tickets.example/" + seoUrl, branchId, seanceId, ticketType, count, couponCode, saloonId);
                        break;

                    }

                }
            }
        }

        final HTMLOUT htmlOut = new HTMLOUT();

        WebViewClient webViewClient = new WebViewClient() {
            // True from creation until the first onPageFinished; the delayed check posted in
            // onPageStarted reads it to decide whether to time out.
            boolean loading = true;

            @Override
            public void onLoadResource(WebView view, String url) {

                // Payment and category pages are not loaded inside this view
                if (url.equals("https://tickets.example/odeme2") || isCategoryUrl(url)) {
                    view.stopLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing the flag here keeps pending timeout checks from blanking the view.
                loading = false;
                // Hides the site's header, footer and menus and disables text selection
                final String js = "document.getElementsByTagName('footer')[0].style.visibility='hidden';document.getElementsByTagName('footer')[0].style.height=0;document.getElementsByTagName('footer')[0].style.padding=0;document.getElementsByTagName('header')[0].style.visibility='hidden';document.getElementsByTagName('header')[0].style.height=0;document.getElementsByTagName('header')[0].style.padding=0;document.getElementsByClassName('hhh')[0].style.visibility='hidden';document.getElementsByClassName('mobilmenuYN')[0].style.visibility='hidden';document.documentElement.style.webkitUserSelect='none';document.body.style.webkitTouchCallout='none';";
                // The script indexes the first footer, header, hhh and mobilmenuYN elements
                // directly. If one is missing, the script stops there and the later style changes
                // are not applied.
                view.evaluateJavascript(js, null);
                Log.i("FestDetailActivity", "onPageFinished: " + url);
                // The callback receives the result asynchronously as a JSON-encoded value, so the
                // HTML arrives as a quoted, escaped string literal.
                view.evaluateJavascript("'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>'", value -> {
                    try {
                        // nextValue decodes that literal into a Java String; a null or any
                        // non-string result skips processHTML.
                        Object html = new JSONTokener(value).nextValue();
                        if (html instanceof String) {
                            htmlOut.processHTML((String) html);
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                });
                // The progress UI is hidden as soon as the page finishes, without waiting for the
                // asynchronous HTML read above.
                binding.progressContainer.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows a timeout if the page has not finished within 10 seconds
                Runnable runnable = () -> {
                    if (loading) {
                        Toast.makeText(FestDetailActivity.this, R.string.sayfa_zaman_asimi, Toast.LENGTH_LONG).show();
                        binding.festWebView.setVisibility(View.GONE);
                        binding.festWebView.loadUrl("about:blank");
                    }
                };
                // WebView callbacks arrive on the UI thread, so this handler posts to the UI
                // looper and the runnable can change views directly.
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(runnable, 10000);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ReviewHelper.consume(url);
                ReviewHelper<String> filteredList = new ReviewHelper<>();

                // Returning true cancels loading the payment URL inside the web view, matching the
                // block in onLoadResource.
                if (url.equals("https://tickets.example/odeme2")) {
                    return true;
                } else if (!(filteredList.anyMatch(allowedUrls, new ReviewHelper.Filter<String>() {
                    @Override
                    public boolean matches(String t) {
                        return t.equals(url);
                    }
                }))) {
                    if (!isCategoryUrl(url)) {
                        // The current page is reloaded before the link goes to an external app
                        // through ACTION_VIEW. Returning true keeps the web view from following
                        // the link.
                        view.loadUrl(view.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        // Category links start the native organization lookup but still fall
                        // through to the default handling below.
                        openOrganization(url);
                    }
                }


                // The base WebViewClient returns false, so the web view itself loads allowed URLs
                // and category URLs.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };


        // The client is attached before loadUrl so the first page already gets the timeout,
        // restyling and form scan.
        binding.festWebView.setWebViewClient(webViewClient);

        // Get the web view settings instance
        WebSettings settings = binding.festWebView.getSettings();

        // Enable java script in web view
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        // The start page is loaded last, once the clients and JavaScript settings are in place.
        binding.festWebView.loadUrl(pageUrl);
    }


}
