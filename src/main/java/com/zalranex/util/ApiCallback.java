/*
 * Wraps a Retrofit callback and handles common network outcomes before forwarding. Every response
 * is logged through ReviewHelper.consume. A 401 starts a background re-login with the stored or
 * default credentials and shows a retry toast instead of forwarding, a 400 on a login-controlled
 * call re-logs in or clears the stored password, and any other non-200 code shows an error toast.
 * Failures are absorbed when the device is offline or the call timed out, and forwarded otherwise.
 * The context must be a BaseActivity because the progress hud is reached through a cast.
 */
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
	private Context context;
	/**
	 * Holds the signed-in user's credentials and is built on the application context, so it does
	 * not keep a reference to the activity.
	 */
	protected UserInfoStore user;
	/**
	 * A value of 1 marks a call that reacts to HTTP 400 with the login handling below. Any other
	 * value, including the 0 set by the two-argument constructor, sends a 400 to the generic error
	 * branch.
	 */
	private Integer loginControl;

	public ApiCallback(Context context, Integer loginCount, Callback<T> cb){
		this.context = context;
		callback = cb;
		user = new UserInfoStore(context.getApplicationContext());
		loginControl = loginCount;
	}

	public ApiCallback(Context context, Callback<T> cb){
		this.context = context;
		callback = cb;
		user = new UserInfoStore(context.getApplicationContext());
		loginControl = 0;
	}

	protected AppPreferences getSession() {
		return AppPreferences.getInstance(context);
	}

	/**
	 * Copies the request body into an okio buffer so it can be read as UTF-8 for the log. If
	 * writing fails, it returns a fixed marker string instead of throwing.
	 */
	private static String requestBodyToString(final RequestBody request){
		try {
			final Buffer buffer = new Buffer();
			request.writeTo(buffer);
			return buffer.readUtf8();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	/**
	 * Requests a new token with the password grant and, on HTTP 200, stores access_token in
	 * AppPreferences. The original call is not retried here. Other codes are ignored, network
	 * failure only shows a toast, and a body without access_token throws JSONException, which goes
	 * to the crash reporter.
	 */
	private void login(String username, String password){
		ApiService apiService = ApiClient.getClient().create(ApiService.class);

		Map<String, String> params = new HashMap<>();
		params.put("grant_type", "password");
		params.put("username", username);
		params.put("password", password);

		apiService.getToken(params).enqueue(new Callback<JsonObject>() {
			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				Toast.makeText(context, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				String jsonData = null;
				JSONObject jObj;
				try {
					if (response.code() == 200) {
						jsonData = response.body().toString();
						jObj = new JSONObject(jsonData);
						AppPreferences.getInstance(context).setAccessToken(jObj.getString("access_token"));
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

		// The offline and timeout cases dismiss the hud and show a message, and the wrapped
		// callback is not told.
		if (!AppUtils.isOnline(context)) {
			if (((BaseActivity) context).progressHud != null && ((BaseActivity) context).progressHud.isShowing())
				((BaseActivity) context).progressHud.dismiss();
			Toast.makeText(context,R.string.kontrol_internet_baglantisi, Toast.LENGTH_LONG).show();
			return;
		} else if (t.getMessage() != null && t.getMessage().contains("timeout")) {
			if (((BaseActivity) context).progressHud != null && ((BaseActivity) context).progressHud.isShowing())
				((BaseActivity) context).progressHud.dismiss();
			// A timeout reaches the wrapped callback's onFailure only when the activity is
			// finishing; every other non-offline failure always reaches it.
			if (!((Activity) context).isFinishing()) {
				PopupDialogs.showInfoPopup(context, context.getString(R.string.sunucu_zaman_asimi), new PopupDialogs.InfoListener() {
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
		// The request body is read only when present, since bodiless requests such as GET have
		// none.
		ReviewHelper.consume(call.request().body() == null ? "REQUEST  -> null" : "REQUEST  ->" + requestBodyToString(call.request().body()));
		ReviewHelper.consume("RESPONSE ->" + response.body());
		ReviewHelper.consume("Code     ->" + response.code());
		ReviewHelper.consume("Error    ->" + response.errorBody());
		ReviewHelper.consume(" ");
		ReviewHelper.consume("------------END----------");

		// Only 200 counts as success, so other 2xx codes such as 201 or 204 also fall into the
		// error branches.
		if (response.code() != 200) {
			if (response.code() == 401) {
				if (((BaseActivity)context).progressHud != null && ((BaseActivity)context).progressHud.isShowing())
					((BaseActivity)context).progressHud.dismiss();

				// UserInfoStore returns "" for a missing value
				if (user.getValue("password").isEmpty()){
					// With no saved password, the default account from AppPreferences is used.
					// Both passwords are Base64-encoded before the token request.
					login(getSession().getDefaultUser(), AppUtils.base64Encode(getSession().getDefaultPw()));
					com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("defaultPassword", "Base64 -  ***");
				}else{
					login(user.getValue("username"), AppUtils.base64Encode(user.getValue("password")));
				}
				// The wrapped callback never sees a 401; the user is asked to retry once the token
				// refresh has been sent.
				Toast.makeText(context, R.string.tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
				return;
			} else if (response.code() == 400 && loginControl == 1) {
				if (((BaseActivity)context).progressHud != null && ((BaseActivity)context).progressHud.isShowing())
					((BaseActivity)context).progressHud.dismiss();

				if (user.getValue("password").isEmpty()){
					login(getSession().getDefaultUser(), AppUtils.base64Encode(getSession().getDefaultPw()));
					com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("defaultPassword", "Base64 -  ***");
				}else{
					// Passing null makes SecurePrefs remove the entry, so getValue("password")
					// then returns "" and the next 401 or 400 uses the default account.
					user.setValue("password", null);
				}
			} else {
				if (((BaseActivity)context).progressHud != null && ((BaseActivity)context).progressHud.isShowing())
					((BaseActivity)context).progressHud.dismiss();
				Toast.makeText(context, context.getString(R.string.hata_olustu_lutfen_tekrar_deneyiniz) + response.code(), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		callback.onResponse(call, response);
	}
}
