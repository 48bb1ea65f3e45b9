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

import androidx.lifecycle.a0;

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
import com.google.firebase.crashlytics.c_2;
import com.google.gson.JsonObject;
import com.onesignal.x1;

import l.d_2;
import l.r;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashBinding> {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private int splashDelayMs = 1500;
    private LoginViewModel loginViewModel;
    private AppVersionViewModel versionViewModel;
    private NearbyVenuesViewModel cityViewModel;
    private String savedToken;
    Boolean deepLinkHandled;

    private void loginWithCredentials(String userName, String password) {
        loginViewModel.login(this, userName, password, 1).a(this, stringResource -> {
            if (stringResource != null) {
                if (stringResource.getToken() != null) {
                    if (stringResource.getToken().equals("failed")) {
                        loginWithStoredToken();
                    } else {
                        Log.i(TAG, "getLogin: token received");
                        getActivityHelper().setToken(stringResource.getToken());
                        versionViewModel.fetchVersion(this).a(this, version -> {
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
                                        savedToken = userName;
                                        checkLocationPermission();
                                    }

                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    checkLocationPermission();
                                }
                            }
                        });
                    }
                } else {
                    Log.i(TAG, "getLogin: else --> no token");
                    if (AppUtils.isOnline(this)) {
                        showServerErrorDialog();
                    }
                }
            }
        });
    }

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
            if (params.toString().contains("/WebLogin/Activate")) {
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

    private void fetchProfile() {
        ApiClient.getAuthorizedClient(this).a(ApiService.class).getMyProfile().a(new ApiCallback<>(this, new d_2<JsonObject>() {
            @Override
            public void a(l.b_2<JsonObject> call, Throwable t) {
                Toast.makeText(SplashActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void a(l.b_2<JsonObject> call, r<JsonObject> response) {
                try {
                    if(getApplicationContext() == null) {
                        return;
                    }
                    if(isFinishing()) {
                        return;
                    }
                    if (response.b() == 200) {
                        Log.i(TAG, "onResponse: profile success");
                        JSONObject obj = new JSONObject(response.a().toString());
                        UserProfile item = new com.google.gson.f_2().a(obj.toString(), new com.google.gson.v.a<UserProfile>() {
                        }.b());
                        AppState.profileName = item.getName();
                        AppState.profileSurname = item.getSurname();
                        AppState.profileEmail = item.getEmail();
                        AppState.profilePhone = item.getPhone();
                        AppState.profileUserId = item.getUserId();

                        if (!getActivityHelper().getToken().equals("")) {
                            openMainActivity();
                        }
                    }
                } catch (JSONException e) {
                    Log.i(TAG, "onResponse: profile catch");
                    c_2.a().a(e);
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

    private void loginWithStoredToken() {
        loginViewModel.login(this,
                getActivityHelper().getUserName(),
                AppUtils.base64Encode(
                        getActivityHelper().getPassword())).a(this, stringResource -> {
            if (stringResource != null) {
                if (stringResource.getToken() != null) {
                    Log.i(TAG, "getLogin: token received");
                    getActivityHelper().setToken(stringResource.getToken());
                    versionViewModel.fetchVersion(this).a(this, version -> {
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
                                    savedToken = getActivityHelper().getUserName();
                                    checkLocationPermission();
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                checkLocationPermission();
                            }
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
        SplashActivity.this.finish();
    }

    private void checkLoginType() {
        if (getActivityHelper().getUserName() == null) {
            AppState.profileLogin = false;
            if (getActivityHelper().getToken() == null) {
                getActivityHelper().setToken("");
            }
        } else if (!savedToken.equals(getActivityHelper().getUserName())) {
            Log.i(TAG, "loginTypeControl: profile");
            AppState.profileLogin = true;
            fetchProfile();
            return;
        } else {
            AppState.profileLogin = false;
            if (getActivityHelper().getToken() == null) {
                getActivityHelper().setToken("");
            }
            if (getActivityHelper().getToken().equals("")) {
                return;
            }
            Log.i(TAG, "loginTypeControl: default login");
        }
        openMainActivity();
    }

    private void loginAfterDelay() {
        new Handler().postDelayed(() -> {
            String userName;
            String password;
            if (preferences.getString("password") == null || preferences.getString("password").equals("")) {
                userName = getActivityHelper().getUserName();
                password = getActivityHelper().getPassword();
            } else {
                userName = preferences.getString("username");
                password = preferences.getString("password");
            }
            loginWithCredentials(userName, AppUtils.base64Encode(password));
        }, splashDelayMs);
    }

    private void showServerErrorDialog() {
        if(isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Uyarı")
                .setMessage(R.string.sunucu_baglanti_kurulamadi_tekrar)
                .setPositiveButton(R.string.tamam, (dialog, which) -> {
                    finishAffinity();
                    System.exit(0);
                }).setCancelable(false).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        com.onesignal.y2.a(com.onesignal.y2.z.VERBOSE, com.onesignal.y2.z.NONE);
        com.onesignal.y2.k(this);
        com.onesignal.y2.g("YOUR_ONESIGNAL_APP_ID");
        com.onesignal.y2.a(new com.onesignal.y2.d0() {
            @Override
            public void a(x1 result) {
                DeepLinkRoutes deepLinkRoutes = new DeepLinkRoutes();
                d.a.a.a deepLinkRouter = new DeepLinkRouter(deepLinkRoutes);
                CouponRequest couponRequest = new com.google.gson.f_2().a(result.a().b().toString(), new com.google.gson.v.a<CouponRequest>() {
                }.b());
                if (couponRequest.getCouponCode() != null && couponRequest.getCouponType() != null && couponRequest.getCouponValue() != null) {
                    getActivityHelper().setNotificationData(result.a().b().toString());
                }
                String seoUrl = "";
                try {
                    seoUrl = result.a().b().getString("seo_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getIntent().setData(Uri.parse(seoUrl));
                d.a.a.c_2 routeRequest = deepLinkRoutes.findRoute(d.a.a.e_2.c(seoUrl));
                d.a.a.d_2 deepLinkResult = deepLinkRouter.a(SplashActivity.this, getIntent(), routeRequest);
                if (deepLinkResult.d() != null) {
                    deepLinkResult.d().d();
                    deepLinkHandled = true;
                }
                else if (deepLinkResult.c() != null) {
                    deepLinkHandled = true;
                    startActivity(deepLinkResult.c());
                }

            }
        });

        loginViewModel = new a0(this).a(LoginViewModel.class);
        versionViewModel = new a0(this).a(AppVersionViewModel.class);
        cityViewModel = new a0(this).a(NearbyVenuesViewModel.class);

        getActivityHelper().setServiceKey(AesDecryptor.decrypt("", AppState.encryptionKey));
        getActivityHelper().setServiceSecret(AesDecryptor.decrypt("", AppState.encryptionKey));
        AppState.apiKey = AesDecryptor.decrypt("", AppState.encryptionKey);
        AppState.apiToken = AesDecryptor.decrypt("", AppState.encryptionKey);
        AppState.apiSecret = AesDecryptor.decrypt("", AppState.encryptionKey);

        if (splashDelayMs != 0) {
            com.bumptech.glide.b_2.a(this).a(Integer.valueOf(R.raw.splash_animation)).a(binding.splashGif);
        }
        if (!AppUtils.isOnline(this)) {
            if(isFinishing()) {
                return;
            }
            PopupDialogs.showRetryPopup(this, "İnternet bağlantınız yok",
                    "Lütfen internet bağlantınızı sağlayıp tekrar deneyiniz", new PopupDialogs.RetryListener() {
                        @Override
                        public void onCancel(androidx.appcompat.app.b_2 dialog) {
                            Log.i(TAG, "onAlertDialog: ");
                        }

                        @Override
                        public void onRetry(androidx.appcompat.app.b_2 dialog, d.b.a.b_2 info) {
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
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (c.h.j.a.a(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermission();
                }
            } else {
                checkLoginType();
            }
        }
    }

    public void clearActivityReference() {
        if (AppUtils.isGpsEnabled(this)) {
            GpsTracker gps = new GpsTracker(this);
            if (gps.canGetLocation()) {
                double latitude = gps.getLatitude();
                double longitude = gps.getLongitude();
                cityViewModel.getNearbyVenues(this, latitude, longitude).a(this, nearbyVenues -> {
                    CinemaLocation nearbyVenue = new CinemaLocation();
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
                    if (getActivityHelper().getSelectedCity() == null) {
                        getActivityHelper().setSelectedCity(selectedCity);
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

    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (c.h.j.a.a(SplashActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                c.h.j.a.a(SplashActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    99);
        } else {
            clearActivityReference();
        }
    }


}
