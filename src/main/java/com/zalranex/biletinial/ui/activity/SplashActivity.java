/*
 * Drives app startup from the splash screen. onCreate sets up push handling, the view models and
 * the default credentials, then logs in after splashDelayMs. A successful login stores the access
 * token and compares the server version code with the installed one. It then asks for location
 * permission, derives a default city from the nearest venue, and picks guest or signed-in handling
 * in checkLoginType. openMainActivity finally starts MainActivity with any deep link or push
 * extras and finishes this activity. savedToken and deepLinkHandled are shared across these
 * asynchronous steps.
 */
package com.zalranex.biletinial.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.SplashBinding;
import com.zalranex.biletinial.deeplink.DeepLinkRouter;
import com.zalranex.biletinial.deeplink.DeepLinkRoutes;
import com.zalranex.model.CinemaLocation;
import com.zalranex.model.CityPlate;
import com.zalranex.model.CouponRequest;
import com.zalranex.model.UserProfile;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.AesDecryptor;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.GpsTracker;
import com.zalranex.util.PopupDialogs;
import com.zalranex.viewmodel.AppVersionViewModel;
import com.zalranex.viewmodel.LoginViewModel;
import com.zalranex.viewmodel.NearbyVenuesViewModel;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.codingending.popuplayout.PopupLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashBinding> {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Sets both the delay before login starts and whether the splash animation loads; a value of 0
     * skips the animation.
     */
    private int splashDelayMs = 1500;
    private LoginViewModel loginViewModel;
    private AppVersionViewModel versionViewModel;
    private NearbyVenuesViewModel cityViewModel;
    /**
     * Holds the username of the login that succeeded; checkLoginType compares it with the default
     * user to tell a personal account from the default one.
     */
    String savedToken;
    /**
     * Set to true by the push handler once it has started activities for a notification, so
     * openMainActivity won't forward the comment-push extras a second time; null means no push was
     * handled.
     */
    Boolean deepLinkHandled;

    /**
     * Logs in with the given username and base64-encoded password, then runs the version check. It
     * falls back to loginWithStoredToken when the server returns the "failed" token.
     */
    private void loginWithCredentials(String userName, String password) {
        loginViewModel.login(this, userName, password, 1).observe(this, stringResource -> {
            if (stringResource != null) {
                if (stringResource.getAccessToken() != null) {
                    // A literal "failed" token means these credentials were rejected, so the
                    // default credentials are tried instead.
                    if (stringResource.getAccessToken().equals("failed")) {
                        loginWithStoredToken();
                    } else {
                        Log.i(TAG, "getLogin: token received");
                        getActivityHelper().setAccessToken(stringResource.getAccessToken());
                        // Runs only after the token is saved, so the version request can use it. A
                        // server version code above the installed one shows the update popup
                        // instead of continuing startup.
                        versionViewModel.fetchVersion(this).observe(this, version -> {
                            if (version != null) {
                                try {
                                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    Integer currentVersion = packageInfo.versionCode;
                                    Integer newVersion = version;
                                    // Offer an update when the server reports a newer version code
                                    if (newVersion > currentVersion) {
                                        PopupDialogs.showInfoPopup(this, "Yeni Sürüm: Uygulamanın eski sürümünü kullanıyorsunuz. Yeni sürümünü indirmek istiyor musunuz?",
                                                new CredentialLoginUpdateListener(this));
                                    } else {
                                        // Recording the username here lets checkLoginType treat a
                                        // non-default user as signed in and fetch the profile.
                                        savedToken = userName;
                                        checkLocationPermission();
                                    }

                                } catch (PackageManager.NameNotFoundException e) {
                                    // If the package info can't be read, startup continues without
                                    // offering an update.
                                    e.printStackTrace();
                                    checkLocationPermission();
                                }
                            } else {
                                // A missing version result skips the update check and continues
                                // startup.
                                savedToken = userName;
                                checkLocationPermission();
                            }
                        });
                    }
                } else {
                    Log.i(TAG, "getLogin: else --> no token");
                    // The blocking error dialog is shown only when the device is online, so a lost
                    // connection doesn't produce the server-unreachable message.
                    if (AppUtils.isOnline(this)) {
                        showServerErrorDialog();
                    }
                }
            }
        });
    }

    /**
     * Copies values from the startup intent's deep link extras onto the outgoing MainActivity
     * intent. It does this only when that intent carries is_deep_link_flag.
     */
    private void handleDeepLinkParams(Intent intent) {
        Intent startUpIntent = getIntent();
        if (startUpIntent.getBooleanExtra("is_deep_link_flag", false)) {
            Bundle params = startUpIntent.getExtras();

            Log.d(TAG, "Deeplink params: " + params);
            if ("deep_link_method".equals(intent.getAction())) {
                Log.i(TAG, "getFromDeepLink: method with param1:" + params.getString("param1"));

            } else if ("deep_link_complex".equals(intent.getAction())) {
                Log.i(TAG, "getFromDeepLink: " + params.getString("arbitraryNumber"));
            } else {
                if (params.containsKey("arg")) {
                    Log.i(TAG, "getFromDeepLink: class and found arg:" + params.getString("arg"));
                } else {
                    Log.i(TAG, "getFromDeepLink: class");
                }
            }
            String seoUrl;
            // Checks run in order against the whole extras bundle as text, and the first match
            // wins. So a bundle mentioning both "/WebLogin/Activate" and "/e/" yields only
            // deepLinkToken.
            if (params.toString().contains("/WebLogin/Activate")) {
                // Html.fromHtml turns HTML entities in the token back into plain characters before
                // it is forwarded.
                seoUrl = Html.fromHtml(params.getString("token")).toString();
                intent.putExtra("deepLinkToken", seoUrl);
            } else if (params.toString().contains("/biletkontrol/")) {
                seoUrl = params.getString("bilet_id");
                Log.i(TAG, "handleIntent: " + seoUrl);
                intent.putExtra("reservationNumber", seoUrl);
            } else if (params.toString().contains("/e/")) {
                seoUrl = params.getString("bilet_id");
                Log.i(TAG, "handleIntent: " + seoUrl);
                intent.putExtra("reservationNumberForKey", seoUrl);
            } else if (params.toString().contains("/etkinlikleri/")) {
                seoUrl = params.getString("etkinlik_name");
                Log.i(TAG, "handleIntent: " + seoUrl);
                // For example, etkinlik_name "konser" is forwarded as "/etkinlikleri/konser",
                // keeping the path prefix that matched.
                intent.putExtra("etkinlik_name", "/etkinlikleri/" + seoUrl);
            } else if (params.toString().contains("/etkinlik-takvimi/")) {
                seoUrl = params.getString("etkinlik_name");
                Log.i(TAG, "handleIntent: " + seoUrl);
                intent.putExtra("etkinlik_name", "/etkinlik-takvimi/" + seoUrl);
            } else if (params.toString().contains("/WebLogin/PassResetConfirm")) {
                seoUrl = Html.fromHtml(params.getString("token")).toString();
                intent.putExtra("resetPwToken", seoUrl);
            } else if (params.containsKey("film_or_city")) {
                seoUrl = params.getString("org_type");
                String filmName = params.getString("film_or_city");
                intent.putExtra("org_type", seoUrl);
                intent.putExtra("film_or_city", filmName);
                Log.i(TAG, "handleIntent: " + seoUrl + " " + filmName);
            } else if (params.containsKey("org_type")) {
                seoUrl = params.getString("org_type");
                Log.i(TAG, "handleIntent: " + seoUrl);
                intent.putExtra("org_type", seoUrl);
            }
            Log.i(TAG, "getFromDeepLink: " + params);
        }
    }

    /**
     * Requests the signed-in user's profile with the authorized client and copies names, email,
     * phone and user id into AppState before opening MainActivity.
     */
    private void fetchProfile() {
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getMyProfile().enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request still moves on to MainActivity, so startup never stalls on the
                // profile call.
                Toast.makeText(SplashActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                openMainActivity();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Skips the response if the activity is already finishing, so nothing is
                    // stored and no second MainActivity is started.
                    if(getApplicationContext() == null) {
                        return;
                    }
                    if(isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        Log.i(TAG, "onResponse: profile success");
                        // The body is re-serialized through JSONObject and then mapped onto
                        // UserProfile with Gson; malformed JSON lands in the catch and is reported
                        // to Crashlytics.
                        JSONObject obj = new JSONObject(response.body().toString());
                        UserProfile item = new Gson().fromJson(obj.toString(), new TypeToken<UserProfile>() {
                        }.getType());
                        AppState.firstName = item.getFirstName();
                        AppState.lastName = item.getLastName();
                        AppState.email = item.getEmail();
                        AppState.gsmNumber = item.getGsmNumber();
                        AppState.userId = item.getUserId();

                        // MainActivity opens only when a non-empty access token is stored; any
                        // non-200 response leaves the splash screen in place.
                        if (!getActivityHelper().getAccessToken().equals("")) {
                            openMainActivity();
                        }
                    }
                } catch (JSONException e) {
                    Log.i(TAG, "onResponse: profile catch");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Logs in with the default credentials, used when the saved credentials return "failed"; on
     * success it runs the same version check as loginWithCredentials.
     */
    private void loginWithStoredToken() {
        loginViewModel.login(this,
                getActivityHelper().getDefaultUser(),
                AppUtils.base64Encode(
                        getActivityHelper().getDefaultPw())).observe(this, stringResource -> {
            if (stringResource != null) {
                if (stringResource.getAccessToken() != null) {
                    Log.i(TAG, "getLogin: token received");
                    getActivityHelper().setAccessToken(stringResource.getAccessToken());
                    versionViewModel.fetchVersion(this).observe(this, version -> {
                        if (version != null) {
                            try {
                                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                Integer currentVersion = packageInfo.versionCode;
                                Integer newVersion = version;
                                // Offer an update when the server reports a newer version code
                                if (newVersion > currentVersion) {
                                    PopupDialogs.showInfoPopup(this, "Yeni Sürüm: Uygulamanın eski sürümünü kullanıyorsunuz. Yeni sürümünü indirmek istiyor musunuz?",
                                            new StoredLoginUpdateListener(this));
                                } else {
                                    // Here savedToken equals the default user, so checkLoginType
                                    // takes the guest branch.
                                    savedToken = getActivityHelper().getDefaultUser();
                                    checkLocationPermission();
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                checkLocationPermission();
                            }
                        } else {
                            savedToken = getActivityHelper().getDefaultUser();
                            checkLocationPermission();
                        }
                    });
                } else {
                    Log.i(TAG, "getLogin: else --> no token");
                    if (AppUtils.isOnline(this)) {
                        showServerErrorDialog();
                    }
                }
            }
        });
    }

    /**
     * Builds the MainActivity intent from the startup intent. Deep link extras take priority, then
     * the comment push (unless the push handler already routed it), then the ticket-control push.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            handleDeepLinkParams(intent);
        } else if (getIntent().getAction().equals("CustomAddCommentPush") && !Boolean.TRUE.equals(deepLinkHandled)) {
            Bundle params = getIntent().getExtras();
            if (params != null) {
                String orgType = params.getString("organizerType");
                String seoUrl = params.getString("organizationSeoUrl");
                intent.putExtra("org_type_id", orgType);
                intent.putExtra("film_or_city", seoUrl);
            }
            intent.putExtra("notificationType", getIntent().getAction());
        } else if (getIntent().getAction().equals("CustomCheckTicketControlPush")) {
            Bundle params = getIntent().getExtras();
            String orderNumber = params.getString("reservationNumber");
            intent.putExtra("reservationNumber", orderNumber);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back from MainActivity
        // doesn't return here.
        SplashActivity.this.finish();
    }

    /**
     * Chooses guest or signed-in handling once location work is done. With no default user, or
     * with a default-user login, AppState.loggedIn is false and a null token becomes empty. A
     * login under another username sets loggedIn true and defers to fetchProfile.
     */
    private void checkLoginType() {
        if (getActivityHelper().getDefaultUser() == null) {
            AppState.loggedIn = false;
            if (getActivityHelper().getAccessToken() == null) {
                getActivityHelper().setAccessToken("");
            }
        } else if (!savedToken.equals(getActivityHelper().getDefaultUser())) {
            Log.i(TAG, "loginTypeControl: profile");
            AppState.loggedIn = true;
            fetchProfile();
            return;
        } else {
            AppState.loggedIn = false;
            if (getActivityHelper().getAccessToken() == null) {
                getActivityHelper().setAccessToken("");
            }
            // A default-user login with an empty token returns without navigating.
            if (getActivityHelper().getAccessToken().equals("")) {
                return;
            }
            Log.i(TAG, "loginTypeControl: default login");
        }
        openMainActivity();
    }

    /**
     * Waits splashDelayMs so the splash animation shows, then starts the credential login.
     */
    private void loginAfterDelay() {
        new Handler().postDelayed(() -> {
            String userName;
            String password;
            // A missing or empty saved password means no personal login is stored, so the default
            // credentials are used.
            if (preferences.getString("password") == null || preferences.getString("password").equals("")) {
                userName = getActivityHelper().getDefaultUser();
                password = getActivityHelper().getDefaultPw();
            } else {
                userName = preferences.getString("username");
                password = preferences.getString("password");
            }
            // Only the password is base64-encoded before the login call; the username is sent as
            // read.
            loginWithCredentials(userName, AppUtils.base64Encode(password));
        }, splashDelayMs);
    }

    /**
     * Shows a non-cancelable server-error dialog; its only button ends the app.
     */
    private void showServerErrorDialog() {
        if(isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Uyarı")
                .setMessage(R.string.sunucu_baglanti_kurulamadi_tekrar)
                .setPositiveButton(R.string.tamam, (dialog, which) -> {
                    // finishAffinity closes this task's activities before System.exit ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }).setCancelable(false).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The notification-opened handler is registered before login starts, so it can route a
        // tapped notification independently of the login flow.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                // Notifications without additional data are ignored.
                if (result.getNotification().getAdditionalData() == null) {
                    return;
                }
                DeepLinkRoutes deepLinkRoutes = new DeepLinkRoutes();
                BaseDeepLinkDelegate deepLinkRouter = new DeepLinkRouter(deepLinkRoutes);
                CouponRequest couponRequest = new Gson().fromJson(result.getNotification().getAdditionalData().toString(), new TypeToken<CouponRequest>() {
                }.getType());
                // The additional data is stored as a coupon only when code, type and value are all
                // present.
                if (couponRequest.getCouponCode() != null && couponRequest.getCouponType() != null && couponRequest.getCouponValue() != null) {
                    getActivityHelper().addCouponId(result.getNotification().getAdditionalData().toString());
                }
                String seoUrl = "";
                try {
                    seoUrl = result.getNotification().getAdditionalData().getString("seo_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The seo_url is set as the intent's data and matched against DeepLinkRoutes. If
                // the key is missing, the JSONException is logged and an empty URL is used.
                getIntent().setData(Uri.parse(seoUrl));
                DeepLinkEntry routeRequest = deepLinkRoutes.idxMatch(DeepLinkUri.parse(seoUrl));
                DeepLinkResult deepLinkResult = deepLinkRouter.createResult(SplashActivity.this, getIntent(), routeRequest);
                // A task stack is preferred over a single intent. Either one sets deepLinkHandled,
                // which stops openMainActivity from forwarding the comment-push extras again.
                if (deepLinkResult.getTaskStackBuilder() != null) {
                    deepLinkResult.getTaskStackBuilder().startActivities();
                    deepLinkHandled = true;
                }
                else if (deepLinkResult.getIntent() != null) {
                    deepLinkHandled = true;
                    startActivity(deepLinkResult.getIntent());
                }

            }
        });

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        versionViewModel = new ViewModelProvider(this).get(AppVersionViewModel.class);
        cityViewModel = new ViewModelProvider(this).get(NearbyVenuesViewModel.class);

        // These defaults must be stored before loginAfterDelay runs, because both login paths read
        // getDefaultUser and getDefaultPw.
        getActivityHelper().setDefaultUser(AesDecryptor.decrypt("", AppState.encryptionKey));
        getActivityHelper().setDefaultPw(AesDecryptor.decrypt("", AppState.encryptionKey));
        AppState.apiKey = AesDecryptor.decrypt("", AppState.encryptionKey);
        AppState.apiToken = AesDecryptor.decrypt("", AppState.encryptionKey);
        AppState.apiSecret = AesDecryptor.decrypt("", AppState.encryptionKey);

        // The animated splash loads only when a delay is configured.
        if (splashDelayMs != 0) {
            Glide.with(this).load(Integer.valueOf(R.raw.splash_animation)).into(binding.ivSplashGif);
        }
        // When offline, login waits for a retry popup instead of starting; if the activity is
        // already finishing, no popup is shown.
        if (!AppUtils.isOnline(this)) {
            if(isFinishing()) {
                return;
            }
            PopupDialogs.showRetryPopup(this, "İnternet bağlantınız yok",
                    "Lütfen internet bağlantınızı sağlayıp tekrar deneyiniz", new PopupDialogs.RetryListener() {
                        @Override
                        public void onShown(androidx.appcompat.app.AlertDialog dialog) {
                            Log.i(TAG, "onAlertDialog: ");
                        }

                        @Override
                        public void onRetry(androidx.appcompat.app.AlertDialog dialog, PopupLayout info) {
                            // Retry rechecks connectivity and only then dismisses the popup and
                            // starts login; otherwise the popup stays and a toast is shown.
                            if (AppUtils.isOnline(SplashActivity.this)) {
                                dialog.dismiss();
                                loginAfterDelay();
                            } else {
                                Toast.makeText(SplashActivity.this, R.string.kontrol_internet_baglantisi, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            loginAfterDelay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 99 is the request code that checkLocationPermission passes to requestPermissions.
        if (requestCode == 99) {
            // grantResults[0] is fine location, the first permission requested. When granted,
            // checkLocationPermission runs again and now goes straight to clearActivityReference.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermission();
                }
            } else {
                // A denial, or an empty result from a cancelled request, skips location and goes
                // straight to checkLoginType.
                checkLoginType();
            }
        }
    }

    /**
     * Uses the GPS fix to find nearby venues and stores a default city from the first one. Every
     * branch, with or without a location, ends in checkLoginType.
     */
    public void clearActivityReference() {
        if (AppUtils.isGpsEnabled(this)) {
            GpsTracker gps = new GpsTracker(this);
            if (gps.isLocationAvailable()) {
                double latitude = gps.getLatitude();
                double longitude = gps.getLongitude();
                cityViewModel.getNearbyVenues(this, latitude, longitude).observe(this, nearbyVenues -> {
                    CinemaLocation nearbyVenue = new CinemaLocation();
                    // With no venues returned, the fallback is city id 77 named "İstanbul
                    // Anadolu".
                    if (nearbyVenues != null && nearbyVenues.size() > 0) {
                        nearbyVenue = nearbyVenues.get(0);
                    } else {
                        nearbyVenue.setCityId(77);
                        nearbyVenue.setCityName("İstanbul Anadolu");
                    }
                    CityPlate selectedCity = new CityPlate();
                    selectedCity.setCityName(nearbyVenue.getCityName());
                    selectedCity.setCityId(nearbyVenue.getCityId());
                    // Map known city ids to their licence plate codes
                    String plateNo;
                    // Only ids 11, 5, 77, 3 and 24 get a plate number; for example, the id-77
                    // fallback gets "34". Any other id leaves the plate unset.
                    if (nearbyVenue.getCityId() == 11) {
                        plateNo = "16";
                        selectedCity.setPlateNo(plateNo);
                    } else if (nearbyVenue.getCityId() == 5 || nearbyVenue.getCityId() == 77) {
                        plateNo = "34";
                        selectedCity.setPlateNo(plateNo);
                    } else if (nearbyVenue.getCityId() == 3) {
                        plateNo = "01";
                        selectedCity.setPlateNo(plateNo);

                    } else if (nearbyVenue.getCityId() == 24) {
                        plateNo = "35";
                        selectedCity.setPlateNo(plateNo);
                    }
                    // An already stored city model is kept, so this detected city is saved only on
                    // a first run.
                    if (getActivityHelper().getCityModel() == null) {
                        getActivityHelper().setCityModel(selectedCity);
                    }
                    checkLoginType();
                });
            } else {
                checkLoginType();
            }
        } else {
            checkLoginType();
        }
    }

    /**
     * Requests location permission when needed, else continues to the location lookup.
     */
    public void checkLocationPermission() {
        // The request is made only on API 23 and above, and only when neither fine nor coarse
        // location is granted. Having either one is enough to continue without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(SplashActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    99);
        } else {
            clearActivityReference();
        }
    }


}
