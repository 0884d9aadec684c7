/*
 * Shows RecycleBinList.DataBean rows in a RecyclerView, each with a name, a valid time, a delete
 * time, a type icon and a selection marker. setData appends and remove clears, so reloading takes
 * remove followed by setData. The Context saved in onCreateViewHolder is what Glide uses during
 * binding. Row taps and marker taps go to two separate listeners, which receive the bound position
 * and the live list.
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
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.RecycleBinList;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.checklocal.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class Rlv_RecycBinListAdapter extends RecyclerView.Adapter   {
    /**
     * getFileList returns this same list, so edits made through it need notifyDataSetChanged to
     * appear.
     */
    private ArrayList<RecycleBinList.DataBean> recycleBinLists = new ArrayList<>();
    private Context context;
    public ArrayList<RecycleBinList.DataBean> getFileList(){
        if (recycleBinLists == null){
            recycleBinLists = new ArrayList<>();
        }
        return  recycleBinLists;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // It is saved here because onBindViewHolder passes it to Glide, and a holder is always
        // created before it is bound.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.recyclebinlist_item_layout, parent, false);
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecycleBinList.DataBean fileResource = recycleBinLists.get(position);
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.file_name_tv.setText(fileResource.getFileName());
        viewHolder.validTime.setText(fileResource.getValidTime());
        viewHolder.file_time_tv.setText(fileResource.getDelTime());
        // Type 1 shows the folder icon and type 2 a file icon; other types keep whatever image the
        // reused view last had.
        int filetype = fileResource.getType();
        if (filetype == 1) {
            Glide.with(context).load(R.mipmap.folder).into(viewHolder.file_icon_imv);
        }
        // A nonzero FileUtils resource for the file name wins; otherwise the TypeMapUtlis entry
        // for the file state is used, with the unknown icon as the fallback.
        if (filetype == 2) {
            //获取文件类型
            int iconByPath = FileUtils.getFileIconByPath(fileResource.getFileName());
            //查找文件类型
            if (iconByPath != 0){
                Glide.with(context).load(iconByPath).into(viewHolder.file_icon_imv);
            }else {
                int fileState = fileResource.getFileState();
                Integer fileTypeIcon = TypeMapUtlis.fileState.get(fileState);
                // This cancels any Glide load still pending on the reused view, so it cannot
                // replace the resource set right after.
                Glide.with(context).clear(viewHolder.file_icon_imv);
                if (fileTypeIcon !=null && !fileTypeIcon.equals("")){
                    viewHolder.file_icon_imv.setImageResource(fileTypeIcon);
                }else {
                    viewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
                }
            }

        }
        // Selected rows show icon2 and others icon1; both cases are set so a reused holder never
        // keeps a stale marker.
        if (fileResource.isChoose()){
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        }else {
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }

        // The position is fixed at bind time, and the whole list is passed so the listener can
        // find or change the tapped item.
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
     * The new items are added after the existing ones, so loading 5 items onto 3 gives 8 rows.
     */
    public void setData(List<RecycleBinList.DataBean> all){
        recycleBinLists.addAll(all);
        notifyDataSetChanged();
    }
    /**
     * When the list is already empty it returns without calling notify.
     */
    public void remove(){
        if (recycleBinLists != null && recycleBinLists.size()>0){
            recycleBinLists.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * The item is matched by equals, and the whole list is redrawn.
     */
    public void removeid(RecycleBinList.DataBean dataBean){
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
        private final TextView validTime;
        private final ImageView music_select_imv;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            validTime = itemView.findViewById(R.id.validTime);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
            music_select_imv = itemView.findViewById(R.id.music_select_imv);
        }

    }
    private Rlv_RecycBinListAdapter.OnItemClickListener mListener;
    public interface OnItemClickListener {
        void click(View view, int position, ArrayList<RecycleBinList.DataBean> list);
    }

    public void setOnItemClickListener(Rlv_RecycBinListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }
    private Rlv_RecycBinListAdapter.OnItemClickListenerselect mListenerselect;
    public interface OnItemClickListenerselect {
        void click(View view, int position, ArrayList<RecycleBinList.DataBean> list);
    }

    /**
     * This overload shares its name with the row-tap setter; the listener's interface type decides
     * which field receives it.
     */
    public void setOnItemClickListener(Rlv_RecycBinListAdapter.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
