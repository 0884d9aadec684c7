/*
 * Adapts a list of FileBean documents to rows of the music_item layout, each showing the file name
 * and an icon that follows the bean's select flag. The adapter does not change selection itself.
 * Each bind installs one listener on the row and on the icon that reports the bound position and
 * the whole list to the single OnItemClickListener, which flips the flag and calls
 * notifyDataSetChanged so the icons redraw. getFileList hands out the same list the adapter draws
 * from, so flags changed by callers show on the next bind.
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
import com.telrivo.zkyp.bean.FileBean;

import java.util.ArrayList;

/**
 * Shows one row per local document with its name and a select icon, in music_item. A tap on the
 * row or on the icon goes to the one listener.
 */
public class FileAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * The list that is displayed and the one returned by getFileList are the same object.
     */
    private ArrayList<FileBean> fileList;
    private OnItemClickListener mListener;

    public FileAdapter(Context context, ArrayList<FileBean> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    /**
     * Returns the live list, not a copy; a null list is replaced by a new empty one that the
     * adapter then also holds.
     */
    public ArrayList<FileBean> getFileList() {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        return fileList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.music_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        FileBean fileBean = fileList.get(position);
        viewHolder.file_name.setText(fileBean.getName());
        // The icon follows the bean's select flag, so the row must be notified after a toggle.
        if (fileBean.isSelect()) {
            viewHolder.file_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            viewHolder.file_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // A new listener per bind captures this position, so a rebind after notifyDataSetChanged
        // keeps it current.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the full list so the listener can change any bean, not only the
                    // tapped one.
                    mListener.click(v, position, fileList);
                }
            }
        };
        // The row and the icon share one listener, so a tap on either gives the same call.
        viewHolder.itemView.setOnClickListener(click);
        viewHolder.file_select_imv.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    //创建点击接口
    public interface OnItemClickListener {
        /**
         * position indexes into list, which is the adapter's whole list.
         */
        void click(View v, int position, ArrayList<FileBean> list);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null stops taps from
     * being reported.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private final TextView file_name;
        private final ImageView file_select_imv;

        public FileViewHolder(View itemView) {
            super(itemView);
            // The ids come from music_item, the layout this adapter inflates.
            file_name = itemView.findViewById(R.id.music_name);
            file_select_imv = itemView.findViewById(R.id.music_select_imv);
        }
    }
}
