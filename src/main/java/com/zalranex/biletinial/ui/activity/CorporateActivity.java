/*
 * Shows content pages that the server lists, one page at a time. onCreate calls
 * clearActivityReference, which fetches the page list into entries, puts the first title into
 * tvNoContent and passes that page's seoUrl to loadContent. loadContent fetches the page and
 * renders its HTML into tvHeaderName with clickable links. The header button opens a PopupSpinner
 * over entries once they exist, handing it a CorporateBranchListener. Both network calls show a
 * generic error toast on failure.
 */
package com.zalranex.biletinial.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.binding.CorporateBinding;
import com.zalranex.model.ApiResponse;
import com.zalranex.model.PageItem;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateActivity extends BaseActivity<CorporateBinding> {


    /**
     * Page list from the last successful list response; it is null until then, which keeps the
     * header button inert.
     */
    private List<PageItem> entries;

    /**
     * Package-private, so it can be called from elsewhere in this package with any page's seoUrl.
     * The isShowing guard avoids a second show when the hud is already up.
     */
    void loadContent(String seoUrl) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getPageContent(seoUrl).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject obj = new JSONObject(response.body().toString());

                        ApiResponse p = new Gson().fromJson(obj.toString(), new TypeToken<ApiResponse>() {
                        }.getType());
                        if (p != null) {
                            // Html.fromHtml with a flags argument exists from API 24 (N); older
                            // devices fall back to the single-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                binding.tvHeaderName.setText(Html.fromHtml(p.getNotice().getContent(), Html.FROM_HTML_MODE_COMPACT));
                            else
                                binding.tvHeaderName.setText(Html.fromHtml(p.getNotice().getContent()));

                            // LinkMovementMethod makes taps on links inside the rendered HTML
                            // respond; without it the links are drawn but do nothing.
                            binding.tvHeaderName.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(CorporateActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void clearActivityReference() {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getPageContents().enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        // Round-trips the body through org.json before Gson maps it onto
                        // List<PageItem>; a parse error there lands in the JSONException handler.
                        JSONArray array = new JSONArray(response.body().toString());

                        entries = new Gson().fromJson(array.toString(), new TypeToken<List<PageItem>>() {
                        }.getType());

                        // Only the first page is loaded automatically; with an empty list nothing
                        // is loaded and tvNoContent keeps its layout text.
                        if (!entries.isEmpty()) {
                            binding.tvNoContent.setText(entries.get(0).getTitle());
                            loadContent(entries.get(0).getSeoUrl());
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(CorporateActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CorporateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        clearActivityReference();

        binding.back.setOnClickListener(view -> finish());

        // The picker opens only after entries has arrived with at least one item.
        binding.btnHeader.setOnClickListener(view -> {
            if (entries != null && entries.size() > 0) {
                PopupSpinner.showProductPopup(CorporateActivity.this, entries, new CorporateBranchListener(CorporateActivity.this));
            }
        });
    }

}
