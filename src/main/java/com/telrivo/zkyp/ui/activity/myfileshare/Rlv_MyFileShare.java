/*
 * Backs the list of the user's file shares with an in-memory list of FileShare.DataBean rows. Each
 * row shows the name, creation time and validity, an icon based on the file type, and a selection
 * icon that reflects isChoose(). Taps on the row and on the selection icon go to two separate
 * listener interfaces. Each listener receives the bound position and the adapter's live list, so
 * the receiver can read or change items and then refresh the adapter. setData appends rows,
 * removeid drops one, and remove clears them all; each triggers a full data-set change.
 */
package com.telrivo.zkyp.ui.activity.myfileshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.FileShare;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.checklocal.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class Rlv_MyFileShare extends RecyclerView.Adapter {

    /**
     * The only list the adapter reads. getFileList and both click callbacks hand out this same
     * instance, so changes made through them appear after the next notify call.
     */
    private ArrayList<FileShare.DataBean> recycleBinLists;
    public Rlv_MyFileShare() {
        recycleBinLists = new ArrayList<>();
    }
    public ArrayList<FileShare.DataBean> getFileList() {
        if (recycleBinLists == null) {
            recycleBinLists = new ArrayList();
        }
        return recycleBinLists;
    }
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in onBindViewHolder, which
     * runs only on a holder that has already been created.
     */
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.myshareites_item_layout, viewGroup, false);

        return new FileViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileShare.DataBean music1 = recycleBinLists.get(i);
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        fileViewHolder.file_name_tv.setText(music1.getFileName());
        fileViewHolder.file_time_tv.setText(music1.getCreateTime());
        fileViewHolder.validTime.setText(music1.getValidTime());
        int fileType = music1.getFileType();
        if (fileType == 2){//文件夹
            Glide.with(context).load(R.mipmap.folder).into(fileViewHolder.file_icon_imv);
        }
        if ( fileType == 1){
            int fileIconByPath = FileUtils.getFileIconByPath(music1.getFileName());
            if(fileIconByPath!=0){
                Glide.with(context).load(fileIconByPath).into(fileViewHolder.file_icon_imv);
            }else {
                // When no icon matches the name, the icon falls back to TypeMapUtlis.fileState
                // keyed by the row's fileState. If the map has no entry for that state, the
                // unknown icon is shown.
                int fileState = music1.getFileState();
                Integer integer = TypeMapUtlis.fileState.get(fileState);
                // Clearing cancels any Glide load still pending on a recycled holder, which could
                // otherwise replace the resource set below.
                Glide.with(context).clear(fileViewHolder.file_icon_imv);
                if (integer!=null&&!integer.equals("")) {
                    fileViewHolder.file_icon_imv.setImageResource(integer);
                }else {
                    fileViewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
                }
            }

        }
        // Both branches set an image, so a recycled holder never keeps the previous row's
        // selection state.
        if (music1.isChoose()) {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // The listener captures the position as of this bind and is replaced on every bind; when
        // no listener is registered, the tap does nothing.
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(v,i,recycleBinLists);
                }
            }
        });
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect != null) {
                    mListenerselect.click(v,i,recycleBinLists);
                }
            }
        });



    }
    /**
     * Removes the first element equal to the argument, per ArrayList.remove(Object). If none
     * matches, the list is unchanged but the adapter still refreshes.
     */
    public void removeid(FileShare.DataBean ids) {
        recycleBinLists.remove(ids);
        notifyDataSetChanged();
    }
    /**
     * Appends to the existing rows rather than replacing them; call remove() first to replace the
     * contents.
     */
    public void setData(List<FileShare.DataBean> filelist) {
        recycleBinLists.addAll(filelist);
        notifyDataSetChanged();
    }

    /**
     * Does nothing, not even a notify, when the list is already empty.
     */
    public void remove() {
        if (recycleBinLists != null && recycleBinLists.size() > 0) {
            recycleBinLists.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return recycleBinLists.size();
    }


    class FileViewHolder extends RecyclerView.ViewHolder {
        // 有效期
        private final TextView validTime;
        // 文件图标
        private final ImageView file_icon_imv;
        // 文件名
        private final TextView file_name_tv;
        // 创建时间
        private final TextView file_time_tv;
        // 选择按钮
        private final ImageView music_select_imv;


        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
            music_select_imv = itemView.findViewById(R.id.music_select_imv);
            validTime = itemView.findViewById(R.id.validTime);

        }
    }

    public interface OnItemClickListener {
        void click(View view, int position, ArrayList<FileShare.DataBean> ids);
    }

    public interface OnItemClickListenerselect {
        void click(View view, int position, ArrayList<FileShare.DataBean> ids);
    }

    private OnItemClickListener mListener;
    private OnItemClickListenerselect mListenerselect;

    /**
     * Two overloads share this name and the compiler picks one by argument type. An
     * OnItemClickListener handles row taps and an OnItemClickListenerselect handles selection-icon
     * taps. Because both interfaces declare the same method, a lambda argument would be ambiguous
     * between them.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public void setOnItemClickListener(OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
