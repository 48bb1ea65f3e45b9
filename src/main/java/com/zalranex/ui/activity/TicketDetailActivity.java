/*
 * Shows one reservation passed in the intent as the "ticketModel" parcelable. It fills in the film
 * and cinema details, fees and seats, draws a QR code of the reservation number and loads a ticket
 * check page in a WebView. onCreate raises window brightness to full for scanning, and onDestroy
 * puts back the value saved first, so the two must stay paired. The seance date decides the lower
 * section. A future seance shows a countdown and may enable cancelling, which opens
 * CancelMyTicketActivity with the same model. A past seance shows the time-over state with
 * cancelling disabled.
 */
package com.zalranex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityTicketDetailBinding;
import com.zalranex.model.ReservationDetails;
import com.zalranex.util.ReviewHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TicketDetailActivity extends BaseActivity<ActivityTicketDetailBinding> {

    private ReservationDetails ticketModel;

    /**
     * WebView client that shows the progress HUD while a page loads and hides it when loading finishes.
     */
    final WebViewClient webViewListener = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The HUD is dismissed only if it exists and is showing, so a finish without a
            // matching start does nothing.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressHud.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView; returning true tells WebView the
            // app handled the URL, so no external browser is opened.
            view.loadUrl(url);
            if (url.contains("tickets.example/biletkontrol/"))
                view.loadUrl(url);

            return true;
        }
    };
    /**
     * Millisecond units used to split the time left before the seance into days, hours and
     * minutes; each is built from the previous one, so one day is 86,400,000 ms.
     */
    long oneSecondMillis = 1000;
    long oneMinuteMillis = oneSecondMillis * 60;
    long oneHourMillis = oneMinuteMillis * 60;
    long oneDayMillis = oneHourMillis * 24;
    /**
     * Replaced in onCreate by the window's current brightness before the brightness is forced to
     * full, and written back in onDestroy.
     */
    float originalBrightness = 0.39215687f;

    /**
     * Encodes str as a 400x400 QR code at error correction level H, the highest, so the code still
     * reads with part of it covered. It copies the bit matrix into an ARGB_8888 bitmap, black for
     * set modules and white otherwise. It throws WriterException when encoding fails, which
     * onCreate catches.
     */
    public static Bitmap createQrBitmap(String str) throws WriterException {
        Map hintMap = new Hashtable();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, 400, 400);

        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int i = 0; i < height; i++) {
            // Pixels are stored row by row, so module (j, i) lands at index i * width + j; in a
            // 400-wide matrix, row 2 column 5 is pixel 805.
            int offset = i * width;
            for (int j = 0; j < width; j++) {
                pixels[offset + j] = matrix.get(j, i) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return bitmap;

    }

    /**
     * Adds one custom_seats row per seat to seatLayout, in list order. Inflating with attachToRoot
     * false takes layout parameters from seatLayout without attaching, so each view is added
     * exactly once, by addView.
     */
    private void addSeatViews(List<String> seats) {
        for (int i = 0; i < seats.size(); i++) {
            View seatView = LayoutInflater.from(this)
                    .inflate(R.layout.custom_seats, binding.seatLayout, false);
            TextView seatNumber = seatView.findViewById(R.id.seatName);
            seatNumber.setText(seats.get(i));
            binding.seatLayout.addView(seatView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The current brightness is saved before being forced to 1.0 so the QR code scans well;
        // onDestroy restores the saved value.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        originalBrightness = lp.screenBrightness;
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);

        binding = ActivityTicketDetailBinding.inflate(getLayoutInflater()); //inflate binding
        setContentView(binding.getRoot()); //set layout
        Bundle arguments = getIntent().getExtras();
        binding.ticketDetailWebView.setWebViewClient(webViewListener);
        binding.back.setOnClickListener(v -> {
            finish();
        });
        if (arguments != null) {
            ticketModel = arguments.getParcelable("ticketModel");
            // Records the film name and id in Crashlytics so that later crash reports from this
            // screen identify the ticket.
            FirebaseCrashlytics.getInstance().setCustomKey("TicketDetailActivity-TicketModel ", " binding.filmName=" + ticketModel.getFilmName() + " filmId=" + ticketModel.getFilmId());

            binding.ticketDetailWebView.getSettings().setJavaScriptEnabled(true);
            // The page address is the api.baseUrl system property, or the default host when it is
            // unset, followed by biletkontrol/ and the reservation number, so the base must end
            // with a slash.
            binding.ticketDetailWebView.loadUrl(System.getProperty("api.baseUrl", "https://tickets.example/") + "biletkontrol/" + ticketModel.getReservationNumber());
            try {
                // A QR failure is only logged and reported, and the rest of the screen still
                // fills.
                Bitmap bitmap = createQrBitmap(ticketModel.getReservationNumber());
                binding.ivQrCode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            ReviewHelper.consume( "here cancel enabled");
            Date now;
            try {
                // If the seance date fails to parse, the date, countdown and cancel button keep
                // their layout state. The details below this block are still filled, because the
                // catch covers only this part.
                Date sDate = isoDateTimeFormat.parse(ticketModel.getSeanceDate());
                now = new Date();
                binding.seanceDate.setText(dateTimeFormat.format(sDate));
                // isOpenTicket may be null, so it is checked before unboxing. An open ticket shows
                // a fixed label instead of the date and hides bottomBg, though the branch below
                // still sets its colour.
                if(ticketModel.isOpenTicket() != null && ticketModel.isOpenTicket() ){
                    binding.seanceDate.setText(getString(R.string.erken_d_nem_bilet));
                    binding.bottomBg.setVisibility(View.GONE);
                }
                // A future seance enables cancelling only if getActiveSalesTicketCancel allows it;
                // a seance at or before now always disables it.
                if (sDate.getTime() > now.getTime()) {
                    binding.btnCancelTicket.setTextColor(getResources().getColor(R.color.red));
                    binding.btnCancelTicket.setEnabled(ticketModel.getActiveSalesTicketCancel());
                    binding.bottomBg.setBackgroundColor(getResources().getColor(R.color.green));
                    binding.tvTimeOver.setVisibility(View.GONE);
                    binding.tvRemainTime.setVisibility(View.VISIBLE);
                    binding.tvRemaining.setVisibility(View.VISIBLE);
                    // Integer division drops the seconds: 90,061,000 ms gives 1 day, then
                    // 3,661,000 / 3,600,000 = 1 hour and 61,000 / 60,000 = 1 minute, shown as "1
                    // gün, 1 saat, 1 dakika".
                    long diffInMs = (sDate.getTime() - now.getTime());
                    long diffInDays = diffInMs / oneDayMillis;
                    long diffInHours = (diffInMs % oneDayMillis) / oneHourMillis;
                    long diffInMinutes = ((diffInMs % oneDayMillis) % oneHourMillis) / (oneMinuteMillis);
                    // Leading zero units are left out: 2,700,000 ms shows "45 dakika" and
                    // 5,400,000 ms shows "1 saat, 30 dakika".
                    if (diffInDays == 0) {
                        if (diffInHours == 0) {

                            binding.tvRemaining.setText(diffInMinutes + " dakika");
                        } else {
                            binding.tvRemaining.setText(diffInHours + " saat, " + diffInMinutes + " dakika");

                        }
                    } else {
                        binding.tvRemaining.setText(diffInDays + " gün, " + diffInHours + " saat, " + diffInMinutes + " dakika");

                    }


                } else {
                    binding.btnCancelTicket.setTextColor(getResources().getColor(R.color.gray));
                    binding.btnCancelTicket.setEnabled(false);
                    binding.bottomBg.setBackgroundColor(getResources().getColor(R.color.red));
                    binding.tvTimeOver.setVisibility(View.VISIBLE);
                    binding.tvRemaining.setVisibility(View.GONE);
                    binding.tvRemainTime.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            binding.filmName.setText(ticketModel.getFilmName());
            binding.cinemaName.setText(ticketModel.getCinemaBranchName());
            binding.pnrNumber.setText(ticketModel.getReservationNumber());
            binding.salonNumber.setText(ticketModel.getSaloonName());
            binding.personName.setText(ticketModel.getFirstName() + " " + ticketModel.getLastName());
            binding.tvTicketFee.setText(ticketModel.getAmount() + " TL");
            binding.tvServiceFee.setText(ticketModel.getServiceFee() + " TL");
            // Fee and service fee are summed as BigDecimal and printed with toPlainString, which
            // avoids binary rounding and exponent notation in the total; for example, 0.1 and 0.2
            // give 0.3.
            BigDecimal totalPrice = BigDecimal.valueOf(ticketModel.getAmount()).add(BigDecimal.valueOf(ticketModel.getServiceFee()));
            binding.tvTotalFee.setText(totalPrice.toPlainString() + " TL");
            // Seats arrive as one string split on semicolons with optional surrounding spaces, so
            // "A1 ; A2;A3" becomes A1, A2 and A3.
            List<String> seatS = Arrays.asList(ticketModel.getSeats().split("\\s*;\\s*"));
            binding.back.setOnClickListener(v -> {
                finish();
            });

            binding.btnCancelTicket.setOnClickListener(v -> {
                // SINGLE_TOP reuses CancelMyTicketActivity if it is already on top instead of
                // stacking a second copy; the same ticket model is passed along.
                Intent cancelTicket = new Intent(this, CancelMyTicketActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                cancelTicket.putExtra("ticketModel", ticketModel);
                startActivity(cancelTicket);
            });

            addSeatViews(seatS);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes back the brightness saved in onCreate, so full brightness does not outlive this
        // screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = originalBrightness;
        getWindow().setAttributes(lp);
    }
}
