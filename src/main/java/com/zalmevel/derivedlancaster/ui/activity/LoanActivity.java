/*
 * Shows a loan screen with the borrower name from the launching intent, a term chosen from a
 * bottom sheet, the per-installment amount, and a repayment-plan dialog. The term label in
 * tvLoanTime is the shared state between these parts. The sheet's click handler writes that label.
 * refreshRefundAmount and loadRepaymentPlan both branch on it by exact string match, parse the
 * first run of digits from etMoney, and pass the amount, the fixed 0.1095 and a month count of 3,
 * 6, 9 or 12 to LoanCalculator. initTimeDialog must run before setTimeListener and before onCreate
 * reads timeAdapter. The date fields set by initRefundDate give each plan row its month and day.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseActivity;
import com.zalmevel.derivedlancaster.app.App;
import com.zalmevel.derivedlancaster.bean.CompletedBean;
import com.zalmevel.derivedlancaster.greendao.db.UserDao;
import com.zalmevel.derivedlancaster.ui.adapter.PeriodOptionAdapter;
import com.zalmevel.derivedlancaster.ui.adapter.RepaymentAdapter;
import com.zalmevel.derivedlancaster.utils.LoanCalculator;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoanActivity extends BaseActivity {

    /**
     * Read from the "name" intent extra in onCreate and copied straight into tvName.
     */
    private String borrowerName;
    /**
     * Created in initTimeDialog, so it stays null until that call; setTimeListener and onCreate
     * both dereference it and depend on that order.
     */
    private PeriodOptionAdapter timeAdapter;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    /**
     * The only source of the loan amount. Each calculation reads just the first run of digits in
     * its text, so "1,500" parses as 1 and "5000元" as 5000.
     */
    @BindView(R.id.et_money)
    TextView etMoney;

    /**
     * Built once in initTimeDialog and shown again on every ll_time tap, keeping its adapter and
     * listener.
     */
    private BottomSheetDialog timeDialog;
    /**
     * Declared here but never read or written by the methods in this class.
     */
    private int periodIndex = 1;
    private RecyclerView rvCompleted;
    private UserDao userDao;
    /**
     * Today's year, 1-based month and day, filled by initRefundDate before any plan is built.
     * loadRepaymentPlan adds the installment number k to month for row k.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    /**
     * These views belong to the most recent repayment dialog and are reassigned each time
     * showRefundDialog inflates a new one. loadRepaymentPlan writes into them, so it must run
     * after they are looked up.
     */
    private TextView tvMonthPrincipal;
    private TextView tvInterest;

    /**
     * Each label is copied into tvLoanTime and later compared by exact string in both calculation
     * methods. A label changed here must also change in those equals checks, or both methods fall
     * through and produce nothing.
     */
    private List<String> periodOptions = new ArrayList<>(Arrays.asList("3个月", "6个月",
            "9个月", "1年"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        // The @BindView fields stay null until this call, so every view access below depends on it
        // running first.
        ButterKnife.bind(this);
        borrowerName = getIntent().getStringExtra("name");
        tvName.setText(borrowerName);

        // Writes tvRefundTime, so it must come after the bind above.
        initRefundDate();
        // initTimeDialog creates timeAdapter, and setTimeListener dereferences it, so these two
        // calls cannot be swapped.
        initTimeDialog();
        setTimeListener();

        userDao = App.getInstance().getDaoSession().getUserDao();

        // Starting with the first option gives refreshRefundAmount a label that matches. The call
        // also needs etMoney's initial text to contain a digit, because the parse throws
        // otherwise.
        tvLoanTime.setText(timeAdapter.getData().get(0));
        refreshRefundAmount();
    }

    /**
     * Inflates the sheet layout, sets its title, and backs its RecyclerView with a
     * PeriodOptionAdapter over periodOptions in a vertical linear list. The layout is inflated
     * with a null parent and then handed to the dialog as its content.
     */
    private void initTimeDialog() {
        timeDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.sheetdialog_item, null);

        RecyclerView recycler = view.findViewById(R.id.tvRecycler);
        TextView title = view.findViewById(R.id.title);
        title.setText("借款期限");

        LinearLayoutManager timeLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(timeLayoutManager);

        timeAdapter = new PeriodOptionAdapter(periodOptions);
        recycler.setAdapter(timeAdapter);
        timeDialog.setContentView(view);
    }

    /**
     * A tap closes the sheet, copies the tapped label into tvLoanTime, and recomputes tvRefund.
     * Position indexes the adapter's data list, which holds the periodOptions labels.
     */
    private void setTimeListener() {
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeDialog.dismiss();
                tvLoanTime.setText(timeAdapter.getData().get(position));
                refreshRefundAmount();

            }
        });
    }

    /**
     * The amount is the first digit run in etMoney, taken as a double. If the text has no digit,
     * find() returns false and group() throws IllegalStateException. The label selects n = 3, 6, 9
     * or 12, and the value from LoanCalculator.monthlyPayment(amount, 0.1095, n) goes into
     * tvRefund. A label matching none of the four leaves tvRefund unchanged.
     */
    private void refreshRefundAmount() {
//        判断用户选择的期限（3、6、9个月，1年），根据不同的期限做不同的计算
        String term = tvLoanTime.getText().toString();
        String loanAmount = etMoney.getText().toString();
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(loanAmount);
        matcher.find();
        double amount = Double.valueOf(matcher.group());
        if (term.equals("3个月")) {

            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 3);
            // Concatenating with "" uses Double.toString, so the value is unformatted: 339.44
            // shows as "339.44", but a whole number shows as "340.0".
            tvRefund.setText(repayment + "");

        }else if(term.equals("6个月")) {
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 6);

            tvRefund.setText(repayment + "");

        }else if(term.equals("9个月")) {
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 9);
            tvRefund.setText(repayment + "");

        }else if(term.equals("1年")) {
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 12);
            tvRefund.setText(repayment + "");
        }

    }

    /**
     * Formats the current time as yyyy-MM-dd in the default locale and time zone, then slices
     * fixed positions: 0–4 for the year, 5–7 for the month, 8–10 for the day. Only the day is
     * displayed, as the repayment day of every month.
     */
    private void initRefundDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        year = Integer.valueOf(time.substring(0, 4));
        month = Integer.valueOf(time.substring(5, 7));
        day = Integer.valueOf(time.substring(8, 10));
        tvRefundTime.setText("每月" + day + "日");
    }

    /**
     * The binding class routes taps on these four views here. The Intent is built on every tap but
     * used only by the submit case.
     */
    @OnClick({R.id.iv_back, R.id.ll_refund_details, R.id.ll_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //借款明细
            case R.id.ll_refund_details:
                // Only empty text after trimming is rejected here. The parse reached through
                // showRefundDialog also needs at least one digit in the text.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    showToast("请输入借款金额");
                } else {
                    showRefundDialog();
                }

                break;
            case R.id.ll_time:
                timeDialog.show();
                break;
            case R.id.tv_submit:
                intent.setClass(this, ApplySuccessActivity.class);
                intent.putExtra("id", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Each call builds a new bottom-anchored dialog. It inflates the detail layout, stores the
     * principal and interest views in fields, and fills the list via loadRepaymentPlan. It then
     * sets the window gravity, animation and size before showing the dialog.
     */
    private void showRefundDialog() {
        final Dialog dialog = new Dialog(LoanActivity.this, R.style.Dialog_Msg);
        View view = View.inflate(LoanActivity.this, R.layout.item_pop_men, null);
        dialog.setContentView(view);
        ImageView ivRefundDetails = view.findViewById(R.id.iv_refund_details);
        // These two fields must be assigned before loadRepaymentPlan runs, because it writes into
        // them.
        tvMonthPrincipal = view.findViewById(R.id.tv_month_principal);
        tvInterest = view.findViewById(R.id.tv_interest);
        ivRefundDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this icon closes the dialog in the code shown; the dialog's other views are
                // not wired to dismiss it.
                dialog.dismiss();

            }
        });

        // Looked up before loadRepaymentPlan, which attaches its layout manager and adapter.
        rvCompleted = view.findViewById(R.id.rv_completed);
        loadRepaymentPlan();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.Popupwindow);
        // The width fills the screen. The height is 1000 raw pixels rather than dp, so the visible
        // share of the screen changes with density.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 1000);

        dialog.show();

    }

    //    还款计划
    private void loadRepaymentPlan() {
        // Builds one CompletedBean row per month for the current term and binds the rows to
        // rvCompleted. Every branch runs the same steps with n = 3, 6, 9 or 12: show the total
        // interest, get the per-installment amount, derive the last installment, turn the
        // per-period interest and principal maps into strings, and create rows for month + 1
        // through month + n on the same day.
        String term = tvLoanTime.getText().toString();
        List<CompletedBean> completedBeanList = new ArrayList<>();

        String loanAmount = etMoney.getText().toString();
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(loanAmount);
        matcher.find();
        // Same digit parse as refreshRefundAmount, so it throws IllegalStateException when etMoney
        // holds no digit.
        double amount = Double.valueOf(matcher.group());
        LinearLayoutManager linearLayoutManager;
        RepaymentAdapter repaymentAdapter;
        if (term.equals("3个月")) {

            double totalInterest = LoanCalculator.totalInterest(amount, 0.1095, 3);
            // The dialog shows this total as an unformatted Double.toString value.
            tvInterest.setText(totalInterest + "");
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 3);
            // The last installment absorbs rounding. It equals principal + total interest − (n−1)
            // × monthly payment, rounded half-up to cents. E.g. 1000 + 18.32 − 2 × 339.44 =
            // 339.44.
            double total = amount + totalInterest - repayment * 2;
            BigDecimal bigDecimal = new BigDecimal(total);
            double lastPayment =bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

//            计算利息
            Map<Integer, BigDecimal> periodInterest = LoanCalculator.interestByPeriod(amount, 0.1095, 3);
            // The entries are copied into a list so they can be sorted. The map's own key order
            // plays no part in the result.
            List<Map.Entry<Integer, BigDecimal>> entryList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodInterest.entrySet());

            List<String> interList = new ArrayList<>();
            // Sorts by value, largest first, not by period key. Row k therefore gets the k-th
            // largest interest: {1: 9.13, 2: 6.10, 3: 3.05} yields ["9.13", "6.10", "3.05"].
            Collections.sort(entryList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o2.getValue().compareTo(o1.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : entryList) {
                interList.add(String.valueOf(entry.getValue()));
            }

            Map<Integer, BigDecimal> periodPrincipal = LoanCalculator.principalByPeriod(amount, 0.1095, 3);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodPrincipal.entrySet());

            List<String> priList = new ArrayList<>();
            // Sorts by value, smallest first, so row k gets the k-th smallest principal.
            // Collections.sort is stable, so equal values keep the order copied from the map.
            Collections.sort(principalList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String s = String.valueOf(entry.getValue());
                // Each pass overwrites the view, so after the loop it shows the last value in the
                // list, which is the largest principal.
                tvMonthPrincipal.setText(s);
                priList.add(s);
            }

            // Both lists must hold at least n entries or get() throws IndexOutOfBoundsException.
            // Rows before the last show the unrounded monthly payment, and only the last row uses
            // the rounded lastPayment.
            CompletedBean completedBean1 = new CompletedBean("首期", String.valueOf(repayment), interList.get(0), priList.get(0), year, month + 1, day);
            // Each row's month is the current month plus the installment number, and the year and
            // day stay the same.
            CompletedBean completedBean2 = new CompletedBean("2期", String.valueOf(repayment), interList.get(1), priList.get(1), year, month + 2, day);
            CompletedBean completedBean3 = new CompletedBean("3期", String.valueOf(lastPayment), interList.get(2), priList.get(2), year, month + 3, day);

            // Rows are added in installment order, and the RecyclerView displays them in that
            // order.
            completedBeanList.add(completedBean1);
            completedBeanList.add(completedBean2);
            completedBeanList.add(completedBean3);

            // Vertical and not reversed, so 首期 appears at the top. The adapter is created here but
            // attached only after the branch chain ends.
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            repaymentAdapter = new RepaymentAdapter(this, completedBeanList);


        } else if (term.equals("6个月")) {
            // Same steps as the 3-month branch with n = 6. Five rows carry the per-installment
            // amount, and the sixth carries the rounded remainder amount + totalInterest − 5 ×
            // repayment.
            double totalInterest = LoanCalculator.totalInterest(amount, 0.1095, 6);
            tvInterest.setText(totalInterest + "");
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 6);
            double total = amount + totalInterest - repayment * 5;

            // new BigDecimal(double) keeps the exact binary value, so HALF_UP applies to that
            // value: 2.675 is stored just below 2.675 and becomes 2.67, while 0.125 is exact and
            // becomes 0.13.
            BigDecimal bigDecimal = new BigDecimal(total);
            double lastPayment =bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
