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

public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = waitForStarted(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.txt_phone));
        assertNotNull(login.findViewById(R.id.btn_submit));
    }
}
