/*
 * Shows photo groups as rows, each with a title, a group select icon and a nested four-column grid
 * of photo thumbnails drawn by ChildAdapter. A tap on a thumbnail flips that photo's select flag
 * and updates its group's selected count and full-selection flags. It also adds or removes the
 * photo in a running list of selected photos, then reports the whole group list through
 * OnSelectedChangeListener. A tap on a thumbnail's examine icon reports only that photo list and
 * index. The group icon tap is passed to the group listener, and the bulk select methods set photo
 * flags directly.
 */
package com.telrivo.zkyp.ui.activity.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    private static final int MYLIVE_MODE_CHECK = 0;
    private final Context mContext;
    private Click.OnGroupItemClickListener mGroupListener;
    /**
     * Scratch copy of a group's selected count, reloaded from the group on every thumbnail tap, so
     * it keeps nothing between taps.
     */
    private int index;
    private ArrayList<PhotoGroup> photoGroupList;
    private ArrayList<Photo> photoArrayList;
    /**
     * Photos selected through thumbnail taps across all groups, in tap order; the bulk select
     * methods do not change it.
     */
    private ArrayList<Photo> photos = new ArrayList<>();
    private Context context;
    int mEditMode = MYLIVE_MODE_CHECK;
    private ViewHolder viewHolder;
    private OnSelectedChangeListener selectedChangeListener;
    private int type;
    private int clickItem;
    /**
     * The ChildAdapter created by the latest bind; the selection callback and setChildIsSelectAll
     * act through this one instance.
     */
    private ChildAdapter childAdapter1;

    public PhotoAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Without isLoadMore the list is kept by reference, so later changes to it show here;
     * appending needs an earlier replace call to have set the list.
     */
    public void notifyAdapter(ArrayList<PhotoGroup> list, boolean isLoadMore) {
        if (!isLoadMore) {
            photoGroupList = list;
        } else {
            photoGroupList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ArrayList<PhotoGroup> getPhotoGroupList() {
        // Creates an empty list on first use so callers never get null.
        if (photoGroupList == null) {
            photoGroupList = new ArrayList<>();
        }
        return photoGroupList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept and shared with ChildAdapter, which inflates its
        // cells and loads images with it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.image_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        final PhotoGroup photoGroup = photoGroupList.get(viewHolder.getAdapterPosition());
        viewHolder.group_title_tv.setText(photoGroupList.get(position).getTitle());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        // ViewHolder.childAdapter is not assigned anywhere in this adapter, so this branch runs on
        // each bind and a new ChildAdapter gets the group's photos and group index.
        if (viewHolder.childAdapter == null) {
            childAdapter1 = new ChildAdapter(mContext, type,position);
            viewHolder.recyclerView.setAdapter(childAdapter1);
            childAdapter1.notifyAdapter(photoGroup.getPhotoArrayList(), false);
        } else {
            viewHolder.childAdapter.setPosition(position);
            viewHolder.childAdapter.notifyDataSetChanged();
        }
        viewHolder.select_image.setVisibility(View.VISIBLE);
        if (photoGroup.isSelect()) {
            viewHolder.select_image.setImageResource(R.drawable.thisoption_icon2);
        } else {
            viewHolder.select_image.setImageResource(R.drawable.thisoption_icon1);
        }

        viewHolder.select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGroupListener != null) {
                    mGroupListener.click(view, position, photoGroupList);
                }
                // Only the two-argument onBindViewHolder is overridden, so the payload is not read
                // and RecyclerView rebinds the whole row.
                PhotoAdapter.this.notifyItemChanged(position, Integer.valueOf(R.id.select_image));
            }
        });

        // Counts come from the group, not from the photos. With 4 photos and 3 selected, tapping
        // the fourth gives index 4 == 4, and the group is marked select and allSelect. Tapping any
        // photo again gives 3 < 4, and both flags are cleared.
        childAdapter1.setOnItemClickListener(new Click.OnChildItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<Photo> list, int paterpoition) {
                Photo photo = list.get(position);
                index = photoGroupList.get(paterpoition).getSelectedNum();
                if (!photo.isSelect()) {
                    index++;
                    photoGroupList.get(paterpoition).setSelectedNum(index);
                    photo.setSelect(true);
                    if (index == list.size()) {
                        photoGroupList.get(paterpoition).setSelect(true);
                        photoGroupList.get(paterpoition).setAllSelect(true);
                    }
                    photos.add(photo);
                } else {
                    photo.setSelect(false);
                    index--;
                    photoGroupList.get(paterpoition).setSelectedNum(index);
                    if (index < list.size()) {
                        photoGroupList.get(paterpoition).setSelect(false);
                        photoGroupList.get(paterpoition).setAllSelect(false);
                    }
                    photos.remove(photo);
                }
                // Called without a null check, so setOnSelectedChangeListener must be called
                // before any thumbnail is tapped.
                selectedChangeListener.onSelectedChange(photoGroupList, null, 0);
                // Rebinds every row so each group icon matches its new select flag.
                PhotoAdapter.this.notifyDataSetChanged();
                childAdapter1.notifyItemChanged(position, Integer.valueOf(R.id.select_iv));
            }
        });

        // This overload stores into a separate field, so both listeners stay active: image taps go
        // to the selection callback above, examine taps come here.
        childAdapter1.setOnItemClickListener(new Click.OnChildItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<Photo> list, int paterpoition) {
                selectedChangeListener.onSelectedChange(null, list, position);
            }
        });
    }

    public int getPhotosSize() {
        return photos.size();
    }

    @Override
    public int getItemCount() {
        // Requires the group list to have been set by notifyAdapter or getPhotoGroupList before
        // RecyclerView asks for the count.
        return photoGroupList.size();
    }

    /**
     * Sets the flag on every photo of every group. Group flags, selected counts and the photos
     * list stay as they were, and only childAdapter1 is refreshed.
     */
    public void setChildIsSelectAll(boolean b) {
        if (b) {
            for (int i = 0; i < photoGroupList.size(); i++) {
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
        childAdapter1.notifyDataSetChanged();
    }

    /**
     * Changes only the flags of one group's photos and sends no notify, so the caller must refresh
     * the views.
     */
    public void setChildItemSelect(int position, boolean b) {
        ArrayList<Photo> photoArrayList = photoGroupList.get(position).getPhotoArrayList();
        if (b) {
            for (int j = 0; j < photoArrayList.size(); j++) {
                photoArrayList.get(j).setSelect(true);
            }
        } else {
            for (int j = 0; j < photoArrayList.size(); j++) {
                photoArrayList.get(j).setSelect(false);
            }
        }
    }

    /**
     * Inner, non-static class so it can share the outer adapter's context field.
     */
    public class ChildAdapter extends RecyclerView.Adapter {
        private final Context mcontext;
        /**
         * Index of the owning group in photoGroupList, passed back to both listeners as
         * paterpoition.
         */
        private int mPosition;
        private Click.OnChildItemClickListener mListener;
        private Click.OnChildItemClickListenerselect mListenerselect;
        private int showType;
        private ArrayList<Photo> photoList;
        private int type;

        public ChildAdapter(Context mcontext, int type,int position) {
            this.mcontext = mcontext;
            this.type = type;
            this.mPosition = position;
        }

        /**
         * Same replace-or-append rule as the outer notifyAdapter; appending needs a list set
         * earlier.
         */
        public void notifyAdapter(ArrayList<Photo> list, boolean isLoadMore) {
            if (isLoadMore) {
                photoList.addAll(list);
            } else {
                photoList = list;
            }
            notifyDataSetChanged();
        }

        @Override
        public PhotoAdapter.ChildAdapter.ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (context == null) {
                context = parent.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.image_child_item, parent, false);
            return new PhotoAdapter.ChildAdapter.ChildViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PhotoAdapter.ChildAdapter.ChildViewHolder viewHolder = (PhotoAdapter.ChildAdapter.ChildViewHolder) holder;
            Photo photo = photoList.get(position);
            Glide.with(context).load(photo.getFilePath()).into(viewHolder.imageView);
            if (photo.isSelect()) {
                viewHolder.select_iv.setImageResource(R.drawable.thisoption_icon2);
            } else {
                viewHolder.select_iv.setImageResource(R.drawable.thisoption_icon1);
            }
            // The clicks report the position captured at bind time, together with the live
            // photoList.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListenerselect != null) {
                        mListenerselect.click(view, position, photoList, mPosition);
                    }
                }
            });
            viewHolder.examine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(view, position, photoList, mPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return photoList.size();
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        public void setOnItemClickListener(Click.OnChildItemClickListener listener) {
            mListener = listener;
        }

        public void setOnItemClickListener(Click.OnChildItemClickListenerselect listener) {
            mListenerselect = listener;
        }

        /**
         * The item layout's root view must be a CardView, or the cast in the constructor fails.
         */
        class ChildViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            CardView cardView;
            private final ImageView select_iv;
            private final ImageView examine;

            public ChildViewHolder(View view) {
                super(view);
                cardView = (CardView) view;
                imageView = (ImageView) view.findViewById(R.id.image_item_imageView);
                select_iv = (ImageView) view.findViewById(R.id.select_iv);
                examine = (ImageView) view.findViewById(R.id.examine);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        private ChildAdapter childAdapter;
        private final TextView group_title_tv;
        private final ImageView select_image;

        public ViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.tupian_item_recyclerView);
            group_title_tv = (TextView) view.findViewById(R.id.group_title_tv);
            select_image = (ImageView) view.findViewById(R.id.select_image);
        }
    }

    /**
     * Called as (groups, null, 0) after a selection change and as (null, photos, index) after an
     * examine tap, so implementations tell the two apart by which list is null.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChange(ArrayList<PhotoGroup> photoGroups, ArrayList<Photo> list,
                              int clickItem);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        selectedChangeListener = listener;
    }

    public void setOnGroupItemClickListener(Click.OnGroupItemClickListener listener) {
        mGroupListener = listener;
    }
}
