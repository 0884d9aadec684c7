/*
 * Shows a user's backed-up files in a RecyclerView, one row per UserDocmentList.DataBean with
 * name, update time, size and unit. Setting edit mode 1 shows a selection icon whose image follows
 * each item's isSelect flag. A tap on the icon passes the position and the whole live list to the
 * registered listener. A tap on the row fetches the file by id and opens a preview of its path.
 * Every mutator ends with notifyDataSetChanged, so all rows rebind after any change.
 */
package com.telrivo.zkyp.ui.activity.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.utils.TypeGatherUtils;

import java.util.ArrayList;

public class MuSicUserBackupListAdapter extends RecyclerView.Adapter {

    /**
     * The live backing list; getFileList returns this same instance, so a caller's changes such as
     * isSelect toggles show up after the next notify.
     */
    private ArrayList<UserDocmentList.DataBean> files = new ArrayList<>();
    private static final int MYLIVE_MODE_CHECK = 0;
    private OnItemClickListenerselect mListenerselect;
    /**
     * Captured from the parent in onCreateViewHolder, so it stays null until the first row is
     * created; the row click handler relies on it.
     */
    private Context context;

    public ArrayList<UserDocmentList.DataBean> getFileList() {

        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    /**
     * 1 shows the selection icons; any other value hides them.
     */
    int mEditMode = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.musicfile_item_layout, viewGroup, false);
        return new MuSicUserBackupListAdapter.FileViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // position is captured by the click listeners below; this stays correct because every data
        // change rebinds all rows.
        final UserDocmentList.DataBean dataBean = files.get(position);
        MuSicUserBackupListAdapter.FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        fileViewHolder.file_name_tv.setText(dataBean.getFileName());
        // Joins the update time, four spaces, then size and unit with no gap; for example size
        // "3.5" and unit "MB" end the line with "3.5MB".
        fileViewHolder.file_time_tv.setText(dataBean.getUpdateTime() + "    " + dataBean.getFileSize() + dataBean.getFileUnit());
        if (mEditMode == 1) {
            fileViewHolder.music_select_imv.setVisibility(View.VISIBLE);
            // Both branches set an image, so a recycled holder never keeps the previous row's
            // state.
            if (files.get(position).isSelect()) {
                fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
            } else {
                fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
            }
        } else {
            fileViewHolder.music_select_imv.setVisibility(View.GONE);
        }
        // Attached even when the icon is GONE; a GONE view receives no taps, so selection only
        // works in edit mode.
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListenerselect != null) {
                    // Passes the full list rather than only the selected items; the listener
                    // decides what to do with the position.
                    mListenerselect.click(view, position, files);
                }
            }
        });
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs whether or not edit mode is on: first the lookup by id with flag 1, then
                // the preview call with 3 and the file path.
                TypeGatherUtils.getFileById(context, String.valueOf(files.get(position).getId()), 1);
                Activity_SkipUtils.Typeapreview(3, files.get(position).getFilePath());
            }
        });
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Caches the row's views so onBindViewHolder does no findViewById calls.
     */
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


    /**
     * 添加数据
     */

    public void setData(ArrayList<UserDocmentList.DataBean> list) {
        // Appends instead of replacing, so a refresh needs remove() first; a null list makes
        // ArrayList.addAll throw NullPointerException.
        files.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 清除所有数据
     */

    public void remove() {
        // Skips the notify when the list is already empty.
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }


    public void setEditMode(int editMode) {
        //1编辑模式
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }


    /**
     * 删除一条数据，移除集合中的数据
     */

    public void removeid(UserDocmentList.DataBean dataBean) {
        // Removes the first element that equals() the given bean; if none matches, the list is
        // unchanged but the rows are still rebound.
        files.remove(dataBean);
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListenerselect listener) {
        mListenerselect = listener;
    }

    /**
     * The selects argument is the adapter's own list, not a filtered copy.
     */
    public interface OnItemClickListenerselect {
        void click(View view, int position, ArrayList<UserDocmentList.DataBean> selects);
    }


}
