/*
 * Opens the corporate page from the menu. It first shows "Hakkımızda" with its text. The header
 * button opens a spinner dialog, and its second row switches to "Kullanım Koşulları" and that
 * page's text. Each wait is on a prefix of the header text, because the content arrives after the
 * page is shown.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CorporateActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @Test
    public void pagePickedFromTheListShowsItsText() {
        TestBackend.openMenu().get().binding.btnCorporate.performClick();
        CorporateActivity corporate = TestBackend.next(CorporateActivity.class).get();
        // The first page's text is matched by its opening words only.
        TestBackend.runUntil(() -> corporate.binding.tvHeaderName.getText().toString().startsWith("Sinema, tiyatro, konser"));
        assertEquals("Hakkımızda", corporate.binding.tvNoContent.getText().toString());
        corporate.binding.btnHeader.performClick();
        RecyclerView pages = ShadowDialog.getLatestDialog().findViewById(R.id.recSpinner);
        // Row 1 is clicked only once its view holder is bound.
        TestBackend.runUntil(() -> pages.findViewHolderForAdapterPosition(1) != null);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnType).performClick();
        TestBackend.runUntil(() -> corporate.binding.tvHeaderName.getText().toString().startsWith("Satın alınan biletler"));
        assertEquals("Kullanım Koşulları", corporate.binding.tvNoContent.getText().toString());
    }
}
