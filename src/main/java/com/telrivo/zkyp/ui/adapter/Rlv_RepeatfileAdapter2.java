/*
 * Shows the inner list of a duplicate-file group. Each row has an icon from
 * TypeMapUtlis.fileState, the detail's name, its relative path with size and unit, and a select
 * icon taken from its isSelect flag. Tapping the select icon forwards the position and the backing
 * list to the OnItemClickListenerselect, so the toggle happens in the caller and not here. setData
 * appends, the two remove methods either clear the list or drop a single bean, and each ends with
 * notifyDataSetChanged.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.RepeatFile;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部adapter
 */
public class Rlv_RepeatfileAdapter2 extends RecyclerView.Adapter {
    private ArrayList<RepeatFile.DataBean.FileListBean.ListDetailBean> files = new ArrayList<>();
    private Context context;
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;

    public ArrayList<RepeatFile.DataBean.FileListBean.ListDetailBean> getFileList() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.emptyfile_item_layout2, parent, false);
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RepeatFile.DataBean.FileListBean.ListDetailBean file = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        TypeMapUtlis.getFileIconByPath(file.getDocmentName());
        //设置文件类型图片
        int fileState = file.getFileState();
        // The icon depends only on fileState, and a state with no map entry yields null and falls
        // through to the unknown image.
        Integer integer = TypeMapUtlis.fileState.get(fileState);
        if (integer != null && !integer.equals("")) {
            fileViewHolder.file_icon_imv.setImageResource(integer);
        } else {
            fileViewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
        }
        fileViewHolder.file_name_tv.setText(file.getDocmentName());
        // Size and unit are joined with no space, and four spaces separate them from the path; for
        // example, size 12 and unit MB show as 12MB after the path.
        fileViewHolder.file_time_tv.setText(file.getRelativePath() + "    " + file.getFileSize() + "" + file.getFileUnit());
        // This is evaluated again on every bind, so recycled holders show the current selection.
        if (files.get(position).isSelect()) {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // position is fixed at bind time, and each data change calls notifyDataSetChanged, which
        // rebinds rows with fresh positions.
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
    public void setData(List<RepeatFile.DataBean.FileListBean.ListDetailBean> datas) {
        files.addAll(datas);
        notifyDataSetChanged();
    }


    //清空数据
    public void remove() {
        // Clearing is skipped for an empty list, so no refresh is posted in that case.
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Logs the list and the bean as JSON, then removes the first element equal to the bean. If no
     * element matches, the list is unchanged but the adapter still refreshes.
     */
    public void remove(RepeatFile.DataBean.FileListBean.ListDetailBean file) {
        LogUili.getInstance().e(JSON.toJSONString(files));
        if (files != null && files.size() > 0) {
            LogUili.getInstance().e(JSON.toJSONString(file));
            files.remove(file);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the mode and rebinds every row.
     */
    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }

    private Rlv_RepeatfileAdapter2.OnItemClickListenerselect mListenerselect;

    /**
     * 监听选中事件
     */
    public interface OnItemClickListenerselect {
        /**
         * The receiver gets the live list, so toggling a bean's flag there changes what the next
         * bind shows.
         */
        void click(View view, int position, ArrayList<RepeatFile.DataBean.FileListBean.ListDetailBean> fileListBean);

    }

    public void setOnItemClickListener(Rlv_RepeatfileAdapter2.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
