/*
 * Runs keyword searches for events in the user's current city and lists the results. A search
 * starts from the keyboard's enter key or the search button. Both call searchEvents with the
 * activity helper's city id and the typed text. The reply's "Items" array is parsed into
 * SeanceCinema objects and bound to a vertical list, or an empty-state message naming the city
 * appears. A link opens ShowAllOrgActivity with detailSearch set, which makes that screen open its
 * filter screen at once.
 */
package com.zalranex.biletinial.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.OrganizationAdapter;
import com.zalranex.binding.ActivitySearchBinding;
import com.zalranex.model.SeanceCinema;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

	/**
	 * The request gets only the cityId and searchKey arguments plus a fixed true.
	 */
	private void searchEvents(int cityId, String searchKey) {
		progressHud.show();
		ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
		// filled but not passed to the request
		Map<String, Object> params = new HashMap<>();
		params.put("cityId",getActivityHelper().getCityModel().getCityId());
		apiService.searchOrganizations(cityId,searchKey,true).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				if (progressHud != null) {
					if (progressHud.isShowing()) {
						progressHud.dismiss();
					}
				}
				Toast.makeText(SearchActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				if (progressHud != null) {
					if (progressHud.isShowing()) {
						progressHud.dismiss();
					}
				}
				try {
					if (isFinishing()) {
						return;
					}
					// Any other status shows the raw Response in a toast. A 200 reply without an
					// "Items" array goes to the JSONException branch below.
					if (response.code() == 200) {
						// The keyboard is hidden only when a 200 reply arrives, so it stays up
						// during the request and after failures.
						AppUtils.hideKeyboard(SearchActivity.this);
						JSONObject jsonObject = new JSONObject(response.body().toString());
						Gson gson = new Gson();
						List<SeanceCinema> seances = gson.fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<SeanceCinema>>() {
						}.getType());
						// An empty list still gets an adapter below, so older results are replaced
						// rather than kept. The triangle view is made visible in both branches.
						if (seances.size() <= 0) {
							binding.tvNoContent.setText(getActivityHelper().getCityModel().getCityName()+" şehrinde aradığınız kriterlerde listelenecek bir etkinlik bulunamadı!");
							binding.triangle.setVisibility(View.VISIBLE);
							binding.recSearch.setVisibility(View.GONE);
							binding.emptyArea.setVisibility(View.VISIBLE);
						}
						else{
							binding.triangle.setVisibility(View.VISIBLE);
							binding.recSearch.setVisibility(View.VISIBLE);
							binding.emptyArea.setVisibility(View.GONE);
						}
						OrganizationAdapter adapter = new OrganizationAdapter(SearchActivity.this, seances);
						// Every search sets a new layout manager and adapter instead of updating
						// the existing adapter.
						binding.recSearch.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
						binding.recSearch.setAdapter(adapter);
					}
					else {
						Toast.makeText(SearchActivity.this, ""+response, Toast.LENGTH_SHORT).show();
					}

				}
				catch (JSONException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
					e.printStackTrace();
				}
			}
		}));
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish(), so every close, including the back control, uses these
		// enter and exit animations.
		this.overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom);
	}

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is locked only below API 26 (Android O).
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		binding = ActivitySearchBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Asks for the soft keyboard on entry, paired with focusing the search field on the next
		// line.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		binding.editSearch.requestFocus();
		binding.back.setOnClickListener(view -> finish());

		binding.editSearch.setOnKeyListener((view, i, keyEvent) -> {
			// Only the key-down of enter or D-pad center starts a search. Every other event
			// returns false and is not consumed here.
			if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && ((i == KeyEvent.KEYCODE_DPAD_CENTER) || (i == KeyEvent.KEYCODE_ENTER))) {
				if (!TextUtils.isEmpty(binding.editSearch.getText().toString())) {
					searchEvents(getActivityHelper().getCityModel().getCityId(), binding.editSearch.getText().toString());
				}
				// The key is consumed even when the field is empty, so nothing happens. The button
				// instead shows a prompt toast.
				return true;
			}
			return false;
		});

		binding.btnSearch.setOnClickListener(view -> {
			if (TextUtils.isEmpty(binding.editSearch.getText().toString())) {
				Toast.makeText(this, "Lütfen bir kelime giriniz", Toast.LENGTH_SHORT).show();
			}
			else {
				searchEvents(getActivityHelper().getCityModel().getCityId(), binding.editSearch.getText().toString());
			}
		});

		binding.tvDetailSearch.setOnClickListener(view -> {
			startActivity(new Intent(this,ShowAllOrgActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("detailSearch",true));
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears Glide's shared in-memory cache, which holds more than this screen's images.
		com.bumptech.glide.Glide.get(this).clearMemory();
	}

}
