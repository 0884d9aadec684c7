/*
 * Lists empty directories in a RecyclerView with a select icon on each row, for multi-select
 * deletion. Each row shows a folder icon, the directory name and its relative path, and the select
 * icon reflects the bean's isSelect flag. Tapping that icon does not change the flag here; it
 * passes the row position and the whole backing list to the listener set through
 * setOnItemClickListener, so any toggle and refresh happen there. setData appends, while removeid
 * and remove shrink the list, and each calls notifyDataSetChanged so bound positions stay current.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.EmptyDirectoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选删除空目录
 */
public class Rlv_EmptyDirectoryListAdapter extends RecyclerView.Adapter {
    private ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> files = new ArrayList<>();
    private Context context;
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;

    /**
     * Returns the live backing list, so edits made through it need a notify call before they show.
     */
    public ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> getFileList() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so it stays null until the first row is
        // created.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.emptyfile_item_layout2, parent, false);
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EmptyDirectoryList.DataBean.DirectyListBean file = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        fileViewHolder.file_icon_imv.setImageResource(R.mipmap.folder);
        fileViewHolder.file_name_tv.setText(file.getDirectoryName());
        fileViewHolder.file_time_tv.setText(file.getRelativePath());
        // The selection icon is chosen on every bind from the bean's flag, so a recycled holder
        // never keeps the previous row's state.
        if (files.get(position).isSelect()) {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // The listener captures position at bind time, and because every mutator calls
        // notifyDataSetChanged, rows are rebound before positions can shift.
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect != null) {
                    mListenerselect.click(v, position, files);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return files.size();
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

    //加入数据
    public void setData(List<EmptyDirectoryList.DataBean.DirectyListBean> datas) {
        // Appends to the existing rows rather than replacing them, so call remove first to reload.
        files.addAll(datas);
        notifyDataSetChanged();
    }

    public void removeid(EmptyDirectoryList.DataBean.DirectyListBean id) {
        // Removes the first element equal to the given bean by equals, and leaves the list
        // unchanged if no element matches.
        files.remove(id);
        notifyDataSetChanged();
    }

    public void remove() {
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }


    private Rlv_EmptyDirectoryListAdapter.OnItemClickListenerselect mListenerselect;

    /**
     * 监听选中事件
     */
    public interface OnItemClickListenerselect {
        void click(View view, int position, ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> fileListBean);

    }

    public void setOnItemClickListener(Rlv_EmptyDirectoryListAdapter.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
