/*
 * Checks LoanCalculator's static functions on 1000 over 3 months, where 3 × 339.44 − 1000 gives
 * the 18.32 of interest, and on 5000 over 3 and 12 months, where the totals must agree and each
 * instalment must split into falling interest and rising principal.
 */
package com.zalmevel.derivedlancaster.utils;

import static com.zalmevel.derivedlancaster.utils.LoanCalculator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;

/** Equal monthly instalments at the app's annual rate 0.1095, rounded to cents. */
public class LoanCalculatorTest {

    @Test
    public void paymentsAddUpAndInterestGivesWayToPrincipal() {
        // A delta of 0 means the result must come back already rounded to cents.
        assertEquals(339.44, monthlyPayment(1000, 0.1095, 3), 0);
        assertEquals(18.32, totalInterest(1000, 0.1095, 3), 0);
        for (int n : new int[] {3, 12}) {
            double interest = totalInterest(5000, 0.1095, n);
            assertEquals(5000 + interest, n * monthlyPayment(5000, 0.1095, n), 1e-6);
            Map<Integer, BigDecimal> in = interestByPeriod(5000, 0.1095, n);
            Map<Integer, BigDecimal> pr = principalByPeriod(5000, 0.1095, n);
            double sumIn = 0;
            double sumPr = 0;
            // Both maps are keyed from 1 to n.
            for (int k = 1; k <= n; k++) {
                if (k > 1) {
                    assertTrue(in.get(k).compareTo(in.get(k - 1)) < 0);
                    assertTrue(pr.get(k).compareTo(pr.get(k - 1)) > 0);
                }
                sumIn += in.get(k).doubleValue();
                sumPr += pr.get(k).doubleValue();
            }
            // Each part is rounded to cents: half a cent per instalment either way.
            assertEquals(interest, sumIn, n * 0.005);
            assertEquals(5000, sumPr, n * 0.005);
        }
    }
}
