/*
 * Shows the user's cloud-backed-up photos in a paged three-column grid, above a four-column strip
 * of local gallery photos that have not been backed up yet. Startup fetches the local paths the
 * server already holds, scans the MediaStore, and drops those paths from the local list. A long
 * press or the activity's edit button enters selection mode, and `num`, `showType` and the select
 * flags on the adapter's items then change together. The selected items can be saved to the album,
 * queued for download, deleted, shared, favorited or unfavorited. The dialog methods build
 * `docIds`/`canceldocIds` before the request methods read them, and `ishttp` keeps pull-to-refresh
 * and load-more from starting a second page request.
 */
package com.telrivo.zkyp.ui.activity.xiangce;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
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
import com.lzy.okgo.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.LocalPathList;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.ImageSaveUtil;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.SharedPreferenceUtils;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.ImageBackupsUtlis;
import com.telrivo.zkyp.utils.checklocal.ImageUtlis2;
import com.telrivo.zkyp.utils.cos.COSuploadingBackupsUtils;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.XUtils;
import org.xutils.ex.DbException;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadfilesEntity;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.Dialog_share;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Frangment_ThisBackups extends BaseFragment {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.rlvthis)
    RecyclerView rlvthis;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.voluntarily)
    TextView voluntarily;
    @BindView(R.id.llNobackup)
    LinearLayout llNobackup;
    @BindView(R.id.not)
    TextView not;
    /**
     * Controls what a tap on a backup does: 0 opens the detail screen, and 1 toggles selection. It
     * is set to 1 on entering edit mode and back to 0 by cancel().
     */
    private int showType = 0;
    /**
     * Backups whose local paths the server has recorded. The list is replaced when
     * getLocalPathList succeeds, and filtrate reads it to drop already-backed-up photos.
     */
    List<LocalPathList.DataBean> listdata = new ArrayList<>();

    /**
     * 1-based page of the backup list last requested. Load-more increments it, refresh resets it
     * to 1, and a failed request for the current page above 1 steps it back.
     */
    private int page = 1;
    /**
     * Rebuilt from scratch on every resultshare call, so it holds only the latest joined
     * selection.
     */
    private StringBuffer backupId = new StringBuffer();
    /**
     * Number of selected backups shown as "已选择N项". Selectevents moves it by one, selectAllMain
     * sets it to the list size, and cancel resets it to 0.
     */
    private int num = 0;
    private Context context;
    /**
     * Mirrors the flag last passed to Prohibit. While it is true, the no-backup banner and the
     * local-photo previews ignore taps.
     */
    private boolean iseditMode = false;
    /**
     * Comma-joined backup ids built by a dialog method and read by delBatchUserBackup or
     * addBatchFavorites once the user confirms. The dialog must therefore run first.
     */
    private StringBuffer docIds;
    /**
     * Comma-joined file ids (from getFileId, not getId) of selected items that are already
     * favorited, read by cancelFileFavorites.
     */
    private StringBuffer canceldocIds;
    /**
     * Local photos still needing backup. Nobackup points it at ImageBackupsUtlis.photos, and
     * filtrate and filtratebackups then remove entries from it in place. The Rlv_LocalImage
     * adapter is built over this same list.
     */
    private ArrayList<Photo> photos = new ArrayList<>();
    /**
     * "1" while a backup-list request is in flight and "0" once it succeeds or fails. It starts at
     * "1" because init issues the first request itself, so a pull gesture before that answer is
     * ignored.
     */
    private String ishttp = "1";
    /**
     * This user's upload records from the local database. They are loaded when auto backup is
     * switched on and used to skip photos already queued.
     */
    private List<UploadfilesEntity> uploadfilesEntities = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.frangent_serversxiangce2;
    }

    @Override
    protected void init(View view) {
        // The context is cached before any request is made, because every request and the
        // MediaStore query use it.
        context = getContext();
        // The path list is fetched first so that listdata is ready when the MediaStore scan it
        // triggers calls filtrate.
        getLocalPathList();
        llNobackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iseditMode) {
                    startToActivity(Activity_LocalXiangceNoBaclup2.class);
                }
            }
        });
        // Initialize must create the adapter before the first backup-list response arrives, since
        // onSuccess writes into it.
        Initialize();
        getUserBackupList(1);
        setPullRefresher();
    }

    //获取服务器记录的已备份本地路径
    private void getLocalPathList() {
        HashMap<String, Object> maps = new HashMap<>();
        // The token authenticates the call. Type 1 is also sent by getUserBackupList, so both
        // requests ask for the same kind of backup.
        maps.put("token", UserHelper.get().getToken());
        maps.put("type", 1);
        maps.put("ver", NetWork.VersionNumber);
        // The map is copied and the token removed so the logged line never contains the
        // credential.
        HashMap<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("token");
        LogUili.getInstance().e(logMaps.toString());
        RetrofitHelper.getInstance(context).getServer().getLocalPathList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result, int code) {
                        // The untyped result goes through a Gson JSON round trip to become a typed
                        // list of DataBean.
                        String toJson2 = new Gson().toJson(result);
                        listdata = new Gson().fromJson(toJson2, new TypeToken<List<LocalPathList.DataBean>>() {
                        }.getType());
                        // "switch1" is the auto-backup flag, which defaults to false. When it is
                        // on, the banner is hidden and the local scan is skipped entirely. When it
                        // is off, the banner is shown and Nobackup scans for photos to offer.
                        Boolean res = (Boolean) SharedPreferenceUtils.get(context, "switch1", false);
                        if (res) {
                            llNobackup.setVisibility(View.GONE);
                        } else {
                            llNobackup.setVisibility(View.VISIBLE);
                            Nobackup();
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        // On failure, listdata keeps its previous contents and no local scan is
                        // started.
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }

    private void Nobackup() {
        // Start time for the log line that reports how long the scan and filter took.
        long l = System.currentTimeMillis();
        ImageBackupsUtlis imageBackupsUtlis = new ImageBackupsUtlis(context.getContentResolver());
        // Asynchronous query over external images with the STORE_IMAGES projection, newest first
        // by date_added. The results arrive in the listener registered below.
        imageBackupsUtlis.startQuery(0, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, "date_added COLLATE LOCALIZED desc");
        imageBackupsUtlis.setOnFinishListener(new ImageBackupsUtlis.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<PhotoGroup> photoGroups) {
                // Both shared statics are reset to empty lists so nothing from an earlier scan
                // survives while the filter runs. filtrate assigns the filtered results to them.
                TypeGatherUtils.photoGroups = new ArrayList<>();//图片分组
                ImageUtlis2.photos = new ArrayList<>();//排序之后未分组图片
                // A plain reference assignment, so photos and ImageBackupsUtlis.photos are the
                // same list, and filtrate's removals show through both.
                photos = ImageBackupsUtlis.photos;
                filtrate(photoGroups);
                NobackupRlv();
                long l1 = System.currentTimeMillis();
                LogUili.getInstance().e("消费时间:" + (l1 - l));
            }
        });
    }

    //过滤已经备份的图片
    private void filtrate(ArrayList<PhotoGroup> photoGroups) {
        // Used as a set: keys are the backed-up local paths and the "1" value only marks presence.
        // Null or empty paths are skipped so they never match a photo.
        HashMap<String, String> step1 = new HashMap<>();
        if (listdata != null && listdata.size() > 0) {
            for (int k = 0; k < listdata.size(); k++) {
                if (listdata.get(k) != null) {
                    String localPath = listdata.get(k).getLocalPath();
                    if (localPath != null && !localPath.equals("")) {
                        step1.put(localPath, "1");
                    }
                }
            }
        }
        // After a removal, i-- re-checks the index the next element shifted into. For example,
        // with [a,b,c] where b is backed up, removing b at i=1 moves c to index 1, and i-- then
        // i++ inspects c instead of skipping it.
        for (int i = 0; i < photos.size(); i++) {
            if (step1.get(photos.get(i).getFilePath()) != null) {
                photos.remove(i);
                i--;
            }
        }
        // Inside a group, j = -1 restarts the scan at index 0 after each removal. An emptied group
        // is removed and i = -1 restarts the outer loop from the first group. Restarting keeps
        // every remaining element checked, at the cost of rescanning what was already checked.
        for (int i = 0; i < photoGroups.size(); i++) {
            PhotoGroup photoGroup = photoGroups.get(i);
            ArrayList<Photo> photoArrayList = photoGroups.get(i).getPhotoArrayList();
            for (int j = 0; j < photoArrayList.size(); j++) {
                Photo photo = photoArrayList.get(j);
                if (step1.get(photoArrayList.get(j).getFilePath()) != null) {
                    photoArrayList.remove(photo);
                    j = -1;
                }
            }
            if (photoArrayList.size() == 0) {
                photoGroups.remove(photoGroup);
                i = -1;
            }
        }
        // The filtered flat list and groups are published through the shared static fields.
        ImageUtlis2.photos = photos;
        TypeGatherUtils.photoGroups = photoGroups;

    }

    /**
     * Runs when auto backup is switched on. It drops photos that already have a local upload
     * record with file type "图片", then registers the rest for upload off the UI thread.
     */
    private void filtratebackups() {
        LogUili.getInstance().e("没筛选之前剩余:" + photos.size());
        HashMap<String, String> step1 = new HashMap<>();
        if (uploadfilesEntities != null && uploadfilesEntities.size() > 0) {
            for (int k = 0; k < uploadfilesEntities.size(); k++) {
                if ("图片".equals(uploadfilesEntities.get(k).getFileMinType())) {
                    step1.put(uploadfilesEntities.get(k).getFilePath(), "1");
                }
            }
        }
        // The same i-- removal pattern as in filtrate keeps the element shifted into i from being
        // skipped.
        for (int i = 0; i < photos.size(); i++) {
            if (step1.get(photos.get(i).getFilePath()) != null) {
                photos.remove(i);
                i--;
            }
        }
        new Thread() {
            @Override
            public void run() {
                // The local list shadows the field. It holds the upload entities created for the
                // remaining photos, which are handed straight to the uploading helper together
                // with TypeMapUtlis.fileContentsId.
                ArrayList<UploadfilesEntity> uploadfilesEntities = ConfirmUtils.uploaddatabasebackups(photos, String.valueOf(TypeMapUtlis.fileContentsId), "图片");
                COSuploadingBackupsUtils.thisqueryda(uploadfilesEntities);
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.start();

        LogUili.getInstance().e("筛选之后剩余:" + photos.size());
    }

    private void NobackupRlv() {
        // The "no" text is shown when nothing is left to back up, and the local grid only when
        // photos is non-empty.
        if (photos != null && photos.size() > 0) {
            no.setVisibility(View.GONE);
            rlvthis.setVisibility(View.VISIBLE);
        } else {
            no.setVisibility(View.VISIBLE);
            rlvthis.setVisibility(View.GONE);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rlvthis.setLayoutManager(gridLayoutManager);
        // A new adapter is created on every call and wraps the photos list itself, so later
        // removals from photos concern the list it displays.
        rlv_localImage = new Rlv_LocalImage(photos);
        rlvthis.setAdapter(rlv_localImage);

        //相册item
        rlv_localImage.setOnItemClickListener(new Rlv_LocalImage.OnChildItemClickListener1() {
            @Override
            public void click(View v, int ChildPosition) {

                if (iseditMode) {
                    MyToast.showToast("正在编辑不能进行预览");
                    return;
                }
                // Positions 0 to 2 open the single-photo preview keyed by the photo's sign,
                // position 3 opens the full not-yet-backed-up list, and higher positions do
                // nothing here.
                if (ChildPosition < 3) {

                    Intent intent = new Intent(context, VoucherDetailsActivity.class);
                    intent.putExtra("ChildPosition", photos.get(ChildPosition).getSign());
                    startActivity(intent);
                } else if (ChildPosition == 3) {
                    startToActivity(Activity_LocalXiangceNoBaclup2.class);
                }

            }
        });
        //开启自动备份
        voluntarily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving switch1 = true makes later getLocalPathList successes hide the banner and
                // skip the scan.
                SharedPreferenceUtils.put(context, "switch1", true);
                llNobackup.setVisibility(View.GONE);
                try {
                    // Records are read ordered by id for the current user only. On a DbException
                    // the previous list is kept, which is empty on first use, and no photo is
                    // excluded.
                    uploadfilesEntities = XUtils.getDb(DemoApplication.daoConfig).selector(UploadfilesEntity.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                filtratebackups();
                MyToast.showToast("已经开启自动备份");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A one-shot flag: it is cleared before processing, so the pruning happens once per time
        // it is raised.
        if (TypeMapUtlis.backupsselect) {
            TypeMapUtlis.backupsselect = false;
            if (ImageUtlis2.photos != null && ImageUtlis2.photos.size() > 0) {
                for (int i = 0; i < ImageUtlis2.photos.size(); i++) {

                    Photo photo = ImageUtlis2.photos.get(i);
                    String filePath = ImageUtlis2.photos.get(i).getFilePath();
                    // A path present in TypeMapUtlis.mappath marks a photo handled elsewhere. It
                    // is removed from both the shared list and the local adapter, and i--
                    // re-checks the shifted index.
                    String s = (String) TypeMapUtlis.mappath.get(filePath);
                    if (s != null) {
                        ImageUtlis2.photos.remove(i);
                        rlv_localImage.remove(photo);
                        i--;
                    }
                }
            }
        }
    }

    private void Initialize() {
        // Three-column grid for the cloud backups. The adapter is created here once, and refresh
        // and paging reuse it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rlv.setLayoutManager(gridLayoutManager);
        rlv_userBackupListAdapter = new UserBackupListAdapter2(getActivity());
        rlv.setAdapter(rlv_userBackupListAdapter);
        // These two setOnItemClickListener calls take different listener types. The "select"
        // listener always toggles selection, while the plain one checks showType.
        rlv_userBackupListAdapter.setOnItemClickListener(new UserBackupListAdapter2.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<UserBackupList2.DataBean> dataBeans) {
                UserBackupList2.DataBean dataBean = dataBeans.get(position);
                Selectevents(dataBean);
            }
        });
        rlv_userBackupListAdapter.setOnItemClickListener(new UserBackupListAdapter2.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<UserBackupList2.DataBean> dataBeans) {
                UserBackupList2.DataBean dataBean = dataBeans.get(position);
                if (showType == 1) {
                    Selectevents(dataBean);
                } else if (showType == 0) {
                    // In browse mode the file is fetched by id and the whole current list is
                    // stored in TypeGatherUtils.dataBeans. The tapped position travels as the
                    // ChildPosition extra.
                    TypeGatherUtils.getFileById(context, String.valueOf(dataBean.getId()), 2);
                    TypeGatherUtils.dataBeans = new ArrayList<UserBackupList2.DataBean>();
                    TypeGatherUtils.dataBeans = dataBeans;
                    Intent intent = new Intent(context, PictureVoucherDetailsActivity.class);
                    intent.putExtra("ChildPosition", position);
                    startActivity(intent);
                }
            }
        });
        rlv_userBackupListAdapter.setOnLongClickListener(new UserBackupListAdapter2.OnLongClickListener() {
            @Override
            public void click(View view, int position, ArrayList<UserBackupList2.DataBean> dataBeans) {
                UserBackupList2.DataBean dataBean = dataBeans.get(position);
                // A long press while browsing switches to edit mode and resets the header text. It
                // then toggles the pressed item, so it becomes the first selection. For example,
                // num goes 0 to 1 and the header shows "已选择1项".
                if (showType == 0) {
                    rlv_userBackupListAdapter.setEditMode(1);
                    Activity_Xiangce2.selected.setText("已选择0项");
                    Activity_Xiangce2.textSpacerNoTitles.setVisibility(View.GONE);
                    Activity_Xiangce2.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    Activity_Xiangce2.fileli.setVisibility(View.VISIBLE);
                    rlv_userBackupListAdapter.notifyDataSetChanged();
                    showType = 1;
                }
                Prohibit(true);
                Selectevents(dataBean);
            }
        });
    }

    //切换选中状态
    private void Selectevents(UserBackupList2.DataBean dataBean) {
        // The flag is flipped and num moved by one in the same direction, which keeps num equal to
        // the number of selected items.
        if (!dataBean.isSelect()) {
            dataBean.setSelect(true);
            num++;
        } else {
            dataBean.setSelect(false);
            num--;
        }
        Activity_Xiangce2.selected.setText("已选择" + num + "项");
        rlv_userBackupListAdapter.notifyDataSetChanged();
        // The favorites icon follows the item toggled last: 0 shows collect_file, 2 shows
        // favoritesjia_icon, and any other value leaves the icon unchanged.
        int isFavorites = dataBean.getIsFavorites();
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
        // Rebinding on every visible change makes the activity's static buttons act on this
        // fragment's adapter while it is shown.
        if (isVisible) {
            ActivityXiangceevent();
        }
    }

    private void ActivityXiangceevent() {
        Activity_Xiangce2.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//编辑
                // Edit mode is refused when the list is empty, because there would be nothing to
                // select.
                if (rlv_userBackupListAdapter.getFileList() == null || rlv_userBackupListAdapter.getFileList().size() == 0) {
                    MyToast.showToast("没有照片不能进行操作");
                    return;
                }
                if (showType == 0) {
                    rlv_userBackupListAdapter.setEditMode(1);//显示选择框
                    Activity_Xiangce2.selected.setText("已选择0项");
                    Activity_Xiangce2.textSpacerNoTitles.setVisibility(View.GONE);
                    Activity_Xiangce2.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    Activity_Xiangce2.fileli.setVisibility(View.VISIBLE);
                    rlv_userBackupListAdapter.notifyDataSetChanged();
                    showType = 1;
                }
                Prohibit(true);
            }
        });
        //下载
        Activity_Xiangce2.downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured before the dialog opens. Both buttons read this list
                // after cancel() clears the select flags, and the captured list still holds the
                // beans.
                final ArrayList<UserBackupList2.DataBean> result = result();
                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                //自定义对话框
                View view1 = View.inflate(getActivity(), R.layout.dialog_download, null);
                final Dialog shareDialog = new Dialog(getActivity(), R.style.CustomDialog);
                shareDialog.setContentView(view1);
                //保存到相册
                view1.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long l = System.currentTimeMillis();
                        // One thread per selected item downloads the bitmap from its temporary
                        // path and saves it to the album as JPEG at quality 100. Each item posts
                        // its own success or failure toast.
                        for (int i = 0; i < result.size(); i++) {
                            int finalI = i;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = ImageSaveUtil.returnBitMap(result.get(finalI).getTemporaryPath());
                                    if (ImageSaveUtil.saveAlbum(getActivity(), bitmap, Bitmap.CompressFormat.JPEG, 100, true) == null) {
                                        HttpUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.showToast("保存图片失败");
                                            }
                                        });
                                        return;
                                    }
                                    HttpUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyToast.showToast("保存成功!");
                                        }
                                    });
                                }
                            }).start();
                        }
                        // This runs as soon as the threads are started, not when they finish, so
                        // the logged time covers only thread creation.
                        cancel();
                        long l1 = System.currentTimeMillis();
                        LogUili.getInstance().e("消费时间:" + (l1 - l));
                        shareDialog.cancel();
                    }
                });
                view1.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<DownloadfilesEntity> downloadfilesEntities = new ArrayList<DownloadfilesEntity>();
                        // The bound re-runs result() on each pass. Since cancel() comes after the
                        // loop, it yields the same count as the captured result list.
                        for (int i = 0; i < result().size(); i++) {
                            UserBackupList2.DataBean dataBean = result.get(i);
                            String filePath = dataBean.getFilePath();
                            //构建下载任务
                            DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                            downloadfilesEntity.setFileName(dataBean.getFileName());
                            // Keeps what follows the first ".com/". For example, "x.com/dir/p.jpg"
                            // becomes "dir/p.jpg". When the text is absent, indexOf gives -1, so
                            // the cut starts at index 4.
                            filePath = filePath.substring(filePath.indexOf(".com/") + 5, filePath.length());
                            downloadfilesEntity.setFilePath(filePath);
                            downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                            downloadfilesEntity.setSign(1L);
                            downloadfilesEntity.setFileId(String.valueOf(dataBean.getFileId()));
                            downloadfilesEntity.setComplete(0L);
                            downloadfilesEntity.setFiletype("云端");
                            downloadfilesEntity.setFileState(1);
                            downloadfilesEntity.setTarget(12L);
                            downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                            downloadfilesEntity.setUserId(UserHelper.get().getId());
                            downloadfilesEntities.add(downloadfilesEntity);
                        }

                        cancel();//取消编辑
                        // The download entities are queued under "identify_add", and then the
                        // progress screen opens in download mode.
                        ConfirmUtils.downloadResult("identify_add", downloadfilesEntities, 0L);

                        Intent intent = new Intent(context, Activity_UploadProgress.class);
                        intent.putExtra("download", "download");
                        startActivity(intent);
                        shareDialog.cancel();
                    }
                });

                view1.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.cancel();
                    }
                });

                Window window = shareDialog.getWindow();
                // The dialog spans the full width, wraps its content height and slides in from the
                // bottom. The gravity is applied after show().
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.AnimBottom);
                shareDialog.show();
                window.setGravity(Gravity.BOTTOM);
            }
        });
        //完成
        Activity_Xiangce2.accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() calls Prohibit(false) as well, so the tabs end up enabled either way.
                Prohibit(false);//恢复标签栏点击
                cancel();//取消编辑
            }
        });
        //删除
        Activity_Xiangce2.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UserBackupList2.DataBean> result = result();
                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                    return;
                }
                // The confirmation dialog builds docIds from the current selection. The request is
                // sent only after the user confirms.
                showDeleteDialog("您是确定要删除吗？");

            }
        });
        //分享文件
        Activity_Xiangce2.sharefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means no item is selected, so nothing is shared.
                String s = resultshare();
                if (s == null || s.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                SaveShare saveShare = new SaveShare();
                saveShare.setBackupId(s);
                Dialog_share.share(context, saveShare);
            }
        });
        //加入收藏
        Activity_Xiangce2.llcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //收藏文件
                final String s = resultshare();
                if (s == null || s.equals("")) {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                    return;
                }
                // showType 2 enables both the collect and the cancel branches in the dialog, which
                // then chooses the actual mode.
                showDeleteDialogcollect("您是确定要收藏吗？", 2);
            }
        });
        //全选
        Activity_Xiangce2.checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }

        });
    }

    /**
     * Created in Initialize and used by nearly every handler. selectAllMain checks it for null,
     * and most other callers assume Initialize has already run.
     */
    private UserBackupListAdapter2 rlv_userBackupListAdapter;

    /**
     * The parameter page shadows the field, so the field is reached through
     * Frangment_ThisBackups.this. Each call asks for 20 items of type 1 and shows a waiting dialog
     * until the answer arrives.
     */
    private void getUserBackupList(int page) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", UserHelper.get().getToken());
        maps.put("ver", NetWork.VersionNumber);
        maps.put("type", 1);
        maps.put("pageIndex", page);
        maps.put("pagesize", 20);
        HashMap<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("token");
        LogUili.getInstance().e(logMaps.toString());
        showWaitingDialog("数据加载中...");
        RetrofitHelper.getInstance(context).getServer().getUserBackupList2(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result, int code) {
                        String toJson2 = new Gson().toJson(result);
                        ArrayList<UserBackupList2.DataBean> dataBeans = new Gson().fromJson(toJson2, new TypeToken<List<UserBackupList2.DataBean>>() {
                        }.getType());
                        try {
                            // The empty hint is forced visible only when the first page comes back
                            // with no items.
                            if (Frangment_ThisBackups.this.page == 1 && dataBeans.size() == 0) {
                                not.setVisibility(View.VISIBLE);
                            }
                            if (dataBeans != null && dataBeans.size() > 0) {
                                rlv_userBackupListAdapter.setData(dataBeans);
                                // Visibility follows the adapter's whole list, not just this page,
                                // so a later page still shows the grid.
                                if (rlv_userBackupListAdapter.getFileList() != null && rlv_userBackupListAdapter.getFileList().size() > 0) {//如果rlv数据数量大于0
                                    not.setVisibility(View.GONE);
                                    rlv.setVisibility(View.VISIBLE);
                                } else {
                                    rlv.setVisibility(View.GONE);
                                    not.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Success and failure both clear ishttp and close the dialog, which lets
                        // the next refresh or load-more run.
                        ishttp = "0";
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        // The page is stepped back only if the failed request is still the current
                        // page above 1. For example, when page 3 fails, page becomes 2 and the
                        // next load-more asks for 3 again.
                        if (page > 1 && Frangment_ThisBackups.this.page == page) {
                            Frangment_ThisBackups.this.page--;
                        }
                        ishttp = "0";
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }

    //取消编辑
    private void cancel() {
        // Leaves edit mode: the count goes to 0, the tabs are re-enabled, the checkboxes are
        // hidden (setEditMode 2) and the normal title bar returns. The loop clears every select
        // flag, so callers must read result() before calling this.
        num = 0;
        Prohibit(false);//恢复标签栏点击
        rlv_userBackupListAdapter.setEditMode(2);//取消选择框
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
     * Both parameters shadow their outer meanings. The message passed in is replaced below, and
     * showType here is local, so the field is left unchanged.
     */
    private void showDeleteDialogcollect(String message, int showType) {
        final ArrayList<UserBackupList2.DataBean> directoryList = result();
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();

        for (int i = 0; i < directoryList.size(); i++) {
            int isFavorites = directoryList.get(i).getIsFavorites();
            LogUili.getInstance().e("" + isFavorites);

            // Unfavorited items (0) contribute their backup id for collecting, and favorited items
            // (2) contribute their file id for cancelling.
            if (isFavorites == 0 && showType == 2) {
                docIds.append(directoryList.get(i).getId()).append(",");
            }
            if (isFavorites == 2 && showType == 2) {
                canceldocIds.append(directoryList.get(i).getFileId()).append(",");
            }
        }

        // Each separator is appended after an id, so removing the last character drops the
        // trailing comma.
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);

        }
        // Any unfavorited item in the selection puts the dialog in collect mode (1). Only when
        // every item is already favorited does it switch to cancel mode (2). For example, a
        // selection with flags [0,2] collects the first item, and the second stays favorited.
        if (docIds.length() > 0) {
            message = "您是否确定要收藏?";
            showType = 1;
        } else if (docIds.length() == 0) {
            message = "您是否确定要取消收藏?";
            showType = 2;
        }

        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        // Only the two buttons close this dialog; a touch outside it does not.
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) view.findViewById(R.id.tv_message);
        TextView confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        textView.setText(message);
        final int finalShowType = showType;
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prohibit(false);//恢复标签栏点击
                // Local flags change before the request is sent and are rolled back if it
                // fails.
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
                // The mode fixed when the dialog was built decides which request runs. Both
                // requests read the id buffers filled above.
                if (finalShowType == 1) {
                    addBatchFavorites();//收藏文件
                }
                if (finalShowType == 2) {
                    cancelFileFavorites();
                }

                roundCornerDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }

    private void showDeleteDialog(String message) {

        // The selection is logged as JSON, and every selected backup id goes into docIds.
        // canceldocIds is reset so no earlier cancel list lingers.
        ArrayList<UserBackupList2.DataBean> result = result();

        LogUili.getInstance().e(JSON.toJSONString(result));
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();

        for (int i = 0; i < result.size(); i++) {
            docIds.append(result.get(i).getId()).append(",");
        }

        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) view.findViewById(R.id.tv_message);
        TextView confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        textView.setText(message);
        final int finalShowType = showType;
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prohibit(false);//恢复标签栏点击
                // The request reads docIds, which this dialog built from the selection shown when
                // it opened.
                delBatchUserBackup();
                roundCornerDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });

    }

    //删除
    private void delBatchUserBackup() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", UserHelper.get().getToken());
        // The comma-joined ids go to the server in the single "id" field.
        maps.put("id", docIds.toString());
        maps.put("ver", NetWork.VersionNumber);
        final ArrayList<UserBackupList2.DataBean> result = result();
        HashMap<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("token");
        LogUili.getInstance().e(logMaps.toString());
        RetrofitHelper.getInstance(context).getServer().delBatchUserBackup(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        // The selection was captured when the request was sent. Removal must
                        // happen before cancel(), which clears every select flag.
                        for (int i = 0; i < result.size(); i++) {
                            UserBackupList2.DataBean dataBean = result.get(i);
                            //删除
                            rlv_userBackupListAdapter.removeid(dataBean);
                        }
                        cancel();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        // On failure only a toast appears. The items, their selection and edit
                        // mode are left as they are.
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }

    //取消收藏
    private void cancelFileFavorites() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", UserHelper.get().getToken());
        // Unfavoriting sends file ids under "backupIds".
        maps.put("backupIds", canceldocIds.toString());
        // The id string is copied at send time so the error handler rolls back exactly these
        // items, even if a later dialog rebuilds canceldocIds.
        final String cancelIds = canceldocIds.toString();
        maps.put("ver", NetWork.VersionNumber);
        HashMap<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("token");
        LogUili.getInstance().e("取消收藏:" + logMaps.toString());
        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result, int code) {
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        // The flags changed in the confirm handler are restored for the items
                        // whose ids are in cancelIds.
                        TypeMapUtlis.setFavorites(rlv_userBackupListAdapter.getFileList(), cancelIds, true, 2);
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }

    //收藏文件
    private void addBatchFavorites() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", UserHelper.get().getToken());
        maps.put("ver", NetWork.VersionNumber);
        // Favoriting sends backup ids under the singular key "backupId".
        maps.put("backupId", docIds.toString());
        // The id string is copied at send time so the failure rollback targets the items that were
        // sent, even if docIds is rebuilt meanwhile.
        final String addIds = docIds.toString();
        HashMap<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("token");
        LogUili.getInstance().e("收藏:" + logMaps.toString());
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result, int code) {
                        cancel();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        // The confirm handler's 0 to 2 flag change is undone for the items listed
                        // in addIds.
                        TypeMapUtlis.setFavorites(rlv_userBackupListAdapter.getFileList(), addIds, false, 0);
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int error) {

                    }
                });
    }


    //获取选中的项
    public ArrayList<UserBackupList2.DataBean> result() {
        // Returns the selected beans in adapter order. The result is a new list, empty but never
        // null when nothing is selected.
        ArrayList<UserBackupList2.DataBean> fileList = rlv_userBackupListAdapter.getFileList();
        ArrayList<UserBackupList2.DataBean> list = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            UserBackupList2.DataBean dataBean = fileList.get(i);
            if (dataBean.isSelect()) {
                list.add(dataBean);
            }
        }
        return list;
    }

    //拼接选中项的id，以逗号分隔
    public String resultshare() {
        // Joins the backup ids of the selected items. For example, ids 5 and 9 give "5,9", and no
        // selection gives "".
        backupId = new StringBuffer();
        ArrayList<UserBackupList2.DataBean> fileList = rlv_userBackupListAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            UserBackupList2.DataBean dataBean = fileList.get(i);
            if (dataBean.isSelect()) {
                backupId.append(dataBean.getId()).append(",");
            }
        }

        if (backupId.length() > 0) {
            backupId.deleteCharAt(backupId.length() - 1);

        }
        return backupId.toString();
    }

    //全选
    private void selectAllMain() {
        if (rlv_userBackupListAdapter == null) {
            return;
        }
        // Every item is marked selected and num is set to the full list size. For example, 7
        // loaded items show "已选择7项". This does not enter edit mode on its own.
        for (int i = 0; i < rlv_userBackupListAdapter.getFileList().size(); i++) {
            rlv_userBackupListAdapter.getFileList().get(i).setSelect(true);
        }
        num = rlv_userBackupListAdapter.getFileList().size();
        rlv_userBackupListAdapter.notifyDataSetChanged();
        Activity_Xiangce2.selected.setText("已选择" + num + "项");
    }

    //上拉加载下拉刷新
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Both gestures wait 3000 ms, then do nothing if a request is still in flight. Otherwise
        // they set ishttp and issue the request. The spinner is finished right after the request
        // starts, not when it answers.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ishttp.equals("1")) {
                            refreshlayout.finishLoadmore();
                            return;
                        }
                        ishttp = "1";
                        // Load-more requests the next page. A failure rolls page back in
                        // getUserBackupList's error handler.
                        page++;
                        getUserBackupList(page);
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ishttp.equals("1")) {
                            refreshlayout.finishRefresh();
                            return;
                        }
                        ishttp = "1";
                        // Refresh leaves edit mode, empties the adapter and requests page 1 again,
                        // so the list is rebuilt from the start.
                        cancel();
                        if (rlv_userBackupListAdapter != null) {
                            rlv_userBackupListAdapter.remove();
                        }
                        page = 1;
                        getUserBackupList(page);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Null until NobackupRlv runs, which is why Prohibit checks it before use.
     */
    private Rlv_LocalImage rlv_localImage;

    /**
     * 编辑模式下拦截标签栏的触摸事件
     */
    public void Prohibit(final boolean isEditMode) {
        // The flag is stored and passed to the local grid so both lists agree on edit mode.
        iseditMode = isEditMode;
        if (rlv_localImage != null) {
            rlv_localImage.setEditMode(isEditMode);
        }
        //获取标签栏的第一级布局
        LinearLayout tabStrip = (LinearLayout) Activity_Xiangce2.stlMain.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            //获取第二级
            View childAt = tabStrip.getChildAt(i);
            //遍历各个控件，拦截点击事件，使得不可点击
            childAt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the tabs cannot be switched during
                    // edit mode. Returning false lets touches through again. Each call replaces
                    // the previous listeners.
                    return isEditMode;
                }
            });
        }
    }
}
