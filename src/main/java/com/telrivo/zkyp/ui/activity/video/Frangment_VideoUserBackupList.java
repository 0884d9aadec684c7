/*
 * Shows the user's cloud files of type 2 as a paged list with pull-to-refresh, and drives the
 * toolbar views that Activity_Video holds as static fields to run multi-select actions: save to
 * album or download, delete, share, favorite or unfavorite, and select all. Pages come from
 * getUserDocmentList and are handed to the adapter, whose items carry their own select flags. Edit
 * mode starts from the toolbar button or a long press: it swaps the Activity_Video views, blocks
 * the tab strip through Prohibit and sets showType to 1. cancel() reverses all of this and clears
 * every selection. The batch requests read the docIds and canceldocIds buffers, so result() or
 * showDeleteDialogllcollect must rebuild them just before each request is sent.
 */
package com.telrivo.zkyp.ui.activity.video;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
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
 * The layout and the list state live in this fragment, but its action buttons and labels are
 * static views on Activity_Video, so their click handlers belong to whichever fragment bound them
 * last.
 */
public class Frangment_VideoUserBackupList extends BaseFragment{

    /**
     * Gives pull-down refresh and pull-up load-more, set up in setPullRefresher.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Empty-state label, shown when the first page comes back empty or the adapter's list is empty
     * after data is set.
     */
    @BindView(R.id.not)
    TextView not;
    /**
     * Taken from getContext() in init and used for the request helper, the dialogs and the layout
     * manager.
     */
    private Context context;
    private VideoUserBackupListAdapter videoUserBackupListAdapter;
    /**
     * 0 is browse mode, where a tap previews the file; 1 is edit mode, where a tap toggles
     * selection. It becomes 1 on entering edit mode and returns to 0 only in cancel().
     */
    private int showType=0;
    /**
     * Count of selected items shown as "已选择N项". It is kept apart from the items' select flags, so
     * every path that changes those flags must also update it: each toggle adds or subtracts one,
     * select all sets it to the list size, and cancel() sets it to 0.
     */
    private int num=0;
    /**
     * Comma-joined ids that the requests send. result() rebuilds it from every selected item and
     * leaves a trailing comma. showDeleteDialogllcollect rebuilds it from only the
     * not-yet-favorited items and trims the comma. Each request reads whatever the last builder
     * left.
     */
    private StringBuffer docIds;
    /**
     * Comma-joined ids of the selected items that are already favorites (isFavorites 2). Only
     * showDeleteDialogllcollect builds it, and only cancelFileFavorites sends it.
     */
    private StringBuffer canceldocIds;
    /**
     * The last page index requested, starting at 1. Load-more raises it before requesting, refresh
     * resets it, and a failed load-more lowers it again.
     */
    private int page=1;
    @Override
    protected int getLayout() {
        return R.layout.frangment_videouserbackuplist;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {//可见时绑定上方按钮的事件
            ActivityVideoeevent();
        }
    }

    @Override
    protected void init(View view) {

        context = getContext();
        Initialize();
        getUserDocmentList(1);

        setPullRefresher();

    }


