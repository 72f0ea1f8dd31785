/*
 * Holds one plan row's display strings and a due date that the constructor normalizes and getDate
 * formats.
 */
package com.zalmevel.derivedlancaster.bean;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One row of the repayment plan. A month past 12 is carried into the following year, and a day
 * that the due month lacks falls on that month's last day.
 */
public class CompletedBean {
    private String title;
    private String payment;
    private String interest;
    private String principal;
    private int year;
    private int month;
    private int day;

    public CompletedBean(String title, String payment, String interest, String principal, int year, int month, int day) {
        this.title = title;
        this.payment = payment;
        this.interest = interest;
        this.principal = principal;
        // Carries whole years out of a 1-based month, which is expected to be 1 or more: year 2024
        // with month 14 gives 2024 + 13 / 12 = 2025.
        this.year = year + (month - 1) / 12;
        // Wraps the month back into 1..12: month 14 gives 13 % 12 + 1 = 2.
        this.month = (month - 1) % 12 + 1;
        // Clamps the day to the length of the normalized month, using the already-carried year so
        // leap years count; GregorianCalendar takes a 0-based month, hence month - 1. Day 31 due
        // in February 2025 becomes 28.
        this.day = Math.min(day, new GregorianCalendar(this.year, this.month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public String getTitle() {
        return title;
    }

    public String getPayment() {
        return payment;
    }

    public String getInterest() {
        return interest;
    }

    public String getPrincipal() {
        return principal;
    }

    /** The due date as yyyy-MM-dd. */
    public String getDate() {
        return String.format("%d-%02d-%02d", year, month, day);
    }
}
