/*
 * Shows the user's backed-up photos in a three-column grid, loaded from the server 20 per page,
 * and lets the user switch into an edit mode to save, download, delete, share or favorite the
 * chosen photos. The toolbar buttons are static views owned by Activity_Xiangce2, and this
 * fragment attaches its own click handlers to them each time it becomes visible. Because
 * setOnClickListener replaces the previous handler, the shared toolbar acts on whichever fragment
 * registered last. Selection is stored as a select flag on each DataBean in the adapter's list.
 * result() and resultshare() read that flag back, and num mirrors the count. cancel() clears the
 * flags, resets num and leaves edit mode.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lzy.okgo.utils.HttpUtils;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.ImageSaveUtil;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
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

public class Frangment_XiangceUserBackupList extends BaseFragment {
    private Context context;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Comma-joined ids of the selection, filled by the delete and favorite dialogs and read later
     * by delBatchUserBackup and addBatchFavorites, so each dialog rebuilds it before a request is
     * sent.
     */
    private StringBuffer docIds;
    /**
     * Ids of selected items whose isFavorites is 2, built by showDeleteDialogcollect and sent by
     * cancelFileFavorites.
     */
    private StringBuffer canceldocIds;
    private Rlv_UserBackupListAdapter2 rlv_userBackupListAdapter;
    /**
     * 0 is browse mode and 1 is edit mode; item taps and the edit button branch on this value, and
     * cancel() sets it back to 0.
     */
    private int showType = 0;
    /**
     * Number of selected items shown in the host's selected label: select() adds or subtracts 1,
     * selectAllMain sets it to the list size, and cancel() zeroes it.
     */
    private int num = 0;
    private int photosize = 0;
    /**
     * Set by selectAllMain and cleared whenever select() unselects an item.
     */
    private boolean isSelectAll = false;
    /**
     * Last page index requested: it starts at 1, is reset to 1 on refresh, is advanced on
     * load-more, and is stepped back when that load-more request fails.
     */
    private int page = 1;
    /**
     * Rebuilt from scratch on every resultshare() call.
     */
    private StringBuffer backupId = new StringBuffer();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.not)
    TextView not;


    @Override
    protected int getLayout() {
        return R.layout.frangment_videouserbackuplist;
    }

    @Override
    protected void init(View view) {
        // Cached first because the layout manager, the dialogs and the network helper below all
        // take it.
        context = getContext();
        // The adapter is created here, so this call must run before the toolbar handlers and the
        // list request, which both use rlv_userBackupListAdapter.
        Initialize();
        ActivityXiangceevent();
        getUserDocmentList(1);
        setPullRefresher();
    }

    private void Initialize() {
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rlv.setLayoutManager(layoutManager);
        rlv_userBackupListAdapter = new Rlv_UserBackupListAdapter2(getActivity());
        rlv.setAdapter(rlv_userBackupListAdapter);
        // This listener toggles the tapped item's selection without checking showType.
        rlv_userBackupListAdapter.setOnItemClickListener(new Rlv_UserBackupListAdapter2.OnItemClickListenerselect() {

            @Override
            public void click(View v, int position, ArrayList<UserDocmentList.DataBean> fileList) {
                UserDocmentList.DataBean userBackupListevents = fileList.get(position);
                select(userBackupListevents);
            }
        });
        // A plain tap toggles selection in edit mode; in browse mode it reports the file id and
        // opens a full-screen preview of every loaded photo.
        rlv_userBackupListAdapter.setOnItemClickListener(new Rlv_UserBackupListAdapter2.OnItemClickListener() {
            @Override
            public void click(View v, int position, ArrayList<UserDocmentList.DataBean> fileList) {
                UserDocmentList.DataBean userBackupListevents = fileList.get(position);
                if (showType == 1) {
                    select(userBackupListevents);
                } else {
                    if (showType == 0) {
                        //在界面中浏览查看图片的3个步骤
                        //1.把照片的ID和位置传给服务器
                        TypeGatherUtils.getFileById(context, userBackupListevents.getId() + "", 2);

                        //2.把图片地址添加到localMedia
                        ArrayList<LocalMedia> localMedia = new ArrayList<>();

                        // The preview list keeps fileList's order, so position still points at the
                        // tapped photo. For example, tapping the fifth of 20 loaded photos opens
                        // the preview at index 4, and all 20 can be swiped.
                        for (int i = 0; i < fileList.size(); i++) {
                            LocalMedia localMedia1 = new LocalMedia();
                            localMedia1.setPath(fileList.get(i).getTemporaryPath());
                            localMedia.add(localMedia1);
                        }
                        //3.把LocalMedia数据 通过PictureSelector调用到外部浏览功能
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, localMedia);
                        return;
                    }

                }
            }
        });
    }

    /**
     * Flips the item's select flag and keeps num in step. Any unselect also clears isSelectAll.
     * With three photos selected, unselecting one leaves num at 2.
     */
    private void select(UserDocmentList.DataBean userBackupListevents) {
        int isFavorites;
        if (!userBackupListevents.isSelect()) {
            userBackupListevents.setSelect(true);
            num++;
        } else {
            userBackupListevents.setSelect(false);
            num--;
            isSelectAll = false;
        }
        // Writes the new num into the host's selected-count label.
        Activity_Xiangce2.selected.setText("\u5df2\u9009\u62e9" + num + "\u9879");

        // Redraws the whole grid so that the changed check mark shows.
        rlv_userBackupListAdapter.notifyDataSetChanged();
        // The favorite icon follows only the item just toggled: isFavorites 0 shows collect_file,
        // 2 shows favoritesjia_icon, and any other value leaves the icon as it was.
        isFavorites = userBackupListevents.getIsFavorites();
        if (isFavorites == 0) {
            Activity_Xiangce2.favoritesjia.setImageResource(R.mipmap.collect_file);
        }
        if (isFavorites == 2) {
            Activity_Xiangce2.favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Re-attaches this fragment's handlers to the host's shared static buttons, taking
            // them back from any other fragment that registered its own handlers while it was
            // visible.
            ActivityXiangceevent();
        }
    }

    /**
     * Attaches click handlers for edit, download, finish, delete, share, favorite and select-all
     * to the host activity's static views.
     */
    private void ActivityXiangceevent() {
        Activity_Xiangce2.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no photos loaded, edit mode is refused and only a toast is shown.
                if (rlv_userBackupListAdapter.getFileList() == null || rlv_userBackupListAdapter.getFileList().size() == 0) {
                    MyToast.showToast("\u6ca1\u6709\u7167\u7247\u4e0d\u80fd\u8fdb\u884c\u64cd\u4f5c");
                } else {
                    // Edit mode is entered only from browse mode: the adapter is switched to mode
                    // 1, the label is reset, and the normal title bar is swapped for the edit
                    // title bar and file action bar.
                    if (showType == 0) {
                        rlv_userBackupListAdapter.setEditMode(1);
                        Activity_Xiangce2.selected.setText("\u5df2\u9009\u62e90\u9879");
                        Activity_Xiangce2.textSpacerNoTitles.setVisibility(View.GONE);
                        Activity_Xiangce2.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                        Activity_Xiangce2.fileli.setVisibility(View.VISIBLE);
                        rlv_userBackupListAdapter.notifyDataSetChanged();
                        showType = 1;
                    }
                    // Locks the tab strip even when the fragment was already in edit mode.
                    Prohibit(true);
                }
            }
        });

        Activity_Xiangce2.downloadfile.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The selection is captured once here, so the save and download handlers below
                // work from this list even after cancel() clears the flags.
                final ArrayList<UserDocmentList.DataBean> result = result();
                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                } else {

                    //dialog弹出操作
                    View downloadDialog = View.inflate(getActivity(),
                            R.layout.dialog_download, null);
                    //需要style
                    final Dialog shareDialog = new Dialog(getActivity(), R.style.CustomDialog);
                    shareDialog.setContentView(downloadDialog);
                    downloadDialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts one thread per selected photo. Each thread fetches a bitmap
                            // from the photo's temporary path, saves it to the album as JPEG at
                            // quality 100, and posts its own toast for success or failure.
                            long time1 = System.currentTimeMillis();


                            for (int i = 0; i < result.size(); i++) {
                                // The anonymous Runnable can only read an effectively final local,
                                // so the loop index is copied.
                                final int finalI = i;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = ImageSaveUtil.returnBitMap(result.get(finalI).getTemporaryPath());
                                        if (ImageSaveUtil.saveAlbum(getActivity(), bitmap, Bitmap.CompressFormat.JPEG, 100, true) == null) {
                                            // A worker thread has no Looper of its own, so the
                                            // toast is posted to the main thread's Looper.
                                            postToast("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25");
                                        } else {
                                            postToast("\u4fdd\u5b58\u6210\u529f!");
                                        }
                                    }
                                }).start();

                            }
                            // Runs right after the threads are started, not after they finish; the
                            // threads read the captured result list, so clearing the select flags
                            // does not change what they save.
                            cancel();
                            long time2 = System.currentTimeMillis();
                            // The logged time covers only starting the threads, not the saving
                            // itself.
                            LogUili.getInstance().e("\u6d88\u8d39\u65f6\u95f4:" + (time2 - time1));
                            shareDialog.cancel();


                        }
                    });
                    downloadDialog.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds one DownloadfilesEntity per captured photo, with the file's
                            // name, unit, id and size and the current user's id.
                            ArrayList<DownloadfilesEntity> downloadfilesEntities = new ArrayList<>();
                            for (int i = 0; i < result().size(); i++) {
                                UserDocmentList.DataBean dataBean = result.get(i);
                                String path = dataBean.getFilePath();
                                DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                                downloadfilesEntity.setFileName(dataBean.getFileName());
                                // Keeps only the text after the first ".com/": indexOf finds the
                                // dot, and adding 5 skips the five characters of ".com/".
                                downloadfilesEntity.setFilePath(path.substring(path.indexOf(".com/") + 5, path.length()));
                                downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                                downloadfilesEntity.setSign((long) 1);
                                downloadfilesEntity.setFileId(String.valueOf(dataBean.getId()));
                                // A new entry starts with complete set to 0.
                                downloadfilesEntity.setComplete((long) 0);
                                downloadfilesEntity.setFiletype("\u4e91\u7aef");
                                downloadfilesEntity.setFileState(1);
                                downloadfilesEntity.setTarget(12L);
                                downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                                downloadfilesEntity.setUserId(UserHelper.get().getId());
                                downloadfilesEntities.add(downloadfilesEntity);
                            }
                            // The entities are already built at this point, so leaving edit mode
                            // here does not change what is queued.
                            cancel();
                            // The entities are passed to ConfirmUtils before the progress screen
                            // opens with the "download" extra.
                            ConfirmUtils.downloadResult("identify_add", downloadfilesEntities, 0L);
                            Intent intent = new Intent(context, Activity_UploadProgress.class);
                            intent.putExtra("download", "download");
                            startActivity(intent);
                            shareDialog.cancel();
                        }
                    });
                    downloadDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.cancel();
                        }
                    });

                    // The dialog fills the screen width and wraps its height, and it slides in
                    // with AnimBottom.
                    Window dialogWindow = shareDialog.getWindow();//获取对话框所在的窗体
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    shareDialog.show();

                    // Gravity is set on the window after show(), which pins the dialog to the
                    // bottom of the screen.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        });

        // The finish button leaves edit mode; cancel() also calls Prohibit(false).
        Activity_Xiangce2.accomplish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Prohibit(false);
                cancel();
            }
        });
        // Deleting needs at least one selected photo, and it always goes through the confirmation
        // dialog.
        Activity_Xiangce2.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UserDocmentList.DataBean> result = result();
                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                } else {
                    showDeleteDialog("\u60a8\u662f\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f");
                }

            }
        });
        // resultshare() returns the selected ids joined by commas; an empty string means nothing
        // is selected, and a toast is shown.
        Activity_Xiangce2.sharefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareurl = resultshare();
                if (shareurl == null || shareurl.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                } else {
                    SaveShare saveShare = new SaveShare();
                    saveShare.setFileIds(shareurl);
                    Dialog_share.share(context, saveShare);
                }
            }
        });
        // Type 2 is passed in, but showDeleteDialogcollect replaces both the message and the type
        // based on the favorite states it finds.
        Activity_Xiangce2.llcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareurl = resultshare();

                if (shareurl == null || shareurl.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                } else {
                    showDeleteDialogcollect("\u60a8\u662f\u786e\u5b9a\u8981\u6536\u85cf\u5417\uff1f", 2);
                }
            }
        });
        Activity_Xiangce2.checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });

    }

    /**
     * Requests one page of 20 photos with fixed sort and type values. A waiting dialog stays up
     * until either onSuccess or _onError dismisses it.
     */
    private void getUserDocmentList(final int number) {
        HashMap<String, Object> fileMap = new HashMap<String, Object>();
        fileMap.put("pageIndex", number);
        fileMap.put("pagesize", 20);
        fileMap.put("token", UserHelper.get().getToken());
        fileMap.put("ver", NetWork.VersionNumber);
        fileMap.put("sortStatus", 1);
        fileMap.put("sortType", 1);
        fileMap.put("type", 1);
        LogUili.getInstance().e(fileMap.toString());
        showWaitingDialog("\u6570\u636e\u52a0\u8f7d\u4e2d...");
        RetrofitHelper.getInstance(context).getServer().getUserDocmentList(fileMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {


                    @Override
                    public void onSuccess(Object o, int code) {
                        dismissWaitingDialog();
                        // The subscriber hands back an untyped Object, so it is serialized back to
                        // JSON and parsed with a TypeToken into a DataBean list.
                        String data = new Gson().toJson(o);
                        ArrayList<UserDocmentList.DataBean> list = new Gson().fromJson(data, new TypeToken<List<UserDocmentList.DataBean>>() {
                        }.getType());
                        try {
                            // The empty-state text is shown only for an empty first page; an empty
                            // later page leaves the grid as it is, and any exception in this block
                            // is ignored.
                            if (page == 1) {
                                if (list.size() == 0) {
                                    not.setVisibility(View.VISIBLE);
                                }
                            }
                            if (list != null && list.size() > 0) {
                                rlv_userBackupListAdapter.setData(list);
                                // Visibility is decided from the adapter's list after the new page
                                // has been passed to it.
                                if (rlv_userBackupListAdapter.getFileList() != null && rlv_userBackupListAdapter.getFileList().size() > 0) {
                                    not.setVisibility(View.GONE);
                                    rlv.setVisibility(View.VISIBLE);
                                } else {
                                    rlv.setVisibility(View.GONE);
                                    not.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        LogUili.getInstance().e(msg);
                        // Steps page back only when the failed request is the latest load-more
                        // page. If page 3 fails, page becomes 2, so the next load-more asks for 3
                        // again; a failed request for page 1 changes nothing.
                        if (number > 1 && page == number) {
                            page--;
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * Leaves edit mode: zeroes num, unlocks the tabs, puts the adapter in mode 2, restores the
     * normal title bar, clears every select flag and sets showType to 0. It runs after finish,
     * save, download, refresh and each successful batch request.
     */
    private void cancel() {
        num = 0;
        Prohibit(false);
        rlv_userBackupListAdapter.setEditMode(2);
        Activity_Xiangce2.textSpacerNoTitles.setVisibility(View.VISIBLE);
        Activity_Xiangce2.textSpacerNoTitles2.setVisibility(View.GONE);
        Activity_Xiangce2.fileli.setVisibility(View.GONE);
        for (int i = 0; i < rlv_userBackupListAdapter.getFileList().size(); i++) {
            rlv_userBackupListAdapter.getFileList().get(i).setSelect(false);
        }
        rlv_userBackupListAdapter.notifyDataSetChanged();
        showType = 0;

    }

    /**
     * Splits the selection into unfavorited items (isFavorites 0) collected in docIds and
     * favorited items (isFavorites 2) collected in canceldocIds, then trims the trailing comma
     * from each. If docIds is not empty, the action becomes add with type 1; otherwise it becomes
     * cancel with type 2. For example, with id 7 at 0 and id 9 at 2, docIds is "7" and
     * canceldocIds is "9", type becomes 1, and only the add request for 7 is sent.
     */
    private void showDeleteDialogcollect(String message, int type) {
        final ArrayList<UserDocmentList.DataBean> directoryList = result();
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        for (int i = 0; i < directoryList.size(); i++) {
            int isFavorites = directoryList.get(i).getIsFavorites();
            LogUili.getInstance().e(isFavorites + "");
            if (isFavorites == 0 && type == 2) {
                docIds.append(directoryList.get(i).getId()).append(",");
            }
            if (isFavorites == 2 && type == 2) {
                canceldocIds.append(directoryList.get(i).getId()).append(",");
            }

        }

        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }
        if (docIds.length() > 0) {
            type = 1;
            message = "\u60a8\u662f\u5426\u786e\u5b9a\u8981\u6536\u85cf?";
        }
        if (docIds.length() == 0) {
            type = 2;
            message = "\u60a8\u662f\u5426\u786e\u5b9a\u53d6\u6d88\u6536\u85cf?";
        }


        // Loads a two-button layout into RoundCornerDialog, then fills its message and wires its
        // confirm and cancel buttons.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        int width = 0;
        int height = 0;
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, width, height, view, R.style.CustomDialog);
        roundCornerDialog.show();
        //点击外部不可取消（false）可取消（true）
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(message);
        // The type is copied into a local because the anonymous listener can only capture an
        // effectively final value.
        int finalType = type;
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFavorites values are flipped on the captured beans before the request is
                // sent; the request's error handler then passes the sent ids to
                // TypeMapUtlis.setFavorites and redraws the grid.
                Prohibit(false);
                if (docIds.length() > 0) {
                    for (int i = 0; i < directoryList.size(); i++) {
                        int isFavorites = directoryList.get(i).getIsFavorites();
                        if (isFavorites == 0) {
                            directoryList.get(i).setIsFavorites(2);
                        }

                    }
                }
                if (docIds.length() == 0) {
                    for (int i = 0; i < directoryList.size(); i++) {
                        int isFavorites = directoryList.get(i).getIsFavorites();
                        if (isFavorites == 2) {
                            directoryList.get(i).setIsFavorites(0);
                        }

                    }
                }
                if (finalType == 1) {
                    addBatchFavorites();
                }
                if (finalType == 2) {
                    cancelFileFavorites();
                }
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

    /**
     * docIds is built with a trailing comma, which delBatchUserBackup removes, so each time docIds
     * is built it should be sent exactly once.
     */
    private void showDeleteDialog(String message) {
        final ArrayList<UserDocmentList.DataBean> directoryList = result();
        LogUili.getInstance().e(JSON.toJSONString(directoryList));
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        for (int i = 0; i < directoryList.size(); i++) {
            docIds.append(directoryList.get(i).getId()).append(",");
        }

        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        int width = 0;
        int height = 0;
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, width, height, view, R.style.CustomDialog);
        roundCornerDialog.show();
        //点击外部不可取消（false）可取消（true）
        roundCornerDialog.setCanceledOnTouchOutside(false);
        // The caller's message is shown as it is; unlike the favorite dialog, this one does not
        // replace it.
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = view.findViewById(R.id.tv_logout_cancel);

        tv_message.setText(message);


        int finalType = showType;
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the tabs before sending the request; the edit bar stays until cancel()
                // runs on success.
                Prohibit(false);
                delBatchUserBackup();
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

    /**
     * Removes the trailing comma: ids 4 and 8 are built as "4,8," and sent as "4,8". The selection
     * is read again here at send time, so these beans are the ones removed from the adapter on
     * success.
     */
    private void delBatchUserBackup() {
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("docIds", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        final ArrayList<UserDocmentList.DataBean> directoryList = result();
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context).getServer().delBatchFile(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        // The selection was captured when the request was sent. It is removed
                        // from the adapter before cancel() runs, which clears every select flag.
                        for (int i = 0; i < directoryList.size(); i++) {
                            UserDocmentList.DataBean dataBean = directoryList.get(i);
                            rlv_userBackupListAdapter.removeid(dataBean);

                        }

                        cancel();
                        MyToast.showToast("\u5220\u9664\u6210\u529f\uff01");
                    }

                    // On failure only a toast is shown, so the selection and edit mode stay in
                    // place for another try.
                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Sends canceldocIds under the backupIds key. On success it leaves edit mode.
     */
    private void cancelFileFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("backupIds", canceldocIds.toString());
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e("\u53d6\u6d88\u6536\u85cf:" + map.toString());
        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        cancel();
                        MyToast.showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f\uff01");
                    }

                    @Override
                    public void _onError(String msg) {
                        // Passes the ids that were sent and the value 2, which the confirm handler
                        // had changed to 0, to TypeMapUtlis.setFavorites, then redraws the grid.
                        TypeMapUtlis.setFavorites(rlv_userBackupListAdapter.getFileList(), String.valueOf(map.get("backupIds")), 2);
                        rlv_userBackupListAdapter.notifyDataSetChanged();
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Sends docIds under the docmentId key. On success it leaves edit mode.
     */
    private void addBatchFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("docmentId", docIds.toString());
        LogUili.getInstance().e("\u6536\u85cf:" + map.toString());
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        cancel();
                        MyToast.showToast("\u6536\u85cf\u6210\u529f\uff01");
                    }

                    @Override
                    public void _onError(String msg) {
                        // Passes the ids that were sent and the value 0, which the confirm handler
                        // had changed to 2, to TypeMapUtlis.setFavorites, then redraws the grid.
                        TypeMapUtlis.setFavorites(rlv_userBackupListAdapter.getFileList(), String.valueOf(map.get("docmentId")), 0);
                        rlv_userBackupListAdapter.notifyDataSetChanged();
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }


    /**
     * Used by the album-save threads. The method is static, so the posted Runnable holds only the
     * message and no fragment reference.
     */
    private static void postToast(final String msg) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(msg);
            }
        });
    }

    /**
     * Returns a new list of the selected beans in adapter order, or an empty list when nothing is
     * selected. The beans are the adapter's own objects, so setting a field on them also changes
     * the grid.
     */
    public ArrayList<UserDocmentList.DataBean> result() {
        ArrayList<UserDocmentList.DataBean> fileList = rlv_userBackupListAdapter.getFileList();
        ArrayList<UserDocmentList.DataBean> result = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            UserDocmentList.DataBean userBackupListevents = fileList.get(i);
            if (userBackupListevents.isSelect()) {
                result.add(userBackupListevents);
            }
        }
        return result;
    }

    /**
     * Joins the ids of the selected beans with commas and drops the last comma: with ids 3 and 5
     * selected it returns "3,5", and with none it returns an empty string.
     */
    public String resultshare() {
        backupId = new StringBuffer();
        ArrayList<UserDocmentList.DataBean> fileList = rlv_userBackupListAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            UserDocmentList.DataBean userBackupListevents = fileList.get(i);
            if (userBackupListevents.isSelect()) {
                backupId.append(userBackupListevents.getId()).append(",");
            }
        }
        if (backupId.length() > 0) {
            backupId.deleteCharAt(backupId.length() - 1);
        }

        return backupId.toString();
    }

    /**
     * Marks every loaded bean as selected, covering only the pages fetched so far, and sets num to
     * the list size. It does not switch the fragment into edit mode.
     */
    private void selectAllMain() {
        if (rlv_userBackupListAdapter == null) {
            return;
        }
        for (int i = 0; i < rlv_userBackupListAdapter.getFileList().size(); i++) {
            rlv_userBackupListAdapter.getFileList().get(i).setSelect(true);
        }
        num = rlv_userBackupListAdapter.getFileList().size();
        isSelectAll = true;
        rlv_userBackupListAdapter.notifyDataSetChanged();
        Activity_Xiangce2.selected.setText("\u5df2\u9009\u62e9" + num + "\u9879");
    }

    /**
     * Both gestures wait 1000 ms before acting, and the refresh indicators are closed as soon as
     * the request is sent rather than when its data arrives.
     */
    private void setPullRefresher() {
        //设置 Header 为经典样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        //设置 Footer 为经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request and stepped back if the request
                        // fails.
                        page++;
                        getUserDocmentList(page);
                        // The waiting dialog from getUserDocmentList covers the actual load once
                        // the footer has closed.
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
                        // A refresh leaves edit mode, empties the adapter, and reloads from page
                        // 1.
                        cancel();
                        if (rlv_userBackupListAdapter != null) {
                            rlv_userBackupListAdapter.remove();
                        }
                        page = 1;
                        getUserDocmentList(page);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * The first child of the host's tab strip holds the tab views. Each tab gets a touch listener
     * that returns isEditMode: returning true consumes the touch, so tabs cannot switch, and
     * returning false lets the touch through. Each call replaces the listeners set by the previous
     * call.
     */
    public void Prohibit(final boolean isEditMode) {
        //编辑模式下拦截标签栏的触摸，禁止切换页面
        LinearLayout matchParentLayoutOne = (LinearLayout) Activity_Xiangce2.stlMain.getChildAt(0);

        for (int i = 0; i < matchParentLayoutOne.getChildCount(); i++) {
            matchParentLayoutOne.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return isEditMode;
                }
            });
        }

    }
}
