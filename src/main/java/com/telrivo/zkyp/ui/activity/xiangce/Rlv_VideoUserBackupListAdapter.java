/*
 * Shows backup videos grouped under a time label. Each outer row is one DataBean group, and each
 * row holds a four-column grid run by an inner ChildAdapter over that group's ListBean items.
 * Callers load groups with notifyAdapter. setEditMode with the value 1 shows the check marks.
 * setSelectClick decides whether a child tap toggles selection or asks for a preview. Child taps
 * come back to the outer adapter, which updates the group's counter and flag and the photos list,
 * then reports through OnSelectedChangeListener. The child adapter made while binding is kept in
 * childAdapter1, and the later mode and select-all calls act on it.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.UserBackupList;
import com.telrivo.zkyp.ui.activity.test.Click;

import java.util.ArrayList;

public class Rlv_VideoUserBackupListAdapter extends RecyclerView.Adapter {

    /**
     * Backs the outer rows. notifyAdapter with isMore false puts the caller's own list here, so
     * later appends and clears then change that caller's list.
     */
    private ArrayList<UserBackupList.DataBean> photoGroupList=new ArrayList<>();//分组列表

    /**
     * Set once from the first parent in either onCreateViewHolder. Both adapters use it to inflate
     * layouts, and ChildAdapter also uses it for Glide and the proxy lookup.
     */
    private Context context;
    private ViewHolder viewHolder;
    /**
     * Holds the child adapter created most recently in onBindViewHolder. The group bind,
     * setChildIsSelectAll and setChildItemSelect all call this one instance for selection type and
     * redraws.
     */
    private ChildAdapter childAdapter1;
    private Click.OnGroupItemClickListenerUserBackupList mGroupListener;
    /**
     * Holds the children chosen by single taps in select mode. A child is added when it turns
     * selected and removed when it turns unselected; the select-all methods leave this list alone.
     */
    private ArrayList<UserBackupList.DataBean.ListBean> photos = new ArrayList<>();//选中的图片
    private int type;
    private final Context mContext;
    /**
     * Only the value 1 shows the group and child check marks; any other value hides them.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    private static final int MYLIVE_MODE_CHECK = 0;

    public Rlv_VideoUserBackupListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Acts only on a list that holds items, so an empty list gives no redraw.
     */
    public void remove() {
        if (photoGroupList != null && photoGroupList.size() > 0) {
            photoGroupList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * With isMore false, the given list object becomes the backing list. With true, its items are
     * appended to the current list.
     */
    public void notifyAdapter(ArrayList<UserBackupList.DataBean> mList, boolean isMore) {
        if (!isMore) {
            photoGroupList = mList;
        } else {
            photoGroupList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Turns a null list into an empty one, so the caller gets a list to work with.
     */
    public ArrayList<UserBackupList.DataBean> getPhotoGroupList() {
        if (photoGroupList == null) {
            photoGroupList = new ArrayList<>();
        }
        return photoGroupList;
    }

    /**
     * Holds the group title, the group check icon and the nested grid for one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        private final TextView group_title_tv;
        private final ImageView select_image;
        private ChildAdapter childAdapter;

        public ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.tupian_item_recyclerView);
            group_title_tv = (TextView) view.findViewById(R.id.group_title_tv);
            select_image = view.findViewById(R.id.select_image);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.image_group_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }


    /**
     * 刷新分组
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        final UserBackupList.DataBean photoItem = photoGroupList.get(viewHolder.getAdapterPosition());
        viewHolder.group_title_tv.setText(photoGroupList.get(position).getTime());
        // Each bind puts a new four-column GridLayoutManager on the row's nested list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        //如果childAdapter对象为空，创建新的。不为空重新设置数据刷新
        if (viewHolder.childAdapter == null) {
            // The new child adapter is given this group's position, so its taps report that index
            // as groupPosition. It is also stored in childAdapter1 for the steps below.
            childAdapter1 = new ChildAdapter(mContext, type, position);
            viewHolder.recyclerView.setAdapter(childAdapter1);
            childAdapter1.notifyAdapter(photoItem.getList(), false);
        } else {
            //将下标传给holder
            viewHolder.childAdapter.setPosition(position);
            viewHolder.childAdapter.notifyDataSetChanged();
        }

        //根据编辑图片模式显示相关界面
        if (mEditMode == 1) {
            childAdapter1.setSelectType(1);
            viewHolder.select_image.setVisibility(View.VISIBLE);
            if (photoItem.isSelect()) {
                viewHolder.select_image.setImageResource(R.drawable.thisoption_icon2);
            } else {
                viewHolder.select_image.setImageResource(R.drawable.thisoption_icon1);
            }
        } else {
            childAdapter1.setSelectType(2);
            viewHolder.select_image.setVisibility(View.GONE);
        }


        //设置Group的点击监听
        viewHolder.select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupListener != null) {
                    mGroupListener.click(v, position, photoGroupList);
                }
            }
        });

        // A child tap arrives here with the child index, that group's child list and the group
        // position.
        childAdapter1.setOnItemClickListener(new Click.OnChildItemClickListenerUserBackupList() {
            @Override
            public void click(View v, int position, ArrayList<UserBackupList.DataBean.ListBean> list, int groupPosition) {
                // In select mode, a tap toggles the child and moves the group's selectedNum up or
                // down by one. Example: a group of 4 has 3 selected. Selecting the fourth makes
                // index 4, which equals the size, so the group is marked selected. Deselecting one
                // then gives 3, which is below 4, so the group flag is cleared.
                if (mIsSelectClick) {
                    final UserBackupList.DataBean.ListBean child = list.get(position);
                    index = photoGroupList.get(groupPosition).getSelectedNum();
                    //判断child的选中状态
                    if (!child.isSelect()) {
                        index++;
                        photoGroupList.get(groupPosition).setSelectedNum(index);
                        child.setSelect(true);
                        if (index == list.size()) {
                            photoGroupList.get(groupPosition).setSelect(true);
                        }
                        photos.add(child);
                    } else {
                        child.setSelect(false);
                        index--;
                        photoGroupList.get(groupPosition).setSelectedNum(index);
                        if (index < list.size()) {
                            photoGroupList.get(groupPosition).setSelect(false);
                        }
                        photos.remove(child);
                    }
                    // After a toggle, the updated groups are reported with null children and
                    // position 0.
                    selectedChangeListener.onSelectedChange(photoGroupList, null, 0);
                } else {
                    //是否能预览
                    selectedChangeListener.onSelectedChange(null, list, position);
                    return;
                }
                // Redraws the outer rows and the stored child adapter so the check icons match the
                // new flags.
                notifyDataSetChanged();
                childAdapter1.notifyDataSetChanged();
            }
        });


    }

    //Video Child Index
    private int index;
    //标识当前是否可以选择
    private boolean mIsSelectClick;

    /**
     * 用来判断是否进入选择模式（true是能够判定选中图片，false是可以预览当前图片）
     *
     * @param isSelectClick
     */
    public void setSelectClick(boolean isSelectClick) {
        this.mIsSelectClick = isSelectClick;
    }

    @Override
    public int getItemCount() {
        return photoGroupList.size();
    }

    /**
     * Stores the mode and rebinds every row. Binding then passes the mode on to the child adapter
     * through setSelectType.
     */
    public void setEditMode(int mode) {
        this.mEditMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Counts only the children chosen by single taps in select mode.
     */
    public int getPhotosSize() {
        return photos.size();
    }

    private ArrayList<UserBackupList.DataBean.ListBean> photoArrayList;


    private int clickItem;


    /**
     * 设置全部图片选中与取消
     *
     * @param isAll
     */
    public void setChildIsSelectAll(boolean isAll) {
        //遍历所有的group
        if (isAll) {
            // Sets the select flag of every child in every group. Group isSelect flags,
            // selectedNum counters and photos are not changed.
            for (int i = 0; i < photoGroupList.size(); i++) {
                photoArrayList = photoGroupList.get(i).getList();
                for (int j = 0; j < photoArrayList.size(); j++) {
                    photoArrayList.get(j).setSelect(true);
                }

            }
        } else {
            for (int i = 0; i < photoGroupList.size(); i++) {
                photoArrayList = photoGroupList.get(i).getList();
                for (int j = 0; j < photoArrayList.size(); j++) {
                    photoArrayList.get(j).setSelect(false);

                }

            }
        }
        // Only the stored child adapter is redrawn; the outer rows are not refreshed here.
        childAdapter1.notifyDataSetChanged();
    }


    /**
     * Sets every child of group i to isAll. i must be a valid group index, or get throws
     * IndexOutOfBoundsException. The group counter and flag stay as they are.
     */
    public void setChildItemSelect(int i, boolean isAll) {
        ArrayList<UserBackupList.DataBean.ListBean> photoArrayList = photoGroupList.get(i).getList();
        if (isAll) {
            for (int j = 0; j < photoArrayList.size(); j++) {
                photoArrayList.get(j).setSelect(true);
            }
        } else {
            for (int j = 0; j < photoArrayList.size(); j++) {
                photoArrayList.get(j).setSelect(false);
            }
        }

        childAdapter1.notifyDataSetChanged();
    }

    private OnSelectedChangeListener selectedChangeListener;

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.selectedChangeListener = listener;
    }

    public void setOnGroupItemClickListener(Click.OnGroupItemClickListenerUserBackupList listener) {
        this.mGroupListener = listener;
    }


    /**
     * Inner grid adapter for one group's children. It is a non-static inner class, so it shares
     * the outer context field. Its taps report the stored group index mPosition.
     */
    public class ChildAdapter extends RecyclerView.Adapter {

        private ArrayList<UserBackupList.DataBean.ListBean> photoList;
        private final Context mcontext;
        private Click.OnChildItemClickListenerUserBackupList mListener;
        private int type;
        private int mPosition;
        /**
         * A value of 1 shows the child check marks; any other value hides them. It is set through
         * setSelectType.
         */
        private int showType;

        public ChildAdapter(Context context, int type, int position) {
            this.mcontext = context;
            this.type = type;
            this.mPosition = position;
        }

        /**
         * isMore false takes the given list object as photoList; true appends to the existing
         * list.
         */
        public void notifyAdapter(ArrayList<UserBackupList.DataBean.ListBean> mList, boolean isMore) {
            if (!isMore) {
                photoList = mList;
            } else {
                photoList.addAll(mList);
            }
            notifyDataSetChanged();
        }

        class ChildViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;
            ImageView imageView;
            TextView image_video;
            private ImageView examine;
            private final ImageView select_iv;
            public ChildViewHolder(View view) {
                super(view);
                cardView = (CardView) view;
                imageView = view.findViewById(R.id.image_item_imageView);
                select_iv = (ImageView)view.findViewById(R.id.select_iv);
                image_video = view.findViewById(R.id.image_video);
                examine=(ImageView)view.findViewById(R.id.examine);

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (context == null) {
                context = parent.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.image_child_item, parent, false);
            ChildViewHolder holder = new ChildViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            UserBackupList.DataBean.ListBean child = photoList.get(position);

            // The child's temporary path goes through the proxy from DemoApplication.getProxy, and
            // Glide loads the URL that comes back. A video placeholder shows until the image
            // arrives.
            String path= DemoApplication.getProxy(context).getProxyUrl(child.getTemporaryPath());
            RequestOptions requestOptionpic=new RequestOptions()
                    .placeholder(R.mipmap.video_icon_);
            Glide.with(context).load(path).apply(requestOptionpic).into(viewHolder.imageView);

            //显示视频标识，隐藏审核标识
            viewHolder.image_video.setVisibility(View.VISIBLE);
            viewHolder.examine.setVisibility(View.GONE);
            //判断是否多选
            if (showType == 1) {
                viewHolder.select_iv.setVisibility(View.VISIBLE);
                if (child.isSelect()) {
                    Log.d("isSelect555","true");
                    viewHolder.select_iv.setImageResource(R.drawable.thisoption_icon2);
                } else {
                    Log.d("isSelect666","false");
                    viewHolder.select_iv.setImageResource(R.drawable.thisoption_icon1);

                }

            } else {
                viewHolder.select_iv.setVisibility(View.GONE);
            }

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the child position, this adapter's whole list and the group
                        // index, so the outer adapter can find the group.
                        mListener.click(v, position, photoList, mPosition);
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            // photoList starts null, so notifyAdapter must supply a list before the adapter is
            // counted.
            return photoList.size();
        }

        /**
         * Redraws the whole grid so all check marks appear or vanish together.
         */
        public void setSelectType(int type) {
            this.showType = type;
            notifyDataSetChanged();
        }

        /**
         * Changes the group index that later taps report.
         */
        public void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        public void setOnItemClickListener(Click.OnChildItemClickListenerUserBackupList listener) {
            this.mListener = listener;
        }

    }


    /**
     * After a selection toggle, groups is set and children is null. For a preview request, groups
     * is null and children and position point to the tapped item.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChange(ArrayList<UserBackupList.DataBean> groups, ArrayList<UserBackupList.DataBean.ListBean> children, int position);
    }
}
