/*
 * Covers asking a nearby rider for help. Two users post positions, one about 0.001° from the test
 * fix and one far away. After the fix, the help list shows only the near rider. Its row button
 * opens PublishHelpActivity with that rider's id. A blank message is refused; a real one shows a
 * confirmation dialog, and only the near rider's help list receives it.
 */
package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.activity.MyNeedListActivity;
import com.renrora.cycling.cycle.activity.PublishHelpActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HelpTest extends CycleTestCase {

    /** Riders near my fix are listed; a row's help button sends that rider a help request. */
    @Test
    public void nearbyRidersAndAHelpRequest() throws Exception {
        User near = signUp("13800000051", "邻居");
        // Roughly 0.001° from the fix used below, so this rider counts as near.
        post("qixing/sendUserPositions", near.getToken(), "lat", "39.981", "lng", "116.301");
        User far = signUp("13800000052", "远方");
        post("qixing/sendUserPositions", far.getToken(), "lat", "31.2", "lng", "121.4");
        User me = signUp("13800000053", "小明");
        MainActivity m = main();
        m.findViewById(R.id.btn_need_help).performClick();
        MyNeedListActivity a = waitForStarted(MyNeedListActivity.class);
        // The fix comes after the screen opens, and the list fills once it arrives.
        fix(LocationManager.NETWORK_PROVIDER, 39.98, 116.30, 0, 0);
        final ListView list = (ListView) a.findViewById(R.id.listview);
        waitFor(() -> texts(list).contains("邻居"));
        assertFalse(texts(list).contains("远方"));

        // The first row after any headers is the near rider's, the only rider listed.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.btn_submit).performClick();
        final PublishHelpActivity p = waitForStarted(PublishHelpActivity.class);
        assertEquals(near.getId(), p.getIntent().getStringExtra("user_id"));
        ((EditText) p.findViewById(R.id.edit_message)).setText("   ");
        // A message of spaces only is refused with the publish-help prompt.
        p.findViewById(R.id.btn_submit).performClick();
        assertEquals(p.getString(R.string.dialog_publish_help), lastToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce

        ((EditText) p.findViewById(R.id.edit_message)).setText("车胎爆了");
        p.findViewById(R.id.btn_submit).performClick();
        // Waits for the success dialog; its single button closes the screen.
        waitFor(() -> dialogText().contains(p.getString(R.string.dialog_publish_help_message)));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.oneButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isFinishing());
        // The near rider's list holds the new request; the far rider's list below does not.
        assertTrue(result("qixing/nearHelps", near.getToken()).contains("车胎爆了"));
        assertFalse(result("qixing/nearHelps", far.getToken()).contains("车胎爆了"));
    }
}
