/*
 * Shows at most four photo tiles from a list, with an overlay on the fourth tile counting the
 * photos not shown, and an optional edit mode that puts an overlay on every tile. The adapter
 * keeps the list it was given and adds to or removes from it in place, redrawing everything after
 * each change. A tap on a picture is passed, with the tile position, to the single registered
 * listener.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.Photo;

import java.util.ArrayList;
import java.util.List;

public class Rlv_LocalImage extends RecyclerView.Adapter  {

    private final ArrayList<Photo> fileInfo;
    private Context context;
    /**
     * When true, every bound tile shows its overlay in colour col1.
     */
    public boolean isEditMode = false;

    public Rlv_LocalImage(ArrayList<Photo> fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused for inflating, for Glide and
        // for colour lookups.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.image_this_item, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * Redraws every tile so the overlay appears or disappears on all of them at once.
     */
    public void setEditMode(boolean isEdit) {
        isEditMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        Photo photo = fileInfo.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.picture_icon);
        Glide.with(context).load(photo.getFilePath()).apply(options).into(childViewHolder.imageView);
        if (isEditMode) {
            childViewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.col1));
            childViewHolder.ll.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.ll.setVisibility(View.GONE);
        }

        // The fourth tile shows how many more photos are not displayed
        if (position==3){
            // This runs after the edit-mode branch, so on the fourth tile it shows the overlay in
            // colour col instead of col1. For example, 9 photos show +5, and exactly 4 photos show
            // +0.
            childViewHolder.ll.setVisibility(View.VISIBLE);
            childViewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.col));
            childViewHolder.number.setText("+"+(String.valueOf(fileInfo.size()-4)));
        }

        childViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(v, position);
                }
            }
        });
    }

    public void setData(List<Photo> loadFileInfo) {
        // New photos are appended to the same list that was passed to the constructor, so the
        // caller's list grows too.
        fileInfo.addAll(loadFileInfo);
        notifyDataSetChanged();
    }

    public void remove(Photo photo) {
        // Removes the first entry equal to photo, as decided by Photo's equals. If nothing
        // matches, the list stays the same but is still redrawn.
        fileInfo.remove(photo);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = fileInfo.size();
        // Caps the visible tiles at four: 2 photos give 2 tiles and 10 give 4, so position 3
        // exists only when at least four photos are held.
        return size>=4?4:size;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        private final ImageView imageView;
        LinearLayout ll;
        TextView number;

        public ChildViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            imageView = (ImageView) itemView.findViewById(R.id.image_item_imageView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }

    private OnChildItemClickListener1 mListener;

    public void setOnItemClickListener(OnChildItemClickListener1 listener) {
        this.mListener = listener;
    }

    /**
     * Click callback for a picture tile, receiving the tapped view and its adapter position.
     */
    public interface OnChildItemClickListener1 {
        void click(View v, int position);
    }

}
