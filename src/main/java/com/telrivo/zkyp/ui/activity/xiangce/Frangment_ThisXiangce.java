/*
 * Shows the user's cloud-backed-up photos as groups in a one-column list, and runs select,
 * download, save-to-album, delete, share and favorite actions from toolbar views held as static
 * fields of Activity_Xiangce. init builds the adapter, binds those toolbar listeners and fetches
 * the list. The listeners are bound again each time the fragment becomes visible. Tapping tv_right
 * enters edit mode (showType 1) and locks the tab strip through Prohibit; accomplishpu undoes both
 * and clears every group's selection. Selected children are gathered by result() into docIds for
 * delete and by resultshare() into backupId for share and favorite, so those buffers are rebuilt
 * before each request that sends them.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.utils.HttpUtils;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserBackupList;
import com.telrivo.zkyp.ui.activity.test.Click;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.ImageSaveUtil;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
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
 * Selection state lives on the DataBean and ListBean objects that the adapter holds; the fields
 * here only keep totals, the mode and the id strings built from that state.
 */
public class Frangment_ThisXiangce extends BaseFragment{
    private Context context;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Rlv_UserBackupListAdapter rlv_userBackupListAdapter;
    /**
     * Sum of all group list sizes from the last load; the group click compares the selected total
     * against it to decide whether everything is now selected.
     */
    private int photosize=0;//全部图片数量
    /**
     * Tracks whether everything is selected; selectAllMain reads it to choose between selecting
     * and clearing, and the group click keeps it in step.
     */
    private boolean isSelectAll = false;
    /**
     * 0 means browsing and 1 means edit mode; only the tv_right listener sets 1, and only
     * accomplishpu sets it back to 0.
     */
    private int showType=0;//编辑状态；
    /**
     * Comma-separated ids of the selected children, rebuilt by result() with a trailing comma,
     * which the delete click strips before delBatchUserBackup sends the string.
     */
    private StringBuffer docIds=new StringBuffer();
    /**
     * Groups from the last successful load; tv_right refuses to enter edit mode while this is null
     * or empty.
     */
    ArrayList<UserBackupList.DataBean> listdata= new ArrayList();
    /**
     * Comma-separated selected ids with no trailing comma, rebuilt by resultshare() and sent by
     * addBatchFavorites.
     */
    private StringBuffer backupId=new StringBuffer();
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.rlvthis)
    RecyclerView rlvthis;
    @BindView(R.id.voluntarily)
    TextView voluntarily;
    @Override
    protected void init(View view ) {
        context=getContext();
        Initialize();
        ActivityXiangceevent();
        getUserBackupList();
    }
    private void Initialize() {
        // A span count of 1 makes the grid a single column, one row per group.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        rlv.setLayoutManager(gridLayoutManager);
        rlv_userBackupListAdapter = new Rlv_UserBackupListAdapter(context, 2);
        rlv.setAdapter(rlv_userBackupListAdapter);

        // A tap on a group header toggles the whole group and refreshes the check-all label and
        // the selected count in the activity.
        rlv_userBackupListAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListenerUserBackupList() {
            @Override
            public void click(View v, int groupPosition, ArrayList<UserBackupList.DataBean> photoGroupList) {
                // Toggling: a selected group becomes cleared and vice versa, and selecting counts
                // every child of the group as chosen.
                UserBackupList.DataBean dataBean = photoGroupList.get(groupPosition);
                boolean isSelect1 = !dataBean.isSelect();
                boolean isSelect2=true;
                if (isSelect1){
                    dataBean.setSelectedNum(dataBean.getList().size());
                    dataBean.setSelect(true);
                    // Sums the selected children over all groups. For example, with groups of 3
                    // and 2 photos photosize is 5, so if the first group is already chosen,
                    // selecting the second gives 3+2=5 and the label flips to 取消全选.
                    int temp = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        int selectedNum = photoGroupList.get(i).getSelectedNum();
                        temp+=selectedNum;
                    }
                    if (temp==photosize) {
                        isSelectAll = true;
                        Activity_Xiangce.checkall.setText("取消全选");
                    }
                }else {
                    // Clearing any group means not everything is selected, so the flag and label
                    // are reset without counting.
                    dataBean.setSelectedNum(0);
                    dataBean.setSelect(false);
                    isSelectAll = false;
                    isSelect2=false;
                    Activity_Xiangce.checkall.setText("全选");
                }
                // Recounted after either branch so the label shows the total after the change.
                int temp = 0;
                for (int i = 0; i < photoGroupList.size(); i++) {
                    int selectedNum = photoGroupList.get(i).getSelectedNum();
                    int temp1 = temp + selectedNum;
                    temp=temp1;
                }
                // Hands the group index and its new state to the adapter before the redraw below.
                rlv_userBackupListAdapter.setChildItemSelect(groupPosition,isSelect2);
                Activity_Xiangce.selected.setText("已选择"+temp+"项");
                rlv_userBackupListAdapter.notifyDataSetChanged();
            }
        });
        rlv_userBackupListAdapter.setOnSelectedChangeListener(new Rlv_UserBackupListAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(ArrayList<UserBackupList.DataBean> photoGroupList,ArrayList<UserBackupList.DataBean.ListBean> list, int childPosition) {
                // A non-empty group list is treated as a selection change, so only the selected
                // count label is refreshed.
                if (photoGroupList!=null&&photoGroupList.size()>0){
                    int temp = 0;
                    for (int i = 0; i < photoGroupList.size(); i++) {
                        int selectedNum = photoGroupList.get(i).getSelectedNum();
                        temp += selectedNum;
                    }
                    Activity_Xiangce.selected.setText("已选择" + temp + "项");
                }else {
                    // Otherwise the tap is treated as a preview: the child's fileId goes to
                    // TypeGatherUtils, and its temporaryPath is opened in PictureSelector.
                    TypeGatherUtils.getFileById(context,String.valueOf(list.get(childPosition).getFileId()),2);
                    String temporaryPath = list.get(childPosition).getTemporaryPath();
                    // 图片预览
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setPath(temporaryPath);
                    selectList.add(localMedia1);
                    // A one-item list opened at index 0 shows only the tapped photo.
                    PictureSelector.create(Frangment_ThisXiangce.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, selectList);
                }
            }
        });
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            ActivityXiangceevent();
        }
    }

    private void ActivityXiangceevent() {
        Activity_Xiangce.tv_right.setOnClickListener(new View.OnClickListener() {//选择多个
            @Override
            public void onClick(View v) {
                LogUili.getInstance().e(showType+"");
                if (listdata==null||listdata.size()==0){
                    MyToast.showToast("没有照片不能进行操作");
                    return;
                }
                // Only the first tap sets up edit mode; later taps while editing skip the setup
                // but still lock the tabs.
                if (showType==0){
                    rlv_userBackupListAdapter.setEditMode(1);
                    Activity_Xiangce.selected.setText("已选择0项");
                    Activity_Xiangce.textSpacerNoTitles.setVisibility(View.GONE);
                    Activity_Xiangce.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    Activity_Xiangce.fileli.setVisibility(View.VISIBLE);
                    rlv_userBackupListAdapter.setSelectClick(true);
                    showType=1;
                }
                Prohibit(true);
            }
        });
        Activity_Xiangce.downloadfile.setOnClickListener(new View.OnClickListener() {//下载
            @Override
            public void onClick(View v) {
                ArrayList<UserBackupList.DataBean.ListBean> result = result();
                if (result==null||result.size()==0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Bottom sheet offering save to album, queued download or cancel, for the children
                // selected at the time of the tap.
                View view = View.inflate(getActivity(), R.layout.dialog_download, null);
                Dialog dig = new Dialog(getActivity(), R.style.CustomDialog);
                dig.setContentView(view);
                TextView save = view.findViewById(R.id.save);//生成图片
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long timeStart = System.currentTimeMillis(); //获取开始时间
                        // Each selected photo is loaded from its temporaryPath and saved on its
                        // own thread, and each thread shows its own toast. finalI exists because
                        // the anonymous Runnable can only capture an effectively final copy of the
                        // loop index.
                        for (int i = 0; i < result.size(); i++) {
                            int finalI = i;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = ImageSaveUtil.returnBitMap(result.get(finalI).getTemporaryPath());
                                    // A null return from saveAlbum counts as failure; the JPEG
                                    // quality is 100.
                                    if (ImageSaveUtil.saveAlbum(getActivity(), bitmap, Bitmap.CompressFormat.JPEG, 100, true)==null) {
                                        // The toast runs on a worker thread here, so it is posted
                                        // to the UI thread through showToastOnMain.
                                        showToastOnMain("保存图片失败");
                                        return;
                                    }
                                    showToastOnMain("保存成功!");
                                }
                            }).start();
                        }
                        long timeEnd = System.currentTimeMillis(); //获取结束时间
                        LogUili.getInstance().e("消费时间:" + (timeEnd - timeStart));
                        // The dialog closes right after the threads start, without waiting for
                        // them.
                        dig.cancel();
                    }
                });
                TextView download = view.findViewById(R.id.download);//下载
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One DownloadfilesEntity is built for each selected child, with progress
                        // 0, state 1 and the current user's id, then handed to ConfirmUtils as one
                        // batch.
                        ArrayList<DownloadfilesEntity> fileList = new ArrayList<>();
                        for (int i = 0; i < result().size(); i++) {
                            UserBackupList.DataBean.ListBean listBean = result.get(i);
                            String filePath = listBean.getFilePath();
                            DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                            downloadfilesEntity.setFileName(listBean.getFileName());
                            // Keeps the text after the first ".com/" in the path; the +5 skips
                            // those five characters.
                            downloadfilesEntity.setFilePath(filePath.substring(filePath.indexOf(".com/")+5,filePath.length()));
                            downloadfilesEntity.setFileUnit(listBean.getFileUnit());
                            downloadfilesEntity.setSign(1L);//表示要下载文件
                            downloadfilesEntity.setFileId(String.valueOf(listBean.getFileId()));
                            downloadfilesEntity.setComplete(0L);
                            downloadfilesEntity.setFiletype("云端");
                            downloadfilesEntity.setFileState(1);
                            downloadfilesEntity.setTarget(12L);
                            downloadfilesEntity.setSize(String.valueOf(listBean.getFileSize()));
                            downloadfilesEntity.setUserId(UserHelper.get().getId());
                            fileList.add(downloadfilesEntity);
                        }
                        // The batch is stored before the progress screen opens with the "download"
                        // extra.
                        ConfirmUtils.downloadResult("identify_add", fileList, 0L);
                        Intent intent = new Intent(context, Activity_UploadProgress.class);
                        intent.putExtra("download", "download");
                        startActivity(intent);
                        dig.cancel();
                    }
                });
                TextView cancel = view.findViewById(R.id.cancel);//取消
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dig.cancel();
                    }
                });
                Window window = dig.getWindow();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet spans the full width and
                // wraps its height.
                window.setLayout(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.AnimBottom);
                dig.show();
                window.setGravity(Gravity.BOTTOM);
            }
        });
        // Leaves edit mode without acting on the selection.
        Activity_Xiangce.accomplish.setOnClickListener(new View.OnClickListener() {//完成
            @Override
            public void onClick(View v) {
                Prohibit(false);
                accomplishpu();
            }
        });
            Activity_Xiangce.delete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                ArrayList<UserBackupList.DataBean.ListBean> result = result();
                if (result==null||result.size()==0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Drops the trailing comma that result() just appended, so selected ids 7 and 9 go
                // out as "7,9" instead of "7,9,".
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                // Type 1 makes the confirmation run delBatchUserBackup.
                showDeleteDialog("您是确定要删除吗？", 1);
            }
        });
        Activity_Xiangce.sharefile.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                // resultshare() returns an empty string when nothing is selected, which the check
                // below rejects.
                String s = resultshare();
                if (s==null||s.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                // The comma-joined ids go to Dialog_share as the SaveShare backupId.
                SaveShare coreShareBean=new SaveShare();
                coreShareBean.setBackupId(s);
                Dialog_share.share(context,coreShareBean);
            }
        });
        // This action only offers favoriting: resultshare() fills backupId, which
        // addBatchFavorites sends after a type 2 confirmation.
        Activity_Xiangce.morefile.setOnClickListener(new View.OnClickListener() {//更多
            @Override
            public void onClick(View v) {
                String s = resultshare();
                if (s==null||s.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                showDeleteDialog("您是确定要收藏吗？", 2);
            }
        });
        Activity_Xiangce.checkall.setOnClickListener(new View.OnClickListener() {//全选按钮
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });
    }

    /**
     * Loads the grouped backup list. On success it recomputes photosize and switches between the
     * list and the empty view 'not'; on failure it only shows and logs the message.
     */
    private void getUserBackupList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("ver", NetWork.VersionNumber);
        params.put("type", 1);
        // The logged copy leaves out the token; the request itself still carries it.
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUili.getInstance().e(logParams.toString());
        // The call runs on an io thread, and its result is delivered on the main thread, where the
        // views can be changed.
        RetrofitHelper.getInstance(context).getServer().getUserBackupList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {

            @Override
            public void onSuccess(Object data, int backupId) {
                // The untyped data is written back to JSON and read again with a TypeToken to turn
                // it into a list of DataBean groups.
                String s = new Gson().toJson(data);
                listdata = new Gson().fromJson(s, new TypeToken<List<UserBackupList.DataBean>>(){}.getType());
                try {
                    // photosize is reset before summing, so a reload does not add to the old
                    // total.
                    photosize=0;
                    if (listdata!=null&&listdata.size()>0){
                        for (UserBackupList.DataBean dataBean : listdata) {
                            photosize+=dataBean.getList().size();
                        }
                        not.setVisibility(View.GONE);
                        rlv.setVisibility(View.VISIBLE);
                        rlv_userBackupListAdapter.notifyAdapter(listdata,false);
                    }else {
                        rlv.setVisibility(View.GONE);
                        not.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) { }
            }
            @Override
            public void _onError(String message) {
                MyToast.showToast(message);
                LogUili.getInstance().e(message);
            }
            @Override
            public void _payment(int backupId) {
            }
        });
    }
    /**
     * Leaves edit mode: it unlocks the tabs, restores the title views, hides fileli and zeroes
     * every group's flag and count, so the next tv_right tap sets edit mode up again.
     */
    private void accomplishpu() {
        Prohibit(false);
        rlv_userBackupListAdapter.setEditMode(2);
        Activity_Xiangce.textSpacerNoTitles.setVisibility(View.VISIBLE);
        Activity_Xiangce.textSpacerNoTitles2.setVisibility(View.GONE);
        Activity_Xiangce.fileli.setVisibility(View.GONE);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        rlv_userBackupListAdapter.setSelectClick(false);
        for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
            rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(false);
        }
        for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
            rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
        }
        rlv_userBackupListAdapter.setChildIsSelectAll(false);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        showType=0;
    }

    /**
     * 删除或收藏的二次提示
     */
    private void showDeleteDialog(String hintStr,int showType) {
        // The showType parameter hides the field of the same name: 1 confirms a delete, 2 a
        // favorite, and any other value only closes the dialog.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        RoundCornerDialog dialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvLogoutConfirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tvLogoutCancel = view.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(hintStr);
        tvLogoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定
                // Tabs are unlocked before the request; the success handlers then leave edit mode
                // through accomplishpu.
                Prohibit(false);
                if (showType==1){
                    delBatchUserBackup();
                }
                if (showType==2){
                    addBatchFavorites();
                }
                dialog.dismiss();
            }
        });
        tvLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                dialog.dismiss();
            }
        });
    }
    /**
     * Sends docIds as left by the delete click. On success it leaves edit mode, calls the
     * adapter's remove() and reloads the list from the server, which rebuilds listdata and
     * photosize.
     */
    private void delBatchUserBackup() {//批量删除
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("id", docIds.toString());
        params.put("ver", NetWork.VersionNumber);
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUili.getInstance().e(logParams.toString());
        RetrofitHelper.getInstance(context).getServer().delBatchUserBackup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object doc, int backupId) {
                accomplishpu();
                if (rlv_userBackupListAdapter == null) return;
                rlv_userBackupListAdapter.remove();
                getUserBackupList();
                MyToast.showToast("删除成功！");
            }
            @Override
            public void _onError(String message) {
                MyToast.showToast(message);
            }
            @Override
            public void _payment(int backupId) {
            }
        });
    }

    /**
     * Sends backupId as left by the more click; on success it only leaves edit mode and does not
     * reload the list.
     */
    private void addBatchFavorites() {//收藏
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("ver", NetWork.VersionNumber);
        params.put("backupId", backupId.toString());
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUili.getInstance().e(logParams.toString());
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object doc, int backupId) {
                accomplishpu();
                MyToast.showToast("收藏成功！");
            }
            @Override
            public void _onError(String message) {
                MyToast.showToast(message);
            }
            @Override
            public void _payment(int backupId) {
            }
        });
    }
    /**
     * Walks every child of every group and collects those marked selected. For selected ids 7 and
     * 9 it returns both beans and leaves docIds as "7,9,".
     */
    public ArrayList<UserBackupList.DataBean.ListBean> result() {
        // A new buffer on each call keeps ids from an earlier pick from piling up.
        docIds=new StringBuffer();
        ArrayList<UserBackupList.DataBean> http_thfjList = rlv_userBackupListAdapter.getPhotoGroupList();
        ArrayList<UserBackupList.DataBean.ListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < http_thfjList.size(); i++) {
            ArrayList<UserBackupList.DataBean.ListBean> list = http_thfjList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                UserBackupList.DataBean.ListBean listBean = list.get(j);
                boolean select = listBean.isSelect();
                if (select) {
                    docIds.append(listBean.getId()).append(",");
                    listBeans.add(listBean);
                }
            }
        }
        return listBeans;
    }
    /**
     * Same walk as result(), but it only builds backupId and strips the last comma: it returns
     * "7,9" for ids 7 and 9, or an empty string when nothing is selected.
     */
    public String resultshare() {
        backupId=new StringBuffer();
        ArrayList<UserBackupList.DataBean> http_thfjList = rlv_userBackupListAdapter.getPhotoGroupList();
        for (int i = 0; i < http_thfjList.size(); i++) {
            ArrayList<UserBackupList.DataBean.ListBean> list = http_thfjList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                UserBackupList.DataBean.ListBean listBean = list.get(j);
                boolean select = listBean.isSelect();
                if (select) {
                    backupId.append(listBean.getId()).append(",");
                }
            }
        }
        if (backupId.length() > 0) {
            backupId.deleteCharAt(backupId.length() - 1);
        }
        return backupId.toString();
    }

    // 全选和取消全选
    private void selectAllMain() {
        if (rlv_userBackupListAdapter == null) return;
        // Read once, so the branch depends on the state before this tap.
        boolean isSelectAll = this.isSelectAll;
        int temp = 0;
        // Selecting sets every group's count to its size and sums them for the label; for example,
        // groups of 3 and 2 give 已选择5项.
        if (!isSelectAll) {
            boolean isSelectAll2 = true;
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(isSelectAll2);
            }
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(rlv_userBackupListAdapter.getPhotoGroupList().get(i).getList().size());
                temp +=  rlv_userBackupListAdapter.getPhotoGroupList().get(i).getSelectedNum();
            }
            Activity_Xiangce.checkall.setText("取消全选");
            this.isSelectAll=true;
        } else {
            // Clearing zeroes every count, and temp stays 0 for the label.
            boolean isSelectAll2 = false;
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(isSelectAll2);
            }
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
            }
            Activity_Xiangce.checkall.setText("全选");
            this.isSelectAll=false;
        }
        // The final flag is passed to the adapter before the redraw.
        rlv_userBackupListAdapter.setChildIsSelectAll(this.isSelectAll);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        Activity_Xiangce.selected.setText("已选择" + temp + "项");
    }

    private void showToastOnMain(final String msg) {
        // Toasts must be shown from the UI thread, so the save threads call this instead of
        // MyToast directly.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(msg);
            }
        });
    }

    /**
     * 顶部公共部分禁止滑动切换fragment
     * @param monment 为true时拦截标签的触摸事件
     */
    public void Prohibit(boolean monment){
        // Assumes the first child of stlMain is a LinearLayout with one view per tab. Each tab
        // gets a touch listener that returns monment, and a true return consumes the touch, so
        // tabs cannot be tapped while editing. Each call replaces the previous listeners.
        LinearLayout tabStrip = (LinearLayout) Activity_Xiangce.stlMain.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return monment;
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.frangent_serversxiangce;
    }
}
