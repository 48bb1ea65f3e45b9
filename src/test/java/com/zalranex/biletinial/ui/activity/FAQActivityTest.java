/*
 * Drives the FAQ screen from the menu and checks two things: the list holds one row per FAQ entry
 * in the backend state, and tapping a question's title reveals its answer, which starts hidden.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalranex.TestBackend;
import com.zalranex.binding.RowFaqBinding;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @Test
    public void questionOpensItsAnswer() {
        TestBackend.openMenu().get().binding.btnFAQ.performClick();
        FAQActivity faq = TestBackend.next(FAQActivity.class).get();
        // Row 1 is read by adapter position, so the test waits until the RecyclerView has laid out
        // a view holder for it; before layout the lookup returns null.
        TestBackend.runUntil(() -> faq.binding.recFaq.findViewHolderForAdapterPosition(1) != null);
        assertEquals(state.faqs.size(), faq.binding.recFaq.getAdapter().getItemCount());
        RowFaqBinding row = RowFaqBinding.bind(faq.binding.recFaq.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(View.GONE, row.tvDescription.getVisibility());
        row.tvTitle.performClick();
        // The title as shown carries a leading dash before the question text.
        assertEquals("- Biletimi girişte nasıl gösteririm?", row.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, row.tvDescription.getVisibility());
        assertEquals(state.faqs.get(1).description, row.tvDescription.getText().toString());
    }
}
