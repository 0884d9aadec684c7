/*
 * Shows a paged list of the user's documents of type 6, lets the user select them, and then
 * deletes, favorites, unfavorites, shares or queues them for download. The list comes from
 * getUserDocmentList, ten items per page; pull-to-refresh resets to page 1 and load-more asks for
 * the next page. Selection lives in each bean's select flag inside the adapter's list, and the
 * field num mirrors how many are set. result() reads that selection and feeds every action. The
 * delete and favorite paths go through showDeleteDialog, which stores comma-joined id strings in
 * fields that the confirmed request then reads.
 */
package com.telrivo.zkyp.ui.activity;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.telrivo.zkyp.ui.adapter.Rlv_elseAdapter;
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
 * Gets its views through ButterKnife and its layout from getLayout. The adapter's file list is the
 * single store for both the shown items and their selection flags.
 */
public class Activity_Else extends BaseActivity {
    private Rlv_elseAdapter rlv_elseAdapter;
    private Context context;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.fileli)
    LinearLayout fileli;
    @BindView(R.id.llcollect)
    LinearLayout llcollect;
    @BindView(R.id.sharefile)
    TextView sharefile;
    @BindView(R.id.downloadfile)
    TextView downloadfile;
    @BindView(R.id.favoritesjia)
    ImageView favoritesjia;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.not)
    TextView not;
    private boolean isSelectAll = false;
    private int showType = 0;
    /**
     * Count of selected items, shown in the selected and delete labels. It is changed by the
     * item-select listener, set to the list size by selsetAllMain and set to 0 by cancel.
     */
    private int num = 0;
    /**
     * Page last requested. Load-more advances it and refresh puts it back to 1. The first-page
     * empty check in the response reads this field, not the request's argument. A failed
     * load-more takes it back by one.
     */
    private int page = 1;

    @Override
    protected void init() {
        // Kept so the network helpers, toasts and dialogs below get a Context from inside
        // anonymous listeners.
        context = this;
        tvTitle.setText(getResources().getString(R.string.其他));
        // The adapter must exist before the first request, because the success callback calls
        // setData on it.
        Initialize();
        getUserDocmentList(1);
        setPullRefresher();
    }

    /**
     * Creates the adapter and registers two listeners through two overloads. One takes
     * OnItemClickListenerselect and toggles selection. The other takes OnItemClickListener and
     * opens a preview. When each one fires is up to the adapter.
     */
    private void Initialize() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv_elseAdapter = new Rlv_elseAdapter();
        rlv.setAdapter(rlv_elseAdapter);
        rlv_elseAdapter.setOnItemClickListener(new Rlv_elseAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<UserDocmentList.DataBean> fileList) {
                // Toggles this bean's select flag and moves num by one in the same direction, so
                // num matches the flags. Unselecting also puts the select-all label back to its
                // plain text.
                UserDocmentList.DataBean dataBean = fileList.get(position);
                boolean select = dataBean.isSelect();
                if (!select) {
                    dataBean.setSelect(true);
                    num++;
                } else {
                    dataBean.setSelect(false);
                    num--;
                    checkall.setText(getResources().getString(R.string.全选));
                }
                selected.setText("已选择" + num + "项");
                // A full rebind so every row shows its current select flag.
                rlv_elseAdapter.notifyDataSetChanged();
                // When one or more items are selected, the delete label gets the count (for
                // example "(3)") and the action bar fileli is shown in place of the plain spacer.
                // At zero the original layout comes back.
                if (num > 0) {
                    delete.setText(getResources().getString(R.string.删除) + "(" + num + ")");
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    fileli.setVisibility(View.VISIBLE);
                    textSpacerNoTitles.setVisibility(View.GONE);
                } else {
                    fileli.setVisibility(View.GONE);
                    textSpacerNoTitles.setVisibility(View.VISIBLE);
                    textSpacerNoTitles2.setVisibility(View.GONE);
                }
                // The favorite icon follows the bean that was just tapped, not the whole
                // selection. 0 gets the collect icon and 2 gets the favorited icon. Any other
                // value leaves the icon unchanged.
                int isFavorites = dataBean.getIsFavorites();
                if (isFavorites == 0)
                    favoritesjia.setImageResource(R.mipmap.collect_file);//加号
                if (isFavorites == 2)
                    favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);//加号
            }
        });
        rlv_elseAdapter.setOnItemClickListener(new Rlv_elseAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<UserDocmentList.DataBean> fileList) {
                // fileState picks the preview. 1 opens the picture viewer, 2 opens Typeapreview
                // with the activity and the temporary path, and any other value goes to
                // Typeapreview with the state and the stored filePath.
                int fileType = fileList.get(position).getFileState();
                String filePath = fileList.get(position).getFilePath();
                if (fileType == 1) {
                    //TODO  文件类型
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    int postion = 0;//默认放大图片所在的位置
                    // The viewer gets every image in the list, not just the tapped one. Each item
                    // with state 1 becomes a LocalMedia whose path is the temporary path and whose
                    // id is the item's subscriptid, so the id can be matched below.
                    for (int j = 0; j < fileList.size(); j++) {
                        int filestae = fileList.get(j).getFileState();
                        if (filestae == 1) {
                            String temporaryPath = fileList.get(j).getTemporaryPath();
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(temporaryPath);
                            localMedia.setId(fileList.get(j).getSubscriptid());//自定义解析文件id
                            localMediaList.add(localMedia);
                        }
                    }
                    //TODO 如果选中的文件不是第一个图片，应该找到需要放大的图片的位置
                    long subscriptid = fileList.get(position).getSubscriptid();//预览文件id
                    // Finds where the tapped image sits in the filtered list. For example, with
                    // states [2,1,1] and a tap on position 2, the viewer list has two entries and
                    // postion becomes 1. If no id matches, postion stays 0.
                    for (int j = 0; j < localMediaList.size(); j++) {
                        if (localMediaList.get(j).getId() == subscriptid) {//id相等 就是当前选中的文件
                            /**
                             * localMediaList 为放大的集合
                             * 当前被点击的位置为postion
                             * **/
                            postion = j;
                            break;
                        }
                    }
                    // Opens the external preview at postion over the whole image list, with
                    // downloading from the preview turned off.
                    PictureSelector.create(Activity_Else.this.getActivity())
                            .themeStyle(R.style.picture_default_style)//提示语句的颜色
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(postion, localMediaList);//下标图片，集合
                } else {
                    if (fileType == 2) {
                        Activity_SkipUtils.Typeapreview(Activity_Else.this.getActivity(), fileList.get(position).getTemporaryPath());
                    } else {
                        Activity_SkipUtils.Typeapreview(fileType, filePath);
                    }
                }
            }
        });
    }

    /**
     * The page argument only goes into the request. The response code compares against the page
     * field, so callers set the field before calling, as both refresh listeners do.
     */
    private void getUserDocmentList(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", page);//页数
        params.put("pagesize", 10);//条数
        params.put("token", UserHelper.get().getToken());
        params.put("ver", NetWork.VersionNumber);
        // Results are sorted by file name in descending order, according to the codes in the
        // inline notes.
        params.put("sortStatus", 1);//0排序，1逆序
        params.put("sortType", 1);//0时间排序，1文件名排序
        params.put("type", 6);//0全部文件，1图片，2文档，3音频，4视频,5微信文件,6其他文件
        // Logged through logParams so the token does not reach the log.
        logParams(params);
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer().getUserDocmentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        // The body comes back as an untyped Object. It is turned back into JSON
                        // and then parsed as a list of DataBean, so the beans get their real type.
                        String s = new Gson().toJson(data);
                        ArrayList<UserDocmentList.DataBean> userDocmentList = new Gson().fromJson(s, new TypeToken<List<UserDocmentList.DataBean>>() {
                        }.getType());
                        // The empty-state view is shown only for an empty first page. An empty
                        // later page just means the end of the data and leaves the list as it is.
                        if (Activity_Else.this.page == 1 && (userDocmentList == null || userDocmentList.size() == 0))
                            not.setVisibility(View.VISIBLE);
                        // setData is called only when the page has items. Afterwards the adapter's
                        // list decides whether the RecyclerView or the empty-state text is
                        // visible.
                        if (userDocmentList != null && userDocmentList.size() > 0) {
                            rlv_elseAdapter.setData(userDocmentList);
                            if (rlv_elseAdapter.getFileList() != null && rlv_elseAdapter.getFileList().size() > 0) {
                                not.setVisibility(View.GONE);
                                rlv.setVisibility(View.VISIBLE);
                            } else {
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                        LogUili.getInstance().e(message);
                        // Takes the page field back only when the failed request was a later page
                        // and no refresh or newer load-more has changed the field since. For
                        // example, if page 3 fails while the field is still 3, the field goes back
                        // to 2, so the next load-more asks for page 3 again. A failed page 1
                        // changes nothing.
                        if (page > 1 && Activity_Else.this.page == page) {
                            Activity_Else.this.page--;
                        }
                        dismissWaitingDialog();
                    }
                });

    }

    /**
     * Both gestures wait 1000 ms before acting. finishLoadmore and finishRefresh run right after
     * the request is sent, not when its response comes back.
     */
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances the field before the call so the response and error handlers
                        // compare against the page being requested.
                        page = page + 1;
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
                        //TODO 清空数据
                        if (rlv_elseAdapter != null)
                            rlv_elseAdapter.remove();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Handles the bottom-bar and header actions. Delete, favorite, share and download all work on
     * the current selection from result(), and each one shows a toast instead of acting when
     * nothing is selected.
     */
    @OnClick({R.id.accomplish, R.id.checkall, R.id.delete, R.id.sharefile, R.id.llcollect, R.id.downloadfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.accomplish:
                //TODO 点击完成
                cancel();
                break;
            case R.id.checkall:
                //TODO 点击全选
                selsetAllMain();
                break;
            case R.id.delete:
                //TODO 点击删除
                ArrayList<UserDocmentList.DataBean> delList = result();
                if (delList != null && delList.size() != 0) {
                    // Type 1 asks to delete. showDeleteDialog builds the id strings and sends the
                    // request only after the user confirms.
                    showDeleteDialog("您是确定要删除吗？", 1);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                }
                break;
            case R.id.llcollect:
                //TODO 点击收藏
                ArrayList<UserDocmentList.DataBean> collList = result();
                if (collList != null && collList.size() > 0) {
                    // Type 2 is a request to favorite. showDeleteDialog may turn it into an
                    // unfavorite when no selected item has isFavorites 0.
                    showDeleteDialog("您是确定要收藏吗？", 2);//2收藏
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }
                break;
            case R.id.sharefile:
                //TODO 点击分享
                ArrayList<UserDocmentList.DataBean> shareList = result();
                if (shareList != null && shareList.size() != 0) {
                    // ids of the currently selected documents
                    StringBuffer shareIds = new StringBuffer();
                    // Shares only items whose fileMinType is not the folder type. It joins their
                    // ids with commas and puts a separator only between entries. For example,
                    // selected ids 5, 7 (a folder) and 9 give "5,9".
                    for (UserDocmentList.DataBean shareBean : shareList) {
                        if (!"文件夹".equals(shareBean.getFileMinType())) {
                            shareIds.append(shareIds.length() > 0 ? "," : "").append(shareBean.getId());
                        }
                    }
                    SaveShare saveShare = new SaveShare();//bean类
                    saveShare.setFileIds(shareIds.toString());
                    Dialog_share.share(context, saveShare);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                }
                break;
            case R.id.downloadfile:
                ArrayList<UserDocmentList.DataBean> dataBeans = result();//被选中的集合
                ArrayList<DownloadfilesEntity> downlist = new ArrayList<>();
                for (int i = 0; i < result().size(); i++) {
                    UserDocmentList.DataBean dataBean = dataBeans.get(i);
                    String filePath = dataBean.getFilePath();//下载用
                    DownloadfilesEntity df = new DownloadfilesEntity();
                    df.setFileName(dataBean.getFileName());//文件名
                    // Keeps only the part of the path after the first ".com/". For example, a path
                    // ending in ".com/dir/a.png" is stored as "dir/a.png".
                    df.setFilePath(filePath.substring(filePath.indexOf(".com/") + 5, filePath.length()));
                    df.setFileUnit(dataBean.getFileUnit());//文件单位
                    // Each entry is marked as a download (sign 1), not complete (0), with target
                    // 12 and the current user id, following the codes in the inline notes.
                    df.setSign(1);//0上传，1下载
                    df.setFileId(String.valueOf(dataBean.getId()));//数据库文件id
                    df.setFileState(dataBean.getFileState());//类型
                    df.setComplete(0);
                    df.setTarget(12);//TODO 11备份，12 下载
                    df.setSize(String.valueOf(dataBean.getFileSize()));
                    df.setUserId(UserHelper.get().getId());
                    downlist.add(df);
                }
                if (downlist.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // The selected files are written to the local transfer database before the
                // progress screen opens with the "download" extra.
                ConfirmUtils.downloadResult("identify_add", downlist, 0L);//数据库添加
                Intent intent = new Intent(context, Activity_UploadProgress.class);
                intent.putExtra("download", "download");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new list of the selected beans, in adapter order, each time it is called. The beans
     * are the adapter's own objects, so changing a flag on one of them changes what the list
     * shows.
     */
    private ArrayList<UserDocmentList.DataBean> result() {//返回被选中的文件
        ArrayList<UserDocmentList.DataBean> backlist = new ArrayList<>();
        ArrayList<UserDocmentList.DataBean> fileList = rlv_elseAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            UserDocmentList.DataBean dataBean = fileList.get(i);
            if (dataBean.isSelect()) {
                backlist.add(dataBean);
            }
        }
        return backlist;
    }

    /**
     * Resets selection mode. num goes to zero, the label shows 0 items, the spacer comes back in
     * place of the action bar, and every bean's select flag is cleared. It runs after Done,
     * refresh, and each successful delete, favorite or unfavorite.
     */
    private void cancel() {
        num = 0;
        selected.setText("已选择" + 0 + "项");
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        fileli.setVisibility(View.GONE);
        for (int i = 0; i < rlv_elseAdapter.getFileList().size(); i++) {
            rlv_elseAdapter.getFileList().get(i).setSelect(false);
        }
        rlv_elseAdapter.notifyDataSetChanged();
    }

    /**
     * Comma-joined id strings built by showDeleteDialog and read by the request it starts. The
     * first two are folder and document ids for delete or favorite. The cancel pair holds folder
     * and document ids for unfavorite.
     */
    private StringBuffer directoryIds;
    private StringBuffer docIds;
    private StringBuffer cancelstoryIds;
    private StringBuffer canceldocIds;
    /**
     * The selection as it was when the dialog was built. The favorite requests capture it so that,
     * on success, they update those same beans.
     */
    private ArrayList<UserDocmentList.DataBean> favoriteBeans;

    /**
     * type 1 deletes and type 2 favorites. Type 2 becomes 3 (unfavorite) when no selected item has
     * isFavorites 0. Favorite flags on the beans are changed only when the request succeeds.
     */
    private void showDeleteDialog(String message, int type) {
        // Sorts each selected bean into the folder or document bucket. For favorite, beans with
        // isFavorites 0 go to the add strings and those with 2 go to the cancel strings. For
        // delete, every bean goes to the add strings.
        ArrayList<UserDocmentList.DataBean> dataBeans = result();//被选中的文件
        favoriteBeans = dataBeans;
        directoryIds = new StringBuffer();
        docIds = new StringBuffer();
        cancelstoryIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        for (int i = 0; i < dataBeans.size(); i++) {
            String fileMinType = dataBeans.get(i).getFileMinType();
            int isFavorites = dataBeans.get(i).getIsFavorites();
            LogUili.getInstance().e(isFavorites + "");
            //TODO 收藏操作
            if (isFavorites == 0 && type == 2) {//TODO 输入皆是0
                if (fileMinType != null && "文件夹".equals(fileMinType)) {
                    directoryIds.append(dataBeans.get(i).getId()).append(",");
                } else {
                    docIds.append(dataBeans.get(i).getId()).append(",");
                }
            }
            if (isFavorites == 2 && type == 2) {//TODO 输入皆是2
                if (fileMinType != null && "文件夹".equals(fileMinType)) {
                    cancelstoryIds.append(dataBeans.get(i).getId()).append(",");
                } else {
                    canceldocIds.append(dataBeans.get(i).getId()).append(",");
                }
            }
            //TODO 删除操作
            if (type == 1) {
                if (fileMinType != null && "文件夹".equals(fileMinType)) {
                    directoryIds.append(dataBeans.get(i).getId()).append(",");
                } else {
                    docIds.append(dataBeans.get(i).getId()).append(",");
                }
            }
        }
        // Each id was added with a trailing comma, so the last comma is removed. For example,
        // "5,9," becomes "5,9".
        if (directoryIds.length() > 0)
            directoryIds.deleteCharAt(directoryIds.length() - 1);
        if (docIds.length() > 0)
            docIds.deleteCharAt(docIds.length() - 1);
        if (cancelstoryIds.length() > 0)
            cancelstoryIds.deleteCharAt(cancelstoryIds.length() - 1);
        if (canceldocIds.length() > 0)
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);

        // No favorite or delete ids means the selection had no item with isFavorites 0, so the
        // dialog switches to unfavorite. For example, a folder with 0 and a document with 2 keep
        // type 2, and only the folder is sent to be favorited.
        if (docIds.length() == 0 && directoryIds.length() == 0) {
            type = 3;
            message = "您是否确定取消收藏?";
        }
        View inflate = View.inflate(context, R.layout.dialog_two_btn, null);
        RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, inflate, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = inflate.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = inflate.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(message);
        // Copied into an effectively final local so the confirm listener can read the type chosen
        // above.
        int finalType = type;
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalType == 1) {//TODO 删除
                    delBatchUserBackup();
                }
                if (finalType == 2) {//TODO 收藏
                    addBatchFavorites();
                }
                if (finalType == 3) {//TODO 取消收藏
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

    // Logs request parameters without the session token
    private void logParams(HashMap<String, Object> params) {
        // Works on a copy, because removing the token from params itself would also drop it from
        // the request that is sent next.
        HashMap<String, Object> logged = new HashMap<>(params);
        logged.remove("token");
        LogUili.getInstance().e(logged.toString());
    }

    private void delBatchUserBackup() {
        HashMap<String, Object> delParams = new HashMap<>();
        delParams.put("token", UserHelper.get().getToken());
        delParams.put("directoryIds", directoryIds.toString());
        delParams.put("docIds", docIds.toString());
        delParams.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        logParams(delParams);
        RetrofitHelper.getInstance(context).getServer().delBatchFile(delParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        // Removes whatever is selected when the response arrives, one bean at a
                        // time through removeid, then clears the selection state.
                        if (rlv_elseAdapter == null) return;
                        ArrayList<UserDocmentList.DataBean> dataBeans = result();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            UserDocmentList.DataBean dataBean = dataBeans.get(i);
                            rlv_elseAdapter.removeid(dataBean);
                        }
                        cancel();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        MyToast.showToast(message);
                    }
                });
    }

    private void cancelFileFavorites() {
        HashMap<String, Object> cancelParames = new HashMap<>();
        cancelParames.put("token", UserHelper.get().getToken());
        // Sends the cancel id strings, which showDeleteDialog fills from selected items whose
        // isFavorites was 2.
        cancelParames.put("fileIds", cancelstoryIds.toString());//收藏的文件夹
        cancelParames.put("docIds", canceldocIds.toString());//收藏的文档
        cancelParames.put("ver", NetWork.VersionNumber);
        logParams(cancelParames);
        // Captured now, so a later dialog that replaces favoriteBeans does not change which beans
        // this response updates.
        final ArrayList<UserDocmentList.DataBean> beans = favoriteBeans;
        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(cancelParames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // Success resets the favorite flags and clears the selection.
                        for (int i = 0; i < beans.size(); i++) {
                            // Only beans that were favorited (2) are set back to 0. Any other
                            // values are left alone.
                            if (beans.get(i).getIsFavorites() == 2)
                                beans.get(i).setIsFavorites(0);
                        }
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void _onError(String message) {
                        MyToast.showToast(message);
                    }
                });
    }

    private void addBatchFavorites() {
        HashMap<String, Object> addBatchParames = new HashMap<>();
        addBatchParames.put("token", UserHelper.get().getToken());
        addBatchParames.put("directoryId", directoryIds.toString());
        addBatchParames.put("docmentId", docIds.toString());
        addBatchParames.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        logParams(addBatchParames);
        // Captured now, so the success handler marks the beans that were selected when this
        // request was sent.
        final ArrayList<UserDocmentList.DataBean> beans = favoriteBeans;
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(addBatchParames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        // Each bean with isFavorites 0 in that snapshot is set to 2, so the icon
                        // and the next dialog see it as favorited.
                        for (int i = 0; i < beans.size(); i++) {//有未收藏的数据就全部标记为已收藏
                            if (beans.get(i).getIsFavorites() == 0)
                                beans.get(i).setIsFavorites(2);
                        }
                        cancel();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void _onError(String message) {
                        dismissWaitingDialog();
                        MyToast.showToast(message);
                    }
                });
    }

    /**
     * Selects every item and sets num to the list size, so that later single unselects count down
     * from the correct total. The delete and selected labels show that count.
     */
    private void selsetAllMain() {
        if (rlv_elseAdapter == null) return;
        for (int i = 0; i < rlv_elseAdapter.getFileList().size(); i++) {
            rlv_elseAdapter.getFileList().get(i).setSelect(true);
        }
        num = rlv_elseAdapter.getFileList().size();
        delete.setText(getResources().getString(R.string.删除) + "(" + num + ")");
        selected.setText("已选择" + num + "项");
        rlv_elseAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        // The screen uses the activity_userbackuplist layout, which supplies every view bound
        // above.
        return R.layout.activity_userbackuplist;
    }
}
