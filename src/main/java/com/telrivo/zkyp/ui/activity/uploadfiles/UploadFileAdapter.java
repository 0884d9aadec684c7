/*
 * Displays a list of DirectoryList entries as rows, each with an icon chosen by file type, a name
 * and an update time, and reports row taps to a registered listener. Its list is filled by
 * appending through setData and emptied through clearData. getData hands out that same list, which
 * Reuse_Fragment reads right after filling it to choose between the list and its empty-state view.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.DirectoryList;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import java.util.ArrayList;
import java.util.List;

public class UploadFileAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * setData, clearData and remove change this list in place, and each of them refreshes the
     * whole view.
     */
    private ArrayList<DirectoryList.DataBean> files = new ArrayList<>();
    private OnItemClickListenerselect mListenerselect;
    private OnItemClickListener mListener;

    public UploadFileAdapter(Context context) {
        this.context = context;
        this.files = files;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
        private final TextView file_time_tv;
        private final ImageView music_select_imv;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            file_icon_imv = (ImageView) itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = (TextView) itemView.findViewById(R.id.file_name_tv);
            file_time_tv = (TextView) itemView.findViewById(R.id.file_time_tv);
            music_select_imv = (ImageView) itemView.findViewById(R.id.music_select_imv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView itself attaches the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.homefile_item_layout, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DirectoryList.DataBean dataBean = files.get(position);
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // A fileMinType with no entry in fileimagmap gives null, which falls back to the
        // unknown-type icon.
        Integer imageId = TypeMapUtlis.fileimagmap.get(dataBean.getFileMinType());
        if (imageId == null || imageId.equals("")) {
            viewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
        } else {
            viewHolder.file_icon_imv.setImageResource(imageId);
        }
        viewHolder.file_name_tv.setText(dataBean.getFileName());
        viewHolder.file_time_tv.setText(dataBean.getUpdateTime());
        // The selection icon is hidden on every row.
        viewHolder.music_select_imv.setVisibility(View.GONE);

        // position is captured at bind time. Each data change calls notifyDataSetChanged, which
        // rebinds the rows, so the captured value follows the current list.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.click(view, position, files);
                }
            }
        });
        viewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListenerselect.click(view, position, files);
                }
            }
        });
    }

    /**
     * Appends rather than replaces: setting two lists of 3 items without calling clearData in
     * between leaves 6 rows.
     */
    public void setData(List<DirectoryList.DataBean> files) {
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so any change the caller makes affects what is
     * shown.
     */
    public List<DirectoryList.DataBean> getData() {
        return this.files;
    }

    public void clearData() {
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * On a non-empty list, an index outside 0..size-1 throws IndexOutOfBoundsException; an empty
     * list is left unchanged.
     */
    public void remove(int position) {
        if (files != null && files.size() > 0) {
            files.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface OnItemClickListener {

        void click(View view, int position, ArrayList<DirectoryList.DataBean> dataBeans);
    }

    /**
     * setOnItemClickListener is overloaded on the listener type; an OnItemClickListener argument
     * sets the row-tap listener used by onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListenerselect {

        void click(View view, int position, ArrayList<DirectoryList.DataBean> dataBeans);
    }

    /**
     * This overload stores the listener used for taps on the selection icon.
     */
    public void setOnItemClickListener(OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
}
