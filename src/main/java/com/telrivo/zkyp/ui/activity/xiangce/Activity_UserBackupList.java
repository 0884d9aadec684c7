/*
 * Shows the user's cloud-backed-up photos as groups in a RecyclerView, with an edit mode for
 * selecting photos to share, download, favorite or delete. init sets the title bar, builds the
 * adapter and its listeners, then getUserBackupList fetches the groups and passes them to the
 * adapter. Selection state lives in the data objects: each group has a select flag and a
 * selectedNum count, and each photo has its own select flag. result() reads the photo flags to
 * build the selected list and the comma-joined docIds string that the bottom-bar actions send.
 * showType and isSelectAll track the mode and the select-all toggle, and accomplishpu resets both
 * after an action completes.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserBackupList;
import com.telrivo.zkyp.ui.activity.test.Click;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadfilesEntity;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.Dialog_share;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云端相册照片展示页面
 */
public class Activity_UserBackupList extends BaseActivity {

    /**
     * Set in init and used for the adapter, dialogs, resources and the Retrofit helper.
     */
    private Context context;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;//循环容器
    @BindView(R.id.tv_right)
    TextView tvRight;//右上角的编辑
    private Rlv_UserBackupListAdapter rlv_userBackupListAdapter;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.checkall)
    TextView checkall;//全选
    @BindView(R.id.selected)
    TextView selected;//已选择多少项
    @BindView(R.id.sharefile)
    TextView sharefile;//分享文件
    @BindView(R.id.downloadfile)
    TextView downloadfile;//下载
    @BindView(R.id.morefile)
    TextView morefile;//收藏
    @BindView(R.id.delete)
    TextView delete;//删除
    @BindView(R.id.accomplish)
    TextView accomplish;//完成
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.fileli)
    LinearLayout fileli;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Recomputed only in the group-click handler as the sum of every group's photo count, then
     * compared with the selected sum to detect a full selection.
     */
    private int photosize = 0;//照片总数
    /**
     * Decides what the checkall button does next: false selects everything, true clears
     * everything. Any group or photo deselection sets it back to false.
     */
    private boolean isSelectAll = false;
    /**
     * Only the tv_right branch reads this, so tapping edit while already in edit mode does
     * nothing.
     */
    private int showType = 0;//0为普通状态，1为编辑状态
    /**
     * Rebuilt on every result() call as file ids each followed by a comma, for example "11,13,".
     * The delete and share branches strip the last comma before using it.
     */
    private StringBuffer docIds;
    /**
     * Replaced on each successful load. The tv_right branch checks it to refuse edit mode when
     * nothing is loaded. The listener parameters named listdata come from the adapter and shadow
     * this field.
     */
    ArrayList<UserBackupList.DataBean> listdata = new ArrayList<>();//内页所有数据

    @Override
    protected int getLayout() {
        return R.layout.activity_userbackuplist;
    }

    @Override
    protected void init() {
        // Must be set before Initialize, because the adapter is constructed with it.
        context = this;
        tvTitle.setText(getResources().getString(R.string.云端已备份));
        tvRight.setText(getResources().getString(R.string.编辑));
        tvRight.setVisibility(View.VISIBLE);
        // The adapter has to exist before the load's success callback calls notifyAdapter on it.
        Initialize();//初始化列表
        getUserBackupList();
    }


    //初始化列表
    private void Initialize() {
        //模式为网格模式，宽为1
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        // A span count of 1 places one group per row, so the grid behaves like a vertical list.
        rlv.setLayoutManager(gridLayoutManager);
        rlv_userBackupListAdapter = new Rlv_UserBackupListAdapter(context, 2);
        rlv.setAdapter(rlv_userBackupListAdapter);
        // Fires when a group is tapped and toggles that whole group, keeping its selectedNum equal
        // to either its full photo count or 0.
        rlv_userBackupListAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListenerUserBackupList() {
            @Override
            public void click(View view, int posistion, ArrayList<UserBackupList.DataBean> listdata) {
                //切换整组的选中状态
                boolean isChildSelect = false;
                // Example: groups of 3 and 2 photos, with the first fully selected. Tapping the
                // second sets its selectedNum to 2, so photos is 5 and photosize is 5, isSelectAll
                // becomes true and checkall switches to its cancel label.
                if (!listdata.get(posistion).isSelect()) {
                    //设置里面的全部添加选中状态
                    listdata.get(posistion).setSelectedNum(listdata.get(posistion).getList().size());
                    listdata.get(posistion).setSelect(true);
                    int photos = 0;
                    // Reset before summing so that repeated taps do not keep adding to the total.
                    photosize = 0;
                    for (int k = 0; k < listdata.size(); k++) {
                        photos = photos + listdata.get(k).getSelectedNum();
                        photosize = photosize + listdata.get(k).getList().size();
                    }
                    if (photos == photosize) {
                        isSelectAll = true;
                        checkall.setText("取消全选");
                    }
                    isChildSelect = true;
                } else {

                    // Clearing any group means not everything is selected, so the flag is dropped
                    // without a recount.
                    listdata.get(posistion).setSelectedNum(0);
                    listdata.get(posistion).setSelect(false);
                    isSelectAll = false;
                    checkall.setText("全选");
                }
                // Recounts after either branch so the counter shows the new total. The photos
                // variable inside the first branch is a separate, block-local variable.
                int photos = 0;
                for (int k = 0; k < listdata.size(); k++) {
                    photos = photos + listdata.get(k).getSelectedNum();
                }
                // Hands the group position and its new state to the adapter before the redraw
                // below.
                rlv_userBackupListAdapter.setChildItemSelect(posistion, isChildSelect);
                selected.setText("已选择" + photos + "项");
                //刷新图标
                rlv_userBackupListAdapter.notifyDataSetChanged();
            }


        });

        // Fires on a photo tap and behaves in one of two ways, depending on whether the adapter
        // passes any groups.
        rlv_userBackupListAdapter.setOnSelectedChangeListener(new Rlv_UserBackupListAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(ArrayList<UserBackupList.DataBean> listdata, ArrayList<UserBackupList.DataBean.ListBean> listdata1, int posistion) {

                //没有分组数据时预览点击的图片
                if (listdata == null || listdata.size() <= 0) {
                    String temporaryPath = listdata1.get(posistion).getTemporaryPath();
                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(temporaryPath);
                    localMedias.add(localMedia);
                    PictureSelector.create(Activity_UserBackupList.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, localMedias);

                } else {
                    //正常显示已选择
                    int photos = 0;
                    // Otherwise sums selectedNum across the groups for the counter. Any
                    // single-photo change clears isSelectAll and resets the checkall label, even
                    // if every photo ends up selected.
                    for (int k = 0; k < listdata.size(); k++) {
                        photos = photos + listdata.get(k).getSelectedNum();
                    }
                    isSelectAll = false;
                    checkall.setText("全选");
                    selected.setText("已选择" + photos + "项");
                }
            }
        });
    }


    /**
     * 云端备份列表
     */
    private void getUserBackupList() {

        // The request carries the token, the version number and type 1. The map is logged before
        // it is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("type", 1);
        LogUili.getInstance().e((map.toString()));

        // The waiting dialog is dismissed in both the success path and the error path.
        showWaitingDialog("数据加载中...", true);
        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so they can touch views directly.
        RetrofitHelper.getInstance(context).getServer().getUserBackupList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object t, int id) {
                        // The subscriber is typed Object, so the result is serialized back to JSON
                        // and parsed into a DataBean list through a TypeToken. An empty JSON array
                        // therefore gives an empty list.
                        String json = new Gson().toJson(t);

                        listdata = (ArrayList<UserBackupList.DataBean>) new Gson().fromJson(json, new TypeToken<List<UserBackupList.DataBean>>() {
                        }.getType());
                        // A null or empty result hides the list and shows the "not" view. In that
                        // case the adapter is not handed the new list.
                        if (listdata == null || listdata.size() <= 0) {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        } else {
                            not.setVisibility(View.GONE);
                            rlv.setVisibility(View.VISIBLE);
                            //展示数据
                            rlv_userBackupListAdapter.notifyAdapter(listdata, false);
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                        LogUili.getInstance().e(message);
                        dismissWaitingDialog();

                    }

                    // Payment result codes are ignored on this screen.
                    @Override
                    public void _payment(int resultCode) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    /**
     * A single handler covers the edit button in the title bar and every button in the bottom
     * action bar, dispatching on the view id.
     */
    @OnClick({R.id.tv_right, R.id.checkall, R.id.sharefile, R.id.downloadfile, R.id.morefile, R.id.delete, R.id.accomplish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkall:

                selectAllMain();

                break;
            case R.id.tv_right:
                //右上角的编辑，进入编辑状态
                if (listdata != null && listdata.size() != 0) {
                    if (showType == 0) {
                        // Mode 1 enters edit mode and accomplishpu passes 2 to leave it. This
                        // branch also swaps the two header spacers, shows the action bar and
                        // enables selection clicks.
                        rlv_userBackupListAdapter.setEditMode(1);
                        selected.setText("已选择0项");
                        rlv_userBackupListAdapter.notifyDataSetChanged();
                        textSpacerNoTitles.setVisibility(View.GONE);
                        textSpacerNoTitles2.setVisibility(View.VISIBLE);
                        fileli.setVisibility(View.VISIBLE);
                        rlv_userBackupListAdapter.setSelectClick(true);
                        showType = 1;
                    }
                } else {
                    MyToast.showToast("没有照片不能进行操作");
                }

                break;
            case R.id.accomplish:
                //完成
                accomplishpu();
                break;
            case R.id.delete:
                //删除
                ArrayList<UserBackupList.DataBean.ListBean> choiceVideos = result();
                if (choiceVideos == null || choiceVideos.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Strips the trailing comma, so "11,13," becomes "11,13", which delBatchUserBackup
                // sends as id.
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);//去掉最后一个字符
                }
                showDeleteDialog("您是确定要删除吗？", 1);
                break;
            case R.id.downloadfile:
                //下载
                ArrayList<UserBackupList.DataBean.ListBean> choiceVideosone = result();
                ArrayList<DownloadfilesEntity> modelList = new ArrayList<>();
                // The loop bound calls result() on every pass, which rebuilds docIds and the list
                // each time. The count is unchanged as long as the selection does not change
                // during the loop.
                for (int k = 0; k < result().size(); k++) {
                    UserBackupList.DataBean.ListBean listBean = choiceVideosone.get(k);
                    String filePath = listBean.getFilePath();
                    DownloadfilesEntity model = new DownloadfilesEntity();
                    model.setFileName(listBean.getFileName());
                    // Keeps only the part after the first ".com/", so a path ending in
                    // ".com/a/b.jpg" is stored as "a/b.jpg".
                    model.setFilePath(filePath.substring(filePath.indexOf(".com/") + 5, filePath.length()));
                    model.setFileUnit(listBean.getFileUnit());
                    model.setSign(1L);
                    model.setComplete(0L);
                    model.setTarget(12L);
                    model.setSize(String.valueOf(listBean.getFileSize()));
                    model.setUserId(UserHelper.get().getId());
                    modelList.add(model);
                }
                // An empty selection is detected only after the loop, so nothing is queued and the
                // progress screen is not opened.
                if (modelList.size() == 0) {

                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Queues the entities through ConfirmUtils with the "identify_add" key, then opens
                // the progress screen with a "download" extra.
                ConfirmUtils.downloadResult("identify_add", modelList, 0L);
                Intent intent = new Intent(context, Activity_UploadProgress.class);
                intent.putExtra("download", "download");
                startActivity(intent);
                break;
            case R.id.morefile:
                //收藏
                ArrayList<UserBackupList.DataBean.ListBean> choiceVideosthr = result();

                // Favoriting needs at least one selected photo and goes through the same confirm
                // dialog, with type 2.
                if (choiceVideosthr == null || choiceVideosthr.size() <= 0) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                showDeleteDialog("您是确定要收藏吗？", 2);

                break;

            case R.id.sharefile:

                ArrayList<UserBackupList.DataBean.ListBean> choiceVideos1 = result();
                if (choiceVideos1 == null || choiceVideos1.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Sends the ids with the trailing comma removed as fileIds to the share dialog.
                // The dialog opens without any confirmation step.
                SaveShare saveShare = new SaveShare();

                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);//去掉最后一个字符
                }
                saveShare.setFileIds(docIds.toString());
                Dialog_share.share(context, saveShare);


                break;

        }
    }

    /**
     * 全选事件
     */
    private void selectAllMain() {
        // Nothing is selected or cleared if the adapter has not been built yet.
        if (rlv_userBackupListAdapter == null) {
            return;
        }
        int photos = 0;
        boolean isChildSelectAll = false;
        // Selecting flags every group and sets each selectedNum to that group's photo count, then
        // sums them for the label; groups of 3 and 2 show 5. Clearing leaves photos at 0, so the
        // label shows 0 items.
        if (!isSelectAll) {
            //将全部设置
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(true);
            }

            //将全部里面具体的数量设置
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(rlv_userBackupListAdapter.getPhotoGroupList().get(i).getList().size());
            }

            for (int k = 0; k < rlv_userBackupListAdapter.getPhotoGroupList().size(); k++) {
                photos = photos + rlv_userBackupListAdapter.getPhotoGroupList().get(k).getSelectedNum();
            }
            checkall.setText("取消全选");
            isSelectAll = true;
            isChildSelectAll = true;
        } else {
            //将全部设置
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(false);
            }
            //将全部里面具体的数量设置
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
            }

            checkall.setText("全选");
            isSelectAll = false;
        }
        // The adapter receives true only from the select branch and false from the clear branch.
        rlv_userBackupListAdapter.setChildIsSelectAll(isChildSelectAll);
        //刷新图标
        rlv_userBackupListAdapter.notifyDataSetChanged();
        selected.setText("已选择" + photos + "项");
    }


    /**
     * This annotation applies to showDeleteDialog below, even though a javadoc sits between them.
     */
    @SuppressLint("SetTextI18n")

    /**
     * @param title
     * @param type  1为删除  2为收藏
     */
    private void showDeleteDialog(String title, int type) {
        @SuppressLint("InflateParams") View noticeView = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog confirmDialog = new RoundCornerDialog(context, 0, 0, noticeView, R.style.CustomDialog);
        confirmDialog.show();
        // Touching outside does not close the dialog, so it can only be left through one of its
        // two buttons.
        confirmDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = noticeView.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = noticeView.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = noticeView.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(title);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {

            // The request is only started here and finishes asynchronously after the dialog has
            // been dismissed.
            @Override
            public void onClick(View view) {
                //确定
                if (type == 1) {
                    delBatchUserBackup();//删除
                }
                if (type == 2) {
                    //收藏
                    addBatchFavorites();
                }

                confirmDialog.dismiss();

            }
        });
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //取消
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 删除文件
     */
    private void delBatchUserBackup() {
        // Sends docIds as the delete branch left it, without its trailing comma.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("id", docIds.toString());
        map.put("ver", NetWork.VersionNumber);

        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e((map.toString()));

        RetrofitHelper.getInstance(context).getServer().delBatchUserBackup(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object t, int id) {
                        dismissWaitingDialog();
                        // On success the screen leaves edit mode, the adapter is cleared through
                        // remove(), and the list is fetched again from the server.
                        accomplishpu();
                        if (null == rlv_userBackupListAdapter) return;
                        rlv_userBackupListAdapter.remove();
                        getUserBackupList();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        MyToast.showToast(message);

                    }

                    @Override
                    public void _payment(int resultCode) {

                    }
                });
    }

    /**
     * 完成状态
     */
    private void accomplishpu() {
        // Mode 2 leaves edit mode. Every group flag and count is cleared so that the next edit
        // session starts with nothing selected, and showType returns to 0 so tv_right can enter
        // edit mode again.
        rlv_userBackupListAdapter.setEditMode(2);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        fileli.setVisibility(View.GONE);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        rlv_userBackupListAdapter.setSelectClick(false);
        //将全部设置
        for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
            rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(false);
        }

        //将全部里面具体的数量设置
        for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
            rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
        }
        rlv_userBackupListAdapter.setChildIsSelectAll(false);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        // isSelectAll is reset here too, so the next select-all tap selects everything.
        isSelectAll = false;
        checkall.setText("全选");
        showType = 0;

    }

    /**
     * 批量收藏
     */
    private void addBatchFavorites() {
        // The docmentId key carries docIds exactly as result() last built it for the favorite
        // branch.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("docmentId", docIds.toString());
        map.put("ver", NetWork.VersionNumber);

        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e((map.toString()));

        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object t, int id) {
                        dismissWaitingDialog();
                        // Follows the same success path as delete: leave edit mode, clear the
                        // adapter and reload the list.
                        accomplishpu();
                        if (null == rlv_userBackupListAdapter) return;
                        rlv_userBackupListAdapter.remove();
                        getUserBackupList();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int resultCode) {

                    }
                });
    }

    /**
     * Walks every group's photos in order and collects those whose flag is set, rewriting docIds
     * along the way. For example, if group A holds 11 (selected) and 12, and group B holds 13
     * (selected), it returns [11, 13] and docIds becomes "11,13,". It returns an empty list, not
     * null, when nothing is selected.
     */
    public ArrayList<UserBackupList.DataBean.ListBean> result() {
        // A new buffer is created on each call, so callers read docIds right after calling
        // result().
        docIds = new StringBuffer();
        ArrayList<UserBackupList.DataBean> photoGroupList = rlv_userBackupListAdapter.getPhotoGroupList();
        ArrayList<UserBackupList.DataBean.ListBean> choiceVideos = new ArrayList<>();
        for (int i = 0; i < photoGroupList.size(); i++) {
            ArrayList<UserBackupList.DataBean.ListBean> list = photoGroupList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                UserBackupList.DataBean.ListBean listBean = list.get(j);
                if (listBean.isSelect()) {
                    docIds.append(listBean.getFileId()).append(",");
                    choiceVideos.add(listBean);
                }
            }
        }
        return choiceVideos;
    }
}
