/*
 * Main screen after login: three fragments (home, products and audit center) paged in a
 * NoTouchViewPager under a bottom strip of three matching tabs. onCreate binds views, reads the
 * open and success flags from preferences, builds the fragment list, then wires tabs, pager and
 * adapter. setupTabs reads fragments, so the list must be built first. onResume rereads open, so a
 * value stored while the screen was in the background is picked up.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.listener.TabListener;
import com.zalmevel.derivedlancaster.other.MainPagerAdapter;
import com.zalmevel.derivedlancaster.other.NoTouchViewPager;
import com.zalmevel.derivedlancaster.ui.fragment.AuditCenterFragment;
import com.zalmevel.derivedlancaster.ui.fragment.HomeFragment;
import com.zalmevel.derivedlancaster.ui.fragment.ProductFragment;
import com.zalmevel.derivedlancaster.utils.PrefUtils;
import com.zalmevel.derivedlancaster.widget.TabItemView;

import java.util.ArrayList;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class MainActivity extends AppCompatActivity implements TabListener {

    @BindView(R.id.viewPager)
    NoTouchViewPager viewPager;
    @BindView(R.id.tab)
    PageNavigationView tab;
    private  ArrayList<Fragment> fragments;
    private NavigationController pageController;
    long lastBackPressTime = 0;//上次返回时间
    private  Boolean isOpen;
    private  Boolean isSuccess;

    /**
     * Each tab switches between its two icons, and between gray and the checked text color, as it
     * is selected or deselected.
     */
    private  BaseTabItem createTab(int drawable, int checkedDrawable, String text) {
        TabItemView normalItemView = new TabItemView(this);
        normalItemView.setup(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(Color.GRAY);//设置文字默认颜色
        normalItemView.setTextCheckedColor(0XFFFF3D37);//设置文字选中颜色
        return normalItemView;
    }

    private void setupTabs() {
        PageNavigationView.CustomBuilder builder = tab.custom();
        builder.addItem(createTab(R.mipmap.icon_home_default, R.mipmap.icon_home_select, "首页"));
        builder.addItem(createTab(R.mipmap.icon_tool_default, R.mipmap.icon_tool_select, "贷款"));
        builder.addItem(createTab(R.mipmap.icon_center_default, R.mipmap.icon_center_select, "我的"));
        pageController = builder.build();
        // The offscreen limit equals the fragment count, 3 here, so every page stays alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // Linking the controller to the pager keeps tab selection and page in step; tab order must
        // match the order in createFragments.
        pageController.setupWithViewPager(viewPager);
    }

    public ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ProductFragment());
        fragments.add(new AuditCenterFragment());
        return fragments;
    }

    /**
     * Same two-press exit as the login screen. A press more than 2000 ms after the last recorded
     * one shows 再按一次退出 and records the time. A press within that window runs the default back.
     */
    @Override
    public void onBackPressed() {
        long currentTime  = System.currentTimeMillis();//当前系统时间
        boolean isClose = (currentTime  - lastBackPressTime) > 2000;//是否大于2秒
        if (!isClose)
        {
            super.onBackPressed();//关闭窗口
        }
        else
        {
            lastBackPressTime  = currentTime ;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT ).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        isOpen = PrefUtils.getBoolean("open");
        isSuccess = PrefUtils.getBoolean("success");
        fragments = createFragments();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        isOpen = PrefUtils.getBoolean("open");
    }
}
