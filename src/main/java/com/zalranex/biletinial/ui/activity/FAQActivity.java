/*
 * Fetches the FAQ list from the server and shows it as expandable rows. onCreate inflates the
 * layout and then calls clearActivityReference, which shows the progress HUD and enqueues getFaqs
 * on the authorized client. The callback dismisses the HUD and, on HTTP 200, turns the JSON array
 * into Notice objects and hands them to an ExpandableItemAdapter in a vertical list. A failed
 * request only shows a toast, and a JSON parse error is sent to Crashlytics, leaving the list
 * empty.
 */
package com.zalranex.biletinial.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.ExpandableItemAdapter;
import com.zalranex.binding.FaqActivityBinding;
import com.zalranex.model.Notice;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class FAQActivity extends BaseActivity<FaqActivityBinding> {
    private void clearActivityReference(){
        // The HUD is shown before the request, and both callback branches dismiss it first, so it
        // never stays on screen after the call ends.
        progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).getFaqs().enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                Toast.makeText(FAQActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    // A late response can arrive after the user pressed back; returning here keeps
                    // a finishing activity's binding untouched.
                    if (isFinishing())
                        return;

                    // Any other status code leaves the list empty and shows no message.
                    if (response.code() == 200) {
                        // The body is parsed again with org.json, so malformed content raises the
                        // JSONException caught below instead of reaching Gson.
                        JSONArray array = new JSONArray(response.body().toString());
                        List<Notice> adapterNotice =
                                new Gson().fromJson(array.toString(), new TypeToken<List<Notice>>() {
                                }.getType());
                        // Only a non-null list gets an adapter; otherwise the RecyclerView keeps
                        // no adapter and stays blank.
                        if (adapterNotice != null) {
                            ExpandableItemAdapter adapter =
                                    new ExpandableItemAdapter(FAQActivity.this, adapterNotice);
                            LinearLayoutManager layoutManager =
                                    new LinearLayoutManager(FAQActivity.this,
                                            LinearLayoutManager.VERTICAL, false);
                            binding.recFaq.setLayoutManager(layoutManager);
                            binding.recFaq.setAdapter(adapter);
                        }
                    }
                } catch (JSONException exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    exception.printStackTrace();
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FaqActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The request starts after setContentView because the callback writes into binding.recFaq.
        clearActivityReference();

        binding.back.setOnClickListener(v -> finish());
    }
}
