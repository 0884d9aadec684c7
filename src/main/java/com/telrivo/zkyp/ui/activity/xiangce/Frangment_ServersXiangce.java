/*
 * Shows the user's backed-up files of request type 2 as grouped rows in a RecyclerView, and lets
 * the user enter an edit mode to select them and then download, delete, share or favorite the
 * selection. Each time the fragment becomes visible, Initialize builds the adapter and its click
 * listeners, ActivityXiangceevent attaches handlers to buttons held as static fields of
 * Activity_Xiangce, and getUserBackupList loads the data. Selection state lives in the adapter's
 * group list: a select flag and selectedNum per group, and a select flag per item. result() and
 * resultshare() walk that list to build comma-joined file-id strings in docIds and share, which
 * the delete and favorite requests send. accomplishpu returns everything to normal mode, and
 * Prohibit turns touch blocking on the stlMain children on or off.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserBackupList;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.ui.activity.test.Click;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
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
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Frangment_ServersXiangce extends BaseFragment {
    private Context context;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Rlv_VideoUserBackupListAdapter rlv_userBackupListAdapter;
    /**
     * photosize is recomputed as the total item count over all groups on each group click;
     * showType is set to 1 only by the top-right button and back to 0 only by accomplishpu.
     */
    private int photosize = 0, showType = 0;//showType 0表示普通模式 1表示编辑模式
    /**
     * Rebuilt by each result() call with a trailing comma after every id; only the delete handler
     * trims that comma before the request reads it.
     */
    private StringBuffer docIds;

    @Override
    protected int getLayout() {
        return R.layout.frangent_serversxiangce;
    }

    @Override
    protected void init(View view) {
        // Cached here and used for the adapter, toasts, dialogs and network calls.
        context = getContext();

    }

    private void Initialize() {
        // With a span count of 1 the grid lays the groups out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        rlv.setLayoutManager(manager);
        rlv_userBackupListAdapter = new Rlv_VideoUserBackupListAdapter(context, 2);
        rlv.setAdapter(rlv_userBackupListAdapter);
        //父布局点击监听
        rlv_userBackupListAdapter.setOnGroupItemClickListener(new Click.OnGroupItemClickListenerUserBackupList() {
            @Override
            public void click(View v, int groupPosition, ArrayList<UserBackupList.DataBean> value) {
                int selectNum = 0;
                boolean isOnlyChildExpandAndSelcet = value.get(groupPosition).isSelect();
                if (!isOnlyChildExpandAndSelcet) {
                    //父布局被点击，子布局展开，全置为选中状态
                    value.get(groupPosition).setSelectedNum(value.get(groupPosition).getList().size());//子类的个数全被选中
                    value.get(groupPosition).setSelect(true);//控制子布局列表展开状态
                    isOnlyChildExpandAndSelcet = true;
                    photosize = 0;
                    for (int i = 0; i < value.size(); i++) {
                        selectNum += value.get(i).getSelectedNum();
                        photosize += value.get(i).getList().size();
                    }
                    if (selectNum == photosize) {
                        //如果全局选中的图片数量=总图片数量 就把全局的全选按钮置为取消全选
                        isSelectAll = true;
                        Activity_Xiangce.checkall.setText("取消全选");
                    }

                } else {
                    //不展开，子布局清空状态
                    value.get(groupPosition).setSelectedNum(0);//子类的个数全被清空
                    value.get(groupPosition).setSelect(false);
                    isOnlyChildExpandAndSelcet = false;
                    isSelectAll = false;
                    Activity_Xiangce.checkall.setText("全选");
                }

                // Recount after either branch, because the clearing branch zeroes a group without
                // summing anything.
                selectNum = 0;
                for (int i = 0; i < value.size(); i++) {
                    selectNum += value.get(i).getSelectedNum();
                }
                // The adapter receives the group index and its new state so that group's items
                // follow the group flag.
                rlv_userBackupListAdapter.setChildItemSelect(groupPosition, isOnlyChildExpandAndSelcet);
                //更新界面，显示文字
                Activity_Xiangce.selected.setText("已选择" + selectNum + "项");
                rlv_userBackupListAdapter.notifyDataSetChanged();
            }
        });
        //子布局点击监听
        rlv_userBackupListAdapter.setOnSelectedChangeListener(new Rlv_VideoUserBackupListAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(ArrayList<UserBackupList.DataBean> value, ArrayList<UserBackupList.DataBean.ListBean> value1, int position) {
                int selectItemNum = 0;
                if (value != null && value.size() > 0) {
                    //点击复选框改变状态
                    for (int i = 0; i < value.size(); i++) {
                        selectItemNum += value.get(i).getSelectedNum();
                    }
                    //更新界面，显示文字
                    Activity_Xiangce.selected.setText("已选择" + selectItemNum + "项");
                } else {
                    //点击收缩item预览
                    TypeGatherUtils.getFileById(context,value1.get(position).getFileId()+"",2);
                    Activity_SkipUtils.Typeapreview(getActivity(),value1.get(position).getTemporaryPath());
                }
            }
        });
    }

    /**
     * 隐藏和显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUili.getInstance().e("111");

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // On every visible change the adapter is recreated, the listeners are set again and the
        // list is fetched again, so the previous adapter's selection is replaced.
        if (isVisible) {
            Initialize();
            ActivityXiangceevent();
            getUserBackupList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 相册总事件集合
     */
    private void ActivityXiangceevent() {
        /**
         *相册右上角
         */
        Activity_Xiangce.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listdata starts as an empty list and is replaced after each fetch, so edit mode
                // cannot start before data arrives or when the server returns nothing.
                if (listdata == null || listdata.size() == 0) {
                    MyToast.showToast("没有视频不能进行操作");
                    return;
                }
                // Swipe blocking is turned on even when edit mode is already active; the branch
                // below only acts when coming from normal mode.
                Prohibit(true);
                if (showType == 0) {
                    rlv_userBackupListAdapter.setEditMode(1);
                    Activity_Xiangce.selected.setText("已选择0项");
                    Activity_Xiangce.textSpacerNoTitles.setVisibility(View.GONE);
                    Activity_Xiangce.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    Activity_Xiangce.fileli.setVisibility(View.VISIBLE);
                    rlv_userBackupListAdapter.setSelectClick(true);
                    showType=1;
                }
            }
        });
        /**
         * 下载至本地
         */
        Activity_Xiangce.downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // result() also rebuilds docIds as a side effect.
                ArrayList<UserBackupList.DataBean.ListBean> resultFileIdToFileName = result();
                ArrayList<DownloadfilesEntity> downloadfilesEntity = new ArrayList<>();
                for (int i = 0; i < result().size(); i++) {
                    UserBackupList.DataBean.ListBean listBean = resultFileIdToFileName.get(i);
                    DownloadfilesEntity downloadfilesEntitys = new DownloadfilesEntity();
                    String filePath = listBean.getFilePath();
                    downloadfilesEntitys.setFileName(listBean.getFileName());
                    String urls = filePath.substring(filePath.indexOf(".com/")+5, filePath.length());
                    downloadfilesEntitys.setFilePath(urls);
                    downloadfilesEntitys.setFileUnit(listBean.getFileUnit());
                    downloadfilesEntitys.setSign(1l);
                    downloadfilesEntitys.setFiletype("云端");
                    downloadfilesEntitys.setFileId(String.valueOf(listBean.getFileId()));
                    downloadfilesEntitys.setComplete(0l);
                    downloadfilesEntitys.setTarget(12l);
                    downloadfilesEntitys.setFileState(2);
                    downloadfilesEntitys.setSize(String.valueOf(listBean.getFileSize()));
                    downloadfilesEntitys.setUserId(UserHelper.get().getId());
                    downloadfilesEntity.add(downloadfilesEntitys);
                }
                // The empty check comes after the loop, so an empty selection builds nothing and
                // only shows the toast.
                if (downloadfilesEntity.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // The entries are passed to ConfirmUtils, then the progress screen opens with a
                // "download" extra.
                ConfirmUtils.downloadResult("identify_add", downloadfilesEntity, 0l);
                Intent intent = new Intent(context, Activity_UploadProgress.class);
                intent.putExtra("download", "download");
                startActivity(intent);
            }
        });
        /**
         *完成
         */
        Activity_Xiangce.accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // accomplishpu also calls Prohibit(false).
                Prohibit(false);
                accomplishpu();
            }
        });
        /**
         *删除
         */
        Activity_Xiangce.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UserBackupList.DataBean.ListBean> resultFileId = result();
                if (resultFileId == null || resultFileId.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Removes the trailing comma left by result(), so "12,34," becomes "12,34" before
                // delBatchUserBackup sends docIds.
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                // Mode 1 makes the dialog's confirm button run the delete request.
                showDeleteDialog("您是确定要删除吗？", 1);
            }
        });
        /**
         *分享文件
         */
        Activity_Xiangce.sharefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resultshare returns comma-joined ids without a trailing comma, or an empty
                // string when nothing is selected.
                String s = resultshare();
                if (s == null || s.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                // The selected ids are passed to the share dialog as the backup id string.
                SaveShare shares = new SaveShare();
                shares.setBackupId(s);
                Dialog_share.share(context, shares);
            }
        });
        /**
         *收藏文件
         */
        Activity_Xiangce.morefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = resultshare();
                if (s == null || s.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                // Mode 2 runs the favorite request, which sends the share buffer that resultshare
                // just filled.
                showDeleteDialog("您是确定要收藏吗？", 2);
            }
        });
        /**
         * 全选
         */
        Activity_Xiangce.checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });
    }

    /***
     * 网络请求展示视频列表数据
     */
    private void getUserBackupList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("type", 2);
        // The log copy drops the token, so the token never reaches the log output.
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .getUserBackupList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // The subscriber delivers an untyped Object, so it is serialized back to
                        // JSON and parsed as a DataBean list through the TypeToken.
                        String s = new Gson().toJson(data);
                        listdata = new Gson().fromJson(s, new TypeToken<List<UserBackupList.DataBean>>() {
                        }.getType());
                        // A null or empty result hides the list and shows the "not" view instead.
                        if (listdata != null && listdata.size() > 0) {
                            not.setVisibility(View.GONE);
                            rlv.setVisibility(View.VISIBLE);
                            rlv_userBackupListAdapter.notifyAdapter(listdata, false);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void _onError(String err) {
                        MyToast.showToast(err);
                        LogUili.getInstance().e(err);

                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * 编辑完成事件
     */
    private void accomplishpu() {
        // Leaves edit mode: the adapter gets edit mode 2, the title views and the action bar
        // fileli are restored, every group's flag and count is cleared, child select-all is turned
        // off, and the labels and showType are reset.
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
        isSelectAll = false;
        Activity_Xiangce.checkall.setText("全选");
        showType=0;
    }

    /**
     * 删除提示框
     */
    private void showDeleteDialog(String strings, int delfavorites) {
        // Two-button confirm dialog. delfavorites picks the action (1 deletes, 2 favorites); any
        // other value only re-enables swiping and dismisses.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        // Touches outside the dialog do not close it, so it ends only through confirm or cancel.
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        final TextView tv_logout_confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(strings);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swiping is re-enabled before the request starts.
                Prohibit(false);
                if (delfavorites == 1)
                    delBatchUserBackup();
                if (delfavorites == 2)
                    addBatchFavorites();
                roundCornerDialog.dismiss();
            }
        });
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /***
     * 批量删除备份文件
     */
    private void delBatchUserBackup() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // docIds must already have been built by result() and trimmed by the delete handler.
        map.put("id", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .delBatchUserBackup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // On success edit mode is reset, the adapter drops the deleted items, and
                        // the list is fetched again from the server.
                        accomplishpu();
                        if (rlv_userBackupListAdapter == null) return;
                        rlv_userBackupListAdapter.remove();
                        getUserBackupList();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String err) {
                        MyToast.showToast(err);
                    }

                    @Override
                    public void _payment(int code) {
                    }
                });
    }

    /**
     * Filled by resultshare and read by addBatchFavorites as the backupId value.
     */
    StringBuffer share = new StringBuffer();

    /***
     * 批量收藏
     */
    private void addBatchFavorites() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("backupId", share.toString());
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .addBatchFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        accomplishpu();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String err) {
                        MyToast.showToast(err);
                    }

                    @Override
                    public void _payment(int code) {
                    }
                });
    }

    /**
     * 点击事件时获取扣点击的视频列表
     *
     * @return
     */
    public ArrayList<UserBackupList.DataBean.ListBean> result() {
        // Walks groups in order and their items in order, collecting each selected item. For
        // example, with items 12 and 34 selected, this returns both beans and leaves docIds as
        // "12,34,".
        docIds = new StringBuffer();
        ArrayList<UserBackupList.DataBean> value = rlv_userBackupListAdapter.getPhotoGroupList();
        ArrayList<UserBackupList.DataBean.ListBean> resultFileIdToFileName = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            ArrayList<UserBackupList.DataBean.ListBean> resultList = value.get(i).getList();
            for (int j = 0; j < resultList.size(); j++) {
                UserBackupList.DataBean.ListBean model = resultList.get(j);
                if (model.isSelect()) {
                    int fileId = model.getFileId();
                    docIds.append(fileId + ",");
                    resultFileIdToFileName.add(model);
                }
            }
        }
        return resultFileIdToFileName;
    }

    public String resultshare() {
        // Same walk as result(), but into share and with the final comma removed, giving "12,34".
        share = new StringBuffer();
        ArrayList<UserBackupList.DataBean> value = rlv_userBackupListAdapter.getPhotoGroupList();
        for (int i = 0; i < value.size(); i++) {
            ArrayList<UserBackupList.DataBean.ListBean> resultList = value.get(i).getList();
            for (int j = 0; j < resultList.size(); j++) {
                UserBackupList.DataBean.ListBean model = resultList.get(j);
                if (model.isSelect()) {
                    share.append(model.getFileId() + ",");

                }
            }
        }
        if (share.length() > 0) {
            share.deleteCharAt(share.length() - 1);
        }
        return share.toString();
    }

    /**
     * Replaced wholesale by each successful fetch; the top-right button checks it before entering
     * edit mode.
     */
    ArrayList<UserBackupList.DataBean> listdata = new ArrayList<>();
    @BindView(R.id.voluntarily)
    TextView voluntarily;
    @BindView(R.id.rlvthis)
    RecyclerView rlvthis;
    @BindView(R.id.not)
    TextView not;
    /**
     * Tracks the check-all label; changed by selectAllMain, by group clicks and by accomplishpu.
     */
    private boolean isSelectAll = false;

    /**
     * 选中/取消选中所有
     */
    private void selectAllMain() {
        // Returns early if no adapter has been built yet, which happens only once the fragment
        // becomes visible.
        if (rlv_userBackupListAdapter == null) return;
        int selectedGroupNum = 0;
        boolean setSelectedAll = true;
        // When not all items are selected, every group is flagged and its count set to its item
        // count. With groups of 3 and 2 this gives selectedGroupNum 5 and the label "已选择5项"; the
        // clearing branch leaves the count at 0.
        if (!isSelectAll) {
            //全选
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(true);
            }
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(rlv_userBackupListAdapter.getPhotoGroupList().get(i).getList().size());
                selectedGroupNum += rlv_userBackupListAdapter.getPhotoGroupList().get(i).getSelectedNum();
            }
            Activity_Xiangce.checkall.setText("取消全选");
            isSelectAll = true;

        } else {
            //非全选
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelect(false);
            }
            for (int i = 0; i < rlv_userBackupListAdapter.getPhotoGroupList().size(); i++) {
                rlv_userBackupListAdapter.getPhotoGroupList().get(i).setSelectedNum(0);
            }
            Activity_Xiangce.checkall.setText("全选");
            isSelectAll = false;
            setSelectedAll = false;
        }
        // Passes the same state to every child item, then redraws.
        rlv_userBackupListAdapter.setChildIsSelectAll(setSelectedAll);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        //更新界面，显示文字
        Activity_Xiangce.selected.setText("已选择" + selectedGroupNum + "项");

    }

    /**
     * 屏蔽左右滑动事件
     *
     * @param isEditMode
     */
    public void Prohibit(final boolean isEditMode) {
        // The first child of stlMain is cast to LinearLayout, so any other type throws here. Each
        // child gets a new listener that returns isEditMode: true consumes touches and blocks
        // swiping, while false lets them through.
        LinearLayout contanair = (LinearLayout) Activity_Xiangce.stlMain.getChildAt(0);
        for (int i = 0; i < contanair.getChildCount(); i++) {
            View temp = contanair.getChildAt(i);
            temp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return isEditMode;
                }
            });
        }
    }
}
