/*
 * Backs a RecyclerView list of the user's backed-up files. Each row shows an icon looked up from
 * the file's minor type, the file name, and the update time with the size and unit. Callers fill
 * the list with setData and empty it with remove or removeid. setEditMode shows or hides the
 * select icon on every row. A tap on that icon is passed to the listener from
 * setOnItemClickListener, with the row position and the whole list, while a tap on the row fetches
 * the file by id and opens a preview of its path.
 */
package com.telrivo.zkyp.ui.activity.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;

public class FilseUserBackupListAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Owned by the adapter; getFileList hands out this same instance, so a caller that changes it
     * must notify the adapter itself.
     */
    private ArrayList<UserDocmentList.DataBean> files = new ArrayList<>();


    /**
     * Creates an empty list if the field is null, so callers never get null back.
     */
    public ArrayList<UserDocmentList.DataBean> getFileList() {
        if (this.files == null)
            this.files = new ArrayList();
        return this.files;
    }


    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * With 0 the select icon on each row is hidden; only 1 shows it, and any other value acts like
     * 0.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so the row click handler, which runs later, can pass a context to the file lookup.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.filsfile_item_layout, parent, false);

        return new FileViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final UserDocmentList.DataBean listBean = files.get(position);
        FileViewHolder viewHolder = (FileViewHolder) holder;

        // A minor type with no entry in the map gets the generic icon in the else branch.
        Integer num = TypeMapUtlis.fileimagmap.get(listBean.getFileMinType());

        if (num != null && !num.equals("")) {
            viewHolder.file_icon_imv.setImageResource(num);
        } else {
            viewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
        }

        viewHolder.file_name_tv.setText(listBean.getFileName());
        // Example: time T, size 12.5 and unit MB show as "T    12.5MB".
        viewHolder.file_time_tv.setText(listBean.getUpdateTime() + "    " + listBean.getFileSize() + listBean.getFileUnit());
        if (mEditMode == 1) {
            viewHolder.music_select_imv.setVisibility(View.VISIBLE);

            if (files.get(position).isSelect()) {
                viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
            } else {
                viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
            }

        } else {
            viewHolder.music_select_imv.setVisibility(View.GONE);
        }


        // A null listener means taps on the select icon are ignored.
        viewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect != null) {
                    // The whole list is passed so the listener can flip the selection flag of the
                    // item at that position and redraw.
                    mListenerselect.click(v, position,files);
                }
            }
        });


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        /*
         * item 的点击事件
         */
                TypeGatherUtils.getFileById(context, String.valueOf(files.get(position).getId()), 1);
                Activity_SkipUtils.Typeapreview(4, listBean.getFilePath());

            }
        });

    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    public void setData(ArrayList<UserDocmentList.DataBean> data) {
        // Appends to the rows already held; call remove first to start from an empty list.
        files.addAll(data);
        notifyDataSetChanged();
    }

    public void remove() {
        // On a list that is already empty nothing is cleared and no redraw happens.
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
        private final TextView file_time_tv;
        private final ImageView music_select_imv;


        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
            music_select_imv = itemView.findViewById(R.id.music_select_imv);
        }

    }

    /**
     * 删除选择id
     */
    public void removeid(UserDocmentList.DataBean bean) {
        files.remove(bean);
        notifyDataSetChanged();
    }


    /**
     * 设置数据编辑根据不同的模式
     */
    public void setEditMode(int mode) {
        // Redraws every row so the select icons appear or disappear at once.
        mEditMode = mode;
        notifyDataSetChanged();
    }


    //定义一个接口要实现的功能
    public interface OnItemClickListenerselect {
        public void click(View v, int pos,ArrayList<UserDocmentList.DataBean> files);
    }

    //声明自定义的监听
    private OnItemClickListenerselect mListenerselect;

    //供外部调用的方法
    public void setOnItemClickListener(OnItemClickListenerselect listener) {
        mListenerselect = listener;
    }


}
