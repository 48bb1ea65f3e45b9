/*
 * Shows one reservation's tickets as a checkable list and cancels the ones the user ticks.
 * onCreate reads a ReservationDetails parcel from the "ticketModel" extra, fills the header, and
 * loads the tickets by reservation number. Each check change reaches onTicketSelected through the
 * adapter, which keeps selectedIds and totalPrice in step and drives the bottom bar. The cancel
 * button asks for confirmation, then sends the reservation number with selectedIds. On success the
 * screen returns to MyTicketsActivity with the "isCancel" flag.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityCancelMyTicketBinding;
import com.zalranex.listener.SelectionListener;
import com.zalranex.model.ReservationDetails;
import com.zalranex.model.TicketInfo;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.PopupDialogs;
import com.zalranex.adapter.CheckableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelMyTicketActivity extends BaseActivity<ActivityCancelMyTicketBinding> implements SelectionListener {

    /**
     * Set from the intent in onCreate. Its reservation number keys both the ticket-list request
     * and the cancel request.
     */
    ReservationDetails ticket;

    /**
     * Running sum of amount plus service fee over the checked tickets. It is adjusted on each
     * check change rather than recomputed from the list.
     */
    private double totalPrice = 0;
    /**
     * Ids of the checked tickets in the order they were checked. This list is sent as-is in the
     * cancel request.
     */
    private List<Integer> selectedIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelMyTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        // If the extras or the parcel are missing, the header stays at its layout defaults and the
        // ticket list is never requested.
        if (extras != null) {
            ticket = extras.getParcelable("ticketModel");
            if (ticket != null) {
                String ordersStr = ticket.getReservationNumber();
                loadTickets(ordersStr);
                binding.tvEventName.setText(ticket.getFilmName());
                binding.tvLocation.setText(ticket.getCinemaBranchName());

                // The same image is loaded into both the small organization view and the cover
                // view, each showing the progress animation until it arrives.
                Glide.with(this).load(ticket.getImageUrlCdn()).apply(new RequestOptions().placeholder(R.drawable.progress_anim)).into(binding.ivOrganizationImage);
                Glide.with(this).load(ticket.getImageUrlCdn()).apply(new RequestOptions().placeholder(R.drawable.progress_anim)).into(binding.icCoverImage);

                String dateStr = ticket.getSeanceDate();

                Date date = null;
                try {
                    // The date formats are inherited fields. If parsing fails, the four date views
                    // keep their layout text and the exception is sent to Crashlytics.
                    date = isoDateTimeFormat.parse(dateStr);

                    binding.tvDayNumber.setText(dayOfMonthFormat.format(date));
                    binding.tvMonthName.setText(monthFormat.format(date));
                    binding.tvDayName.setText(weekdayFormat.format(date));
                    binding.tvHour.setText(timeFormat.format(date));


                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }
        }

        binding.back.setOnClickListener(view -> finish());

        binding.btnCancelTicket.setOnClickListener(v -> {
            // With nothing selected the click is ignored, as an extra guard alongside the enabled
            // state set in onTicketSelected.
            if (selectedIds.size() > 0) {
                PopupDialogs.showYesNoPopup(this, getString(R.string.secilen_bilet_iptal_etmek),
                        new PopupDialogs.YesNoListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDismiss() {
                            }

                            // The request names the reservation the ticked tickets belong to.
                            @Override
                            public void onOk() {
                                cancelTickets(ticket.getReservationNumber());
                            }
                        });
            }
        });

    }

    /**
     * Shows the progress hud unless it is already showing, then fetches the reservation's tickets
     * asynchronously. Both callbacks dismiss the hud before doing anything else.
     */
    private void loadTickets(String orderId) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiService service = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        service.getTicketDetails(orderId).enqueue(new ApiCallback<JsonObject>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    // A response that arrives after the screen starts finishing is dropped,
                    // because the views it would touch are going away.
                    if (isFinishing()) return;

                    // Only a response.code() of 200 builds the list. Any other value shows the
                    // response's string form in a toast.
                    if (response.code() == 200) {

                        // The Gson body is re-parsed through its string form so the "Items" array
                        // can be pulled out. That array is serialized again so Gson can build a
                        // typed List<TicketInfo>.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        Type itemListType = new TypeToken<List<TicketInfo>>() {
                        }.getType();

                        List<TicketInfo> ticketInfoList = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), itemListType);
                        if (ticketInfoList != null) {
                            // The activity is passed as the SelectionListener, so every checkbox
                            // change in the list calls onTicketSelected.
                            CheckableAdapter adapter = new CheckableAdapter(CancelMyTicketActivity.this, ticketInfoList, CancelMyTicketActivity.this);
                            binding.recCancelTicket.setLayoutManager(new LinearLayoutManager(CancelMyTicketActivity.this, RecyclerView.VERTICAL, false));
                            binding.recCancelTicket.setAdapter(adapter);
                        }
                    } else {
                        Toast.makeText(CancelMyTicketActivity.this, response + "", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                Toast.makeText(CancelMyTicketActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Worked example: a ticket with amount 50.0 and fee 2.5 gives ticketTotal 52.5. Checking it
     * adds its id and makes the total 52.5, and unchecking it removes the id and brings the total
     * back to 0.0.
     */
    @Override
    public void onTicketSelected(TicketInfo ticket, boolean state) {

        double ticketTotal = ticket.getAmount() + ticket.getServiceFee();

        if (!state) {
            // Only the first matching id is removed. equals is used because the ids are boxed
            // Integers.
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.get(i).equals(ticket.getId())) {
                    selectedIds.remove(i);
                    break;
                }
            }
        } else {
            selectedIds.add(ticket.getId());
        }

        totalPrice = state ? totalPrice + ticketTotal : totalPrice - ticketTotal;

        // The number uses the default locale, so 52.5 shows as "52.50 TL" or, where the decimal
        // separator is a comma, "52,50 TL".
        binding.tvTotalPrices.setText(String.format("%.2f", totalPrice) + " TL");

        // The button, price area and bar opacity all follow whether at least one ticket is
        // selected.
        if (selectedIds.size() > 0) {
            binding.btnCancelTicket.setEnabled(true);
            binding.priceArea.setVisibility(View.VISIBLE);
            binding.bottomBar.setAlpha(1f);
        } else {
            binding.btnCancelTicket.setEnabled(false);
            binding.priceArea.setVisibility(View.GONE);
            binding.bottomBar.setAlpha(0.5f);
        }

        binding.tvCountText.setText(selectedIds.size() + "x Bilet");

    }

    /**
     * At the call site shown, acessToken receives the reservation number. The request carries the
     * current selectedIds.
     */
    private void cancelTickets(String acessToken) {
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiService service = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        service.cancelTicket(acessToken, selectedIds).enqueue(new ApiCallback<JsonObject>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    if (isFinishing()) return;
                    if (response.code() == 200) {

                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // org.json's getString turns a JSON boolean into its text, so the check
                        // passes for both true and "true".
                        if (jsonObject.getString("Success").equals("true")) {
                            // Dismissing and pressing OK both open MyTicketsActivity. CLEAR_TOP
                            // with SINGLE_TOP reuses an existing instance and removes the screens
                            // above it, including this one.
                            PopupDialogs.showInfoPopup(CancelMyTicketActivity.this, jsonObject.getString("Message"), new PopupDialogs.InfoListener() {
                                @Override
                                public void onDismiss() {
                                    Intent m = new Intent(CancelMyTicketActivity.this, MyTicketsActivity.class);
                                    m.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    m.putExtra("isCancel", true);
                                    startActivity(m);
                                }

                                @Override
                                public void onOk() {
                                    Intent intent = new Intent(CancelMyTicketActivity.this, MyTicketsActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("isCancel", true);
                                    startActivity(intent);
                                }
                            });
                        } else
                            Toast.makeText(CancelMyTicketActivity.this, "" + jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

                    } else {
                        // A non-200 status shows the response's string form.
                        Toast.makeText(CancelMyTicketActivity.this, "" + response, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                // Only the selection and the screen remain. No state is rolled back, because none
                // was changed before the request.
                Toast.makeText(CancelMyTicketActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
