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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.v.a;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import l.d_2;
import l.r;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user tick tickets of one reservation, shows their running total, and cancels the
 * selected ids in one request.
 */
public class CancelMyTicketActivity extends BaseActivity<ActivityCancelMyTicketBinding> implements SelectionListener {

    ReservationDetails ticket;

    private double totalPrice = 0;
    private List<Integer> selectedIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelMyTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without a "ticketModel" parcelable the screen stays empty and no tickets are loaded.
            ticket = extras.getParcelable("ticketModel");
            if (ticket != null) {
                String ordersStr = ticket.getReservationNumber();
                loadTickets(ordersStr);
                binding.eventNameText.setText(ticket.getFilmName());
                binding.locationText.setText(ticket.getCinemaBranchName());

                Glide.with(this).load(ticket.getImageUrlCdn()).apply(new com.bumptech.glide.q.f_2().a(R.drawable.progress_anim)).into(binding.organizationImage);
                Glide.with(this).load(ticket.getImageUrlCdn()).apply(new com.bumptech.glide.q.f_2().a(R.drawable.progress_anim)).into(binding.coverImage);

                String dateStr = ticket.getSeanceDate();

                Date date = null;
                try {
                    // If parsing fails, the error is recorded and the date fields keep their
                    // layout values. The rest of the screen is still filled.
                    date = isoDateTimeFormat.parse(dateStr);

                    binding.dayNumberText.setText(dayFormat.format(date));
                    binding.monthNameText.setText(monthFormat.format(date));
                    binding.dayNameText.setText(weekdayFormat.format(date));
                    binding.hourText.setText(timeFormat.format(date));


                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }
        }

        binding.backButton.setOnClickListener(view -> finish());

        binding.cancelTicketButton.setOnClickListener(v -> {
            // The confirmation opens only when at least one ticket is selected.
            if (selectedIds.size() > 0) {
                PopupDialogs.showYesNoPopup(this, getString(R.string.secilen_bilet_iptal_etmek),
                        this::cancelTickets);
            }
        });

    }

    private void loadTickets(String orderId) {
        if (progressHud != null && !progressHud.b()) {
            progressHud.c();
        }
        ApiService service = ApiClient.getAuthorizedClient(this).a(ApiService.class);

        service.getTicketDetails(orderId).a(new ApiCallback<JsonObject>(this, new d_2<JsonObject>() {
            @Override
            public void a(l.b_2<JsonObject> call, r<JsonObject> response) {
                if (progressHud != null && progressHud.b())
                    progressHud.a();

                try {
                    if (isFinishing()) return;

                    // Only a response.b() of 200 builds the list. Any other value shows the
                    // response's string form in a toast.
                    if (response.b() == 200) {

                        JSONObject jsonObject = new JSONObject(response.a().toString());

                        Type itemListType = new a<List<TicketInfo>>() {
                        }.b();

                        // "Items" must be a JSON array. If it is missing, the JSONException is
                        // recorded and no list appears.
                        List<TicketInfo> ticketInfoList = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), itemListType);
                        if (ticketInfoList != null) {
                            // This activity is passed as the SelectionListener, so ticking a row
                            // calls onTicketSelected.
                            CheckableAdapter adapter = new CheckableAdapter(CancelMyTicketActivity.this, ticketInfoList, CancelMyTicketActivity.this);
                            binding.cancelTicketRecycler.setLayoutManager(new LinearLayoutManager(CancelMyTicketActivity.this, RecyclerView.VERTICAL, false));
                            binding.cancelTicketRecycler.setAdapter(adapter);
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
            public void a(l.b_2<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.b())
                    progressHud.a();

                Toast.makeText(CancelMyTicketActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Keeps selectedIds and totalPrice in step with each row's checked state. A row counts as
     * amount plus service fee: 50 + 5 adds 55 when ticked and subtracts 55 when unticked.
     */
    @Override
    public void onTicketSelected(TicketInfo ticket, boolean state) {

        double ticketTotal = ticket.getAmount() + ticket.getServiceFee();

        if (!state) {
            for (int i = 0; i < selectedIds.size(); i++) {
                // This uses equals, not ==, because boxed Integers outside -128..127 are separate
                // objects. Only the first matching id is removed.
                if (selectedIds.get(i).equals(ticket.getId())) {
                    selectedIds.remove(i);
                    break;
                }
            }
        } else {
            // Selecting the same ticket twice without unselecting it adds its id a second time.
            selectedIds.add(ticket.getId());
        }

        totalPrice = state ? totalPrice + ticketTotal : totalPrice - ticketTotal;

        // String.format without a locale uses the device locale, so the separator may be a comma,
        // as in "55,00 TL".
        binding.totalPricesText.setText(String.format("%.2f", totalPrice) + " TL");

        // The button, price area and bar opacity follow the selection count, not the total.
        if (selectedIds.size() > 0) {
            binding.cancelTicketButton.setEnabled(true);
            binding.priceArea.setVisibility(View.VISIBLE);
            binding.bottomBar.setAlpha(1f);
        } else {
            binding.cancelTicketButton.setEnabled(false);
            binding.priceArea.setVisibility(View.GONE);
            binding.bottomBar.setAlpha(0.5f);
        }

        binding.countText.setText(selectedIds.size() + "x Bilet");

    }

    private void cancelTickets(String acessToken) {
        if (progressHud != null && !progressHud.b()) {
            progressHud.c();
        }
        ApiService service = ApiClient.getAuthorizedClient(this).a(ApiService.class);

        service.cancelTicket(acessToken, selectedIds).a(new ApiCallback<JsonObject>(this, new d_2<JsonObject>() {
            @Override
            public void a(l.b_2<JsonObject> call, r<JsonObject> response) {
                if (progressHud != null && progressHud.b())
                    progressHud.a();

                try {
                    if (isFinishing()) return;
                    if (response.b() == 200) {

                        JSONObject jsonObject = new JSONObject(response.a().toString());

                        // getString returns a boolean true as "true", so Success passes whether it
                        // is a boolean or a string.
                        if (jsonObject.getString("Success").equals("true")) {
                            PopupDialogs.showInfoPopup(CancelMyTicketActivity.this, jsonObject.getString("Message"), new PopupDialogs.InfoListener() {
                                // Dismissing and confirming the dialog both lead to the same
                                // screen.
                                @Override
                                public void onDismiss() {
                                    Intent m = new Intent(CancelMyTicketActivity.this, MyTicketsActivity.class);
                                    // With CLEAR_TOP and SINGLE_TOP, an existing MyTicketsActivity
                                    // in the task is reused and screens above it, including this
                                    // one, are closed. isCancel is set to true for it.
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
                        Toast.makeText(CancelMyTicketActivity.this, "" + response, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void a(l.b_2<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.b())
                    progressHud.a();

                Toast.makeText(CancelMyTicketActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
