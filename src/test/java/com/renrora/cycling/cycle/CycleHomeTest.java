/*
 * Checks that the cycle tab's daily and weekly summary adds up only the rides stored on the server
 * within the period. Three rides are posted before MainActivity opens, and the test waits for the
 * fields the tab fills once the data arrives.
 */
package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.user.User;
import com.renrora.cycling.utils.TimeUtils;

import org.junit.Test;

import java.util.Date;

public class CycleHomeTest extends CycleTestCase {

    /** Today's and this week's totals from the rides stored on the server. */
    @Test
    public void showsTodayAndWeekTotals() throws Exception {
        User me = signUp("13800000021", "小明");
        String now = TimeUtils.DEFAULT_DATE_FORMAT.format(new Date());
        // Two rides today: 3725 + 100 = 3825 s, shown as 01:03:45, and 12340 + 1000 = 13340 m,
        // shown as 13.34.
        ride(me, now, now, 3725, 12340);
        ride(me, now, now, 100, 1000);
        ride(me, "2020-01-01 08:00:00", "2020-01-01 09:00:00", 3600, 50000); // neither today nor this week
        final MainActivity m = main();
        // Waits on the mileage because the totals arrive after the screen is built.
        waitFor(() -> "13.34".equals(text(m, R.id.tv_today_total_cycle_mileage)));
        assertEquals("01:03:45", text(m, R.id.tv_today_total_cycle_times));
        assertEquals("2", text(m, R.id.tv_today_total_cycle_count));
        assertEquals("13.34", text(m, R.id.tv_week_total_cycle_mileage));
        // The week row holds the same figures as today's, since the 2020 ride is excluded.
        assertEquals("01:03:45", text(m, R.id.tv_week_total_cycle_count));
        assertEquals("2", text(m, R.id.tv_week_total_cycle_rank));
    }

    /**
     * Reads a TextView's current text as a plain String.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
