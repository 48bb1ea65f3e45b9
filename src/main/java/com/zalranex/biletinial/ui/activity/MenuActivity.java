/*
 * A side menu that shows the signed-in user's name, phone and avatar and routes to the account
 * screens. onStart reads the static AppState to enable or dim the account buttons each time the
 * menu becomes visible, so state written by LoginActivity or by logout shows up on return. Login
 * goes through LoginActivity started with request code 1, and onActivityResult handles its result
 * codes. The wallet button runs clearActivityReference, which fetches wallet info and opens the
 * wallet, phone verification or a placeholder screen. Logout swaps the user token for one obtained
 * with the default credentials and then clears AppState.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.MenuActivityBinding;
import com.zalranex.model.WalletInfo;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.viewmodel.LoginViewModel;
import com.zalranex.ui.activity.MyTicketsActivity;
import com.zalranex.ui.activity.MyWalletActivity;
import com.zalranex.ui.activity.PasswordActivity;
import com.zalranex.ui.activity.ProfileActivity;
import com.zalranex.ui.activity.UnderConstructionActivity;
import com.zalranex.ui.activity.VerifyPhoneNumberActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends BaseActivity<MenuActivityBinding> {

    /**
     * Supplies the LiveData-based login used at logout to obtain a token for the default
     * credentials; ViewModelProvider scopes it to this activity.
     */
    private LoginViewModel viewModel;

    /**
     * Every exit from the menu plays the slide animation, whether it comes from back, from a login
     * result or from logout; the transition is applied right after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the LoginActivity launch from btnLogin. 401, sent for an unverified
        // account, opens phone verification on top of the menu. RESULT_CANCELED, sent when the
        // user backs out in menu mode, closes the menu too. RESULT_OK needs no action here because
        // onStart refreshes the views from AppState when the menu returns to view.
        if (requestCode == 1) {
            if (resultCode == 401) {
                startActivity(new Intent(MenuActivity.this, VerifyPhoneNumberActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding = MenuActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // menu=true puts LoginActivity into its menu mode: the skip button is hidden and every
        // exit sets an explicit result.
        binding.btnLogin.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, LoginActivity.class).putExtra("menu", true), 1);
        });
        binding.back.setOnClickListener(view -> {
            finish();
        });

        binding.btnProfileInfo.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));

        binding.btnMyTickets.setOnClickListener(v -> {
            startActivity(new Intent(this, MyTicketsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        // The wallet button is not among the buttons onStart dims, so it can be pressed while
        // logged out.
        binding.btnMyWallet.setOnClickListener(v -> clearActivityReference());
        binding.btnChangePw.setOnClickListener(v -> startActivity(new Intent(this, PasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        binding.btnFAQ.setOnClickListener(v -> startActivity(new Intent(this, FAQActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        binding.btnFavBranch.setOnClickListener(v -> startActivity(new Intent(this, FavBranchActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        binding.btnCorporate.setOnClickListener(v -> startActivity(new Intent(this, CorporateActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        // Logout first obtains a fresh token for the default credentials through the view model.
        // The user session is replaced and cleared only when that response carries an access
        // token; otherwise the user stays signed in and sees an error toast.
        binding.btnExit.setOnClickListener(v -> {
            new AlertDialog.Builder(this).setTitle("Çıkış Yap")
                    .setMessage("Çıkış yapmak istediğinize emin misiniz?")
                    .setPositiveButton(R.string.tamam, (dialog, which) -> {
                        // Fetch a new token with the stored credentials, then clear the signed-in user's data
                        viewModel.login(this, getActivityHelper().getDefaultUser(), AppUtils.base64Encode(getActivityHelper().getDefaultPw())).observe(this, loginResponse -> {
                            if (loginResponse != null && loginResponse.getAccessToken() != null) {
                                getActivityHelper().setAccessToken(loginResponse.getAccessToken());
                                // The saved password is cleared but the saved username is kept, so
                                // LoginActivity prefills only the username next time.
                                preferences.putString("password", null);
                                AppState.gsmNumber = "";
                                AppState.firstName = "";
                                AppState.lastName = "";
                                AppState.email = "";
                                AppState.userId = "";
                                // The AppState strings are reset to empty strings rather than
                                // null, and loggedIn is set to false, before the menu closes.
                                AppState.loggedIn = false;
                                finish();

                            } else {
                                Toast.makeText(this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                            }
                        });
                    })
                    .setNegativeButton("Vazgeç", null)
                    .show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only profile, tickets and change-password are toggled. When logged out they are disabled
        // and drawn at 0.2 alpha, and the login button replaces the exit button and the name area.
        if (AppState.loggedIn) {
            AppUtils.setEnabledAndAlpha(binding.btnProfileInfo, true, 1);
            AppUtils.setEnabledAndAlpha(binding.btnMyTickets, true, 1);
            AppUtils.setEnabledAndAlpha(binding.btnChangePw, true, 1);

            binding.exitLine.setVisibility(View.VISIBLE);
            binding.btnExit.setVisibility(View.VISIBLE);
            binding.btnLogin.setVisibility(View.GONE);
            binding.nameArea.setVisibility(View.VISIBLE);
        } else {
            AppUtils.setEnabledAndAlpha(binding.btnProfileInfo, false, 0.2f);
            AppUtils.setEnabledAndAlpha(binding.btnMyTickets, false, 0.2f);
            AppUtils.setEnabledAndAlpha(binding.btnChangePw, false, 0.2f);

            binding.exitLine.setVisibility(View.GONE);
            binding.btnExit.setVisibility(View.GONE);
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.nameArea.setVisibility(View.GONE);
        }

        // The name is updated only when firstName is non-null; otherwise the previous text stays.
        if (AppState.firstName != null) {
            binding.profileName.setText(AppState.firstName + " " + AppState.lastName);
        }
        Log.i("TAG", "onStart: " + AppState.firstName + AppState.lastName);

        String text = AppState.gsmNumber;

        // Shown as "(xxx) xxx xx xx"
        if (text != null && text.length() > 9) {
            // At least ten characters are needed because the last substring ends at index 10. For
            // example, "5321234567" becomes "(532) 123 45 67", and any characters past the tenth
            // are not shown. Shorter or null numbers leave the previous text.
            binding.profileNumber.setText("(" + text.substring(0, 3) + ") " + text.substring(3, 6) + " " + text.substring(6, 8) + " " + text.substring(8, 10));
        }

        // The avatar is loaded only when the helper returns a non-empty value, and avatar_img is
        // shown as the placeholder while it loads.
        if (getActivityHelper().getAvatar() != null && !getActivityHelper().getAvatar().equals(""))
            Glide.with(this).load(getActivityHelper().getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.avatar_img))
                    .into(binding.icAvatar);
    }

    /**
     * Requests wallet info through the authorized client, with CinemabranchId fixed at -1 and
     * UserId taken from AppState.userId. The HUD shown here is dismissed first in both callbacks.
     */
    private void clearActivityReference() {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, Integer> map = new HashMap<>();
        map.put("CinemabranchId", -1);
        Map<String, String> mapUserId = new HashMap<>();
        mapUserId.put("UserId", AppState.userId);
        apiService.getWalletInfo(map, mapUserId).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) {
                        return;
                    }

                    // Any other status, or a 200 with no body, ends with nothing opened.
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject responseArray = new JSONObject(response.body().toString());
                        WalletInfo walletInfo = new Gson().fromJson(responseArray.toString(), new TypeToken<WalletInfo>() {
                        }.getType());
                        // There are three outcomes. An enabled wallet with a verified phone opens
                        // MyWalletActivity, passing the raw JSON string as "walletSummaryItem". An
                        // enabled wallet with an unverified phone opens phone verification. A
                        // disabled wallet opens UnderConstructionActivity with a coming-soon text,
                        // whatever the verification state.
                        if (walletInfo.isWalletEnabled() && walletInfo.isPhoneVerified()) {
                            startActivity(new Intent(MenuActivity.this, MyWalletActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putExtra("walletSummaryItem", responseArray.toString()));
                        } else if (walletInfo.isWalletEnabled() && !walletInfo.isPhoneVerified()){
                            startActivity(new Intent(MenuActivity.this, VerifyPhoneNumberActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }else{
                            startActivity(new Intent(MenuActivity.this, UnderConstructionActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putExtra("text", "Ticketo Cüzdan Yakında Sizlerle"));
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }
        }));
    }

}
