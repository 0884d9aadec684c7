/*
 * Shows the phone's local videos that have not been backed up, in groups, and lets the user pick
 * videos and queue them for upload. The grouped list comes from the shared
 * TypeGatherUtils.photoGroupsVideo and is handed to a VideoAdapter. Group clicks, child selection
 * changes and the select-all label all write selection flags and counts into the PhotoGroup
 * objects, and each of these paths recounts the selected total from those counts to drive the
 * footer. The tv_right header button enters selection mode and accomplish leaves it through
 * cancel(). llbackups builds upload entries, fetches a COS key from the server, removes the chosen
 * videos from the list and hands the entries to the uploader before closing.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.luck.picture.lib.PictureSelector;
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

import java.util.ArrayList;
import java.util.HashMap;

public class VideoBackupActivity extends BaseActivity {
    /**
     * Read once when the activity is created, so it reflects the shared video group list at that
     * moment.
     */
    ArrayList<PhotoGroup> fileInfo = TypeGatherUtils.photoGroupsVideo;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.llbackups)
    LinearLayout llbackups;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Context context;
    /**
     * Total number of videos across all groups, recomputed only when a group is selected in the
     * group-click handler.
     */
    private int photosize = 0;
    /**
     * Tracks the checkall label: true while the label offers to clear the selection, false while
     * it offers to select everything. selectAllMain() branches on this flag.
     */
    private boolean isSelectAll = false;
    private VideoAdapter photoAdapter;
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

    @Override
    protected int getLayout() {
        return R.layout.activity_localxiangcenobackup;
    }

    @Override
    protected void init() {
        context = this;
        tvTitle.setText(getResources().getString(R.string.本机未备份));
        // With no videos, the adapter and its listeners are not created, leaving photoAdapter
        // null, and only the empty-state label is shown.
        if (fileInfo != null && fileInfo.size() > 0) {
            initialize();
            not.setVisibility(View.GONE);
        } else {
            not.setVisibility(View.VISIBLE);

        }

    }

    private void initialize() {
        // A grid with one column, so the groups stack as a single vertical list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        rlv.setLayoutManager(manager);
        photoAdapter = new VideoAdapter();
        rlv.setAdapter(photoAdapter);
        photoAdapter.notifyAdapter(fileInfo, false);
        //分组点击：整组选择或取消
        photoAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<PhotoGroup> list) {
                // Toggles the clicked group as a whole. An unselected group becomes fully
                // selected, with its selected count set to its video count; a selected group is
                // cleared.
                PhotoGroup myString = list.get(position);
                //处理全选
                boolean childSelect = false;

                if (!myString.isSelect()) {
                    //全选
                    childSelect = true;
                    int size = myString.getPhotoArrayList().size();
                    myString.setSelectedNum(myString.getPhotoArrayList().size());
                    myString.setSelect(true);
                    myString.setAllSelect(true);
                    //已选总数等于全部数量时切换为取消全选
                    int allSelectedNum = 0;
                    // Summing the selected and total counts over all groups decides whether this
                    // click completed a full selection. Example: with groups of 3 and 2 videos and
                    // the first already full, selecting the second gives 5 selected of 5, which
                    // flips the flag and the label to its deselect text.
                    photosize = 0;
                    for (int i = 0; i < list.size(); i++) {
                        allSelectedNum += list.get(i).getSelectedNum();
                        photosize += list.get(i).getPhotoArrayList().size();
                    }
                    if (allSelectedNum == photosize) {
                        isSelectAll = true;
                        checkall.setText("取消全选");
                    }

                } else {
                    //取消全选
                    int size = myString.getPhotoArrayList().size();
                    myString.setSelectedNum(0);
                    myString.setSelect(false);
                    myString.setAllSelect(false);
                    // Clearing any one group means not everything is selected, so the flag and
                    // label reset in every case.
                    isSelectAll = false;
                    checkall.setText("全选");
                    childSelect = false;
                }
                //统计已选择数量
                int allSelectedNum = 0;
                // Recounted after either branch so the footer text matches the new per-group
                // counts.
                for (int i = 0; i < list.size(); i++) {
                    allSelectedNum += list.get(i).getSelectedNum();
                }
                // Tells the adapter to give every child of this group the same state as the group
                // before the redraw.
                photoAdapter.setChildItemSelect(position, childSelect);
                selected.setText("已选择" + allSelectedNum + "项");
                photoAdapter.notifyDataSetChanged();
                // Only reveals the footer when something is selected; it never hides the footer
                // when the count drops to zero.
                show(allSelectedNum);
            }
        });
        //子项选择变化或预览
        photoAdapter.setOnSelectedChangeListener(new VideoAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(ArrayList<PhotoGroup> list, ArrayList<Photo> photoList, int position) {
                //有选择时显示底部信息，否则预览视频
                if (list != null && list.size() > 0) {
                    //选择状态

                    //统计已选择数量
                    int allSelectedNum = 0;
                    // A non-empty group list means a child's selection changed. The total is
                    // recounted from the group counts, and the select-all flag and label are reset
                    // because a single child toggle can leave the set incomplete.
                    for (int i = 0; i < list.size(); i++) {
                        allSelectedNum += list.get(i).getSelectedNum();
                    }
                    isSelectAll = false;
                    checkall.setText("全选");

                    selected.setText("已选择" + allSelectedNum + "项");
                    show(allSelectedNum);
                } else {
                    // Otherwise the callback is treated as a tap to preview: PictureSelector plays
                    // the video at position in photoList externally, so photoList must then be
                    // non-null and contain that index.
                    PictureSelector.create(VideoBackupActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(photoList.get(position).getFilePath());
                }
            }
        });
        if (photoAdapter == null) {
            return;
        }
        // Logs how many videos the adapter holds.
        int listSize1 = photoAdapter.getPhotosSize();
        Log.d("listSize", "" + listSize1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views;
        // the bound fields stay null until this runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_right, R.id.accomplish, R.id.checkall, R.id.llbackups})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Enters selection mode: shows the backup footer, resets the selected-count text
                // to zero and swaps the two spacer layouts. With no videos, only a toast is shown.
                if (fileInfo != null && fileInfo.size() > 0) {
                    llbackups.setVisibility(View.VISIBLE);
                    selected.setText("已选择0项");
                    photoAdapter.notifyDataSetChanged();
                    textSpacerNoTitles.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                } else {
                    MyToast.showToast("没有视频不能进行操作");
                }
                break;
            case R.id.accomplish:
                cancel();

                break;
            case R.id.checkall:
                selectAllMain();
                break;
            case R.id.llbackups:
                // The adapter's live group list, which the success callback below edits in place.
                ArrayList<PhotoGroup> photoGroups = photoAdapter.getPhotoGroupList();


                // Builds upload entries from the selected videos, using the current folder id and
                // the video category label. A null or empty result stops here, before any network
                // call.
                ArrayList uploadfilesEntities =
                        ConfirmUtils.uploaddatabase(photoGroups, String.valueOf(TypeMapUtlis.fileContentsId), "视频");
                if (uploadfilesEntities == null || uploadfilesEntities.size() == 0) {
                    MyToast.showToast("请选择视频");
                    return;
                }
                // The waiting dialog stays up until one of the two callbacks dismisses it.
                showWaitingDialog("正在分析数据请稍后...", false);
                LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A fresh map replaces the previous one, so it holds only the paths queued
                        // by this backup, each mapped to the marker value "1".
                        TypeMapUtlis.mappath = new HashMap<>();
                        for (int i = 0; i < photoGroups.size(); i++) {
                            PhotoGroup photoGroup = photoGroups.get(i);

                            ArrayList<Photo> photoArrayList = photoGroups.get(i).getPhotoArrayList();
                            for (int j = 0; j < photoArrayList.size(); j++) {
                                Photo photo = photoArrayList.get(j);

                                if (photoArrayList.get(j).isSelect()) {

                                    TypeMapUtlis.mappath.put(photo.getFilePath(), "1");
                                    // After a selected video is removed, j is set to -1 so the
                                    // loop resumes at index 0 of the shortened list and no element
                                    // is skipped. Example: for [a*, b, c*] it removes a, rescans
                                    // [b, c*], removes c and ends on [b].
                                    photoArrayList.remove(photo);

                                    j = -1;
                                }

                            }
                            if (photoArrayList.size() == 0) {

                                // A group left empty is dropped and i is reset the same way, so
                                // the scan of groups restarts from the first group.
                                photoGroups.remove(photoGroup);
                                i = -1;


                            }

                        }
                        // Shared flag in TypeMapUtlis, set once the chosen videos have been taken
                        // out of the list.
                        TypeMapUtlis.backupsselect = true;
                        photoAdapter.notifyDataSetChanged();
                        cancel();
                        Gson gson = new Gson();
                        // The response's msg field is itself a JSON string, so it is parsed a
                        // second time into Msg. The result is stored in TypeGatherUtils.msg before
                        // the entries are passed to COSuploadingUtils.
                        getTxCosUserKey getTxCosUserKey = gson.fromJson(response, getTxCosUserKey.class);
                        String msg = getTxCosUserKey.getMsg();
                        TypeGatherUtils.msg = gson.fromJson(msg, Msg.class);
                        COSuploadingUtils.thisqueryda(getActivity(), uploadfilesEntities);
                        dismissWaitingDialog();
                        MyToast.showToast("已添加到上传列表");
                        // Closes the screen once the videos are queued and the toast is shown.
                        finish();

                    }


                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // On failure the list is left intact: the error is logged and shown, and
                        // selection mode is exited.
                        LogUili.getInstance().e(msg);
                        dismissWaitingDialog();
                        MyToast.showToast(msg);
                        cancel();
                    }
                });
                break;
        }
    }

    /**
     * Leaves selection mode: hides the backup footer, restores the normal spacer and resets the
     * select-all flag and label. It clears the selected flags and counts of every group, and
     * through setChildIsSelectAll(false) of their children, before redrawing. The selected-count
     * text is not reset here; tv_right resets it on the next entry.
     */
    private void cancel() {
        llbackups.setVisibility(View.GONE);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        photoAdapter.notifyDataSetChanged();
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
     * Reveals the footer and the selection spacer when at least one video is selected; a count of
     * zero leaves the current visibility unchanged.
     */
    public void show(int allSelectedNum) {
        if (allSelectedNum > 0) {
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between selecting every video and clearing all, based on isSelectAll rather than on
     * the current counts. Selecting sets each group's count to its video count and sums them, so
     * groups of 3 and 2 report 5. Clearing leaves the sum at 0, so show() changes nothing.
     */
    private void selectAllMain() {
        if (photoAdapter == null) {
            return;
        }

        boolean childSelect = false;
        int allSelectedNum = 0;
        if (!isSelectAll) {
            //全部为选择状态

            //设置所有已选择状态
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(true);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(true);
            }
            childSelect = true;

            //设置已选择数量并统计
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(photoAdapter.getPhotoGroupList().get(i).getPhotoArrayList().size());
                allSelectedNum += photoAdapter.getPhotoGroupList().get(i).getSelectedNum();
            }
            checkall.setText("取消全选");
            isSelectAll = true;
        } else {
            //取消全选
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelect(false);
                photoAdapter.getPhotoGroupList().get(i).setAllSelect(false);
            }
            //清空已选择数量
            for (int i = 0; i < photoAdapter.getPhotoGroupList().size(); i++) {
                photoAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
            }
            checkall.setText("全选");
            isSelectAll = false;
        }
        show(allSelectedNum);
        // Passes the same state on to every child item before the list is redrawn.
        photoAdapter.setChildIsSelectAll(childSelect);
        photoAdapter.notifyDataSetChanged();
        selected.setText("已选择" + allSelectedNum + "项");
    }


}
