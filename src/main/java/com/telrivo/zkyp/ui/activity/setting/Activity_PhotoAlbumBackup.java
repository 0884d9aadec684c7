/*
 * Titles the screen from a string resource and keeps each switch's checked state in shared
 * preferences, one key per switch.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.SharedPreferenceUtils;

/**
 * Shows two switches restored from the preference keys "switch1" and "switch2", and saves them
 * when they change. Both are off when a key is unset.
 */
public class Activity_PhotoAlbumBackup extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.switch2)
    Switch switch2;
    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.activity_photoalbumbackup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void init() {
        context = this;
        tvTitle.setText(getResources().getString(R.string.相册备份设置));
        // The cast unboxes whatever get returns, so each key must only ever hold a Boolean.
        boolean b = (boolean) SharedPreferenceUtils.get(context, "switch1", false);
        switch1.setChecked(b);
        boolean b2 = (boolean) SharedPreferenceUtils.get(context, "switch2", false);
        switch2.setChecked(b2);
        // Listeners are attached only after setChecked restores the saved states, so restoring
        // does not fire them and rewrite the same values.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved immediately; there is no separate save step when leaving
                // the screen.
                SharedPreferenceUtils.put(context, "switch1", isChecked);
            }
        });
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtils.put(context, "switch2", isChecked);
            }
        });
    }

}
