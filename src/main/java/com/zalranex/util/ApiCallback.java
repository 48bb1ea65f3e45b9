package com.zalranex.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okio.Buffer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallback<T> implements Callback<T> {
	private final Callback<T> callback;
	private Context c;
	protected UserInfoStore user;
	private Integer loginControl;

	public ApiCallback(Context context, Integer loginCount, Callback<T> cb){
		c = context;
		callback = cb;
		user = new UserInfoStore(c.getApplicationContext());
		loginControl = loginCount;
	}

	public ApiCallback(Context context, Callback<T> cb){
		c = context;
		callback = cb;
		user = new UserInfoStore(c.getApplicationContext());
		loginControl = 0;
	}

	protected AppPreferences getSession() {
		return AppPreferences.getInstance(c);
	}

	private static String requestBodyToString(final RequestBody request){
		try {
			final Buffer buffer = new Buffer();
			request.writeTo(buffer);
			return buffer.readUtf8();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	private void login(String username, String password){
		ApiService apiService = ApiClient.getClient().create(ApiService.class);

		Map<String, String> params = new HashMap<>();
		params.put("grant_type", "password");
		params.put("username", username);
		params.put("password", password);

		apiService.getToken(params).enqueue(new Callback<JsonObject>() {
			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Toast.makeText(c, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				String jsonData = null;
				JSONObject jObj;
				try {
					if (response.code() == 200) {
						jsonData = response.body().toString();
						jObj = new JSONObject(jsonData);
						String ACCESS_TOKEN_KEY = jObj.getString("access_token");
						AppPreferences.getInstance(c).setAccessToken(ACCESS_TOKEN_KEY);
					}
				} catch (JSONException e) {
					com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		ReviewHelper.consume("error");
		ReviewHelper.consume(t.getMessage());

		if (!AppUtils.isOnline(c)) {
			if (((BaseActivity) c).progressHud != null && ((BaseActivity) c).progressHud.isShowing())
				((BaseActivity) c).progressHud.dismiss();
			Toast.makeText(c,R.string.kontrol_internet_baglantisi, Toast.LENGTH_LONG).show();
			return;
		} else if (t.getMessage() != null && t.getMessage().contains("timeout")) {
			if (((BaseActivity) c).progressHud != null && ((BaseActivity) c).progressHud.isShowing())
				((BaseActivity) c).progressHud.dismiss();
			if (!((Activity) c).isFinishing()) {
				PopupDialogs.showInfoPopup(c, c.getString(R.string.sunucu_zaman_asimi), new PopupDialogs.InfoListener() {
					@Override
					public void onOk() {

					}

					@Override
					public void onDismiss() {

					}
				});
				return;
			}
		}
		callback.onFailure(call, t);
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		ReviewHelper.consume("-----------BEGIN---------");
		ReviewHelper.consume(" ");
		ReviewHelper.consume("URL      ->" + call.request().url());
		ReviewHelper.consume("METHOD   ->" + call.request().method());
		ReviewHelper.consume("HEADER   ->" + call.request().headers());
		ReviewHelper.consume(call.request().body() == null ? "REQUEST  -> null" : "REQUEST  ->" + requestBodyToString(call.request().body()));
		ReviewHelper.consume("RESPONSE ->" + response.body());
		ReviewHelper.consume("Code     ->" + response.code());
		ReviewHelper.consume("Error    ->" + response.errorBody());
		ReviewHelper.consume(" ");
		ReviewHelper.consume("------------END----------");

		if (response.code() != 200) {
			if (response.code() == 401) {
				if (((BaseActivity)c).progressHud != null && ((BaseActivity)c).progressHud.isShowing())
					((BaseActivity)c).progressHud.dismiss();

				// UserInfoStore returns "" for a missing value
				if (user.getValue("password").isEmpty()){
					login(getSession().getDefaultUser(), AppUtils.base64Encode(getSession().getDefaultPw()));
					com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("defaultPassword", "Base64 -  ***");
				}else{
					login(user.getValue("username"), AppUtils.base64Encode(user.getValue("password")));
				}
				Toast.makeText(c, R.string.tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
				return;
			} else if (response.code() == 400 && loginControl == 1) {
				if (((BaseActivity)c).progressHud != null && ((BaseActivity)c).progressHud.isShowing())
					((BaseActivity)c).progressHud.dismiss();

				if (user.getValue("password").isEmpty()){
					login(getSession().getDefaultUser(), AppUtils.base64Encode(getSession().getDefaultPw()));
					com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("defaultPassword", "Base64 -  ***");
				}else{
					user.setValue("password", null);
				}
			} else {
				if (((BaseActivity)c).progressHud != null && ((BaseActivity)c).progressHud.isShowing())
					((BaseActivity)c).progressHud.dismiss();
				Toast.makeText(c, c.getString(R.string.hata_olustu_lutfen_tekrar_deneyiniz) + response.code(), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		callback.onResponse(call, response);
	}
}
