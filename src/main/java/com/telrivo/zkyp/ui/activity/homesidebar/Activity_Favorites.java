/*
 * Shows the signed-in user's favorites as a paged list with pull-to-refresh and load-more. A tap
 * opens a preview, or toggles selection while selection mode is on. The bottom bar runs batch
 * actions on the chosen entries: delete, cancel favorite, share, rename, copy or move, and
 * details. Selection lives in each DataBean's choose flag, counted by num; selectclick,
 * selsetAllMain and cancel keep num, the "已选择N项" label and the bars in step. Each server call
 * sends a map with the token and NetWork.VersionNumber, runs on the io scheduler and reports on
 * the main thread through HttpResultSubscriber. Copy/move and rename depend on fields set from the
 * selection by an earlier call.
 */
package com.telrivo.zkyp.ui.activity.homesidebar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.telrivo.zkyp.bean.DirectoryById;
import com.telrivo.zkyp.bean.FavoritesList;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.FileUtils;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.BaseDialog;
import com.telrivo.zkyp.view.dialog.Dialog_share;
import com.telrivo.zkyp.view.dialog.InputDialog;
import com.telrivo.zkyp.view.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_Favorites extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Hosts the list and supplies the header and footer gestures that setPullRefresher wires to
     * page reloads and load-more.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.accomplish)
    TextView accomplish;
    /**
     * Bottom action bar, shown only while at least one entry is chosen (num greater than 0).
     */
    @BindView(R.id.llbackups)
    LinearLayout llbackups;
    @BindView(R.id.rechristen)
    TextView rechristen;
    @BindView(R.id.sharefile)
    TextView sharefile;
    @BindView(R.id.morefile)
    TextView morefile;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.cancelfavorites)
    TextView cancelfavorites;
    @BindView(R.id.not)
    TextView not;
    /**
     * Default header row, swapped with textSpacerNoTitles2 (the selection header) whenever the
     * selection goes from empty to non-empty or back.
     */
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    /**
     * This is the last page requested. Refresh resets it to 1 and load-more raises it by one,
     * falling back by one when that load-more fails.
     */
    private int page = 1;
    private Context context;
    /**
     * Number of chosen entries; it must match the number of list beans whose choose flag is true.
     * While it is above zero, a plain tap on an item toggles selection instead of opening a
     * preview.
     */
    private int num = 0;
    private Rlv_Favorites rlv_favorites;
    /**
     * Comma-joined folder ids (fileFlag 1) of the chosen entries, filled by the share action and
     * by CopyDirectory and read later by batchCopyDirectory.
     */
    private StringBuffer stringBuffer;
    /**
     * Comma-joined ids of the non-folder entries; share puts only fileFlag 2 here, CopyDirectory
     * puts every non-folder here.
     */
    private StringBuffer docIds;
    /**
     * Comma-joined ids of fileFlag 3 entries, built only by the share action.
     */
    private StringBuffer backupsid;
    /**
     * Type passed to TypeGatherUtils.getFileById after a preview: 2 for fileFlag 3 entries, 1
     * otherwise.
     */
    private int type;
    /**
     * Id, name and fileFlag of the first chosen entry, set by the rename button and by Morefile;
     * updateFileName reads fileId and fileName from here rather than from its bean argument.
     */
    private int fileId;
    private String fileName;
    private int fileFlag;
    /**
     * Operation code sent as "flag" by batchCopyDirectory: the copy entry sets 1 and the move
     * entry sets 3 just before CopyDirectory runs.
     */
    private int flag;

    @Override
    protected void init() {
        // The activity itself serves as the context for inflating dialogs, building the adapter
        // and creating Retrofit clients.
        context = this;
        tvTitle.setText(getResources().getString(R.string.收藏夹));
        Initialize();
        // The page field already starts at 1, so onSuccess treats this first load as page one and
        // shows the empty notice if nothing comes back.
        getFavoritesList(1);
        setPullRefresher();
        // The "more" button is hidden from the start, so its case in onViewClicked is only reached
        // if it is shown elsewhere.
        morefile.setVisibility(View.GONE);
    }

    private void Initialize() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv_favorites = new Rlv_Favorites();
        rlv.setAdapter(rlv_favorites);
        // The selection-type listener always toggles the tapped entry; the second listener below
        // reaches selectclick only while num is above zero.
        rlv_favorites.setOnItemClickListener(new Rlv_Favorites.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<FavoritesList.DataBean> fileList) {
                selectclick(fileList, position);

            }
        });
        rlv_favorites.setOnItemClickListener(new Rlv_Favorites.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<FavoritesList.DataBean> fileList) {

                // Once anything is chosen, taps extend or shrink the selection rather than opening
                // files.
                if (num > 0) {
                    selectclick(fileList, position);
                    return;
                }
                //文件 （预览）
                int fileState = fileList.get(position).getFileState();  //0：未知；1、图片文件；2非图片文件
                String filePath = fileList.get(position).getFilePath();
                int fileFlag = fileList.get(position).getFileFlag();
                // Folders (fileFlag 1) are not opened here, so tapping one outside selection mode
                // does nothing.
                if (fileFlag != 1) {
                    if (fileState == 1) {
                        //图片
                        String temporaryPath = fileList.get(position).getTemporaryPath();
                        // PictureSelector previews a list, so the single image is wrapped in a
                        // one-element list and opened at index 0.
                        ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
                        LocalMedia imgItem = new LocalMedia();
                        imgItem.setPath(temporaryPath);
                        list.add(imgItem);
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(0, list);//预览单图

                    } else if (fileState == 2) {
                        //非图片
                        Activity_SkipUtils.Typeapreview(getActivity(), fileList.get(position).getTemporaryPath());
                    } else {
                        //未知
                        Activity_SkipUtils.Typeapreview(fileState, filePath);
                    }
                    // Example: a backup entry (fileFlag 3) gives type 2; a document (fileFlag 2)
                    // gives type 1.
                    if (fileFlag==3){
                        type=2;
                    }else {
                        type=1;
                    }
                    TypeGatherUtils.getFileById(context,String.valueOf(fileList.get(position).getFileId()),type);
                }
            }
        });
    }

    /**
     * 选中
     */
    private void selectclick(ArrayList<FavoritesList.DataBean> fileList, int position) {
        //选择文件
        FavoritesList.DataBean dataBean = fileList.get(position);
        // Toggles the entry and moves num by one in the same direction, so num stays equal to the
        // number of chosen beans.
        if (!dataBean.isChoose()) {   //选中状态
            dataBean.setChoose(true);   //选中状态设置
            num++;
        } else {
            dataBean.setChoose(false);
            num--;
            // Any deselection means not everything is chosen, so the select-all button goes back
            // to its "全选" label.
            checkall.setText(getResources().getString(R.string.全选));
        }

        selected.setText("已选择" + num + "项");
        rlv_favorites.notifyDataSetChanged();
        // Crossing between zero and one chosen entries swaps the two header rows and shows or
        // hides the action bar.
        if (num > 0) {
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        } else {
            textSpacerNoTitles.setVisibility(View.VISIBLE);
            textSpacerNoTitles2.setVisibility(View.GONE);
            llbackups.setVisibility(View.GONE);
        }

        // Rename works on one entry only. Example: choosing a second entry makes num 2 and hides
        // it; deselecting back to 1 shows it again.
        if (num > 1) {
            rechristen.setVisibility(View.GONE);
        } else {
            rechristen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全选按钮设置全部状态
     */
    private void selsetAllMain() {
        // Rename is hidden even when the list holds a single entry. The action bar and header
        // visibility are left as they are.
        rechristen.setVisibility(View.GONE);
        if (rlv_favorites == null) return;
        for (int i = 0; i < rlv_favorites.getFileList().size(); i++) {
            rlv_favorites.getFileList().get(i).setChoose(true);
        }
        // num is set straight to the list size instead of being counted up, so entries that were
        // already chosen are not counted twice.
        num = rlv_favorites.getFileList().size();
        selected.setText("已选择" + num + "项");
        rlv_favorites.notifyDataSetChanged();

    }

    /**
     * 获取所有的收藏夹中文件
     */
    private void getFavoritesList(final int page) {
        // The page parameter shadows the field of the same name; the request uses the parameter,
        // while the empty-state check and the error rollback below also read the field.
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", UserHelper.get().getToken());
        data.put("ver", NetWork.VersionNumber);
        data.put("pageIndex", page);
        // Each page holds at most 10 entries.
        data.put("pagesize", 10);
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer().getFavoritesList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int position) {
                        dismissWaitingDialog();
                        ArrayList<FavoritesList.DataBean> fileLists = new ArrayList<>();
                        Gson gson = new Gson();
                        // The untyped result is serialized back to JSON and parsed again so Gson
                        // can build typed DataBean objects from it.
                        String data = gson.toJson(o);
                        List<FavoritesList.DataBean> fileLists1 = gson.fromJson(data, new TypeToken<List<FavoritesList.DataBean>>() {
                        }.getType());
                        // The empty notice is raised only for an empty first page; an empty later
                        // page leaves the current list and notice as they are.
                        if (Activity_Favorites.this.page == 1 && (fileLists1 == null || fileLists1.size() == 0)) {
                            not.setVisibility(View.VISIBLE);
                        }

                        // Only non-empty results are handed to the adapter, so an empty page never
                        // touches the list contents.
                        if (fileLists1 != null && fileLists1.size() > 0) {
                            rlv_favorites.setData(fileLists1);

                            if (rlv_favorites.getFileList().size() > 0) {
                                rlv.setVisibility(View.VISIBLE);
                                not.setVisibility(View.GONE);
                            } else {
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        LogUili.getInstance().e(msg);
                        // The rollback applies only if the failed request is still the latest
                        // page. Example: load-more raised the field to 3 and page 3 fails, so the
                        // field drops to 2 and the next load-more asks for 3 again. A failed page
                        // 1 is never rolled back.
                        if (page > 1 && Activity_Favorites.this.page == page) {
                            Activity_Favorites.this.page--;
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });
    }

    private void setPullRefresher() {
        //创建经典样式Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //创建经典样式Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //设置上拉加载监听
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Runs after a 1000 ms delay. It empties the adapter and clears the selection
                // before reloading page 1, so a refresh never keeps entries or choices from
                // before.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rlv_favorites != null) {
                            rlv_favorites.remove();
                        }
                        cancel();
                        page = 1;
                        getFavoritesList(page);
                        // The refresh indicator is closed as soon as the request is sent, not when
                        // its reply arrives.
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }

            //加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request; _onError in getFavoritesList
                        // undoes the raise if this page fails.
                        page++;
                        getFavoritesList(page);
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Consumes the first BACK event (repeat count 0) so the confirm dialog stays open when back is
     * pressed; other keys and repeated back events fall through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @OnClick({R.id.delete, R.id.cancelfavorites, R.id.accomplish, R.id.checkall, R.id.rechristen, R.id.morefile, R.id.sharefile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelfavorites://取消收藏
                showDeleteDialog("您是确定要取消收藏吗？", 2);
                break;
            case R.id.accomplish://完成选择
                cancel();
                break;
            case R.id.checkall://全部选择
                selsetAllMain();
                break;
            case R.id.rechristen://重命名
                // Takes the first chosen entry; the rename button is only visible while num is at
                // most 1.
                ArrayList<FavoritesList.DataBean> favoritesLists = resultMorefile();
                FavoritesList.DataBean dataBean = favoritesLists.get(0);
                fileId = dataBean.getFileId();
                fileName = dataBean.getFileName();
                fileFlag = dataBean.getFileFlag();
                rename(dataBean);
                break;
            case R.id.morefile://更多对选择文件进行处理
                ArrayList<FavoritesList.DataBean> fileList = resultMorefile();
                if (fileList != null && fileList.size() > 0) {
                    Morefile(fileList);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }
                break;
            case R.id.delete://删除
                showDeleteDialog("您是确定要删除吗？", 1);

                break;
            case R.id.sharefile:  //分享文件
                // Groups the chosen entries by fileFlag into three comma lists and drops each
                // trailing comma. Example: folder 5 and documents 8 and 9 give directoryIds "5",
                // fileIds "8,9" and backupId "". Entries with any other fileFlag are left out.
                if (resultMorefile() != null && resultMorefile().size() > 0) {
                    ArrayList<FavoritesList.DataBean> fileLists = resultMorefile();
                    SaveShare share = new SaveShare();
                    stringBuffer = new StringBuffer();
                    docIds = new StringBuffer();
                    backupsid = new StringBuffer();
                    for (int i = 0; i < fileLists.size(); i++) {
                        int fileFlag = fileLists.get(i).getFileFlag();      //文件类型(1-文件夹2-文档3-备份文件)
                        if (fileFlag == 1) {
                            stringBuffer.append(fileLists.get(i).getFileId()).append(",");
                        } else if (fileFlag == 2) {
                            docIds.append(fileLists.get(i).getFileId()).append(",");
                        } else if (fileFlag == 3) {
                            backupsid.append(fileLists.get(i).getFileId()).append(",");
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    if (docIds.length() > 0) {
                        docIds.deleteCharAt(docIds.length() - 1);
                    }
                    if (backupsid.length() > 0) {
                        backupsid.deleteCharAt(backupsid.length() - 1);
                    }
                    share.setDirectoryIds(stringBuffer.toString());
                    share.setFileIds(docIds.toString());
                    share.setBackupId(backupsid.toString());
                    Dialog_share.share(context, share);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                }

                break;
        }
    }

    /**
     * 消除选择状态
     */
    public void cancel() {
        // Clears every choose flag and zeroes num, then restores the default header and hides the
        // action bar. The select-all label is not changed here.
        for (int i = 0; i < rlv_favorites.getFileList().size(); i++) {
            rlv_favorites.getFileList().get(i).setChoose(false);
        }
        num = 0;
        rlv_favorites.notifyDataSetChanged();
        textSpacerNoTitles2.setVisibility(View.GONE);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        llbackups.setVisibility(View.GONE);
    }

    /**
     * 集合选中的收藏id
     */
    public StringBuffer result() {
        // Collects the favorites ids (not the file ids) of the chosen entries in list order, each
        // followed by a comma. Example: ids 4 and 7 give "4,7,"; showDeleteDialog strips the last
        // comma before sending.
        StringBuffer sb = new StringBuffer();
        ArrayList<FavoritesList.DataBean> fileList = rlv_favorites.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            FavoritesList.DataBean dataBean = fileList.get(i);
            if (dataBean.isChoose()) {
                sb.append(dataBean.getFavoritesId());
                sb.append(",");
            }
        }
        return sb;
    }

    public ArrayList<FavoritesList.DataBean> resultMorefile() {
        // Returns the chosen beans in list order. They are the same objects the adapter holds, so
        // changing them changes the list too.
        ArrayList<FavoritesList.DataBean> fileList = new ArrayList<>();

        ArrayList<FavoritesList.DataBean> fileList1 = rlv_favorites.getFileList();
        for (int i = 0; i < fileList1.size(); i++) {
            FavoritesList.DataBean dataBean = fileList1.get(i);
            if (dataBean.isChoose()) {
                fileList.add(dataBean);
            }
        }
        return fileList;
    }

    /**
     * 收藏文件批量删除
     */
    public void delBatchFavorites(String favoritesId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", UserHelper.get().getToken());
        data.put("favoritesId", favoritesId);
        data.put("ver", NetWork.VersionNumber);

        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer().delBatchFavorites(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int position) {
                        dismissWaitingDialog();

                        //已全部删除 所有已选择执行移除
                        ArrayList<FavoritesList.DataBean> fileList = resultMorefile();
                        for (int i = 0; i < fileList.size(); i++) {
                            FavoritesList.DataBean dataBean = fileList.get(i);
                            rlv_favorites.removeid(dataBean);
                        }
                        // After removal, an empty list is replaced by the "not" notice.
                        if (rlv_favorites.getFileList().size() > 0) {
                            rlv.setVisibility(View.VISIBLE);
                            not.setVisibility(View.GONE);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        // Clears what is left of the selection so the action bar closes.
                        cancel();
                    }

                    @Override
                    public void _onError(String msg) {
                        dismissWaitingDialog();

                        LogUili.getInstance().e(msg);
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });
    }


    /**
     * 取消收藏
     */

    public void cancelFavorites(String favoritesId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", UserHelper.get().getToken());
        data.put("favoritesId", favoritesId);
        data.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer().cancelFavorites(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int position) {
                        dismissWaitingDialog();

                        //已全部删除 所有已选择执行移除
                        ArrayList<FavoritesList.DataBean> fileList = resultMorefile();
                        for (int i = 0; i < fileList.size(); i++) {
                            FavoritesList.DataBean dataBean = fileList.get(i);
                            rlv_favorites.removeid(dataBean);
                        }

                        if (rlv_favorites.getFileList().size() > 0) {
                            rlv.setVisibility(View.VISIBLE);
                            not.setVisibility(View.GONE);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        cancel();
                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });
    }

    /**
     * The position argument selects the action: 1 deletes the favorites, 2 cancels them. The
     * dialog closes only through its buttons, since outside taps are disabled and keylistener
     * swallows back.
     */
    private void showDeleteDialog(String desc, int position) {
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view,
                R.style.CustomDialog);
        roundCornerDialog.show();
        // 屏幕点击dialog失效
        roundCornerDialog.setCanceledOnTouchOutside(false);
        // 点击返回键，dialog失效
        roundCornerDialog.setOnKeyListener(keylistener);
        TextView tvContent = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_logout_confirm);//确定
        TextView tvCancel = view.findViewById(R.id.tv_logout_cancel);//取消
        tvContent.setText(desc);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StringBuffer stringBuffer = result();
                // With nothing chosen, result() is empty, so no request is sent and a toast is
                // shown; the dialog is dismissed in both cases.
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    if (position == 1) { //收藏删除

                        delBatchFavorites(stringBuffer.toString());
                    }
                    if (position == 2) { //取消收藏

                        cancelFavorites(stringBuffer.toString());

                    }
                } else {
                    MyToast.showToast(getResources().getString(R.string.暂无选中));

                }
                roundCornerDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /**
     * 列表更多操作
     */
    private void Morefile(ArrayList<FavoritesList.DataBean> fileList) {
        // Bottom sheet of actions on the chosen entries; its header describes the first chosen
        // entry.
        View view = View.inflate(context, R.layout.dialog_planedi, null);
        final Dialog shareDialog = new Dialog(context, R.style.CustomDialog);
        ImageView file_icon_imv;
        TextView file_name_tv;
        TextView file_time_tv; //时间
        LinearLayout llcollect;
        TextView tv;
        TextView tv2; //取消
        TextView tv3; //复制
        TextView detailed;
        TextView tv4; //移动到
        file_icon_imv = (ImageView) view.findViewById(R.id.file_icon_imv);  //文件类型
        file_name_tv = (TextView) view.findViewById(R.id.file_name_tv);     //文件名
        file_time_tv = (TextView) view.findViewById(R.id.file_time_tv);     //时间
        llcollect = (LinearLayout) view.findViewById(R.id.llcollect);

        tv = (TextView) view.findViewById(R.id.tv);
        llcollect.setVisibility(View.GONE);
        tv2 = (TextView) view.findViewById(R.id.tv2);   //取消
        tv3 = (TextView) view.findViewById(R.id.tv3);   //复制
        detailed = (TextView) view.findViewById(R.id.detailed); //详细信息
        tv4 = (TextView) view.findViewById(R.id.tv4);   //移动到
        //设置数据
        if (fileList != null && fileList.size() > 0) {
            FavoritesList.DataBean dataBean = fileList.get(0);
            fileId = dataBean.getFileId();      //文件id
            fileName = dataBean.getFileName();  //文件名
            file_time_tv.setText(dataBean.getUpdateTime());
            file_name_tv.setText(dataBean.getFileName());
            fileFlag = dataBean.getFileFlag(); // 文件类型(1-文件夹2-文档3-备份文件)
            // Icon choice: folders use the folder image; documents use the icon matched from the
            // file name, then the TypeMapUtlis.fileState entry for the entry's fileState, then the
            // unknown image. fileFlag 3 keeps the layout's default icon.
            if (dataBean.getFileFlag() == 1) {
                file_icon_imv.setImageResource(R.mipmap.folder);
            }
            if (dataBean.getFileFlag() == 2) {
                int typeIcon = FileUtils.getFileIconByPath(dataBean.getFileName());
                if (typeIcon != 0) {
                    file_icon_imv.setImageResource(typeIcon);
                } else {
                    int fileState = dataBean.getFileState();
                    Integer integer = TypeMapUtlis.fileState.get(fileState);
                    if (integer == null || integer.equals("")) {
                        file_icon_imv.setImageResource(R.mipmap.unknoaw);
                    } else {
                        file_icon_imv.setImageResource(integer);
                    }
                }
            }
            // With several entries chosen, the cancel entry and details are hidden and the header
            // reads like "a.txt等3个文件", with the time cleared.
            if (fileList.size() > 1) {
                tv2.setVisibility(View.GONE);
                detailed.setVisibility(View.GONE);
                file_time_tv.setText("");
                file_name_tv.setText(dataBean.getFileName() + context.getResources().getString(R.string.等) + fileList.size() + context.getResources().getString(R.string.个文件));
            }
        }
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });

        //复制到
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy sets flag 1 before CopyDirectory, so the later batchCopyDirectory sends it
                // as the operation.
                flag = 1;
                CopyDirectory(fileList);
                shareDialog.cancel();
            }
        });
        //详细信息
        detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailedinformation(fileList);

                shareDialog.cancel();
            }
        });

        //移动到
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Move sets flag 3 on the same path as copy.
                flag = 3;
                CopyDirectory(fileList);
                shareDialog.cancel();
            }
        });

        // The content view is set before the window is sized; the full-width, wrap-height layout
        // and bottom gravity make the dialog appear as a bottom sheet.
        shareDialog.setContentView(view);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置动画效果
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        shareDialog.show();
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * 复制移动
     */
    public void CopyDirectory(ArrayList<FavoritesList.DataBean> fileList) {
        // Unlike the share action, every non-folder entry (fileFlag 2 or 3) goes into docIds.
        // Example: folder 5 and backup 12 give stringBuffer "5" and docIds "12". Both stay in
        // fields for batchCopyDirectory after the picker returns.
        stringBuffer = new StringBuffer();
        docIds = new StringBuffer();
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getFileFlag() == 1) {
                stringBuffer.append(fileList.get(i).getFileId()).append(",");
            } else {
                docIds.append(fileList.get(i).getFileId()).append(",");
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        Intent intent2 = new Intent(context, Activity_Uploadfile.class);
        intent2.putExtra("mobile", "mobile");
        // Request code 1000 is matched in onActivityResult, which performs the copy or move once a
        // target folder comes back.
        startActivityForResult(intent2, 1000);
    }

    /**
     * 详细信息
     */
    private void detailedinformation(ArrayList<FavoritesList.DataBean> fileList) {
        // The dialog opens at once with the local name and size, and the server reply then
        // overwrites those fields and fills path and times.
        View view = View.inflate(context, R.layout.dialog_detailed, null);
        final Dialog shareDialog = new Dialog(context, R.style.CustomDialog);
        TextView fileName;
        TextView size;
        TextView relativePath;
        TextView creationtime;
        TextView updateTime;

        fileName = view.findViewById(R.id.fileName);
        size = view.findViewById(R.id.size);//大小
        relativePath = view.findViewById(R.id.relativePath);//路径
        creationtime = view.findViewById(R.id.creationtime);//创建时间
        updateTime = view.findViewById(R.id.updateTime);//修改时间
        // The section inside ll is always hidden in this dialog.
        LinearLayout ll = view.findViewById(R.id.ll);//判别器
        ll.setVisibility(View.GONE);
        FavoritesList.DataBean dataBean = fileList.get(0);
        fileName.setText(dataBean.getFileName());

        String fileUnit = dataBean.getFileUnit();
        int fileFlag = dataBean.getFileFlag();
        int fileId = dataBean.getFileId();
        // Size text joins number and unit, e.g. 12 and "MB" give "12MB"; with no unit it shows
        // "0".
        if (fileUnit != null && !"".equals(fileUnit)) {
            size.setText(dataBean.getFileSize() + dataBean.getFileUnit());
        } else {
            size.setText("0");
        }


        Map<String, String> map = new HashMap<>();
        // Folders are looked up by directoryId; any other entry goes through getUserDocmentById.
        if (fileFlag == 1) {
            map.put("token", UserHelper.get().getToken());
            map.put("ver", NetWork.VersionNumber);
            map.put("directoryId", String.valueOf(fileId));
            //  文件夹信息
            RetrofitHelper.getInstance(context).getServer().getDirectoryById(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o, int position) {
                            Gson gson = new Gson();
                            String data = gson.toJson(o);
                            DirectoryById.DataBean dataBean1 = new Gson().fromJson(data, DirectoryById.DataBean.class);
                            //文件夹信息返回情况
                            fileName.setText(dataBean1.getFileName());
                            size.setText(dataBean1.getFileSizeCount());
                            relativePath.setText(dataBean1.getRelativePath());
                            creationtime.setText(dataBean1.getCreateTime());
                            updateTime.setText(dataBean1.getUpdateTime());
                        }

                        @Override
                        public void _onError(String msg) {
                            shareDialog.cancel();
                            MyToast.showToast(msg);
                        }

                        @Override
                        public void _payment(int flag) {

                        }
                    });
        } else {
            //文件
            if (fileFlag == 2) {
                // Maps the list's fileFlag onto the document endpoint's type: 2 becomes 1 and 3
                // becomes 2. Example: a backup (fileFlag 3) is sent with type "2". This changes
                // only the local copy that shadows the field.
                fileFlag = 1;
            } else if (fileFlag == 3) {
                fileFlag = 2;
            }

            map.put("token", UserHelper.get().getToken());
            map.put("ver", NetWork.VersionNumber);
            map.put("docmentId", String.valueOf(fileId));
            map.put("type", String.valueOf(fileFlag));
            RetrofitHelper.getInstance(context).getServer().getUserDocmentById(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o, int position) {
                            Gson gson = new Gson();
                            String data = gson.toJson(o);
                            // The document reply is parsed with the same DirectoryById.DataBean
                            // type as the folder reply, so both fill the same five fields.
                            DirectoryById.DataBean dataBean1 = new Gson().fromJson(data, DirectoryById.DataBean.class);
                            //文件信息返回情况
                            fileName.setText(dataBean1.getFileName());
                            size.setText(dataBean1.getFileSizeCount());
                            relativePath.setText(dataBean1.getRelativePath());
                            creationtime.setText(dataBean1.getCreateTime());
                            updateTime.setText(dataBean1.getUpdateTime());
                        }

                        @Override
                        public void _onError(String msg) {
                            // A failed lookup closes the details dialog and shows the error.
                            shareDialog.cancel();
                            MyToast.showToast(msg);
                        }

                        @Override
                        public void _payment(int flag) {

                        }
                    });
        }
        shareDialog.setContentView(view);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置动画效果
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        shareDialog.show();
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started by CopyDirectory (request 1000) returning result code 1001
        // triggers the batch; its "directoryId" extra is the target folder.
        if (requestCode == 1000 && resultCode == 1001) {
            String directoryId = data.getStringExtra("directoryId");
            batchCopyDirectory(directoryId);

        }
    }

    /**
     * 收藏文件复制移动
     */

    public void batchCopyDirectory(String directoryId) {
        // Sends the ids and flag left in fields by CopyDirectory and the copy or move entry, so
        // those must run first. replaceName is always sent as 0.
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", UserHelper.get().getToken());
        data.put("flag", flag);
        data.put("replaceName", 0);
        data.put("targetDirId", directoryId);
        data.put("directoryId", stringBuffer.toString());
        data.put("docmentId", docIds.toString());
        data.put("ver", NetWork.VersionNumber);

        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context).getServer().batchCopyDirectory(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int position) {
                        dismissWaitingDialog();

                        //移动成功
                        cancel();
                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_favorites;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded because EventBus rejects unregistering an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 重命名
     */
    private void rename(FavoritesList.DataBean dataBean) {

        new InputDialog.Builder(context)
                .setTitle("重命名")
                .setHint("请输入")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // The 30 character limit applies to the raw input, before characters are
                        // stripped. An input that strips to an empty name is refused.
                        if (content.length() > 30) {
                            new ToastDialog.Builder(context)
                                    .setType(ToastDialog.Type.WARN)
                                    .setMessage("重命名不能超过30个字符")
                                    .show();
                            return;
                        }
                        // 去掉文件名中不允许的字符
                        Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|.]");
                        Matcher m = p.matcher(content);
                        content = m.replaceAll("");
                        if (content.isEmpty()) {
                            new ToastDialog.Builder(context)
                                    .setType(ToastDialog.Type.WARN)
                                    .setMessage("重命名不能为空")
                                    .show();
                            return;
                        }
                        // Passes the fileFlag field set by the rename button, not a value read
                        // from the bean.
                        updateFileName(fileFlag, content, dataBean);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 附件的重命名
     */
    public void updateFileName(int flag, String reName, FavoritesList.DataBean dataBean) {
        // Documents and backups keep their old extension in lower case. Example: the old name
        // "Report.PDF" and input "plan" give "plan.pdf". Folders get the input as it is.
        if (flag == 2 || flag == 3) {
            reName = reName + "." + FilenameUtils.getExtension(fileName).toLowerCase();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // fileId comes from the field set by the rename button; it belongs to the same bean passed
        // in here.
        map.put("fileId", fileId);
        map.put("name", reName);
        map.put("type", flag);
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);

        // The anonymous subscriber can only capture an effectively final variable, and reName has
        // been reassigned above.
        String finalReName = reName;
        RetrofitHelper.getInstance(context).getServer().updateFileName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int position) {
                        // The new name is written into the bean in place, so the list shows it
                        // without a reload.
                        dataBean.setFileName(finalReName);
                        rlv_favorites.notifyDataSetChanged();
                        dismissWaitingDialog();
                        cancel();

                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void _payment(int flag) {

                    }
                });
    }
}
