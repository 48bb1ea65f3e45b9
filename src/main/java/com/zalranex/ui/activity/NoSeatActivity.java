/*
 * Lets the user pick ticket counts per ticket type for a seance without a seat map, then adds them
 * to a basket. onCreate creates a random sessionId, loads the seance's ticket types into a
 * TicketCountAdapter and fills the header from getActivityHelper(). The adapter reports each
 * change to onAmountChanged, which keeps seatCount, totalPrice, seats and selectedSeatGroups in
 * step and enables the bottom bar. Continue calls reserveSeats, which adds the count to the basket
 * under sessionId and, on success, opens the purchase screen with selectedSeatGroups.
 * clearActivityReference removes that basket and runs from both onStart and onDestroy.
 */
package com.zalranex.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.NoSeatActivityBinding;
import com.zalranex.listener.AmountListener;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmSummary2;
import com.zalranex.model.Seat;
import com.zalranex.model.TicketType;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.zalranex.adapter.TicketCountAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoSeatActivity extends BaseActivity<NoSeatActivityBinding> implements AmountListener {

    /**
     * Holds one Seat per onAmountChanged call that adds tickets. A removal drops the latest Seat
     * of the same ticket type.
     */
    private List<Seat> seats = new ArrayList<>();
    private TicketCountAdapter seatAdapter;
    /**
     * Holds one BookingInfo per selected ticket and is the list handed to the purchase screen. It
     * is created as an ArrayList, which the Parcelable-list cast in reserveSeats relies on.
     */
    private List<BookingInfo> selectedSeatGroups = new ArrayList<>();
    /**
     * Running sum of the signed amounts reported by the adapter; removals bring negative amounts.
     */
    private double totalPrice = 0.00;
    /**
     * Current ticket total. It gates Continue, the basket limit and the bottom bar state.
     */
    private int seatCount = 0;
    private CityPlate selectedCity;
    /**
     * A new random UUID on every onCreate. It links the basket add and remove calls and is copied
     * to AppState.purchaseSessionId when the add succeeds.
     */
    private String sessionId;

    /**
     * Posts the current seatCount and seanceId, with sessionId as a separate map, to
     * addToBasketNoSeat. Non-200 responses only dismiss the HUD and show nothing.
     */
    private void reserveSeats(int seanceId) {

        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, Integer> rezerveBody = new HashMap<>();
        rezerveBody.put("count", seatCount);
        rezerveBody.put("seanceId", seanceId);

        Map<String, String> rezerveSessionId = new HashMap<>();
        rezerveSessionId.put("sessionId", sessionId);

        apiService.addToBasketNoSeat(rezerveBody, rezerveSessionId).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(getApplicationContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                if (isFinishing()) {
                    return;
                }
                if (response.code() == 200) {
                    try {
                        JSONObject jso1 = new JSONObject(response.body().toString());

                        String success = jso1.getString("Success");
                        // On Android, JSONObject.getString coerces non-string values, so both a
                        // boolean true and the string "true" pass this test.
                        if (success.equals("true")) {
                            AppState.purchaseSessionId = sessionId;
                            Class activity = PurchaseActivity.class;
                            // A seance that requires an identity number routes to
                            // PurchaseActivityID; all others go to PurchaseActivity.
                            if (getActivityHelper().getSeanceList().getCheckIdentityNumber()) {
                                activity = PurchaseActivityID.class;
                            }
                            startActivity(new Intent(NoSeatActivity.this, activity).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putParcelableArrayListExtra("selectedCommonSeats", (ArrayList<? extends Parcelable>) selectedSeatGroups)
                                    .putExtra("selectedCity", selectedCity));

                        } else {
                            // A failed add shows the server's Message in an info popup whose
                            // listeners do nothing, so the user stays on this screen with the
                            // selection intact.
                            PopupDialogs.showInfoPopup(NoSeatActivity.this, jso1.getString("Message"), new PopupDialogs.InfoListener() {
                                @Override
                                public void onOk() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });

                        }

                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    /**
     * Fetches the ticket types for the seance and stores them on the activity helper. It then
     * builds the count adapter from the helper's list, with the seance's basket limit as the
     * maximum.
     */
    private void loadSeats(int seanceId) {
        ReviewHelper.consume("doğru yerdesin");
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, Integer> body = new HashMap<>();
        body.put("seanceId", seanceId);
        apiService.getSeanceTicketTypes(body).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(getApplicationContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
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
                    if (response.code() == 200) {
                        JSONObject jso1 = new JSONObject(response.body().toString());

                        List<TicketType> list = new Gson().fromJson(jso1.getJSONArray("Items").toString(), new TypeToken<List<TicketType>>(){}.getType());

                        getActivityHelper().setTicketTypeList(list);

                        // The adapter is built only when the helper returns a list. A body without
                        // "Items" throws before this point and is sent to Crashlytics.
                        if (getActivityHelper().getTicketTypeList() != null) {

                            // Defaults to 9 when the seance has no basket count. onAmountChanged
                            // uses the same default, so both must change together.
                            int maxCount = 9;

                            if(getActivityHelper().getSeanceList().getBasketCount() != null)
                                maxCount =  getActivityHelper().getSeanceList().getBasketCount();


                            // The activity is passed both as context and as the AmountListener,
                            // which is how the adapter's count changes reach onAmountChanged.
                            seatAdapter = new TicketCountAdapter(NoSeatActivity.this, getActivityHelper().getTicketTypeList(), NoSeatActivity.this, getActivityHelper().getCommonOrganization().getCinemaName(), maxCount);
                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(NoSeatActivity.this, LinearLayoutManager.VERTICAL, false);
                            binding.recyclerNoSeatPrices.setLayoutManager(layoutManager2);
                            binding.recyclerNoSeatPrices.setAdapter(seatAdapter);
                            binding.recyclerNoSeatPrices.invalidate();
                        }

                    }
                } catch (JSONException e) {
                   FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));


    }

    /**
     * Posts sessionId to removeBasketNoSeat. Failures are ignored and the result is only logged.
     * It touches no views and does no isFinishing check, so it can run from onDestroy.
     */
    private void clearActivityReference() {

        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, String> body = new HashMap<>();
        body.put("sessionId", sessionId);
        apiService.removeBasketNoSeat(body).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jso1 = new JSONObject(response.body().toString());
                        if (jso1.getString("Success").equals("true")) {
                            Log.i("NoSeat", "onResponse: Hepsi silindi");
                        } else {
                            Log.i("NoSeat", "onResponse: Silinemedi.");

                        }

                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }

                }
            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NoSeatActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Shown on each visit while AppState.infoMessage is non-empty, because nothing here clears
        // it.
        if (AppState.infoMessage != null && !AppState.infoMessage.equals("")) {
            new AlertDialog.Builder(this)
                    .setTitle("Bilgilendirme Mesajı")
                    .setMessage(AppState.infoMessage)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }

        // selectedCity comes only from the extras and must be supplied, since the location text
        // below reads it without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.selectedCity = bundle.getParcelable("selectedCity");
        }

        binding.backButton.setOnClickListener(view -> {
            finish();
        });

        AppState.currentPage = 1;
        loadSeats(getActivityHelper().getSeanceList().getSeanceId());

        // Assigned before onStart runs, so the first basket removal in onStart already has a
        // session id. A recreated activity starts a new session.
        sessionId = UUID.randomUUID().toString();
        // The bottom bar starts dimmed and disabled until onAmountChanged sees at least one
        // ticket.
        binding.bottomBar.setAlpha(.5f);
        AppUtils.setEnabledRecursive(binding.bottomBar, false);

        FilmSummary2 item = getActivityHelper().getCommonOrganization();

        FirebaseCrashlytics.getInstance().setCustomKey("NoSeat -OrganizationModel", " id=" + item.getId() + " filmName=" + item.getName() + " filmId=" + item.getId());

        binding.tvEventName.setText(getActivityHelper().getCommonOrganization().getName());

        // cinemaMode 1 shows the branch name after the city; any other mode shows the salon name.
        if (AppState.cinemaMode == 1) {
            binding.tvLocation.setText(selectedCity.getCityName() + " / " + getActivityHelper().getSelectedBranch().getBranchName());

        } else {
            binding.tvLocation.setText(selectedCity.getCityName() + " / " + getActivityHelper().getSelectedSalon().getSaloonName());

        }

        Glide.with(this).load(getActivityHelper().getCommonOrganization().getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.no_image)).into(binding.ivEventImage);

        String seanceDate = getActivityHelper().getSeanceList().getSeanceDate();

        // A seatControl of 0 or less sets ic_tukendi, a seance on sale hides the badge, and
        // otherwise ic_yakinda is set. The same seatControl test gates the Continue button.
        if (getActivityHelper().getSeanceList().getSeatControl() <= 0) {
            binding.ivTukendi.setImageResource(R.drawable.ic_tukendi);
        } else if (getActivityHelper().getSeanceList().getSale()) {
            binding.ivTukendi.setVisibility(View.GONE);
        } else {
            binding.ivTukendi.setImageResource(R.drawable.ic_yakinda);
        }

        // A null getOpenTicket counts as false. An open-ticket seance hides both the date and hour
        // areas.
        if(getActivityHelper().getSeanceList().getOpenTicket() != null && getActivityHelper().getSeanceList().getOpenTicket()) {
            binding.dateArea.setVisibility(View.GONE);
            binding.hourArea.setVisibility(View.GONE);
        }

        // The date formats come from BaseActivity. A parse failure skips all five lines, so the
        // initial total and count text are also left unset.
        try {
            Date date = inputFormat.parse(seanceDate);
            binding.tvDayNumber.setText(dayOfMonthFormat.format(date));
            binding.tvMonthName.setText(monthFormat.format(date));
            binding.tvDayName.setText(weekdayFormat.format(date));
            binding.tvHour.setText(timeFormat.format(date));
            binding.tvTotalPrices.setText("0,00 TL");
            binding.countText.setText(seatCount + "x Bilet");
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // setOnClickListener replaces the back listener set earlier; both listeners finish the
        // activity.
        binding.backButton.setOnClickListener(v -> {
            finish();
        });

        binding.btnContinue.setOnClickListener(v -> {
            // Reserves only when tickets remain and at least one is selected. A sold-out seance
            // shows a toast instead.
            if(getActivityHelper().getSeanceList().getSeatControl() > 0) {
                if (seatCount != 0) {
                    reserveSeats(getActivityHelper().getSeanceList().getSeanceId());
                }
            }
            else {
                Toast.makeText(this, "Bu etkinlik için tüm biletler tükenmiştir.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Removes this session's basket and clears Glide's memory cache when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearActivityReference();
        Glide.get(this).clearMemory();
    }

    /**
     * Runs on first show and on every return, for example back from the purchase screen. That
     * clears the basket for sessionId while seatCount and selectedSeatGroups keep their values, so
     * a later Continue adds the full count again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        clearActivityReference();
    }

    /**
     * count is the signed change in tickets and amount the signed price change, both reported by
     * TicketCountAdapter.
     */
    @Override
    public void onAmountChanged(int count, double amount, TicketType ticketType) {
        Seat seat = new Seat();

        int maxCount = 9;

        if(getActivityHelper().getSeanceList().getBasketCount() != null)
            maxCount = getActivityHelper().getSeanceList().getBasketCount();

        // The limit applies only to adding; removing is always allowed
        if(count < 0 || seatCount < maxCount ) {
            // Example with maxCount 9: at seatCount 9 a count of +1 is rejected with the limit
            // toast, while -1 is accepted and brings seatCount to 8.
            totalPrice += amount;
            seatCount += count;

            if (count <= 0) {
                // Scans from the end so the most recently added Seat of this ticket type is the
                // one removed.
                for (int i = seats.size() - 1; i >= 0; i--) {
                    if (seats.get(i).getTicketTypeId().equals(ticketType.getTicketTypeId())) {
                        seats.remove(i);
                        break;
                    }

                }


            } else {
                // Named from the updated total, so the third ticket becomes "Koltuk 3". Only one
                // Seat is added per call, whatever count is.
                seat.setSeatName("Koltuk " + seatCount);
                seat.setTicketTypeId(ticketType.getTicketTypeId());
                seats.add(seat);
            }
            binding.countText.setText(seatCount + "x Bilet");
            binding.tvTotalPrices.setText(String.format("%.2f", totalPrice) + " TL");


            if (count > 0) {

                // Adds count entries. Each wraps a one-item list of this ticket type, with the
                // seat name as its code.
                for (int i = 0; i < count; i++) {
                    List<TicketType> items = new ArrayList<>();
                    items.add(ticketType);

                    BookingInfo bookingInfo = new BookingInfo();
                    bookingInfo.setItems(items);
                    bookingInfo.setCode(seat.getSeatName());
                    bookingInfo.setSeatCount(seat.getSeatId());

                    selectedSeatGroups.add(bookingInfo);

                }
            } else {

                // Removes -count entries, each time the last BookingInfo whose first item has this
                // ticket type. For example, count -2 drops the two latest of that type and leaves
                // other types untouched.
                for (int i = 0; i < count * -1; i++) {

                    for (int j = selectedSeatGroups.size() - 1; j >= 0; j--) {
                        if (selectedSeatGroups.get(j).getItems().get(0).getTicketTypeId().equals(ticketType.getTicketTypeId())) {
                            selectedSeatGroups.remove(j);
                            break;
                        }

                    }

                }
            }

            // add confirmed property
            if (getActivityHelper().getSeanceList().getGiftTicket()) {
                // For gift-ticket seances every multipleSeat-th entry is marked confirmed. With
                // ticketCount 3 and six entries, positions 3 and 6 are true and the rest false.
                // Flags are recomputed over the whole list on each change, so removals shift them.
                Integer multipleSeat = getActivityHelper().getSeanceList().getTicketCount();
                if (multipleSeat > 0) {
                    for (int i = 0; i < selectedSeatGroups.size(); i++) {
                        selectedSeatGroups.get(i).setConfirmed((i + 1) % multipleSeat == 0);
                    }
                }
            }
        }
        else {
            Toast.makeText(this, "En fazla " + maxCount + " koltuk seçebilirsiniz.",Toast.LENGTH_LONG).show();
        }

        // Runs whether or not the change was accepted. Zero tickets hides the price area and dims
        // and disables the bottom bar; otherwise all are restored.
        if (seatCount < 1) {
            binding.priceArea.setVisibility(View.GONE);
            binding.bottomBar.setAlpha(.5f);
            AppUtils.setEnabledRecursive(binding.bottomBar, false);
        } else {
            binding.priceArea.setVisibility(View.VISIBLE);
            binding.bottomBar.setAlpha(1);
            AppUtils.setEnabledRecursive(binding.bottomBar, true);
        }
    }
}