    /**
     * Sets up the list and three item callbacks: an OnItemClickListenerselect, a tap and a long
     * press.
     */
    private void Initialize() {


        rlv.setLayoutManager(new LinearLayoutManager(context));
        videoUserBackupListAdapter = new VideoUserBackupListAdapter(getActivity());
        rlv.setAdapter(videoUserBackupListAdapter);

         /**
         * 设置文本自定义选中
         */
        videoUserBackupListAdapter.setOnItemClickListener(new VideoUserBackupListAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int pos, ArrayList<UserDocmentList.DataBean> datas) {
                UserDocmentList.DataBean data = datas.get(pos);
                Selectevents(data);

            }
        });


        videoUserBackupListAdapter.setOnItemClickListener(new VideoUserBackupListAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int pos, ArrayList<UserDocmentList.DataBean> datas) {
                UserDocmentList.DataBean data = datas.get(pos);
                    // 编辑模式下点击为选择，否则预览
                    if (showType == 1) {
                        Selectevents(data);
                    } else if(showType == 0) {
                        // Passes the item id as a string, together with 1, to TypeGatherUtils
                        // before opening the preview on the item's temporary path.
                        TypeGatherUtils.getFileById(context,data.getId()+"",1);
                          Activity_SkipUtils.Typeapreview(getActivity(), data.getTemporaryPath());

                    }
            }
        });

        /**
         * 设置长按监听
         */
        videoUserBackupListAdapter.setOnLongClickListener(new VideoUserBackupListAdapter.OnLongClickListener() {
            @Override
            public void click(View view, int pos, ArrayList<UserDocmentList.DataBean> datas) {
                UserDocmentList.DataBean data = datas.get(pos);
                // Only the first long press switches the mode. Later long presses in edit mode
                // just toggle their item.
                if (showType == 0) {
                    videoUserBackupListAdapter.setEditMode(1);

                    // Switches the shared toolbar to its selection layout: the plain title is
                    // hidden, the second title and the file action bar are shown.
                    Activity_Video.selected.setText("已选择0项");

                        Activity_Video.textSpacerNoTitles.setVisibility(View.GONE);
                        Activity_Video.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                        Activity_Video.fileli.setVisibility(View.VISIBLE);

                    showType = 1;
                    videoUserBackupListAdapter.notifyDataSetChanged();
                }
                // Runs even when already in edit mode; calling it again only replaces the tabs'
                // touch listeners with equivalent ones.
                Prohibit(true);

                Selectevents(data);

            }
        });


    }


    /**
     * 自定义选择样式
     */
    private void Selectevents(UserDocmentList.DataBean data) {
        if (data.isSelect() == false) {
            data.setSelect(true);
            num++;

        } else {
            data.setSelect(false);
            num--;
            // Any deselection puts the select-all label back to its normal text, since the list
            // can no longer be fully selected.
            Activity_Video.checkall.setText(getResources().getString(R.string.全选));
        }
        Activity_Video.selected.setText("已选择" + num + "项");

        videoUserBackupListAdapter.notifyDataSetChanged();
        // The favorites icon follows the item just toggled, not the whole selection. isFavorites 0
        // shows collect_file, 2 shows favoritesjia_icon, and any other value leaves the icon as it
        // was.
        int isFavorites = data.getIsFavorites();
        if (isFavorites == 0) {
            Activity_Video.favoritesjia.setImageResource(R.mipmap.collect_file);
        }
        if (isFavorites == 2) {
            Activity_Video.favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);
        }


    }


    /**
     * description：用户相册列表查询
     */
    private void getUserDocmentList(final int pageIndex) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pagesize", 10);
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("ver", NetWork.VersionNumber);
        Integer one=1;
        hashMap.put("sortStatus",one);
        hashMap.put("sortType", one);
        hashMap.put("type", 2);

        LogUili.getInstance().e(hashMap.toString());
        // Both onSuccess and _onError dismiss this dialog.
        showWaitingDialog("数据加载中...");

        RetrofitHelper.getInstance(context).getServer().getUserDocmentList(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object o, int s) {
                                   dismissWaitingDialog();
                                   // The subscriber is typed Object, so the response is turned
                                   // back into JSON with Gson and parsed again as a list of
                                   // DataBean.
                                   String strJson = new Gson().toJson(o);
                                   Gson gson = new Gson();
                                   ArrayList<UserDocmentList.DataBean> datas = gson.fromJson(strJson, new TypeToken<List<UserDocmentList.DataBean>>() {
                                   }.getType());
                                   // The empty label appears for an empty first page only. An
                                   // empty later page changes nothing, so the rows already loaded
                                   // stay on screen.
                                   if (page == 1&&datas.size()==0) {

                                       not.setVisibility(View.VISIBLE);
                                   }
                                   if (datas != null && datas.size() > 0) {
                                       videoUserBackupListAdapter.setData(datas);

                                       // Visibility is decided from the adapter's whole list after
                                       // setData, not from the page that just arrived.
                                       if (videoUserBackupListAdapter.getFileList()==null||videoUserBackupListAdapter.getFileList().size()<=0) {
                                           rlv.setVisibility(View.GONE);
                                           not.setVisibility(View.VISIBLE);
                                       } else {
                                           not.setVisibility(View.GONE);
                                           rlv.setVisibility(View.VISIBLE);
                                       }
                                   }
                               }

                               @Override
                               public void _onError(String error) {
                                   MyToast.showToast(error);
                                   LogUili.getInstance().e(error);
                                   // Rolls back a failed load-more. For example, load-more raises
                                   // page from 2 to 3 and the request for 3 fails, so page returns
                                   // to 2 and the next pull-up asks for 3 again. The page ==
                                   // pageIndex check skips the rollback if page has moved since,
                                   // for example after a refresh reset it to 1.
                                   if (pageIndex > 1 && page == pageIndex) {
                                       page--;
                                   }
                                   dismissWaitingDialog();
                               }

                               @Override
                               public void _payment(int i) {
                               }

                           }

                );


    }


    /**
     * Walks the adapter's list and returns the selected items in list order. As a side effect it
     * rebuilds docIds with a comma after each id, so selected ids 12 and 34 give "12,34,". This
     * overwrites any favorites split that showDeleteDialogllcollect had written into docIds.
     */
    private ArrayList<UserDocmentList.DataBean> result() {
        docIds=new StringBuffer();
        ArrayList<UserDocmentList.DataBean> shares = new ArrayList<>();
        ArrayList<UserDocmentList.DataBean> fileList = videoUserBackupListAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            UserDocmentList.DataBean fme = fileList.get(i);
            if (fme.isSelect()) {
                shares.add(fme);
                docIds.append(fme.getId()).append(",");
            }
        }

        return shares;

    }

    /**
     * 上方的事件监听
     */
    private void ActivityVideoeevent() {

        Activity_Video.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows loaded, edit mode cannot start, so none of the batch actions can be
                // reached from this button.
                if (videoUserBackupListAdapter.getFileList() == null || videoUserBackupListAdapter.getFileList().size() == 0) {
                    MyToast.showToast("没有照片不能进行操作");
                    return;
                }
                // 进入编辑模式
                if (showType == 0) {
                    // Enters edit mode the same way as a long press, but selects nothing, so the
                    // count starts at 0.
                    videoUserBackupListAdapter.setEditMode(1);
                    Activity_Video.selected.setText("已选择0项");

                        Activity_Video.textSpacerNoTitles.setVisibility(View.GONE);
                        Activity_Video.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                        Activity_Video.fileli.setVisibility(View.VISIBLE);
                    videoUserBackupListAdapter.notifyDataSetChanged();
                    showType = 1;
                }
                Prohibit(true);

            }
        });

        Activity_Video.downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured once, when the button is tapped. Save works on this
                // snapshot even after cancel() clears the select flags.
                final ArrayList<UserDocmentList.DataBean> result = result();

                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // Opens a bottom sheet with three choices: save to album, download, and cancel.
                View outerView = View.inflate(getActivity(), R.layout.dialog_download, null);
                final Dialog shareDialog = new Dialog(getActivity(), R.style.CustomDialog);
                shareDialog.setContentView(outerView);
                View save = outerView.findViewById(R.id.save);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long start = System.currentTimeMillis();
                        // Starts one thread per selected file. Each thread loads the bitmap from
                        // the temporary path, saves it to the album as JPEG at quality 100, and
                        // posts its own toast on the UI thread, so N files give N toasts.
                        for (int i = 0; i < result.size(); i++) {
                            final int finalI = i;
            /* 新开线程下载网络图片 */
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    /* 下载完成后，保存到相册 */
                                    Bitmap bitmap = ImageSaveUtil.returnBitMap(result.get(finalI).getTemporaryPath());
                                    String s = ImageSaveUtil.saveAlbum(getActivity(), bitmap, Bitmap.CompressFormat.JPEG, 100, true);
                                    final String msg = s != null ? "保存成功!" : "保存图片失败";
                                    HttpUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyToast.showToast(msg);
                                        }
                                    });
                                }
                            }).start();
                        }
                        // cancel() and closing the dialog run right after the threads are started,
                        // without waiting for them. The logged time therefore covers only starting
                        // the threads.
                        cancel();
                        long end = System.currentTimeMillis();
                        LogUili.getInstance().e("消费时间:" + (end - start));
                        shareDialog.cancel();

                    }
                });
                View download = outerView.findViewById(R.id.download);
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds one DownloadfilesEntity per selected file, hands the list to
                        // ConfirmUtils under "identify_add", then opens the progress screen with
                        // the "download" extra.
                        ArrayList<DownloadfilesEntity> uolist = new ArrayList<>();
                        // The loop bound calls result() on every pass, which also rebuilds docIds.
                        // The items themselves come from the snapshot taken when the button was
                        // tapped.
                        for (int i = 0; i < result().size(); i++) {
                            UserDocmentList.DataBean docmentEntitie = result.get(i);
                            String filePath = docmentEntitie.getFilePath();
                            DownloadfilesEntity entity = new DownloadfilesEntity();
                            entity.setFileName(docmentEntitie.getFileName());
                            // Keeps the text after the first ".com/", so a path ending in
                            // ".com/dir/a.mp4" stores "dir/a.mp4". If ".com/" is absent, indexOf
                            // gives -1 and the substring starts at index 4.
                            entity.setFilePath(filePath.substring(filePath.indexOf(".com/") + 5, filePath.length()));
                            entity.setFileUnit(docmentEntitie.getFileUnit());
                            // These values are constants. Only the name, path, unit, id, size and
                            // user id come from the item or the user.
                            entity.setSign(1L);
                            entity.setFileId(String.valueOf(docmentEntitie.getId()));
                            entity.setComplete(0L);
                            entity.setFiletype("云端");
                            entity.setFileState(1);
                            entity.setTarget(12L);
                            entity.setSize(String.valueOf(docmentEntitie.getFileSize()));
                            entity.setUserId(UserHelper.get().getId());
                            uolist.add(entity);
                        }
                        // The selection has already been copied into uolist, so clearing it here
                        // does not change what is queued.
                        cancel();
                        ConfirmUtils.downloadResult("identify_add", uolist, 0L);
                        Intent intent = new Intent(context, Activity_UploadProgress.class);
                        intent.putExtra("download", "download");
                        startActivity(intent);
                        shareDialog.cancel();
                    }

                });
                View cancel = outerView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.cancel();
                    }
                });
                // The dialog spans the full width and slides in with AnimBottom. The gravity is
                // set after show(), through the same window object.
                Window window = shareDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.AnimBottom);
                shareDialog.show();

                window.setGravity(Gravity.BOTTOM);
            }
        });
        // Leaves edit mode without any action. cancel() also calls Prohibit(false), so the tabs
        // are released either way.
        Activity_Video.accomplish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Prohibit(false);
                cancel();
            }
        });
        Activity_Video.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // result() does two jobs here: it checks that something is selected, and it fills
                // docIds, with the trailing comma, for delBatchUserBackup.
                ArrayList<UserDocmentList.DataBean> shares = result();
                if (shares == null || shares.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                } else {

                    showDeleteDialog("您是确定要删除吗？", 1);
                }
            }
        });
        Activity_Video.sharefile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<UserDocmentList.DataBean> shares = result();
                if (shares == null || shares.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                } else {
                    SaveShare saveShare = new SaveShare();
                    // Trims the trailing comma that result() just left, so "12,34," becomes
                    // "12,34" before it goes into SaveShare.
                    if (docIds.length() > 0) {
                        docIds.deleteCharAt(docIds.length() - 1);
                    }
                    saveShare.setFileIds(docIds.toString());
                    Dialog_share.share(context, saveShare);
                }
            }
        });
        Activity_Video.llcollect.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                final ArrayList<UserDocmentList.DataBean> shares = result();
                if (shares != null && shares.size() > 0) {

                    // The message and the type passed here are replaced inside
                    // showDeleteDialogllcollect, which chooses them from the selection.
                    showDeleteDialogllcollect("您是确定要收藏吗？", 2);

                } else {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }
            }
        });
        Activity_Video.checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });
    }

    /**
     * 点击删除时的对话框样式
     */
    private void showDeleteDialog(String msg ,final int showType) {
        View outerView = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, outerView, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) outerView.findViewById(R.id.tv_message);
        TextView confirm = (TextView) outerView.findViewById(R.id.tv_logout_confirm);
        TextView cancel = (TextView) outerView.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(msg);
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (showType==1) {
                    delBatchUserBackup();
                }
                if (showType==2){
                    addBatchFavorites();
                }
                roundCornerDialog.dismiss();
            }


        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /**
     * 收藏/取消收藏的确认对话框
     */
    private void showDeleteDialogllcollect(String msg, int showType) {
        final ArrayList<UserDocmentList.DataBean> shares = result();
        LogUili.getInstance().e(JSON.toJSONString(shares));
        docIds =new StringBuffer();
        canceldocIds =new StringBuffer();
        for (int j = 0; j < shares.size(); j++) {

            int isFavorites = shares.get(j).getIsFavorites();
            LogUili.getInstance().e(""+isFavorites);
            if (isFavorites==0) {
                docIds.append(shares.get(j).getId()).append(",");
            }
            if (isFavorites==2) {
                canceldocIds.append(shares.get(j).getId()).append(",");
            }

        }
        // Trims the trailing commas, so ids 5 and 7 give "5,7".
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }

        if (docIds.length()>0) {
            msg="您是否确定要收藏?";
            showType=1;
        }
        if (docIds.length()==0) {
            msg="您是否确定要取消收藏?";
            showType=2;
        }

        View outerView = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, outerView, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) outerView.findViewById(R.id.tv_message);
        TextView confirm = (TextView) outerView.findViewById(R.id.tv_logout_confirm);
        TextView cancel = (TextView) outerView.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(msg);
        // The parameter is reassigned above, so a final copy is needed for the anonymous listener.
        final int finalShowType = showType;
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The local isFavorites flags change only after the request succeeds.
                if (finalShowType ==1) {
                    addBatchFavorites();
                }
                if (finalShowType ==2){
                    cancelFileFavorites();
                }
                roundCornerDialog.dismiss();
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                roundCornerDialog.dismiss();
            }
        });

    }

    /**
     * description：取消收藏
     */
    private void cancelFileFavorites() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("docIds", canceldocIds.toString());
        hashMap.put("ver", NetWork.VersionNumber);

        LogUili.getInstance().e(hashMap.toString());

        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object o, int s) {
                                   //都收藏全部取消
                                   for (UserDocmentList.DataBean d : videoUserBackupListAdapter.getFileList()) {
                                       if (d.isSelect() && d.getIsFavorites() == 2) {
                                           d.setIsFavorites(0);
                                       }
                                   }
                                   cancel();
                                   MyToast.showToast("取消收藏成功！");
                               }

                               @Override
                               public void _onError(String error) {
                                   // No waiting dialog is shown for this request. On failure the
                                   // selection and edit mode stay as they are, so the user can try
                                   // again.
                                   MyToast.showToast(error);
                               }

                               @Override
                               public void _payment(int i) {
                               }

                           }

                );
    }


    /**
     * description：删除文件
     */
    private void delBatchUserBackup() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("docIds", docIds.toString());
        hashMap.put("ver", NetWork.VersionNumber);
        final ArrayList<UserDocmentList.DataBean> shares = result();
        showWaitingDialog("数据加载中...");
        LogUili.getInstance().e(hashMap.toString());
        RetrofitHelper.getInstance(context).getServer().delBatchFile(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object o, int s) {
                                   dismissWaitingDialog();
                                   // The selection was captured when the request was sent, so
                                   // the same items that were sent for deletion are removed.
                                   for (int k = 0; k < shares.size(); k++) {
                                       UserDocmentList.DataBean data = shares.get(k);
                                       videoUserBackupListAdapter.removeid(data);
                                   }
                                   // Called after the removals, so leaving edit mode does not
                                   // clear flags on items that are about to be removed anyway.
                                   cancel();
                                   MyToast.showToast("删除成功！");
                               }

                               @Override
                               public void _onError(String error) {
                                   dismissWaitingDialog();
                                   MyToast.showToast(error);
                               }

                               @Override
                               public void _payment(int i) {
                               }

                           }

                );
    }    /**
     * description：收藏文件
     */
    private void addBatchFavorites() {



        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("docmentId", docIds.toString());
        hashMap.put("ver",NetWork.VersionNumber);

        showWaitingDialog("数据加载中...");

        LogUili.getInstance().e(hashMap.toString());

        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object> () {
                               @Override
                               public void onSuccess(Object o, int s) {

                                   dismissWaitingDialog();
                                   //没有收藏全部收藏
                                   for (UserDocmentList.DataBean d : videoUserBackupListAdapter.getFileList()) {
                                       if (d.isSelect() && d.getIsFavorites() == 0) {
                                           d.setIsFavorites(2);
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
                               public void _payment(int i) {
                               }

                           }

                );

    }

    /**
     * 下拉刷新加载更多
      */
    private void setPullRefresher(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request. A failure lowers it again in
                        // getUserDocmentList's error callback.
                        page=page+1;
                        getUserDocmentList(page);
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 1000);

            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //动态删除
                        if (videoUserBackupListAdapter!=null) {
                            // Empties the adapter so that page 1 replaces its rows, leaves edit
                            // mode through cancel(), and resets page.
                            videoUserBackupListAdapter.remove();
                        }
                        cancel();
                        page = 1;
                        getUserDocmentList(1);

                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 1000);

            }
        });
    }
    /**
     * description：全选
     */
    private void selectAllMain(){


        if (videoUserBackupListAdapter==null) {
            return;
        }
        for (int i = 0; i< videoUserBackupListAdapter.getFileList().size(); i++) {
            videoUserBackupListAdapter.getFileList().get(i).setSelect(true);
        }
        num=videoUserBackupListAdapter.getFileList().size();
        videoUserBackupListAdapter.notifyDataSetChanged();
        Activity_Video.selected.setText("已选择"+num+"项");
    }

    /**
     * description：取消
     */
    private void cancel(){
        num = 0;
        Prohibit(false);
        videoUserBackupListAdapter.setEditMode(2);

            Activity_Video.textSpacerNoTitles.setVisibility(View.VISIBLE);
            Activity_Video.textSpacerNoTitles2.setVisibility(View.GONE);
            Activity_Video.fileli.setVisibility(View.GONE);


        for (int i = 0; i < videoUserBackupListAdapter.getFileList().size(); i++) {
            videoUserBackupListAdapter.getFileList().get(i).setSelect(false);
        }
        videoUserBackupListAdapter.notifyDataSetChanged();
        showType = 0;
    }

    /**
     * 控制标签栏是否响应触摸
     */
    public void Prohibit(final boolean b) {//禁止操作弹出框之外的所有控件
        LinearLayout LinearLayout =(LinearLayout) Activity_Video.stlMain.getChildAt(0);
        int childCount =LinearLayout.getChildCount();
        for (int i =0; i < childCount; i++) {
            LinearLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // b为true时消费这个touch事件，标签不再响应点击
                    return b;
                }
            });
        }
    }
}
