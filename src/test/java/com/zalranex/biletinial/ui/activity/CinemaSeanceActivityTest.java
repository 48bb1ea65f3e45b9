/*
 * Drives the seance screen reached from a film detail's buy button. It also provides public
 * helpers that lead to a chosen seance. openSeances waits until the branch list has loaded.
 * chooseTomorrowsDubbedSeance narrows the list by date and by version through the spinner dialog,
 * expands the one remaining branch and taps a time in its first saloon. The tests cover changing
 * city through CityActivity started for a result, and a film not shown in the stored city. For
 * that film a dialog offers the film's cities; choosing one reloads the list, while cancelling
 * closes the screen.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.CityPlate;
import com.zalranex.util.AppPreferences;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CinemaSeanceActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /**
     * True once the seance list has loaded, as judged by TestBackend.listsLoaded. It serves as
     * both a follow condition and a wait condition.
     */
    private static boolean loaded(CinemaSeanceActivity a) {
        return TestBackend.listsLoaded(a.findViewById(R.id.recCinemaSeance));
    }

    /** Sessiz Liman's seances, from its detail page's buy button. */
    public static CinemaSeanceActivity openSeances(OrgDetailActivity detail) {
        detail.findViewById(R.id.tvBuyTicket).performClick();
        // The instanceof check comes first, and && short-circuits, so loaded never casts an
        // activity of another type.
        return (CinemaSeanceActivity) TestBackend.follow(detail, a -> a instanceof CinemaSeanceActivity && loaded((CinemaSeanceActivity) a));
    }

    /** Tomorrow, Sessiz Liman dubbed at 14:00 in Ataşehir Sinemaları, the only branch showing it so. */
    public static void chooseTomorrowsDubbedSeance(CinemaSeanceActivity seances) {
        // 14:00 is the default row. The overload lets callers pick another time, such as the
        // members-only 22:00.
        chooseTomorrowsDubbedSeance(seances, "14:00");
    }

    /** Tomorrow's dubbed Sessiz Liman in Ataşehir Sinemaları at the given time (22:00 is for members only). */
    public static void chooseTomorrowsDubbedSeance(CinemaSeanceActivity seances, String time) {
        // Tomorrow is matched by its two-digit day of month only. A run on the last day of a month
        // therefore picks "01", because plusDays rolls over into the next month.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd"));
        seances.findViewById(R.id.btnDatePicker).performClick();
        TestBackend.choose(R.id.recSpinner, tomorrow);
        // Each choice reloads the list behind the progress HUD. Waiting until it hides keeps the
        // next click from landing on stale rows.
        TestBackend.runUntil(() -> !seances.progressHud.isShowing());
        seances.findViewById(R.id.btnFilmVersion).performClick();
        TestBackend.choose(R.id.recSpinner, "2D Türkçe Dublaj");
        TestBackend.runUntil(() -> !seances.progressHud.isShowing());
        RecyclerView branches = seances.findViewById(R.id.recCinemaSeance);
        // Exactly one branch left proves that both the date filter and the version filter took
        // effect before the tap.
        assertEquals(List.of("Ataşehir Sinemaları"), TestBackend.texts(branches));
        TestBackend.tap(branches, "Ataşehir Sinemaları");
        // The tap expands the branch. Its saloon list is queried only once it is shown, otherwise
        // item 0 may not exist yet.
        TestBackend.runUntil(() -> TestBackend.item(branches, 0).findViewById(R.id.recSeanceSalonList).isShown());
        // The first saloon of the first branch holds the grid row where the given time is tapped.
        View saloon = TestBackend.item(TestBackend.item(branches, 0).findViewById(R.id.recSeanceSalonList), 0);
        TestBackend.tap(saloon.findViewById(R.id.recSeanceGridRow), time);
    }

    @Test
    public void changedCityReloadsTheSeances() {
        CinemaSeanceActivity seances = openSeances(TestBackend.openDetail(TestBackend.startApp(), 0));
        seances.findViewById(R.id.btnChangeCity).performClick();
        // CityActivity is started for a result from the seance screen's controller. returnResult
        // later hands the pick back to that same controller.
        CityActivity picker = TestBackend.nextForResult(TestBackend.controller(seances), CityActivity.class);
        TestBackend.runUntil(() -> TestBackend.listsLoaded(picker.findViewById(R.id.recCities)));
        TestBackend.tap(picker.findViewById(R.id.recCities), "İstanbul Avrupa");
        TestBackend.returnResult(TestBackend.controller(seances), picker);
        // The wait is on the reloaded branch list, so the label and preference checks below see
        // the state after the reload.
        TestBackend.runUntil(() -> TestBackend.texts(seances.findViewById(R.id.recCinemaSeance)).equals(List.of("Beyoğlu Sineması")));
        assertEquals("İstanbul Avrupa", ((TextView) seances.findViewById(R.id.tvCityName)).getText().toString());
        // The pick is persisted as well as shown: the stored city model's id is checked, not only
        // the label.
        assertEquals(77, (int) AppPreferences.getInstance(seances).getCityModel().getCityId());
    }

    /**
     * In Ankara, the cinema slider's family films, then Küçük Ayının Yolculuğu, shown only in
     * İstanbul Anadolu, and its buy button.
     */
    private static CinemaSeanceActivity seancesOfAFilmNotInTheCity() {
        // The city is stored in preferences before the app starts, so the home lists load for it.
        CityPlate ankara = new CityPlate();
        ankara.setCityId(6);
        ankara.setCityName("Ankara");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setCityModel(ankara);
        MainActivity main = TestBackend.startApp();
        RecyclerView sliders = main.findViewById(R.id.recSliderGroups);
        TestBackend.runUntil(() -> TestBackend.listsLoaded(sliders));
        // The first slider's image leads to a group list. The film is then taken from that list by
        // name.
        TestBackend.item(sliders, 0).findViewById(R.id.icSliderImage).performClick();
        ShowAllOrgActivity group = (ShowAllOrgActivity) TestBackend.follow(main,
                a -> a instanceof ShowAllOrgActivity && TestBackend.listsLoaded(a.findViewById(R.id.recAllOrganizations)));
        TestBackend.tap(group.findViewById(R.id.recAllOrganizations), "Küçük Ayının Yolculuğu");
        // The detail page counts as ready once its blackScreen overlay is gone.
        OrgDetailActivity detail = (OrgDetailActivity) TestBackend.follow(group,
                a -> a instanceof OrgDetailActivity && a.findViewById(R.id.blackScreen).getVisibility() == View.GONE);
        detail.findViewById(R.id.tvBuyTicket).performClick();
        // The seance screen is taken once TestBackend.popup() is null and a dialog is showing.
        // That dialog is the city choice checked in the tests below.
        return (CinemaSeanceActivity) TestBackend.follow(detail, a -> a instanceof CinemaSeanceActivity && TestBackend.popup() == null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cityWithoutTheFilmOffersTheFilmsCities() {
        CinemaSeanceActivity seances = seancesOfAFilmNotInTheCity();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Lütfen Devam Etmek İstediğiniz Şehri Seçin.", TestBackend.texts(popup.findViewById(R.id.recMessageText)).get(0));
        // The dialog's spinner yields exactly these two texts, in this order.
        assertEquals(List.of("34", "İstanbul Anadolu"), TestBackend.texts(popup.findViewById(R.id.recMessageSpinner)));
        TestBackend.choose(R.id.recMessageSpinner, "İstanbul Anadolu");
        // Choosing a city reloads the seances in place. The screen must stay open with the new
        // branch list.
        TestBackend.runUntil(() -> loaded(seances));
        assertEquals(List.of("Kadıköy Sinemaları"), TestBackend.texts(seances.findViewById(R.id.recCinemaSeance)));
        assertFalse(seances.isFinishing());
    }

    @Test
    public void dismissingTheCityChoiceLeavesTheScreen() {
        CinemaSeanceActivity seances = seancesOfAFilmNotInTheCity();
        // Cancelling the dialog, rather than choosing a city, must finish the activity, and the
        // test waits for that.
        ShadowDialog.getLatestDialog().cancel();
        TestBackend.runUntil(seances::isFinishing);
    }
}
