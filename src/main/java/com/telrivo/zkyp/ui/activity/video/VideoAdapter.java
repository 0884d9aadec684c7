/*
 * Shows a vertical list of group rows, each holding a 4-column grid of thumbnails with a duration
 * label, and tracks selection for each item and each group. Each row's ChildAdapter reports taps
 * back here. A thumbnail tap toggles that item, updates the group's selected count and
 * all-selected flags, adds the item to or removes it from the running photos list, and reports the
 * whole group list through OnSelectedChangeListener. A tap on the examine icon reports only that
 * group's item list and the item index. setChildIsSelectAll and setChildItemSelect change flags in
 * bulk. Group data must be supplied through notifyAdapter, and the selection listener must be set,
 * before any thumbnail is tapped.
 */
package com.telrivo.zkyp.ui.activity.video;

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
import com.telrivo.zkyp.ui.activity.test.Click;
import com.telrivo.zkyp.utils.DateUtils;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The group rows. notifyAdapter replaces or appends to this list, and getPhotoGroupList
     * creates it as empty if it is absent.
     */
    private ArrayList<PhotoGroup> photoGroupList;
    /**
     * A scratch reference that setChildIsSelectAll points at each group's item list in turn.
     */
    private ArrayList<Photo> photoArrayList;
    private ViewHolder viewHolder;
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * The selected count of the group being toggled. It is read from PhotoGroup.getSelectedNum and
     * written back after each tap.
     */
    private int index;
    private Click.OnGroupItemClickListener mGroupListener;
    /**
     * The ChildAdapter created by the most recent bind. setChildIsSelectAll and setChildItemSelect
     * refresh only this one.
     */
    private ChildAdapter childAdapter1;
    /**
     * Items selected by single taps, in tap order. The bulk selection methods never change this
     * list.
     */
    private ArrayList<Photo> photos = new ArrayList();
    private int clickItem;
    private OnSelectedChangeListener selectedChangeListener;


    /**
     * With isAdd true, the new groups are appended to the current list, which must already exist.
     * Otherwise the passed list itself becomes the data, so later changes the caller makes to it
     * show up here.
     */
    public void notifyAdapter(ArrayList<PhotoGroup> photoGroupList, boolean isAdd) {
        if (isAdd) {
            this.photoGroupList.addAll(photoGroupList);
        } else {
            this.photoGroupList = photoGroupList;
        }
        notifyDataSetChanged();
    }

    /**
     * Never returns null: on first use with no list set, it creates an empty list and keeps it.
     */
    public ArrayList<PhotoGroup> getPhotoGroupList() {
        if (photoGroupList == null) {
            photoGroupList = new ArrayList<>();
        }
        return photoGroupList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the first parent and shared with ChildAdapter for inflating
        // cells and loading images with Glide.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.image_group_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (ViewHolder) holder;
        PhotoGroup groups = photoGroupList.get(viewHolder.getAdapterPosition());
        viewHolder.group_title_tv.setText(photoGroupList.get(position).getTitle());
        // Each bind installs a new 4-column grid layout manager on the row's inner list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        viewHolder.recyclerView.setLayoutManager(layoutManager);

        // A holder with no child adapter gets a new ChildAdapter tied to this group position and
        // to the group's own item list, so selection flags set on those items are shared with the
        // group. A holder that already has one is only pointed at the new position and redrawn.
        if (viewHolder.childAdapter == null) {
            childAdapter1 = new ChildAdapter(position);
            viewHolder.recyclerView.setAdapter(childAdapter1);
            childAdapter1.notifyAdapter(groups.getPhotoArrayList(), false);
        } else {
            viewHolder.childAdapter.setPosition(position);
            viewHolder.childAdapter.notifyDataSetChanged();
        }
        if (groups.isSelect()) {
            viewHolder.select_image.setImageResource(R.drawable.thisoption_icon2);
        } else {
            viewHolder.select_image.setImageResource(R.drawable.thisoption_icon1);
        }
        viewHolder.select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGroupListener != null) {
                    // Passes the bound group position and the whole group list, leaving the
                    // listener to act on them, for example by calling setChildItemSelect.
                    mGroupListener.click(view, position, photoGroupList);
                }
            }
        });

        // Here position is the item index inside the group, and clickposition is the group index
        // that ChildAdapter takes from mPosition.
        childAdapter1.setOnItemClickListener(new Click.OnChildItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<Photo> photoArrayList, int clickposition) {
                // Example: a group has 3 items and 2 are selected. Tapping the unselected item
                // raises the count to 3, which equals the size, so select and allSelect are both
                // set on the group. Tapping any item after that lowers the count to 2, which is
                // below 3, so both flags are cleared.
                Photo photo = photoArrayList.get(position);
                index = photoGroupList.get(clickposition).getSelectedNum();
                if (!photo.isSelect()) {
                    index = index + 1;
                    photoGroupList.get(clickposition).setSelectedNum(index);
                    photo.setSelect(true);
                    if (index == photoArrayList.size()) {
                        photoGroupList.get(clickposition).setSelect(true);
                        photoGroupList.get(clickposition).setAllSelect(true);
                    }
                    photos.add(photo);
                } else {
                    photo.setSelect(false);
                    index = index - 1;
                    photoGroupList.get(clickposition).setSelectedNum(index);
                    if (index < photoArrayList.size()) {
                        photoGroupList.get(clickposition).setSelect(false);
                        photoGroupList.get(clickposition).setAllSelect(false);
                    }
                    photos.remove(photo);
                }
                // selectedChangeListener must already be set. The null item list and the position
                // 0 mark this call as a selection change.
                selectedChangeListener.onSelectedChange(photoGroupList, null, 0);
                // Redraws the whole outer list so the group icons update, then redraws the tapped
                // cell.
                notifyDataSetChanged();
                childAdapter1.notifyItemChanged(position);
            }
        });

        // The setter is overloaded by listener type, so this registers the examine callback in a
        // field separate from the selection callback, and both stay in place.
        childAdapter1.setOnItemClickListener(new Click.OnChildItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<Photo> photoArrayList, int clickposition) {
                // Reports null groups together with this group's items and the tapped index, which
                // marks the call as an examine tap.
                selectedChangeListener.onSelectedChange(null, photoArrayList, position);
            }

        });
    }

    /**
     * Counts the items added by single taps, less those removed by single taps.
     */
    public int getPhotosSize() {
        return photos.size();
    }

    @Override
    public int getItemCount() {
        // Assumes a group list has already been supplied through notifyAdapter.
        return photoGroupList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        private TextView group_title_tv;
        private ImageView select_image;
        private ChildAdapter childAdapter;

        public ViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.tupian_item_recyclerView);
            group_title_tv = (TextView) view.findViewById(R.id.group_title_tv);
            select_image = (ImageView) view.findViewById(R.id.select_image);
        }
    }

    /**
     * An inner class, so it uses the outer adapter's context. mPosition is the group index passed
     * back to both listeners.
     */
    public class ChildAdapter extends RecyclerView.Adapter {
        private ArrayList<Photo> photoArrayList;
        private Click.OnChildItemClickListener mListener;
        private Click.OnChildItemClickListenerselect mListenerselect;
        private int mPosition;

        public ChildAdapter(int position) {
            mPosition = position;
        }
        /**
         * Same rules as the outer notifyAdapter: appending requires an existing list, and
         * replacing keeps the caller's list.
         */
        public void notifyAdapter(ArrayList<Photo> photos, boolean isAdd) {
            if (isAdd) {
                photoArrayList.addAll(photos);
            } else {
                photoArrayList = photos;
            }
            notifyDataSetChanged();
        }

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.image_child_item, parent, false);
            ChildViewHolder holder = new ChildViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ChildViewHolder holder1 = (ChildViewHolder) holder;
            Photo photo = photoArrayList.get(position);

            // Glide loads the thumbnail from the item's file path into the cell.
            Glide.with(context).load(photo.getFilePath()).into(holder1.imageView);
            holder1.image_video.setVisibility(View.VISIBLE);
            // The label shows the item's duration, formatted by DateUtils.duration.
            String duration = DateUtils.duration(photo.getDuration());
            holder1.image_video.setText(duration);

            if (photo.isSelect()) {
                holder1.select_iv.setImageResource(R.drawable.thisoption_icon2);
            }
            // A thumbnail tap goes to the selection listener and an examine tap goes to the other
            // listener. Both pass the item position, this adapter's whole list and the group
            // index.
            holder1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListenerselect != null) {
                        mListenerselect.click(view, position, photoArrayList, mPosition);
                    }
                }
            });
            holder1.examine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(view, position, photoArrayList, mPosition);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return photoArrayList.size();
        }

        /**
         * 更新当前点击点的父位置
         */
        public void setPosition(int position) {
            this.mPosition = position;
        }

        /**
         * 添加子条目点击事件
         *
         */
        public void setOnItemClickListener(Click.OnChildItemClickListener listener) {
            this.mListener = listener;
        }

        public void setOnItemClickListener(Click.OnChildItemClickListenerselect listenerselect) {
            this.mListenerselect = listenerselect;
        }


        class ChildViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            TextView image_video;
            private final ImageView select_iv;
            private final ImageView examine;

            public ChildViewHolder(View view) {
                super(view);
                // The cell layout's root must be a CardView, or this cast fails.
                cardView = (CardView) view;
                imageView = (ImageView) view.findViewById(R.id.image_item_imageView);
                image_video = (TextView) view.findViewById(R.id.image_video);
                select_iv = view.findViewById(R.id.select_iv);
                examine = view.findViewById(R.id.examine);
            }
        }
    }

    //子条目全部选择
    public void setChildIsSelectAll(boolean isSelectAll) {
        // Sets the flag on every item in every group. It leaves group flags, selected counts and
        // the photos list unchanged, and notifies only childAdapter1.
        if (isSelectAll) {
            for (int x = 0; x < photoGroupList.size(); x++) {
                photoArrayList = photoGroupList.get(x).getPhotoArrayList();
                for (int y = 0; y < photoArrayList.size(); y++) {
                    photoArrayList.get(y).setSelect(true);
                }
            }
        } else {
            for (int x = 0; x < photoGroupList.size(); x++) {
                photoArrayList = photoGroupList.get(x).getPhotoArrayList();
                for (int y = 0; y < photoArrayList.size(); y++) {
                    photoArrayList.get(y).setSelect(false);
                }
            }

        }

        childAdapter1.notifyDataSetChanged();
    }

    //设置子条目，按父条目选择
    public void setChildItemSelect(int position, boolean onclick) {
        // Sets the flags of all items in one group, which must be a valid index. The group's own
        // flags and count stay as they are.
        ArrayList<Photo> photoArrayList = photoGroupList.get(position).getPhotoArrayList();
        if (onclick) {
            for (int x = 0; x < photoArrayList.size(); x++) {
                photoArrayList.get(x).setSelect(true);
            }
        } else {
            for (int x = 0; x < photoArrayList.size(); x++) {
                photoArrayList.get(x).setSelect(false);
            }
        }
        childAdapter1.notifyDataSetChanged();
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    public void setOnGroupItemClickListener(Click.OnGroupItemClickListener groupListener) {
        this.mGroupListener = groupListener;
    }

    /**
     * Called in two shapes: (groups, null, 0) after a selection tap and (null, items, index) after
     * an examine tap.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChange(ArrayList<PhotoGroup> photoGroupList, ArrayList<Photo> imageArrays, int pisition);
    }

}
