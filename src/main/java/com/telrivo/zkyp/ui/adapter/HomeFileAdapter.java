/*
 * Shows a list of file entries, each with an icon, name, update time and select mark, and hands
 * row clicks and select-mark clicks to two separate listeners. Data is appended with setData and
 * removed with clearData or remove, and each of these rebinds the whole list. While binding, the
 * icon comes from a type map, then a presigned object-storage link for picture entries, then a
 * state map, in that order of preference.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.DirectoryList;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.PresignedUrlRequest;

import java.util.ArrayList;
import java.util.List;

public class HomeFileAdapter extends RecyclerView.Adapter {
    private final Context context;

    private OnItemClickListener mListener;
    private  OnItemClickListenerselect  mListenerselect;
    /**
     * Counter stamped onto each bean as it is bound; it rises on every bind, including rebinds of
     * the same row, so the value reflects bind order rather than position.
     */
    private long Subscriptid=0;
    private ArrayList<DirectoryList.DataBean> files = new ArrayList<>();

    public HomeFileAdapter(Context context) {
        this.context = context;
        this.files = this.files;
    }
    @Override
    public long getItemId(int position) {
        // The id comes from the bean's hashCode, so it depends on how DirectoryList.DataBean
        // defines that method.
        return files.get(position).hashCode();
    }
    public ArrayList<DirectoryList.DataBean> getFileList() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.homefile_item_layout, parent, false);
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DirectoryList.DataBean dataBean = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        String length = dataBean.getFilePath();
        Subscriptid++;
        dataBean.setSubscriptid(Subscriptid);
        int fileState = dataBean.getFileState();
        Integer integer = TypeMapUtlis.fileimagmap.get(dataBean.getFileMinType());
        // Cancels any Glide load still pending for this recycled view, so a late picture from an
        // earlier row cannot replace the icon set below.
        Glide.with(context).clear(fileViewHolder.file_icon_imv);
        if (integer != null && !integer.equals("")) {
            fileViewHolder.file_icon_imv.setImageResource(integer);
        } else if (fileState == 1) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.picture_icon);
            dataBean.setTemporaryPath(setpath(dataBean.getFilePath()));
            Log.d("图片数据", "" + dataBean.getTemporaryPath());
            Glide.with(context)
                    .load(dataBean.getTemporaryPath()).apply(options)
                    .into(fileViewHolder.file_icon_imv);
        } else {
            // Otherwise the icon comes from the state map, falling back to the unknown-type icon
            // when the state has no entry.
            Integer integer1 = TypeMapUtlis.fileState.get(fileState);
            if (null != integer1 && !integer1.equals("")) {
                fileViewHolder.file_icon_imv.setImageResource(integer1);
            } else {
                fileViewHolder.file_icon_imv.setImageResource(R.mipmap.unknoaw);
            }
        }
        fileViewHolder.file_name_tv.setText(dataBean.getFileName());
        fileViewHolder.file_time_tv.setText(dataBean.getUpdateTime());
        if (files.get(position).isSelect()) {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            fileViewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // Both listeners capture the position from this bind; every list change here calls
        // notifyDataSetChanged, which rebinds the rows and refreshes these captured values.
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(v, position, files);
                }
            }
        });
        fileViewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerselect != null) {
                    mListenerselect.click(v, position, files);
                }
            }
        });
    }

    //生成临时访问链接
    public String setpath(String str) {
        // The object key is the part of the path after the first ".com/", URL-decoded, so a path
        // ending ".com/dir/a%20b.jpg" gives the key "dir/a b.jpg"; without ".com/", indexOf gives
        // -1 and only the first four characters are dropped. A client error returns null.
        try {
            PresignedUrlRequest presignedUrlRequest1 = new PresignedUrlRequest("examplebucket-1250000000", Uri.decode(str.substring(str.indexOf(".com/") + 5, str.length())));
            presignedUrlRequest1.setRequestMethod("GET");
            String presignedURL1 = DemoApplication.getCosXmlService().getPresignedURL(presignedUrlRequest1);
            return presignedURL1;
        } catch (CosXmlClientException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends rather than replaces; to show a fresh list, empty it first with clearData.
     */
    public void setData(List<DirectoryList.DataBean> data) {
        files.addAll(data);
        notifyDataSetChanged();
    }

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
     * Only an empty list is guarded; on a non-empty list, a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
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

    class FileViewHolder extends RecyclerView.ViewHolder {
        private final TextView file_time_tv;
        private final ImageView music_select_imv;

        public FileViewHolder(View itemView) {
            super(itemView);
            file_icon_imv = itemView.findViewById(R.id.file_icon_imv);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            file_time_tv = itemView.findViewById(R.id.file_time_tv);
            music_select_imv = itemView.findViewById(R.id.music_select_imv);
        }

        private final ImageView file_icon_imv;
        private final TextView file_name_tv;
    }

    /**
     * Sets the row click listener; the overload below, which takes OnItemClickListenerselect, sets
     * the select-mark listener instead.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        //点击的接口回调
        void click(View view, int pos, ArrayList<DirectoryList.DataBean> s);
    }

    public void setOnItemClickListener(OnItemClickListenerselect listenerselect) {
        mListenerselect = listenerselect;
    }

    public interface OnItemClickListenerselect {
        //选中的点击事件
        void click(View view, int pos, ArrayList<DirectoryList.DataBean> s);
    }

}
