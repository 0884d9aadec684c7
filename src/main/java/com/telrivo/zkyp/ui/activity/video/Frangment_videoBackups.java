/*
 * Shows the user's cloud-backed-up videos as a paged list and, above it, a strip of local videos
 * that have not been backed up yet. On start it asks the server for the local paths it already
 * holds. Only if auto backup is off does it scan the device's videos and drop those paths, leaving
 * the not-yet-backed-up ones. The backed-up list has a browse mode and a select mode, tracked by
 * showType. Selection drives the download, delete, share, favourite and select-all buttons, which
 * live as static views on Activity_Video. The comma-joined id buffers are shared fields that
 * result() and the dialogs rebuild before each request reads them.
 */
package com.telrivo.zkyp.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.LocalPathList;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.activity.xiangce.Rlv_LocalImage;
import com.telrivo.zkyp.ui.activity.xiangce.VideoUserBackupListAdapter2;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.SharedPreferenceUtils;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.VideoLoader2;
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

public class Frangment_videoBackups extends BaseFragment {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlvthis)
    RecyclerView rlvthis;
    @BindView(R.id.llNobackup)
    LinearLayout llNobackup;
    @BindView(R.id.voluntarily)
    TextView voluntarily;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.not)
    TextView not;
    /**
     * Adapter for the cloud list; its getFileList() is the source for every selection scan in this
     * class.
     */
    private VideoUserBackupListAdapter2 rlv_userBackupListAdapter;
    /**
     * 0 means browse mode, where a tap previews the video; 1 means select mode, where a tap
     * toggles selection. cancel() sets it back to 0, and a long click or the manage button sets it
     * to 1.
     */
    private int showType = 0;
    private Context context;
    /**
     * Comma-joined ids of the selected items. result() rebuilds it with a trailing comma, and the
     * dialog methods rebuild it trimmed. The add-favourite and delete requests read it when they
     * are sent.
     */
    private StringBuffer docIds = new StringBuffer();
    /**
     * Comma-joined file ids of selected items that are already favourites (isFavorites 2); the
     * cancel-favourite request reads it.
     */
    private StringBuffer canceldocIds;
    /**
     * Local videos not yet backed up; filtrate() trims it, and it backs the four-column local
     * grid.
     */
    private ArrayList<Photo> photos = new ArrayList<>();
    private Rlv_LocalImage rlv_localImage;
    /**
     * Last requested page of the cloud list; load-more raises it, pull-to-refresh resets it to 1,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    private StringBuffer backupId = new StringBuffer();
    /**
     * Running count of selected cloud items, shown as the "selected N items" label; Selectevents,
     * selectAllMain and cancel keep it in step with the select flags.
     */
    private int num = 0;


    @Override
    protected int getLayout() {
        return R.layout.frangent_serversvideo2;
    }

    @Override
    protected void init(View rootView) {
        // Cached so that the network callbacks and dialogs created later can use it.
        context = getContext();
        getLocalPathList();
        // The banner opens the video backup screen, but only outside edit mode, so a tap while
        // selecting does nothing.
        llNobackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iseditMode) {
                    startToActivity(VideoBackupActivity.class);
                }
            }
        });
        // The adapter must exist before getUserBackupList's callback calls setData on it, so
        // Initialize runs first.
        Initialize();
        getUserBackupList(1);
        setPullRefresher();
    }

    /**
     * Server-side records of local paths that are already backed up; filtrate() uses it to hide
     * those videos from the local strip.
     */
    List<LocalPathList.DataBean> listdata = new ArrayList<>();

    /**
     * Asks the server (type 2) which local file paths are already backed up. The local scan starts
     * only after this reply, so filtrate() always has the server list to compare against.
     */
    private void getLocalPathList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("type",2);
        params.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(params.toString());

        RetrofitHelper.getInstance(context).getServer().getLocalPathList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int requestCode) {
                        String s = new Gson().toJson(o);
                        // Gson round-trip: the loosely typed response is turned back into JSON and
                        // then read as a typed list of path records.
                        listdata = new Gson().fromJson(s, new TypeToken<List<LocalPathList.DataBean>>() {
                        }.getType());
                        // "switch1" is the auto-backup flag that the voluntarily button sets. When
                        // it is true the not-backed-up banner is hidden and no local scan runs.
                        Object switcha = SharedPreferenceUtils.get(context, "switch1", false);
                        if ((boolean) switcha) {
                            llNobackup.setVisibility(View.GONE);
                        } else {
                            llNobackup.setVisibility(View.VISIBLE);
                            Nobackup();
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                    }

                    @Override
                    public void _payment(int isVip) {

                    }

                });
    }


    /**
     * Queries MediaStore for all external videos, newest first, through VideoLoader2, and keeps
     * the start time so the finish callback can log how long the scan took.
     */
    private void Nobackup() {
        long start = System.currentTimeMillis();
        VideoLoader2 loader = new VideoLoader2(context.getContentResolver());
        //全部视频
        loader.startQuery(0, null, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, STORE_IMAGESVIDEO, //限定查询哪一列的数据
                null, null, "date_added COLLATE LOCALIZED desc");//根据时间降序，最新的视频显示在最前面
        loader.setOnFinishListener(new VideoLoader2.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<PhotoGroup> photoGroups) {
                // Reset before filtrate() assigns the filtered groups, so readers of this static
                // never see groups from an earlier scan.
                TypeGatherUtils.photoGroupsVideo = new ArrayList<>();
                // Takes the flat list the loader fills as a static; filtrate() then removes from
                // it in place.
                photos = VideoLoader2.photos;
                filtrate(photoGroups);
                NobackupRlv();
                long end = System.currentTimeMillis();
                LogUili.getInstance().e("消费时间:" + (end - start));
            }
        });
    }

    /**
     * Builds a set of backed-up paths from listdata, then removes matching videos from both the
     * flat list and each group. For example, with listdata holding "/a.mp4" and photos ["/a.mp4",
     * "/b.mp4"], photos becomes ["/b.mp4"]. Groups left empty are dropped, and the result is
     * published to TypeGatherUtils.photoGroupsVideo.
     */
    private void filtrate(ArrayList<PhotoGroup> photoGroups) {
        HashMap<String, String> map = new HashMap();
        // Null or empty local paths are skipped, so a record with no path never matches a video.
        if (listdata != null && listdata.size() > 0) {
            for (int i = 0; i < listdata.size(); i++) {
                String localPath = listdata.get(i).getLocalPath();
                if (localPath != null && !localPath.equals("")) {
                    map.put(localPath, "1");
                }
            }
        }
        for (int i = 0; i < photos.size(); i++) {
            String remove = map.get(photos.get(i).getFilePath());
            if (remove != null) {
                // Stepping i back after the removal keeps the element that shifted into slot i
                // from being skipped.
                photos.remove(i);
                i--;
            }
        }
        //分组内过滤
        for (int i = 0; i < photoGroups.size(); i++) {      //组
            PhotoGroup photoGroup = photoGroups.get(i);
            ArrayList<Photo> photoArrayList = photoGroups.get(i).getPhotoArrayList();
            for (int j = 0; j < photoArrayList.size(); j++) {   //组内
                Photo photo = photoArrayList.get(j);
                String remove = map.get(photoArrayList.get(j).getFilePath());
                if (remove != null) {
                    photoArrayList.remove(photo);
                    // After a removal, the inner scan restarts from index 0, because j is set to
                    // -1 and the loop then increments it.
                    j = -1;
                }
            }
            if (photoArrayList.size() == 0) {
                photoGroups.remove(photoGroup);
                // Removing an empty group restarts the group scan from the first group, in the
                // same way as the inner loop.
                i = -1;
            }
        }
        TypeGatherUtils.photoGroupsVideo = photoGroups;
    }

    /**
     * Shows the "none" text or the grid depending on whether any unbacked videos remain, then
     * builds a four-column grid over photos.
     */
    private void NobackupRlv() {
        if (photos != null && photos.size() > 0) {
            no.setVisibility(View.GONE);
            rlvthis.setVisibility(View.VISIBLE);
        } else {
            no.setVisibility(View.VISIBLE);
            rlvthis.setVisibility(View.GONE);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rlvthis.setLayoutManager(layoutManager);
        rlv_localImage = new Rlv_LocalImage(photos);
        rlvthis.setAdapter(rlv_localImage);
        //本地未备份视频点击事件
        rlv_localImage.setOnItemClickListener(new Rlv_LocalImage.OnChildItemClickListener1() {
            @Override
            public void click(View v, int position) {
                if (iseditMode) {
                    MyToast.showToast("正在编辑不能进行预览");
                } else {
                    // The first three cells preview the video at that position, and the fourth
                    // cell opens the full backup screen. Any later position does nothing here.
                    if (position < 3) {
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(photos.get(position).getFilePath());
                    } else if (position == 3) {
                        startToActivity(VideoBackupActivity.class);
                    }
                }
            }
        });
        voluntarily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the auto-backup flag that getLocalPathList checks, so the banner stays
                // hidden on later starts.
                SharedPreferenceUtils.put(context, "switch1", true);
                llNobackup.setVisibility(View.GONE);
                MyToast.showToast("已经开启自动备份");
            }
        });


    }

    /**
     * When another screen sets TypeMapUtlis.backupsselect, videos whose paths now appear in
     * TypeMapUtlis.mappath are removed from the local list and its adapter. The flag is cleared
     * first so this runs once per signal.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean backupsselect = TypeMapUtlis.backupsselect;
        LogUili.getInstance().e("" + backupsselect);
        if (backupsselect == true) {
            TypeMapUtlis.backupsselect = false;
            if (photos != null && photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    Photo photo = photos.get(i);
                    String remove = photos.get(i).getFilePath();
                    String value = TypeMapUtlis.mappath.get(remove);
                    if (value != null) {
                        photos.remove(i);
                        rlv_localImage.remove(photo);
                        // Steps back after a removal so the next video, now at index i, is still
                        // checked.
                        i--;
                    }
                }
            }

        }
    }


    /**
     * Sets up the one-column cloud list and its three listeners: select toggle, tap (preview or
     * toggle by mode) and long press (enter select mode).
     */
    private void Initialize() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        rlv.setLayoutManager(layoutManager);
        rlv_userBackupListAdapter = new VideoUserBackupListAdapter2(getActivity());
        rlv.setAdapter(rlv_userBackupListAdapter);


        rlv_userBackupListAdapter.setOnItemClickListener(new VideoUserBackupListAdapter2.OnItemClickListenerselect() {
            @Override
            public void click(View v, int position, ArrayList<UserBackupList2.DataBean> filelist) {
                UserBackupList2.DataBean fileinfo = filelist.get(position);
                Selectevents(fileinfo);
            }
        });


        rlv_userBackupListAdapter.setOnItemClickListener(new VideoUserBackupListAdapter2.OnItemClickListener() {
            @Override
            public void click(View v, int position, ArrayList<UserBackupList2.DataBean> filelist) {
                UserBackupList2.DataBean fileinfo = filelist.get(position);
                if (showType == 1) {
                    Selectevents(fileinfo);
                } else if (showType == 0) {
                    // In browse mode, TypeGatherUtils.getFileById is called with the item id and
                    // type 2, then the preview opens on the item's temporary path.
                    TypeGatherUtils.getFileById(context, String.valueOf(fileinfo.getId()), 2);
                    Activity_SkipUtils.Typeapreview(getActivity(), fileinfo.getTemporaryPath());
                }
            }
        });

        // A long press in browse mode switches to select mode first: it resets the label to zero,
        // swaps the title bars and shows the bottom action bar. Then it toggles the pressed item
        // in either mode.
        rlv_userBackupListAdapter.setOnLongClickListener(new VideoUserBackupListAdapter2.OnLongClickListener() {
            @Override
            public void click(View v, int position, ArrayList<UserBackupList2.DataBean> filelist) {
                UserBackupList2.DataBean fileinfo = filelist.get(position);
                if (showType == 0) {
                    rlv_userBackupListAdapter.setEditMode(1);
                    Activity_Video.selected.setText("已选择0项");
                    Activity_Video.textSpacerNoTitles.setVisibility(View.GONE);
                    Activity_Video.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    Activity_Video.fileli.setVisibility(View.VISIBLE);
                    showType = 1;
                    rlv_userBackupListAdapter.notifyDataSetChanged();
                }
                // Locks the host's tab strip while selecting.
                Prohibit(true);
                Selectevents(fileinfo);
            }
        });

    }

    /**
     * Flips the item's select flag and moves num by one to match. For example, selecting two items
     * and then tapping the first again leaves num at 1. The favourite icon then shows the state of
     * the item just tapped: isFavorites 0 shows the collect icon, and 2 shows the favourited icon.
     */
    private void Selectevents(UserBackupList2.DataBean filei) {
        if (!filei.isSelect()) {
            filei.setSelect(true);
            ++num;
        } else {
            filei.setSelect(false);
            --num;
        }
        Activity_Video.selected.setText("已选择" + num + "项");
        rlv_userBackupListAdapter.notifyDataSetChanged();
        int isFavorites = filei.getIsFavorites();
        if (isFavorites == 0) {
            Activity_Video.favoritesjia.setImageResource(R.mipmap.collect_file);
        }
        if (isFavorites == 2) {
            Activity_Video.favoritesjia.setImageResource(R.mipmap.favoritesjia_icon);
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            ActivityXiangceevent();
        }
    }

    //事件
    private void ActivityXiangceevent() {
        //管理、
        Activity_Video.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUili.getInstance().e("" + showType);
                // With an empty list the manage button refuses to enter select mode.
                if (rlv_userBackupListAdapter.getFileList() == null || rlv_userBackupListAdapter.getFileList().size() == 0) {
                    MyToast.showToast("没有视频不能进行操作");
                    return;
                }
                if (showType == 0) {
                    rlv_userBackupListAdapter.setEditMode(1);
                    Activity_Video.selected.setText("已选择0项");
                    Activity_Video.textSpacerNoTitles.setVisibility(View.GONE);
                    Activity_Video.textSpacerNoTitles2.setVisibility(View.VISIBLE);
                    Activity_Video.fileli.setVisibility(View.VISIBLE);
                    showType = 1;
                    rlv_userBackupListAdapter.notifyDataSetChanged();
                }
                Prohibit(true);
            }
        });
        //下载
        Activity_Video.downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // result() returns the selected items and also rebuilds docIds as a side effect.
                ArrayList<UserBackupList2.DataBean> result = result();
                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                } else {
                    ArrayList<DownloadfilesEntity> entities = new ArrayList<>();
                    for (int i = 0; i < result().size(); i++) {
                        UserBackupList2.DataBean dataBean = result.get(i);
                        String filePath = dataBean.getFilePath();
                        // Keeps only what follows the first ".com/" in the stored path, so a URL
                        // ending in ".com/v/1.mp4" becomes "v/1.mp4". If ".com/" is absent,
                        // indexOf gives -1 and the cut starts at index 4.
                        filePath = filePath.substring(filePath.indexOf(".com/") + 5, filePath.length());
                        DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                        downloadfilesEntity.setFileName(dataBean.getFileName());
                        downloadfilesEntity.setFilePath(filePath);
                        downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                        downloadfilesEntity.setSign(1L);
                        downloadfilesEntity.setFileId(String.valueOf(dataBean.getFileId()));
                        downloadfilesEntity.setComplete(0L);
                        downloadfilesEntity.setFiletype("云端");
                        downloadfilesEntity.setFileState(1);
                        downloadfilesEntity.setTarget(12L);                 //确认文件类型
                        downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                        downloadfilesEntity.setUserId(UserHelper.get().getId());
                        entities.add(downloadfilesEntity);
                    }
                    // Leaves select mode before queuing the downloads with ConfirmUtils and
                    // opening the progress screen in download mode.
                    cancel();
                    ConfirmUtils.downloadResult("identify_add", entities, 0L);
                    Intent intent = new Intent(context, Activity_UploadProgress.class);
                    intent.putExtra("download", "download");
                    startActivity(intent);
                }
            }
        });
        //完成
        Activity_Video.accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prohibit(false);
                cancel();
            }
        });
        //删除
        Activity_Video.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds docIds from the current selection, leaving a trailing comma that the
                // next step trims.
                ArrayList<UserBackupList2.DataBean> result = result();
                if (result == null || result.size() == 0) {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                } else {
                    if (docIds.length() > 0) {
                        docIds.deleteCharAt(docIds.length() - 1);
                    }
                    // Mode 1 tells showDeleteDialog to put every selected id into docIds and send
                    // a delete.
                    showDeleteDialog("您是确定要删除吗？", 1);
                }
            }
        });

        //分享
        Activity_Video.sharefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the selected ids joined by commas, or "" when nothing is selected, which
                // this check treats as no selection.
                String select = resultshare();
                if (select != null && !select.equals("")) {
                    SaveShare shareData = new SaveShare();
                    shareData.setBackupId(select);
                    //分享
                    Dialog_share.share(context, shareData);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }

            }
        });
        //收藏
        Activity_Video.llcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String select = resultshare();
                if (select != null && !select.equals("")) {
                    // showDeleteDialogcollect decides for itself whether to add or cancel
                    // favourites; the message and mode passed here are replaced there.
                    showDeleteDialogcollect("您是确定要收藏吗？", 2);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.暂无选中));
                }
            }
        });
        //全选
        Activity_Video.checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });

    }


    /**
     * Fetches one page of ten backed-up videos (type 2) and passes a non-empty page to the
     * adapter. The "not" view shows when the first page comes back empty.
     */
    private void getUserBackupList(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("ver", NetWork.VersionNumber);
        params.put("type", 2);
        params.put("pageIndex", pageIndex);
        params.put("pagesize", 10);
        LogUili.getInstance().e(params.toString());

        RetrofitHelper.getInstance(context).getServer().getUserBackupList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int requestCode) {
                        String s = new Gson().toJson(o);
                        ArrayList<UserBackupList2.DataBean> list = new Gson().fromJson(s, new TypeToken<List<UserBackupList2.DataBean>>() {
                        }.getType());
                        try {
                            // A null list makes this size check throw, and the catch below absorbs
                            // it, so the views stay as they were.
                            if (page == 1 && list.size() == 0) {
                                not.setVisibility(View.VISIBLE);
                            }
                            if (list != null && list.size() > 0) {
                                rlv_userBackupListAdapter.setData(list);
                                // Visibility follows the adapter's list after setData, not the
                                // page just received.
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
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        // Rolls page back only when the failed request was the newest load-more.
                        // If page 3 fails, page returns to 2, so the next load-more asks for 3
                        // again.
                        if (pageIndex > 1 && page == pageIndex) {
                            page--;
                        }
                    }

                    @Override
                    public void _payment(int isVip) {

                    }

                });
    }

    /**
     * Leaves select mode: it zeroes the count, unlocks the tabs, tells the adapter edit mode 2,
     * restores the title bars, hides the action bar and clears every select flag. Every success
     * path and the finish button end here.
     */
    private void cancel() {
        num = 0;
        Prohibit(false);
        rlv_userBackupListAdapter.setEditMode(2);
        Activity_Video.textSpacerNoTitles.setVisibility(View.VISIBLE);
        Activity_Video.textSpacerNoTitles2.setVisibility(View.GONE);
        Activity_Video.fileli.setVisibility(View.GONE);
        rlv_userBackupListAdapter.notifyDataSetChanged();
        for (int i = 0; i < rlv_userBackupListAdapter.getFileList().size(); i++) {
            UserBackupList2.DataBean photo = rlv_userBackupListAdapter.getFileList().get(i);
            photo.setSelect(false);
        }
        rlv_userBackupListAdapter.notifyDataSetChanged();
        showType = 0;
    }

    /**
     * Splits the selection into items to add (isFavorites 0, by id) and items to un-favourite
     * (isFavorites 2, by file id). The mode and message passed in are overwritten. If any item can
     * be added, the dialog adds; only when none can be added does it cancel. For example, with A
     * not favourited and B favourited, only A is added.
     */
    private void showDeleteDialogcollect(String message, int showType) {
        ArrayList<UserBackupList2.DataBean> directoryList = result();
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();

        for (int i = 0; i < directoryList.size(); i++) {
            int isFavorites = directoryList.get(i).getIsFavorites();
            LogUili.getInstance().e("" + isFavorites);
            if (isFavorites == 0) {
                docIds.append(directoryList.get(i).getId()).append(",");
            }
            if (isFavorites == 2) {
                canceldocIds.append(directoryList.get(i).getFileId()).append(",");
            }
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }
        if (docIds.length() > 0) {
            showType = 1;
            message = "您是否确定要收藏?";
        }
        if (docIds.length() == 0) {
            showType = 2;
            message = "您是否确定取消收藏?";
        }

        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvLogoutConfirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView tvLogoutCancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(message);
        // Copied into a new local because showType is reassigned above, and the anonymous listener
        // can only capture an effectively final variable.
        int finalShowType = showType;
        tvLogoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prohibit(false);
                // On confirm, the local flags are switched before the request goes out, adding
                // marks 0 as 2 and cancelling marks 2 as 0. The add and cancel failure handlers
                // then call TypeMapUtlis.setFavorites with the ids they sent.
                if (docIds.length() > 0) {
                    for (int i = 0; i < directoryList.size(); i++) {
                        if (directoryList.get(i).getIsFavorites() == 0) {
                            directoryList.get(i).setIsFavorites(2);
                        }
                    }
                }
                if (docIds.length() == 0) {
                    for (int i = 0; i < directoryList.size(); i++) {
                        if (directoryList.get(i).getIsFavorites() == 2) {
                            directoryList.get(i).setIsFavorites(0);
                        }
                    }
                }
                if (finalShowType == 1) {
                    addBatchFavorites();
                }
                if (finalShowType == 2) {
                    cancelFileFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });
        tvLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /**
     * Builds the id lists for the chosen mode. Mode 1 puts every selected id into docIds for
     * deletion. Mode 2 puts non-favourites in docIds and favourites' file ids in canceldocIds. In
     * either mode, an empty docIds switches to mode 3, cancel favourite.
     */
    private void showDeleteDialog(String message, int showType) {
        ArrayList<UserBackupList2.DataBean> directoryList = result();
        docIds = new StringBuffer();
        canceldocIds = new StringBuffer();
        int i1 = 0;
        for (int i = 0; i < directoryList.size(); i++) {
            int isFavorites = directoryList.get(i).getIsFavorites();
            LogUili.getInstance().e("" + isFavorites);
            if (isFavorites == 0 && showType == 2) {
                docIds.append(directoryList.get(i).getId()).append(",");
                i1++;
            }

            if (isFavorites == 2 && showType == 2) {
                canceldocIds.append(directoryList.get(i).getFileId()).append(",");
            }

            if (showType == 1) {
                docIds.append(directoryList.get(i).getId()).append(",");
            }
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }
        // In mode 2 the local favourite flags change here, when the dialog opens, before the user
        // confirms.
        if (i1 > 0) {
            for (int i = 0; i < directoryList.size(); i++) {
                if (directoryList.get(i).getIsFavorites() == 0) {
                    directoryList.get(i).setIsFavorites(2);
                }
            }
        }
        if (docIds.length() == 0) {
            for (int i = 0; i < directoryList.size(); i++) {
                if (directoryList.get(i).getIsFavorites() == 2) {
                    directoryList.get(i).setIsFavorites(0);
                }
            }
            showType = 3;
            message = "您是否确定取消收藏?";
        }

        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvLogoutConfirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView tvLogoutCancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(message);
        // Effectively final copy of showType for the confirm listener, since showType is
        // reassigned above.
        int finalShowType = showType;
        tvLogoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prohibit(false);
                if (finalShowType == 1) {
                    delBatchUserBackup();
                }
                if (finalShowType == 2) {
                    addBatchFavorites();
                }
                if (finalShowType == 3) {
                    cancelFileFavorites();
                }
                roundCornerDialog.dismiss();
            }
        });
        tvLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /**
     * Sends the trimmed docIds as the delete list. That string is read before result() runs below,
     * because result() rebuilds docIds with a trailing comma.
     */
    private void delBatchUserBackup() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("id", docIds.toString());
        params.put("ver", NetWork.VersionNumber);
        // Captures the selection as it is at send time, so the success handler removes those items
        // even if the selection changes while the request is in flight.
        final ArrayList<UserBackupList2.DataBean> result = result();
        LogUili.getInstance().e(params.toString());

        RetrofitHelper.getInstance(context).getServer().delBatchUserBackup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int requestCode) {
                        // On success the items selected when the request was sent are
                        // removed one by one, then edit mode is left.
                        for (int i = 0; i < result.size(); i++) {
                            UserBackupList2.DataBean dataBean = result.get(i);
                            rlv_userBackupListAdapter.removeid(dataBean);
                        }
                        cancel();
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int isVip) {

                    }
                });
    }

    /**
     * Sends canceldocIds as the backupIds to un-favourite.
     */
    private void cancelFileFavorites() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("backupIds", canceldocIds.toString());
        // Keeps the ids as sent, so the error handler passes the same ids to
        // TypeMapUtlis.setFavorites even if the field has been rebuilt by then.
        final String cancelIds = canceldocIds.toString();
        params.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(params.toString());

        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int requestCode) {
                        cancel();
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        TypeMapUtlis.setFavorites(rlv_userBackupListAdapter.getFileList(), cancelIds, true, 2);
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int isVip) {

                    }
                });
    }

    /**
     * Sends docIds as the backupId list to favourite.
     */
    private void addBatchFavorites() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("ver", NetWork.VersionNumber);
        params.put("backupId", docIds.toString());
        // Snapshot of the sent ids, so the error handler works on exactly these ids and not on a
        // rebuilt docIds.
        final String addIds = docIds.toString();
        LogUili.getInstance().e(params.toString());

        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int requestCode) {
                        cancel();
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        TypeMapUtlis.setFavorites(rlv_userBackupListAdapter.getFileList(), addIds, false, 0);
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int isVip) {

                    }
                });
    }

    /**
     * Collects the selected items in list order and, as a side effect, rewrites docIds with a
     * trailing comma, for example ids 5 and 9 give "5,9,". Callers that send docIds must trim it
     * or rebuild it after calling this.
     */
    public ArrayList<UserBackupList2.DataBean> result() {
        docIds = new StringBuffer();
        ArrayList<UserBackupList2.DataBean> fileList = rlv_userBackupListAdapter.getFileList();
        ArrayList<UserBackupList2.DataBean> result = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            UserBackupList2.DataBean photo = fileList.get(i);
            if (photo.isSelect()) {
                docIds.append(photo.getId()).append(",");
                result.add(photo);
            }
        }
        return result;
    }

    /**
     * Same scan as result(), but the ids go into backupId with the trailing comma removed, so ids
     * 5 and 9 give "5,9". No selection gives "".
     */
    public String resultshare() {
        backupId = new StringBuffer();
        ArrayList<UserBackupList2.DataBean> fileList = rlv_userBackupListAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            UserBackupList2.DataBean photo = fileList.get(i);
            if (photo.isSelect()) {
                backupId.append(photo.getId()).append(",");
            }
        }
        if (backupId.length() > 0) {
            backupId.deleteCharAt(backupId.length() - 1);
        }
        return backupId.toString();
    }

    //全选 
    private void selectAllMain() {
        // Returns early when init() has not created the adapter yet.
        if (rlv_userBackupListAdapter == null) {
            return;
        }
        for (int i = 0; i < rlv_userBackupListAdapter.getFileList().size(); i++) {
            UserBackupList2.DataBean dataBeanx = rlv_userBackupListAdapter.getFileList().get(i);
            dataBeanx.setSelect(true);
        }
        // Sets num to the full list size, because every item is now selected, whatever was
        // selected before.
        num = rlv_userBackupListAdapter.getFileList().size();
        rlv_userBackupListAdapter.notifyDataSetChanged();
        Activity_Video.selected.setText("已选择" + num + "项");
    }

    /**
     * Wires the pull-to-refresh and load-more gestures. Each gesture posts its work one second
     * later, then finishes the gesture once the request has been sent, without waiting for the
     * reply.
     */
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances page before requesting it; the error path in getUserBackupList
                        // lowers it again if this load fails.
                        page++;
                        getUserBackupList(page);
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
                        // Refresh leaves select mode and empties the adapter before reloading page
                        // 1, so no item stays selected or duplicated from the old list.
                        Prohibit(false);
                        if (rlv_userBackupListAdapter != null) {
                            rlv_userBackupListAdapter.remove();
                        }
                        cancel();
                        page = 1;
                        getUserBackupList(page);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * True while selecting; it blocks previews in the local grid and the banner's tap.
     */
    private boolean iseditMode = false;

    /**
     * Sets edit mode for this fragment and the local grid, then puts a touch listener on each
     * child of the host's tab strip. The listener returns isEditMode, so while editing it consumes
     * every touch and the tabs cannot switch; with false, touches pass through. Each call replaces
     * the listeners from the previous call.
     */
    public void Prohibit(final boolean isEditMode) {
        iseditMode = isEditMode;
        if (rlv_localImage != null) {
            rlv_localImage.setEditMode(isEditMode);
        }
//禁止下方所有点击事件
        LinearLayout linearLayout = (LinearLayout) Activity_Video.stlMain.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return isEditMode;
                }
            });
        }
    }

}
