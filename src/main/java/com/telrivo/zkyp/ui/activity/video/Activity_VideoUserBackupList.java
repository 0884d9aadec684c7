/*
 * Lists the user's backed-up videos one page at a time from the server, with pull-to-refresh and
 * load-more, and an edit mode where rows can be selected to download, delete, share or favorite.
 * Each row's DataBean holds its own select flag, num counts the selected rows for the label, and
 * showType records whether edit mode is on. result() rebuilds the selection and refills the shared
 * docIds buffer, which the delete, share and favorite paths then read, so it must run before those
 * requests go out. Requests run on the io scheduler and their callbacks run on the main thread,
 * where they update the adapter and usually call cancel() to leave edit mode.
 */
package com.telrivo.zkyp.ui.activity.video;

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

public class Activity_VideoUserBackupList extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Context context;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.fileli)
    LinearLayout fileli;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sharefile)
    TextView sharefile;

    @BindView(R.id.downloadfile)
    TextView downloadfile;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.favoritesjia)
    ImageView favoritesjia;


    @BindView(R.id.not)
    TextView not;

    @BindView(R.id.llcollect)
    LinearLayout llcollect;



    private VideoUserBackupListAdapter videoUserBackupListAdapter;
    /**
     * Set by select-all and cleared when any row is deselected.
     */
    private boolean isSelectAll = false;
    /**
     * 0 means normal mode and 1 means edit mode; tv_right enters edit mode only from 0, and
     * cancel() puts it back to 0.
     */
    private int showType = 0;
    /**
     * Count of selected rows shown in the label: a tap adds or subtracts one, select-all sets it
     * to the list size, and cancel() sets it to zero.
     */
    private int num = 0;
    /**
     * Last page requested: load-more raises it before the request, refresh sets it back to 1, and
     * a failed load-more lowers it again.
     */
    private int page = 1;


    @Override
    protected void init() {
        // Kept so the anonymous listeners and the dialogs can reach the activity.
        context = this;
        tvTitle.setText(getResources().getString(R.string.视频));
        tvRight.setText(getResources().getString(R.string.编辑));
        tvRight.setVisibility(View.VISIBLE);
        // The adapter must exist before the first load, because the success callback writes the
        // rows into it.
        Initialize();
        getUserDocmentList(1);
        setPullRefresher();
    }

    private void Initialize() {
        // Vertical list; the item listener below only flips flags, and the adapter redraws from
        // them.
        rlv.setLayoutManager(new LinearLayoutManager(context));
        videoUserBackupListAdapter = new VideoUserBackupListAdapter(getActivity());
        rlv.setAdapter(videoUserBackupListAdapter);
        videoUserBackupListAdapter.setOnItemClickListener(new VideoUserBackupListAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int i, ArrayList<UserDocmentList.DataBean> dataBeans) {
                // Tapping a row flips its flag. For example, with 3 rows selected, tapping a
                // selected one leaves num at 2 and the label reads "已选择2项". Deselecting also sets
                // the select-all button text back to its initial label.
                UserDocmentList.DataBean dataEntity = dataBeans.get(i);
                if (!dataEntity.isSelect()) {
                    dataEntity.setSelect(true);
                    num++;
                }else{
                    dataEntity.setSelect(false);
                    num--;
                    isSelectAll = false;
                    checkall.setText(getResources().getString(R.string.全选));
                }
                selected.setText("已选择" + num + "项");
                videoUserBackupListAdapter.notifyDataSetChanged();

                // The favorite button icon follows the row just tapped: 0 shows one icon and 2
                // shows the other. Any other value leaves the icon as it was.
                int isFavorites = dataEntity.getIsFavorites();

                if(isFavorites==0){
                    favoritesjia.setImageResource(R.mipmap.collect_file);
                }

                if(isFavorites==2){
                    favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);
                }

            }
        });
    }

    //日志中不输出token
    private static String toLogString(HashMap<String, Object> map) {
        // Works on a copy, so removing the token for the log does not touch the map that is sent
        // in the request.
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        return logMap.toString();
    }


    /**
     * Asks for page i, 10 rows of type 2, with sortStatus and sortType both 1. The rows are passed
     * to the adapter's setData, and the loading dialog is closed in both callbacks.
     */
    private void getUserDocmentList(int i) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", i);
        map.put("pagesize", 10);
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("sortStatus", 1);
        map.put("sortType", 1);
        map.put("type", 2);
        LogUili.getInstance().e(toLogString(map));
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer().getUserDocmentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object s, int code) {
                        dismissWaitingDialog();
                        // The body arrives as a plain Object, so it is written back to JSON and
                        // parsed again into a DataBean list through a TypeToken.
                        String s1 = new Gson().toJson(s);
                        ArrayList<UserDocmentList.DataBean> dataList1 = new Gson().fromJson(s1, new TypeToken<List<UserDocmentList.DataBean>>() {
                        }.getType());

                        // The empty view appears only when page 1 comes back empty; an empty later
                        // page leaves the rows already shown.
                        if(page==1&&dataList1.size()==0){
                            not.setVisibility(View.VISIBLE);
                        }

                        if (dataList1 != null && dataList1.size() > 0) {
                            videoUserBackupListAdapter.setData(dataList1);
                            // Visibility depends on the adapter's whole list after setData, not
                            // only on this page.
                            if (videoUserBackupListAdapter.getFileList()!=null&&videoUserBackupListAdapter.getFileList().size()>0){
                                not.setVisibility(View.GONE);
                                rlv.setVisibility(View.VISIBLE);

                            }else{
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                        LogUili.getInstance().e(message);
                        dismissWaitingDialog();
                        // A failed load-more rolls page back so the next pull asks for the same
                        // page again. For example, page 3 fails, page goes to 2, and the next
                        // load-more requests 3 again. The check i == page keeps an older failed
                        // call from moving the counter, and page 1 is never lowered.
                        if (i > 1 && i == page) {
                            page--;
                        }
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }


    private void setPullRefresher() {
        // Both handlers wait 1000 ms on the layout before they act.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getUserDocmentList(page);
                        // The footer is finished right after the request is issued, not when its
                        // result arrives.
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUserBackupListAdapter!=null){
                            // Refresh empties the adapter, leaves edit mode and clears every flag,
                            // then reloads page 1.
                            videoUserBackupListAdapter.remove();
                        }
                        cancel();
                        page = 1;
                        getUserDocmentList(page);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userbackuplist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the OnClick handler below to this layout's views.
        ButterKnife.bind(this);
    }

    /**
     * One handler for all toolbar buttons; most of them first call result() to collect the
     * selected rows.
     */
    @OnClick({R.id.checkall, R.id.accomplish, R.id.downloadfile, R.id.delete, R.id.tv_right,R.id.sharefile,R.id.llcollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkall: //全选
                selsetAllMain();

                break;
            case R.id.accomplish: //完成
                cancel();
                break;

            case R.id.downloadfile://下载
                // Turns each selected row into a DownloadfilesEntity for the current user, with
                // the progress set to 0.
                ArrayList<DownloadfilesEntity> list = new ArrayList<>();
                ArrayList<UserDocmentList.DataBean> dataList = result();
                for (int i = 0; i < result().size(); i++) {
                    UserDocmentList.DataBean dataEntity = dataList.get(i);
                    String filePath = dataEntity.getFilePath();
                    DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                    downloadfilesEntity.setFileName(dataEntity.getFileName());
                    downloadfilesEntity.setFilePath(filePath.substring(filePath.indexOf(".com/")+5,filePath.length()));
                    downloadfilesEntity.setFileUnit(dataEntity.getFileUnit());
                    downloadfilesEntity.setSign(1L);
                    downloadfilesEntity.setFileState(2);
                    downloadfilesEntity.setFileId(String.valueOf(dataEntity.getId()));
                    downloadfilesEntity.setComplete(0L);
                    downloadfilesEntity.setTarget(12L);
                    downloadfilesEntity.setSize(String.valueOf(dataEntity.getFileSize()));
                    downloadfilesEntity.setUserId(UserHelper.get().getId());
                    list.add(downloadfilesEntity);
                }
                // An empty selection gives an empty list, so the check comes after the loop and
                // shows a toast instead.
                if (list.size()==0){
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Hands the batch to ConfirmUtils under "identify_add", then opens the progress
                // screen in download mode.
                ConfirmUtils.downloadResult("identify_add", list, 0L);
                Intent intent = new Intent(context, Activity_UploadProgress.class);
                intent.putExtra("download", "download");
                startActivity(intent);
                break;
            case R.id.delete://删除
                // result() has just refilled docIds with each selected id followed by a comma,
                // such as "12,15,". The line below trims it to "12,15" before the confirm dialog,
                // which sends it with the delete request.
                ArrayList<UserDocmentList.DataBean> dataBeans = result();
                if (dataBeans==null||dataBeans.size()==0){
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }

                if(docIds.length()>0) {//去掉最后一个，符号
                    docIds.deleteCharAt(docIds.length() - 1);
                }

                showDeleteDialog("您是确定要删除吗？", 1);
                break;
            case R.id.tv_right: {//编辑

                // Edit mode needs at least one row.
                if (videoUserBackupListAdapter.getFileList()==null||videoUserBackupListAdapter.getFileList().size()==0){
                    MyToast.showToast("没有视频不能进行操作");
                    return;
                }

                // Only switches edit mode on; pressing again while it is on does nothing. Edit
                // mode is left through the accomplish button or cancel().
                if (showType == 0) {
                    videoUserBackupListAdapter.setEditMode(1);
                    selected.setText("已选择0项");
                    videoUserBackupListAdapter.notifyDataSetChanged();
                    textSpacerNoTitles.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    fileli.setVisibility(View.VISIBLE);
                    showType = 1;
                }
            }
            break;

            case R.id.sharefile: //分享

                // Shares the selected ids as one comma-joined string inside SaveShare.
                ArrayList<UserDocmentList.DataBean> dataBeansshare = result();
                if (dataBeansshare==null||dataBeansshare.size()==0){
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                SaveShare saveShare = new SaveShare();
                if(docIds.length()>0) {//去掉最后一个，符号
                    docIds.deleteCharAt(docIds.length() - 1);
                }
                saveShare.setFileIds(docIds.toString());
                Dialog_share.share(context, saveShare);
                break;
            case R.id.llcollect: //收藏
                // Whether this adds or removes favorites is decided inside the dialog method from
                // the selected rows.
                ArrayList<UserDocmentList.DataBean> dataBeansshare1 = result();

                if (dataBeansshare1==null||dataBeansshare1.size()==0){
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }else {
                    showDeleteDialogllcollect("您是确定要收藏吗？", 2);
                }
                break;
            default:
        }
    }

    /**
     * Ids of selected rows that are already favorited (isFavorites 2), filled by the favorite
     * dialog and sent by cancelFileFavorites.
     */
    private StringBuffer canceldocIds;



    /**
     * Ids of selected rows joined by commas; rebuilt by result() and by the favorite dialog, and
     * read by the delete, share and add-favorite requests.
     */
    private StringBuffer docIds;

    /**
     * Scans the adapter's rows in order and returns the selected ones. As a side effect it
     * replaces docIds with their ids, each followed by a comma, and every caller that sends docIds
     * depends on this.
     */
    private ArrayList<UserDocmentList.DataBean> result() {
        docIds = new StringBuffer();
        ArrayList<UserDocmentList.DataBean> dataBeans = new ArrayList<>();
        ArrayList<UserDocmentList.DataBean> dataList = videoUserBackupListAdapter.getFileList();
        for (int i = 0; i < dataList.size(); i++) {
            UserDocmentList.DataBean dataEntity = dataList.get(i);
            if (dataEntity.isSelect()) {
                dataBeans.add(dataEntity);
                docIds.append(dataEntity.getId()).append(",");
            }
        }
        return dataBeans;
    }


    /**
     * 退出编辑模式并清除所有选中状态
     */
    private void cancel() {
        // Also sets num to zero and showType back to 0, so the next tv_right press enters edit
        // mode again.
        num = 0;
        videoUserBackupListAdapter.setEditMode(2);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        fileli.setVisibility(View.GONE);
        videoUserBackupListAdapter.notifyDataSetChanged();
        for (int i = 0; i < videoUserBackupListAdapter.getFileList().size(); i++) {
            UserDocmentList.DataBean dataEntity = videoUserBackupListAdapter.getFileList().get(i);
            dataEntity.setSelect(false);
        }
        videoUserBackupListAdapter.notifyDataSetChanged();
        showType = 0;
    }

    /**
     * A confirm dialog that cannot be closed by touching outside it: type 1 deletes the selected
     * rows, type 2 adds favorites.
     */
    private void showDeleteDialog(String content, int type) {
        final View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(content);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    delBatchUserBackup();
                }
                if(type==2){
                    addBatchFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });

        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roundCornerDialog.dismiss();
            }
        });
    }



    private void showDeleteDialogllcollect(String content, int type) {
        // Splits the selected rows by isFavorites: 0 goes to docIds to be added and 2 goes to
        // canceldocIds to be removed. Rows with any other value go to neither.
        final ArrayList<UserDocmentList.DataBean> result = result();
        LogUili.getInstance().e(JSON.toJSONString(result));

        docIds = new StringBuffer();//收藏ids
        canceldocIds = new StringBuffer();//取消收藏的ids

        for (int i = 0; i <result.size() ; i++) {
            int isFavorites = result.get(i).getIsFavorites();
            LogUili.getInstance().e(isFavorites+"");
            if(isFavorites==0){
                docIds.append(result.get(i).getId()).append(",");
            }
            if(isFavorites==2){
                canceldocIds.append(result.get(i).getId()).append(",");
            }
        }
        if(docIds.length()>0) {//去掉最后一个，符号
            docIds.deleteCharAt(docIds.length() - 1);//可能没选中任何
        }
        if(canceldocIds.length()>0) {//去掉最后一个，符号
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);//可能没选中任何
        }

        // If any selected row is not yet favorited, the action is "add", and rows already
        // favorited are left alone. Removal happens only when none are unfavorited. For example,
        // ids 4 (0) and 7 (2) give "4" and "7", and only 4 is added. The content and type passed
        // in are always replaced here.
        if(docIds.length()>0){
            content="您是否确定要收藏?";
            type=1;
        }
        if(docIds.length()==0){
            content="您是否确定要取消收藏?";
            type=2;
        }

        final View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(content);

        // A final copy, because the anonymous listener can only capture an effectively final
        // value.
        final int finalType = type;
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flags in the rows change before the request is sent. On failure, the error
                // callbacks pass the same id string and the earlier value (0 or 2) to
                // TypeMapUtlis.setFavorites.
                if(docIds.length()>0){
                    for (int i = 0; i <result.size() ; i++) {
                        int isFavorites = result.get(i).getIsFavorites();
                        if(isFavorites==0){
                            result.get(i).setIsFavorites(2);
                        }
                    }
                }
                if(docIds.length()==0) {
                    for (int i = 0; i <result.size() ; i++) {
                        int isFavorites = result.get(i).getIsFavorites();
                        if(isFavorites==2){
                            result.get(i).setIsFavorites(0);
                        }
                    }
                }


                if (finalType == 1) {
                    addBatchFavorites();
                }
                if(finalType ==2){
                    cancelFileFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });

        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Copied into a final local so the error callback works on this request's ids even if
        // canceldocIds is rebuilt later.
        final String cancelIds = canceldocIds.toString();
        map.put("docIds", cancelIds);
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(toLogString(map));
        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object s, int code) {
                        // On success it leaves edit mode; the favorite flags were already changed
                        // before the request.
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        TypeMapUtlis.setFavorites(videoUserBackupListAdapter.getFileList(), cancelIds, 2);
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * 删除文件或文件夹
     */
    private void delBatchUserBackup() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // Relies on docIds having been filled by result() and trimmed of its trailing comma before
        // the dialog.
        map.put("docIds", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(toLogString(map));
        RetrofitHelper.getInstance(context).getServer().delBatchFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object s, int code) {

                        dismissWaitingDialog();
                        // On success, result() runs again to find the rows still flagged as
                        // selected and remove them from the adapter. This assumes the selection
                        // has not changed since the dialog was confirmed.
                        ArrayList<UserDocmentList.DataBean> dataBeans = result();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            UserDocmentList.DataBean dataBean = dataBeans.get(i);
                            videoUserBackupListAdapter.removeid(dataBean);
                        }
                        // Runs after the removal so the list is redrawn without the deleted rows
                        // and edit mode is closed.
                        cancel();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String message) {

                        dismissWaitingDialog();
                        MyToast.showToast(message);

                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }


    /**
     * 添加收藏
     */
    private void addBatchFavorites() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // Sent under the key "docmentId"; captured as final so a failure passes these same ids,
        // with 0, to TypeMapUtlis.setFavorites.
        final String addIds = docIds.toString();
        map.put("docmentId", addIds);
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(toLogString(map));
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object s, int code) {
                        dismissWaitingDialog();
                        cancel();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        TypeMapUtlis.setFavorites(videoUserBackupListAdapter.getFileList(), addIds, 0);
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * Marks every row as selected and sets num to the row count, e.g. 7 rows give "已选择7项". It does
     * not check or change edit mode.
     */
    private void selsetAllMain() {
        if (videoUserBackupListAdapter == null) {
            return;
        } else {
            for (int i = 0; i < videoUserBackupListAdapter.getFileList().size(); i++) {
                UserDocmentList.DataBean dataEntity = videoUserBackupListAdapter.getFileList().get(i);
                dataEntity.setSelect(true);
            }
            num = videoUserBackupListAdapter.getFileList().size();
            isSelectAll = true;
        }
        selected.setText("已选择" + num + "项");
        videoUserBackupListAdapter.notifyDataSetChanged();
    }

}
