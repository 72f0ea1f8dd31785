/*
 * Each subclass names its layout through getLayoutId, and onCreateView inflates it without
 * attaching it to the container, because the fragment manager adds the view itself. showError
 * hands the text to ToastUtils.show.
 */
package com.zalmevel.derivedlancaster.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevel.derivedlancaster.utils.ToastUtils;

/**
 * Base of the app's pages: inflates the layout that getLayoutId names.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
