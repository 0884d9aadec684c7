/*
 * Shows photos grouped into sections: each section has a header with the group title and a
 * selection icon, then one thumbnail tile per photo, and no footer. The group list is the only
 * data source, and section and item counts are read from it on every layout. Selection flags are
 * stored on the PhotoGroup and Photo objects themselves: the bulk-select methods change those
 * flags, and the bind methods turn them into icons. Clicks are not handled here; they are passed,
 * with the section, position and list, to whichever listeners were registered.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.ui.activity.test.Click;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

public class PhotoAdaptertest extends SectionedRecyclerViewAdapter {

    /**
     * Receives taps on a tile's examine icon. It is set through the OnChildItemClickListener
     * overload of setOnItemClickListener.
     */
    private Click.OnChildItemClickListener mListener;
    private ArrayList<PhotoGroup> photoGroupList = new ArrayList<>();
    private Context context;

    public PhotoAdaptertest(Context context) {
        this.context = context;
    }

    /**
     * With b false, the given list replaces the current one and is kept by reference, so later
     * changes the caller makes to it show up here. With b true, its groups are appended to the
     * current list. In both cases the whole list is redrawn.
     */
    public void notifyAdapter(ArrayList<PhotoGroup> al, boolean b) {
        if (!b) {
            this.photoGroupList = al;
        } else {
            photoGroupList.addAll(al);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces a null list with a new empty one before returning it, so the result is never null
     * and is the same object the adapter reads from.
     */
    public ArrayList<PhotoGroup> getPhotoGroupList() {
        if (null == photoGroupList) {
            photoGroupList = new ArrayList<>();
        }
        return this.photoGroupList;
    }

    @Override
    protected int getSectionCount() {
        return photoGroupList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Each group adds as many item rows as it has photos. A group with an empty photo list
        // shows a header with no tiles.
        return photoGroupList.get(section).getPhotoArrayList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photo_head, parent, false);
        return new PhotoHeadViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Not used for display, because hasFooterInSection returns false for every section.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_child_item, parent, false);
        return new PhotoItemViewHolder(view);
    }

    /**
     * Sets the select flag of every photo in every group to b, then redraws. Group-level select
     * flags are not touched, so header icons keep their previous state.
     */
    public void setChildIsSelectAll(boolean b) {
        if (b) {
            for (int i = 0; i < photoGroupList.size(); i++) {
                // Uses the shared photoArrayList field as a working reference to the current
                // group's photos.
                photoArrayList = photoGroupList.get(i).getPhotoArrayList();
                for (int j = 0; j < photoArrayList.size(); j++) {
                    photoArrayList.get(j).setSelect(true);
                }
            }
        } else {
            for (int i = 0; i < photoGroupList.size(); i++) {
                photoArrayList = photoGroupList.get(i).getPhotoArrayList();
                for (int j = 0; j < photoArrayList.size(); j++) {
                    photoArrayList.get(j).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the select flag of every photo in group p to b. Only the data changes: this method does
     * not call notifyDataSetChanged, and a p outside the list makes get throw.
     */
    public void setChildItemSelect(int p,boolean b) {
        ArrayList<Photo> photoArrayList = photoGroupList.get(p).getPhotoArrayList();
        if (b){
            for (int i=0;i<photoArrayList.size();i++){
                photoArrayList.get(i).setSelect(true);
            }
        }else {
            for (int i=0;i<photoArrayList.size();i++){
                photoArrayList.get(i).setSelect(false);
            }
        }
    }


    /**
     * Working field reused by setChildIsSelectAll. setChildItemSelect uses its own local variable
     * with the same name.
     */
    ArrayList<Photo> photoArrayList;

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        PhotoHeadViewHolder photoHeadViewHolder = (PhotoHeadViewHolder) holder;
        PhotoGroup photoGroup = photoGroupList.get(section);
        photoHeadViewHolder.group_title_tv.setText(photoGroupList.get(section).getTitle());
        photoHeadViewHolder.select_image.setVisibility(View.VISIBLE);
        // The header icon follows PhotoGroup.isSelect: thisoption_icon2 when selected,
        // thisoption_icon1 otherwise.
        if (photoGroup.isSelect()) {
            photoHeadViewHolder.select_image.setImageResource(R.drawable.thisoption_icon2);
        } else {
            photoHeadViewHolder.select_image.setImageResource(R.drawable.thisoption_icon1);
        }
        // The section index is captured when the header is bound, and the whole group list goes to
        // the listener so it can change flags in any group.
        photoHeadViewHolder.select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupListener != null) {
                    mGroupListener.click(v, section, photoGroupList);
                }
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        PhotoItemViewHolder photoItemViewHolder = (PhotoItemViewHolder) holder;
        Photo photo = photoGroupList.get(section).getPhotoArrayList().get(position);
        // A tile shows the picture_icon placeholder until Glide loads the photo's file path, with
        // both the original and resized data cached on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.picture_icon);
        Glide.with(context).load(photo.getFilePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options).into(photoItemViewHolder.imageView);
        photoItemViewHolder.select_iv.setVisibility(View.VISIBLE);
        if (photo.isSelect()) {
            photoItemViewHolder.select_iv.setImageResource(R.drawable.thisoption_icon2);
        } else {
            photoItemViewHolder.select_iv.setImageResource(R.drawable.thisoption_icon1);
        }
        // Tapping the picture and tapping the examine icon go to two different listeners. Each
        // receives the tile's position within its section, that section's photo list and the
        // section index.
        photoItemViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListenerselect != null) {
                    mListenerselect.click(view, position, photoGroupList.get(section).getPhotoArrayList(), section);
                }
            }
        });
        photoItemViewHolder.examine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.click(view, position, photoGroupList.get(section).getPhotoArrayList(), section);
                }
            }
        });

    }

    class PhotoHeadViewHolder extends RecyclerView.ViewHolder {
        private final TextView group_title_tv;
        private final ImageView select_image;

        public PhotoHeadViewHolder(View itemView) {
            super(itemView);
            group_title_tv = (TextView) itemView.findViewById(R.id.group_title_tv);
            select_image = (ImageView) itemView.findViewById(R.id.select_image);
        }
    }

    class PhotoItemViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView imageView;
        private final ImageView select_iv;
        TextView image_video;
        private final ImageView examine;

        public PhotoItemViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            imageView = (ImageView) itemView.findViewById(R.id.image_item_imageView);
            select_iv = (ImageView) itemView.findViewById(R.id.select_iv);
            image_video = (TextView) itemView.findViewById(R.id.image_video);
            examine = (ImageView) itemView.findViewById(R.id.examine);
        }
    }

    private Click.OnChildItemClickListenerselect mListenerselect;

    /**
     * Two methods share this name. The type of listener passed in decides whether picture taps or
     * examine taps are routed to it.
     */
    public void setOnItemClickListener(Click.OnChildItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }

    //分组点击事件
    private Click.OnGroupItemClickListener mGroupListener;

    public void setOnGroupItemClickListener(Click.OnGroupItemClickListener listener) {
        this.mGroupListener = listener;
    }

    public void setOnItemClickListener(Click.OnChildItemClickListener listener) {
        this.mListener = listener;
    }

}
