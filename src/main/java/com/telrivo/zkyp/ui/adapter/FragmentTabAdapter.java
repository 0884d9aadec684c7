package com.telrivo.zkyp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Switches the home screen's tab fragments inside one container. Each fragment is added the first
 * time its tab is chosen and is then only hidden and shown, so it keeps its state (and its child
 * fragments) while another tab is in front. The first fragment is shown at once.
 */
public class FragmentTabAdapter {

    private final List<Fragment> fragments;
    private final FragmentManager fragmentManager;
    private final int fragmentContentId;
    private int currentTab;
    private OnTabChangeListener onTabChangeListener;

    public interface OnTabChangeListener {
        void OnTabChanged(int position);
    }

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int fragmentContentId) {
        this.fragments = fragments;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragmentContentId = fragmentContentId;
        fragmentManager.beginTransaction().add(fragmentContentId, fragments.get(0)).commitNowAllowingStateLoss();
    }

    /**
     * Committed at once, so a quick second tap already sees the fragment as added; a switch that
     * comes after the activity saved its state (a reply arriving in the background) still applies.
     */
    public void setCurrentFragment(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (index != currentTab) {
            transaction.hide(fragments.get(currentTab));
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(fragmentContentId, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        if (onTabChangeListener != null) {
            onTabChangeListener.OnTabChanged(index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }
}
