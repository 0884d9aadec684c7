/*
 * Shows the device's images grouped into sections in a four-column grid, lets the user select
 * single photos, whole groups or everything, and hands the selection to an upload step. init
 * starts an image query sorted newest first, and its completion callback stores the groups and
 * builds the adapter in initialize, or shows the empty hint. Selection state lives on the
 * PhotoGroup and Photo objects themselves (each group's selectedNum, select and allSelect) plus
 * isSelectAll here, and the click handlers re-sum selectedNum over all groups to refresh the
 * "selected" and upload counters. Uploading turns the adapter's groups into entries through
 * ConfirmUtils together with directoryId, which the folder picker opened from the found view sets
 * in onActivityResult.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.checklocal.ImageUtlis2;
import com.telrivo.zkyp.utils.cos.COSuploadingUtils;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.http.LoginHttp;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;

/**
 * <p>
 * 本地相册
 */


public class Activity_LocalXiangce extends BaseActivity {
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.uploading)
    TextView uploading;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.llbackups)
    RelativeLayout llbackups;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.not)
    TextView not;//提示
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.found)
    TextView found;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private Context context;
    /**
     * Working copy of one group's selectedNum during a child click; it is reloaded from the group
     * before each change, so its value between clicks is never read.
     */
    private int index;//标记当前分组下已选中图片的个数
    private PhotoAdaptertest photoAdapter;
    /**
     * Replaced wholesale by the query result in init; the group click listener receives its own
     * list parameter with the same name, which shadows this field inside that callback.
     */
    private ArrayList<PhotoGroup> photoGroupList = new ArrayList<>();
    /**
     * Recomputed only in the group-select branch, where it is compared with the summed selectedNum
     * to detect that every photo is selected.
     */
    private int photosize = 0;//图片总数量
    /**
     * Decides which way selectAllMain toggles and matches the label shown on checkall.
     */
    private boolean isSelectAll = false;//默认非全选状态
    /**
     * 0 means normal browsing, 1 means tv_right has opened the selection bar; cancel sets it back
     * to 0 so tv_right can open the bar again.
     */
    private int showType = 0;//是否已进入选择状态
    /**
     * Stays "0" until the picker returns a folder; passed to ConfirmUtils.uploaddatabase with the
     * selected photos.
     */
    private String directoryId="0";//目录id

    @Override
    protected int getLayout() {
        return R.layout.activity_localxiangce;
    }

    @Override
    protected void init() {
        context = this;
        tvTitle.setText(getResources().getString(R.string.本地相册));
        uploading.setText(getResources().getString(R.string.上传)+"(0)");
        tvRight.setVisibility(View.GONE);
        // Start time kept for the callback, which logs the elapsed milliseconds of the query.
        long currentTimeMillis = System.currentTimeMillis();
        showWaitingDialog("资源加载中...", false);
        ImageUtlis2 imageUtlis2 = new ImageUtlis2(getContentResolver());
        // Token 0, no cookie, no selection or selection args; rows come back newest first by
        // DATE_ADDED, compared with COLLATE LOCALIZED.
        imageUtlis2.startQuery(0, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");
        imageUtlis2.setOnFinishListener(new ImageUtlis2.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<PhotoGroup> photoGroups) {
                photoGroupList = photoGroups;
                // With a null or empty result initialize is skipped and photoAdapter stays null;
                // selectAllMain checks for that case before touching the adapter.
                if (photoGroupList != null && photoGroupList.size() > 0) {
                    initialize();
                    not.setVisibility(View.GONE);
                } else {
                    not.setVisibility(View.VISIBLE);
                }

                long currentTimeMillis2 = System.currentTimeMillis();
                long a = (currentTimeMillis2 - currentTimeMillis);
                LogUili.getInstance().e("消费时间:" + a);
                dismissWaitingDialog();
            }
        });

    }

    private void initialize() {
        photoAdapter = new PhotoAdaptertest(context);
        // Four cells per row; SectionedSpanSizeLookup gives section headers a span of the whole
        // row so each group starts on a new line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(photoAdapter, gridLayoutManager));
        rlv.setLayoutManager(gridLayoutManager);
        rlv.setAdapter(photoAdapter);
        photoAdapter.notifyAdapter(photoGroupList, false);
        photoAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListener() {
            @Override
            public void click(View childRootView, int groupPosition, ArrayList<PhotoGroup> photoGroupList) {
                // The group's select flag decides the direction: an unselected group becomes fully
                // selected, a selected one is cleared completely.
                PhotoGroup photoGroup = photoGroupList.get(groupPosition);
                boolean select;
                //判断是否是全选
                if (!photoGroup.isSelect()) {
                    photoGroup.setSelectedNum(photoGroup.getPhotoArrayList().size());
                    photoGroup.setSelect(true);
                    photoGroup.setAllSelect(true);
                    select = true;
                    // Example: groups of 3 and 5 photos with the first already full; selecting the
                    // second sets its count to 5, the sums give 8 == 8, so isSelectAll turns on
                    // and the label switches to cancel-all.
                    int selected1 = 0;
                    photosize = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        selected1 += photoGroupList.get(i).getSelectedNum();
                        photosize += photoGroupList.get(i).getPhotoArrayList().size();
                    }

                    if (selected1==photosize){
                        isSelectAll =true;
                        checkall.setText("取消全选");
                    }
                } else {
                    photoGroup.setSelectedNum(0);
                    photoGroup.setSelect(false);
                    photoGroup.setAllSelect(false);
                    isSelectAll = false;
                    checkall.setText("全选");
                    select = false;
                }
                // Counted again after the change so the header and upload button show the new
                // total across all groups.
                int selectedCount = 0;
                for (int i = 0; i < photoGroupList.size(); i++) {
                    selectedCount += photoGroupList.get(i).getSelectedNum();
                }

                // Copies the group's new state down to its individual photos in the adapter.
                photoAdapter.setChildItemSelect(groupPosition, select);
                selected.setText("已选择" + selectedCount + "项");
                uploading.setText(getResources().getString(R.string.上传) + "(" + selectedCount + ")");
                photoAdapter.notifyDataSetChanged();
                show(selectedCount);

            }
        });
        photoAdapter.setOnItemClickListener(new Click.OnChildItemClickListenerselect() {
            @Override
            public void click(View childRootView, int childPosition, ArrayList<Photo> photoArrayList, int groupPosition) {
                //切换单张图片的选中状态
                Photo photo = photoArrayList.get(childPosition);
                    // Starts from the group's stored count so the change is relative to it; the
                    // group's flags are then derived from the new count.
                    index = photoGroupList.get(groupPosition).getSelectedNum();
                if (!photo.isSelect()) {
                    //点击增加它的数目
                        index += 1;
                       photoGroupList.get(groupPosition).setSelectedNum(index);
                        photo.setSelect(true);
                    // Example: a group of 4 with 3 selected; selecting the fourth makes index 4,
                    // equal to the size, so the group is flagged as fully selected.
                    if (index==photoArrayList.size()){
                           photoGroupList.get(groupPosition).setSelect(true);
                           photoGroupList.get(groupPosition).setAllSelect(true);
                       }
                } else {
                    // Deselecting any single photo rules out select-all and takes one off the
                    // group's count.
                    photo.setSelect(false);
                    isSelectAll = false;
                    checkall.setText("全选");
                    index-=1;
                     photoGroupList.get(groupPosition).setSelectedNum(index);
                    // After a deselect the count is below the group size, so the group loses its
                    // selected and all-selected flags.
                    if (index<photoArrayList.size()){
                           photoGroupList.get(groupPosition).setSelect(false);
                           photoGroupList.get(groupPosition).setAllSelect(false);
                       }
                }

                // Total over all groups drives the counter texts and show, which reveals the
                // selection bar once the total is above 0.
                if (photoGroupList!=null&&photoGroupList.size()>0){
                    int ber=0;
                     for (int i = 0; i <photoGroupList.size() ; i++) {
                         ber +=photoGroupList.get(i).getSelectedNum();
                    }
                    selected.setText("已选择" + ber + "项");
                    uploading.setText(getResources().getString(R.string.上传) + "(" + ber + ")");
                    show(ber);
                }
                photoAdapter.notifyDataSetChanged();

            }
        });
        // A separate listener type from the selection one above; it opens VoucherDetailsActivity
        // and passes the tapped photo's sign under the key "ChildPosition".
        photoAdapter.setOnItemClickListener(new Click.OnChildItemClickListener() {
            @Override
            public void click(View childRootView, int childPosition, final ArrayList<Photo> photoArrayList, int groupPosition) {
                //图片的路径查看

                Intent intent = new Intent(context, VoucherDetailsActivity.class);
                intent.putExtra("ChildPosition", photoArrayList.get(childPosition).getSign());
                startActivity(intent);
            }
        });


    }



    /**
     * Only reveals the selection bar; with 0 it leaves visibility as it is, and hiding the bar is
     * done by cancel.
     */
    public void show(int ber) {
        if (ber>0){
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_right, R.id.accomplish, R.id.checkall, 2131296667, R.id.uploading, R.id.found})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves selection mode and clears every group and photo selection.
            case R.id.accomplish:
                //完成
                cancel();
                break;
            case R.id.uploading:
                //上传
                ArrayList uploadfilesEntities = ConfirmUtils.uploaddatabase(photoAdapter.getPhotoGroupList(),directoryId,"图片");
                if (uploadfilesEntities == null || uploadfilesEntities.size() == 0) {
                    MyToast.showToast("请选择图片");
                    return;
                }

                showWaitingDialog("正在分析数据请稍后...",false);

                // Requests the COS key before any upload is started with the collected entries.
                LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // The response is parsed twice: its msg field is itself JSON, decoded into
                        // Msg and stored in the static TypeGatherUtils.msg before the upload call.
                        String msg = gson.fromJson(response, getTxCosUserKey.class).getMsg();
                        TypeGatherUtils.msg = gson.fromJson(msg,Msg.class);
                        COSuploadingUtils.thisqueryda(getActivity(),uploadfilesEntities);
                        // On success the activity closes; on failure the message is logged and
                        // toasted and the screen stays open.
                        finish();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        LogUili.getInstance().e(msg);
                        MyToast.showToast(msg);
                        dismissWaitingDialog();
                    }
                });
                // Runs right after the request is issued, without waiting for onSuccess or
                // onFailure, so the selection is reset while the key request is still pending.
                cancel();
                break;
            case R.id.checkall:
                //全选
                selectAllMain();
                break;
            case R.id.tv_right:
                // Selection mode cannot be entered when the query found no photos.
                boolean size = photoGroupList != null && photoGroupList.size() > 0;
                if (!size) {
                    MyToast.showToast("没有照片不能进行操作");
                    return;
                }

                // Opens the selection bar only from the normal state and starts the counters at
                // zero; a second tap while showType is 1 does nothing.
                if (showType == 0) {
                    selected.setText("已选择0项");
                    uploading.setText(getResources().getString(R.string.上传) + "(0)");
                    textSpacerNoTitles.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    llbackups.setVisibility(View.VISIBLE);
                    showType =1;
                }

                break;

            case  R.id.found:
                // Request code 1000 is matched in onActivityResult to receive the chosen folder.
                Intent intent = new Intent(this, Activity_Uploadfile.class);
                startActivityForResult(intent,1000);
                break;

        }

    }

    /**
     * Restores the normal bar, clears the global and per-group flags and counts, then clears every
     * photo through setChildIsSelectAll(false) and resets showType.
     */
    private void cancel() {
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        llbackups.setVisibility(View.GONE);

        checkall.setText("全选");
        isSelectAll = false;

        //设置组员状态
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photoAdapter.getPhotoGroupList().get(i).setSelect(false);
            photoAdapter.getPhotoGroupList().get(i).setAllSelect(false);
        }

        //设置组员下的照片
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photoAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
        }

        photoAdapter.setChildIsSelectAll(false);
        photoAdapter.notifyDataSetChanged();
        showType =0;
    }

    private void selectAllMain() {
        if (photoAdapter==null){
            return;
        }
        // selectedCount stays 0 when deselecting, so the texts below show zero; show(0) then
        // leaves the bar as it is.
        boolean select = false;
        int selectedCount = 0;
        if (isSelectAll == false) {
            select = true;

            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(true);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(true);
            }

            // Example: groups of 3 and 5 photos give counts 3 and 5 and a selectedCount of 8.
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(photoAdapter.getPhotoGroupList().get(i).getPhotoArrayList().size());
                 selectedCount += photoAdapter.getPhotoGroupList().get(i).getSelectedNum();
            }

            checkall.setText("取消全选");
            isSelectAll = true;
        } else {

            //设置组员状态
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(false);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(false);
            }

            //设置组员下的照片
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
            }

            checkall.setText("全选");
            isSelectAll = false;
        }
        show(selectedCount);
        photoAdapter.setChildIsSelectAll(select);
        photoAdapter.notifyDataSetChanged();
        selected.setText("已选择" + selectedCount + "项");
        uploading.setText(getResources().getString(R.string.上传) + "(" + selectedCount + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 answered with result code 1001 is used; any other result keeps the
        // previous directoryId and label.
        if (requestCode ==1000 && resultCode==1001){
            // The returned folder id becomes the target for the next upload, and its file name is
            // shown on the found view.
            directoryId = data.getStringExtra("directoryId");
             String filename = data.getStringExtra("filename");
             found.setText(filename);
        }
    }
}
