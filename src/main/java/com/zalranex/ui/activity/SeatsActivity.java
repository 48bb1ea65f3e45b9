/*
 * Shows the seat map for the chosen seance and lets the user hold and release seats one at a time
 * in a server-side basket, then hands the held seats to a purchase screen. onCreate fills the
 * header, starts loadSessionInfo for the seat layout and loadSeanceData for the ticket types, and
 * creates the random sessionId that every basket call sends as a header. Taps on the picker reach
 * reserveSeat or releaseSeat through the SeatChecker. Only a server-confirmed result calls
 * updateSelection, which keeps selectedSeats, commonSeats and totalPrice in step. onDestroy asks
 * the server to empty the whole basket for that sessionId.
 */
package com.zalranex.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivitySeatsBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.TicketType;
import com.zalranex.model.SeatMapResponse;
import com.zalranex.model.SeatModel;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.zalranex.util.component.SeatsPickerView.Seat;
import com.zalranex.util.component.SeatsPickerView.SeatStatus;
import com.zalranex.util.component.SeatsPickerView.SeatType;
import com.zalranex.util.component.SeatsPickerView.SeatsPickerView;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeatsActivity extends BaseActivity<ActivitySeatsBinding> {

    /**
     * Read from the intent extras in onCreate and passed on unchanged to the purchase screen.
     */
    private CityPlate selectedCity;
    /**
     * Built by buildSeatGrid from the seat-layout rows and handed to the picker as its initial
     * data.
     */
    private Seat[][] seatGrid;
    /**
     * Parsed seat-layout response. updateSelection reads its seat ticket options, and it is set
     * before the picker gets its checker, so it is present whenever a selection changes.
     */
    private SeatMapResponse seatMap;
    /**
     * Random UUID made once per activity instance. It goes as a header on add, remove and
     * clear-basket calls and is copied to AppState.purchaseSessionId on continue.
     */
    private String sessionId;

    /**
     * Seats the server has confirmed as held, kept in the order they were confirmed.
     */
    private List<Seat> selectedSeats = new ArrayList<>();
    /**
     * One BookingInfo per held seat, added and removed together with selectedSeats. It is passed
     * to the purchase screen, which is why it must stay an ArrayList.
     */
    private List<BookingInfo> commonSeats = new ArrayList<>();
    /**
     * Running sum of the fees of held seats: a seat's fee is added when it is held and subtracted
     * when it is released.
     */
    private double totalPrice = 0;
    /**
     * Only read once, to build the initial count label in onCreate.
     */
    private int ticketCount = 0;

    /**
     * Asks the server to drop one seat from the basket, sending a seatId body and the sessionId
     * header. Local state changes only through updateSelection on a confirmed success.
     */
    private void releaseSeat(Seat seat) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiService apiService = ApiClient.getAuthorizedClient(SeatsActivity.this).create(ApiService.class);
        Map<String, Integer> releaseBody = new HashMap<>();
        releaseBody.put("seatId", seat.getSeatId());

        Map<String, String> headers = new HashMap<>();
        headers.put("sessionId", sessionId);

        Call<JsonObject> call = apiService.deleteFromBasket(releaseBody, headers);
        call.enqueue(new ApiCallback<>(SeatsActivity.this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                // The lists still contain the seat after a failed call, so the slot is put back
                // into the selected state to match them.
                binding.seatPicker.restoreState(SeatsPickerView.STATE_SELECTED);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                // Views are not touched once the activity is finishing; the progress dialog is
                // dismissed before this check so it never stays open.
                if (isFinishing()) {
                    return;
                }
                if (response.code() == 200) {
                    JSONObject jsonResponse;
                    try {
                        jsonResponse = new JSONObject(response.body().toString());
                        // The seat leaves the local selection and the price only after the server
                        // confirms the unlock; on any other outcome the lists and totalPrice keep
                        // the seat, and the slot is shown as selected again.
                        if (jsonResponse.getString("Success").equals("true")) {
                            updateSelection(seat, false);
                        } else {
                            binding.seatPicker.restoreState(SeatsPickerView.STATE_SELECTED);
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON or has no "Success" key is handled like a
                        // refusal, and the exception is logged to Crashlytics.
                        binding.seatPicker.restoreState(SeatsPickerView.STATE_SELECTED);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }
        }));

    }

    /**
     * Asks the server to add one seat to the basket for this seance and branch. The seat is added
     * locally only when the server answers Success "true".
     */
    private void reserveSeat(Seat seat, int x, int y) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        // The picker's state at (x, y) is read before the request, so every failure path below can
        // return the slot to exactly what it showed before the tap.
        int last = binding.seatPicker.indexAt(x, y);
        int lastState = binding.seatPicker.stateAt(last);

        ApiService apiService = ApiClient.getAuthorizedClient(SeatsActivity.this).create(ApiService.class);
        Map<String, Integer> reserveBody = new HashMap<>();
        reserveBody.put("seatId", seat.getSeatId());
        reserveBody.put("seanceId", getActivityHelper().getSeanceList().getSeanceId());
        reserveBody.put("cinemaBranchId", getActivityHelper().getSelectedBranch().getBranchId());
        reserveBody.put("clientIp", 0);

        Map<String, String> headers = new HashMap<>();
        headers.put("sessionId", sessionId);

        Call<JsonObject> call = apiService.addToBasket(reserveBody, headers);
        call.enqueue(new ApiCallback<>(SeatsActivity.this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isFinishing()) {
                    return;
                }
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                if (response.code() == 200) {
                    JSONObject jsonResponse = null;
                    try {
                        jsonResponse = new JSONObject(response.body().toString());
                        // Success arrives as a string and is compared with "true". Any other value
                        // restores the slot and shows the server's Message text in a popup.
                        if (jsonResponse.getString("Success").equals("true")) {
                            updateSelection(seat, true);
                        } else {
                            binding.seatPicker.restoreState(lastState);
                            PopupDialogs.showInfoPopup(SeatsActivity.this, jsonResponse.getString("Message"), new PopupDialogs.InfoListener() {
                                @Override
                                public void onOk() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    } catch (Exception e) {
                        // Bad JSON or a missing key also restores the earlier state and is logged.
                        binding.seatPicker.restoreState(lastState);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                // On a network failure the slot is restored without a message.
                binding.seatPicker.restoreState(lastState);
            }
        }));
    }

    /**
     * Applies one confirmed hold or release. It updates selectedSeats, the bottom bar and count
     * label, works out the seat's fee, adjusts totalPrice, and keeps commonSeats and their gift
     * flags in line. The same fee lookup runs for both add and release, so a seat subtracts what
     * it added as long as the ticket options have not changed.
     */
    @SuppressLint("SetTextI18n")
    private void updateSelection(Seat seat, boolean isAdd) {
        // Collects the ticket types allowed for this seat; the list becomes the BookingInfo's
        // items.
        List<TicketType> the = new ArrayList<>();
        List<SeatMapResponse.SeatTicketOptions> seatTypes = seatMap.getSeatTicketOptions();
        Double ticketFee = null;
        boolean isFirstTime = true;

        if (isAdd) {
            selectedSeats.add(seat);
        } else {
            // Release removes only the first entry with a matching seat id.
            for (int i = 0; i < selectedSeats.size(); i++) {
                Seat mySeat = selectedSeats.get(i);
                if (mySeat.getSeatId().equals(seat.getSeatId())) {
                    selectedSeats.remove(i);
                    break;
                }
            }
        }

        // The bottom bar is visible and the continue button fully opaque only while at least one
        // seat is held.
        if (selectedSeats.size() > 0) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.btnContinue.setAlpha(1.0f);
        } else {
            binding.bottomBar.setVisibility(View.GONE);
            binding.btnContinue.setAlpha(0.5f);
        }

        binding.countText.setText(selectedSeats.size() + "x Bilet");

        // The first ticket type allowed for this seat sets its price
        if (seatTypes != null) {
            for (int i = 0; i < seatTypes.size(); i++) {
                if (seatTypes.get(i).getSeatId().equals(seat.getSeatId())) {
                    for (int k = 0; k < seatTypes.get(i).getTicketTypes().size(); k++) {
                        // For each ticket type id the seat allows, the first entry with that id in
                        // the loaded ticket-type list is added. The fee follows the seat's option
                        // order, not the list order. Example: the seat allows ids [7, 3], and the
                        // list has id 3 at 40 and id 7 at 60; the fee is 60 and the items are [7,
                        // 3].
                        for (int z = 0; z < getActivityHelper().getTicketTypeList().size(); z++) {
                            if (getActivityHelper().getTicketTypeList().get(z).getTicketTypeId().equals(seatTypes.get(i).getTicketTypes().get(k).getTicketTypeId())) {
                                if (isFirstTime) {
                                    ticketFee = getActivityHelper().getTicketTypeList().get(z).getAmount();
                                    isFirstTime = false;
                                }
                                the.add(getActivityHelper().getTicketTypeList().get(z));
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Used when there are no seat options or none match. The fee is the first loaded ticket
        // type's amount and all types become the items. This relies on loadSeanceData having
        // stored a non-empty list.
        if (ticketFee == null) {
                ticketFee = getActivityHelper().getTicketTypeList().get(0).getAmount();
                the = getActivityHelper().getTicketTypeList();
        }

        // Example: holding seats at 60 and 40 gives 100; releasing the 60 seat then leaves 40.
        if (isAdd) {
            totalPrice += ticketFee;
        } else {
            totalPrice -= ticketFee;
        }

        // Shown with two decimals, formatted with the default locale.
        binding.tvTotalPrices.setText(String.format("%.2f", totalPrice) + " TL");
        BookingInfo bookingInfo = new BookingInfo();
        bookingInfo.setItems(the);
        bookingInfo.setCode(seat.getSeatName());
        // The seat id is stored through setSeatCount and serves as the match key when the entry is
        // removed below.
        bookingInfo.setSeatCount(seat.getSeatId());
        if (!isAdd) {
            for (int i = 0; i < commonSeats.size(); i++) {
                if (commonSeats.get(i).getSeatCount().equals(seat.getSeatId())) {
                    ReviewHelper.consume(commonSeats.get(i).getSeatCount().equals(seat.getSeatName()));
                    commonSeats.remove(i);
                    break;
                }
            }
        } else {

            commonSeats.add(bookingInfo);
        }

        ReviewHelper.consume("jane");
        // Every n-th selected seat is flagged when the seance has a promotion
        if (getActivityHelper().getSeanceList().getGiftTicket()) {
            Integer total = getActivityHelper().getSeanceList().getTicketCount();
            if (total > 0) {
                // Flags are recomputed over the whole list on every change, so removing a seat
                // shifts them. Example: with a ticket count of 2 and three entries, positions 1, 2
                // and 3 get false, true, false. The total > 0 check keeps the modulo away from
                // zero.
                for (int i = 0; i < commonSeats.size(); i++) {
                    int indexPlus = i + 1;
                    commonSeats.get(i).setConfirmed(indexPlus % total == 0);
                }
            }

        }
    }

    /**
     * Turns the server rows into a rectangular grid as wide as the longest row, with 1-based row
     * and column numbers. Each entry is split on '*': [0] category, [1] label or "NULL", [2] seat
     * id, [3] availability, [4] pair code, [5] covid code. Short rows are padded with empty
     * placeholders.
     */
    private Seat[][] buildSeatGrid(List<SeatModel> rows) {
        int xLength = rows.size();
        // Reads row 0 without a check, so rows must not be empty; loadSessionInfo handles an empty
        // list before calling this.
        int yLength = rows.get(0).getSeats().length;
        for (int i = 0; i <= xLength - 1; i++) {
            if (yLength < rows.get(i).getSeats().length) {
                yLength = rows.get(i).getSeats().length;
            }
        }

        Seat[][] res = new Seat[xLength][yLength];
        int rowId = 1;

        for (int i = 0; i <= xLength - 1; i++) {
            SeatModel rowModel = rows.get(i);
            int colId = 1;
            int doubleCount = 0;
            for (int k = 0; k <= yLength - 1; k++) {

                Seat seat = new Seat();
                if (rowModel.getSeats().length - 1 >= k) {
                    // Seat entries are '*'-separated; category 3 marks an empty slot
                    String[] seatDetail = rowModel.getSeats()[k].split("\\*");
                    Integer categoryCode = Integer.valueOf(seatDetail[0]);
                    // The covid code is read for every real entry, including category 3, so every
                    // entry needs at least six fields.
                    seat.setCovidCode(Integer.parseInt(seatDetail[5]));

                    if (categoryCode != 3) {
                        // A row name containing any character other than a letter or digit,
                        // including an inner space, is shown as blank. Example: "C" is kept and
                        // "C-1" becomes "".
                        boolean isEmpty = rowModel.getName().trim().matches("^.*[^a-zA-Z0-9].*$");
                        String isAvailableCode = seatDetail[3];
                        seat.setSeatId(Integer.valueOf(seatDetail[2]));
                        seat.setRowName(isEmpty ? "" : rowModel.getName().trim());
                        seat.setRowNumber(rowId);
                        seat.setNumber(colId);
                        // A "NULL" label falls back to the row name plus the column counter. Empty
                        // slots also advance the counter, so row "C" at column 5 becomes "C5".
                        seat.setLabel(seatDetail[1].equals("NULL") ? seat.getRowName() + seat.getNumber() : seatDetail[1]);
                        // Only "1" marks a seat unavailable; any other value makes it available.
                        seat.setStatus(isAvailableCode.equals("1") ? SeatStatus.Unavailable : SeatStatus.Available);

                        // doubleCount counts category-2 seats within the row, so they alternate:
                        // the 1st is DoubleLeft, the 2nd DoubleRight, the 3rd DoubleLeft, and so
                        // on. Category 4 becomes Disabled and every other category Normal.
                        if (categoryCode == 2) {
                            seat.setPairCode(String.valueOf(seatDetail[4]));
                            doubleCount++;
                        }
                        seat.setType(categoryCode.equals(2) ? (doubleCount % 2 == 0 ? SeatType.DoubleRight : SeatType.DoubleLeft) : categoryCode == 4 ? SeatType.Disabled : SeatType.Normal);

                        // A category-4 seat marked "0" becomes Locked instead of Available, and
                        // category 5 is always Unavailable.
                        if (categoryCode.equals(4) && isAvailableCode.equals("0")) {
                            seat.setStatus(SeatStatus.Locked);
                        } else if (categoryCode.equals(5)) {
                            seat.setStatus(SeatStatus.Unavailable);
                        }

                        // The covid check comes last, so it overrides every status set above.
                        if (seat.isCovidBlocked()) {
                            seat.setStatus(SeatStatus.Covid);
                        }

                        seat.setRow(i + 1);
                        seat.setColumn(k + 1);
                        res[i][k] = seat;
                    } else {
                        boolean isEmpty = rowModel.getName().trim().matches("^.*[^a-zA-Z0-9].*$");
                        seat.setSeatId(Integer.parseInt(seatDetail[2]));
                        seat.setRowName(isEmpty ? "" : rowModel.getName().trim());
                        seat.setRowNumber(rowId);
                        seat.setNumber(colId);
                        seat.setLabel("");
                        seat.setStatus(SeatStatus.Empty);
                        seat.setType(SeatType.Normal);
                        seat.setRow(i + 1);
                        seat.setColumn(k + 1);
                        res[i][k] = seat;
                    }

                } else {
                    // Padding beyond a short row gets id -1 and an empty status.
                    seat.setSeatId(-1);
                    seat.setRowName("");
                    seat.setRowNumber(rowId);
                    seat.setNumber(colId);
                    seat.setLabel("");
                    seat.setStatus(SeatStatus.Empty);
                    seat.setType(SeatType.Normal);
                    seat.setRow(i + 1);
                    seat.setColumn(k + 1);
                    res[i][k] = seat;
                }

                colId++;
            }
            rowId++;
        }

        return res;
    }

    /**
     * Posts the seance id and stores the "Items" array as the ticket-type list in the activity
     * helper, which updateSelection later prices from. Success hides the black cover screen. A
     * network failure or a JSONException hides it and closes the activity.
     */
    private void loadSeanceData(int sessionID) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, Integer> body = new HashMap<>();
        body.put("seanceId", sessionID);
        Call<JsonObject> call = apiService.getSeanceTicketTypes(body);

        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.blackScreen.setVisibility(View.GONE);
                finish();
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(SeatsActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                JSONObject jsonResponse;
                try {
                    // Returning inside the try skips all view work once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        binding.blackScreen.setVisibility(View.GONE);
                        jsonResponse = new JSONObject(response.body().toString());
                        Type listType = new TypeToken<List<TicketType>>() {
                        }.getType();
                        List<TicketType> types = new Gson().fromJson(jsonResponse.getJSONArray("Items").toString(), listType);
                        getActivityHelper().setTicketTypeList(types);
                        // Tapping the ticket price opens a popup listing the loaded ticket types.
                        if (getActivityHelper().getTicketTypeList() != null) {
                            binding.tvTicketPrice.setOnClickListener(v -> {
                                PopupDialogs.showTicketTypePopup(SeatsActivity.this, getActivityHelper().getTicketTypeList());
                            });
                        }


                    }
                } catch (JSONException e) {
                    SeatsActivity.this.binding.blackScreen.setVisibility(View.GONE);
                    SeatsActivity.this.finish();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));


    }

    /**
     * Loads the seat layout for the seance and wires the picker. The screen position decides which
     * pair of screen and seat views is shown. An empty row list shows a dialog that closes the
     * activity; otherwise the grid is built and the seat checker is installed.
     */
    private void loadSessionInfo(int sessionID) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiService apiService = ApiClient.getAuthorizedClient(SeatsActivity.this).create(ApiService.class);
        Call<JsonObject> call = apiService.getSeats(sessionID, true);

        call.enqueue(new ApiCallback<JsonObject>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(SeatsActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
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
                    boolean success = response.isSuccessful();
                    if (success) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<SeatMapResponse>() {
                        }.getType();
                        seatMap = gson.fromJson(response.body().toString(), type);
                        if (seatMap.isScreenOnTop()) {
                            binding.topPerde.setVisibility(View.VISIBLE);
                            binding.bottomSeats.setVisibility(View.VISIBLE);
                        } else {
                            binding.bottomPerde.setVisibility(View.VISIBLE);
                            binding.topSeats.setVisibility(View.VISIBLE);
                        }

                        if (seatMap.getRows().size() < 1) {
                            new AlertDialog.Builder(SeatsActivity.this)
                                    .setMessage("Seans süresi geçmiştir. Lüften başka seans seçiniz!")
                                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    })
                                    .show();
                        } else {
                            seatGrid = buildSeatGrid(seatMap.getRows());
                            binding.seatPicker.setInitData(seatGrid);
                            // The picker gets a limit of six seats.
                            binding.seatPicker.setMaxSelected(6);

                            ReviewHelper.consume("here it is1");

                            // onSeatChecked always leads to releaseSeat. onSeatRejected runs the
                            // checks below and reaches reserveSeat only when none of them applies.
                            binding.seatPicker.setSeatChecker(new SeatsPickerView.SeatChecker() {

                                @Override
                                public void onSeatChecked(int x, int y, Seat seat) {
                                    releaseSeat(seat);
                                }

                                @Override
                                public void onSeatRejected(int x, int y, Seat seat) {
                                    // The checks run in this order: covid block, wheelchair,
                                    // Locked status. Each shows a popup and stops. A Locked seat
                                    // gets the same wheelchair message, and any other status goes
                                    // on to a reservation attempt.
                                    if (seat.isCovidBlocked()) {
                                        PopupDialogs.showInfoPopup(SeatsActivity.this, getString(R.string.covid_message),
                                                new PopupDialogs.InfoListener() {
                                                    @Override
                                                    public void onOk() {

                                                    }

                                                    @Override
                                                    public void onDismiss() {

                                                    }
                                                });
                                    } else if (seat.isWheelchair()) {
                                        PopupDialogs.showInfoPopup(SeatsActivity.this, getString(R.string.tekerlekli_sandalye_message),
                                                new PopupDialogs.InfoListener() {
                                                    @Override
                                                    public void onOk() {

                                                    }

                                                    @Override
                                                    public void onDismiss() {

                                                    }
                                                });
                                    } else {
                                        if (seat.getStatus().equals(SeatStatus.Locked)) {
                                            PopupDialogs.showInfoPopup(SeatsActivity.this, getString(R.string.tekerlekli_sandalye_message),
                                                    new PopupDialogs.InfoListener() {
                                                        @Override
                                                        public void onOk() {

                                                        }

                                                        @Override
                                                        public void onDismiss() {

                                                        }
                                                    });
                                        } else {
                                            reserveSeat(seat, x, y);
                                        }

                                    }
                                }
                            });
                        }
                    } else {
                        new AlertDialog.Builder(SeatsActivity.this)
                                .setMessage(response.message())
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                })
                                .show();
                    }
                }
            }
        }));
    }

    /**
     * Sends only the sessionId header, asking the server to clear every basket entry for this
     * session. It runs from onDestroy, so the held seats are emptied whenever this screen is
     * destroyed. The outcome changes nothing locally; only parse errors are logged.
     */
    private void clearActivityReference() {
        ApiService apiService = ApiClient.getAuthorizedClient(SeatsActivity.this).create(ApiService.class);
        Map<String, String> headers = new HashMap<>();

        headers.put("sessionId", sessionId);
        Call<JsonObject> call = apiService.deleteFromBasketFields(headers);
        call.enqueue(new ApiCallback<JsonObject>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        JSONObject jsonResponse = null;
                        try {
                            jsonResponse = new JSONObject(response.body().toString());
                            Boolean success = jsonResponse.getString("Success").equals("true");
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }

                }
            }
        }));
    }

    /**
     * Sets up the header from the activity helper's organization, branch or salon, and seance. It
     * starts both network loads and wires the gif hint, back button and continue button. The
     * seat-layout load runs only when extras and an organization are present; the ticket-type load
     * always runs.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySeatsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // A non-empty global info message is shown once in a dialog before anything else.
        if (AppState.infoMessage != null && !AppState.infoMessage.equals("")) {
            new AlertDialog.Builder(this)
                    .setTitle("Bilgilendirme Mesajı")
                    .setMessage(AppState.infoMessage)
                    .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedCity = bundle.getParcelable("selectedCity");
            if (getActivityHelper().getCommonOrganization() != null) {
                binding.tvEventName.setText(getActivityHelper().getCommonOrganization().getName());

                // Cinema mode 1 shows the branch name; any other mode shows the salon name. perde2
                // copies whatever text perde1 received.
                if (AppState.cinemaMode == 1) {
                    binding.tvLocation.setText(selectedCity.getCityName() + " / " + getActivityHelper().getSelectedBranch().getBranchName());
                    binding.perde1.setText("PERDE");
                } else {
                    binding.tvLocation.setText(selectedCity.getCityName() + " / " + getActivityHelper().getSelectedSalon().getSaloonName());
                    binding.perde1.setText("SAHNE");
                }
                binding.perde2.setText(binding.perde1.getText().toString());
                String ssDate = getActivityHelper().getSeanceList().getSeanceDate();

                // getOpenTicket is a Boolean, and null is treated as not hidden.
                if (getActivityHelper().getSeanceList().getOpenTicket() != null && getActivityHelper().getSeanceList().getOpenTicket()) {
                    binding.dateArea.setVisibility(View.GONE);
                    binding.hourArea.setVisibility(View.GONE);
                }
                Date date;
                try {
                    // If the seance date cannot be parsed, the date and time views keep their
                    // layout text and the error is logged.
                    date = inputFormat.parse(ssDate);

                    binding.tvDayNumber.setText(dayOfMonthFormat.format(date));
                    binding.tvMonthName.setText(monthFormat.format(date));
                    binding.tvDayName.setText(weekdayFormat.format(date));
                    binding.tvHour.setText(timeFormat.format(date));
                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

                loadSessionInfo(getActivityHelper().getSeanceList().getSeanceId());
            }
        }

        binding.blackScreen.setVisibility(View.VISIBLE);
        // Resets the shared page index in AppState to 0.
        AppState.currentPage = 0;
        loadSeanceData(getActivityHelper().getSeanceList().getSeanceId());
        sessionId = UUID.randomUUID().toString();
        // The pinch-zoom gif is shown only while the helper flag is false; the switch below stores
        // the user's choice in that flag.
        if (!getActivityHelper().getGif()) {
            binding.gifLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.raw.zoom_pinch_animation)
                    .into(binding.ivGif);
        }
        binding.closeGif.setOnClickListener(v -> {
            binding.gifLayout.setVisibility(View.GONE);
            Glide.with(SeatsActivity.this).clear(binding.ivGif);
        });
        binding.switchGif.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getActivityHelper().setGif(isChecked);

        });
        binding.tvTotalPrices.setText("0.00 TL");
        binding.countText.setText(ticketCount + "x Bilet");

        binding.back.setOnClickListener(v -> {
            finish();
        });

        // The button does nothing until at least one seat is held.
        binding.btnContinue.setOnClickListener(v -> {
            if (selectedSeats.size() > 0) {
                // Each selected double seat needs its partner selected as well
                boolean validated = true;
                for (Seat selected : selectedSeats) {
                    if (selected.getType() == SeatType.DoubleLeft ||
                            selected.getType() == SeatType.DoubleRight) {
                        // Only pair codes of two or more characters are checked. The count
                        // includes the seat itself, so exactly 2 means its partner is also held.
                        // Example: with pair code "A1", one held seat gives 1 and fails, two give
                        // 2 and pass.
                        if (selected.getPairCode().length() >= 2) {
                            int similarPair = 0;
                            for (Seat willCompare : selectedSeats) {
                                if (willCompare.getType() == SeatType.DoubleLeft ||
                                        willCompare.getType() == SeatType.DoubleRight) {
                                    if (willCompare.getPairCode().length() >= 2) {
                                        if (selected.getPairCode().equals(willCompare.getPairCode())) {
                                            similarPair++;
                                        }
                                    }
                                }
                            }

                            if (similarPair != 2) {
                                validated = false;
                                break;
                            }
                        }
                    }
                }

                if (!validated) {
                    PopupDialogs.showInfoPopup(SeatsActivity.this, getString(R.string.ikili_koltuk_es_secim_message), new SeatsDialogCallback(SeatsActivity.this));
                } else {
                    // The basket's sessionId is carried to later screens through AppState.
                    AppState.purchaseSessionId = sessionId;
                    Class<?> nextActivity = PurchaseActivity.class;
                    // A seance that requires an identity number sends the user to
                    // PurchaseActivityID instead of PurchaseActivity.
                    if (getActivityHelper().getSeanceList().getCheckIdentityNumber()) {
                        nextActivity = PurchaseActivityID.class;
                    }
                    // The cast holds because commonSeats is created as an ArrayList and never
                    // reassigned.
                    startActivity(new Intent(SeatsActivity.this, nextActivity).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("selectedCity", selectedCity).putParcelableArrayListExtra("selectedCommonSeats", (ArrayList<? extends Parcelable>) commonSeats));
                }
            }
        });
    }

    /**
     * Empties this session's server basket and frees Glide's memory cache when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearActivityReference();
        Glide.get(this).clearMemory();
    }

}
