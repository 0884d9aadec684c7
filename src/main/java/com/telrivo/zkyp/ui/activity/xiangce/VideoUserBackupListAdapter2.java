/*
 * Shows backed-up videos as list rows. Each row has a Glide thumbnail, the file name, and a line
 * with the creation time, size and unit. A check icon shows only in edit mode 1. Items come in
 * through setData, which appends, and go out through removeid or remove. Separate callbacks handle
 * taps on the check icon, taps on the row and long presses. Each gets the bound position and the
 * live backing list, and the caller decides what to change.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.app.Activity;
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
import com.telrivo.zkyp.bean.UserBackupList2;

import java.util.ArrayList;

public class VideoUserBackupListAdapter2 extends RecyclerView.Adapter {
    private ArrayList<UserBackupList2.DataBean> files = new ArrayList<>();
    private Context context;
    private OnItemClickListenerselect mListenerselect;
    private OnItemClickListener mListener;
    private OnLongClickListener mListenerLong;
    private Activity activity;

    public ArrayList<UserBackupList2.DataBean> getFileList() {
        if (files==null){
            files=new ArrayList<>();
        }
        return files;
    }

    public interface OnItemClickListener{
        void click(View view,int position,ArrayList<UserBackupList2.DataBean> dataarray);
    }
    public VideoUserBackupListAdapter2(Activity activity){
        this.activity=activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from each parent and used by Glide when binding.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.videofile_item_layout, parent, false);
        FileViewHolder mViewHolder = new FileViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserBackupList2.DataBean dataBean = files.get(position);
        FileViewHolder filevh = (FileViewHolder) holder;
        RequestOptions requestOptionpic=new RequestOptions()
                .placeholder(R.mipmap.video_icon);
        // Loads the temporary path as it is, with no resize suffix and no explicit disk cache
        // strategy, and shows a video placeholder until it arrives.
        Glide.with(context).load(dataBean.getTemporaryPath()).apply(requestOptionpic).into(filevh.file_icon_imv);
        filevh.file_name_tv.setText(dataBean.getFileName());
        // The time and size are joined by four spaces, while size and unit are joined with no gap.
        // Example: a size of 12 with unit MB shows 12MB after the time.
        filevh.file_time_tv.setText(dataBean.getCreateTime() + "    " + dataBean.getFileSize() + dataBean.getFileUnit());
        //根据编辑图片模式显示相关界面
        if (mEditMode == 1) {
            filevh.music_select_imv.setVisibility(View.VISIBLE);
            if (files.get(position).isSelect()) {
                filevh.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
            } else {
                filevh.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
            }
        } else {
            filevh.music_select_imv.setVisibility(View.GONE);
        }
        // Each handler passes the position captured at bind time together with the live files
        // list.
        filevh.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect!=null){
                    mListenerselect.click(v,position,files);
                }
            }
        });
        filevh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListenerLong!=null){
                    mListenerLong.click(v,position,files);
                }
                // Returning true consumes the long press, so no click follows on release.
                return true;
            }
        });
        filevh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.click(v,position,files);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Appends and never replaces; call remove first to load a fresh set.
     */
    public void setData(ArrayList<UserBackupList2.DataBean> data_list){
        files.addAll(data_list);
        notifyDataSetChanged();
    }

    /**
     * Clears only a list that holds items, so an empty list gives no redraw.
     */
    public void remove() {
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }

    }
    class FileViewHolder extends RecyclerView.ViewHolder{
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
     * Only the value 1 shows the check icons; the default 0 hides them.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    private static final int MYLIVE_MODE_CHECK = 0;
    public void setEditMode(int mode) {
        this.mEditMode = mode;
        notifyDataSetChanged();
    }
    /**
     * Removes the first item that equals the argument. If none matches, nothing is removed, but
     * the list still redraws.
     */
    public void removeid(UserBackupList2.DataBean mList) {
        files.remove(mList);
        notifyDataSetChanged();
    }
    /**
     * This overload is picked by listener type and handles taps on the check icon.
     */
    public void setOnItemClickListener(OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
    /**
     * This overload handles taps on the whole row.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnLongClickListener{
        void click(View view,int position,ArrayList<UserBackupList2.DataBean> dataarray);
    }
    /**
     * The long-press handler returns true whether or not a listener is set.
     */
    public void setOnLongClickListener(OnLongClickListener listener) {
        this.mListenerLong = listener;
    }

    public interface OnItemClickListenerselect {
        void click(View view,int postion,ArrayList<UserBackupList2.DataBean> dataarray);
    }
}
