/*
 * Declares the callback interfaces that list adapters use to report taps back to their owner.
 * Child callbacks pass the tapped index, the list holding it and the index of its parent group,
 * group callbacks pass the index and the group list, and the long-click callback passes only the
 * index.
 */
package com.telrivo.zkyp.ui.activity.test;

import android.view.View;

import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.bean.UserBackupList;

import java.util.ArrayList;

public interface Click {
    public interface OnChildItemClickListener {
        void  click(View view, int posittion, ArrayList<Photo> list, int paterpoition );
    }

    public interface OnChildItemClickListenerUserBackupList {
        void  click(View view, int posittion, ArrayList<UserBackupList.DataBean.ListBean> list, int paterpoition );
    }

    public interface OnChildItemClickListenerselect {
        void  click(View view, int posittion, ArrayList<Photo> list, int paterpoition );
    }

    public interface OnGroupItemClickListener {
        void  click(View view, int posittion, ArrayList<PhotoGroup> list );
    }

    public interface OnGroupItemClickListenerUserBackupList {
        void  click(View view, int posittion, ArrayList<UserBackupList.DataBean> list );
    }

    public interface OnOnChildLongItemClickListener {
        void  longClick(View view, int posittion);
    }

    /**
     * Unlike the other callbacks, it carries two long counts, bytesWritten and totalSize, instead
     * of a view and a position.
     */
    public interface ProgressListener {
        void click(long bytesWritten , long totalSize);
    }
}
