package com.renrora.cycling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.LocationManagerProxy;
import com.renrora.cycling.api.BaseApi;
import com.renrora.cycling.base.ZwyCameraActicity;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import server.CyclingServer;

/**
 * The app under Robolectric, talking to the replacement server (stubs/server) through the manifest's setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected CyclingServer server;
    protected String serverUrl;
    /** The controller of the activity waitForStarted returned last (to take it through pause and resume). */
    protected ActivityController<? extends Activity> started;

    @Before
    public void startServer() throws Exception {
        // a free port, so that test runs side by side don't meet; the app's setting is pointed at it
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        server = new CyclingServer(port);
        server.start();
        serverUrl = "http://127.0.0.1:" + port;
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(BaseApi.SERVER_META, serverUrl);
    }

    @Before
    public void freshLocation() {
        // the location stand-in is a process singleton: let it bind to this test's application
        LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()).destroy();
        shadowLocation().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowLocation().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    protected static ShadowLocationManager shadowLocation() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static long fixTime = System.currentTimeMillis();

    /** A fix on a provider ("gps" or "network"), delivered on the main looper. */
    protected static void fix(String provider, double lat, double lng, double altitude, float speed) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(altitude);
        l.setSpeed(speed);
        fixTime += 1000; // fixes a second apart, past the requests' minimum interval
        l.setTime(fixTime);
        l.setElapsedRealtimeNanos(fixTime * 1000000L);
        shadowLocation().simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // ButterKnife ignores clicks until the looper has run after the last one: leave none pending
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // the sandbox keeps statics between tests; no login screen is open in the next one
        LoginActivity.isOpen = false;
    }

    /** Runs the main looper, its clock going on, until the condition holds (requests answer on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Takes the activity starts that the app made so far, keeping those of that class. */
    private static void takeStarts(Class<? extends Activity> type, java.util.List<android.content.Intent> into) {
        android.content.Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                into.add(i);
            }
        }
    }

    /** Runs the looper for two seconds and returns the starts of that activity class that the app made meanwhile. */
    protected java.util.List<android.content.Intent> startsOf(final Class<? extends Activity> type) throws Exception {
        final java.util.List<android.content.Intent> starts = new java.util.ArrayList<>();
        final long end = System.currentTimeMillis() + 2000;
        waitFor(() -> {
            takeStarts(type, starts);
            return System.currentTimeMillis() > end;
        });
        return starts;
    }

    /** Waits until the app starts an activity of that class and returns it, created and resumed. */
    protected <T extends Activity> T waitForStarted(final Class<T> type) throws Exception {
        final java.util.List<android.content.Intent> found = new java.util.ArrayList<>();
        waitFor(() -> {
            takeStarts(type, found);
            return !found.isEmpty();
        });
        ActivityController<T> c = Robolectric.buildActivity(type, found.get(found.size() - 1)).setup();
        started = c;
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * A precondition, not a job: signs a user up on the server (SMS code, register, a complete profile in
     * 海淀区) and stores them in the app as a login would.
     */
    protected User signUp(String phone, String nick) throws Exception {
        post("user/sendCheckCodeMsg", null, "phone_num", phone, "type", "1");
        JSONObject u = post("user/phoneNumRegister", null, "phone_num", phone, "password", "secret1",
                "checkcode", server.lastSmsCode(phone));
        String token = u.getString("token");
        post("user/perfectUserInfo", token, "nickname", nick, "birthday", "1990-01-01", "sex", "1", "city", "2");
        User user = JSON.parseObject(post("user/phoneNumLogin", null, "phone_num", phone, "password", "secret1")
                .toJSONString(), User.class);
        UserManager.getInstance().add(user);
        return user;
    }

    /** One request straight to the server: the result of a successful answer, when it is an object. */
    protected JSONObject post(String path, String token, String... params) throws Exception {
        Object result = JSON.parse(result(path, token, params));
        return result instanceof JSONObject ? (JSONObject) result : new JSONObject();
    }

    /** One request straight to the server: the raw "result" of a successful answer (lists too). */
    protected String result(String path, String token, String... params) throws Exception {
        StringBuilder body = new StringBuilder(token == null ? "" : "token=" + token);
        for (int i = 0; i < params.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "/qixing/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject envelope = JSON.parseObject(answer);
        if (!"200".equals(envelope.getString("result_code"))) {
            throw new AssertionError(path + ": " + answer);
        }
        return String.valueOf(envelope.get("result"));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The data rows of a list (no header or footer). */
    protected static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Row i of a list, bound as the list would show it. */
    protected static View row(ListView lv, int i) {
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** Taps the row that shows this text in the open dialog's list (its btn_item), once the list has laid it out. */
    protected void tapDialogRow(final String text) throws Exception {
        final java.util.ArrayList<View> found = new java.util.ArrayList<>();
        waitFor(() -> {
            found.clear();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> v.getId() != R.id.txt_message);
            return !found.isEmpty();
        });
        View row = found.get(0);
        while (row.getId() != R.id.btn_item) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /**
     * Picks a picture in the image dialog the screen opened: taps the row (拍照 or 从相册选择), and answers
     * ZwyCameraActicity as the camera (a Bitmap in "data") or the gallery (the Uri of a PNG file) would.
     */
    protected void pickPicture(String row) throws Exception {
        tapDialogRow(row);
        ZwyCameraActicity camera = waitForStarted(ZwyCameraActicity.class);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Intent data = new Intent().putExtra("data", bitmap);
        if (!"拍照".equals(row)) {
            File png = File.createTempFile("picked", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data = new Intent().setData(Uri.fromFile(png));
        }
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, data);
        idle();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on a screen. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText().length() == 0 && t.getHint() != null ? "[" + t.getHint() + "]" : t.getText();
            b.append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }
}
