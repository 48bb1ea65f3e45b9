/*
 * Adds per-ticket identity forms to the base checkout, kept in attendees and sized in onCreate
 * from bookingInfos after the superclass has set up the screen. Edited forms come back through
 * onActivityResult and replace the entry at their index. validateBuyer then requires every form to
 * be accepted, fills the buyer name fields from the first form and defers to the base check.
 * buyerParams appends the forms as JSON.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zalranex.adapter.AttendeeAdapter;
import com.zalranex.binding.ActivityPurchaseBinding;
import com.zalranex.binding.PurchaseIdBinding;
import com.zalranex.model.RegistrationForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tr.com.lanmevia.mobilesdk.FastPay;

/**
 * Checkout for seances that need the viewers' identity numbers: PurchaseActivity's screen, whose buyer is the
 * first viewer, with one identity form per ticket (idsRecyclerView), each verified by PurchaseIdFormActivity.
 */
public class PurchaseActivityID extends PurchaseActivity {

    /** One identity form per ticket: phoneNumber holds the birth year, password the T.C. number. */
    private final List<RegistrationForm> attendees = new ArrayList<>();
    private AttendeeAdapter attendeeAdapter;
    private PurchaseIdBinding idBinding;

    @Override
    ActivityPurchaseBinding inflate() {
        // Keeps the identity layout's own binding for the recycler view, then binds the base
        // binding to the same root so inherited fields point into this layout.
        idBinding = PurchaseIdBinding.inflate(getLayoutInflater());
        return ActivityPurchaseBinding.bind(idBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates one empty form per booking entry: three bookings give forms at indexes 0 to 2,
        // matching the indexes the form screen returns.
        for (int i = 0; i < bookingInfos.size(); i++) attendees.add(new RegistrationForm());
        attendeeAdapter = new AttendeeAdapter(this, this, attendees);
        idBinding.idsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        idBinding.idsRecyclerView.setAdapter(attendeeAdapter);
    }

    @Override
    FastPay.ChangeAccountCallback changeListener() {
        return new PurchaseIdResultListener(this);
    }

    @Override
    FastPay.UnlinkCallback unlinkListener() {
        return new PurchaseIdProgressListener(this);
    }

    void checkFastPayAccount() {
        checkFastpayAccount();
    }

    /** PurchaseIdFormActivity returns the edited form and its index (AttendeeAdapter's request 1231). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, another request code or missing data leaves the list untouched.
        if (requestCode == 1231 && resultCode == RESULT_OK && data != null) {
            RegistrationForm form = data.getParcelableExtra("commonUserList");
            int index = data.getIntExtra("index", -1);
            // A missing index defaults to -1 and is rejected, as is any index past the list's end.
            if (form != null && index >= 0 && index < attendees.size()) {
                attendees.set(index, form);
                attendeeAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Every viewer's form must have been verified; the first viewer is the buyer. */
    @Override
    boolean validateBuyer() {
        for (RegistrationForm attendee : attendees) {
            // A null acceptance flag counts as not accepted, so untouched forms block checkout.
            if (!Boolean.TRUE.equals(attendee.getTermsAccepted())) {
                Toast.makeText(this, "Lütfen tüm izleyicilerin bilgilerini giriniz", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Copied before the base validation so it checks the first viewer's names rather than
        // whatever the buyer fields held.
        binding.editName.setText(attendees.get(0).getFirstName());
        binding.editLastName.setText(attendees.get(0).getLastName());
        return super.validateBuyer();
    }

    @Override
    Map<String, String> buyerParams() {
        Map<String, String> params = super.buyerParams();
        // Serialized in list order, so the first entry is the buyer.
        params.put("attendees", new Gson().toJson(attendees));
        return params;
    }
}
