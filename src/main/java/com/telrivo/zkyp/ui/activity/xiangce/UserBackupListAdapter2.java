/*
 * Shows a flat grid of backed-up images from UserBackupList2.DataBean items. Each cell loads a
 * resized thumbnail with Glide and shows a check icon only in edit mode 1. Items come in through
 * setData, which appends, and go out through removeid or remove. Three separate callbacks handle
 * taps on the check icon, taps on the cell and long presses. Each gets the bound position and the
 * live backing list, and the caller decides what to change.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.UserBackupList2;

import java.util.ArrayList;

public class UserBackupListAdapter2 extends RecyclerView.Adapter {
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
    public UserBackupListAdapter2(Activity activity){
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from each parent and used by Glide when binding.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.image_child_bakupitem, parent, false);
        FileViewHolder mViewHolder = new FileViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserBackupList2.DataBean dataBean = files.get(position);
        FileViewHolder filevh = (FileViewHolder) holder;
        // Appends a fixed resize suffix with width and height 80 to the temporary path. A null
        // path would throw here.
        String path=dataBean.getTemporaryPath().concat("&imageView2/1/w/80/h/80");
        RequestOptions requestOptionpic=new RequestOptions()
                .placeholder(R.mipmap.picture_icon);
        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, so
        // rebinding can reuse the thumbnail.
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptionpic).into(filevh.file_icon_imv);
        // Mode 1 shows the check icon, drawn from the item's isSelect flag; any other mode hides
        // it.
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
        // The examine badge is always hidden in this grid.
        filevh.examine.setVisibility(View.GONE);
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
                // Returning true consumes the long press, so no click follows when the finger lifts.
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
        private final ImageView music_select_imv;
        private final ImageView examine;

        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.image_item_imageView);
            music_select_imv = itemView.findViewById(R.id.select_iv);
            examine=(ImageView)itemView.findViewById(R.id.examine);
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
     * This overload handles taps on the whole cell.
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
