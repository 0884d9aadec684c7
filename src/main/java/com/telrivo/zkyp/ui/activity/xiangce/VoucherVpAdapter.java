/*
 * Pager adapter over a ready-made list of page views: each position adds its prebuilt view to the
 * container and removes it again when the page is destroyed.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoucherVpAdapter extends PagerAdapter {

    List<View> list = new ArrayList<>();

    public void loadList(List<View> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Works because instantiateItem returns the page view itself as its key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(list.get(position));

        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so notifyDataSetChanged makes the pager rebuild all live
        // pages.
        return POSITION_NONE;
    }
}
