/*
 * Persists app state in the default SharedPreferences through one shared instance. Plain strings
 * and booleans are stored directly. Model objects and lists are turned into JSON with Gson on
 * write and parsed back on read. Every setter writes through the single cached editor and calls
 * commit(), so the value is saved before the setter returns. Object getters return null until a
 * value has been stored, while string getters fall back to an empty string or a system property.
 */
package com.zalranex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalranex.model.CityPlate;
import com.zalranex.model.Cinema;
import com.zalranex.model.CouponRequest;
import com.zalranex.model.FilmDetail;
import com.zalranex.model.FilmSummary2;
import com.zalranex.model.TicketType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    /**
     * Created lazily by getInstance. It keeps the preferences of whichever context was passed
     * first, and contexts passed later are ignored.
     */
    private static AppPreferences myAppPreferences;

    private SharedPreferences pref;

    /**
     * One editor, obtained in the constructor and reused by every setter; each setter commits its
     * own change right after putting it.
     */
    private SharedPreferences.Editor editor;

    private AppPreferences(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    public static AppPreferences getInstance(Context context) {
        if (myAppPreferences == null) {
            myAppPreferences = new AppPreferences(context);
        }
        return myAppPreferences;
    }


    public String getAccessToken() {
        return pref.getString("access_token", "");
    }

    public void setOrgDetail(FilmDetail orgDetail) {
        // A null argument leaves json null, and putString with null removes the key, so the
        // matching getter returns null again; the same holds for every object setter below.
        String json = null;
        if (orgDetail != null) {
            json = new Gson().toJson(orgDetail);
        }
        editor.putString("orgDetail", json);
        editor.commit();
    }

    public void setCityModel(CityPlate cityModel) {
        String json = null;
        if (cityModel != null) {
            json = new Gson().toJson(cityModel);
        }
        editor.putString("city_model", json);
        editor.commit();
    }

    public void setCommonOrganization(FilmSummary2 commonOrganization) {
        String json = null;
        if (commonOrganization != null) {
            json = new Gson().toJson(commonOrganization);
        }
        editor.putString("commonOrganization", json);
        editor.commit();
    }

    public void setSeanceList(Cinema.Saloon.Seance seanceList) {
        String json = null;
        if (seanceList != null) {
            json = new Gson().toJson(seanceList);
        }
        editor.putString("seanceList", json);
        editor.commit();
    }

    public void setSelectedSalon(Cinema.Saloon selectedSalon) {
        String json = null;
        if (selectedSalon != null) {
            json = new Gson().toJson(selectedSalon);
        }
        editor.putString("selectedSalon", json);
        editor.commit();
    }

    public void setSelectedBranch(Cinema selectedBranch) {
        String json = null;
        if (selectedBranch != null) {
            json = new Gson().toJson(selectedBranch);
        }
        editor.putString("selectedBranch", json);
        editor.commit();
    }

    /**
     * The Boolean is auto-unboxed for putBoolean, so passing null throws NullPointerException;
     * setRateOn behaves the same way.
     */
    public void setGif(Boolean gif) {
        editor.putBoolean("gif", gif);
        editor.commit();
    }

    public void setAccessToken(String val) {
        editor.putString("access_token", val);
        editor.commit();
    }

    public void setCityAllList(List<CityPlate> cityAllList) {
        // Gson writes the whole list as one JSON array, so an empty list is stored as [] and reads
        // back as an empty list, not null.
        String json = null;
        if (cityAllList != null) {
            json = new Gson().toJson(cityAllList);
        }
        editor.putString("city_all_list", json);
        editor.commit();
    }

    public String getAvatar() {
        return pref.getString("avatar", "");
    }

    public void setRateOn(Boolean rateOn) {
        editor.putBoolean("rate_on", rateOn);
        editor.commit();
    }

    public void setAvatar(String avatarUrl) {
        editor.putString("avatar", avatarUrl);
        editor.commit();
    }

    public void setTicketTypeList(List<TicketType> ticketTypeList) {
        String json = null;
        if (ticketTypeList != null) {
            json = new Gson().toJson(ticketTypeList);
        }
        editor.putString("ticketTypeList", json);
        editor.commit();
    }

    /**
     * The anonymous TypeToken subclass keeps the List<CityPlate> element type, which Gson needs to
     * build CityPlate objects rather than generic maps.
     */
    public List<CityPlate> getCityAllList() {
        String json = pref.getString("city_all_list", null);
        List<CityPlate> response = null;
        if (json != null) {
            response = new Gson().fromJson(json, new TypeToken<List<CityPlate>>() {
            }.getType());
        }
        return response;
    }

    /**
     * The argument must be the JSON of one CouponRequest, not a bare id. A null argument appends a
     * null entry, and malformed JSON makes Gson throw before anything is saved. The whole stored
     * list is read, extended by one entry and written back, with no duplicate check, so adding the
     * same coupon twice stores it twice.
     */
    public void addCouponId(String couponId) {
        CouponRequest serializable = null;
        if (couponId != null) {
            serializable = new Gson().fromJson(couponId, new TypeToken<CouponRequest>() {
            }.getType());
        }

        String jsonToSave = pref.getString("couponIds", null);
        List<CouponRequest> couponIdList = null;
        // No list stored yet, so start an empty one; the first coupon then creates the key.
        if (jsonToSave == null) {
            couponIdList = new ArrayList<>();
        } else {
            couponIdList = new Gson().fromJson(jsonToSave, new TypeToken<List<CouponRequest>>() {
            }.getType());
        }
        couponIdList.add(serializable);
        jsonToSave = new Gson().toJson(couponIdList);
        editor.putString("couponIds", jsonToSave);
        editor.commit();
    }

    public CityPlate getCityModel() {
        String json = pref.getString("city_model", null);
        CityPlate response = null;
        if (json != null) {
            response = new Gson().fromJson(json, CityPlate.class);
        }
        return response;
    }

    public void setDefaultPw(String val) {
        editor.putString("defaultPw", val);
        editor.commit();
    }

    public FilmSummary2 getCommonOrganization() {
        String json = pref.getString("commonOrganization", null);
        FilmSummary2 response = null;
        if (json != null) {
            response = new Gson().fromJson(json, FilmSummary2.class);
        }
        return response;
    }

    public void setDefaultUser(String val) {
        editor.putString("defaultUser", val);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when no coupon has ever been added.
     */
    public List<CouponRequest> getCouponIds() {
        String json = pref.getString("couponIds", null);
        List<CouponRequest> response = null;
        if (json != null) {
            response = new Gson().fromJson(json, new TypeToken<List<CouponRequest>>() {
            }.getType());
        }
        return response;
    }

    public void setFcmTopic(String val) {
        editor.putString("fcm_topic", val);
        editor.commit();
    }

    public String getDefaultPw() {
        // When no password has been stored, falls back to the api.guestPassword system property,
        // then to an empty string; the fallback is looked up on every call.
        return pref.getString("defaultPw", System.getProperty("api.guestPassword", ""));
    }

    public void setSeatPlanUrl(String seatPlanUrl) {
        editor.putString("seatPlanUrl", seatPlanUrl);
        editor.commit();
    }

    /**
     * Same fallback order as getDefaultPw, using the api.guestUser property.
     */
    public String getDefaultUser() {
        return pref.getString("defaultUser", System.getProperty("api.guestUser", ""));
    }

    /**
     * Reads false until setGif has stored a value; getRateOn behaves the same way.
     */
    public Boolean getGif() {
        return pref.getBoolean("gif", false);
    }

    public String getFcmTopic() {
        return pref.getString("fcm_topic", "");
    }

    public FilmDetail getOrgDetail() {
        String json = pref.getString("orgDetail", null);
        FilmDetail response = null;
        if (json != null) {
            response = new Gson().fromJson(json, FilmDetail.class);
        }
        return response;
    }

    public Boolean getRateOn() {
        return pref.getBoolean("rate_on", false);
    }

    /**
     * Stores and returns a single Seance, not a list.
     */
    public Cinema.Saloon.Seance getSeanceList() {
        String json = pref.getString("seanceList", null);
        Cinema.Saloon.Seance response = null;
        if (json != null) {
            response = new Gson().fromJson(json, Cinema.Saloon.Seance.class);
        }
        return response;
    }

    public String getSeatPlanUrl() {
        return pref.getString("seatPlanUrl", "");
    }

    public Cinema getSelectedBranch() {
        String json = pref.getString("selectedBranch", null);
        Cinema response = null;
        if (json != null) {
            response = new Gson().fromJson(json, Cinema.class);
        }
        return response;
    }

    public Cinema.Saloon getSelectedSalon() {
        String json = pref.getString("selectedSalon", null);
        Cinema.Saloon response = null;
        if (json != null) {
            response = new Gson().fromJson(json, Cinema.Saloon.class);
        }
        return response;
    }

    public List<TicketType> getTicketTypeList() {
        String json = pref.getString("ticketTypeList", null);
        List<TicketType> response = null;
        if (json != null) {
            response = new Gson().fromJson(json, new TypeToken<List<TicketType>>() {
            }.getType());
        }
        return response;
    }
}
