/*
 * Tests the event calendar opened from the first slider after startAppOn(3, ...). setUp stores a
 * city with id 5 before every test. The calendar holds day groups, each with session rows, and
 * sessions flattens them in order. The tests change city and date through the spinner dialog, tap
 * a session to start SeatDynamicActivity, open an event's detail by its name, and check that
 * sold-out and not-yet-on-sale rows are disabled.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.CityPlate;
import com.zalranex.ui.activity.SeatDynamicActivity;
import com.zalranex.util.AppPreferences;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventSliderActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
        CityPlate avrupa = new CityPlate();
        avrupa.setCityId(5);
        avrupa.setCityName("İstanbul Avrupa");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setCityModel(avrupa);
    }

    private static Intent started() {
        // A one-element array lets the lambda keep the intent it polls, because a lambda cannot
        // assign a local variable.
        Intent[] started = {null};
        // Polls until an activity start is queued, then returns that intent.
        TestBackend.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The opera calendar, from the Opera & Bale tab's slider. */
    private static EventSliderActivity openCalendar() {
        MainActivity main = TestBackend.startAppOn(3, "Kuğu Gölü");
        RecyclerView sliders = main.findViewById(R.id.recSliderGroups);
        TestBackend.runUntil(() -> TestBackend.listsLoaded(sliders));
        TestBackend.item(sliders, 0).findViewById(R.id.icSliderImage).performClick();
        return (EventSliderActivity) TestBackend.follow(main, a -> a instanceof EventSliderActivity && loaded((EventSliderActivity) a));
    }

    private static boolean loaded(EventSliderActivity calendar) {
        // The calendar counts as loaded when the progress HUD is hidden and the event list has
        // loaded.
        return !calendar.progressHud.isShowing() && TestBackend.listsLoaded(calendar.findViewById(R.id.recEventList));
    }

    /** The session rows of every day group, in order. */
    private static List<View> sessions(EventSliderActivity calendar) {
        List<View> rows = new ArrayList<>();
        RecyclerView days = calendar.findViewById(R.id.recEventList);
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            RecyclerView day = TestBackend.item(days, i).findViewById(R.id.recEventsSlider);
            // Rows are gathered day by day in adapter order, so index 0 is the first session of
            // the first day.
            for (int j = 0; j < day.getAdapter().getItemCount(); j++) rows.add(TestBackend.item(day, j));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarByCityAndDateLeadsToTheSeatPlan() {
        TestBackend.remember("hesap@tickets.test", "Hesap.2024");
        EventSliderActivity calendar = openCalendar();
        assertEquals("Devlet Opera ve Balesi", text(calendar.getWindow().getDecorView(), R.id.tvEventName));
        assertEquals("İstanbul Avrupa", text(calendar.getWindow().getDecorView(), R.id.tvCityName));

        calendar.findViewById(R.id.btnCity).performClick();
        TestBackend.choose(R.id.recSpinner, "Ankara");
        // Besides loaded, the count of two is required, so the previous city's rows are not
        // mistaken for the new list.
        TestBackend.runUntil(() -> loaded(calendar) && sessions(calendar).size() == 2);
        assertEquals("Büyük Sahne", text(sessions(calendar).get(0), R.id.tvSaloonName));

        calendar.findViewById(R.id.btnDate).performClick();
        // The entry is matched in Turkish: day without a leading zero, full month name, year and
        // full weekday name, six days ahead.
        String day = LocalDate.now().plusDays(6).format(DateTimeFormatter.ofPattern("d MMMM yyyy EEEE", new Locale("tr", "TR")));
        TestBackend.choose(R.id.recSpinner, day);
        TestBackend.runUntil(() -> loaded(calendar) && sessions(calendar).size() == 1);
        View carmen = sessions(calendar).get(0);
        assertEquals("Carmen", text(carmen, R.id.tvEventName));
        assertEquals("19:30", text(carmen, R.id.tvEventTime));
        carmen.findViewById(R.id.btnEventTime).performClick();
        // Tapping the time starts SeatDynamicActivity, and the chosen seance is kept in the
        // calendar's activity helper.
        assertEquals(SeatDynamicActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(9311, (int) calendar.getActivityHelper().getSeanceList().getSeanceId());
    }

    @Test
    public void eventNameOpensItsDetail() {
        EventSliderActivity calendar = openCalendar();
        sessions(calendar).get(0).findViewById(R.id.tvEventName).performClick();
        assertEquals(OrgDetailActivity.class.getName(), started().getComponent().getClassName());
        // Tapping the name records the event in the activity helper before OrgDetailActivity
        // starts.
        assertEquals(801, (int) calendar.getActivityHelper().getCommonOrganization().getId());
    }

    @Test
    public void soldOutAndNotYetOnSaleSessionsCannotBeChosen() {
        EventSliderActivity calendar = openCalendar();
        List<View> rows = sessions(calendar);
        // The default calendar has three sessions: row 1 is sold out and row 2 is not yet on sale.
        assertEquals(3, rows.size());
        // A sold-out session has "(TÜKENDİ)" appended to its time with no space between.
        assertEquals("20:00(TÜKENDİ)", text(rows.get(1), R.id.tvEventTime));
        assertFalse(rows.get(1).findViewById(R.id.btnEventTime).isEnabled());
        // The sale opening is written as dd.MM.yyyy six days ahead plus " 10:00", inside the
        // description sentence. The button stays disabled.
        String opens = LocalDate.now().plusDays(6).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " 10:00";
        assertEquals("Etkinlik ‘" + opens + "’da satışa açılacaktır.", text(rows.get(2), R.id.tvEventDescription));
        assertFalse(rows.get(2).findViewById(R.id.btnEventTime).isEnabled());
    }
}
