/*
 * Provides a fragment that only shows the tabtwofragment layout; init sets nothing up, and
 * newInstance returns a new instance with no arguments.
 */
package com.telrivo.zkyp.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseFragment;

public class TabFourFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new TabFourFragment();
    }



    @Override
    protected int getLayout() {
        return R.layout.tabtwofragment;
    }

    @Override
    protected void init(View view) {


    }


}
