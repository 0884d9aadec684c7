/*
 * Shows the photo groups held in TypeGatherUtils.photoGroups as a sectioned four-column grid. The
 * user can select single photos, whole groups or everything, and then queue the selection for
 * upload. Selection state lives on the PhotoGroup and Photo objects themselves: each group keeps a
 * selected count plus select and allSelect flags, and the bottom label total is recomputed by
 * summing those counts. Pressing tv_right enters selection mode and accomplish leaves it through
 * cancel(). Pressing llbackups builds upload entries, fetches a storage key, strips the chosen
 * photos from the list, hands the entries to COSuploadingUtils and closes the screen.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;

import com.google.gson.Gson;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.ui.activity.test.Click;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.cos.COSuploadingUtils;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.http.LoginHttp;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本机未备份
 */
public class Activity_LocalXiangceNoBaclup2 extends BaseActivity {

    /**
     * Holds the same list object as the static TypeGatherUtils.photoGroups, so flag changes made
     * through this field are visible wherever that static list is read.
     */
    ArrayList<PhotoGroup> photoGroupList = TypeGatherUtils.photoGroups;
    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.llbackups)
    LinearLayout llbackups;
    private Context context;
    /**
     * Running count of the clicked group's selected photos, written by the child-click listener;
     * the other handlers use local variables of the same name instead.
     */
    private int index;
    /**
     * Total photo count over all groups, recomputed only when a whole group is selected.
     */
    private int photosize = 0;
    private PhotoAdaptertest photoAdapter;
    /**
     * Kept in step with the checkall label: set after everything is selected, and cleared by any
     * deselection, by cancel() or by a second select-all press.
     */
    private boolean isSelectAll = false;
    /**
     * 0 means browsing and 1 means selection mode entered through tv_right; cancel() sets it back
     * to 0.
     */
    private int showType = 0;

    @Override
    protected void init() {
        context = this;
        tvTitle.setText(getResources().getString(R.string.本机未备份));
        // With no groups the adapter and listeners are never created, and only the empty-state
        // text is shown.
        if (photoGroupList != null && photoGroupList.size() > 0) {
            initialize();
            not.setVisibility(View.GONE);
        } else {
            not.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 布局
     */
    private void initialize() {
        photoAdapter = new PhotoAdaptertest(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // SectionedSpanSizeLookup lets section header rows span all four columns while each photo
        // takes one cell.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(photoAdapter, gridLayoutManager));
        rlv.setLayoutManager(gridLayoutManager);
        rlv.setAdapter(photoAdapter);
        photoAdapter.notifyAdapter(photoGroupList, false);
        photoAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListener() {
            @Override
            public void click(View view, final int groupPosition, ArrayList<PhotoGroup> photoGroupList) {
                boolean isSelect = false;
                // A selected group is cleared to zero and drops select-all. Otherwise every photo
                // in it counts as selected, and select-all turns on only if the summed counts
                // equal the total photo count. For example, with groups of 3 and 5 where the first
                // is already full, selecting the second gives 8 == 8.
                if (photoGroupList.get(groupPosition).isSelect()) { //若已选则取消选择
                    photoGroupList.get(groupPosition).setSelectedNum(0);
                    photoGroupList.get(groupPosition).setSelect(false);
                    photoGroupList.get(groupPosition).setAllSelect(false);
                    isSelectAll = false;
                    checkall.setText("全选");
                } else {
                    isSelect = true;
                    PhotoGroup photoGroup = photoGroupList.get(groupPosition);
                    photoGroup.setSelectedNum((photoGroup.getPhotoArrayList().size()));
                    photoGroupList.get(groupPosition).setSelect(true);
                    photoGroupList.get(groupPosition).setAllSelect(true);
                    int index = 0;
                    photosize = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        index += photoGroupList.get(i).getSelectedNum();
                        photosize += photoGroupList.get(i).getPhotoArrayList().size();
                    }
                    if (index == photosize) {
                        isSelectAll = true;
                        checkall.setText("取消全选");
                    }
                }
                // Recomputed over all groups after either branch, so the label reflects every
                // group and not just the clicked one.
                int index = 0;
                for (int i = 0; i < photoGroupList.size(); i++) {
                    index += photoGroupList.get(i).getSelectedNum();
                }

                // isSelect is true only in the branch that selected the group, so the adapter is
                // told whether this group was just selected or just cleared.
                photoAdapter.setChildItemSelect(groupPosition, isSelect);
                selected.setText("已选择" + index + "项");
                photoAdapter.notifyDataSetChanged();
                // show only reveals the selection bar for a positive total; a total of zero leaves
                // the bars as they are.
                show(index);
            }
        });

        photoAdapter.setOnItemClickListener(new Click.OnChildItemClickListenerselect() {
            @Override
            public void click(View View, int childPosition, ArrayList<Photo> photoArrayList, int groupPosition) {
                Photo photo = photoArrayList.get(childPosition);
                // Moves the group's stored count by one instead of recounting photos. For example,
                // 2 of 3 selected plus one more click gives 3, which equals the list size and
                // marks the whole group selected.
                index = photoGroupList.get(groupPosition).getSelectedNum();
                if (!photo.isSelect()) {
                    index = index + 1;
                    photoGroupList.get(groupPosition).setSelectedNum(index);
                    photo.setSelect(true);
                    if (index == (photoArrayList.size())) {
                        photoGroupList.get(groupPosition).setSelect(true);
                        photoGroupList.get(groupPosition).setAllSelect(true);
                    }
                } else {
                    // Any deselection drops select-all, and because the count is then below the
                    // list size the group's flags are cleared too.
                    photo.setSelect(false);
                    isSelectAll = false;
                    checkall.setText("全选");
                    index = index - 1;
                    photoGroupList.get(groupPosition).setSelectedNum(index);
                    if (index < photoArrayList.size()) {
                        photoGroupList.get(groupPosition).setSelect(false);
                        photoGroupList.get(groupPosition).setAllSelect(false);
                    }
                }

                if (photoGroupList != null && photoGroupList.size() > 0) {
                    int index = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        index += photoGroupList.get(i).getSelectedNum();
                    }
                    show(index);
                    selected.setText("已选择" + index + "项");
                }
                photoAdapter.notifyDataSetChanged();

            }

        });

        // This registration takes a different listener type from the selection one above, so both
        // callbacks stay active; it opens the detail screen keyed by the photo's sign value.
        photoAdapter.setOnItemClickListener(new Click.OnChildItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<Photo> photoArrayList, int groupPosition) {
                Intent intent = new Intent(context, VoucherDetailsActivity.class);
                intent.putExtra("ChildPosition", photoArrayList.get(position).getSign());
                startActivity(intent);
            }

        });
    }

    /**
     * Only ever shows the selection bar and backup button; hiding them is left to cancel().
     */
    public void show(int index) {
        if (index > 0) {
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_localxiangcenobackup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated ViewBinding
        // class.
        ButterKnife.bind(this);

    }

    /**
     * All four clickable views reach this method through the generated binding's click listeners.
     */
    @OnClick({R.id.tv_right, R.id.accomplish, R.id.checkall,R.id.llbackups})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (photoGroupList != null && photoGroupList.size() > 0) {
                    // Acts only from browsing mode; a second press while showType is 1 does
                    // nothing.
                    if (showType == 0) {
                        selected.setText("已选择" + 0 + "项");
                        textSpacerNoTitles.setVisibility(View.GONE);
                        textSpacerNoTitles2.setVisibility(View.VISIBLE);
                        llbackups.setVisibility(View.VISIBLE);
                        showType = 1;
                    }
                } else {
                    MyToast.showToast("没有照片不能进行操作");
                }
                break;
            case R.id.accomplish:
                cancel();
                break;
            case R.id.checkall:
                selectAllMain();
                break;
            case R.id.llbackups:
                // Local copies shadow the fields, so the callback below works on the adapter's
                // group list.
                PhotoAdaptertest photoAdapter = this.photoAdapter;
                ArrayList<PhotoGroup> photoGroupList = photoAdapter.getPhotoGroupList();
                // Upload entries are built from the adapter's group list before any network call,
                // and a null or empty result stops here without showing the waiting dialog.
                final ArrayList uploadfilesEntities = ConfirmUtils.uploaddatabase(photoGroupList, String.valueOf(TypeMapUtlis.fileContentsId), "图片");
                if (uploadfilesEntities==null||uploadfilesEntities.size()==0){
                    MyToast.showToast("请选择图片");
                    return;
                }
                showWaitingDialog("正在分析数据请稍后...", false);
                // Nothing is removed from the list until the key request succeeds; on failure the
                // selection is only cleared through cancel().
                LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // A fresh map replaces any earlier one and records each selected file path
                        // with the value "1".
                        TypeMapUtlis.mappath = new HashMap<>();
                        for (int i = 0; i < photoGroupList.size(); i++) {
                            PhotoGroup photoGroup = photoGroupList.get(i);
                            ArrayList<Photo> selectlistlocal = photoGroup.getPhotoArrayList();
                            for (int j = 0; j < selectlistlocal.size(); j++) {
                                Photo photo = selectlistlocal.get(j);
                                if (selectlistlocal.get(j).isSelect()) {
                                    TypeMapUtlis.mappath.put(photo.getFilePath(), "1");
                                    // After a removal the inner index is set to -1 so the loop
                                    // restarts at 0 and no shifted element is skipped.
                                    selectlistlocal.remove(photo);
                                    j = -1;
                                }
                            }
                            // An emptied group is removed and the outer loop restarts from the
                            // first group for the same reason.
                            if (selectlistlocal.size() == 0) {
                                photoGroupList.remove(photoGroup);
                                i = -1;
                            }
                        }
                        TypeMapUtlis.backupsselect = true;
                        photoAdapter.notifyDataSetChanged();
                        cancel();
                        // The response's msg field is itself a JSON string, so it is parsed a
                        // second time into Msg and stored in TypeGatherUtils.
                        String msg1 = new Gson().fromJson(s, getTxCosUserKey.class).getMsg();
                        Msg msg = new Gson().fromJson(msg1, Msg.class);
                        TypeGatherUtils.msg = msg;
                        // The entries built before the request are handed to the uploader, then
                        // the waiting dialog is closed and the activity finishes.
                        COSuploadingUtils.thisqueryda(getActivity(), uploadfilesEntities);
                        dismissWaitingDialog();
                        MyToast.showToast("已添加到上传列表");
                        finish();
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        dismissWaitingDialog();
                        LogUili.getInstance().e(s);
                        MyToast.showToast(s);
                        cancel();
                    }
                });
                break;
        }
    }

    /**
     * Returns to browsing mode: restores the default bars, clears every group's flags and counts,
     * and tells the adapter that nothing is select-all.
     */
    private void cancel() {
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        llbackups.setVisibility(View.GONE);
        checkall.setText("全选");
        isSelectAll = false;
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photoAdapter.getPhotoGroupList().get(i).setSelect(false);
            photoAdapter.getPhotoGroupList().get(i).setAllSelect(false);
        }
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photoAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
        }
        photoAdapter.setChildIsSelectAll(isSelectAll);
        photoAdapter.notifyDataSetChanged();
        showType = 0;
    }

    /**
     * 全选
     */
    private void selectAllMain() {
        // The adapter is only created when groups exist, so pressing select-all on an empty screen
        // does nothing.
        if (photoAdapter == null) {
            return;
        }
        int num = 0;
        // Toggles on isSelectAll. Selecting sets each group's count to its photo count and sums
        // them, so groups of 4 and 6 give 10. Deselecting zeroes every count.
        if (!isSelectAll) {
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(true);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(true);
            }
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(photoAdapter.getPhotoGroupList().get(i).getPhotoArrayList().size());
                num += photoAdapter.getPhotoGroupList().get(i).getSelectedNum();
            }
            checkall.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(false);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(false);
            }
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
            }

            checkall.setText("全选");
            isSelectAll = false;
            num = 0;
        }
        // After deselecting, num is 0, so show leaves the bars visible and only the label drops to
        // zero.
        show(num);
        photoAdapter.setChildIsSelectAll(isSelectAll);
        photoAdapter.notifyDataSetChanged();
        selected.setText("已选择" + num + "项");
    }


}
