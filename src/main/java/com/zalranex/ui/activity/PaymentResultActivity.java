/*
 * Shows the outcome of a payment and the event it was for. onCreate reads the launching intent's
 * extras into the four fields, styles the screen green when the status is "True" and red
 * otherwise, then fills event name, location, image, products and date from state held by the
 * activity helper. The failure branch is the only place that makes cancelText visible, and the
 * primary button's click handler later reads that visibility to choose between closing this screen
 * and restarting the main activity on a cleared task. Back presses are swallowed, so the buttons
 * are the only way out.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.adapter.ImageAdapter;
import com.zalranex.binding.PaymentResultBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmSummary2;
import com.zalranex.util.AppState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.util.Date;

public class PaymentResultActivity extends BaseActivity<PaymentResultBinding> {

    /**
     * Copied from the intent extras in onCreate; each stays null when its extra is absent.
     */
    private String totalPrice;
    private String status;
    private String message;
    /**
     * Parcelable city from the "selectedCity" extra, used only to build the location line.
     */
    private CityPlate city;

    /**
     * The body is empty and does not call super, so the system back button neither finishes nor
     * navigates away from this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();

        // Without extras the four fields stay null, so no result styling, message or price is
        // applied, but the event block further down still runs.
        if (bundle != null) {
            city = bundle.getParcelable("selectedCity");
            status = bundle.getString("value");
            totalPrice = bundle.getString("totalPrice");
            message = bundle.getString("message");
            // On a result other than success, an empty or missing message gets a default text
            // before it is logged or shown.
            if ((message == null || message.equals("")) && !"True".equals(status))
                message = "Ödeme Alınamadı!";

            // Records the event and payment details as a Crashlytics custom key so they are
            // attached to later crash reports from this session.
            FilmSummary2 filmSummary2 = getActivityHelper().getCommonOrganization();
            if (filmSummary2 != null)
                FirebaseCrashlytics.getInstance().setCustomKey("PaymentResultActivity -OrganizationModel", " id=" + filmSummary2.getId() + " filmName=" + filmSummary2.getName() + " filmId=" + filmSummary2.getId() + " totalPrice= " + totalPrice + " message="+ message);

            // The comparison is case-sensitive: only the exact string "True" counts as success,
            // any other non-null value takes the failure branch, and null leaves the layout's
            // default look.
            if (status != null) {
                if (status.equals("True")) {
                    binding.paymentMessageText.setText("Ödeme İşlemi Başarılı");
                    binding.paymentMessageText.setTextColor(getResources().getColor(R.color.green));
                    binding.paymentMessage2Text.setTextColor(getResources().getColor(R.color.green));
                    binding.cancelText.setVisibility(View.GONE);

                    binding.againAndOkayText.setBackgroundColor(getResources().getColor(R.color.green));
                    binding.againAndOkayText.setText(R.string.tamam);

                    binding.paymentIcon.setImageResource(R.drawable.payment_ok);
                } else {
                    // Making cancelText visible here is what later tells the primary button's
                    // handler that this is a failed payment.
                    binding.cancelText.setVisibility(View.VISIBLE);
                    binding.againAndOkayText.setBackgroundColor(getResources().getColor(R.color.green));
                    binding.againAndOkayText.setText("Tekrar Dene");
                    binding.paymentMessageText.setText(message);
                    binding.paymentMessageText.setTextColor(getResources().getColor(R.color.red));
                    binding.paymentMessage2Text.setTextColor(getResources().getColor(R.color.red));
                    binding.paymentIcon.setImageResource(R.drawable.payment_error);
                }
            }

            // The second message line is filled in both branches; on success it keeps the layout
            // text unless the intent supplied a message.
            if (message != null) {
                binding.paymentMessage2Text.setText(message);
            }

            if (totalPrice != null) {
                binding.totalFeeText.setText(totalPrice);
            }
        }

        // Everything in this block reads state from the activity helper rather than from the
        // intent.
        if (getActivityHelper().getCommonOrganization() != null) {

            binding.eventNameText.setText(getActivityHelper().getCommonOrganization().getName());

            // In cinema mode 1 the location shows the selected branch name; in any other mode it
            // shows the selected salon name.
            if (AppState.cinemaMode == 1)
                binding.locationText.setText(city.getCityName() + " / " + getActivityHelper().getSelectedBranch().getBranchName());
            else
                binding.locationText.setText(city.getCityName() + " / " + getActivityHelper().getSelectedSalon().getSaloonName());

            Glide.with(this)
                    .load(getActivityHelper().getCommonOrganization().getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(binding.organizationImage);

            // getOpenTicket is a Boolean that may be null. It is checked for null first so
            // unboxing cannot throw.
            if (getActivityHelper().getSeanceList().getOpenTicket() != null && getActivityHelper().getSeanceList().getOpenTicket()) {
                // For an open ticket the date area is hidden and erkenDonemText is shown instead;
                // the date fields below are still filled but not visible.
                binding.dateArea.setVisibility(View.GONE);
                binding.erkenDonemText.setVisibility(View.VISIBLE);
            }

            String showDate = getActivityHelper().getSeanceList().getSeanceDate();

            // The product strip is built only when both the organization detail and its product
            // list exist; otherwise the RecyclerView gets no adapter.
            if (getActivityHelper().getOrgDetail() != null && getActivityHelper().getOrgDetail().getProductItems() != null) {

                ImageAdapter imageAdapter = new ImageAdapter(PaymentResultActivity.this, getActivityHelper().getOrgDetail().getProductItems());
                binding.smartMakers.setLayoutManager(new LinearLayoutManager(PaymentResultActivity.this, RecyclerView.HORIZONTAL, false));
                binding.smartMakers.setAdapter(imageAdapter);

            }
            // One parse with the base class's inputFormat feeds four separate views: day number,
            // month name, weekday name and time. On a ParseException the exception is recorded and
            // those views keep their layout text.
            try {
                Date date = inputFormat.parse(showDate);
                binding.dayNumberText.setText(dayOfMonthFormat.format(date));
                binding.monthNameText.setText(monthFormat.format(date));
                binding.dayNameText.setText(weekdayFormat.format(date));
                binding.hourText.setText(timeFormat.format(date));

            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        binding.againAndOkayText.setOnClickListener(v -> {
            // A visible cancel button means the payment failed, so this button just finishes and
            // returns to the previous screen to retry. On success it restarts the main activity
            // instead.
            if (binding.cancelText.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                try {
                    // The main activity is looked up by class name at run time. NEW_TASK together
                    // with CLEAR_TASK removes every activity in the task, so main becomes the only
                    // one. If the class cannot be found, the exception is printed and this screen
                    // stays open.
                    Intent i = new Intent(this, Class.forName("com.zalranex.biletinial.ui.activity.MainActivity"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        binding.cancelText.setOnClickListener(v -> {
            try {
                Intent i = new Intent(this, Class.forName("com.zalranex.biletinial.ui.activity.MainActivity"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache, which includes the organization image loaded by
        // this screen.
        Glide.get(this).clearMemory();
    }
}
