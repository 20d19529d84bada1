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
import com.renrora.cycling.user.User;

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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static BaseAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    protected static View row(ListView lv, int i) {
        return adapter(lv).getView(i, null, lv);
    }

    /** Waits until the list holds n rows. */
    protected void waitRows(final ListView lv, final int n) throws Exception {
        waitFor(() -> lv.getAdapter() != null && adapter(lv).getCount() == n);
    }

    protected void waitToast(final String text) throws Exception {
        waitFor(() -> text.equals(lastToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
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
}
