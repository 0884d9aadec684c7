/*
 * Shows completed upload records in a RecyclerView, one row per record with an icon, name, state,
 * and size plus completion time. Rows are added with setData (appended) or setPhoto (placed
 * first), and every change calls notifyDataSetChanged, so all rows rebind. A row tap is passed to
 * the listener set through setOnItemClickListener, along with the row position and the record.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.utils.checklocal.FileUtils;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadtoComplete;

import java.util.ArrayList;
import java.util.List;

public class UploadingAccomplish_FileAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The backing list; getFileList and getData return this same list, so edits made through them
     * change the rows without any notify call.
     */
    private ArrayList<UploadtoComplete> photos = new ArrayList<>();

    public ArrayList<UploadtoComplete> getFileList() {
        if (photos == null) photos = new ArrayList<>();
        return photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is kept here because onBindViewHolder uses it for Glide, and RecyclerView
        // always creates a holder before binding it.
        context = parent.getContext();

        View itemview = LayoutInflater.from(context).inflate(R.layout.uplogadingaccomplish_file_item_layout, parent,
                false);

        return new UploadingAccomplish_FileAdapter.FileViewHolder(itemview);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        final UploadtoComplete photo = photos.get(position);

        UploadingAccomplish_FileAdapter.FileViewHolder fileViewHolder = (UploadingAccomplish_FileAdapter.FileViewHolder) holder;

        String filetype = photo.getFileMinType();

        // Records whose minor type is "文件" get the icon that FileUtils picks from the path. Any
        // other type, null included, loads the path itself as an image.
        if ("文件".equals(filetype)){
            int fileIconByPath = FileUtils.getFileIconByPath(photo.getFilePath());
            Glide.with(context).load(fileIconByPath).into(fileViewHolder.file_icon_imv);
        }

        if (!"文件".equals(filetype)){
            Glide.with(context).load(photo.getFilePath()).into(fileViewHolder.file_icon_imv);
        }

        // Checked after the path load, so for "音乐" a second Glide request goes to the same view;
        // Glide cancels the earlier request on that target, so the music icon wins.
        if (filetype!=null&&filetype.equals("音乐")){
            Glide.with(context).load(R.mipmap.music_type).into(fileViewHolder.file_icon_imv);
        }


        fileViewHolder.file_name_tv.setText(photo.getFileName());
        fileViewHolder.state.setText(photo.getState());
        // Size and completion time share one text view, with three spaces between them.
        fileViewHolder.file_time_tv.setText(photo.getSize() + "   " + photo.getCompletetime());


        // The listener captures position when the row is bound. That is correct because every list
        // change here rebinds all rows.
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.click(view, position, photo);
                }
            }
        });


    }

    public ArrayList<UploadtoComplete> getData() {
        return photos;
    }

    /**
     * Appends to the current rows without replacing them; call clear first to show only parts.
     */
    public void setData(List<UploadtoComplete> parts) {
        photos.addAll(parts);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front, so the new item comes first and the older items keep their order.
     * For example, [A, B] plus C gives [C, A, B].
     */
    public void setPhoto(UploadtoComplete photo) {
        photos.add(0, photo);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * The rows are notified only when there was something to remove, so clearing an empty list
     * does not trigger a redraw.
     */
    public void clear() {
        if (photos != null && photos.size() > 0) {
            photos.clear();
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void click(View view, int position, UploadtoComplete photo);
    }

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
        private final TextView file_time_tv;
        private final TextView state;

        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
            state = itemView.findViewById(R.id.state);
        }
    }

}
