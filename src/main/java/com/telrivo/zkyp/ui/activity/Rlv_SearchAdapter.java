/*
 * Adapts a list of document records into RecyclerView rows, each showing an icon or thumbnail, a
 * name, a time and size line, and a selection marker. Callers add rows with setData, which
 * appends, and empty the list with remove or removeid. Every change triggers a full rebind through
 * notifyDataSetChanged. Binding chooses the icon in three steps, then loads a remote thumbnail
 * over it for items whose state is 1. Row taps and marker taps go to two separately registered
 * listeners, which receive the position and the whole backing list so they can change selection
 * themselves.
 */
package com.telrivo.zkyp.ui.activity;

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
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;

public class Rlv_SearchAdapter extends RecyclerView.Adapter {
    private OnItemClickListenerselect mListenerselect;
    private OnItemClickListener mListener;
    /**
     * Backing list owned by the adapter. getFileList hands out this same instance, so changes made
     * through it appear on screen only after a notify call.
     */
    private ArrayList<UserDocmentList.DataBean> files = new ArrayList<>();
    private Context context;//上下文
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Running counter shared by all binds. Each onBindViewHolder call increments it before storing
     * it on the item, so an item rebound after scrolling gets a new, larger id.
     */
    private long Subscriptid=0;

    public ArrayList<UserDocmentList.DataBean> getFileList() {
        if(files==null)
        {
            files=new ArrayList<>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The context is captured here and later used by Glide during binding, so binding relies
        // on at least one holder having been created first.
        this.context = parent.getContext();//在onCreateViewHolder中获取传进来的context
        View view = LayoutInflater.from(context).inflate(R.layout.filsfile_item_layout, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        UserDocmentList.DataBean dataBean = files.get(i);

        FileViewHolder viewHolder = (FileViewHolder) holder;
        String fileMinType = dataBean.getFileMinType();
        Integer integer = TypeMapUtlis.fileimagmap.get(dataBean.getFileMinType());
        int fileState = dataBean.getFileState();

            Subscriptid++;
            dataBean.setSubscriptid(Subscriptid);

        // Clearing any pending Glide request first keeps a recycled view from later receiving a
        // thumbnail meant for its previous item.
        Glide.with(context).clear(viewHolder.file_icon_imv);
        if (integer != null && !integer.equals("")) {
            viewHolder.file_icon_imv.setImageResource(integer);
        } else {

            // Fallback when the minor type has no mapped icon: look the icon up by file state, and
            // use the unknown icon if that lookup also misses.
            integer = TypeMapUtlis.fileState.get(fileState);
            if (integer != null && !integer.equals("")) {
                viewHolder.file_icon_imv.setImageResource(integer);
            } else {
                viewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
            }
        }

        // For state 1 the static icon serves only as the placeholder until the image at the
        // temporary path loads into the same view.
        if (fileState == 1) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.picture_icon);
            Glide.with(context)
                    .load(dataBean.getTemporaryPath()).apply(requestOptions)
                    .into(viewHolder.file_icon_imv);
        }
        viewHolder.file_name_tv.setText(dataBean.getFileName());
        // Folders show only the update time. Other entries append four spaces, then the size and
        // unit, e.g. a time, then "    ", then "12" and "MB" gives the time followed by "
        // 12MB".
        if (fileMinType != null && fileMinType.equals("文件夹")) {
            viewHolder.file_time_tv.setText(dataBean.getUpdateTime());
        } else {
            viewHolder.file_time_tv.setText(dataBean.getUpdateTime() + "    " + dataBean.getFileSize() + dataBean.getFileUnit());
        }
        if (files.get(i).isSelect()) {
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        viewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当mListenerselect不为空时才调用其方法
                if (mListenerselect != null) {
                    // The listener gets position i as captured at bind time, together with the
                    // live list, so it can toggle the item's selection and notify the adapter.
                    mListenerselect.click(v, i, files);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当mListener不为空时才调用其方法
                if (mListener != null) {
                    mListener.click(v, i, files);
                }
            }
        });
    }

    public interface OnItemClickListenerselect {
        void click(View v, int position, ArrayList<UserDocmentList.DataBean> list);

    }

    public interface OnItemClickListener {
        void click(View v, int position, ArrayList<UserDocmentList.DataBean> list);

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
    @Override
    public int getItemCount() {
        return files.size();
    }


    /**
     * Appends rather than replaces, so call remove first to show a fresh result set.
     */
    public void setData(ArrayList<UserDocmentList.DataBean> mFiles) {
        files.addAll(mFiles);
        notifyDataSetChanged();
    }

    public void remove() {
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first entry equal to the given bean, then rebinds every row.
     */
    public void removeid(UserDocmentList.DataBean dataBean) {
        files.remove(dataBean);
        notifyDataSetChanged();
    }

    /**
     * The two overloads differ only by interface type and both interfaces have the same method
     * shape, so a lambda argument would be ambiguous; pass an instance of the intended interface.
     */
    public void setOnItemClickListener(OnItemClickListenerselect mItemClickListenerselect) {
        this.mListenerselect = mItemClickListenerselect;
    }
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

}
