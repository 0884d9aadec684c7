package com.telrivo.zkyp.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayout(), binds the views and hands over to init(view).
 * onFragmentVisibleChange reports when a pager page is shown or left.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Columns of the MediaStore image and video queries, the same lists as ViewPagerActivity's.
     */
    public String[] STORE_IMAGES = {"_data", "date_added", "_size", "_data"};
    public String[] STORE_IMAGESVIDEO = {"_data", "date_added", "_data", "duration", "_size"};

    private View mRootView;
    private ProgressDialog mWaitingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        // A hint that arrived before the view existed is reported now.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (mRootView != null && changed) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        dismissWaitingDialog();
        super.onDestroyView();
        mRootView = null;
    }

    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * A waiting dialog on the host screen; back closes it.
     */
    public void showWaitingDialog(String text) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mWaitingDialog = BaseActivity.showWaiting(getActivity(), mWaitingDialog, text, true);
        }
    }

    public void dismissWaitingDialog() {
        BaseActivity.dismissWaiting(mWaitingDialog);
    }

    protected abstract int getLayout();

    protected abstract void init(View view);

    /**
     * Called with true when the page becomes visible and false when it is left.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        // A hook: the pages that care override it.
    }
}
