/*
 * Computes amortised loan figures from a principal, an annual rate given as a fraction, and a term
 * in months. monthlyPayment applies the annuity formula P·r·g/(g−1) with g = (1+r)^n, and
 * totalInterest builds on that rounded payment. byPeriod recomputes the same g to split each
 * instalment into its interest and principal parts.
 */
package com.zalmevel.derivedlancaster.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.TreeMap;

/**
 * Equal monthly instalments on an annual rate: the monthly rate is annual / 12 and every amount is
 * rounded half-up to cents.
 */
public class LoanCalculator {

    public static double monthlyPayment(double principal, double annualRate, int months) {
        double rate = annualRate / 12;
        // A zero rate makes both the numerator and growth − 1 zero, so the result is NaN and new
        // BigDecimal then throws NumberFormatException.
        double growth = Math.pow(1 + rate, months);
        // For 5000 at 0.1095 over 3 months: r = 0.009125, g ≈ 1.027626, and 45.625·g/0.027626 ≈
        // 1697.18.
        return round(principal * rate * growth / (growth - 1)).doubleValue();
    }

    /** months × monthly payment − principal. */
    public static double totalInterest(double principal, double annualRate, int months) {
        // Uses the rounded payment, so for 5000 at 0.1095 over 3 months the result is 3 × 1697.18
        // − 5000 = 91.54.
        return round(months * monthlyPayment(principal, annualRate, months) - principal).doubleValue();
    }

    /** Instalment number 1…months → the interest in that instalment. */
    public static Map<Integer, BigDecimal> interestByPeriod(double principal, double annualRate, int months) {
        return byPeriod(principal, annualRate, months, true);
    }

    /** Instalment number 1…months → the principal repaid in that instalment. */
    public static Map<Integer, BigDecimal> principalByPeriod(double principal, double annualRate, int months) {
        return byPeriod(principal, annualRate, months, false);
    }

    private static Map<Integer, BigDecimal> byPeriod(double principal, double annualRate, int months, boolean interest) {
        double rate = annualRate / 12;
        double growth = Math.pow(1 + rate, months);
        Map<Integer, BigDecimal> amounts = new TreeMap<>();
        for (int period = 1; period <= months; period++) {
            // before is (1+r)^(k−1). Interest is P·r·(g−before)/(g−1) and principal is
            // P·r·before/(g−1), so before rounding the two add up to the payment.
            double before = Math.pow(1 + rate, period - 1);
            // Each entry is rounded on its own. Period 1's interest is P·r, which is 45.625 for
            // 5000 at 0.1095 and is stored as 45.63.
            amounts.put(period, round(principal * rate * (interest ? growth - before : before) / (growth - 1)));
        }
        return amounts;
    }

    private static BigDecimal round(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, so HALF_UP applies to that
        // value rather than to its decimal text.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }
}
