/*
 * Shows the current user's documents of type 4 in a paged list and lets the user select items in
 * an edit mode, then delete, download, share, or add or remove favorites on them. Pages come from
 * getUserDocmentList, driven by pull-to-refresh, which resets to page 1, and by load-more, which
 * asks for the next page; the page field is the shared cursor. Selection is a flag on each adapter
 * item, with num mirroring the count. result() turns the flags into the selected list plus a
 * comma-joined id string in docIds, which the batch request methods then send. Each successful
 * batch request ends in cancel(), which clears the flags and leaves edit mode.
 */
package com.telrivo.zkyp.ui.activity.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeMapUtlis;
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

public class Activity_FileUserBackupList extends BaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FilseUserBackupListAdapter filseUserBackupListAdapter;
    private Context context;
    private boolean isSelectAll = false;
    /**
     * 0 while browsing, 1 while in edit mode; only the tv_right click moves it from 0 to 1, and
     * cancel() sets it back to 0.
     */
    private int showType = 0;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.not)
    TextView not;
    /**
     * Count shown in the "已选择N项" label. Item taps raise or lower it by one, select-all sets it to
     * the list size, and both entering and leaving edit mode zero it.
     */
    private int num = 0;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.sharefile)
    TextView sharefile;
    @BindView(R.id.downloadfile)
    TextView downloadfile;
    @BindView(R.id.delete)
    TextView delete;

    /**
     * Comma-joined ids of selected items whose isFavorites is 2; showDeleteDialogllcollect builds
     * it and cancelFileFavorites sends it.
     */
    private StringBuffer canceldocIds;

    /**
     * The adapter is created in Initialize before the first page is requested, because the
     * request's success callback fills that adapter.
     */
    @Override
    protected void init() {
        context = this;
        tvTitle.setText(getResources().getString(R.string.文档));
        tvRight.setText(getResources().getString(R.string.编辑));
        tvRight.setVisibility(View.VISIBLE);
        Initialize();
        getUserDocmentList(1);
        setPullRefresher();
    }

    private void Initialize() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        filseUserBackupListAdapter = new FilseUserBackupListAdapter();
        rlv.setAdapter(filseUserBackupListAdapter);
        //条目选择回调点击事件
        filseUserBackupListAdapter.setOnItemClickListener(new FilseUserBackupListAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View v, int position, ArrayList<UserDocmentList.DataBean> list) {
                // Toggles the tapped item's select flag and keeps num in step. Deselecting any
                // item also drops the select-all state, so the 全选 label is restored.
                UserDocmentList.DataBean dataBean = list.get(position);
                if (!dataBean.isSelect()) {
                    dataBean.setSelect(true);
                    num++;
                } else {
                    dataBean.setSelect(false);
                    num--;
                    isSelectAll = false;
                    checkall.setText(getResources().getString(R.string.全选));
                }
                selected.setText("已选择" + num + "项");
                filseUserBackupListAdapter.notifyDataSetChanged();
                // The favorites icon follows only the item just tapped: isFavorites 0 shows
                // collect_file and 2 shows favoritesjia_icon. Any other value leaves the icon as
                // it was.
                int isfavorites = dataBean.getIsFavorites();
                //收藏
                if (isfavorites == 0) {
                    favoritesjia.setImageResource(R.mipmap.collect_file);
                }
                // 取消收藏
                if (isfavorites == 2) {
                    favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);
                }
            }
        });
    }

    /**
     * Paging cursor: refresh sets it to 1, load-more advances it, and a failed request for the
     * current page steps it back.
     */
    private int page = 1;

    /**
     * 获取文档列表
     */
    private void getUserDocmentList(final int page) {
        // Asks for 10 items of the given page for document type 4. The parameter shadows the page
        // field, so the callbacks name the field explicitly when they need it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pagesize", 10);
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("sortStatus", 1);
        map.put("sortType", 1);
        map.put("type", 4);
        LogUili.getInstance().e(map.toString());
        // The waiting dialog is dismissed in both the success and the error callback.
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer()
                .getUserDocmentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        dismissWaitingDialog();
                        // The response body arrives as an untyped object, so it is serialised back
                        // to JSON and parsed again as a list of DataBean.
                        Gson gson = new Gson();
                        String s = gson.toJson(o);
                        ArrayList<UserDocmentList.DataBean> list = gson.fromJson(s, new TypeToken<List<UserDocmentList.DataBean>>() {
                        }.getType());
                        // The empty-state text is shown only when the page field is 1. An empty
                        // later page leaves the list untouched, because a null or empty list never
                        // reaches setData.
                        if (Activity_FileUserBackupList.this.page == 1) {
                            //说明没有数据
                            if (list == null || list.size() == 0) {
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                        if (list != null && !list.isEmpty()) {
                            filseUserBackupListAdapter.setData(list);
                            // The visibility choice is based on the adapter's whole list after
                            // setData, not on the page just received.
                            if (filseUserBackupListAdapter.getFileList() != null && filseUserBackupListAdapter.getFileList().size() > 0) {
                                not.setVisibility(View.GONE);
                                rlv.setVisibility(View.VISIBLE);
                            } else {
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                        LogUili.getInstance().e(message);
                        // Undo the load-more advance only for pages beyond the first, and only if
                        // the field still points at the failed page. Example: field 3, request for
                        // 3 fails, field becomes 2; if a refresh already reset the field to 1, it
                        // stays 1.
                        if (page > 1 && Activity_FileUserBackupList.this.page == page) {
                            Activity_FileUserBackupList.this.page--;
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }


    /**
     * Both listeners do their work 1000 ms after the gesture, posted on the refresh layout's view.
     */
    private void setPullRefresher() {
        // 设置header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request and is rolled back if the request
                        // fails.
                        page++;
                        getUserDocmentList(page);
                        // finishLoadmore runs right after the request is issued, not when its
                        // response arrives.
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);

            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Before page 1 is reloaded, the adapter's remove() runs and cancel()
                        // leaves edit mode and zeroes num, so an old selection count does not
                        // carry over.
                        if (filseUserBackupListAdapter != null) {
                            filseUserBackupListAdapter.remove();
                        }
                        cancel();
                        page = 1;
                        getUserDocmentList(page);
                        // As with load-more, the refresh indicator is closed without waiting for
                        // the response.
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * The delete, download, share and collect actions each work on the items that result() reports
     * as selected; edit, done and select-all only change the selection state.
     */
    @OnClick({R.id.tv_right, R.id.accomplish, R.id.delete, R.id.downloadfile, R.id.checkall, R.id.sharefile, R.id.llcollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                //编辑
                if (filseUserBackupListAdapter.getFileList() == null || filseUserBackupListAdapter.getFileList().size() == 0) {
                    //没有文件不能进行操作
                    MyToast.showToast("没有文件不能进行操作");
                    return;
                }
                // Edit mode is entered only from browse mode, so a second tap while editing does
                // nothing.
                if (showType == 0) {
                    num = 0;
                    //编辑
                    filseUserBackupListAdapter.setEditMode(1);
                    selected.setText("已选择0项");
                    filseUserBackupListAdapter.notifyDataSetChanged();
                    // In edit mode the normal bar is hidden, and the selection bar and the fileli
                    // action bar are shown.
                    textSpacerNoTitles.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    fileli.setVisibility(View.VISIBLE);
                    showType = 1;
                }

                break;
            case R.id.accomplish:
                //完成
                cancel();
                break;
            case R.id.delete:
                //删除
                ArrayList<UserDocmentList.DataBean> datauserbackup3 = result();
                if (datauserbackup3 == null || datauserbackup3.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // result() leaves a trailing comma in docIds; it is removed here so that
                // delBatchUserBackup sends "5,9" rather than "5,9,".
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                // Type 1 makes the dialog's confirm button call delBatchUserBackup.
                showDeleteDialog("您是确定要删除吗？", 1);
                break;
            case R.id.checkall:
                //全选
                selsetAllMain();
                break;
            case R.id.downloadfile:
                //下载
                ArrayList<UserDocmentList.DataBean> datauserbackup2 = result();
                ArrayList<DownloadfilesEntity> entities = new ArrayList<>();
                // Builds one download entity per selected item, so the list has the same size as
                // the selection.
                for (int i = 0; i < result().size(); i++) {
                    UserDocmentList.DataBean dataBean = datauserbackup2.get(i);
                    String url = dataBean.getFilePath();
                    DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                    downloadfilesEntity.setFileName(dataBean.getFileName());
                    // Keeps the part of the URL after ".com/", which is 5 characters long. For a
                    // URL ending in ".com/dir/a.pdf" the stored path is "dir/a.pdf".
                    downloadfilesEntity.setFilePath(url.substring(url.indexOf(".com/") + 5, url.length()));
                    downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                    downloadfilesEntity.setSign(1l);
                    downloadfilesEntity.setFileId(String.valueOf(dataBean.getId()));
                    downloadfilesEntity.setComplete(0l);
                    downloadfilesEntity.setTarget(12L);
                    downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                    downloadfilesEntity.setUserId(UserHelper.get().getId());
                    entities.add(downloadfilesEntity);
                }
                // With nothing selected the loop adds nothing, so this toast ends the action
                // before anything is queued.
                if (entities.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // The batch is handed to ConfirmUtils before the progress screen opens with the
                // "download" extra.
                ConfirmUtils.downloadResult("identify_add", entities, 0L);
                Intent intent = new Intent(context, Activity_UploadProgress.class);
                intent.putExtra("download", "download");
                startActivity(intent);
                break;
            case R.id.sharefile:
                //分享
                ArrayList<UserDocmentList.DataBean> datauserbackup = result();
                if (datauserbackup == null || datauserbackup.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                SaveShare saveShare = new SaveShare();
                // Same trailing-comma strip as for delete, so SaveShare receives ids such as
                // "5,9".
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                saveShare.setFileIds(docIds.toString());
                Dialog_share.share(context, saveShare);
                break;
            case R.id.llcollect:
                //收藏
                ArrayList<UserDocmentList.DataBean> datauserbackup4 = result();
                // Any non-empty selection goes to the favorites dialog, which itself decides
                // between adding and removing favorites.
                if (datauserbackup4 == null ||
                        datauserbackup4.size() <= 0) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                } else {
                    showDeleteDialogllcollect("您是确定要收藏吗？", 2);
                }
                break;
        }
    }

    //选中条目的id，以逗号分隔
    private StringBuffer docIds;

    /**
     * 收集选中的条目，并把它们的id拼接到docIds
     */
    private ArrayList<UserDocmentList.DataBean> result() {
        // A new buffer on each call, so ids from an earlier selection do not carry into the next
        // request.
        docIds = new StringBuffer();
        ArrayList<UserDocmentList.DataBean> listss = new ArrayList<>();
        ArrayList<UserDocmentList.DataBean> list = filseUserBackupListAdapter.getFileList();
        // Follows the adapter's order. Example: items 5, 7 and 9 with 5 and 9 selected give [5, 9]
        // and docIds "5,9,".
        for (int i = 0; i < list.size(); i++) {
            UserDocmentList.DataBean bean = list.get(i);
            if (bean.isSelect()) {
                listss.add(bean);
                docIds.append(bean.getId()).append(",");
            }
        }
        return listss;
    }


    /**
     * Leaves edit mode. It resets num and showType, switches the adapter to mode 2, restores the
     * normal bar and clears every item's select flag. The done button, refresh and each successful
     * batch request call it.
     */
    private void cancel() {
        num = 0;
        //完成
        filseUserBackupListAdapter.setEditMode(2);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        fileli.setVisibility(View.GONE);
        filseUserBackupListAdapter.notifyDataSetChanged();
        for (int i = 0; i < filseUserBackupListAdapter.getFileList().size(); i++) {
            UserDocmentList.DataBean dataBean = filseUserBackupListAdapter.getFileList().get(i);
            dataBean.setSelect(false);
        }
        filseUserBackupListAdapter.notifyDataSetChanged();
        showType = 0;
    }

    /**
     * Action bar shown only while in edit mode.
     */
    @BindView(R.id.fileli)
    LinearLayout fileli;
    @BindView(R.id.llcollect)
    LinearLayout llcollect;
    /**
     * Icon updated by the item click callback from the tapped item's isFavorites.
     */
    @BindView(R.id.favoritesjia)
    ImageView favoritesjia;








    /**
     * Chooses between adding and removing favorites for the current selection, shows a confirm
     * dialog, and on confirm updates the local flags and sends the matching request.
     */
    private void showDeleteDialogllcollect(String message, int showType) {
        int type = showType;
        String messages = message;

        // result() is called first and docIds is then replaced, so the buffer ends up holding only
        // the ids to add.
        final ArrayList<UserDocmentList.DataBean> listss = result();
        LogUili.getInstance().e(JSON.toJSONString(listss));
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        // Splits the selection by isFavorites: 0 goes into docIds to be added, 2 into canceldocIds
        // to be removed, and any other value into neither.
        for (int i = 0; i < listss.size(); i++) {
            int favorites = listss.get(i).getIsFavorites();
            LogUili.getInstance().e(favorites + "");
            if (favorites == 0) {
                docIds.append(listss.get(i).getId()).append(",");
            }
            if (favorites == 2) {
                canceldocIds.append(listss.get(i).getId()).append(",");
            }
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }
        //说明选中为收藏
        if (docIds.length() > 0) {
            type = 1;
            messages = "您是否确定要收藏?";
        }
        //说明为取消收藏
        if (docIds.length() == 0) {
            type = 2;
            messages = "您是否确定取消收藏?";
        }
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        // Only the two buttons close the dialog; a touch outside it does not.
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(messages);
        final int finalShowType = type;
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批量收藏
                if (docIds.length() > 0) {
                    for (int i = 0; i < listss.size(); i++) {
                        int favorites = listss.get(i).getIsFavorites();
                        if (favorites == 0) {
                            listss.get(i).setIsFavorites(2);
                        }
                    }
                }
                //批量取消收藏
                if (docIds.length() == 0) {
                    for (int i = 0; i < listss.size(); i++) {
                        int favorites = listss.get(i).getIsFavorites();
                        if (favorites == 2) {
                            listss.get(i).setIsFavorites(0);
                        }
                    }
                }
                // finalShowType carries the type chosen above into the listener, since the
                // listener needs a final value.
                if (finalShowType == 1) {
                    addBatchFavorites();
                }
                if (finalShowType == 2) {
                    cancelFileFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }


    /**
     * 取消收藏
     */
    private void cancelFileFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("docIds", canceldocIds.toString());
        // Snapshot of the ids sent, so the error callback still has them if canceldocIds is
        // replaced before the response arrives.
        final String cancelIds = canceldocIds.toString();
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .cancelFileFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        // On failure, TypeMapUtlis.setFavorites receives the sent ids and 2, the
                        // value those items held before confirm flipped them to 0.
                        TypeMapUtlis.setFavorites(filseUserBackupListAdapter.getFileList(), cancelIds, 2);
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }


    /**
     * 删除选中的文件
     */
    private void showDeleteDialog(String message, int showType) {
        // Type 1 confirms a delete and type 2 a favorites add; any other value only closes the
        // dialog.
        int type = showType;
        String messages = message;
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(messages);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    delBatchUserBackup();
                }
                if (type == 2) {
                    //批量收藏
                    addBatchFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /**
     * 删除选中的
     */
    private void delBatchUserBackup() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // docIds must already hold the comma-stripped selection set by the delete click.
        map.put("docIds", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .delBatchFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        dismissWaitingDialog();
                        // result() reads the select flags, which are still set, to find the items
                        // to drop locally; it also overwrites docIds with a new buffer that ends
                        // in a comma.
                        ArrayList<UserDocmentList.DataBean> list = result();
                        for (int i = 0; i < list.size(); i++) {
                            UserDocmentList.DataBean dataBean = list.get(i);
                            filseUserBackupListAdapter.removeid(dataBean);
                        }
                        // Toggles the empty-state text against the list left after removal;
                        // deleting every loaded item shows it.
                        if (filseUserBackupListAdapter.getFileList().size() > 0) {
                            not.setVisibility(View.GONE);
                            rlv.setVisibility(View.VISIBLE);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        // cancel() runs after removal, so only the remaining items have their
                        // flags cleared.
                        cancel();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }

    /**
     * 收藏
     */
    private void addBatchFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // The add endpoint takes the ids under the key docmentId, unlike the docIds key that
        // delete and unfavorite use.
        map.put("docmentId", docIds.toString());
        // Snapshot of the ids sent, for the error callback below.
        final String addIds = docIds.toString();
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .addBatchFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        dismissWaitingDialog();
                        cancel();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        // On failure, TypeMapUtlis.setFavorites receives the sent ids and 0, the
                        // value those items held before confirm flipped them to 2.
                        TypeMapUtlis.setFavorites(filseUserBackupListAdapter.getFileList(), addIds, 0);
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }

    /**
     * 全选
     */
    private void selsetAllMain() {
        if (filseUserBackupListAdapter == null) {
            return;
        }
        // Marks every loaded item, so select-all covers only the pages fetched so far.
        for (int i = 0; i < filseUserBackupListAdapter.getFileList().size(); i++) {
            UserDocmentList.DataBean dataBean = filseUserBackupListAdapter.getFileList().get(i);
            dataBean.setSelect(true);
        }
        // Example: 10 loaded items set num to 10 and the label to "已选择10项".
        num = filseUserBackupListAdapter.getFileList().size();
        selected.setText("已选择" + num + "项");
        filseUserBackupListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        // Layout that holds every view bound above.
        return R.layout.activity_userbackuplist;
    }

}
