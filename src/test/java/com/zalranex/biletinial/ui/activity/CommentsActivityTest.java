/*
 * Tests the comments screen opened from a detail page. It covers the list with masked names, the
 * empty state, posting as a signed-in member, the login prompt for a signed-out user, and the
 * input checks. comments waits until either the empty area is visible or the list has an adapter,
 * so it works for films with and without comments. commentSheet returns whatever dialog the add
 * button shows: the comment sheet when signed in, a login prompt otherwise. The posting test adds
 * a member to BackendState and removes that member's comments afterwards.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    /**
     * Fixture data, through which tests add users and read and clean up comments.
     */
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** From the detail page of the carousel's card, its comments once loaded. */
    private static CommentsActivity comments(OrgDetailActivity detail) {
        // The comments screen is opened from the tvPlayers view of the detail page.
        detail.findViewById(R.id.tvPlayers).performClick();
        return (CommentsActivity) TestBackend.follow(detail, a -> a instanceof CommentsActivity
                && (a.findViewById(R.id.noCommentArea).getVisibility() == View.VISIBLE
                || ((RecyclerView) a.findViewById(R.id.recComments)).getAdapter() != null));
    }

    private static Dialog commentSheet(CommentsActivity comments) {
        comments.findViewById(R.id.btnAddComment).performClick();
        // The latest dialog is returned as is, so callers check which kind it is.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void commentsAreListedNewestFirstWithMaskedNames() {
        CommentsActivity comments = comments(TestBackend.openDetail(TestBackend.startApp(), 0));
        RecyclerView list = comments.findViewById(R.id.recComments);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = TestBackend.item(list, 0);
        // The expected name keeps each word's initial and replaces every other letter with an
        // asterisk.
        assertEquals("Z***** K***", ((TextView) newest.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Yılın en iyi filmlerinden.", ((TextView) newest.findViewById(R.id.tvComment)).getText().toString());
        assertEquals(5f, ((RatingBar) newest.findViewById(R.id.itemRate)).getRating(), 0f);
    }

    @Test
    public void filmWithoutCommentsShowsTheEmptyArea() {
        // The film of card 1 has no comments in the fixture.
        CommentsActivity comments = comments(TestBackend.openDetail(TestBackend.startApp(), 1));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.noCommentArea).getVisibility());
    }

    @Test
    public void memberWritesACommentThatTheServerKeepsAndTheListShows() {
        BackendState.User member = state.addUser("yorumcu@tickets.local", "Yorum.2024", "Can", "Ekinci", true, true);
        try {
            // The credentials are remembered before startApp, so the session starts as this
            // member.
            TestBackend.remember(member.email, member.password);
            OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startApp(), 0);
            CommentsActivity comments = comments(detail);
            Dialog sheet = commentSheet(comments);
            ((RatingBar) sheet.findViewById(R.id.commentRating)).setRating(4);
            ((EditText) sheet.findViewById(R.id.editComment)).setText("Finali çok güçlü.");
            sheet.findViewById(R.id.btnOk).performClick();
            // The success message comes as an alert dialog, which the test waits for before
            // reading it.
            TestBackend.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Yorumunuz kaydedildi.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The comment is looked up in backend state by the member's id. get() fails the test
            // if none was kept.
            BackendState.Comment kept = state.comments.stream().filter(c -> c.userId == member.id).findFirst().get();
            assertEquals(501, kept.eventId);
            // The stored rating must match the 4 stars set on the sheet.
            assertEquals(4.0, kept.rate, 0);

            // Opening the screen again from the same detail page loads the list anew, with the new
            // comment first.
            CommentsActivity reloaded = comments(detail);
            View newest = TestBackend.item(reloaded.findViewById(R.id.recComments), 0);
            assertEquals("Finali çok güçlü.", ((TextView) newest.findViewById(R.id.tvComment)).getText().toString());
        } finally {
            // Cleanup runs in finally, so later tests see the fixture comments unchanged even if
            // an assertion failed. It holds state's monitor while editing the shared list.
            synchronized (state) {
                state.comments.removeIf(c -> c.userId == member.id);
            }
        }
    }

    @Test
    public void loggedOutUserIsAskedToSignInFirstThenGetsTheSheet() {
        CommentsActivity comments = comments(TestBackend.openDetail(TestBackend.startApp(), 0));
        Dialog prompt = commentSheet(comments);
        assertEquals("Yorum ekleyebilmek için önce giriş yapmalısınız. Giriş yapmak ister misiniz?",
                ((TextView) prompt.findViewById(R.id.tvTitle)).getText().toString());
        prompt.findViewById(R.id.btnOk).performClick();
        // The login screen is started for a result with request code 1 and the "comment" extra set
        // to true.
        ShadowActivity.IntentForResult login = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("comment", false));
        assertEquals(1, login.requestCode);
        // signed in there, the user comes back to the comment sheet
        shadowOf(comments).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.commentRating) != null);
    }

    @Test
    public void commentNeedsARatingAndAText() {
        TestBackend.remember("uye@tickets.local", "Uye.2024");
        CommentsActivity comments = comments(TestBackend.openDetail(TestBackend.startApp(), 0));
        Dialog sheet = commentSheet(comments);
        // With no rating, the rating check fires first. With a rating but no text, the text check
        // fires. The sheet stays open through both.
        sheet.findViewById(R.id.btnOk).performClick();
        assertEquals("En az 1 puan verebilirsiniz!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) sheet.findViewById(R.id.commentRating)).setRating(3);
        sheet.findViewById(R.id.btnOk).performClick();
        // The toast is compared after trimming, so surrounding whitespace does not matter.
        assertEquals("Yorum alanını boş geçemezsiniz!", ShadowToast.getTextOfLatestToast().trim());
        assertTrue(sheet.isShowing());
    }
}
