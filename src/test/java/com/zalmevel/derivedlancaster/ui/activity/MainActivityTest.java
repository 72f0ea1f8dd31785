/*
 * Tests MainActivity with ApiServer running and a stored phone. setUp waits until the 贷款 page's
 * product list has items, so tests do not race that load. The tests drive the bottom tabs, back
 * presses, the home apply button, and the settings screen, which is started for a result from 我的.
 * Helpers open the settings, click a view and then one of an AlertDialog's buttons, and build
 * started activities from their recorded intents.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import static android.support.v7.app.AlertDialog.BUTTON_NEGATIVE;
import static android.support.v7.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.TestSupport;
import com.zalmevel.derivedlancaster.other.NoTouchViewPager;
import com.zalmevel.derivedlancaster.utils.PrefUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The main screen: tabs, back, 首页 to the loan form, 我的 to the settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    private MainActivity main;
    private ViewGroup tab;
    /**
     * The intent MainActivity used to start SettingActivity for a result, kept so the result can
     * be delivered back to main.
     */
    private Intent toSetting;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(0);
        // Stored before the activity is built, so 我的 can show this phone.
        PrefUtils.put("phone", "13800138000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = main.findViewById(R.id.tab);
        // Let the 贷款 page's product load answer within the test.
        TestSupport.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_find)).getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsSwitchPagesAndPagerTakesNoSwipes() {
        NoTouchViewPager pager = main.findViewById(R.id.viewPager);
        String[] pages = {"HomeFragment", "ProductFragment", "AuditCenterFragment"};
        String[] labels = {"首页", "贷款", "我的"};
        // Visiting tabs in the order 0, 2, 1, 0 makes every switch move the pager to a different
        // page, backwards as well as forwards.
        for (int i : new int[]{0, 2, 1, 0}) {
            tab.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName());
            for (int j = 0; j < 3; j++) {
                // The label is the second child of the LinearLayout that TabItemView's constructor
                // puts inside each tab.
                TextView label = (TextView) ((ViewGroup) ((ViewGroup) tab.getChildAt(j)).getChildAt(0)).getChildAt(1);
                assertEquals(labels[j], label.getText().toString());
                // The checked tab's label must show 0xFFFF3D37 and every other label Color.GRAY.
                assertEquals(i == j ? 0xFFFF3D37 : Color.GRAY, label.getCurrentTextColor());
            }
        }
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // NoTouchViewPager must neither intercept nor handle a touch, so swipes cannot change
        // pages.
        assertFalse(pager.onInterceptTouchEvent(down) || pager.onTouchEvent(down));
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsFinishes() {
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // As if 2.5 s had passed (the app reads the wall clock): warns again.
        main.lastBackPressTime -= 2500;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeLeadsToLoanApplication() {
        main.findViewById(R.id.tv_apply).performClick();
        // The home apply button starts LoanActivity, whose title must equal the app_name string.
        Activity loan = start(LoanActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.app_name), text(loan, R.id.tv_name));
    }

    @Test
    public void centerShowsPhoneAndLogoutClosesMain() {
        assertEquals("13800138000", text(main, R.id.tv_phone));
        SettingActivity setting = openSetting();
        // 取消 keeps the login; 确定 ends it and answers RESULT_OK.
        assertEquals("确定要退出吗?", dialog(setting, R.id.tv_quit, BUTTON_NEGATIVE));
        assertEquals("13800138000", PrefUtils.getString("phone"));
        assertFalse(setting.isFinishing());
        dialog(setting, R.id.tv_quit, BUTTON_POSITIVE);
        assertEquals("", PrefUtils.getString("phone"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // Robolectric does not deliver results on its own, so the recorded intent is handed back
        // to MainActivity with RESULT_OK, which must finish it.
        shadowOf(main).receiveResult(toSetting, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingClearsCacheOnlyAfterConfirm() throws Exception {
        File nested = new File(main.getCacheDir(), "a/b");
        nested.mkdirs();
        // 12777 bytes three levels down plus 23 bytes in the external cache make 12800 bytes,
        // which is 12.5 KB.
        Files.write(new File(nested, "f").toPath(), new byte[12777]);
        Files.write(new File(main.getExternalCacheDir(), "x").toPath(), new byte[23]);
        SettingActivity setting = openSetting();
        assertEquals("12.5KB", text(setting, R.id.tv_cache));
        assertEquals("确定要清理缓存吗?", dialog(setting, R.id.rl_cache, BUTTON_NEGATIVE));
        // Cancelling leaves the single entry a in the internal cache.
        assertEquals(1, main.getCacheDir().list().length);
        dialog(setting, R.id.rl_cache, BUTTON_POSITIVE);
        assertEquals("0B", text(setting, R.id.tv_cache));
        // After confirming, the internal cache root is empty but still exists.
        assertEquals(0, main.getCacheDir().list().length);
    }

    @Test
    public void settingUpdateAndAboutUs() {
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.center_update).performClick();
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
        // ButterKnife drops a click until the looper has run since the last one.
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.center_aboutus).performClick();
        Activity about = start(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity());
        assertEquals("关于我们", text(about, R.id.tv_name));
        assertEquals(main.getString(R.string.company_name), text(about, R.id.tv_company));
    }

    /** Opens the settings from 我的, for a result. */
    private SettingActivity openSetting() {
        tab.getChildAt(2).performClick();
        main.findViewById(R.id.tv_setting).performClick();
        // The peek leaves the intent queued; its intent is kept so the result can be delivered
        // later.
        toSetting = shadowOf(main).peekNextStartedActivityForResult().intent;
        SettingActivity setting = start(SettingActivity.class, toSetting);
        assertEquals("设置", text(setting, R.id.tv_name));
        return setting;
    }

    /** Clicks the view, then the dialog's button; returns its message. */
    private static String dialog(Activity activity, int id, int button) {
        activity.findViewById(id).performClick();
        // The latest dialog is the one the click just showed, and it must be an AppCompat
        // AlertDialog for getButton to work.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        // Idles so that work the button posted, such as finishing the screen or updating its text,
        // runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Checks that the intent targets cls before building the activity from it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
