/*
 * Prepares the folder-picker screen. It empties the shared directory-id stack
 * TypeMapUtlis.listfile2 so that browsing starts at the root. It then adds a ReuseMove_Fragment to
 * the frame container, and that fragment handles all browsing and choosing.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles.checkuserdirname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;

public class Activity_UploadfileMove extends BaseActivity {
    @BindView(R.id.frame)
    FrameLayout frame;
    private Context context;


    @Override
    protected int getLayout() {
        return R.layout.activity_uploadfile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String from = intent.getStringExtra("mobile");
        if (from != null) {
            if (from.equals("mobile")) {

            }
        }
        // The list is static and outlives this screen. Emptying it here keeps an earlier session's
        // path out of the root fragment's new-folder and confirm actions, which read its last
        // element.
        ArrayList<String> listfile2 = TypeMapUtlis.listfile2;
        if (listfile2 != null && listfile2.size() > 0) {
            listfile2.clear();
        }
        context = this;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ReuseMove_Fragment reuseMove_fragment = new ReuseMove_Fragment();
        fragmentTransaction.add(R.id.frame, reuseMove_fragment);
        fragmentTransaction.commit();
    }

}
