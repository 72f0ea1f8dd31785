/*
 * Tests LoginActivity against an ApiServer started with a status argument. RxJava's computation
 * scheduler is replaced with a TestScheduler, so the code countdown advances only through tick.
 * Codes are requested through the screen and read back from server.codes, and logins are checked
 * through PrefUtils and the next started activity. PrivacyActivity and HttpUtils's error callbacks
 * are checked as well. tearDown idles the looper, stops the server, resets RxJava and clears
 * api.base, so no test leaks state into the next.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import static com.zalmevel.derivedlancaster.TestSupport.startServer;
import static com.zalmevel.derivedlancaster.TestSupport.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.http.HttpCallback;
import com.zalmevel.derivedlancaster.http.HttpUtils;
import com.zalmevel.derivedlancaster.utils.PrefUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The login screen against the API stand-in, the agreement screen, and HttpUtils's error path. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";
    /**
     * Handed to RxJava in setUp, so timed work on the computation scheduler waits for
     * advanceTimeBy instead of real time.
     */
    private final TestScheduler clock = new TestScheduler();
    private ApiServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Installed before the activity is built, so anything it schedules on the computation
        // scheduler uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Status 1 for most tests; knownPhoneIsLoggedStraightIn swaps in a server with status 0.
        server = startServer(1);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's pending re-enable: its click guard is static and outlives the test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        RxJavaPlugins.reset();
        System.clearProperty("api.base");
    }

    @Test
    public void loginButtonNeedsBothFieldsNonBlank() {
        TextView button = login.findViewById(R.id.btn_login);
        // The phone alone leaves the button disabled, and blank text such as two spaces counts as
        // empty.
        type(login, R.id.et_inputnumber, PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, "  ");
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, "1");
        assertTrue(button.isEnabled());
        type(login, R.id.et_inputnumber, " ");
        assertFalse(button.isEnabled());
    }

    @Test
    public void getCodeNeedsPhoneThenCountsDown() throws Exception {
        // With an empty phone the screen only shows a toast and sends nothing.
        click(login, R.id.btn_getverify);
        assertEquals("请输入手机号", getTextOfLatestToast());
        sendCode(login);
        TextView button = login.findViewById(R.id.btn_getverify);
        // tick(0) runs the countdown's first emission at time zero, which shows 60.
        tick(0);
        assertEquals("重新获取(60)", button.getText().toString());
        // 59 more seconds take the label down to 1 with the button still disabled; one more second
        // restores the label and enables the button.
        tick(59);
        assertEquals("重新获取(1)", button.getText().toString());
        assertFalse(button.isEnabled());
        tick(1);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        // The empty phone sent nothing, so no server message came after the two toasts.
        assertEquals(2, shownToastCount());
    }

    @Test
    public void quickLoginStoresTokenAndOpensMain() throws Exception {
        String code = sendCode(login);
        // A code of 0 must be rejected with 验证码错误 while the screen stays open.
        type(login, R.id.et_password, "0");
        click(login, R.id.btn_login);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // The progress dialog stays up until the error answer arrives and must be dismissed after
        // it.
        waitFor(() -> "验证码错误".equals(getTextOfLatestToast()));
        assertFalse(hud.isShowing() || login.isFinishing());
        // Retrying with the code the server issued must store token, phone and the open flag, then
        // finish the screen.
        type(login, R.id.et_password, code);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertFalse(hud.isShowing());
        assertFalse(PrefUtils.getString("token").isEmpty());
        assertEquals(PHONE, PrefUtils.getString("phone"));
        assertTrue(PrefUtils.getBoolean("open"));
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void knownPhoneIsLoggedStraightIn() throws Exception {
        // Replaces setUp's status 1 server with a status 0 one; startServer also points api.base
        // at the new port.
        server.stop();
        server = startServer(0);
        // Set beforehand so the test can see that a status 0 login turns it off.
        PrefUtils.put("open", true);
        type(login, R.id.et_password, sendCode(login));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertFalse(PrefUtils.getBoolean("open"));
        String token = PrefUtils.getString("token");
        // A fresh LoginActivity shares the stored preferences, and asking for a code for the same
        // phone must log straight in with a new token.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_inputnumber, PHONE);
        click(again, R.id.btn_getverify);
        waitFor(again::isFinishing);
        assertNotEquals(token, PrefUtils.getString("token"));
        // The only toast is the first sendCode's success message, so the second request logged in
        // without one.
        assertEquals(1, shownToastCount());
        assertStarted(again, MainActivity.class);
    }

    @Test
    public void agreementLinksOpenPrivacyWithCompanyName() throws Exception {
        // Both agreement links must open PrivacyActivity with the same title.
        click(login, R.id.login_agreement);
        Intent first = shadowOf(login).getNextStartedActivity();
        click(login, R.id.login_private_agreement);
        Intent second = shadowOf(login).getNextStartedActivity();
        for (Intent intent : new Intent[] {first, second}) {
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("注册与隐私协议", intent.getStringExtra("name"));
        }
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, second).setup().get();
        assertEquals("注册与隐私协议", ((TextView) privacy.findViewById(R.id.tv_name)).getText().toString());
        WebView web = privacy.findViewById(R.id.wv_agreement);
        // The HTML that the WebView loaded is read back from Robolectric's shadow.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        String asset = new String(privacy.getAssets().open("Private.txt").readAllBytes(), UTF_8);
        assertTrue(asset.contains("***") && !html.contains("***"));
        // The page must be the Private.txt asset with each *** replaced by the company_name
        // string; swapping the name back gives the asset again.
        assertEquals(asset, html.replace(privacy.getString(R.string.company_name), "***"));
        click(privacy, R.id.iv_back);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        login.onBackPressed();
        assertEquals("再按一次退出", getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The screen reads the real wall clock, so the last press is moved 2.5 s into the past.
        login.lastBackPressTime -= 2500;
        login.onBackPressed();
        // The second press counts as late, so it shows the warning again instead of finishing.
        assertEquals(2, shownToastCount());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void httpErrorsReachOnErrorThenOnFinish() throws Exception {
        // The post reaches ApiServer through api.base, which answers 404 with the message not
        // found; onFinish follows onError.
        assertEquals(Arrays.asList("404 not found", "finish"), post());
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base", "http://127.0.0.1:" + closed.getLocalPort());
        }
        List<String> calls = post();
        assertEquals("finish", calls.get(1));
        // A connection failure must arrive as code −1 with a non-null message, followed by
        // onFinish.
        assertTrue(calls.get(0).startsWith("-1 ") && !calls.get(0).equals("-1 null"));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Idles first, as ButterKnife drops a click until the looper has run since the last one. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private void tick(long seconds) {
        // Advancing the TestScheduler releases due countdown emissions, and idling runs what they
        // posted to the main looper.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code for PHONE through the screen and returns the code the server sent. */
    private String sendCode(Activity activity) throws Exception {
        type(activity, R.id.et_inputnumber, PHONE);
        click(activity, R.id.btn_getverify);
        waitFor(() -> "短信发送成功!".equals(getTextOfLatestToast()));
        // server.codes maps each phone to the code the server issued for it.
        return server.codes.get(PHONE);
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        // Takes the next intent from the activity's started queue, so each call consumes one.
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The list records the callbacks in the order they ran; waitFor pumps the main looper, where
     * the answers come back.
     */
    private static List<String> post() throws Exception {
        List<String> calls = new ArrayList<>();
        HttpUtils.post("https://api.loanservice.example/v1/none", new JSONObject(), new HttpCallback() {
            public void onSuccess(int code, JSONObject json) {
                calls.add("ok");
            }

            public void onError(int code, String msg) {
                calls.add(code + " " + msg);
            }

            public void onFinish() {
                calls.add("finish");
            }
        });
        waitFor(() -> calls.contains("finish"));
        return calls;
    }
}
