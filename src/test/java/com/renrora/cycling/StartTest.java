/*
 * Follows the two ways the app can start. The launcher entry resolves to SplashActivity, which
 * leads to the login form. A user that signUp has created comes through LoginActivity (opened with
 * isFromSplash) into MainActivity, where each of its five tab buttons shows a different fragment
 * class.
 */
package com.renrora.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.renrora.cycling.guide.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        // Restricting the query to the app's own package means found.get(0) can only be one of its
        // activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        // Only the splash screen is built; the test then waits for the login screen it starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = waitForStarted(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.txt_phone));
        assertNotNull(login.findViewById(R.id.btn_submit));
        // the README's start command runs this test: it prints the screen the start reaches
        System.out.println("Screen reached: " + login.getClass().getName() + "\n"
                + texts(login.getWindow().getDecorView()));
    }

    @Test
    public void storedUserWithProfileReachesTheTabs() throws Exception {
        signUp("13800000001", "小明");
        // With a signed-up user, LoginActivity opened with this extra goes on to MainActivity
        // without any input.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isFromSplash", true);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        MainActivity main = waitForStarted(MainActivity.class);
        int[] tabs = {R.id.btn_cycle, R.id.btn_rank, R.id.btn_find, R.id.btn_message, R.id.btn_my};
        Class<?>[] fragments = {com.renrora.cycling.cycle.HomeFragment.class, com.renrora.cycling.rank.HomeFragment.class,
                com.renrora.cycling.find.HomeFragment.class, com.renrora.cycling.message.HomeFragment.class,
                com.renrora.cycling.my.HomeFragment.class};
        // Walks the tabs from the last to the first. After each click, idle() runs queued
        // main-thread work so the fragment switch is applied before visibility is checked.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v4.app.Fragment shown = null;
            // Keeps the last visible fragment. If none is visible, shown stays null and getClass()
            // throws, which fails the test.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) {
                    shown = f;
                }
            }
            assertEquals(fragments[i], shown.getClass());
        }
    }
}
