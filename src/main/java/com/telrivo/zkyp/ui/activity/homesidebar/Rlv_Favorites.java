/*
 * Shows FavoritesList.DataBean rows in a RecyclerView, each with a name, an update time, a type
 * icon and a selection marker. setData appends to the backing list rather than replacing it, so
 * call remove first to reload. onCreateViewHolder stores the Context that onBindViewHolder later
 * passes to Glide. Taps on the row and on the marker go to two separately registered listeners,
 * which receive the position and the live list.
 */
package com.telrivo.zkyp.ui.activity.homesidebar;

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
import com.telrivo.zkyp.bean.FavoritesList;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.checklocal.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class Rlv_Favorites extends RecyclerView.Adapter   {
    /**
     * getFileList returns this same instance, so changes a caller makes show up here but need a
     * notify call before they are redrawn.
     */
    private ArrayList<FavoritesList.DataBean> recycleBinLists = new ArrayList<>();
    private Context context;
    public ArrayList<FavoritesList.DataBean> getFileList(){
        if (recycleBinLists == null){
            recycleBinLists = new ArrayList<>();
        }
        return  recycleBinLists;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView creates a holder before it binds one, so this is set by the time
        // onBindViewHolder uses it.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.favorites_item_layout, parent, false);
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FavoritesList.DataBean fileResource = recycleBinLists.get(position);
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.file_name_tv.setText(fileResource.getFileName());
        viewHolder.file_time_tv.setText(fileResource.getUpdateTime());
        // Flag 1 gets the folder icon and flags 2 and 3 get a file icon; any other value leaves
        // the icon view as it was.
        int filetype = fileResource.getFileFlag();
        if (filetype == 1) {
            Glide.with(context).load(R.mipmap.folder).into(viewHolder.file_icon_imv);
        }
        // The icon is chosen in this order: the FileUtils resource for the name if it isn't 0; for
        // state 1, the temporary-path image with a placeholder while it loads; the TypeMapUtlis
        // entry for the state; and finally the unknown icon.
        if (filetype == 2 || filetype == 3) {
            //获取文件类型
            int iconByPath = FileUtils.getFileIconByPath(fileResource.getFileName());
            //查找文件类型
            if (iconByPath != 0){
                Glide.with(context).load(iconByPath).into(viewHolder.file_icon_imv);
            }else {
                int fileState = fileResource.getFileState();
                if (fileState ==1){
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.picture_icon);
                    Glide.with(context).load(fileResource.getTemporaryPath()).apply(requestOptions).into(viewHolder.file_icon_imv);
                }else {
                    Integer fileTypeIcon = TypeMapUtlis.fileState.get(fileState);
                    // Clearing the pending Glide request stops it from later overwriting the
                    // resource set below on this reused view.
                    Glide.with(context).clear(viewHolder.file_icon_imv);
                    if (fileTypeIcon !=null && !fileTypeIcon.equals("")){
                        viewHolder.file_icon_imv.setImageResource(fileTypeIcon);
                    }else {
                        viewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
                    }
                }
            }

        }
        // Both branches set an image because reused holders still carry the previous row's marker.
        if (fileResource.isChoose()){
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        }else {
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }

        // The position is the one captured at bind time, and the listener also gets the whole list
        // so it can find or change the item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.click(v,position,recycleBinLists);
                }
            }
        });
        viewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect !=null){
                    mListenerselect.click(v,position,recycleBinLists);
                }
            }
        });
    }
    /**
     * Calling this twice with the same 10 items gives 20 rows.
     */
    public void setData(List<FavoritesList.DataBean> all){
        recycleBinLists.addAll(all);
        notifyDataSetChanged();
    }
    /**
     * On an empty list nothing happens, not even a redraw.
     */
    public void remove(){
        if (recycleBinLists != null && recycleBinLists.size()>0){
            recycleBinLists.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * The bean is found by equals, and the whole list is redrawn.
     */
    public void removeid(FavoritesList.DataBean dataBean){
        recycleBinLists.remove(dataBean);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return recycleBinLists.size();
    }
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
    private Rlv_Favorites.OnItemClickListener mListener;
    public interface OnItemClickListener {
        void click(View view, int position, ArrayList<FavoritesList.DataBean> list);
    }

    public void setOnItemClickListener(Rlv_Favorites.OnItemClickListener listener) {
        this.mListener = listener;
    }
    private Rlv_Favorites.OnItemClickListenerselect mListenerselect;
    public interface OnItemClickListenerselect {
        void click(View view, int position, ArrayList<FavoritesList.DataBean> list);
    }

    /**
     * This setter has the same name as the row-tap setter; the argument's interface type decides
     * which field is set.
     */
    public void setOnItemClickListener(Rlv_Favorites.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
