package com.renrora.cycling.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.user.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the message tab's tests. */
public abstract class MessageTestCase extends AppTestCase {

    protected org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /** The logged-in app on its message tab. */
    protected MainActivity messageTab() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.btn_message).performClick();
        idle();
        return main;
    }

    protected static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The first view of that type on a screen (the chat kit's screens are built in code, without ids). */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the button of the latest dialog that shows that text. */
    protected static void clickDialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        clickText(d.getWindow().getDecorView(), text);
        idle();
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits for a started implicit rong:// view intent (the chat kit's way in), resolves it through the manifest
     * and returns the activity it names, created and resumed.
     */
    protected Activity waitForRong(final String path) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getData() != null && "rong".equals(i.getData().getScheme()) && i.getData().getPath().startsWith(path)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(found[0], 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, found[0]).setup().get();
        idle();
        return a;
    }

    /** Precondition: the two are friends on the server. */
    protected void befriend(User a, User b) throws Exception {
        post("message/friendsRequest", a.getToken(), "friend_id", b.getId(), "content", "hi");
        post("message/agreeFriend", b.getToken(), "friend_id", a.getId());
    }
}
