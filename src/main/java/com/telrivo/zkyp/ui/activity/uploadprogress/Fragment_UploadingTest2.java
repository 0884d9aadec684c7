/*
 * Shows the current user's in-progress and finished uploads in two lists, and drives each
 * in-progress file through a Tencent COS upload task. On init the user's rows are loaded from the
 * database, and each pending row either reuses a task still kept in TypeGatherUtils.mapUploading
 * or gets a new one from COSuploading. Uploading then attaches listeners that write progress,
 * failure and the resumable upload id back to that row by id. On success the backend is sent the
 * file URL, the row moves from the pending table to the completed list, and the counts are
 * refreshed. Taps on rows pause, resume, cancel or preview files.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.ui.activity.file.activity_pdf;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.XUtils;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadtoComplete;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_UploadingTest2 extends BaseFragment {

    public static int startTime = 0;
    @BindView(R.id.beuploading)
    TextView beuploading;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.lin)
    TextView lin;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.rlv_accomplish)
    RecyclerView rlv_accomplish;
    private Uploading_FileAdapter uploading_fileAdapter;
    private UploadingAccomplish_FileAdapter uploadingAccomplish_fileAdapter;
    private FragmentActivity activity;
    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.fragment_uploading;
    }

    /**
     * Holds the pending rows from the last Querydatabase call, replaced there and reversed so the
     * newest row comes first.
     */
    List<UploadfilesEntity> list = new ArrayList<>();

    @Override
    protected void init(View mContentView) {
        context = getContext();
        activity = getActivity();

        // initialize must run before Querydatabase, because the query fills adapters that
        // initialize creates.
        initialize();
        Querydatabase();
    }

    private void initialize() {
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        uploading_fileAdapter = new Uploading_FileAdapter();
        // Stable ids let RecyclerView keep each row's views across the notifyDataSetChanged calls
        // that the pause and resume tap makes.
        uploading_fileAdapter.setHasStableIds(true);
        recycleview.setAdapter(uploading_fileAdapter);
        closeDefaultAnimator(recycleview);

        rlv_accomplish.setLayoutManager(new LinearLayoutManager(context));
        uploadingAccomplish_fileAdapter = new UploadingAccomplish_FileAdapter();
        rlv_accomplish.setAdapter(uploadingAccomplish_fileAdapter);
        closeDefaultAnimator(rlv_accomplish);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is offered only when the completed list has rows; an empty or null
                // list only shows the no-data toast.
                ArrayList<UploadtoComplete> fileList = uploadingAccomplish_fileAdapter.getFileList();
                if (null != fileList && fileList.size() > 0) {
                    showDeleteDialog("您确定要删除吗？");
                } else {
                    MyToast.showToast(getResources().getString(R.string.暂无数据));
                }
            }
        });

        //结束样式点击
        uploadingAccomplish_fileAdapter.setOnItemClickListener(new UploadingAccomplish_FileAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, UploadtoComplete photo) {
                // The file type picks the preview: video opens the external player, image opens a
                // one-item preview, and file opens the PDF screen. A null type, or any other type,
                // does nothing.
                String fileMinType = photo.getFileMinType();
                if (null != fileMinType && fileMinType.equals("视频")) {
                    PictureSelector.create(Fragment_UploadingTest2.this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(photo.getFilePath());
                }
                if (null != fileMinType && fileMinType.equals("图片")) {
                    String filePath = photo.getFilePath();
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(filePath);
                    list.add(media);


                    // Index 0 is the only item in the single-entry list built above.
                    PictureSelector.create(Fragment_UploadingTest2.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, list);
                }
                if (null != fileMinType && fileMinType.equals("文件")) {
                    // Only a path containing "pdf" opens activity_pdf; any other file path gets
                    // the PDF-only toast.
                    if (null != photo.getFilePath() && photo.getFilePath().contains("pdf")) {
                        Intent intent = new Intent(context, activity_pdf.class);
                        intent.putExtra("pdf", photo.getFilePath());
                        startActivity(intent);
                    } else {
                        MyToast.showToast("目前只支持预览PDF文件");
                    }
                }
            }
        });


        //暂停再次上传
        uploading_fileAdapter.setOnItemClickListenerstate(new Uploading_FileAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, UploadfilesEntity photo) {
                // The row is read fresh from the database by id, and only its sign column is
                // written back. A row that is already deleted stops the tap here.
                try {
                    //复制数据库数据，把数据提取出来
                    UploadfilesEntity photo1 = XUtils.getDb(DemoApplication.daoConfig)
                            .findById(UploadfilesEntity.class, photo.getId());
                    if (photo1 == null) {
                        return;
                    }
                    // A row gets its task only once Uploading has run for it, so a tap before that
                    // does nothing.
                    COSXMLUploadTask cosxmlUploadTaskthis = photo.getCosxmlUploadTask();
                    if (null == cosxmlUploadTaskthis || cosxmlUploadTaskthis.equals("")) {
                        return;
                    }
                    // pauseSafely runs on every tap, before the sign is read.
                    cosxmlUploadTaskthis.pauseSafely();


                    // Sign is read once, before either branch, so a row switched to 2 in the first
                    // branch is not resumed by the second. Progress sets 3 and failure sets 5,
                    // which is why 3 pauses and 5 resumes.
                    long sign = photo.getSign();
                    //上传中则暂停，暂停或失败则恢复上传
                    if (sign == 1 || sign == 3) {
                        photo.setSign(2);
                        photo1.setSign(2);
                        photo.getCosxmlUploadTask().pause();
                    }
                    if (sign == 2 || sign == 5) {
                        photo.setSign(1);
                        photo1.setSign(1);
                        //恢复上传
                        cosxmlUploadTaskthis.resume();
                    }
                    //更新数据库的状态值
                    XUtils.getDb(DemoApplication.daoConfig).update(photo1, "sign");
                    // Redraws every row so the new sign shows on the tapped row.
                    uploading_fileAdapter.notifyDataSetChanged();
                }catch (DbException e){
                    e.printStackTrace();
                }

            }
        });


        //删除上传列表
        uploading_fileAdapter.setOnItemClickListenercancel(new Uploading_FileAdapter.OnItemClickListenercancel() {
            @Override
            public void click(View view, int position, UploadfilesEntity photo) {
                try {
                    // The adapter row and the database row go before the task is cancelled.
                    // Listeners that look the row up by id then find nothing and return early.
                    uploading_fileAdapter.removeid(photo);
                    uploading_fileAdapter.notifyDataSetChanged();
                    // Refreshes the in-progress count after the removal, for example from (3) to
                    // (2).
                    Uploadtocomplete();
                    XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, photo.getId());
                    COSXMLUploadTask cosxmlUploadTaskthis = photo.getCosxmlUploadTask();
                    if (null==cosxmlUploadTaskthis || cosxmlUploadTaskthis.equals("")){
                        return;
                    }
                    // Dropping the map entry means a later Querydatabase will not reattach the
                    // cancelled task.
                    TypeGatherUtils.mapUploading.remove(photo.getFilePath());
                    cosxmlUploadTaskthis.cancel();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //关闭列表默认动画
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        // getItemAnimator is used as a SimpleItemAnimator below, which the default RecyclerView
        // animator is.
        if (recyclerView == null) {
            return;
        }
        //解决更新数据时白色闪烁问题
        recyclerView.getItemAnimator().setAddDuration(0);
        // Zero durations make the frequent progress updates redraw in place instead of animating.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    private void Querydatabase() {
        try {
            // Rows are filtered by the logged-in user id and ordered by id ascending, then
            // reversed. For example, ids 4, 7 and 9 are shown as 9, 7, 4, so the newest upload is
            // on top.
            list = XUtils.getDb(DemoApplication.daoConfig)
                    .selector(UploadfilesEntity.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
            //根据登录用户查询完成列表
            List<UploadtoComplete> list2 = XUtils.getDb(DemoApplication.daoConfig)
                    .selector(UploadtoComplete.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
            //正在上传的
            if (null != list && list.size() > 0) {
                Collections.reverse(list);

                lin.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                // The header shows the pending count, for example the uploading label followed by
                // "(3)".
                beuploading.setText(getResources().getString(R.string.上传中) + "(" + list.size() + ")");

                // Rows go into the adapter before the loop, because the progress listeners
                // attached in the loop search the adapter's data for their row.
                uploading_fileAdapter.setData(list);

                for (int i = 0; i < list.size(); i++) {
                    UploadfilesEntity photo = list.get(i);

                    // A task kept in mapUploading under the file path is still live unless the
                    // entry failed (sign 5), so it is reattached instead of starting a second one.
                    // A failed entry, or one with no kept task, builds a new task.
                    if (photo.getSign() != 5) {

                        COSXMLUploadTask cosxmlUploadTask = TypeGatherUtils.mapUploading.get(photo.getFilePath());
                        if (null != cosxmlUploadTask) {
                            Uploading(cosxmlUploadTask, photo);
                        } else {
                            COSuploading(photo);
                        }
                    } else {
                        COSuploading(photo);
                    }
                }
            } else {
                // An empty pending list shows the placeholder view in place of the list.
                lin.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            }
            //完成样式
            if (null != list2 && list2.size() > 0) {
                Collections.reverse(list2);
                uploadingAccomplish_fileAdapter.setData(list2);
                accomplish.setText(getResources().getString(R.string.上传完成) + "（" + list2.size() + "）");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     *
     * @param photo
     */
    private void COSuploading(final UploadfilesEntity photo) {

        //获取日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        // The object key is a day folder, the file's MD5 and the file name: pattern yyMMdd, then
        // "/", the MD5, "/", then e.g. report.pdf. The same name on the same day gets its own key.
        Date date = new Date(System.currentTimeMillis());

        // Each call builds its own TransferManager with default settings on the application's
        // shared COS service.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        final TransferManager transferManager = new TransferManager(DemoApplication.getCosXmlService(), transferConfig);
        //上传分片路径+上传文件名
        String cosPath = simpleDateFormat.format(date) + "/" + photo.getFileMd5() + "/" + (photo.getFileName());
        // 1.上传服务器存放桶名
        PutObjectRequest request = new PutObjectRequest("examplebucket-1250000000", cosPath, photo.getFilePath());
        //启动上传
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(request, photo.getUploadId());
        // The task is keyed by local file path, so a later Querydatabase can find it again. Two
        // rows with the same path share one key, and the later put replaces the earlier task.
        TypeGatherUtils.mapUploading.put(photo.getFilePath(), cosxmlUploadTask);
        Uploading(cosxmlUploadTask, photo);
    }

    /**
     * 监听上传状态
     *
     * @param cosxmlUploadTaskthis
     * @param photo
     */
    private void Uploading(COSXMLUploadTask cosxmlUploadTaskthis, UploadfilesEntity photo) {
        // Storing the task on the row is how the pause, resume and cancel taps reach it.
        photo.setCosxmlUploadTask(cosxmlUploadTaskthis);

        // A row the user had paused (sign 2) is paused again at once, whether its task was
        // reattached or newly built.
        if (photo.getSign() == 2) {
            cosxmlUploadTaskthis.pause();
        }

        //监听腾讯上传进度
        cosxmlUploadTaskthis.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long complete, final long target) {

                // Progress arrives off the UI thread, so the adapter and views are touched only
                // inside runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<UploadfilesEntity> uploadingdata = uploading_fileAdapter.getData();
                        // The row is found by matching toString of each adapter item against this
                        // entity. pos starts at 0, so when no row matches, row 0 is the one
                        // notified.
                        int pos = 0;
                        for (int i = 0; i < uploadingdata.size(); i++) {
                            UploadfilesEntity item = uploadingdata.get(i);
                            String string = item.toString();
                            String stringphoto = photo.toString();
                            if (string.equals(stringphoto)) {
                                pos = i;
                                break;
                            }
                        }
                        LogUili.getInstance().d(complete + "");
                        photo.setComplete(complete);
                        photo.setTarget(target);
                        // Any progress report marks the row as sign 3, which a tap then treats as
                        // running and pauses.
                        photo.setSign(3);
                        // Payload 1 is handed to the adapter's payload bind, so only the changed
                        // parts of the row redraw.
                        uploading_fileAdapter.notifyItemChanged(pos, 1);
                        try {
                            // For example, complete 512000 of target 1024000 is saved as three
                            // single-column updates on the fresh row, so the progress survives a
                            // restart. A deleted row stops here.
                            UploadfilesEntity photoupdate = XUtils.getDb(DemoApplication.daoConfig)
                                    .findById(UploadfilesEntity.class, photo.getId());
                            if (photoupdate == null) {
                                return;
                            }
                            photoupdate.setComplete(complete);
                            photoupdate.setTarget(target);
                            photoupdate.setSign(3);
                            XUtils.getDb(DemoApplication.daoConfig).update(photoupdate, "complete");
                            XUtils.getDb(DemoApplication.daoConfig).update(photoupdate, "target");
                            XUtils.getDb(DemoApplication.daoConfig).update(photoupdate, "sign");


                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
            }
        });

        //监听腾讯上传结果
        cosxmlUploadTaskthis.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(final CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload-task result to read accessUrl, which is sent to
                // the backend as filePath.
                COSXMLUploadTask.COSXMLUploadTaskResult task = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                final String fileName = task.accessUrl;
                LogUili.getInstance().e("地址:" + fileName);
                // A finished task is no longer one to reattach.
                TypeGatherUtils.mapUploading.remove(photo.getFilePath());

                String superId = photo.getSuperId();

                // A superId equal to TypeMapUtlis.fileContentsId goes to the batch backup call;
                // every other superId goes to the file-transmission call. Either call is made
                // before the fragment is checked.
                if (!String.valueOf(TypeMapUtlis.fileContentsId).equals(superId)) {
                    addFileTransMission(fileName, photo);
                } else {
                    addBatchUserBackup(fileName, photo);
                }
                // With the fragment detached, the record is still moved to the completed list, but
                // the list views are not touched.
                if (getActivity() == null) {
                    deletedata(photo, "");
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deletedata(photo, "");
                        ArrayList<UploadfilesEntity> uploadingdata = uploading_fileAdapter.getData();
                        // pos starts at -1 here, unlike the progress and failure paths, so a
                        // missing row removes nothing.
                        int pos = -1;

                        for (int i = 0; i < uploadingdata.size(); i++) {
                            UploadfilesEntity item = uploadingdata.get(i);
                            String string = item.toString();
                            String stringphoto = photo.toString();
                            if (string.equals(stringphoto)) {
                                pos = i;
                                break;
                            }
                        }

                        // A row already gone (cancelled) leaves the others in place.
                        if (pos >= 0) {
                            uploading_fileAdapter.remove(pos);
                        }

                        // Recounts both lists after the move, and shows the placeholder if no
                        // pending rows remain.
                        Uploadtocomplete();
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Logs whichever of the two exceptions was given.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                LogUili.getInstance().e("上传失败");
                try {
                    UploadfilesEntity photoupdate = XUtils.getDb(DemoApplication.daoConfig)
                            .findById(UploadfilesEntity.class, photo.getId());
                    if (photoupdate == null) {
                        return;
                    }

                    // Sign 5 is persisted, so the next Querydatabase builds a new task for this
                    // row instead of reusing the kept one.
                    photoupdate.setSign(5);
                    XUtils.getDb(DemoApplication.daoConfig).update(photoupdate, "sign");

                } catch (DbException e1) {
                    e1.printStackTrace();
                }


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<UploadfilesEntity> uploadingdata = uploading_fileAdapter.getData();
                        int pos = 0;
                        for (int i = 0; i < uploadingdata.size(); i++) {
                            UploadfilesEntity item = uploadingdata.get(i);
                            String string = item.toString();
                            String stringphoto = photo.toString();
                            if (string.equals(stringphoto)) {
                                pos = i;
                                break;
                            }
                        }
                        // The in-memory sign also becomes 5, so a tap on the row now resumes it.
                        photo.setSign(5);
                        uploading_fileAdapter.notifyItemChanged(pos, 1);
                    }
                });
            }
        });

        //状态变化时保存uploadId，用于续传
        cosxmlUploadTaskthis.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // The current upload id is saved on every state change, so COSuploading can pass
                // it to upload() the next time this row is started.
                String uploadId = cosxmlUploadTaskthis.getUploadId();
                try {
                    UploadfilesEntity photoupdate = XUtils.getDb(DemoApplication.daoConfig)
                            .findById(UploadfilesEntity.class, photo.getId());
                    if (photoupdate == null) {
                        return;
                    }
                    photoupdate.setUploadId(uploadId);
                    XUtils.getDb(DemoApplication.daoConfig).update(photoupdate, "uploadId");
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    //刷新列表底下文件数量
    private void Uploadtocomplete() {
        // Counts are read from the adapters' current data, not from the database.
        beuploading.setText(getResources().getString(R.string.上传中) + "(" + uploading_fileAdapter.getData().size() + ")");

        // This only switches to the placeholder when no pending rows remain; nothing here switches
        // back to the list.
        if (uploading_fileAdapter.getData().size()==0 || uploading_fileAdapter.getData()==null){
            lin.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        }

        accomplish.setText(getResources().getString(R.string.上传完成) + "（" + uploadingAccomplish_fileAdapter.getData().size() + "）");

    }

    /**
     * Every call shown here passes an empty state.
     */
    private void deletedata(UploadfilesEntity photo, String state) {

        //获取当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        UploadtoComplete fileList = new UploadtoComplete();
        // Size and unit are joined as strings, for example "12.5" and "MB" become "12.5MB".
        fileList.setSize(photo.getSize() + photo.getFileUnit());
        // The completion time uses the pattern with two spaces between the date and the time.
        fileList.setCompletetime(simpleDateFormat.format(date));
        fileList.setState(state);
        fileList.setIcon_imv(String.valueOf(photo.getIcon_imv()));
        fileList.setFileMinType(photo.getFileMinType());
        fileList.setFilePath(photo.getFilePath());
        fileList.setFileName(photo.getFileName());

        ConfirmUtils.completeResult("identify_add", fileList, 0L);

        // The new record is shown in the completed list first, and the pending row is then deleted
        // by id.
        uploadingAccomplish_fileAdapter.setPhoto(fileList);
        try {
            XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, photo.getId());
        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends the finished file's metadata to the backend, with fileName holding the COS access URL.
     * The result is ignored on success.
     */
    private void addFileTransMission(String fileName, UploadfilesEntity photo) {
        Map<String, String> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("docmentName", photo.getFileName());
        map.put("fileSize", photo.getSize());
        map.put("fileUnit", photo.getFileUnit());
        map.put("superId", photo.getSuperId());
        map.put("fileMd5", photo.getFileMd5());
        map.put("filePath", fileName);

        // A copy without the token is what gets logged, so the token never reaches the log.
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e("用户上传文件:" + logMap.toString());


        // The fragment context captured in init is used here.
        RetrofitHelper.getInstance(context)
                .getServer()
                .addFileTransMission(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, int responseCode) {
                    }

                    @Override
                    public void _payment(int code) {
                    }

                    @Override
                    public void _onError(String e) {
                        if (null != e) {
                            // A "名称已存在" (name already exists) error is logged but not toasted;
                            // every other non-null error is also shown to the user.
                            if (!e.equals("名称已存在")) {
                                MyToast.showToast(e);
                            }
                        }
                        LogUili.getInstance().e(e);
                    }
                });
    }


    /**
     * Sends the same fields as addFileTransMission plus localPath, the file's path on the device.
     * It uses the application context, so it does not depend on the fragment's context.
     */
    public void addBatchUserBackup(String fileName, UploadfilesEntity photo) {
        Map<String, String> map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("docmentName", photo.getFileName());
        map.put("fileSize", photo.getSize());
        map.put("fileUnit", photo.getFileUnit());
        map.put("superId", photo.getSuperId());
        map.put("fileMd5", photo.getFileMd5());
        map.put("localPath", photo.getFilePath());
        map.put("filePath", fileName);

        // As in addFileTransMission, the token is left out of the logged copy.
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e("用户批量备份文件:" + logMap.toString());


        RetrofitHelper.getInstance(DemoApplication.getContext())
                .getServer()
                .addBatchUserBackup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, int responseCode) {
                    }

                    @Override
                    public void _payment(int code) {
                    }

                    @Override
                    public void _onError(String e) {
                        if (null != e) {
                            // As in addFileTransMission, the name-already-exists error is logged
                            // without a toast.
                            if (!e.equals("名称已存在")) {
                                MyToast.showToast(e);
                            }
                        }
                        LogUili.getInstance().e(e);
                    }
                });
    }


    /**
     * 清理上传完成列表
     *
     * @param message
     */
    private void showDeleteDialog(String message) {

        // Confirming deletes the current user's UploadtoComplete rows, empties the adapter and resets the count
        // to 0. The dialog closes even when the delete throws.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);

        // The dialog is shown before its buttons are wired, which works because the listeners are
        // set on the already-inflated view.
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false); // 点击外部不可取消

        TextView mTvMessage = view.findViewById(R.id.tv_message);
        TextView mTvLogoutConfirm = view.findViewById(R.id.tv_logout_confirm);
        TextView mTvLogoutCancel = view.findViewById(R.id.tv_logout_cancel);

        mTvMessage.setText(message);
        mTvLogoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the current user's completed rows are deleted; pending uploads and
                    // other users' rows stay.
                    XUtils.getDb(DemoApplication.daoConfig).delete(UploadtoComplete.class,
                            WhereBuilder.b("userId", "=", UserHelper.get().getId()));
                    uploadingAccomplish_fileAdapter.clear();
                    accomplish.setText(getResources().getString(R.string.上传完成) + "（" + 0 + "）");
                    MyToast.showToast(getResources().getString(R.string.清理成功));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                roundCornerDialog.dismiss();
            }
        });
        // Cancel only closes the dialog and leaves the completed list unchanged.
        mTvLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });
    }
}
