/*
 * Shows the user's backed-up videos from UserDocmentList data as rows with a thumbnail, name,
 * update time, size and an optional selection icon. Data is appended through setData and removed
 * through remove() or removeid(), each of which redraws the list. The edit mode decides whether
 * the selection icon appears. Taps on the icon, taps on the row and long presses each go to a
 * separate listener set by the caller, along with the bind-time position and the live list.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.app.Activity;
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

import java.util.ArrayList;

public class VideoUserBackupListAdapter extends RecyclerView.Adapter
{
    /**
     * The live data list. getFileList() returns this same object, so changes made through it show
     * after the next redraw.
     */
    private ArrayList<UserDocmentList.DataBean> files = new ArrayList<UserDocmentList.DataBean>();
    private OnItemClickListener mListener;//Item点击事件
    private OnLongClickListener mListenerLong;//Item长按事件
    private OnItemClickListenerselect mListenerselect;//选择图标点击事件
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used by Glide
     * to load thumbnails.
     */
    private Context context;
    private   Activity activity;
    public VideoUserBackupListAdapter( Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Returns the adapter's own list rather than a copy, creating an empty list if the field is
     * null.
     */
    public ArrayList<UserDocmentList.DataBean> getFileList()
    {
        if (files == null)
        {
            files = new ArrayList<UserDocmentList.DataBean>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.videofile_item_layout, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        UserDocmentList.DataBean file = files.get(position);
        FileViewHolder viewholder = (FileViewHolder) holder;
        // The video icon is shown as a placeholder while the thumbnail loads from the temporary
        // path.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.video_icon);
        Glide.with(context).load(file.getTemporaryPath()).apply(options).into(viewholder.file_icon_imv);
        viewholder.file_name_tv.setText(file.getFileName());
        // Time and size share one line, with the unit text appended directly after the size and no
        // space between them.
        viewholder.file_time_tv.setText(file.getUpdateTime() + "    " + file.getFileSize() + file.getFileUnit());
        // Only mode 1 shows the selection icon, drawn from the item's isSelect flag. The default
        // mode 0 and any other value hide the icon.
        if (mEditMode == 1)
        {
            viewholder.music_select_imv.setVisibility(View.VISIBLE);
            if (files.get(position).isSelect())
            {
                viewholder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
            }
            else
            {
                viewholder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
            }
        }
        else
        {
            viewholder.music_select_imv.setVisibility(View.GONE);
        }
        // position is captured at bind time. Every data change calls notifyDataSetChanged, which
        // rebinds the rows, so the captured positions are refreshed.
        viewholder.music_select_imv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListenerselect != null)
                {
                    // Listeners receive the live list, so they can read or change the tapped item
                    // directly.
                    mListenerselect.click(v, position, files);
                }
            }
        });
        viewholder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (mListenerLong != null)
                {
                    mListenerLong.click(v, position, files);
                }
                // Returning true consumes the long press, so no tap follows on release.
                return true;
            }
        });
        viewholder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.click(v, position, files);
                }
            }
        });
    }



    @Override
    public int getItemCount()
    {
        return files.size();
    }

    /**
     * Appends to the existing items rather than replacing them; call remove() first to show only
     * the new data.
     */
    public void setData(ArrayList<UserDocmentList.DataBean> collectList)
    {
        files.addAll(collectList);
        notifyDataSetChanged();

    }

    /**
     * Clears every item and redraws; an already empty list is left untouched and not redrawn.
     */
    public void remove()
    {
        if (files != null && files.size() > 0)
        {
            files.clear();
            notifyDataSetChanged();
        }

    }

    static final private int MYLIVE_MODE_CHECK=0;
    /**
     * Starts at 0, which hides the selection icons.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Removes the first item equal to fileInfo by equals(). If none matches, the list stays the
     * same but is still redrawn.
     */
    public void removeid(UserDocmentList.DataBean fileInfo)
    {
        files.remove(fileInfo);
        notifyDataSetChanged();
    }


    public interface OnItemClickListener
    {
        void click(View view, int positon, ArrayList<UserDocmentList.DataBean> fileInfos);
    }

    public interface OnLongClickListener
    {
        void click(View view, int positon, ArrayList<UserDocmentList.DataBean> fileInfos);
    }

    /**
     * Overloaded on the listener type: this version receives taps on the selection icon, and the
     * next one receives taps on the whole row.
     */
    public void setOnItemClickListener(OnItemClickListenerselect mListener)
    {
        this.mListenerselect = mListener;
    }
    public void setOnItemClickListener(OnItemClickListener mListener)
    {
        this.mListener = mListener;
    }

    //设置长按事件、传入自己实现的长按事件类
    public void setOnLongClickListener(OnLongClickListener mListenerLong)
    {
        this.mListenerLong = mListenerLong;
    }

    public interface OnItemClickListenerselect
    {
        void click(View view, int positon, ArrayList<UserDocmentList.DataBean> fileInfos);
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    class FileViewHolder extends RecyclerView.ViewHolder
    {

        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
        private final TextView file_time_tv;
        private final ImageView music_select_imv;

        public FileViewHolder(View itemView)
        {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
            music_select_imv = itemView.findViewById(R.id.music_select_imv);
        }
    }
}
