/*
 * Opens the cast page from the first organization's detail page by clicking the cast button in row
 * 0 of a given list. The page is taken once its name field holds text. One test covers an actor
 * from the cast list, checking name, biography and films. The other covers the directors list,
 * whose entry carries a type label.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastInfoActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /**
     * list is the id of a RecyclerView on the detail page. Row 0 of it is the person opened, so
     * the same helper serves both the cast and the directors list.
     */
    private static CastInfoActivity open(int list) {
        OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startApp(), 0);
        TestBackend.item(detail.findViewById(list), 0).findViewById(R.id.btnCast).performClick();
        // The condition waits for a non-empty name, so no assertion reads the page before its data
        // has arrived.
        return (CastInfoActivity) TestBackend.follow(detail,
                a -> a instanceof CastInfoActivity && ((TextView) a.findViewById(R.id.tvCastName)).length() > 0);
    }

    private static String text(CastInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void castMemberShowsNameBiographyAndFilms() {
        CastInfoActivity page = open(R.id.recCasts);
        assertEquals("Deniz Aydın", text(page, R.id.tvCastName));
        // An actor gets an empty type label, while a director gets "Yönetmen".
        assertEquals("", text(page, R.id.tvCastType));
        assertTrue(text(page, R.id.tvCastBiography).startsWith("Tiyatro sahnesinden sinemaya"));
        RecyclerView films = page.findViewById(R.id.recCastFilmList);
        assertEquals(2, films.getAdapter().getItemCount());
        // Row 1 is the second of the two films listed for this person.
        assertTrue(TestBackend.texts(TestBackend.item(films, 1)).contains("Yıldız Avcıları"));
    }

    @Test
    public void directorIsLabelledAsDirector() {
        CastInfoActivity page = open(R.id.recDirectors);
        assertEquals("Kerem Öztürk", text(page, R.id.tvCastName));
        assertEquals("Yönetmen", text(page, R.id.tvCastType));
    }
}
