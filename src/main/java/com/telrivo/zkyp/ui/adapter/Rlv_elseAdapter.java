/*
 * Shows file entries in a RecyclerView, each row with an icon, a name, a time or size line and a
 * selection mark. Entries are appended by setData, cleared by remove and dropped one at a time by
 * removeid, and each change redraws the whole list with notifyDataSetChanged. Binding picks the
 * icon from the type map, then the state map, then a default image, and entries with state 1 load
 * an image from their temporary path through Glide. Taps on the selection mark and on the row go
 * to two separate listeners, registered through the overloaded setOnItemClickListener.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;

public class Rlv_elseAdapter extends RecyclerView.Adapter {
    private ArrayList<UserDocmentList.DataBean> files = new ArrayList<>();
    private Context  context;
    private OnItemClickListenerselect mListenerselect;

    private OnItemClickListener mListener;

    /**
     * Returns the adapter's own backing list, so edits made through it show up only after the
     * caller notifies the adapter.
     */
    public ArrayList<UserDocmentList.DataBean> getFileList() {
        if (files ==null){
            files = new ArrayList<>();
        }
        return files;
    }

    public interface OnItemClickListener {
        void click(View view, int position,ArrayList<UserDocmentList.DataBean> file);
    }
    int mEditMode = MYLIVE_MODE_CHECK;

    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Counter raised on every bind and stamped into the bound entry, so it follows bind order, not
     * position: binding rows 0, 1 and then 0 again gives them 1, 2 and 3.
     */
    private long Subscriptid = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Glide calls in onBindViewHolder use this context, which is set when a view holder is
        // created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.filsfile_item_layout,parent,false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserDocmentList.DataBean fileList_datenBean = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        String fileMinType = fileList_datenBean.getFileMinType();
        Integer fileimagmap = TypeMapUtlis.fileimagmap.get(fileList_datenBean.getFileMinType());
        int fileState = fileList_datenBean.getFileState();
        Subscriptid++;
        fileList_datenBean.setSubscriptid(Subscriptid);
        // Cancels any Glide load still running on this recycled ImageView, so an image meant for
        // the row's previous entry cannot land over the new icon.
        Glide.with(context).clear(fileViewHolder.file_icon_imv);
        // With no icon mapped for the type, falls back to the icon for the file state, then to the
        // default unknown image.
        if (fileimagmap ==null || fileimagmap.equals("")){
            Integer fileStateicon = TypeMapUtlis.fileState.get(fileState);
            if (fileStateicon ==null || fileStateicon.equals("")){
                fileViewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
            }else {
                fileViewHolder.file_icon_imv.setImageResource(fileStateicon);
            }
        }else {
            fileViewHolder.file_icon_imv.setImageResource(fileimagmap);
        }
        // For state 1, the resource icon set above is replaced by the image at the temporary path,
        // and picture_icon shows while it loads.
        if (fileState ==1){
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.picture_icon);
            Glide.with(context).load(fileList_datenBean.getTemporaryPath()).apply(options).into(fileViewHolder.file_icon_imv);

        }
        fileViewHolder.file_name_tv.setText(fileList_datenBean.getFileName());
        // Folder entries show only the update time; others add four spaces, the size and the unit,
        // so size 12 with unit "MB" gives "<time>    12MB".
        if (fileMinType!=null && fileMinType.equals("文件夹")){
            fileViewHolder.file_time_tv.setText(fileList_datenBean.getUpdateTime());
        }else {
            fileViewHolder.file_time_tv.setText(fileList_datenBean.getUpdateTime()+"    "+ fileList_datenBean.getFileSize()+fileList_datenBean.getFileUnit());
        }

        // Only shows the entry's flag; the adapter never flips it, so the selection listener has
        // to change it and then notify.
        if (files.get(position).isSelect()) {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // Hands the listener the position captured at bind time and the backing list, so it can
        // look up or change the entry.
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect != null) {
                    mListenerselect.click(v, position,files);
                }
            }
        });
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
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
     * Appends instead of replacing, so call remove first to show a fresh list; a null argument
     * makes addAll throw.
     */
    public void setData(ArrayList<UserDocmentList.DataBean> file) {
        files.addAll(file);
        notifyDataSetChanged();
    }
    public void remove() {
        // Redraws only when there was something to clear.
        if (files !=null && files.size()>0){
            files.clear();
            notifyDataSetChanged();
        }
    }
    public void removeid(UserDocmentList.DataBean dataBean) {
        // Removes the first entry equal to the argument; if none matches, the list is unchanged
        // but is still redrawn.
        files.remove(dataBean);
        notifyDataSetChanged();
    }

    public interface OnItemClickListenerselect {
        void click(View view, int position,ArrayList<UserDocmentList.DataBean> file);
    }

    //条目点击方法
    public void setOnItemClickListener(OnItemClickListenerselect listener) {
        // This overload takes the selection-mark listener; the overload is chosen by the
        // listener's type.
        mListenerselect = listener;
    }
    //条目点击方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Sets the listener for taps on the whole row.
        mListener = listener;
    }



    /**
     * Looks up the four row views once, so binding does not search the layout again.
     */
    class FileViewHolder extends RecyclerView.ViewHolder{

        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
        private final TextView file_time_tv;
        private final ImageView music_select_imv;
        public FileViewHolder(@NonNull View itemView) {
        super(itemView);
        file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
        file_name_tv = itemView.findViewById(R.id.file_name_tv);
        file_time_tv = itemView.findViewById(R.id.file_time_tv);
        music_select_imv = itemView.findViewById(R.id.music_select_imv);
        }
    }

}
