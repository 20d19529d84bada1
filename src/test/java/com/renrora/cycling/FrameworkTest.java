/*
 * Checks the shared plumbing under the screens: how an HTTP response reaches a handler, how a
 * failing input check stops a request, how the list control pages rows, and how LiteSql stores
 * models. Recorder logs each callback it receives as a string, and answered polls until at least
 * one is logged. That lets each request test compare the whole call list, so a missing or second
 * callback fails the assertion. The paging and storage tests call their objects directly, with no
 * server round trip.
 */
package com.renrora.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.model.CityModel;
import com.renrora.cycling.my.adapter.FaqAdapter;
import com.renrora.cycling.my.model.FaqItem;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.sql.LiteSql;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The rules of the request pipeline, the list paging and the model store that every job rests on. */
public class FrameworkTest extends AppTestCase {

    /** Records which step of the dispatch a response reached. */
    static class Recorder<T> extends SimpleHttpResponHandler<T> {
        /**
         * Holds callback names in arrival order; the assertions expect exactly one entry per
         * request.
         */
        final List<String> calls = new ArrayList<>();
        Map<String, String> headers;
        T data;
        /**
         * Defaults to "0". The system-message case sets "3" and expects that value back under the
         * "TAG" response header.
         */
        String tag = "0";

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public void onSucess(Map<String, String> headers, T t) {
            calls.add("data");
            this.headers = headers;
            data = t;
        }

        @Override
        public void onSucessEmpty(Map<String, String> headers) {
            calls.add("empty");
            this.headers = headers;
        }

        @Override
        public void onFailure(String reason) {
            calls.add("failure:" + reason);
        }

        @Override
        public void onException(Throwable t) {
            calls.add("exception");
        }
    }

    /**
     * Returns once any callback has fired, whatever its kind, so callers can compare the full call
     * list afterwards.
     */
    private void answered(final Recorder<?> r) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !r.calls.isEmpty();
            }
        });
    }

    @Test
    public void handlerDispatchesDataEmptyAndFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        signUp("13800000002", "阿强");
        // Clears UserManager's stored user so the login below starts from a logged-out state.
        UserManager.getInstance().remove();

        Recorder<User> login = new Recorder<>();
        UserApi.login(activity, "13800000002", "secret1", login).start();
        answered(login);
        // The right password gives exactly one onSucess call, carrying the parsed user with the
        // nick name given at sign-up.
        assertEquals(Collections.singletonList("data"), login.calls);
        assertEquals("阿强", login.data.getNick_name());

        Recorder<User> wrong = new Recorder<>();
        UserApi.login(activity, "13800000002", "secret2", wrong).start();
        answered(wrong);
        // A wrong password reaches onFailure with the server's reason text unchanged; Recorder
        // only adds the "failure:" prefix.
        assertEquals(Collections.singletonList("failure:密码错误"), wrong.calls);

        Recorder<Object> code = new Recorder<>();
        UserApi.sendVerificationCode(activity, "13800000003", "1", code).start();
        answered(code);
        // The verification-code call returns no payload, so it is dispatched to onSucessEmpty
        // rather than onSucess.
        assertEquals(Collections.singletonList("empty"), code.calls);

        // the request's TAG comes back in the headers
        UserManager.getInstance().add(login.data);
        // The user from the successful login is stored above, before this call is made.
        Recorder<Object> page = new Recorder<>();
        page.tag = "3";
        // The raw cast lets a Recorder<Object> be passed whatever handler element type
        // getSystemMessage declares.
        MyApi.getSystemMessage(activity, "3", "10", (SimpleHttpResponHandler) page).start();
        answered(page);
        assertEquals("3", page.headers.get("TAG"));
        // a rejected token: GuideTest.rejectedSessionGoesBackToLogin
    }

    @Test
    public void failingCheckStopsTheRequestWithItsMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.txt_phone)).setText("13800000004");
        ((android.widget.EditText) login.findViewById(R.id.txt_password)).setText("123");
        // The three-character password fails the length check, so the click should show only that
        // message.
        login.findViewById(R.id.btn_submit).performClick();
        // had the request gone out, the server's refusal (no such account) would be a second toast
        final long end = System.currentTimeMillis() + 1500;
        // Waits a fixed 1.5 s instead of a condition, because the test proves that no later toast
        // arrives.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(login.getString(R.string.register_password_length), lastToast());
    }

    @Test
    public void listPagesReplaceOnTagZeroAndLoadMoreAfterAFullPage() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        SimpleXListView list = new SimpleXListView(activity);
        frame.addView(list);
        activity.setContentView(frame);
        FaqAdapter adapter = new FaqAdapter(activity);
        // The control is fed pages by calling onSucess directly, with the "TAG" header choosing
        // between replacing and appending.
        SimpleListViewControl<FaqItem> control = new SimpleListViewControl<>(frame, list, adapter);

        // TAG "0" replaces the rows. Ten rows count as a full page, so the load-more footer shows
        // and the next tag becomes "1".
        control.onSucess(Collections.singletonMap("TAG", "0"), faq(10));
        assertEquals(10, adapter.getCount());
        assertTrue(loadMoreShown(list));
        assertEquals("1", control.getTag());

        // TAG "1" appends: 10 + 3 = 13 rows. A three-row page is short, so the footer is hidden.
        control.onSucess(Collections.singletonMap("TAG", "1"), faq(3));
        assertEquals(13, adapter.getCount());
        assertTrue(!loadMoreShown(list));

        // TAG "0" again discards the 13 rows and keeps only the new 2.
        control.onSucess(Collections.singletonMap("TAG", "0"), faq(2));
        assertEquals(2, adapter.getCount());
    }

    /** The list's last row is its load-more footer. */
    private static boolean loadMoreShown(SimpleXListView list) {
        android.widget.ListAdapter rows = list.getAdapter();
        // The footer is the adapter's last position, count − 1; its text is searched for the
        // load-more label.
        return texts(rows.getView(rows.getCount() - 1, null, list)).contains("查看更多");
    }

    private static ArrayList<FaqItem> faq(int n) {
        ArrayList<FaqItem> list = new ArrayList<>();
        // Gives the items distinct questions and answers, q0…q(n−1) and a0…a(n−1).
        for (int i = 0; i < n; i++) {
            FaqItem item = new FaqItem();
            item.setQuestion("q" + i);
            item.setAnswer("a" + i);
            list.add(item);
        }
        return list;
    }

    @Test
    public void liteSqlSavesQueriesAndDeletesModels() {
        LiteSql sql = new LiteSql(App.getContext());
        CityModel beijing = city("1", "北京", "0");
        CityModel haidian = city("2", "海淀区", "1");
        sql.insert(beijing);
        sql.insert(haidian);
        haidian.setName("海淀");
        // The update must find the stored row from the model alone, since only the renamed object
        // is passed.
        sql.update(haidian);

        // A second LiteSql instance reads the data, so the rows must come from the database, not
        // the first object. Filtering on pid "1" leaves only the district.
        ArrayList<CityModel> children = new LiteSql(App.getContext()).query(CityModel.class, "pid", "1");
        assertEquals(1, children.size());
        assertEquals("海淀", children.get(0).getName());
        // With no filter, both inserted models come back.
        assertEquals(2, sql.query(CityModel.class).size());

        sql.delete(beijing);
        // Deleting one of two models leaves one row.
        assertEquals(1, sql.query(CityModel.class).size());
    }

    private static CityModel city(String id, String name, String pid) {
        CityModel c = new CityModel();
        c.setId(id);
        c.setName(name);
        c.setPid(pid);
        return c;
    }
}
