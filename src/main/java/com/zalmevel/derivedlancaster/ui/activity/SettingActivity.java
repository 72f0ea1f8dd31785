/*
 * Settings screen: shows the title from the name extra and the current cache size from CacheUtils.
 * One onViewClicked handles back, cache clearing, quitting, about-us and update clicks. Clearing
 * and quitting each ask for confirmation in a DialogHelper built for that click. Quitting clears
 * every stored preference, including the token, phone and open flag the login screen saved, and
 * returns to LoginActivity.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.app.App;
import com.zalmevel.derivedlancaster.base.BaseActivity;
import com.zalmevel.derivedlancaster.utils.CacheUtils;
import com.zalmevel.derivedlancaster.utils.DialogHelper;
import com.zalmevel.derivedlancaster.utils.PrefUtils;
import com.zalmevel.derivedlancaster.utils.ToastUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.rl_cache)
    LinearLayout rlCache;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);

        // run() executes on the calling (UI) thread, so the view may be updated here
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The size is shown as CacheUtils returns it, turned to text by concatenation.
                    // If reading it throws, a toast reports the failure and the label keeps its
                    // previous text.
                    tvCache.setText(CacheUtils.getCacheSize(SettingActivity.this) + "");
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "加载缓存失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }).run();
    }

    @OnClick({R.id.iv_back, R.id.tv_quit, R.id.rl_cache, R.id.center_aboutus, R.id.center_update})
    public void onViewClicked(View view) {
        // Both objects are created on every click, even for back and update, which use neither.
        final DialogHelper dialog = new DialogHelper(this);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cache:
                dialog.setMessage("确定要清理缓存吗?");
                dialog.setPositiveButton("确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onClick() {
                        // The size is read again after clearing so the label shows what remains; a
                        // failure here is only printed.
                        CacheUtils.clearCache(SettingActivity.this);
                        try {
                            tvCache.setText(CacheUtils.getCacheSize(SettingActivity.this) + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogHelper.CancelListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
            case R.id.center_update:
                // No check is made here; this item always reports the current version as the
                // latest.
                ToastUtils.show("当前版本为最新版本");
                break;
            case R.id.tv_quit:
                dialog.setMessage("确定要退出吗?");
                dialog.setPositiveButton("确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onClick() {
                        // Clearing preferences drops the saved token, so the LoginActivity opened
                        // next reads no session in onCreate.
                        PrefUtils.clear();
                        navigateTo(LoginActivity.class);
                        dialog.dismiss();
                        // RESULT_OK is set before finish so that an activity that started this one
                        // for a result can react to the logout.
                        SettingActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                });
                dialog.setNegativeButton("取消", new DialogHelper.CancelListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;

            case R.id.center_aboutus:
                intent.putExtra("name", "关于我们");
                intent.setClass(App.getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
