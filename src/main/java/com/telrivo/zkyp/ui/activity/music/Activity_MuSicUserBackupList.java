/*
 * Shows the signed-in user's backed-up files of type 3 as a paged list with pull-to-refresh and
 * load-more, and adds an edit mode for selecting many rows to share, favorite or unfavorite,
 * delete or queue for download. Selection lives on each row's isSelect flag inside the adapter;
 * result() turns it into the comma-separated id string in docIds, which the action requests read
 * when they run. num, showType and page are shared across click handlers, refresh callbacks and
 * network callbacks, all of which run on the main thread. cancel() is the single way back out of
 * edit mode, and every successful batch action ends with it.
 */
package com.telrivo.zkyp.ui.activity.music;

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

/**
 * Loads pages through getUserDocmentList and keeps them in muSicUserBackupListAdapter, which is
 * the only owner of the row list that every other method reads.
 */
public class Activity_MuSicUserBackupList extends BaseActivity {
    /**
     * Set to this activity in init and used for dialogs, intents, resources and the Retrofit
     * helper.
     */
    private Context context;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv)
   RecyclerView rlv;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.fileli)
    LinearLayout fileli;
    @BindView(R.id.downloadfile)
    TextView downloadfile;
    @BindView(R.id.sharefile)
    TextView sharefile;
    @BindView(R.id.llcollect)
    LinearLayout llcollect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.favoritesjia)
    ImageView favoritesjia;
    @BindView(R.id.checkall)
    TextView checkall;
    /**
     * 0 means normal mode and 1 means edit mode. The tv_right click sets it to 1 and cancel() sets
     * it back to 0. The dialog methods have a parameter with the same name that hides this field
     * inside them.
     */
    private int showType = 0;
    /**
     * Created in Initialize, so it must exist before the first page request returns and before any
     * button handler reads getFileList().
     */
    private MuSicUserBackupListAdapter muSicUserBackupListAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_userbackuplist;
    }
    /**
     * Initialize runs before the first request because the success callback hands its rows to the
     * adapter it creates. Loading starts at page 1, matching the initial value of page.
     */
    @Override
    protected void init() {
        this.context = this;
        tvTitle.setText(getResources().getString(R.string.音乐));
        tvRight.setText(getResources().getString(R.string.编辑));
        tvRight.setVisibility(View.VISIBLE);
        Initialize();
        getUserDocmentList(1);
        setPullRefresher();
    }
    /**
     * The row click toggles the tapped row's isSelect and moves num by one in the same direction.
     * num therefore stays equal to the number of selected rows as long as every selection change
     * goes through here, selsetAllMain or cancel.
     */
    private void Initialize() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        muSicUserBackupListAdapter = new MuSicUserBackupListAdapter();
        rlv.setAdapter(muSicUserBackupListAdapter);
        muSicUserBackupListAdapter.setOnItemClickListener(new MuSicUserBackupListAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<UserDocmentList.DataBean> list) {
                UserDocmentList.DataBean dataBean = list.get(position);
                if (!dataBean.isSelect()) {
                    dataBean.setSelect(true);
                    num++;
                } else {
                    dataBean.setSelect(false);
                    num--;
                    // Any deselection means the list is no longer fully selected, so the check-all
                    // label is reset.
                    checkall.setText(getResources().getString(R.string.全选));
                }
                selected.setText("已选择" + num + "项");
                muSicUserBackupListAdapter.notifyDataSetChanged();
                // The favorite icon follows only the most recently tapped row: isFavorites 0 shows
                // collect_file, 2 shows favoritesjia_icon, and any other value leaves the icon
                // unchanged.
                int isFavorites = dataBean.getIsFavorites();
                if (isFavorites==0){
                    favoritesjia.setImageResource(R.mipmap.collect_file);
                }
                if (isFavorites==2){
                    favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);
                }
            }
        });
    }
    /**
     * 用户资源列表
     *
     * @param pgeIndex 页码
     */
    private void getUserDocmentList(final int pgeIndex) {
        // The page size is fixed at 10 with fixed sort and type values, so only pageIndex differs
        // between calls. The map is logged through logParams so the token stays out of the log.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("pageIndex", pgeIndex);
        map.put("pagesize", 10);
        map.put("sortStatus", 1);
        map.put("sortType", 1);
        map.put("type", 3);
        LogUili.getInstance().e(logParams(map));
        // The waiting dialog is dismissed on both the success path and the error path.
        showWaitingDialog("数据加载中...", true);
        // The request runs on the io scheduler and is observed on the Android main thread, so the
        // callbacks can update views directly.
        RetrofitHelper.getInstance(context).getServer().getUserDocmentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object bean, int code) {
                                   dismissWaitingDialog();
                                   // The subscriber is typed as Object, so the body is serialized
                                   // back to JSON and parsed with a TypeToken to get typed
                                   // DataBean rows.
                                   String json = new Gson().toJson(bean);
                                   ArrayList<UserDocmentList.DataBean> data = new Gson().fromJson(json, new TypeToken<List<UserDocmentList.DataBean>>() {}.getType());
                                   // An empty response while page is 1 shows the placeholder. An
                                   // empty later page changes nothing, so the rows already loaded
                                   // stay visible.
                                   if (page == 1 && data.size() == 0) {
                                       not.setVisibility(View.VISIBLE);
                                   }
                                   if (data != null && data.size() > 0) {
                                       // Visibility is decided by the adapter's whole list after
                                       // setData, not by the size of this page alone.
                                       muSicUserBackupListAdapter.setData(data);
                                       if (muSicUserBackupListAdapter.getFileList() != null && muSicUserBackupListAdapter.getFileList().size() > 0) {
                                           not.setVisibility(View.GONE);
                                           rlv.setVisibility(View.VISIBLE);
                                       } else {
                                           rlv.setVisibility(View.GONE);
                                           not.setVisibility(View.VISIBLE);
                                       }
                                   }
                                   dismissWaitingDialog();
                               }
                               @Override
                               public void _onError(String msg) {
                                   MyToast.showToast(msg);
                                   LogUili.getInstance().e(msg);
                                   // onLoadmore increments page before requesting, so a failed
                                   // load-more moves it back. For example, if page 3 fails, page
                                   // returns to 2 and the next pull asks for 3 again. The page ==
                                   // pgeIndex test skips the rollback if page has already moved
                                   // on.
                                   if (pgeIndex > 1 && page == pgeIndex) {
                                       page--;
                                   }
                                   dismissWaitingDialog();
                               }
                               @Override
                               public void _payment(int flag) {
                               }
                           }
                );
    }
    /**
     * The count shown in the selected label. cancel() resets it to 0 and selsetAllMain sets it to
     * the full list size.
     */
    private int num = 0;
    /**
     * Both gestures wait 1000 ms before acting. finishLoadmore and finishRefresh are called right
     * after the request is started, not when its response arrives. resetNoMoreData keeps load-more
     * available after each action.
     */
    private void setPullRefresher() {
        //初始化头部和底部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));//下拉刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//上拉加载底

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page advances before the request so the callback and the error rollback
                        // can compare against it.
                        page++;
                        getUserDocmentList(page);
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
                        // Refresh clears the adapter, leaves edit mode through cancel(), which
                        // also resets num and the bottom bar, and then restarts paging at 1.
                        if (muSicUserBackupListAdapter != null) {
                            muSicUserBackupListAdapter.remove();
                        }
                        cancel();
                        page = 1;
                        getUserDocmentList(1);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }
 /**
  * The last page number requested. It is shared by load-more, refresh and the error rollback in
  * getUserDocmentList.
  */
 private int page = 1;
    /**
     * One handler serves the title's edit button and every button in the edit-mode bottom bar,
     * wired by ButterKnife when bind runs.
     */
    @OnClick({R.id.tv_right, R.id.accomplish, R.id.checkall, R.id.downloadfile, R.id.sharefile, R.id.delete, R.id.llcollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.accomplish:
                cancel();
                break;
            case R.id.tv_right:
                // Edit mode is refused while nothing is loaded. The null check covers an adapter
                // that has not received data yet.
                if (muSicUserBackupListAdapter.getFileList() == null || muSicUserBackupListAdapter.getFileList().size() == 0) {
                    MyToast.showToast("没有音乐不能进行操作");
                    return;
                }
                // Entering edit mode sets the adapter to mode 1, shows a zero count, swaps the two
                // header bars and reveals the bottom action bar. A second tap while showType is 1
                // does nothing.
                if (showType == 0) {
                    muSicUserBackupListAdapter.setEditMode(1); //单击编辑按钮,进入编辑模式
                    selected.setText("已选择0项");
                    muSicUserBackupListAdapter.notifyDataSetChanged();
                    textSpacerNoTitles.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    fileli.setVisibility(View.VISIBLE);
                    showType = 1;
                }
                break;
            case R.id.sharefile://分享
                // result() leaves docIds ending in a comma. For selected ids 5 and 9 it holds
                // "5,9,", and the trim below turns it into "5,9" for the share payload.
                ArrayList<UserDocmentList.DataBean> list = result();
                if (list == null || list.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                SaveShare saveShare = new SaveShare();
                // The length check keeps the trim from running on an empty buffer.
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                saveShare.setFileIds(docIds.toString());
                Dialog_share.share(context, saveShare);
                break;
            case R.id.llcollect://收藏
                ArrayList<UserDocmentList.DataBean> directoryList = result();
                if (directoryList == null || directoryList.size() <= 0) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                // The message and type passed here are only defaults; showDeleteDialogllcollect
                // recomputes both from the favorite state of the selection.
                showDeleteDialogllcollect("您是确定要收藏吗？", 2);
                break;
            case R.id.delete://删除
                // Same trimming as for share, so delBatchUserBackup sends ids such as "5,9"
                // without a trailing comma.
                ArrayList<UserDocmentList.DataBean> list1 = result();
                if (list1 == null || list1.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                if (docIds.length() > 0) {
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                showDeleteDialog("您是确定要删除吗？", 1);

                break;
            case R.id.downloadfile:
                // Each selected row becomes one DownloadfilesEntity built from its name, unit, id,
                // size and the current user id. No selection gives an empty list, which is caught
                // after the loop.
                ArrayList<UserDocmentList.DataBean> list2 = result();
                ArrayList<DownloadfilesEntity> downloadList = new ArrayList<>();
                for (int i = 0; i < result().size(); i++) {
                    UserDocmentList.DataBean dataBean = list2.get(i);
                    String downloadpath = dataBean.getFilePath();
                    DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                    downloadfilesEntity.setFileName(dataBean.getFileName());
                    // Only the part after the first ".com/" is kept, so a path ending in
                    // ".com/a/b.mp3" becomes "a/b.mp3". If ".com/" is absent, indexOf returns -1
                    // and the substring starts at index 4.
                    downloadfilesEntity.setFilePath(downloadpath.substring(downloadpath.indexOf(".com/") + 5, downloadpath.length()));
                    downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                    downloadfilesEntity.setSign(1L);
                    downloadfilesEntity.setComplete(0L);
                    downloadfilesEntity.setFileId(String.valueOf((dataBean.getId())));
                    downloadfilesEntity.setFileState(3);
                    downloadfilesEntity.setTarget(12L);
                    downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                    downloadfilesEntity.setUserId(UserHelper.get().getId());
                    downloadList.add(downloadfilesEntity);
                }
                if (downloadList.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // The entries are handed to ConfirmUtils under "identify_add", then the progress
                // screen opens with a "download" extra. Edit mode and the selection are left as
                // they are.
                ConfirmUtils.downloadResult("identify_add", downloadList, 0L);
                Intent intent = new Intent(context, Activity_UploadProgress.class);
                intent.putExtra("download", "download");
                startActivity(intent);
                break;
            case R.id.checkall:
                selsetAllMain();
                break;

        }
    }
    /**
     * docIds holds selected ids for share, delete and favorite. canceldocIds holds
     * already-favorited ids to unfavorite. Both are rebuilt immediately before use, because every
     * call to result() overwrites docIds.
     */
    private StringBuffer docIds, canceldocIds;
    /**
     * Walks the adapter list in order, collects rows whose isSelect is true, and appends "id," to
     * a fresh docIds for each one. Calling it also discards any trimmed docIds an earlier step
     * built.
     */
    private ArrayList<UserDocmentList.DataBean> result() {
        docIds = new StringBuffer();
        ArrayList<UserDocmentList.DataBean> fileDateList = new ArrayList<>();//放置返回的选项的item
        ArrayList<UserDocmentList.DataBean> list = muSicUserBackupListAdapter.getFileList();
        //查找选中的条目
        for (int i = 0; i < list.size(); i++) {
            UserDocmentList.DataBean userDocmentList = list.get(i);
            if (userDocmentList.isSelect()) {
                fileDateList.add(userDocmentList);
                docIds.append(userDocmentList.getId()).append(",");
            }
        }
        return fileDateList;
    }
    /**
     * Leaving edit mode resets num, puts the adapter in mode 2, restores the header bars, hides
     * the action bar, clears isSelect on every loaded row and sets showType to 0. It is called by
     * Done, by refresh and after every successful batch request.
     */
    private void cancel() {
        num = 0;
        muSicUserBackupListAdapter.setEditMode(2); //按钮完成,进入非编辑模式
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        fileli.setVisibility(View.GONE);
        muSicUserBackupListAdapter.notifyDataSetChanged();
        for (int i = 0; i < muSicUserBackupListAdapter.getFileList().size(); i++) {
            UserDocmentList.DataBean data = muSicUserBackupListAdapter.getFileList().get(i);
            data.setSelect(false);
        }
        muSicUserBackupListAdapter.notifyDataSetChanged();
        showType = 0;
    }
    /**
     * Splits the current selection by isFavorites: rows with 0 go to docIds, rows with 2 go to
     * canceldocIds, and other values go to neither. Both trailing commas are then trimmed.
     */
    private void showDeleteDialogllcollect(String message, final int showType) {
        ArrayList<UserDocmentList.DataBean> directoryList = result();
        LogUili.getInstance().e( JSON.toJSONString(directoryList));
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        int isFavorites;
        for (int i = 0; i < directoryList.size(); i++) {
             isFavorites = directoryList.get(i).getIsFavorites();
            LogUili.getInstance().e( isFavorites+"");
            if (isFavorites==0){
                docIds.append(directoryList.get(i).getId()).append(",");
            }
            if (isFavorites==2){
                canceldocIds.append(directoryList.get(i).getId()).append(",");
            }
        }
        if (docIds.length()>0){
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length()>0){
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }
        // The showType argument only seeds showtype, which is always overwritten. Any unfavorited
        // row in the selection picks favorite (1); otherwise unfavorite (2). With row 4 at 0 and
        // row 7 at 2 selected, docIds becomes "4", showtype is 1, and only row 4 is sent.
        int showtype=showType;
        if (docIds.length()>0){
            message="您是否确定要收藏?";
            showtype=1;
        }
        if (docIds.length()==0){
            message="您是否确定取消收藏?";
            showtype=2;

        }
        final int finalShowType = showtype;
        View layout = View.inflate(context, R.layout.dialog_two_btn, null);//获取自定义布局
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, layout, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        TextView tv_message = layout.findViewById(R.id.tv_message);//要修改的的内容
        TextView tv_logout_confirm = layout.findViewById(R.id.tv_logout_confirm);//确定
        TextView tv_logout_cancel = layout.findViewById(R.id.tv_logout_cancel);//取消
        tv_message.setText(message);
        //确定
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local isFavorites flags flip before the request is sent. They are
                // restored if the request fails.
                if (docIds.length() > 0) {
                    // This flip runs only in the favorite case and turns rows at 0 into 2. Rows
                    // already at 2 are left untouched.
                    for (int i = 0; i < directoryList.size(); i++) {
                        int isFavorites = directoryList.get(i).getIsFavorites();
                        if (isFavorites == 0) {
                            directoryList.get(i).setIsFavorites(2);
                        }
                    }
                }
                if (docIds.length() == 0) {
                    // In the unfavorite case every selected row at 2 is set to 0.
                    for (int i = 0; i < directoryList.size(); i++) {
                        int isFavorites = directoryList.get(i).getIsFavorites();
                        if (isFavorites == 2) {
                            directoryList.get(i).setIsFavorites(0);
                        }
                    }
                }
                // The request is picked from the value computed when the dialog opened. The dialog
                // closes right away without waiting for the response.
                if (finalShowType == 1) {
                    addBatchFavorites();
                }
                if (finalShowType == 2) {
                    cancelFileFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });
        //取消
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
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
        // The ids collected in canceldocIds are sent under the docIds key.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("docIds", canceldocIds.toString());
        hashMap.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(logParams(hashMap));
        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        // On success cancel() clears the selection and edit mode. The flipped
                        // isFavorites values stay as the new local state.
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String msg) {
                        // The id string is read back from this request's own map, so the revert to
                        // 2 applies to exactly the rows that were sent, even if canceldocIds has
                        // been rebuilt since.
                        TypeMapUtlis.setFavorites(muSicUserBackupListAdapter.getFileList(), String.valueOf(hashMap.get("docIds")), 2);
                        muSicUserBackupListAdapter.notifyDataSetChanged();
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });
    }
    /**
     * Confirm runs delete for type 1 or favorite for type 2. Cancel and confirm both close the
     * dialog, and touches outside it are ignored.
     */
    private void showDeleteDialog(String message, final int showType) {
        View layout = View.inflate(context, R.layout.dialog_two_btn, null);//获取自定义布局
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, layout, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        TextView tv_message = layout.findViewById(R.id.tv_message);//要修改的的内容
        TextView tv_logout_confirm = layout.findViewById(R.id.tv_logout_confirm);//确定
        TextView tv_logout_cancel = layout.findViewById(R.id.tv_logout_cancel);//取消
        tv_message.setText(message);
        //确定
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showType == 1) {
                    delBatchUserBackup();
                }
                if (showType == 2) {
                    addBatchFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });
        //取消
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }
    /**
     * 多个删除备份
     */
    private void delBatchUserBackup() {
        // Sends the trimmed docIds built in onViewClicked just before the dialog opened.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("docIds", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(logParams(map));
        RetrofitHelper.getInstance(context).getServer().delBatchFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        // result() finds the rows that are still selected and removes each one
                        // from the adapter. This must happen before cancel(), which clears every
                        // isSelect flag.
                        ArrayList<UserDocmentList.DataBean> list = result();
                        for (int i = 0; i < list.size(); i++) {
                            UserDocmentList.DataBean dataBean = list.get(i);
                            muSicUserBackupListAdapter.removeid(dataBean);
                        }
                        // After the removals the empty placeholder is shown whenever the adapter
                        // list is empty.
                        if (muSicUserBackupListAdapter.getFileList().size() > 0) {
                            not.setVisibility(View.GONE);
                            rlv.setVisibility(View.VISIBLE);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        cancel();
                        MyToast.showToast("删除成功！");
                    }
                    @Override
                    public void _onError(String msg) {
                        dismissWaitingDialog();
                        MyToast.showToast(msg);
                    }
                    @Override
                    public void _payment(int flag) {
                    }
                });
    }
    /**
     * 添加收藏
     */
    private void addBatchFavorites() {
        // This endpoint takes the ids under "docmentId" rather than "docIds". The value is the
        // trimmed docIds from showDeleteDialogllcollect or onViewClicked.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("docmentId", docIds.toString());
        hashMap.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(logParams(hashMap));
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(hashMap)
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
                    public void _onError(String msg) {
                        dismissWaitingDialog();
                        // The revert uses the ids stored in this request's map and writes 0, the
                        // state those rows had before the flip.
                        TypeMapUtlis.setFavorites(muSicUserBackupListAdapter.getFileList(), String.valueOf(hashMap.get("docmentId")), 0);
                        muSicUserBackupListAdapter.notifyDataSetChanged();
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });
    }
    /**
     * 请求参数日志，不输出 token
     */
    private String logParams(HashMap<String, Object> map) {
        // Removing the token from a copy keeps it out of the log while the map passed in, which
        // the request still uses, keeps it.
        HashMap<String, Object> copy = new HashMap<>(map);
        copy.remove("token");
        return copy.toString();
    }
    /**
     * 全选
     */
    private void selsetAllMain() {
        // Marks every loaded row as selected and sets num to the list size. For example, 23 loaded
        // rows give a count of 23 even if some were already selected.
        if (muSicUserBackupListAdapter == null) {
            return;
        }
        for (int i = 0; i < muSicUserBackupListAdapter.getFileList().size(); i++) {
            UserDocmentList.DataBean videoDetailsBean1 = muSicUserBackupListAdapter.getFileList().get(i);
            videoDetailsBean1.setSelect(true);
        }
        num = muSicUserBackupListAdapter.getFileList().size();
        selected.setText("已选择" + num + "项");
        muSicUserBackupListAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
