/*
 * Phone-number login screen: the user types a phone number and a numeric code, and the login
 * button is enabled only while both fields hold non-blank text. Requesting a code posts the number
 * to the SMS endpoint. Depending on the reply, the screen either starts a 60-second resend
 * countdown or, when is_user is 0, stores the returned token and phone at once. Submitting the
 * code posts to the quick-login endpoint, which also stores token and phone. Both paths end in
 * fetchUserStatus, which saves the open flag and replaces this screen with MainActivity when the
 * status reply carries code 200.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseActivity;
import com.zalmevel.derivedlancaster.http.HttpCallback;
import com.zalmevel.derivedlancaster.http.HttpUtils;
import com.zalmevel.derivedlancaster.bean.GetStatusBean;
import com.zalmevel.derivedlancaster.utils.PrefUtils;
import com.zalmevel.derivedlancaster.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_inputnumber)
    EditText etInputnumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_getverify)
    TextView btnGetverify;
    @BindView(R.id.login_agreement)
    TextView loginAgreement;
    /**
     * Milliseconds of the last back press that showed the exit hint; it starts at 0, so the first
     * press always counts as more than two seconds ago.
     */
    long lastBackPressTime = 0;//上次返回时间

    /**
     * Created by initProgressHud in onCreate, so it exists before any click can reach quickLogin.
     */
    private KProgressHUD progressHud;
    private String token;
    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Disposable disposable;

    private Random random;


    /**
     * Every edit to either field re-checks both, so the button state follows typing and deleting
     * in either one.
     */
    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    /**
     * intervalRange(0, 61, 0, 1s) emits 0 through 60, the first value at once and then one per
     * second. The label therefore counts from 重新获取(60) at time 0 down to 重新获取(0) at time 60 while
     * the view stays disabled. After the 61st value the stream completes, and the view is
     * re-enabled with its label restored. Values are observed on the main thread because they
     * touch views.
     */
    private void startCountdown(TextView btn) {
        disposable = Flowable
                .intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) {
                        btn.setEnabled(false);
                        btn.setTextColor(getResources().getColor(R.color.color_white));
                        btn.setText("重新获取(" + (60 - time) + ")");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        btn.setEnabled(true);
                        btn.setTextColor(getResources().getColor(R.color.color_white));
                        btn.setText("获取验证码");
                    }
                })
                .subscribe();
    }

    /**
     * The reply's data.is_user picks the path. A value of 0 stores the returned token and the
     * phone and goes straight to fetchUserStatus, skipping code entry. Any other value confirms
     * the SMS and starts the countdown on the get-code view. A missing field makes getJSONObject
     * or getInt throw JSONException, which is only printed, so neither path runs.
     */
    private void sendVerifyCode(String phone) {
        JSONObject params = new JSONObject();
        try {
            params.put("userphone", phone);
            params.put("app_name", getString(R.string.app_name));
            params.put("terminal", "2");
            params.put("codeName", "借钱呗");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post("https://api.loanservice.example/v1/sms/getCode", params, new HttpCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject responseJSON) {
                try {
                    JSONObject data = responseJSON.getJSONObject("data");
                    if (data.getInt("is_user") == 0) {
                        PrefUtils.put("token", data.getString("token"));
                        PrefUtils.put("phone", phone);
                        fetchUserStatus();
                    } else {
                        ToastUtils.show("短信发送成功!");
                        startCountdown(btnGetverify);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The spinner is shown only if it is not already up, and onFinish hides it again. A success
     * reply stores token and phone and hands on to fetchUserStatus. If the data object or token is
     * missing, the user sees 登录失败 and stays on this screen.
     */
    private void quickLogin(String phone, String code) {
        if (!progressHud.isShowing()) {
            progressHud.show();
        }
        JSONObject data = new JSONObject();
        try {
            data.put("userphone", phone);
            data.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post("https://api.loanservice.example/v1/quick/login", data, new HttpCallback() {
            @Override
            public void onFinish() {
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject responseJSON) {
                try {
                    JSONObject result = responseJSON.getJSONObject("data");
                    PrefUtils.put("token", result.getString("token"));
                    PrefUtils.put("phone", phone);
                    fetchUserStatus();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("登录失败");
                }
            }
        });

    }

    /**
     * An indeterminate spinner that dims the background by half; nothing shows it until quickLogin
     * runs.
     */
    private void initProgressHud() {
        random = new Random();
        progressHud = KProgressHUD.create(LoginActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
    }

    /**
     * Posts a fixed name and market pair and parses the whole reply with Gson into GetStatusBean.
     * Only code 200 has an effect: a data status of 1 stores open as true, and any other status
     * stores false. Then MainActivity is opened and this screen finished, so back does not return
     * here. Other codes leave the user here without a message.
     */
    private void fetchUserStatus() {

        JSONObject data = new JSONObject();
        try {
            data.put("name", "借钱呗");
            data.put("market", "vivo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post("https://api.loanservice.example/v1/vest/getStatus", data, new HttpCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }

            @Override
            public void onSuccess(int responseCode, JSONObject responseJSON) {
                Gson gson = new Gson();
                GetStatusBean status = gson.fromJson(String.valueOf(responseJSON), GetStatusBean.class);
                if (status.getCode() == 200) {
                    PrefUtils.put("open", status.getData().getStatus() == 1);
                    navigateTo(MainActivity.class);
                    finish();
                }
            }
        });
    }

    private void bindInputWatchers() {
        addInputWatcher(etInputnumber);
        addInputWatcher(etPassword);
    }

    /**
     * Example: a number of 138 with a code of two spaces trims to length 0, so the button is
     * disabled with the audit_nobutton background. One digit in each field enables it with
     * login_button.
     */
    private void updateLoginButton() {
        if (etInputnumber.getText().toString().trim().length() > 0 && etPassword.getText().toString().trim().length() > 0) {
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.login_button);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.audit_nobutton);
        }
    }

    /**
     * Two presses within two seconds close the screen. Example: a first press at t=10000 with the
     * stored time at 0 gives 10000 > 2000, so the hint is shown and 10000 is stored. A second
     * press at 11500 gives 1500, so the default back runs. A press at 13000 would instead show the
     * hint again and restart the window.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        boolean isClose = (currentTime - lastBackPressTime) > 2000;//是否大于2秒
        if (!isClose) {
            super.onBackPressed();//关闭窗口
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife.bind must fill the view fields before the watchers, input types and button state
     * touch them. The button starts disabled because both fields start empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initProgressHud();
        bindInputWatchers();
        etInputnumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The second field holds the SMS code, so it takes digits like the phone field.
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnLogin.setEnabled(false);
        btnLogin.setBackgroundResource(R.drawable.audit_nobutton);
        token = PrefUtils.getString("token");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would otherwise keep updating this finished screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Both inputs are trimmed before use. Requesting a code with an empty number only shows 请输入手机号
     * and sends nothing. Both agreement links open PrivacyActivity with the same title extra.
     */
    @OnClick({R.id.btn_login, R.id.btn_getverify, R.id.login_agreement, R.id.login_private_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                quickLogin(etInputnumber.getText().toString().trim(), etPassword.getText().toString().trim());
                break;
            case R.id.btn_getverify:
                String phone = etInputnumber.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    sendVerifyCode(phone);
                } else {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.login_agreement://跳转注册协议界面
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("name", "注册与隐私协议");
                startActivity(intent);
                break;
            case R.id.login_private_agreement:
                //跳转隐私协议界面
                Intent intent1 = new Intent(this, PrivacyActivity.class);
                intent1.putExtra("name", "注册与隐私协议");
                startActivity(intent1);
                break;
        }
    }
}
