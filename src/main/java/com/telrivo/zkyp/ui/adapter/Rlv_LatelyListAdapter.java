/*
 * Shows recent-file entries with an icon, the file name, and the update time followed by a label
 * looked up from the entry's state. The icon is resolved during bind: first a type-based image
 * from TypeMapUtlis.fileimagmap, then one from the fileState map, then a generic unknown image,
 * and when fileState is 1, Glide loads the temporary path over it. A row click passes the position
 * and the whole backing list to the OnItemClickListener. setData appends, clearData clears and
 * remove deletes by index, and each is followed by a full refresh.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.LatelyList;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近列表
 */
public class Rlv_LatelyListAdapter extends RecyclerView.Adapter {
    private ArrayList<LatelyList.DataBean> files = new ArrayList<>();
    private final Context context;
    /**
     * This counter is stamped onto beans as they are bound, only grows, and is not reset by
     * clearData.
     */
    private long Subscriptid = 0;

    public Rlv_LatelyListAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<LatelyList.DataBean> getFileList() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.latelylist_item_layout, parent, false);
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LatelyList.DataBean file = files.get(position);
        FileViewHolder fH = (FileViewHolder) holder;
        // The counter increments on every bind, including rebinds after scrolling or
        // notifyDataSetChanged, so a bean's subscript reflects the latest bind order: binding rows
        // 0, 1 and then 0 again stamps 1, 2 and finally 3 onto the first bean.
        Subscriptid++;
        file.setSubscriptid(Subscriptid);
        Integer minType = TypeMapUtlis.fileimagmap.get(file.getFileMinType());
        int fileState = file.getFileState();
        // Cancels any Glide request still attached to this recycled view, so an image load from an
        // earlier row cannot finish later and overwrite this row's icon.
        Glide.with(context).clear(fH.file_icon_imv);

        if (minType != null && !minType.equals("")) {

            fH.file_icon_imv.setImageResource(minType);
        } else {
            Integer fileState1 = TypeMapUtlis.fileState.get(fileState);
            if (fileState1 != null && !fileState1.equals("")) {
                fH.file_icon_imv.setImageResource(fileState1);
            } else {
                fH.file_icon_imv.setImageResource(R.mipmap.unknoaw);
            }

        }
        if (fileState == 1) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.picture_icon);
            Glide.with(context).load(file.getTemporaryPath()).apply(options).into(fH.file_icon_imv);
        }
        int state = file.getState();
        fH.file_name_tv.setText(file.getFileName());
        // If timeweek has no entry for state, string concatenation prints null after the time.
        fH.file_time_tv.setText(file.getUpdateTime() + "    " + TypeMapUtlis.timeweek.get(state));

        fH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(v, position, files);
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

        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
        }
    }

    //加入数据
    public void setData(List<LatelyList.DataBean> datas) {
        files.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it need a notify call before they show.
     */
    public List<LatelyList.DataBean> getData() {
        return files;
    }

    //清空数据
    public void clearData() {
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index through List.remove(int), so an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void remove(int state) {
        if (files != null && files.size() > 0) {
            files.remove(state);
            notifyDataSetChanged();
        }
    }

    //单机事件接口回调
    public interface OnItemClickListener {
        void click(View view, int position, ArrayList<LatelyList.DataBean> files);
    }

    private OnItemClickListener mListener;

    private OnItemClickListenerselect mListenerselect;

    /**
     * 监听选中事件
     */
    public interface OnItemClickListenerselect {
        void click(View view, int position, ArrayList<LatelyList.DataBean> fileListBean);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemClickListener(Rlv_LatelyListAdapter.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
