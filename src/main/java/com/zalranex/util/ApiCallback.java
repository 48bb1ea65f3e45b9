package com.zalranex.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.google.gson.JsonObject;

import i.b0;
import j.c_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import l.b_2;
import l.d_2;
import l.r;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallback<T> implements d_2<T> {
	private final d_2<T> callback;
	private Context c;
	protected UserInfoStore user;
	private Integer loginControl;

	public ApiCallback(Context context, Integer loginCount, d_2<T> cb){
		c = context;
		callback = cb;
		user = new UserInfoStore(c.getApplicationContext());
		loginControl = loginCount;
	}

	public ApiCallback(Context context, d_2<T> cb){
		c = context;
		callback = cb;
		user = new UserInfoStore(c.getApplicationContext());
		loginControl = 0;
	}

	protected AppPreferences getSession() {
		return AppPreferences.getInstance(c);
	}

	private static String requestBodyToString(final b0 request){
		try {
			final c_2 buffer = new c_2();
			request.a(buffer);
			return buffer.q();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	private void login(String username, String password){
		ApiService apiService = ApiClient.getClient().a(ApiService.class);

		Map<String, String> params = new HashMap<>();
		params.put("grant_type", "password");
		params.put("username", username);
		params.put("password", password);

		apiService.getToken(params).a(new d_2<JsonObject>() {
			@Override
			public void a(b_2<JsonObject> call, Throwable t) {
				Toast.makeText(c, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void a(b_2<JsonObject> call, r<JsonObject> response) {
				String jsonData = null;
				JSONObject jObj;
				try {
					if (response.b() == 200) {
						jsonData = response.a().toString();
						jObj = new JSONObject(jsonData);
						String ACCESS_TOKEN_KEY = jObj.getString("access_token");
						AppPreferences.getInstance(c).setAccessToken(ACCESS_TOKEN_KEY);
					}
				} catch (JSONException e) {
					com.google.firebase.crashlytics.c_2.a().a(e);
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void a(b_2<T> call, Throwable t) {
		ReviewHelper.consume("error");
		ReviewHelper.consume(t.getMessage());

		if (!AppUtils.isOnline(c)) {
			if (((BaseActivity) c).progressHud != null && ((BaseActivity) c).progressHud.b())
				((BaseActivity) c).progressHud.a();
			Toast.makeText(c,R.string.kontrol_internet_baglantisi, Toast.LENGTH_LONG).show();
			return;
		} else if (t.getMessage().contains("timeout")) {
			if (((BaseActivity) c).progressHud != null && ((BaseActivity) c).progressHud.b())
				((BaseActivity) c).progressHud.a();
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
		callback.a(call, t);
	}

	@Override
	public void a(b_2<T> call, r<T> response) {
		ReviewHelper.consume("-----------BEGIN---------");
		ReviewHelper.consume(" ");
		ReviewHelper.consume("URL      ->" + call.d().g());
		ReviewHelper.consume("METHOD   ->" + call.d().e());
		ReviewHelper.consume("HEADER   ->" + call.d().c());
		ReviewHelper.consume(call.d().a() == null ? "REQUEST  -> null" : "REQUEST  ->" + requestBodyToString(call.d().a()));
		ReviewHelper.consume("RESPONSE ->" + response.a());
		ReviewHelper.consume("Code     ->" + response.b());
		ReviewHelper.consume("Error    ->" + response.c());
		ReviewHelper.consume(" ");
		ReviewHelper.consume("------------END----------");

		if (response.b() != 200) {
			if (response.b() == 401) {
				if (((BaseActivity)c).progressHud != null && ((BaseActivity)c).progressHud.b())
					((BaseActivity)c).progressHud.a();

				// UserInfoStore returns "" for a missing value
				if (user.getValue("password").isEmpty()){
					login(getSession().getDefaultUser(), AppUtils.base64Encode(getSession().getDefaultPw()));
					com.google.firebase.crashlytics.c_2.a().a("defaultPassword", "Base64 -  ***");
				}else{
					login(user.getValue("username"), AppUtils.base64Encode(user.getValue("password")));
				}
				Toast.makeText(c, R.string.tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
				return;
			} else if (response.b() == 400 && loginControl == 1) {
				if (((BaseActivity)c).progressHud != null && ((BaseActivity)c).progressHud.b())
					((BaseActivity)c).progressHud.a();

				if (user.getValue("password").isEmpty()){
					login(getSession().getDefaultUser(), AppUtils.base64Encode(getSession().getDefaultPw()));
					com.google.firebase.crashlytics.c_2.a().a("defaultPassword", "Base64 -  ***");
				}else{
					user.setValue("password", null);
				}
			} else {
				if (((BaseActivity)c).progressHud != null && ((BaseActivity)c).progressHud.b())
					((BaseActivity)c).progressHud.a();
				Toast.makeText(c, c.getString(R.string.hata_olustu_lutfen_tekrar_deneyiniz) + response.b(), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		callback.a(call, response);
	}
}
