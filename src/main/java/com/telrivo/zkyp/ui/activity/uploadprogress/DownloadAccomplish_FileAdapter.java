/*
 * Lists finished downloads as DownloadComplete rows, each showing an icon, the file name, and the
 * size followed by the completion time. Items arrive through setData, which appends, or setPhoto,
 * which puts one item at the front; clear empties the list. A row with state 4 takes its icon from
 * the file name, while other states look up TypeMapUtlis.fileState and fall back to the unknown
 * icon. Tapping a row only shows the 预览暂未开放 toast.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadComplete;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadtoComplete;

import java.util.ArrayList;
import java.util.List;

public class DownloadAccomplish_FileAdapter extends  RecyclerView.Adapter {
    private Context context;
    private ArrayList<DownloadComplete> photos = new ArrayList<>();

    /**
     * Recreates the list only if it is null. Because photos is created at declaration, this
     * normally returns the same list as getData.
     */
    public ArrayList<DownloadComplete> getFileList() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here, and the row click handler later uses it for the toast
        // text.
        context=parent.getContext();
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.uplogadingaccomplish_file_item_layout, parent, false);
        return new FileViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadComplete filesEntity = photos.get(position);
        FileViewHolder viewHolder= (FileViewHolder) holder;
        String fileName = filesEntity.getFileName();
        viewHolder.file_name_tv.setText(fileName);

        // Size and completion time are joined with three spaces between them.
        viewHolder.file_time_tv.setText(filesEntity.getSize()+"   "+filesEntity.getCompletetime());

        int fileState = filesEntity.getFileState();
        // State 4 uses the icon for the file's type. Any other state is mapped through fileState,
        // and a state with no mapping gets the unknown icon.
        if (fileState == 4) {
            int fileIcon = TypeMapUtlis.getFileIconByPath(fileName);
            viewHolder.file_icon_imv.setImageResource(fileIcon);
        }else{
            Integer integer = TypeMapUtlis.fileState.get(fileState);
            if(integer!=null&&!integer.equals("")){
                viewHolder.file_icon_imv.setImageResource(integer);
            }else{
                viewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.showToast(context.getResources().getString(R.string.预览暂未开放));
            }
        });

    }

    public ArrayList<DownloadComplete> getData() {
        return photos;
    }

    /**
     * Appends to the list rather than replacing it, so call clear first when reloading, or rows
     * repeat.
     */
    public void setData(List<DownloadComplete> photos) {
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * The new item is inserted at the front, so it becomes first.
     * Earlier items keep their order: [A,B] plus C gives [C,A,B].
     */
    public void setPhoto(DownloadComplete photo) {
        photos.add(0, photo);
        notifyDataSetChanged();
    }
    /**
     * Notifies only when something was removed, so clearing an empty list triggers no redraw.
     */
    public  void clear(){
        if(photos!=null&&photos.size()>0){
            photos.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView file_icon_imv;
        private final TextView file_name_tv,file_time_tv;
        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = (ImageView)itemView.findViewById(R.id.file_icon_imv);
            file_name_tv=(TextView)itemView.findViewById(R.id.file_name_tv);
            file_time_tv=(TextView)itemView.findViewById(R.id.file_time_tv);

        }
    }

    private DownloadAccomplish_FileAdapter.OnItemClickListener mListener;
    private DownloadAccomplish_FileAdapter.OnItemClickListenerselect mListenerselect;
    public void setOnItemClickListener( DownloadAccomplish_FileAdapter.OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }
    /**
     * This overload has the same name as the one above; the parameter type decides which listener
     * field is set.
     */
    public void setOnItemClickListener( DownloadAccomplish_FileAdapter.OnItemClickListenerselect onItemClickListenerselect) {
        mListenerselect = onItemClickListenerselect;
    }

    //回调的接口
    public interface OnItemClickListener {
        public void click(View v, int postion, ArrayList<UploadtoComplete> bannerListbeans);
    }
    public interface OnItemClickListenerselect{
        public void click(View v, int postion, ArrayList<UploadtoComplete> bannerListbeans);
    }
}
