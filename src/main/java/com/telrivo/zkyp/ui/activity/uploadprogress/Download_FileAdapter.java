/*
 * Lists active downloads. Each row shows an icon, the file name, the downloaded amount against the
 * total size, a status text and image chosen by sign, and a progress bar. The payload overload of
 * onBindViewHolder redraws only size, status and progress when a partial update is requested. The
 * full bind also sets the icon and name and attaches the status-image and cancel click handlers.
 * These handlers pass the bound position and entity to two optional listeners. Rows leave through
 * remove, by index, or removeid, by equals.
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
import com.telrivo.zkyp.utils.BigMoneyUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadfilesEntity;
import com.telrivo.zkyp.utils.progressbar.RoundCornerProgressBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Download_FileAdapter extends  RecyclerView.Adapter {
    private Context context;
    private ArrayList<DownloadfilesEntity> photos = new ArrayList<>();

    /**
     * Ids come from the entity's hashCode. RecyclerView uses them only when stable ids are
     * switched on.
     */
    @Override
    public long getItemId(int position) {
        return photos.get(position).hashCode();
    }

    public ArrayList<DownloadfilesEntity> getFileList() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because both bind methods read colors through this context.
        context=parent.getContext();
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.uplogading_file_item_layout, parent, false);
        return new FileViewHolder(view);
    }

    /**
     * 用于文件下载进度刷新
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind. Any non-empty payload, whatever it contains,
        // takes the lighter refresh below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else {
            DownloadfilesEntity downloadfilesEntity = photos.get(position);
            FileViewHolder viewHolder = (FileViewHolder) holder;
            long complete = downloadfilesEntity.getComplete();
            long target = downloadfilesEntity.getTarget();
            // The first two entries returned by fileSize are joined to form the downloaded amount,
            // which is shown after the total size and its unit.
            String[] split = TypeMapUtlis.fileSize(complete);
            viewHolder.filesize.setText(downloadfilesEntity.getSize() + downloadfilesEntity.getFileUnit() + "/" + split[0] + split[1]);
            // The checks run in sequence rather than as else-ifs: sign 1 means waiting, 2 paused,
            // 3 downloading and 5 failed, and a later match overwrites an earlier one.
            if (downloadfilesEntity.getSign() == 1) {
                viewHolder.downloading.setText("等待下载");
                viewHolder.music_select_imv.setImageResource(R.mipmap.being);
            }
            if (downloadfilesEntity.getSign() == 2) {
                viewHolder.downloading.setText("已暂停");
                viewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
            }
            if (downloadfilesEntity.getSign() == 3) {
                viewHolder.downloading.setText("正在下载");
                viewHolder.music_select_imv.setImageResource(R.mipmap.being);
            }
            // When complete equals target, the entity itself is changed to sign 4 and shown as
            // finished. Because this happens before the sign 5 check, a row whose counts match
            // shows finished even if it had been marked failed.
            if (downloadfilesEntity.getComplete() == downloadfilesEntity.getTarget()) {
                downloadfilesEntity.setSign(4L);
                viewHolder.downloading.setText("下载完成");
                viewHolder.music_select_imv.setImageResource(R.mipmap.being);
            }
            if (downloadfilesEntity.getSign() == 5) {
                viewHolder.downloading.setText("下载失败");
                viewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
            }
            // The complete/target ratio from moneyDivide is scaled by moneyMultiply and then
            // parsed into the float passed to the progress bar.
            String divide = BigMoneyUtils.moneyDivide(String.valueOf(complete), String.valueOf(target));
            String multiply = BigMoneyUtils.moneyMultiply(divide);
            BigMoneyUtils.moneySubtract("100", multiply);
            float i2 = Float.parseFloat(String.valueOf(multiply));
            if (String.valueOf(target) != null && !"".equals(String.valueOf(target))) {
                double doubleValue = new BigDecimal(target).doubleValue();
                if (doubleValue > 0 && doubleValue <= 0.09) {
                    i2 = 0.1f;
                }
            }
            // Colors are set again on each bind because recycled row views may be reused for any
            // entity.
            viewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.round_corner_progress_bar_progress_default));
            viewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.progressOne.setProgress(i2);
        }
    }

    /**
     * Full bind. It repeats the payload path's size, status and progress logic and also sets the
     * icon, the name and both click handlers.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadfilesEntity filesEntity = photos.get(position);
        FileViewHolder viewHolder= (FileViewHolder) holder;
        String fileName = filesEntity.getFileName();
        int fileState = filesEntity.getFileState();
        // The icon rule matches the finished-download list: state 4 uses the type icon from the
        // file name, and other states use the fileState map or the unknown icon.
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
        viewHolder.file_name_tv.setText(fileName);
        long complete = filesEntity.getComplete();
        long target =  filesEntity.getTarget();
        String[] split= TypeMapUtlis.fileSize(complete);
        viewHolder.filesize.setText(filesEntity.getSize()+filesEntity.getFileUnit()+"/"+split[0]+split[1]);
        if(filesEntity.getSign()==1){
            viewHolder.downloading.setText("等待下载");
            viewHolder.music_select_imv.setImageResource(R.mipmap.being);
        }
        if(filesEntity.getSign()==2){
            viewHolder.downloading.setText("已暂停");
            viewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
        }
        if(filesEntity.getSign()==3){
            viewHolder.downloading.setText("正在下载");
            viewHolder.music_select_imv.setImageResource(R.mipmap.being);
        }
        if(filesEntity.getComplete()==filesEntity.getTarget()){
            filesEntity.setSign(4L);
            viewHolder.downloading.setText("下载完成");
            viewHolder.music_select_imv.setImageResource(R.mipmap.being);
        }
        if(filesEntity.getSign()==5){
            viewHolder.downloading.setText("下载失败");
            viewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
        }
        String divide = BigMoneyUtils.moneyDivide(String.valueOf(complete), String.valueOf(target));
        String multiply = BigMoneyUtils.moneyMultiply(divide);
        BigMoneyUtils.moneySubtract("100", multiply);
        float i2=Float.parseFloat(String.valueOf(multiply));
        if (String.valueOf(target)!=null&&!"".equals(String.valueOf(target))){
            double doubleValue = new BigDecimal(target).doubleValue();
            if(doubleValue>0&&doubleValue<=0.09){
                i2=0.1f;
            }
        }
        viewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.round_corner_progress_bar_progress_default));
        viewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.colorAccent));
        viewHolder.progressOne.setProgress(i2);
        // The handler captures position as it was at this bind. remove calls
        // notifyItemRangeChanged, so rows that shift are bound again and receive their new
        // positions.
        viewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are optional, and a tap does nothing until the matching setter
                // has been called.
                if (mListenerselect!= null) {
                    mListenerselect.click(v,position,filesEntity);
                }
            }
        });

        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListenerselectcancel!=null){
                    mListenerselectcancel.click(v,position,filesEntity);
                }
            }
        });

    }

    public ArrayList<DownloadfilesEntity> getData() {
        return photos;
    }

    /**
     * Appends rather than replaces, in the same way as setData in the finished-download adapter.
     */
    public void setData(List<DownloadfilesEntity> photos) {
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }


    /**
     * Removes by index and then rebinds from that index to the end so the rows that moved up get
     * fresh positions. For example, removing index 1 from [A,B,C] leaves [A,C], and C is rebound
     * as index 1.
     */
    public void remove(int position) {
        photos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,photos.size());
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        /**
         * The status image field is bound to R.id.status_imv, and the progress bar to
         * R.id.progress_two.
         */
        private final TextView file_name_tv,filesize,downloading;
        private final ImageView file_icon_imv, music_select_imv,cancel;
        private final RoundCornerProgressBar progressOne;
        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = (ImageView)itemView.findViewById(R.id.file_icon_imv);
            file_name_tv=(TextView)itemView.findViewById(R.id.file_name_tv);
            filesize=(TextView)itemView.findViewById(R.id.filesize);
            cancel=(ImageView)itemView.findViewById(R.id.cancel);
            downloading=(TextView)itemView.findViewById(R.id.downloading);
            music_select_imv=(ImageView)itemView.findViewById(R.id.status_imv);
            progressOne=(RoundCornerProgressBar)itemView.findViewById(R.id.progress_two);
        }
    }

    private OnItemClickListenerselect mListenerselect;
    private OnItemClickListenercancel mListenerselectcancel;

    /**
     * Sets the listener for taps on the status image; the cancel listener has its own setter
     * below.
     */
    public void setOnItemClickListenerstate( Download_FileAdapter.OnItemClickListenerselect onItemClickListenerselect) {
        mListenerselect = onItemClickListenerselect;
    }
    public void setOnItemClickListenercancel( Download_FileAdapter.OnItemClickListenercancel onItemClickListenerselect) {
        mListenerselectcancel = onItemClickListenerselect;
    }


    public interface OnItemClickListenerselect{
        void click(View v, int postion, DownloadfilesEntity bannerListbeans);
    }

    public interface OnItemClickListenercancel{
        void click(View v, int postion, DownloadfilesEntity bannerListbeans);
    }

    /**
     * Removes the first element that equals the entity and redraws the whole list. The list is
     * unchanged if nothing matches.
     */
    public void removeid(DownloadfilesEntity downloadfilesEntity) {
        photos.remove(downloadfilesEntity);
        notifyDataSetChanged();
    }
}
