/*
 * Shows a flat grid of document thumbnails, one cell per UserDocmentList item, using the same cell
 * layout as the photo grid. The list only grows through setData and shrinks through remove or
 * removeid, and each of these is followed by a full refresh. In edit mode 1 each cell shows a
 * check icon that reflects the item's select flag. Taps on that icon go to the select listener and
 * taps anywhere on the cell go to the item listener, both with the position and the whole list.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.UserDocmentList;

import java.util.ArrayList;

public class Rlv_UserBackupListAdapter2 extends RecyclerView.Adapter {


    private Context context;
    private OnItemClickListener mListener;//点击监听器
    private OnItemClickListenerselect mListenerselect;//点击监听器
    /**
     * setData appends to this list, and only remove or removeid take items out.
     */
    private ArrayList<UserDocmentList.DataBean> files = new ArrayList<>(); //子的数据
    int mEditMode = MYLIVE_MODE_CHECK;//编辑状态值
    private static final int MYLIVE_MODE_CHECK = 0;//长按编辑
    private Activity activity;

    //初始化适配器传入参数
    public Rlv_UserBackupListAdapter2(Activity activity) {
        this.activity =activity;
    }

    public ArrayList<UserDocmentList.DataBean> getFileList(){
        if (files == null){
            files = new ArrayList<>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent on every create; the Glide loads in onBindViewHolder use it.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.image_child_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final UserDocmentList.DataBean fileModel = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        String filePath = fileModel.getTemporaryPath();
        // Appends a fixed image-processing suffix, starting with '&', to the temporary path; a
        // null path throws here.
        String url =filePath.concat("&imageView2/1/w/80/h/80");
        RequestOptions requestOptions = RequestOptions
                .placeholderOf(R.mipmap.picture_icon);

       // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk, so
       // rebinding a cell rarely fetches again.
       Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(fileViewHolder.file_icon_imv);

        // Only edit mode 1 shows the check icon, filled for selected items and empty otherwise.
        if (mEditMode == 1) {
            //编辑模式
            fileViewHolder.music_select_imv.setVisibility(View.VISIBLE);
            if (files.get(position).isSelect()) {
                fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
            } else {
                fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
            }
        } else {
            //非编辑模式
            fileViewHolder.music_select_imv.setVisibility(View.GONE);
        }
        // The examine icon from the shared layout is never shown in this grid.
        fileViewHolder.examine.setVisibility(View.GONE);
        //图片checkbox
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select listener decides how the item's select flag changes; this adapter
                // only redraws the flag on the next bind.
                if (mListenerselect != null) {
                    mListenerselect.click(v, position, files);
                }
            }
        });

        //item
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-cell taps go to the item listener, separately from check-icon taps.
                if (mListener != null) {
                    mListener.click(v, position, files);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    //适配器更新数据
    public void setData(ArrayList<UserDocmentList.DataBean> list) {
        // Appends rather than replaces; call remove first to reload from scratch.
        files.addAll(list);
        notifyDataSetChanged();
    }

    public void remove() {
        // Skips the refresh when the list is already empty.
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    public void setEditMode(int i) {
        this.mEditMode = i;
        notifyDataSetChanged();
    }

    /**
     * 点击监听器接口
     *
     * @param l
     */
    public void setOnItemClickListener(OnItemClickListenerselect l) {
        // This overload sets the check-icon listener; the overload taking OnItemClickListener sets
        // the whole-cell listener, and Java picks between them by the argument's type.
        this.mListenerselect = l;
    }


    public void removeid(UserDocmentList.DataBean dataBean) {
        // Removes the first element equal to dataBean by equals, then redraws the whole grid;
        // nothing is removed if no element matches.
        files.remove(dataBean);
        notifyDataSetChanged();
    }

    /**
     * 子的点击监听器
     */

    public interface OnItemClickListenerselect {
        void click(View v, int position, ArrayList<UserDocmentList.DataBean> images);
    }

    /**
     * 点击监听器接口
     *
     * @param l
     */


    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }

    //子的点击监听器
    public interface OnItemClickListener {
        void click(View v, int position, ArrayList<UserDocmentList.DataBean> images);
    }


    //子viewHolder
    class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView examine;
        private final ImageView file_icon_imv, music_select_imv;

        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = (ImageView) itemView.findViewById(R.id.image_item_imageView);
            music_select_imv = (ImageView) itemView.findViewById(R.id.select_iv);
            examine = (ImageView) itemView.findViewById(R.id.examine);
        }
    }

}
