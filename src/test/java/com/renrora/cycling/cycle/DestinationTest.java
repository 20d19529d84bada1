/*
 * Walks the destination search from the cycle tab. The head bar's right control opens
 * QueryDestinationActivity, whose own right control refuses to navigate, with a toast, until there
 * is a location fix and then until a place is picked. Typing a name fills the result list;
 * clicking a result and then navigating starts SimpleNaviActivity and closes the search screen.
 */
package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.map3d.demo.SimpleNaviActivity;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.activity.QueryDestinationActivity;

import org.junit.Test;

public class DestinationTest extends CycleTestCase {

    /** From the cycle tab, find a place by name, pick it and navigate there (needs a fix and a pick). */
    @Test
    public void findAPlaceAndNavigate() throws Exception {
        signUp("13800000061", "小明");
        MainActivity m = main();
        // Finds this package's HomeFragment among the main screen's fragments and clicks its head
        // bar action.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).getHeadBar().getRightViewContainer().performClick();
            }
        }
        final QueryDestinationActivity q = waitForStarted(QueryDestinationActivity.class);
        View navigate = q.getHeadBar().getRightViewContainer();
        navigate.performClick();
        // With no location fix yet, navigating only shows the get-goal message.
        assertEquals(q.getString(R.string.dialog_destination_get_goal), lastToast());
        fix(LocationManager.NETWORK_PROVIDER, 39.98, 116.30, 0, 0);
        navigate.performClick();
        // After a fix but before any pick, the message asks to select a goal.
        assertEquals(q.getString(R.string.dialog_destination_select_goal), lastToast());

        ((EditText) q.findViewById(R.id.edit_search)).setText("天安门");
        final ListView list = (ListView) q.findViewById(R.id.listview);
        // Waits until the search results include this address text.
        waitFor(() -> texts(list).contains("东城区东长安街"));
        // Clicks the first visible row holding that address.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("东城区东长安街")) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        // Lets the click's main-thread work finish before navigating.
        shadowOf(Looper.getMainLooper()).idle();
        navigate.performClick();
        SimpleNaviActivity navi = waitForStarted(SimpleNaviActivity.class);
        // Navigating starts the navigation screen and finishes the search screen.
        assertTrue(q.isFinishing());
    }
}
