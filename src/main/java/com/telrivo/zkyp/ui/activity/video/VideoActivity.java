/*
 * Shows the videos returned by VideoLoader in groups, lets the user select them, and uploads the
 * selection. init() loads the groups and, when any exist, initialize() builds a one-column list.
 * Its adapter reports whole-group taps and single-item changes back to this activity. Selection
 * state lives in the adapter's PhotoGroup objects; the activity keeps only isSelectAll, the total
 * photosize and the count labels. The upload button turns the selection into entries, fetches a
 * storage key into TypeGatherUtils.msg and passes the entries to COSuploadingUtils. The found
 * button picks the target directory.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.luck.picture.lib.PictureSelector;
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
import com.telrivo.zkyp.utils.checklocal.VideoLoader;
import com.telrivo.zkyp.utils.cos.COSuploadingUtils;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.http.LoginHttp;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.llbackups)
    RelativeLayout llbackups;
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
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.uploading)
    TextView uploading;
    @BindView(R.id.found)
    TextView found;
    @BindView(R.id.Adaptive)
    TextView Adaptive;
    /**
     * Stays null unless init() found videos; selectAllMain returns early in that case.
     */
    private VideoAdapter photoAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void init() {
        context = this;
        tvTitle.setText("视频");
        uploading.setText(getResources().getString(R.string.上传) + "(0)");
        // The loader's result replaces the empty default list and may be null, which the next
        // check handles.
        fileInfo = VideoLoader.getPhotoList(context);
        if (fileInfo != null && fileInfo.size() > 0) {
            initialize();
            not.setVisibility(View.GONE);
        } else {
            not.setVisibility(View.VISIBLE);
        }
    }

    private void initialize() {
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        rlv.setLayoutManager(gridLayoutManager);
        photoAdapter = new VideoAdapter();
        rlv.setAdapter(photoAdapter);
        // The total is summed from the adapter's group list after it is filled, so photosize
        // counts what the adapter holds, e.g. groups of 3 and 2 give 5.
        photoAdapter.notifyAdapter(fileInfo, false);
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photosize += photoAdapter.getPhotoGroupList().get(i).getPhotoArrayList().size();
        }
        photoAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<PhotoGroup> photoGroupList) {
                PhotoGroup group = photoGroupList.get(position);
                boolean isAllSelect = false;
                // Tapping an unselected group selects all its items. If the overall count then
                // equals photosize, the screen enters the select-all state. E.g. with groups of 3
                // and 2, tapping the first gives 3, which is not 5; tapping the second gives 5, so
                // the label becomes "取消全选".
                if (!group.isSelect()) {
                    int selectNum = group.getPhotoArrayList().size();
                    group.setSelectedNum(group.getPhotoArrayList().size());
                    group.setSelect(true);
                    isAllSelect = true;
                    group.setAllSelect(true);
                    int selectSelectNum = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        selectSelectNum += photoGroupList.get(i).getSelectedNum();
                    }
                    if (selectSelectNum == (photosize)) {
                        isSelectAll = true;
                        checkall.setText("取消全选");
                    }
                } else {
                    // Deselecting any group always leaves the select-all state.
                    int selectNum = group.getPhotoArrayList().size();
                    group.setSelectedNum(0);
                    group.setSelect(false);
                    group.setAllSelect(false);
                    isSelectAll = false;
                    checkall.setText("全选");
                }


                // The count is recomputed across all groups after the toggle, so it is correct for
                // both branches.
                int selectSize = 0;
                for (int i = 0; i < photoGroupList.size(); i++) {
                    selectSize += photoGroupList.get(i).getSelectedNum();
                }
                // Pushes the group's new state down to its items; isAllSelect is false in the
                // deselect branch.
                photoAdapter.setChildItemSelect(position, isAllSelect);
                selected.setText("已选择" + selectSize + "项");
                uploading.setText(getResources().getString(R.string.上传) + "(" + selectSize + ")");
                photoAdapter.notifyDataSetChanged();
                show(selectSize);
            }
        });

        photoAdapter.setOnSelectedChangeListener(new VideoAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(ArrayList<PhotoGroup> photoGroupList, ArrayList<Photo> photoArrayList, int position) {
                // A non-empty group list signals a selection change; an empty or null one signals
                // a request to play a single video.
                if (photoGroupList != null && photoGroupList.size() > 0) {
                    int selectSelectNum = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        selectSelectNum += photoGroupList.get(i).getSelectedNum();
                    }
                    // Any single-item change clears the select-all state, even one that leaves
                    // every item selected.
                    isSelectAll = false;
                    checkall.setText("全选");
                    uploading.setText(getResources().getString(R.string.上传) + "(" + selectSelectNum + ")");
                    selected.setText("已选择" + selectSelectNum + "项");
                    show(selectSelectNum);
                } else {
                    // Plays the video at position through PictureSelector's external player.
                    PictureSelector.create(VideoActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(photoArrayList.get(position).getFilePath());
                }

            }
        });
        if (photoAdapter == null)
            return;
        Log.d("listSize", "" + photoAdapter.getPhotosSize());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handler; none of them are
        // usable before it.
        ButterKnife.bind(this);
    }

    /**
     * True while checkall reads "取消全选". Set by selectAllMain and by group taps; cleared by cancel
     * and by item changes.
     */
    private boolean isSelectAll = false;
    /**
     * Stays "0" until a directory is chosen through the found button.
     */
    private String directoryId =String.valueOf(0);
    @OnClick({R.id.accomplish, R.id.checkall, R.id.uploading, R.id.tv_right, R.id.found})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.accomplish:
                cancel();
                break;
            case R.id.checkall:
                selectAllMain();
                break;
            case R.id.found:
                // Request code 1000 is the one onActivityResult checks.
                startActivityForResult(new Intent(this,Activity_Uploadfile.class),1000);
                break;
            case R.id.uploading:
                // Built from the adapter's groups, the chosen directoryId and the type "视频"; a
                // null or empty result means nothing was selected.
                ArrayList uploadfilesEntities = ConfirmUtils.uploaddatabase(photoAdapter.getPhotoGroupList(), directoryId, "视频");
                if (uploadfilesEntities != null && uploadfilesEntities.size() != 0) {
                    showWaitingDialog("正在分析数据请稍后...", false);
                    LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The response's msg is itself a JSON string. It is parsed a second
                            // time into Msg and stored in static state before thisqueryda runs.
                            getTxCosUserKey posts= new Gson().fromJson(response, getTxCosUserKey.class);
                            String json = posts.getMsg();
                            TypeGatherUtils.msg = new Gson().fromJson(json, Msg.class);
                            // 根据后台的数据进行选择数据塞进集合
                            COSuploadingUtils.thisqueryda(getActivity(), uploadfilesEntities);
                            // On success the activity closes once the entries are handed off; on
                            // failure it stays open and shows the error text.
                            finish();
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailure(String call, Throwable e) {
                            LogUili.getInstance().e(call);
                            dismissWaitingDialog();

                            MyToast.showToast(call);
                        }
                    });
                    // Runs right after the request is sent, without waiting for the callback, so
                    // the selection UI resets while the dialog is still showing.
                    cancel();
                } else {
                    MyToast.showToast("请选择视频");
                    return;
                }
                break;
            case R.id.tv_right:
                // Selection mode opens with a count of zero, and only when videos were loaded.
                if (fileInfo != null && fileInfo.size() > 0) {
                    uploading.setText(getResources().getString(R.string.上传) + "(0)");
                    llbackups.setVisibility(View.VISIBLE);
                    selected.setText("已选择0项");
                    photoAdapter.notifyDataSetChanged();
                    textSpacerNoTitles.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                } else {
                    MyToast.showToast("没有视频不能进行操作");
                }

                break;
        }
    }

    /**
     * Leaves selection mode. Hides the bottom bar, restores the title bar, clears every group's
     * flags and counts, and tells the adapter to deselect every item.
     */
    private void cancel() {
        llbackups.setVisibility(View.GONE);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        checkall.setText("全选");
        isSelectAll = false;
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photoAdapter.getPhotoGroupList().get(i).setSelect(false);
            photoAdapter.getPhotoGroupList().get(i).setAllSelect(false);
        }
        for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
            photoAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
        }
        photoAdapter.setChildIsSelectAll(false);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Only reveals the selection bars; a count of zero leaves them as they are, so only cancel
     * hides them.
     */
    public void show(int selectSize){
        if (selectSize > 0) {
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Toggles select-all. E.g. with groups of 4 and 1, the first press sets each selectedNum to
     * its group size, giving 5 and the labels "上传(5)" and "已选择5项"; the next press resets every
     * group and shows 0.
     */
    private void selectAllMain() {
        if (photoAdapter == null)
            return;

        int selectSize = 0;
        boolean isSelect;
        if (!isSelectAll) {
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(true);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(true);
            }
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(photoAdapter.getPhotoGroupList().get(i).getPhotoArrayList().size());
                selectSize += photoAdapter.getPhotoGroupList().get(i).getSelectedNum();
            }
            isSelect = true;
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
            isSelect = false;
            checkall.setText("全选");
            isSelectAll = false;
        }
        // After a deselect-all, selectSize is 0, so the bars stay visible until cancel.
        show(selectSize);
        photoAdapter.setChildIsSelectAll(isSelect);
        photoAdapter.notifyDataSetChanged();
        uploading.setText(getResources().getString(R.string.上传) + "(" + selectSize + ")");
        selected.setText("已选择" + selectSize + "项");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 is the one this screen expects from Activity_Uploadfile, which must
        // return the directoryId and filename extras.
        if (requestCode == 1000 && resultCode == 1001){
            directoryId = data.getStringExtra("directoryId");
            String filename = data.getStringExtra("filename");
            found.setText(filename);
        }
    }

    private ArrayList<PhotoGroup> fileInfo = new ArrayList<>();
    /**
     * Accumulated once in initialize() and never reset.
     */
    private int photosize = 0;
}