//            计算利息
            Map<Integer, BigDecimal> periodInterest = LoanCalculator.interestByPeriod(amount, 0.1095, 6);
            List<Map.Entry<Integer, BigDecimal>> entryList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodInterest.entrySet());

            List<String> interList = new ArrayList<>();
            Collections.sort(entryList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o2.getValue().compareTo(o1.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : entryList) {
                interList.add(String.valueOf(entry.getValue()));
            }

            Map<Integer, BigDecimal> periodPrincipal = LoanCalculator.principalByPeriod(amount, 0.1095, 6);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodPrincipal.entrySet());

            List<String> priList = new ArrayList<>();
            Collections.sort(principalList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String s = String.valueOf(entry.getValue());
                tvMonthPrincipal.setText(s);
                priList.add(s);
            }

            // Indices 0–5 need both maps from LoanCalculator to hold at least six entries, or
            // get() throws IndexOutOfBoundsException.
            CompletedBean completedBean1 = new CompletedBean("首期", String.valueOf(repayment), interList.get(0), priList.get(0), year, month + 1, day);
            CompletedBean completedBean2 = new CompletedBean("2期", String.valueOf(repayment), interList.get(1), priList.get(1), year, month + 2, day);
            CompletedBean completedBean3 = new CompletedBean("3期", String.valueOf(repayment), interList.get(2), priList.get(2), year, month + 3, day);
            CompletedBean completedBean4 = new CompletedBean("4期", String.valueOf(repayment), interList.get(3), priList.get(3), year, month + 4, day);
            CompletedBean completedBean5 = new CompletedBean("5期", String.valueOf(repayment), interList.get(4), priList.get(4), year, month + 5, day);
            CompletedBean completedBean6 = new CompletedBean("6期", String.valueOf(lastPayment), interList.get(5), priList.get(5), year, month + 6, day);

            completedBeanList.add(completedBean1);
            completedBeanList.add(completedBean2);
            completedBeanList.add(completedBean3);
            completedBeanList.add(completedBean4);
            completedBeanList.add(completedBean5);
            completedBeanList.add(completedBean6);

            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            repaymentAdapter = new RepaymentAdapter(this, completedBeanList);

        } else if (term.equals("9个月")) {
            // 9-month branch: n = 9, with eight installments of the per-installment amount and a
            // ninth taking the rounded remainder.
            double totalInterest = LoanCalculator.totalInterest(amount, 0.1095, 9);
            tvInterest.setText( totalInterest + "");
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 9);
            // Worked through: amount + totalInterest − 8 × repayment. This keeps the nine rows
            // summing, before rounding, to principal plus total interest.
            double total = amount + totalInterest - repayment * 8;
            BigDecimal bigDecimal = new BigDecimal(total);
            double lastPayment =bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            //            计算利息
            Map<Integer, BigDecimal> periodInterest = LoanCalculator.interestByPeriod(amount, 0.1095, 9);
            List<Map.Entry<Integer, BigDecimal>> entryList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodInterest.entrySet());

            List<String> interList = new ArrayList<>();
            Collections.sort(entryList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o2.getValue().compareTo(o1.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : entryList) {
                interList.add(String.valueOf(entry.getValue()));
            }

            Map<Integer, BigDecimal> periodPrincipal = LoanCalculator.principalByPeriod(amount, 0.1095, 9);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodPrincipal.entrySet());

            List<String> priList = new ArrayList<>();
            Collections.sort(principalList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String s = String.valueOf(entry.getValue());
                tvMonthPrincipal.setText(s);
                priList.add(s);
            }

            // Rows 1–8 carry the unrounded repayment string, and row 9 carries lastPayment. Both
            // lists need nine entries.
            CompletedBean completedBean1 = new CompletedBean("首期", String.valueOf(repayment), interList.get(0), priList.get(0), year, month + 1, day);
            CompletedBean completedBean2 = new CompletedBean("2期", String.valueOf(repayment), interList.get(1), priList.get(1), year, month + 2, day);
            CompletedBean completedBean3 = new CompletedBean("3期", String.valueOf(repayment), interList.get(2), priList.get(2), year, month + 3, day);
            CompletedBean completedBean4 = new CompletedBean("4期", String.valueOf(repayment), interList.get(3), priList.get(3), year, month + 4, day);
            CompletedBean completedBean5 = new CompletedBean("5期", String.valueOf(repayment), interList.get(4), priList.get(4), year, month + 5, day);
            CompletedBean completedBean6 = new CompletedBean("6期", String.valueOf(repayment), interList.get(5), priList.get(5), year, month + 6, day);
            CompletedBean completedBean7 = new CompletedBean("7期", String.valueOf(repayment), interList.get(6), priList.get(6), year, month + 7, day);
            CompletedBean completedBean8 = new CompletedBean("8期", String.valueOf(repayment), interList.get(7), priList.get(7), year, month + 8, day);
            CompletedBean completedBean9 = new CompletedBean("9期", String.valueOf(lastPayment), interList.get(8), priList.get(8), year, month + 9, day);

            completedBeanList.add(completedBean1);
            completedBeanList.add(completedBean2);
            completedBeanList.add(completedBean3);
            completedBeanList.add(completedBean4);
            completedBeanList.add(completedBean5);
            completedBeanList.add(completedBean6);
            completedBeanList.add(completedBean7);
            completedBeanList.add(completedBean8);
            completedBeanList.add(completedBean9);

            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            repaymentAdapter = new RepaymentAdapter(this, completedBeanList);
        } else if (term.equals("1年")) {
            // 12-month branch: n = 12, with eleven installments of the per-installment amount and
            // the twelfth taking the rounded remainder.
            double totalInterest = LoanCalculator.totalInterest(amount, 0.1095, 12);
            tvInterest.setText(totalInterest + "");
            double repayment = LoanCalculator.monthlyPayment(amount, 0.1095, 12);
            double total = amount + totalInterest - repayment * 11;
            BigDecimal bigDecimal = new BigDecimal(total);
            double lastPayment =bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

//            计算利息
            Map<Integer, BigDecimal> periodInterest = LoanCalculator.interestByPeriod(amount, 0.1095, 12);
            List<Map.Entry<Integer, BigDecimal>> entryList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodInterest.entrySet());

            List<String> interList = new ArrayList<>();
            Collections.sort(entryList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o2.getValue().compareTo(o1.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : entryList) {
                interList.add(String.valueOf(entry.getValue()));
            }

            Map<Integer, BigDecimal> periodPrincipal = LoanCalculator.principalByPeriod(amount, 0.1095, 12);
            List<Map.Entry<Integer, BigDecimal>> principalList = new ArrayList<Map.Entry<Integer, BigDecimal>>(periodPrincipal.entrySet());

            List<String> priList = new ArrayList<>();
            Collections.sort(principalList, new Comparator<Map.Entry<Integer, BigDecimal>>() {
                @Override
                public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });

            for (Map.Entry<Integer, BigDecimal> entry : principalList) {
                String s = String.valueOf(entry.getValue());
                tvMonthPrincipal.setText(s);
                priList.add(s);
            }

            // Row k is dated month + k, with interest and principal from index k − 1 of the sorted
            // lists. Both lists need twelve entries.
            CompletedBean completedBean1 = new CompletedBean("首期", String.valueOf(repayment), interList.get(0), priList.get(0), year, month + 1, day);
            CompletedBean completedBean2 = new CompletedBean("2期", String.valueOf(repayment), interList.get(1), priList.get(1), year, month + 2, day);
            CompletedBean completedBean3 = new CompletedBean("3期", String.valueOf(repayment), interList.get(2), priList.get(2), year, month + 3, day);
            CompletedBean completedBean4 = new CompletedBean("4期", String.valueOf(repayment), interList.get(3), priList.get(3), year, month + 4, day);
            CompletedBean completedBean5 = new CompletedBean("5期", String.valueOf(repayment), interList.get(4), priList.get(4), year, month + 5, day);
            CompletedBean completedBean6 = new CompletedBean("6期", String.valueOf(repayment), interList.get(5), priList.get(5), year, month + 6, day);
            CompletedBean completedBean7 = new CompletedBean("7期", String.valueOf(repayment), interList.get(6), priList.get(6), year, month + 7, day);
            CompletedBean completedBean8 = new CompletedBean("8期", String.valueOf(repayment), interList.get(7), priList.get(7), year, month + 8, day);
            CompletedBean completedBean9 = new CompletedBean("9期", String.valueOf(repayment), interList.get(8), priList.get(8), year, month + 9, day);
            CompletedBean completedBean10 = new CompletedBean("10期", String.valueOf(repayment), interList.get(9), priList.get(9), year, month + 10, day);
            CompletedBean completedBean11 = new CompletedBean("11期", String.valueOf(repayment), interList.get(10), priList.get(10), year, month + 11, day);
            // The last row is the only one that uses the rounded lastPayment, as in the other
            // branches.
            CompletedBean completedBean12 = new CompletedBean("12期", String.valueOf(lastPayment), interList.get(11), priList.get(11), year, month + 12, day);


            completedBeanList.add(completedBean1);
            completedBeanList.add(completedBean2);
            completedBeanList.add(completedBean3);
            completedBeanList.add(completedBean4);
            completedBeanList.add(completedBean5);
            completedBeanList.add(completedBean6);
            completedBeanList.add(completedBean7);
            completedBeanList.add(completedBean8);
            completedBeanList.add(completedBean9);
            completedBeanList.add(completedBean10);
            completedBeanList.add(completedBean11);
            completedBeanList.add(completedBean12);

            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            repaymentAdapter = new RepaymentAdapter(this, completedBeanList);
        } else {
            // A label matching none of the four leaves rvCompleted without a new adapter. The
            // early return is also required because the two local variables are definitely
            // assigned only inside the branches.
            return;
        }
        // Reached only after a branch has assigned both locals. Replacing the adapter here
        // discards any rows from an earlier call.
        rvCompleted.setLayoutManager(linearLayoutManager);
        rvCompleted.setAdapter(repaymentAdapter);
    }
}
