/*
 * Checks the ticket screen opened from My tickets for a signed-in account: its QR code decoded
 * with ZXing, the booking fields, seats, fees, countdown and web page, and when cancelling is
 * allowed. The last test passes the starting intent through a Parcel first, so the ticket is read
 * back the way the system would deliver it.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.ReservationDetails;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketDetailActivityTest {
    /**
     * Base address of the backend, needed to build the ticket page's expected URL.
     */
    private String baseUrl;

    @Before
    public void setUp() {
        baseUrl = TestBackend.start().baseUrl();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** Taps the ticket's row in My tickets and opens the ticket screen it starts. */
    static TicketDetailActivity open(MyTicketsActivity tickets, int position) {
        MyTicketsActivityTest.row(tickets, position).findViewById(R.id.btnMyTicket).performClick();
        return TestBackend.next(TicketDetailActivity.class).get();
    }

    private static String qrContent(TicketDetailActivity detail) throws Exception {
        // The QR code is read back from the image view's bitmap, so the drawable must be a
        // BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) detail.binding.ivQrCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the bitmap into one ARGB int per pixel, row by row with the stride equal to the
        // width, which is the layout RGBLuminanceSource takes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before the reader looks for the
        // code. decode throws when no QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void ticketShowsItsQrSeatsFeesCountdownAndWebPage() throws Exception {
        TicketDetailActivity detail = open(MyTicketsActivityTest.openMyTickets("hesap@tickets.test", "Hesap.2024"), 1);
        // The QR code holds the PNR, which the screen also shows as text.
        assertEquals("BLT4Y7K2", qrContent(detail));
        assertEquals("BLT4Y7K2", detail.binding.pnrNumber.getText().toString());
        assertEquals("Sessiz Liman", detail.binding.filmName.getText().toString());
        assertEquals("Elif Şahin", detail.binding.personName.getText().toString());
        // The 240 ticket fee plus the 24 service fee give the 264 total.
        assertEquals("240.0 TL", detail.binding.tvTicketFee.getText().toString());
        assertEquals("24.0 TL", detail.binding.tvServiceFee.getText().toString());
        assertEquals("264.0 TL", detail.binding.tvTotalFee.getText().toString());
        // One seat view is added per seat of the ticket, and the second of the two is E6.
        assertEquals(2, detail.binding.seatLayout.getChildCount());
        assertEquals("E6", ((TextView) detail.binding.seatLayout.getChildAt(1).findViewById(R.id.seatName)).getText().toString());
        // The countdown depends on the current time, so only its shape is checked: hours and
        // minutes, with an optional leading "1 gün, ".
        assertTrue(detail.binding.tvRemaining.getText().toString().matches("(1 gün, )?\\d+ saat, \\d+ dakika"));
        assertTrue(detail.binding.btnCancelTicket.isEnabled());
        String page = shadowOf(detail.binding.ticketDetailWebView).getLastLoadedUrl();
        assertEquals(baseUrl + "biletkontrol/BLT4Y7K2", page);
        // The loaded page is fetched from the backend to check that it reports the ticket as
        // valid.
        assertTrue(TestBackend.browse(page, null).contains("Geçerli bilet"));
    }

    @Test
    public void cancelOnlyForAFutureSeanceThatAllowsIt() {
        MyTicketsActivity tickets = MyTicketsActivityTest.openMyTickets("hesap@tickets.test", "Hesap.2024");
        // The seance of the row-2 ticket is over: cancelling is off, and the time-over note
        // replaces the countdown.
        TicketDetailActivity past = open(tickets, 2);
        assertFalse(past.binding.btnCancelTicket.isEnabled());
        assertEquals(View.VISIBLE, past.binding.tvTimeOver.getVisibility());
        assertEquals(View.GONE, past.binding.tvRemaining.getVisibility());
        // The row-0 ticket may not be cancelled, so its button is off and its date line shows that
        // string resource.
        TicketDetailActivity notCancellable = open(tickets, 0);
        assertFalse(notCancellable.binding.btnCancelTicket.isEnabled());
        assertEquals(notCancellable.getString(R.string.erken_d_nem_bilet), notCancellable.binding.seanceDate.getText().toString());
    }

    @Test
    public void aTicketThatMayNotBeCancelledStaysSoThroughTheParcel() {
        MyTicketsActivity tickets = MyTicketsActivityTest.openMyTickets("hesap@tickets.test", "Hesap.2024");
        MyTicketsActivityTest.row(tickets, 0).findViewById(R.id.btnMyTicket).performClick();
        // Takes the intent the tapped row started from Robolectric's queue instead of opening the
        // screen with it directly.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // as the host hands it over: the extras written to a parcel and read back
        Parcel parcel = Parcel.obtain();
        // Writing the intent out and reading it back forces its extras through marshalling, as
        // when the system delivers them; the no-cancel flag must survive this.
        started.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first byte written.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, the unparcelled extras could not load ReservationDetails
        // when the screen reads them.
        delivered.setExtrasClassLoader(ReservationDetails.class.getClassLoader());
        TicketDetailActivity detail = TestBackend.open(TicketDetailActivity.class, delivered);
        assertEquals("BLT6R2D5", detail.binding.pnrNumber.getText().toString());
        assertFalse(detail.binding.btnCancelTicket.isEnabled());
    }
}
