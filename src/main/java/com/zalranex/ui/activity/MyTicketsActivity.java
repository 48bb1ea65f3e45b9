/*
 * Loads the signed-in user's tickets and lists them. onCreate inflates the layout, wires the back
 * button and calls clearActivityReference at once. That method requests the tickets through the
 * authorized API client and, in the callback, parses the "Items" array of the JSON body into
 * ReservationDetails with Gson. It then builds a TicketAdapter and switches between the list and
 * an empty-state area. The progress HUD is shown before the request and dismissed on both
 * outcomes. The tickets and ticketAdapter fields are written only inside that callback.
 */
package com.zalranex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalranex.BaseActivity;
import com.zalranex.binding.MyTicketsActivityBinding;
import com.zalranex.model.ReservationDetails;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.adapter.TicketAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTicketsActivity extends BaseActivity<MyTicketsActivityBinding> {

    private TicketAdapter ticketAdapter;
    private List<ReservationDetails> tickets;


    /**
     * Sends getMyTickets with an empty parameter map. On success it replaces tickets, creates a
     * new adapter and sets a new layout manager, so each call rebuilds the whole list rather than
     * appending to it.
     */
    private void clearActivityReference() {
        // The isShowing checks here and in both callbacks pair show with dismiss, so a HUD already
        // on screen is not shown twice and one already gone is not dismissed again.
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getMyTickets(new HashMap<>()).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(MyTicketsActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    // The HUD is dismissed before this check so it never stays up on a closing
                    // screen, while no view is touched once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    // Only HTTP 200 is parsed; any other code shows the response's status message
                    // instead. A body without an "Items" array throws JSONException, which is sent
                    // to Crashlytics and leaves the screen unchanged.
                    if (response.code() == 200) {
                        JSONObject jso1 = new JSONObject(response.body().toString());
                        tickets = new Gson().fromJson(jso1.getJSONArray("Items").toString(), new TypeToken<List<ReservationDetails>>(){}.getType());
                        // A null result from Gson shows a fixed message and keeps the previous
                        // list state.
                        if(tickets != null) {


                            ticketAdapter = new TicketAdapter(MyTicketsActivity.this, tickets);
                            binding.recyclerMyTickets.setLayoutManager(new LinearLayoutManager(MyTicketsActivity.this, LinearLayoutManager.VERTICAL, false));
                            binding.recyclerMyTickets.setAdapter(ticketAdapter);
                            // An empty array, such as "Items": [], gives size 0, so the empty area
                            // is shown and the RecyclerView hidden; one or more tickets give the
                            // reverse.
                            if (tickets.size() < 1) {
                                binding.emptyArea.setVisibility(View.VISIBLE);
                                binding.recyclerMyTickets.setVisibility(View.GONE);
                            } else {
                                binding.emptyArea.setVisibility(View.GONE);
                                binding.recyclerMyTickets.setVisibility(View.VISIBLE);                            }
                        }
                        else {
                            Toast.makeText(MyTicketsActivity.this, "Böyle bir bilet id bulunamadı.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(MyTicketsActivity.this, response.message(), Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyTicketsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> {
            finish();
        });


        clearActivityReference();


    }


}
