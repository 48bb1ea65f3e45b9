/*
 * Tests the event detail screen opened from the first home card: its title, description, duration,
 * date, cast, directors and genres, the buy button that starts the cinema seance screen, the
 * trailer button that opens the player, and the share icon. text reads a TextView by id. next pops
 * the oldest start request from the application, so it is called right after the click that starts
 * something.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.CityPlate;
import com.zalranex.ui.activity.FragmanActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrgDetailActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    private static String text(OrgDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheFilmAndItsBuyButtonOpensTheSeances() {
        OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startApp(), 0);
        // The event title is shown in the view with id tvMaxRate.
        assertEquals("Sessiz Liman", text(detail, R.id.tvMaxRate));
        assertTrue(text(detail, R.id.tvDescription).startsWith("Bir liman kasabasında"));
        assertEquals("01:52:00", text(detail, R.id.tvDuration));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.visionDateArea).getVisibility());
        // Matches a day number, a month name, a four-digit year and a day name. The check holds on
        // any run date, and \p{L} lets Turkish letters through.
        assertTrue(text(detail, R.id.tvDateDet).matches("\\d+ \\p{L}+ \\d{4} \\p{L}+"));
        List<String> cast = TestBackend.texts(detail.findViewById(R.id.recCasts));
        assertTrue(cast.contains("Deniz Aydın") && cast.contains("Selin Arslan"));
        assertTrue(TestBackend.texts(detail.findViewById(R.id.recDirectors)).contains("Kerem Öztürk"));
        assertTrue(TestBackend.texts(detail.findViewById(R.id.recOrgType)).contains("Dram"));

        // The buy button starts the seance screen and passes on city 77 from the home screen's
        // selection.
        detail.findViewById(R.id.tvBuyTicket).performClick();
        Intent seances = next();
        assertEquals(CinemaSeanceActivity.class.getName(), seances.getComponent().getClassName());
        assertEquals(77, (int) ((CityPlate) seances.getParcelableExtra("selectedCity")).getCityId());
    }

    @Test
    public void playButtonShowsTheTrailerInThePlayer() {
        OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startApp(), 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivPlayFragman).getVisibility());
        detail.findViewById(R.id.ivPlayFragman).performClick();
        // follow waits until the started screen is the player. Its intent carries the video link,
        // and the web view is then checked for the embed address with the same video id.
        FragmanActivity player = (FragmanActivity) TestBackend.follow(detail, a -> a instanceof FragmanActivity);
        assertEquals("https://youtu.be/sessizliman", player.getIntent().getStringExtra("videoUrl"));
        WebView web = player.findViewById(R.id.fragman_web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("https://www.youtube.com/embed/sessizliman"));
    }

    @Test
    public void shareIconSendsTheShareText() {
        OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startApp(), 0);
        detail.findViewById(R.id.icShare).performClick();
        // The share intent is an ACTION_SEND whose text joins the title and the event's page link.
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Sessiz Liman vizyonda: https://tickets.example/film/sessiz-liman", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
