/*
 * Hosts the upload-destination picker: on init it empties the shared selected-folder list in
 * TypeMapUtlis.listfile2 and places a root Reuse_Fragment into the frame container, which then
 * handles browsing and returns the chosen folder as this activity's result.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;

public class Activity_Uploadfile extends BaseActivity {
    private Context context;

    @BindView(R.id.frame)
    FrameLayout frame;

    @Override
    protected void init() {
        context = this;
        Intent intent = getIntent();
        String mobile = intent.getStringExtra("mobile");
        if (mobile != null) {
            if (mobile.equals("mobile")) {
            }
        }
        /**
         * 清空选中的文件夹ID
         */
        ArrayList<String> listfile2 = TypeMapUtlis.listfile2;
        // Emptying the list here starts each visit at the root, because Reuse_Fragment treats an
        // empty list as directory "0".
        if (listfile2 != null && listfile2.size() > 0) {
            listfile2.clear();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The root fragment is given no arguments, so it lists directory "0" and does not reveal
        // its back button.
        transaction.add(R.id.frame, new Reuse_Fragment());
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_uploadfile;
    }


}
