package com.renrora.cycling.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.R;
import com.renrora.cycling.user.User;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the Find tab tests: screens started as their callers start them, list rows, teams. */
public abstract class FindTestCase extends AppTestCase {

    /** Starts a screen with the extras its caller puts (key, value pairs). */
    protected <T extends Activity> T open(Class<T> type, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        T a = Robolectric.buildActivity(type, i).setup().get();
        idle();
        return a;
    }

    protected static BaseAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Waits until the list holds n rows. */
    protected void waitRows(final ListView lv, final int n) throws Exception {
        try {
            waitFor(() -> lv.getAdapter() != null && adapter(lv).getCount() == n);
        } catch (AssertionError e) {
            throw new AssertionError(adapter(lv).getCount() + " rows, expected " + n + "; toast " + lastToast());
        }
    }

    protected void waitToast(final String text) throws Exception {
        try {
            waitFor(() -> text.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + lastToast() + ", expected " + text);
        }
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The list of a ViewPager page (FragmentPagerAdapter tags its fragments "android:switcher:<pager>:<i>"). */
    protected static ListView pageList(android.support.v4.app.FragmentActivity a, int i) {
        return (ListView) page(a, i).findViewById(R.id.listview);
    }

    protected static View page(android.support.v4.app.FragmentActivity a, int i) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getTag() != null && f.getTag().endsWith(":" + i)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + i);
    }

    protected static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    protected static void dialogType(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /** Clicks a button of the open dialog (CustomDialog: the "negative" slot carries the confirm text). */
    protected static void dialogClick(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Precondition: a team led by the user (made on the server), its id. */
    protected String team(User leader, String name) throws Exception {
        return post("motorcade/addMotorcade", leader.getToken(), "name", name, "city_id", "2", "detail", "周末骑行")
                .getString("motorcade_id");
    }

    /** Precondition: a member joins the team (request + leader's consent). */
    protected void joinTeam(User leader, User member, String teamId) throws Exception {
        String msg = post("motorcadeDetails/joinMotocade", member.getToken(), "motorcade_id", teamId, "reason", "hi")
                .getString("message_id");
        post("motorcade/agreeJoinMotorcade", leader.getToken(), "message_id", msg);
    }

    protected static String inDays(double days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + (long) (days * 86400000L)));
    }

    /** Precondition: an activity made by that user on the server, starting in 5 days; its id. */
    protected String activity(User u, String name) throws Exception {
        return post("qixing/addActivity", u.getToken(), "actity_name", name, "type", "1", "start_time", inDays(5),
                "end_time", inDays(6), "enroll_end_time", inDays(4), "start_point", "天安门", "end_point", "香山",
                "assembly_point", "西单", "city", "2", "phone_num", "13800000009", "end_porson_name", "老王",
                "end_porson_phone", "13800000008", "acitity_info", "一起骑", "intensity", "2", "km", "30",
                "max_user_count", "10").getString("id");
    }
}
