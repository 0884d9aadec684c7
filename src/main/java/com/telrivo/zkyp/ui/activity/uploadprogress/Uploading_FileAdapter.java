/*
 * Shows in-progress uploads in a RecyclerView. Each row has an icon, name, transferred and total
 * size, a status label and icon chosen by the entity's sign, and a progress bar. A bind with no
 * payload fills the whole row and sets its listeners. A bind with payloads redraws only the size,
 * status and progress, so progress updates can skip reloading the image. Taps on the status icon
 * and on the cancel icon go to two separate listeners set by the caller. Removal is done either by
 * position, which notifies, or by entity, which does not.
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
import com.telrivo.zkyp.utils.BigMoneyUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.progressbar.RoundCornerProgressBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Uploading_FileAdapter extends RecyclerView.Adapter {
    private OnItemClickListenercancel mListenerselectcancel;
    private Context context;
    public  boolean isClick=true;
    /**
     * The backing list; getFileList and getData both return it directly, so changes made through
     * them need a notify call from the caller.
     */
    private ArrayList<UploadfilesEntity> photos = new ArrayList<>();

    public Uploading_FileAdapter() {

    }

    public ArrayList<UploadfilesEntity> getFileList() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stored for the Glide loads and resource colours in both bind methods; a holder is always
        // created before it is bound.
        context = parent.getContext();

        View itemview = LayoutInflater.from(context).inflate(R.layout.uplogading_file_item_layout, parent,
                false);

        return new Uploading_FileAdapter.FileViewHolder(itemview);
    }

    private int speed = 0;

    /**
     * A non-empty payload list means only the progress part changed, so this branch leaves the
     * icon, name and click listeners set by the last full bind untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final UploadfilesEntity photo = photos.get(position);
            Uploading_FileAdapter.FileViewHolder fileViewHolder = (Uploading_FileAdapter.FileViewHolder) holder;
            long maxSecond = photo.getComplete();
            long CompleteSecond = photo.getTarget();
            String[] size = TypeMapUtlis.fileSize(maxSecond);
            // The size text is the entity's size and unit, a slash, then the two parts that
            // TypeMapUtlis.fileSize returns for getComplete(). The call is expected to return at
            // least two entries.
            fileViewHolder.filesize.setText(photo.getSize() + photo.getFileUnit() + "/" + size[0] + size[1]);



            // These are separate ifs rather than an else-if chain, so at most one matches. A sign
            // other than 1, 2, 3 or 5 leaves the label and icon as they were, which on a recycled
            // holder means the previous row's values.
            if (photo.getSign()==1){
                fileViewHolder.downloading.setText("等待上传");
                fileViewHolder.music_select_imv.setImageResource(R.mipmap.being);
            }if (photo.getSign()==2){
                fileViewHolder.downloading.setText("已暂停");
                fileViewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
            }if (photo.getSign()==3){
                fileViewHolder.downloading.setText("正在上传");
                fileViewHolder.music_select_imv.setImageResource(R.mipmap.being);
            }if (photo.getSign()==5){
                fileViewHolder.downloading.setText("上传失败");
                fileViewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
            }

            // getComplete() is passed as the dividend and getTarget() as the divisor, both as
            // decimal strings. The multiplied result then becomes the bar's progress value.
            String result = BigMoneyUtils.moneyDivide(String.valueOf(maxSecond), String.valueOf(CompleteSecond));
            String multiply = BigMoneyUtils.moneyMultiply(result);
            BigMoneyUtils.moneySubtract("100", multiply);
            // multiply must be numeric text, otherwise parseFloat throws NumberFormatException and
            // the bind fails.
            float baifenbi = Float.parseFloat(String.valueOf(multiply));

            if (String.valueOf(CompleteSecond) != null && !"".equals(String.valueOf(CompleteSecond))) {
                BigDecimal bigDecimal = new BigDecimal(CompleteSecond);
                double v = bigDecimal.doubleValue();

                if (v > 0 && v <= 0.09) {
                    baifenbi = 0.1f;
                }
            }
            // Colours are set again on every bind, so a recycled bar never keeps colours from
            // another use.
            fileViewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.round_corner_progress_bar_progress_default));
            fileViewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.colorAccent));
            fileViewHolder.progressOne.setProgress(baifenbi);


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Full bind, used for new rows and for notify calls without a payload.
        final UploadfilesEntity photo = photos.get(position);

        Uploading_FileAdapter.FileViewHolder fileViewHolder = (Uploading_FileAdapter.FileViewHolder) holder;

        // A non-empty icon string is loaded if present; otherwise the file path is loaded as the
        // image.
        String icon_imv = photo.getIcon_imv();
        if (icon_imv != null && !"".equals(icon_imv)) {
            Glide.with(context).load(icon_imv).into(fileViewHolder.file_icon_imv);
        } else Glide.with(context).load(photo.getFilePath()).into(fileViewHolder.file_icon_imv);


        String filetype = photo.getFileMinType();

        // For "音乐" this later Glide request replaces the one above on the same view, so the music
        // icon is shown.
        if (filetype!=null&& filetype.equals("音乐")){
            Glide.with(context).load(R.mipmap.music_type).into(fileViewHolder.file_icon_imv);
        }

        fileViewHolder.file_name_tv.setText(photo.getFileName());
        long maxSecond = photo.getComplete();
        long CompleteSecond = photo.getTarget();
        String[] size = TypeMapUtlis.fileSize(maxSecond);
        fileViewHolder.filesize.setText(photo.getSize() + photo.getFileUnit() + "/" + size[0] + size[1]);

        // Same sign-to-status mapping as the payload bind; both copies must change together or the
        // two bind paths will disagree.
        if (photo.getSign()==1){
            fileViewHolder.downloading.setText("等待上传");
            fileViewHolder.music_select_imv.setImageResource(R.mipmap.being);
        }if (photo.getSign()==2){
            fileViewHolder.downloading.setText("已暂停");
            fileViewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
        }if (photo.getSign()==3){
            fileViewHolder.downloading.setText("正在上传");
            fileViewHolder.music_select_imv.setImageResource(R.mipmap.being);
        }if (photo.getSign()==5){
            fileViewHolder.downloading.setText("上传失败");
            fileViewHolder.music_select_imv.setImageResource(R.mipmap.pause_icon);
        }



        String result = BigMoneyUtils.moneyDivide(String.valueOf(maxSecond), String.valueOf(CompleteSecond));
        String multiply = BigMoneyUtils.moneyMultiply(result);
        BigMoneyUtils.moneySubtract("100", multiply);
        float baifenbi = Float.parseFloat(String.valueOf(multiply));


        if (String.valueOf(CompleteSecond) != null && !"".equals(String.valueOf(CompleteSecond))) {
            BigDecimal bigDecimal = new BigDecimal(CompleteSecond);
            double v = bigDecimal.doubleValue();

            if (v > 0 && v <= 0.09) {
                baifenbi = 0.1f;
            }
        }
        fileViewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.round_corner_progress_bar_progress_default));
        fileViewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.colorAccent));
        fileViewHolder.progressOne.setProgress(baifenbi);


        // Both listeners capture the bind-time position, which stays correct only while rows
        // rebind after each list change, as remove does.
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListenerselect != null) {
                    mListenerselect.click(view, position, photo);
                }
            }
        });
        fileViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListenerselectcancel != null) {
                    mListenerselectcancel.click(view, position, photo);
                }
            }
        });


    }

    public ArrayList<UploadfilesEntity> getData() {
        return photos;
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void setData(List<UploadfilesEntity> parts) {
        photos.addAll(parts);
        notifyDataSetChanged();
    }

    /**
     * notifyItemRangeChanged after the removal rebinds the rows from index onward, so their click
     * listeners capture their new positions. Without it, a later tap would report a stale
     * position. An index outside the list throws IndexOutOfBoundsException.
     */
    public void remove(int index) {
        photos.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index,photos.size());
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * The id is the entity's hashCode, so two entities with equal hash codes get the same id.
     */
    @Override
    public long getItemId(int position) {
        return photos.get(position).hashCode();
    }

    /**
     * Removes the first entry equal to entity and sends no notify, so the caller must update the
     * RecyclerView itself.
     */
    public void removeid(UploadfilesEntity entity) {
        photos.remove(entity);
    }



    /**
     * Two identical callback shapes, kept as separate types so the status tap and the cancel tap
     * each have their own listener.
     */
    public interface OnItemClickListenerselect {
        void click(View view, int position, UploadfilesEntity photo);
    }
    public interface OnItemClickListenercancel {
        void click(View view, int position, UploadfilesEntity photo);
    }

    private Uploading_FileAdapter.OnItemClickListenerselect mListenerselect;

    public void setOnItemClickListenerstate(Uploading_FileAdapter.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }
    public void setOnItemClickListenercancel(Uploading_FileAdapter.OnItemClickListenercancel listener) {
        this.mListenerselectcancel = listener;
    }


    class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
        private final TextView filesize;
        private final TextView downloading;
        private final ImageView cancel;
        private final ImageView music_select_imv;
        private final RoundCornerProgressBar progressOne;

        public FileViewHolder(View itemView) {
            super(itemView);

            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            filesize = itemView.findViewById(R.id.filesize);
            downloading = itemView.findViewById(R.id.downloading);
            cancel = itemView.findViewById(R.id.cancel);
            // The field named music_select_imv is bound to status_imv, and progressOne to
            // progress_two, in the row layout.
            music_select_imv = itemView.findViewById(R.id.status_imv);
            progressOne = itemView.findViewById(R.id.progress_two);


        }
    }


}
