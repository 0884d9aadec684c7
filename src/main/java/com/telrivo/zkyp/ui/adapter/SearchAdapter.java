/*
 * Shows a list of search categories, each row with a name and an image, and reports row taps to an
 * optional listener. The list is handed in at construction and kept by reference, so later changes
 * by the caller appear only after the adapter is notified.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.Search_Bean;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter{


    private final Context context;
    private ArrayList<Search_Bean> beans;

    public SearchAdapter(Context context, ArrayList<Search_Bean> beans) {
        this.context = context;
        this.beans = beans;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's.
        View inflate = LayoutInflater.from(context).inflate(R.layout.search_item_layout,parent,false);
        SearchViewHolder holder = new SearchViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder searchViewHolder =(SearchViewHolder)holder;
        Search_Bean search_bean = beans.get(position);
        searchViewHolder.type.setText(search_bean.getName());
        // The image type is boxed to an Integer, and Glide loads it as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(search_bean.getImgtype())).into(searchViewHolder.imgtype);
        // The listener is read at click time, so one set after binding still gets taps.
        searchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(v,position,beans);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface OnItemClickListener {
        void click(View view, int position, ArrayList<Search_Bean> beans);
    }

    /**
     * Optional; stays null until setOnItemClickListener is called, and then taps are ignored.
     */
    private OnItemClickListener mListener;
    //条目点击方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }



    /**
     * Holds the name text and the image view for one search row.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        private final TextView type;
        private final ImageView imgtype;
        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            imgtype = itemView.findViewById(R.id.imgtype);
        }
    }
}
