/*
 * Shows a vertical list of backup photo groups, each with its time as a title, a group check icon
 * and a nested four-column grid of that group's photos drawn by an inner ChildAdapter. The outer
 * adapter owns the group list and builds a ChildAdapter for a group when binding it, keeping the
 * latest one in childAdapter1, which the bulk-select methods refresh. A photo tap reaches the
 * outer adapter through the child's click listener. It either toggles the photo's selection and
 * keeps the group's selected count and flag in step, or passes the tapped list and index to
 * OnSelectedChangeListener for plain viewing. setEditMode and setSelectClick decide which path
 * runs and whether check icons show.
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
import com.telrivo.zkyp.utils.LogUili;

import java.util.ArrayList;

public class Rlv_UserBackupListAdapter extends RecyclerView.Adapter {

    
    /**
     * Context given to the constructor; it is passed on to every ChildAdapter built in
     * onBindViewHolder.
     */
    private final Context mContext;//上下文
    /**
     * Context taken from the first parent ViewGroup; inflation, the grid layout manager and the
     * child adapter's Glide loads all use this one.
     */
    private Context context;
    private Click.OnGroupItemClickListenerUserBackupList mGroupListener;//组监听器
    /**
     * When true, photo taps toggle selection; when false they are forwarded as a view request with
     * the photo's index.
     */
    private boolean mIsSelectClick;//子项点击是否用于选择
    private OnSelectedChangeListener selectedChangeListener;
    private ViewHolder viewHolder;
    /**
     * The ChildAdapter created by the latest onBindViewHolder call; setChildIsSelectAll,
     * setChildItemSelect and the click handler refresh only this instance.
     */
    private ChildAdapter childAdapter1;
    private ArrayList<UserBackupList.DataBean> photoGroupList = new ArrayList<>(); //组的数据

    /**
     * Starts at MYLIVE_MODE_CHECK (0); the value 1 turns on group and photo check icons, and any
     * other value hides them.
     */
    int mEditMode = MYLIVE_MODE_CHECK;//编辑状态值
    private static final int MYLIVE_MODE_CHECK = 0;//长按编辑
    private int clickItem;
    private ArrayList<UserBackupList.DataBean.ListBean> photoArrayList;
    private int index;

    /**
     * Photos selected through taps, in tap order; a photo is added when it turns selected and
     * removed when it turns unselected.
     */
    private ArrayList<UserBackupList.DataBean.ListBean> photos = new ArrayList<>(); //组的数据
    private int type;

    public Rlv_UserBackupListAdapter(Context context,int type) {
        this.mContext = context;
        this.type = type;
    }

    /**
     * Skips the refresh when the list is already null or empty.
     */
    public void remove() {
        if (photoGroupList != null && photoGroupList.size() > 0) {
            photoGroupList.clear();
            notifyDataSetChanged();
        }
    }

    //适配器更新数据
    public void notifyAdapter(ArrayList<UserBackupList.DataBean> data, boolean isAddMore) {
        //刷新数据,一般用于下拉刷新
        if (!isAddMore) {
            // Keeps the caller's list object itself, not a copy, so later changes made through
            // either reference show in both.
            photoGroupList = data;
        } else {
            //加载更多数据
            this.photoGroupList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Never returns null: a null list left by notifyAdapter is replaced by a new empty one, which
     * the adapter then also uses.
     */
    public ArrayList<UserBackupList.DataBean> getPhotoGroupList() {
        if (photoGroupList == null){
            photoGroupList = new ArrayList<>();
        }
        return photoGroupList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Filled once from the first parent and kept after that.
        if (context==null){
            context=viewGroup.getContext();
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.image_group_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder=(ViewHolder) holder;
        final UserBackupList.DataBean dataGroup = photoGroupList.get(viewHolder.getAdapterPosition());

        viewHolder.group_title_tv.setText(photoGroupList.get(position).getTime());
        // A fresh four-column grid manager is set on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        viewHolder.recyclerView.setLayoutManager(gridLayoutManager);

        if (viewHolder.childAdapter == null) {
            // The child adapter records this group's index so its clicks can report which group a
            // photo belongs to.
            childAdapter1 = new ChildAdapter(mContext,type,position);
            viewHolder.recyclerView.setAdapter(childAdapter1);
            childAdapter1.notifyAdapter(dataGroup.getList(),false);
        }else {
            viewHolder.childAdapter.setPosition(position);
            viewHolder.childAdapter.notifyDataSetChanged();
        }

        LogUili.getInstance().d("mEditMode:"+mEditMode);
        // Edit mode 1 shows the group check icon, filled when the whole group is selected, and has
        // the child adapter show per-photo icons (showType 1); otherwise showType 2 hides them.
        if (mEditMode == 1){
            childAdapter1.setSelectType(1);
            viewHolder.select_image.setVisibility(View.VISIBLE);
            if (dataGroup.isSelect()){
                viewHolder.select_image.setImageResource(R.drawable.thisoption_icon2);
            }else {
                viewHolder.select_image.setImageResource(R.drawable.thisoption_icon1);
            }

        }else {
            childAdapter1.setSelectType(2);
            viewHolder.select_image.setVisibility(View.GONE);
        }
        // The group check icon hands the group index and the whole group list to the group
        // listener, which decides what selecting a group means.
        viewHolder.select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGroupListener != null) {
                    mGroupListener.click(view,position,photoGroupList);
                }
            }
        });


        //组里面设置子的点击事件
        childAdapter1.setOnItemClickListener(new Click.OnChildItemClickListenerUserBackupList() {
            @Override
            public void click(View v, int childPosition, ArrayList<UserBackupList.DataBean.ListBean> images,int groupPosition) {
                // Select path: flip the tapped photo and move the group's selected count by one.
                // Example: in a group of 3 photos with selectedNum 2, tapping the unselected third
                // photo makes index 3, equal to size 3, so the group is marked selected; tapping
                // it again makes index 2, below 3, so the group flag is cleared.
                if (mIsSelectClick){
                    final UserBackupList.DataBean.ListBean listBean = images.get(childPosition);
                    // index is a shared field, reloaded from the group on each tap so the count
                    // always starts from the group's stored value.
                    index = photoGroupList.get(groupPosition).getSelectedNum();
                    if (!listBean.isSelect()){
                        //判断是否已经选择
                        index++;
                        photoGroupList.get(groupPosition).setSelectedNum(index);
                        listBean.setSelect(true);
                        if (index == images.size()){
                            photoGroupList.get(groupPosition).setSelect(true);
                        }
                        photos.add(listBean);
                    }else {
                        listBean.setSelect(false);
                        index--;
                        photoGroupList.get(groupPosition).setSelectedNum(index);

                        if (index < images.size()){
                            photoGroupList.get(groupPosition).setSelect(false);
                        }
                        // remove matches by equals and does nothing if the bean was never added,
                        // for example after a bulk select set its flag.
                        photos.remove(listBean);
                    }
                    // Reports the whole group list with null children and index 0, then redraws
                    // the groups and the current child grid so both kinds of icon change.
                    selectedChangeListener.onSelectedChange(photoGroupList,null,0);
                    notifyDataSetChanged();
                    childAdapter1.notifyDataSetChanged();

                }else {
                    // View path: nothing is toggled; the listener gets this group's photo list and
                    // the tapped index, with a null group list.
                    selectedChangeListener.onSelectedChange(null,images,childPosition);
                }

            }
        });
    }

    /**
     * Counts only photos selected by tapping; the bulk select methods do not change it.
     */
    public int getPhotosSize(){
        return photos.size();
    }

    @Override
    public int getItemCount() {
        return photoGroupList.size();
    }
    /**
     * Rebinds every group so the check icons follow the new mode.
     */
    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }


    /**
     * 设置子的是全全选与取消
     *
     * @param isAll 是否全选
     */
    public void setChildIsSelectAll(boolean isAll) {
        //循环组
        //全选
        if (isAll) {
            // Sets the flag on every photo in every group; selectedNum, the group flags and photos
            // are left unchanged.
            for (int i = 0; i < photoGroupList.size(); i++) {
                photoArrayList = photoGroupList.get(i).getList();
                for (int j = 0; j < photoArrayList.size(); j++) {
                    photoArrayList.get(j).setSelect(true);
                }
            }
        } else {
            //取消全选
            for (int i = 0; i < photoGroupList.size(); i++) {
                photoArrayList = photoGroupList.get(i).getList();
                for (int j = 0; j < photoArrayList.size(); j++) {
                    photoArrayList.get(j).setSelect(false);
                }
            }
        }
        // Only the child adapter from the latest bind is refreshed here.
        childAdapter1.notifyDataSetChanged();

    }

    /**
     * Sets the flag on every photo of the group at position, which must be a valid group index;
     * the group's count and flag are not touched.
     */
    public void setChildItemSelect(int position, boolean selectAll){
        ArrayList<UserBackupList.DataBean.ListBean> photoArrayList = photoGroupList.get(position).getList();
        if (selectAll) {
            for (int i = 0; i < photoArrayList.size(); i++) {
                photoArrayList.get(i).setSelect(true);
            }
        }else {
            for (int i = 0; i < photoArrayList.size(); i++) {
                photoArrayList.get(i).setSelect(false);
            }
        }
        childAdapter1.notifyDataSetChanged();
    }

    /**
     * Chooses between the select and view paths of the photo click handler.
     */
    public void setSelectClick(boolean isSelectClick){
        this.mIsSelectClick = isSelectClick;
    }

    /**
     * 子的适配器
     */
    public class ChildAdapter extends RecyclerView.Adapter {
        private final Context mcontext;//上下文
        private Click.OnChildItemClickListenerUserBackupList mListener;//点击监听器
        private ArrayList<UserBackupList.DataBean.ListBean> photoList; //子的数据
        private int showType;
        private int type;
        private int mPosition;

        //初始化适配器传入参数
        public ChildAdapter(Context context,int type,int position) {
            mcontext = context;
            this.type = type;
            mPosition=position;
        }

        //适配器更新数据
        public void notifyAdapter(ArrayList<UserBackupList.DataBean.ListBean> data, boolean isAddMore) {
            //刷新数据,一般用于下拉刷新
            if (!isAddMore) {
                // Keeps the group's own list object, so selection flags set on these items are the
                // ones the outer adapter reads.
                photoList = data;
            } else {
                //加载更多数据
                this.photoList.addAll(data);
            }
            notifyDataSetChanged();
        }


        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // This is the outer adapter's context field, filled here if the outer adapter has not
            // set it yet.
            if (context==null){
                context=viewGroup.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.image_child_item, viewGroup, false);
            return new ChildViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            UserBackupList.DataBean.ListBean listBean = photoList.get(position);

            // The photo's temporary path goes through the application's proxy, and the returned
            // URL is what Glide loads, with a placeholder icon shown until it arrives.
            final String imagePath = DemoApplication.getProxy(context).getProxyUrl(listBean.getTemporaryPath());

            RequestOptions requestOptions = RequestOptions
                    .placeholderOf(R.mipmap.picture_icon);

            Glide.with(context).load(imagePath).apply(requestOptions).into(childViewHolder.imageView);

            // showType is set by the outer adapter: 1 shows the check icon, filled when the photo
            // is selected; any other value hides it.
            if (showType == 1) {
                childViewHolder.select_iv.setVisibility(View.VISIBLE);
                if (listBean.isSelect()){
                    Log.d("isSelect555","true");
                    childViewHolder.select_iv.setImageResource(R.drawable.thisoption_icon2);
                }else {
                    Log.d("isSelect666","false");
                    childViewHolder.select_iv.setImageResource(R.drawable.thisoption_icon1);
                }
            }else {
                childViewHolder.select_iv.setVisibility(View.GONE);
            }


            childViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Sends the photo index, this group's list and the stored group index
                        // mPosition, which the outer handler uses to find the group.
                        mListener.click(v, position, photoList,mPosition);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return photoList.size();
        }

        /**
         * Refreshes the grid so the icons appear or disappear at once.
         */
        public void setSelectType(int selectType){
            showType=selectType;
            notifyDataSetChanged();
        }

        /**
         * Updates the group index reported by clicks without refreshing the grid.
         */
        public void setPosition(int position) {
            mPosition = position;
        }

        /**
         * 点击监听器接口
         *
         * @param listener
         */

        public void setOnItemClickListener(Click.OnChildItemClickListenerUserBackupList listener) {
            this.mListener = listener;
        }

        //子viewHolder
        class ChildViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            private final ImageView select_iv;

            public ChildViewHolder(View view) {
                super(view);
                cardView = (CardView) view;
                imageView = (ImageView) view.findViewById(R.id.image_item_imageView);
                select_iv = (ImageView) view.findViewById(R.id.select_iv);
            }
        }
    }


    /**
     * Holds one group's title, check icon and nested photo grid.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        private final TextView group_title_tv;
        private ChildAdapter childAdapter;
        private final ImageView select_image;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.tupian_item_recyclerView);
            group_title_tv = (TextView) itemView.findViewById(R.id.group_title_tv);
            select_image =(ImageView) itemView.findViewById(R.id.select_image);
        }
    }

    /**
     * 选择时，回调方法
     */
    public interface OnSelectedChangeListener {
        /**
         * 作用：选择时，回调方法
         *
         * @param images    选择的<组>数据
         * @param imagesChild    选择的<子>数据
         */
        void onSelectedChange(ArrayList<UserBackupList.DataBean> images,ArrayList<UserBackupList.DataBean.ListBean> imagesChild,int position);
    }

    /**
     * 添加<选择>监听
     *
     * @param l
     */
    public void setOnSelectedChangeListener(OnSelectedChangeListener l) {
        // Must be set before any photo tap, since the photo click handler calls this listener
        // without a null check.
        this.selectedChangeListener = l;
    }

    //添加组的点击监听器
    public void setOnGroupItemClickListener(Click.OnGroupItemClickListenerUserBackupList l) {
        // Optional; group icon taps are ignored while it is null.
        mGroupListener = l;
    }




}
