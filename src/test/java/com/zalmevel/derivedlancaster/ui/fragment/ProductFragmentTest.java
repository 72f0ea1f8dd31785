/*
 * Drives MainActivity under Robolectric against a loopback API server that each test starts fresh,
 * with a stored token, and stops afterwards. start() launches the activity, taps its second tab
 * and keeps the list, its SwipeRefreshLayout and the drop-down menu. load() turns the spinner on
 * before an action, so waiting for it to go off waits for that action's answer. rows() forces a
 * layout and reads the product names the RecyclerView has bound, which the tests compare along
 * with started intents, log lines and toasts.
 */
package com.zalmevel.derivedlancaster.ui.fragment;

import static com.zalmevel.derivedlancaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.TestSupport;
import com.zalmevel.derivedlancaster.ui.activity.DetailsActivity;
import com.zalmevel.derivedlancaster.ui.activity.LoanActivity;
import com.zalmevel.derivedlancaster.ui.activity.MainActivity;
import com.zalmevel.derivedlancaster.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

/** The 贷款 tab of MainActivity: product list, its drop-down filters, sharing and the open banner. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {
    /**
     * Every product's name in row order, in List.toString form so it compares directly with
     * rows().
     */
    private static final String ALL = "[闪电贷, 信用花, 芝麻借, 卡卡贷]";

    private ApiServer server;
    private Activity main;
    private RecyclerView list;
    private SwipeRefreshLayout refresh;
    private ViewGroup menu;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so the test that stops it leaves the others unaffected.
        server = TestSupport.startServer(0);
        // This token comes back in the shared link as token=tok.
        PrefUtils.put("token", "tok");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts MainActivity as the app does and taps its 贷款 tab. */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        list = main.findViewById(R.id.rv_find);
        refresh = main.findViewById(R.id.srl_refresh);
        menu = main.findViewById(R.id.dropDownMenu);
    }

    /** Runs a load and waits for its answer, which always stops the spinner. */
    private void load(Runnable action) throws Exception {
        // With the spinner set on first, the wait below can't end before the action is answered;
        // had it already been off, waitFor would return at once.
        refresh.setRefreshing(true);
        action.run();
        waitFor(() -> !refresh.isRefreshing());
    }

    /** Lays the list out and gives its rows' product names (null for a row without one). */
    private String rows() {
        // Without a measure and layout pass the RecyclerView has no child rows, and getChildCount
        // counts only rows that fit, so the tall 5000 px height lets all four show.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_product_name);
            // The empty view holds no tv_product_name, so a list showing it reads as [null].
            names.add(name == null ? null : name.getText().toString());
        }
        return names.toString();
    }

    private static boolean shown(View parent, int id) {
        // An absent view counts as not shown instead of throwing.
        View view = parent.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void listLoadsAllProductsOneRowEach() throws Exception {
        start();
        waitFor(() -> rows().equals(ALL));
    }

    @Test
    public void eachMenuPickSetsMarkTabTextAndType() throws Exception {
        start();
        waitFor(() -> rows().equals(ALL));
        String[] titles = {"金额不限", "借款期限", "类型不限"};
        // Type each option's pick sends, per menu (money, time, type), as ProductFragment's switch.
        String[][] types = {{"7", "9", "8", "11", "8", "11"}, {"7", "8", "9", "11", "8", "4"},
                {"7", "8", "9", "11", "8"}};
        // Rows the stand-in answers for each type (products.tsv); type 4 has none: the empty view.
        String[] rowsByType = {"7", "[闪电贷, 卡卡贷]", "8", "[闪电贷, 信用花]", "9", "[信用花, 芝麻借]",
                "11", "[芝麻借, 卡卡贷]", "4", "[null]"};
        // Takes the menu's children by index: child 0 holds the three tab texts and the third
        // child of child 1 holds the three option grids, both in money, time, type order.
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2);
        for (int m = 0; m < 3; m++) {
            GridView grid = (GridView) popups.getChildAt(m);
            TextView tab = (TextView) tabs.getChildAt(m);
            // Later options first, so that the last pick, 不限, must put the title back.
            for (int p = types[m].length - 1; p >= 0; p--) {
                final int pick = p;
                tab.performClick();
                assertTrue(grid.isShown());
                // A height spec of 0 is UNSPECIFIED, so the grid sizes to its contents; this
                // measure and layout create the item view that getChildAt(pick) returns.
                grid.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY), 0);
                grid.layout(0, 0, 900, grid.getMeasuredHeight());
                // Clicks option pick with view, position and id all equal to it, then waits for
                // the list to reload.
                load(() -> grid.performItemClick(grid.getChildAt(pick), pick, pick));
                assertFalse(grid.isShown());
                assertTrue(grid.getAdapter().getView(pick, null, grid).isSelected());
                // Another option must be unselected; option 1 is checked when the pick itself is
                // 0.
                assertFalse(grid.getAdapter().getView(pick == 0 ? 1 : 0, null, grid).isSelected());
                // Option 0 puts the menu's title back on the tab; any other option puts its own
                // text there.
                assertEquals(pick == 0 ? titles[m] : grid.getAdapter().getItem(pick), tab.getText().toString());
                // For m = 1 and pick = 5, types[1][5] is "4", found at index 8, so rowsByType[9],
                // [null], is expected.
                int t = Arrays.asList(rowsByType).indexOf(types[m][pick]);
                assertEquals(m + "/" + pick, rowsByType[t + 1], rows());
            }
        }
    }

    @Test
    public void emptyAnswerReplacesRowsWithEmptyView() throws Exception {
        start();
        waitFor(() -> rows().equals(ALL));
        ((ViewGroup) menu.getChildAt(0)).getChildAt(1).performClick();
        // The option grid of the second menu, 借款期限, opened by the click above.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(1);
        // 9-12个月 sends type 4, which no product has.
        load(() -> grid.performItemClick(null, 5, 5));
        assertEquals("[null]", rows());
        assertTrue(shown(list, R.id.tv_empty));
    }

    @Test
    public void failedLoadShowsErrorAndPullToRefreshReloads() throws Exception {
        // Stopping the server before start makes the first load fail, which must show the error
        // view and a toast.
        server.stop();
        start();
        waitFor(() -> shown(list, R.id.tv_error));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The field now holds the new server, so tearDown stops this one.
        server = TestSupport.startServer(0);
        // SwipeRefreshLayout offers no getter for its listener, so reflection reads the private
        // field mListener; calling onRefresh does what a pull would.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        load(listener::onRefresh);
        assertEquals(ALL, rows());
    }

    @Test
    public void tappingRowLogsAndSharesWithToken() throws Exception {
        start();
        waitFor(() -> rows().equals(ALL));
        // The second row, 信用花, which the log and the link give as product id 2.
        list.getChildAt(1).performClick();
        assertEquals("product clicked: 2", ShadowLog.getLogsForTag("ProductClick").get(0).msg);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("信用花", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Name, product link with the stored token as its query, and logo link, one per line.
        assertEquals("信用花\nhttps://loan.example/p/2?token=tok\nhttps://loan.example/logo/2.png",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openFlagShowsBannerLeadingToDetailsAndLoan() throws Exception {
        // Set before start so the fragment sees it as it is created.
        PrefUtils.put("open", true);
        start();
        assertTrue(shown(menu, R.id.ll_bg));
        assertFalse(list.isShown());
        main.findViewById(R.id.ll_bg).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("闪电贷", details.getStringExtra("name"));
        // Starting DetailsActivity with the very intent received checks that the name extra
        // carries on to the loan intent.
        Activity page = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        page.findViewById(R.id.tv_apply).performClick();
        Intent loan = shadowOf(page).getNextStartedActivity();
        assertEquals(LoanActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("闪电贷", loan.getStringExtra("name"));
    }
}
