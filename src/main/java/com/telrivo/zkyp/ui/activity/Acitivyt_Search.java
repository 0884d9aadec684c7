/*
 * Implements a search screen over the user's stored files, with two ways to load results: a grid
 * of category tiles and a name search box. A tile tap resets paging and calls getUserDocmentList
 * page by page, with pull-to-refresh and load-more allowed only in that mode. The search icon
 * calls getDocmentByName, which replaces the list in one request. Results sit in
 * Rlv_SearchAdapter, and their select flags drive a selection bar whose delete, favourite, share
 * and download actions all read the chosen items through result(). showDeleteDialog fills the
 * shared id buffers first, and the request method started by its confirm button reads them.
 */
package com.telrivo.zkyp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.telrivo.zkyp.bean.FileList;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.Search_Bean;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.adapter.SearchAdapter;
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
 * Screen state lives in plain fields shared by the click handlers and the network callbacks. The
 * callbacks run on the main thread through observeOn, so the UI-thread code is the only code that
 * reads or writes these fields.
 */
public class Acitivyt_Search extends BaseActivity {
    @BindView(R.id.rldocment)
    RelativeLayout rldocment;
    @BindView(R.id.rlsearch)
    RelativeLayout rlsearch;
    @BindView(R.id.rlvdocment)
    RecyclerView rlvdocment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last text taken from the search box, already checked to be non-empty. getDocmentByName sends
     * it as the "name" parameter.
     */
    private String input;
    @BindView(R.id.lltype)
    LinearLayout lltype;
    @BindView(R.id.etsearch)
    EditText etsearch;
    @BindView(R.id.ivsearch)
    ImageView ivsearch;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Category code sent as "type" by getUserDocmentList. It is set from the tapped tile, so it
     * stays 0 until a tile is chosen.
     */
    private int type;
    private Rlv_SearchAdapter rlv_searchAdapter;
    private Context context;
    /**
     * True only while the list comes from a category. It gates both pull gestures. A tile tap sets
     * it and getDocmentByName clears it, so name-search results never page or reload.
     */
    private boolean refresh = false;
    /**
     * True once results have replaced the tile grid. The finish button checks it to decide between
     * going back to the grid and closing the screen.
     */
    private boolean returnb = false;
    @Override
    protected void init() {
        context = this;
        // Initialize must run before setPullRefresher so that rlv_searchAdapter exists when the
        // refresh callbacks use it.
        Initialize();
        setPullRefresher();

    }
    /**
     * Builds both lists: the tile grid that picks a category, and the result list with two
     * listeners, one that toggles selection and one that opens a preview.
     */
    private void Initialize() {
        ArrayList<Search_Bean> searchBeans = new ArrayList<>();
        // The second argument is the code sent to the server (1, 2, 3, 4, 6 as listed in the
        // request method's doc), so there is no tile for code 5.
        searchBeans.add(new Search_Bean("图片", 1, R.mipmap.searctp_icon));
        searchBeans.add(new Search_Bean("视频", 2, R.mipmap.searcsp_icon));
        searchBeans.add(new Search_Bean("音频", 3, R.mipmap.searcyp_icon));
        searchBeans.add(new Search_Bean("文档", 4, R.mipmap.searcwend_icon));
        searchBeans.add(new Search_Bean("其他", 6, R.mipmap.searcwjj_icon));
        // With 3 columns the five tiles lay out as a row of 3 and a row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rlv.setLayoutManager(gridLayoutManager);
        SearchAdapter adapter = new SearchAdapter(this, searchBeans);
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int pos, ArrayList<Search_Bean> lists) {
                // Starts a fresh category listing. It clears old rows and selections, allows
                // paging, resets page to 1 and requests page 1 with the new type.
                returnb = true;
                type = lists.get(pos).getType();
                if (rlv_searchAdapter != null) {
                    rlv_searchAdapter.remove();
                }
                refresh = true;
                page = 1;
                getUserDocmentList(1);
            }
        });
        rlvdocment.setLayoutManager(new LinearLayoutManager(context));
        rlv_searchAdapter = new Rlv_SearchAdapter();
        rlvdocment.setAdapter(rlv_searchAdapter);
        // Tapping toggles the item's select flag and keeps num equal to the number of selected
        // rows, so the count labels and the bottom bar follow it.
        rlv_searchAdapter.setOnItemClickListener(new Rlv_SearchAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int pos, ArrayList<UserDocmentList.DataBean> lists) {
                UserDocmentList.DataBean dataBean = lists.get(pos);
                // Example: starting from num 0, selecting two rows gives num 2 and the label shows
                // the count 2. Deselecting one gives num 1.
                if (!dataBean.isSelect()) {
                    dataBean.setSelect(true);
                    num++;

                } else {
                    dataBean.setSelect(false);
                    num--;
                    // Any deselection means the list is no longer fully selected, so the
                    // select-all label is reset.
                    checkall.setText(getResources().getString(R.string.全选));
                }
                selected.setText("已选择" + num + "项");
                rlv_searchAdapter.notifyDataSetChanged();
                // While at least one row is selected, the selection bar and spacer replace the
                // search bar. At zero the search bar comes back.
                if (num > 0) {
                    delete.setText(getResources().getString(R.string.删除) + "(" + num + ")");
                    rlsearch.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    fileli.setVisibility(View.VISIBLE);
                } else {
                    fileli.setVisibility(View.GONE);
                    textSpacerNoTitles2.setVisibility(View.GONE);
                    rlsearch.setVisibility(View.VISIBLE);
                }
                // The favourite icon follows only the item just tapped: 0 shows one icon, 2 shows
                // the other, and any other value leaves it as it was.
                int check = dataBean.getIsFavorites();
                if (check == 0) {
                    favoritesjia.setImageResource(R.mipmap.collect_file);

                }
                if (check == 2) {
                    favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);

                }


            }
        });
        rlv_searchAdapter.setOnItemClickListener(new Rlv_SearchAdapter.OnItemClickListener() {

            @Override
            public void click(View view, int pos, ArrayList<UserDocmentList.DataBean> lists) {
                // The opening action depends on fileState: 1 opens an image gallery, 2 opens a
                // preview of the temporary path with the activity, and any other state passes the
                // state and filePath to Activity_SkipUtils.
                int filestate = lists.get(pos).getFileState();
                String mediaurl = lists.get(pos).getFilePath();
                if (filestate == 1) {
                    int fileposition = 0;
                    ArrayList<LocalMedia> localMedia = new ArrayList<>();
                    // The gallery holds only the state-1 items, in list order, each keyed by its
                    // subscriptid so the tapped one can be found again.
                    for (int i = 0; i < lists.size(); i++) {
                        int type = lists.get(i).getFileState();
                        if (type == 1) {
                            String mediaurl1 = lists.get(i).getTemporaryPath();
                            LocalMedia media = new LocalMedia();
                            media.setPath(mediaurl1);
                            media.setId(lists.get(i).getSubscriptid());
                            localMedia.add(media);
                        }
                    }
                    long id = lists.get(pos).getSubscriptid();
                    // Maps the tapped row to its gallery index. Example: states [2, 1, 3, 1] with
                    // a tap on row 3 give a gallery of two images and index 1. If no id matches,
                    // the preview opens at 0.
                    for (int i = 0; i < localMedia.size(); i++) {
                        if (localMedia.get(i).getId() == id) {
                            fileposition = i;
                            break;
                        }
                    }
                    PictureSelector
                            .create(getActivity())
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(fileposition, localMedia);
                } else if (filestate == 2) {
                    // State-2 items use the temporary path, not filePath, for the preview.
                    String bsurl = lists.get(pos).getTemporaryPath();
                    Activity_SkipUtils.Typeapreview(getActivity(), bsurl);
                } else {
                    Activity_SkipUtils.Typeapreview(filestate, mediaurl);
                }
            }
        });
    }

    /**
     * type 1图片 2视频 3音频 4文档 6其他
     */
    private void getUserDocmentList(int page) {
        // Requests one page of 10 items for the current type. Example: a tile tap sends pageIndex
        // 1, and each load-more then sends the incremented page field. The parameter hides the
        // field page, so the callback reaches the field through Acitivyt_Search.this.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("token", UserHelper.get().getToken());
        objectHashMap.put("ver", NetWork.VersionNumber);
        objectHashMap.put("pageIndex", page);
        // Keeps the page this request asked for, so a failure can tell whether the field still
        // points at it.
        final int requestPage = page;
        objectHashMap.put("pagesize", 10);
        objectHashMap.put("sortStatus", 1);
        objectHashMap.put("sortType", 1);
        objectHashMap.put("type", type);
        LogUili.getInstance().e(objectHashMap.toString());
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context)
                .getServer()
                .getUserDocmentList(objectHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        ArrayList<UserDocmentList.DataBean> userList = new ArrayList<>();
                        Gson gson = new Gson();
                        String gsonstring = gson.toJson(data);
                        // Any reply switches from the tile grid to the result area, even when it
                        // is empty.
                        lltype.setVisibility(View.GONE);
                        rldocment.setVisibility(View.VISIBLE);
                        userList = gson.fromJson(gsonstring, new TypeToken<List<UserDocmentList.DataBean>>(){}.getType());
                        // The empty notice is shown here only for page 1. An empty later page
                        // leaves the list as it is.
                        if (Acitivyt_Search.this.page == 1&& (userList == null || userList.size()==0)){
                            not.setVisibility(View.VISIBLE);
                        }
                        // The adapter is handed the parsed page, and the placeholder then follows
                        // the adapter's full list, not just this page.
                        if (userList != null && userList.size() > 0) {
                            rlv_searchAdapter.setData(userList);
                            if (rlv_searchAdapter.getFileList() != null && rlv_searchAdapter.getFileList().size() > 0) {
                                not.setVisibility(View.GONE);
                                rlvdocment.setVisibility(View.VISIBLE);
                            } else {
                                rlvdocment.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                        dismissWaitingDialog();


                    }

                    @Override
                    public void _onError(String error) {
                        // Undoes the increment from a failed load-more so the next pull asks for
                        // the same page again. Example: page 3 fails while page is still 3, so it
                        // becomes 2. A failed page 1 is never decremented, and the field is left
                        // alone if a refresh already reset it.
                        if (requestPage > 1 && Acitivyt_Search.this.page == requestPage) {
                            Acitivyt_Search.this.page--;
                        }
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Sets up pull-down refresh and pull-up load-more for the result list. Each gesture waits 1000
     * ms, then acts only in category mode.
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

                        // Load-more moves to the next page and requests it. Nothing is requested
                        // in name-search mode.
                        if ( refresh ){
                            page ++;
                            getUserDocmentList(page);
                        }

                        // The indicator is closed as soon as the request is issued, not when the
                        // reply arrives. resetNoMoreData keeps load-more available for the next
                        // pull.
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

                        // A refresh clears rows and the selection bar, then reloads from page 1 of
                        // the same type.
                        if (refresh) {
                            if (rlv_searchAdapter != null) {
                                rlv_searchAdapter.remove();
                            }
                            cancel();
                            page = 1;
                            getUserDocmentList(1);
                        }
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }


    /**
     * Count of selected rows. Selection taps, select-all and cancel keep it in line with the
     * select flags.
     */
    private int num = 0;
    /**
     * Current page of the category listing. Tile taps and refresh reset it to 1, load-more
     * increments it, and a failed load-more decrements it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ivsearch, R.id.checkall, R.id.delete, R.id.sharefile,R.id.llcollect, R.id.finish , R.id.accomplish, R.id.downloadfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivsearch:
                // An empty search box only shows a toast. Otherwise the text is stored in input,
                // which getDocmentByName reads.
                input = etsearch.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    MyToast.showToast("请输入您要搜索的东西！");
                    return;
                }
                getDocmentByName();
                break;
            case R.id.checkall:
                selsetAllMain();
                break;
            case R.id.accomplish:
                cancel();
                break;
            case R.id.delete:
                // Delete needs at least one selected row before the confirm dialog opens.
                List<UserDocmentList.DataBean> check = result();
                if (check == null || check.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                showDeleteDialog("您是确定要删除吗？", 1);
                break;
            case R.id.finish:
                // Back from the result area always shows the tile grid again. The screen closes
                // only when no results were shown since the last back, so the first press returns
                // to the grid and the next one closes.
                rldocment.setVisibility(View.GONE);
                lltype.setVisibility(View.VISIBLE);
                if (!returnb){
                    finish();
                }
                returnb = false;

                break;
            case R.id.downloadfile:
                // The download list is reset here, before the request, because
                // getFileListrequest's reply adds entries to it.
                directoryLists = new ArrayList<>();
                List<UserDocmentList.DataBean> data = result();
                StringBuffer directordid = new StringBuffer();
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    UserDocmentList.DataBean dataBean = data.get(i);
                    String mintype = dataBean.getFileMinType();
                    // Only folder rows add their id, each followed by a comma. Example: folders 4
                    // and 8 give "4,8,". Rows with a null type add nothing here.
                    if (mintype != null) {

                        //目录
                        if (mintype.equals("文件夹")) {
                            directordid.append(dataBean.getId()).append(",");

                        }
                    }
                }
                // The buffer may be empty when no folder is selected. getFileListrequest handles
                // both cases.
                getFileListrequest(directordid);

                break;
            case R.id.llcollect:
                // Favouriting needs a selection. showDeleteDialog then decides between adding and
                // removing favourites.
                List<UserDocmentList.DataBean> collect = result();
                if (collect != null && collect.size() > 0) {
                    showDeleteDialog("您是确定要收藏吗？",2);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }
                break;
            case R.id.sharefile:
                List<UserDocmentList.DataBean> share = result();
                if (share == null || share.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // ids of the currently selected documents
                StringBuffer shareIds = new StringBuffer();
                // Folder rows are left out, and a comma is added only before the second and later
                // ids. Example: doc 5, folder 7, doc 9 give "5,9". A selection of only folders
                // gives an empty string.
                for (UserDocmentList.DataBean shareBean : share) {
                    if (!"文件夹".equals(shareBean.getFileMinType())) {
                        shareIds.append(shareIds.length() > 0 ? "," : "").append(shareBean.getId());
                    }
                }
                SaveShare saveShare = new SaveShare();
                saveShare.setFileIds(shareIds.toString());
                Dialog_share.share(context,saveShare);

                break;
        }

    }

    /**
     * Download entries for one download action, filled in getFileListrequest's reply and handed to
     * ConfirmUtils.
     */
    private ArrayList<DownloadfilesEntity> directoryLists;

    //文件
    private void getFileListrequest(StringBuffer directoryId) {
        LogUili.getInstance().e(directoryId.toString());
        // Removes the trailing comma added by the download click, so "4,8," becomes "4,8". If the
        // buffer is empty, the fixed id string below is sent as is.
        if (directoryId.length() > 0) {
            directoryId.deleteCharAt(directoryId.length() - 1);
        } else {
            //未选目录时使用占位ID
            directoryId.append("9999999999999999");
        }
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("directoryId", directoryId.toString());
        LogUili.getInstance().e(map.toString());
        showWaitingDialog("正在加载中....", false);
        RetrofitHelper.getInstance(context)
                .getServer()
                .getFileList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        List<FileList.DataBean> list = new ArrayList<>();
                        Gson gson = new Gson();
                        String gsonstring = gson.toJson(data);
                        list = gson.fromJson(gsonstring, new TypeToken<List<FileList.DataBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                FileList.DataBean dataBean = list.get(i);
                                DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();

                                String fileName = dataBean.getFileName();
                                downloadfilesEntity.setFileName(fileName);
                                // Keeps only the part after the first ".com/". Example: a path
                                // ending in ".com/img/a.jpg" stores "img/a.jpg". If the marker is
                                // absent, indexOf gives -1 and the substring starts at index 4.
                                downloadfilesEntity.setFilePath(dataBean.getFilePath().substring(dataBean.getFilePath().indexOf(".com/") + 5, dataBean.getFilePath().length()));
                                downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                                // Each entry starts as not complete (0) with sign 1 and target 12.
                                // The same values are set for the selected non-folder rows below.
                                downloadfilesEntity.setSign(1L);//下载
                                downloadfilesEntity.setComplete(0L);
                                downloadfilesEntity.setFileId(dataBean.getId() + "");
                                downloadfilesEntity.setFileState(dataBean.getFileState());
                                downloadfilesEntity.setTarget(12L);
                                downloadfilesEntity.setSize(dataBean.getFileSize() + "");
                                downloadfilesEntity.setUserId(UserHelper.get().getId());
                                directoryLists.add(downloadfilesEntity);

                            }
                        }
                        // Non-folder entries are added from the selected results; selected folders
                        // contribute only their ids, which are sent in the request.
                        List<UserDocmentList.DataBean> allselect = result();
                        int alsize = allselect.size();
                        for (int i = 0; i < alsize; i++) {
                            UserDocmentList.DataBean dataBean = allselect.get(i);
                            String mintype = dataBean.getFileMinType();
                            // Rows whose type is null are skipped here as well, so they are never
                            // downloaded.
                            if (mintype != null && !mintype.equals("文件夹")) {
                                String fileurl = dataBean.getFilePath();
                                DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();

                                downloadfilesEntity.setFileName(dataBean.getFileName());
                                downloadfilesEntity.setFilePath(fileurl.substring(fileurl.indexOf(".com/") + 5, fileurl.length()));
                                downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                                downloadfilesEntity.setSign(1L);//下载
                                downloadfilesEntity.setFileId(dataBean.getId() + "");
                                downloadfilesEntity.setFileState(dataBean.getFileState());
                                downloadfilesEntity.setComplete(0L);
                                downloadfilesEntity.setTarget(12L);
                                downloadfilesEntity.setSize(dataBean.getFileSize() + "");
                                downloadfilesEntity.setUserId(UserHelper.get().getId());
                                directoryLists.add(downloadfilesEntity);
                            }
                        }
                        dismissWaitingDialog();

                        // Nothing collected, either from folders or from files, means a toast is
                        // shown and the screen stays open.
                        if (directoryLists == null || directoryLists.size() == 0){
                            MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                            return;
                        }
                        // Hands the entries to ConfirmUtils, then opens the progress screen with
                        // the "download" extra and closes this one.
                        ConfirmUtils.downloadResult("identify_add", directoryLists, 0L);
                        Intent intent = new Intent(context,Activity_UploadProgress.class);
                        intent.putExtra("download","download");
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        dismissWaitingDialog();


                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * Searches by the stored input and shows the whole result at once. It turns off paging, and
     * back returns to the tile grid afterwards. page is left unchanged.
     */
    private void getDocmentByName() {
        refresh=false;
        returnb = true;
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("token", UserHelper.get().getToken());
        objectHashMap.put("ver", NetWork.VersionNumber);
        objectHashMap.put("name", input);
        LogUili.getInstance().e(objectHashMap.toString());
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context)
                .getServer()
                .getDocmentByName(objectHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        ArrayList<UserDocmentList.DataBean> userList = new ArrayList<>();
                        Gson gson = new Gson();
                        String gsonstring = gson.toJson(data);
                        lltype.setVisibility(View.GONE);
                        rldocment.setVisibility(View.VISIBLE);
                        // Old rows are cleared only once a reply arrives, so a failed search keeps
                        // the previous list.
                        if (rlv_searchAdapter != null) {
                            rlv_searchAdapter.remove();
                        }
                        userList = gson.fromJson(gsonstring, new TypeToken<List<UserDocmentList.DataBean>>(){}.getType());
                        if (userList != null && userList.size() > 0) {
                            rlv_searchAdapter.setData(userList);
                            not.setVisibility(View.GONE);
                            rlvdocment.setVisibility(View.VISIBLE);

                        } else {
                            rlvdocment.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        dismissWaitingDialog();


                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }


    /**
     * Gathers the rows whose select flag is set, in adapter order, into a new list that is never
     * null. The elements are the adapter's own objects, so changing their flags changes the shown
     * rows.
     */
    private ArrayList<UserDocmentList.DataBean> result() {
        ArrayList<UserDocmentList.DataBean> list = new ArrayList<>();
        ArrayList<UserDocmentList.DataBean> data = rlv_searchAdapter.getFileList();
        for (int i = 0; i < data.size(); i++) {
            UserDocmentList.DataBean dataBean = data.get(i);
            if (dataBean.isSelect()) {
                list.add(dataBean);
            }
        }
        return list;
    }

    /**
     * Leaves selection mode: zeroes num and the count label, shows the search bar, hides the
     * selection bar and clears every row's flag.
     */
    private void cancel() {
        num = 0;
        selected.setText("已选择0项");
        rlsearch.setVisibility(View.VISIBLE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        fileli.setVisibility(View.GONE);
        List<UserDocmentList.DataBean> list = rlv_searchAdapter.getFileList();
        for (int i = 0; i < list.size(); i++) {
            UserDocmentList.DataBean temporary = list.get(i);
            temporary.setSelect(false);
        }
        rlv_searchAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.fileli)
    LinearLayout fileli;
    @BindView(R.id.sharefile)
    TextView sharefile;
    @BindView(R.id.llcollect)
    LinearLayout llcollect;
    @BindView(R.id.downloadfile)
    TextView downloadfile;
    @BindView(R.id.favoritesjia)
    ImageView favoritesjia;
    /**
     * Sorts the selected rows into the four id buffers and shows a confirm dialog. The action is
     * chosen by type: 1 delete, 2 favourite, 3 unfavourite. The buffers stay in fields so the
     * request method started on confirm can read them.
     */
    private void showDeleteDialog(String message ,int type) {
        List<UserDocmentList.DataBean> mSelectedList = result();
        directoryIds = new StringBuffer();
        docIds = new StringBuffer();
        cancelstoryIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        for (int i = 0; i < mSelectedList.size(); i++) {
            String mintype = mSelectedList.get(i).getFileMinType();
            int check = mSelectedList.get(i).getIsFavorites();
            LogUili.getInstance().e(check+"");
            // When favouriting, an item with flag 0 is added to the add buffers, split into
            // folders and documents by type. Example: doc 5 (0), folder 7 (0) and doc 9 (2) give
            // directoryIds "7", docIds "5" and canceldocIds "9".
            if (check == 0 && type == 2) {
                if (mintype != null && "文件夹".equals(mintype)) {
                    directoryIds.append(mSelectedList.get(i).getId()).append(",");
                } else {
                    docIds.append(mSelectedList.get(i).getId()).append(",");
                }
            }
            // Items flagged 2 go to the unfavourite buffers. Items with any other flag value go
            // into no buffer.
            if (check == 2 && type == 2) {//取消收藏
                if (mintype != null && "文件夹".equals(mintype)) {
                    cancelstoryIds.append(mSelectedList.get(i).getId()).append(",");
                } else {
                    canceldocIds.append(mSelectedList.get(i).getId()).append(",");
                }
            }

            // Delete takes every selected row whatever its flag, split the same way into folders
            // and documents.
            if (type == 1){
                if (mintype != null && "文件夹".equals(mintype)) {
                    directoryIds.append(mSelectedList.get(i).getId()).append(",");
                } else {
                    docIds.append(mSelectedList.get(i).getId()).append(",");
                }
            }

        }
        // Each buffer loses its trailing comma, so "5,9," becomes "5,9". Empty buffers stay empty.
        if (directoryIds.length() > 0) {
            directoryIds.deleteCharAt(directoryIds.length() - 1);
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (cancelstoryIds.length() > 0) {
            cancelstoryIds.deleteCharAt(cancelstoryIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }

        // Local favourite flags change only after the server confirms the request.

        // Nothing is left to add, either because every selected item was already a favourite or
        // because the selection is empty. The call then turns into an unfavourite (type 3), and
        // flags go from 2 back to 0 once it succeeds. With only folder 7 selected, cancelFileFavorites is sent with
        // fileIds "7". For type 1 this branch is reached only on an empty selection, which the
        // delete click handler already rejects.
        if (docIds.length() == 0 && directoryIds.length() == 0) {
            type = 3;
            message = "您是否确定取消收藏?";
        }

        // The dialog cannot be closed by touching outside it, so it ends only through confirm or
        // cancel.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context,
                0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(message);
        // type may have been changed above, so a final copy is kept for the listener to use.
        final int finalType = type;
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalType == 1) {
                    delBatchUserBackup();
                }
                if (finalType == 2) {//收藏
                    addBatchFavorites();
                }
                if (finalType == 3) {//取消收藏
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
     * Comma-separated ids built by showDeleteDialog: directoryIds and docIds for delete and
     * favourite, cancelstoryIds and canceldocIds for unfavourite.
     */
    private StringBuffer directoryIds;
    private StringBuffer docIds;
    private StringBuffer canceldocIds;
    private StringBuffer cancelstoryIds;

    /**
     * Sends the folder and document ids for deletion. Once it succeeds, each still-selected row is
     * removed from the adapter and selection mode ends.
     */
    private void delBatchUserBackup() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("directoryIds", directoryIds.toString());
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
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        // The selection is read again here, after the reply, so the rows removed
                        // are the ones selected at that moment.
                        if (rlv_searchAdapter == null) {
                            return;
                        }
                        List<UserDocmentList.DataBean> dataList = result();
                        for (int i = 0; i < dataList.size(); i++) {
                            UserDocmentList.DataBean dataBean = dataList.get(i);
                            rlv_searchAdapter.removeid(dataBean);
                        }
                        cancel();
                        MyToast.showToast("删除成功！");

                    }

                    @Override
                    public void _onError(String error) {
                        dismissWaitingDialog();
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * Sends folder ids as "fileIds" and document ids as "docIds" to cancel favourites. No waiting
     * dialog is shown for this request.
     */
    private void cancelFileFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("fileIds", cancelstoryIds.toString());
        map.put("docIds", canceldocIds.toString());
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .cancelFileFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // Only rows flagged 2 turn back to 0, so the list matches the server
                        // without a reload.
                        List<UserDocmentList.DataBean> favList = result();
                        for (int i = 0; i < favList.size(); i++) {
                            if (favList.get(i).getIsFavorites() == 2) {
                                favList.get(i).setIsFavorites(0);
                            }
                        }
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });


    }


    //收藏
    private void addBatchFavorites() {
        // Sends folder ids as "directoryId" and document ids as "docmentId" to add favourites.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("directoryId", directoryIds.toString());
        map.put("docmentId", docIds.toString());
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
                    public void onSuccess(Object data, int code) {
                        dismissWaitingDialog();
                        // Rows flagged 0 become 2. Rows already flagged 2 keep it, because
                        // addBatchFavorites does not send them.
                        List<UserDocmentList.DataBean> favList = result();
                        for (int i = 0; i < favList.size(); i++) {
                            if (favList.get(i).getIsFavorites() == 0) {
                                favList.get(i).setIsFavorites(2);
                            }
                        }
                        cancel();
                        MyToast.showToast("收藏成功！");

                    }

                    @Override
                    public void _onError(String error) {
                        dismissWaitingDialog();
                        MyToast.showToast(error);

                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Marks every row selected and sets num to the row count. Example: 7 rows give num 7, and the
     * labels show 7. An absent adapter leaves everything unchanged.
     */
    private void selsetAllMain() {
        if (rlv_searchAdapter == null) {
            return;
        }
        for (int i = 0; i < rlv_searchAdapter.getFileList().size(); i++) {
            UserDocmentList.DataBean dataBean = rlv_searchAdapter.getFileList().get(i);
            dataBean.setSelect(true);
        }
        num = rlv_searchAdapter.getFileList().size();
        delete.setText(getResources().getString(R.string.删除)+"(" + num + ")");
        selected.setText("已选择" + num + "项");
        rlv_searchAdapter.notifyDataSetChanged();

    }

}
