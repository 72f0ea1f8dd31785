/*
 * Tests LoanActivity, started with the name 极速贷, by comparing what it shows with LoanCalculator
 * for a principal of 5000 at an annual rate of 0.1095. The terms are 3, 6, 9 and 12 months.
 * Helpers open the term sheet and pick a term, force a layout so RecyclerView rows exist, click
 * and then idle the looper, and read TextView text. The due-date test checks CompletedBean's date
 * rule directly, without the screen.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.zalmevel.derivedlancaster.utils.LoanCalculator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.bean.CompletedBean;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The loan application screen: terms, monthly payment, repayment plan and submit. */
@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    private LoanActivity activity;
    /**
     * The date the activity read when it was built; the repayment day and the due dates are
     * checked against it.
     */
    private LocalDate today;

    @Before
    public void setUp() {
        // Started again if the date changed meanwhile: today is the date the screen read.
        do {
            today = LocalDate.now();
            activity = Robolectric.buildActivity(LoanActivity.class,
                    new Intent().putExtra("name", "极速贷")).setup().get();
        } while (!today.equals(LocalDate.now()));
    }

    @Test
    public void showsNameRepaymentDayTermAndPayment() {
        assertEquals("极速贷", text(R.id.tv_name));
        assertEquals("每月" + today.getDayOfMonth() + "日", text(R.id.tv_refund_time));
        assertEquals("3个月", text(R.id.tv_loan_time));
        // 1697.18 is LoanCalculator.monthlyPayment for the default 3-month term.
        assertEquals("1697.18", text(R.id.tv_refund));
    }

    @Test
    public void termSheetListsTermsAndPickShowsPayment() {
        String[] terms = {"3个月", "6个月", "9个月", "1年"};
        String[] payments = {"1697.18", "860.15", "581.21", "441.79"};
        // Going from the last term back to the first makes every pick change the shown term, so no
        // check passes just by leaving the default.
        for (int t = 3; t >= 0; t--) {
            // pickTerm returns the sheet's list, so option row t is read after the pick has closed
            // the sheet.
            assertEquals(terms[t], text(pickTerm(t).getChildAt(t), R.id.tv_option));
            assertEquals(terms[t], text(R.id.tv_loan_time));
            assertEquals(payments[t], text(R.id.tv_refund));
        }
    }

    @Test
    public void planListsInstalmentsOrAsksForAmount() {
        for (int t = 0; t < 4; t++) {
            // Terms 0 to 3 are 3, 6, 9 and 12 months.
            int n = t == 3 ? 12 : 3 * t + 3;
            pickTerm(t);
            click(R.id.ll_refund_details);
            Dialog plan = ShadowDialog.getLatestDialog();
            double interest = totalInterest(5000, 0.1095, n);
            // The interest is compared with the double's string, such as 91.54, so the screen must
            // print it the same way.
            assertEquals(interest + "", text(plan.getWindow().getDecorView(), R.id.tv_interest));
            // layOut forces a measure and a layout so RecyclerView creates its rows; all n rows
            // must fit in 4000 pixels for the count to match.
            RecyclerView rows = layOut(plan.findViewById(R.id.rv_completed));
            assertEquals(n, rows.getChildCount());
            double paid = 0;
            for (int k = 1; k <= n; k++) {
                View row = rows.getChildAt(k - 1);
                // The first instalment is labelled 首期, later ones k期.
                assertEquals(k == 1 ? "首期" : k + "期", text(row, R.id.tv_period));
                assertEquals(interestByPeriod(5000, 0.1095, n).get(k) + "",
                        text(row, R.id.tv_period_interest));
                assertEquals(principalByPeriod(5000, 0.1095, n).get(k) + "",
                        text(row, R.id.tv_period_principal));
                // Same day of month k months on, or that month's last day; the 12-month plan
                // always ends in the next year.
                assertEquals(today.plusMonths(k).toString(), text(row, R.id.tv_due_date));
                // The shown payments must sum to principal plus total interest within 1e-6, so the
                // per-row rounding has to add up to the totals.
                paid += Double.parseDouble(text(row, R.id.tv_payment));
            }
            assertEquals(5000 + interest, paid, 1e-6);
            // The close icon must dismiss the plan before the next term is picked.
            plan.findViewById(R.id.iv_refund_details).performClick();
            assertFalse(plan.isShowing());
        }
        ((TextView) activity.findViewById(R.id.et_money)).setText("");
        click(R.id.ll_refund_details);
        assertEquals("请输入借款金额", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dueDayPastTheEndOfAShorterMonthFallsOnItsLastDay() {
        // Taken on 2027-01-31 over 3 months, then on 2027-12-31 over 2 months.
        String[] dates = {"2027-02-28", "2027-03-31", "2027-04-30", "2028-01-31", "2028-02-29"};
        // Month numbers above 12 roll into the next year; the last case checks a leap-year
        // February ending on the 29th.
        int[] months = {1 + 1, 1 + 2, 1 + 3, 12 + 1, 12 + 2};
        for (int i = 0; i < dates.length; i++) {
            // Only the date built from the year, month and day is read; the four strings play no
            // part here.
            assertEquals(dates[i], new CompletedBean("", "", "", "", 2027, months[i], 31).getDate());
        }
    }

    @Test
    public void submitOpensApplySuccessAndBackCloses() {
        // Robolectric records the started intent instead of launching it, so the next screen is
        // built by hand from that intent.
        click(R.id.tv_submit);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        Activity success = Robolectric.buildActivity(ApplySuccessActivity.class, next).setup().get();
        success.findViewById(R.id.iv_back).performClick();
        // Back on the success screen finishes only that screen; back on the loan screen then
        // finishes the loan screen too.
        assertTrue(success.isFinishing());
        click(R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    /** Picks term t on the term sheet, which must then close; returns the sheet's list. */
    private RecyclerView pickTerm(int t) {
        click(R.id.ll_time);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = layOut(sheet.findViewById(R.id.tvRecycler));
        // Clicking row t must both set the term and dismiss the sheet.
        list.getChildAt(t).performClick();
        assertFalse(sheet.isShowing());
        return list;
    }

    private static RecyclerView layOut(View view) {
        // Exact specs let the RecyclerView lay out at a fixed size without being attached to a
        // window.
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return (RecyclerView) view;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        // Searches from the content root, so ids in the activity's own layout are found.
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
