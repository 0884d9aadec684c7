/*
 * Shows the current user's pending uploads and finished uploads in two lists, and moves each
 * pending file through a server check and, when needed, a COS upload. An EstablishEventBus event
 * stores temporary COS credentials in static fields, which MySessionCredentialProvider reads, and
 * then triggers Querydatabase. Querydatabase loads the pending and finished rows, hashes files
 * that have no MD5 yet, and sends all hashes in one batch request. For each file the reply either
 * lets addFileTransMission register it at once, or leads COSuploading and Uploading to start or
 * reattach a COS task. When a file finishes, deletedata turns it into a finished record and
 * Uploadtocomplete refreshes the counts.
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

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.api.RetrofitService;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.BatchFilePathByMd5;
import com.telrivo.zkyp.bean.EstablishEventBus;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.ui.activity.file.activity_pdf;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MD5;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.XUtils;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;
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
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_UploadingTest  extends BaseFragment {
    private Uploading_FileAdapter uploading_fileAdapter;
    private UploadingAccomplish_FileAdapter uploadingAccomplish_fileAdapter;
    private FragmentActivity activity;
    private Context context;
    /**
     * These fields are static so the static nested MySessionCredentialProvider can read them. They
     * hold the values from the last EstablishEventBus event, and stay null or 0 until one arrives.
     */
    public static String tmpSecretId;
    public static String tmpSecretKey;
    public static String sessionToken;
    public static int startTime;
    public static int expiredTime;

    @Override
    protected int getLayout() {
        return R.layout.fragment_uploading;
    }

    @Override
    protected void init(View view) {
        context = getContext();
        // activity is kept so that progress callbacks arriving on SDK threads can post their work
        // through runOnUiThread.
        activity = getActivity();
        initialize();
    }

    private void initialize() {
        //注册事件
        EventBus.getDefault().register(this);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        uploading_fileAdapter = new Uploading_FileAdapter();
        uploading_fileAdapter.setHasStableIds(true);
        recycleview.setAdapter(uploading_fileAdapter);

        rlv_accomplish.setLayoutManager(new LinearLayoutManager(context));
        uploadingAccomplish_fileAdapter = new UploadingAccomplish_FileAdapter();
        rlv_accomplish.setAdapter(uploadingAccomplish_fileAdapter);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<UploadtoComplete> photoList = uploadingAccomplish_fileAdapter.getFileList();
                // The confirm dialog opens only when the finished list has rows; a null or empty
                // list gives a toast instead.
                if (photoList != null && photoList.size() > 0) {
                    showDeleteDialog("您确定要删除吗？");
                } else {
                    MyToast.showToast(getResources().getString(R.string.暂无数据));
                }
            }
        });

        uploadingAccomplish_fileAdapter.setOnItemClickListener(new UploadingAccomplish_FileAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, UploadtoComplete file) {
                // fileMinType picks the preview. A 视频 item opens the external video player, a 图片
                // item opens a one-item image preview, and a 文件 item opens activity_pdf. A null
                // type, or any other value, does nothing.
                String fileMinType = file.getFileMinType();
                if (fileMinType != null && fileMinType.equals("视频")) {
                    PictureSelector.create(Fragment_UploadingTest.this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(file.getFilePath());
                }

                if (fileMinType != null && fileMinType.equals("图片")) {
                    String picture = file.getFilePath();
                    // A one-element list is built so that preview position 0 is this picture.
                    List<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(picture);
                    selectList.add(media);
                    PictureSelector.create(Fragment_UploadingTest.this)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(false)//预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, selectList);

                }
                if (fileMinType != null && fileMinType.equals("文件")) {
                    // This is a substring test on the whole path, so any path containing "pdf"
                    // anywhere goes to activity_pdf.
                    if (file.getFilePath() != null && file.getFilePath().contains("pdf")) {
                        Intent intent = new Intent(context, activity_pdf.class);
                        intent.putExtra("pdf", file.getFilePath());
                        startActivity(intent);
                    } else {
                        MyToast.showToast("目前只支持预览PDF文件");
                    }
                }
            }

        });

        uploading_fileAdapter.setOnItemClickListenerstate(new Uploading_FileAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, UploadfilesEntity file) {
                try {
                    // The row is read again by id so that the new sign is written to the stored
                    // copy. If the row is gone, because it finished or was cancelled, the click
                    // does nothing.
                    UploadfilesEntity photo = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, file.getId());
                    if (photo == null) {
                        return;
                    }

                    // A row gets a task only through Uploading. Rows this fragment has not started
                    // cannot be paused or resumed.
                    COSXMLUploadTask cosxmlUploadTask = file.getCosxmlUploadTask();
                    if (cosxmlUploadTask == null || cosxmlUploadTask.equals("")) {
                        return;
                    }
                    // Every click pauses first, and the sign then decides whether the task stays
                    // paused or resumes at once. For example, sign 3 becomes 2 and the task stays
                    // paused; on the next click sign 2 becomes 1 and resume() runs. Any other sign
                    // leaves the task paused and writes the sign back unchanged.
                    cosxmlUploadTask.pauseSafely();
                    // Sign values as used in this class: 2 means paused, 1 means resumed by the
                    // user, 3 means progress has been reported. A sign of 1 or 3 switches to
                    // paused. A sign of 2 switches back, and the task is resumed.
                    long sign = file.getSign();
                    if (sign == 1 || sign == 3) {
                        file.setSign(2);
                        photo.setSign(2);
                        file.getCosxmlUploadTask().pause();
                    }
                    if (sign == 2) {
                        file.setSign(1);
                        photo.setSign(1);
                        cosxmlUploadTask.resume();
                    }
                    // Only the sign column is written. Both file (the adapter item) and photo (the
                    // stored row) were changed, so the list and the database agree.
                    XUtils.getDb(DemoApplication.daoConfig).update(photo, "sign");
                    uploading_fileAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        });

        uploading_fileAdapter.setOnItemClickListenercancel(new Uploading_FileAdapter.OnItemClickListenercancel() {
            @Override
            public void click(View view, int position, UploadfilesEntity file) {
                try {
                    // The row is removed from the adapter and the database before the task is
                    // checked, so a row with no task is still removed. After the delete, any later
                    // progress or state callback from the cancelled task finds no row and returns.
                    uploading_fileAdapter.removeid(file);
                    uploading_fileAdapter.notifyDataSetChanged();
                    Uploadtocomplete();
                    XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, file.getId());
                    COSXMLUploadTask cosxmlUploadTask = file.getCosxmlUploadTask();
                    if (cosxmlUploadTask == null || cosxmlUploadTask.equals("")) {
                        return;
                    }
                    cosxmlUploadTask.cancel();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs on the main thread. When a message is present it replaces the static credentials; the
     * full reload in Querydatabase runs either way, so every event reattaches or restarts each
     * pending upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void OpenidEventBus(EstablishEventBus equipmetEvent) {
        Msg msg = equipmetEvent.getMsg();
        if (msg != null && !msg.equals("")) {
            startTime = msg.getStartTime();
            Msg.CredentialsBean credentials = msg.getCredentials();
            tmpSecretId = credentials.getTmpSecretId();
            tmpSecretKey = credentials.getTmpSecretKey();
            sessionToken = credentials.getSessionToken();
            expiredTime = msg.getExpiredTime();
            startTime = msg.getStartTime();
        }
        Querydatabase();
    }

    @BindView(R.id.recycleview)
    RecyclerView recycleview;//数据库的数据
    /**
     * lin is the empty view. It is shown in place of recycleview when no pending rows remain.
     */
    @BindView(R.id.lin)
    TextView lin;
    @BindView(R.id.rlv_accomplish)
    RecyclerView rlv_accomplish;//已完成的数据
    /**
     * beuploading shows the pending count and accomplish shows the finished count; both are
     * refreshed in Querydatabase and Uploadtocomplete.
     */
    @BindView(R.id.beuploading)
    TextView beuploading;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.clear)
    TextView clear;

    /**
     * list, md5list and the two buffers are filled in step. Item i of each refers to the same
     * file, and getBatchFilePathByMd5 reads the reply back by that same index i.
     */
    List<UploadfilesEntity> list = new ArrayList<>();
    StringBuffer md5buffer = new StringBuffer();
    StringBuffer fileNamebuffer = new StringBuffer();
    List<String> md5list = new ArrayList<>();

    private void Querydatabase() {
        try {
            // These fields are reused by every event, so they are emptied first to keep an earlier
            // load's hashes out of this request.
            md5buffer.setLength(0);
            fileNamebuffer.setLength(0);
            md5list.clear();
            // Both queries cover only the current user's rows, ordered by ascending id.
            list = XUtils.getDb(DemoApplication.daoConfig).selector(UploadfilesEntity.class).where("userId", "=",
                    UserHelper.get().getId()).orderBy("id")
                    .findAll();

            List<UploadtoComplete> list2 = XUtils.getDb(DemoApplication.daoConfig).selector(UploadtoComplete.class).where("userId", "=",
                    UserHelper.get().getId()).orderBy("id")
                    .findAll();
            if (list != null && list.size() > 0) {
                lin.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                beuploading.setText(getResources().getString(R.string.上传中) + "(" + list.size() + ")");
                uploading_fileAdapter.setData(list);
                for (int i = 0; i < list.size(); i++) {
                    UploadfilesEntity uploadfilesEntity = list.get(i);
                    String fileName = uploadfilesEntity.getFileName();
                    String fileMd5 = uploadfilesEntity.getFileMd5();
                    String filePath = uploadfilesEntity.getFilePath();
                    if (fileMd5 == null || fileMd5.equals("")) {
                        // This runs on the main thread, because the event handler does, and the
                        // elapsed milliseconds are logged. The new hash is saved to the stored row
                        // only; uploadfilesEntity keeps its empty MD5, which is why
                        // addFileTransMission falls back to its md5 argument.
                        long start = System.currentTimeMillis();
                        fileMd5 = MD5.getFileMd5(new File(filePath));
                        try {
                            UploadfilesEntity photo = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, uploadfilesEntity.getId());
                            if (photo == null) {
                                // If the row vanished after the query, the whole method returns
                                // here. No request is sent and the finished list is not refreshed.
                                return;
                            }
                            photo.setFileMd5(fileMd5);
                            XUtils.getDb(DemoApplication.daoConfig).update(photo, "fileMd5");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        long end = System.currentTimeMillis();
                        LogUili.getInstance().e("消费时间:" + (end - start));
                    }

                    // A file whose hash could not be produced is reported, deleted from the
                    // database and from list, and left out of the request.
                    if (fileMd5 != null && !fileMd5.equals("")) {
                        md5buffer.append(fileMd5).append(",");
                        md5list.add(fileMd5);
                        fileNamebuffer.append(fileName).append("/");
                    } else {
                        try {
                            MyToast.showToast("坏文件:" + uploadfilesEntity.getFileName());
                            XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, uploadfilesEntity.getId());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Stepping i back keeps the next element from being skipped. With three
                        // rows and a bad one at index 1, i becomes 0 and then 1, which now holds
                        // the former third row.
                        list.remove(i);
                        i--;
                        uploading_fileAdapter.notifyDataSetChanged();
                    }
                }
                // Trims the trailing separator, so "a,b," becomes "a,b" and "x/y/" becomes "x/y".
                if (md5buffer.length() > 0) {
                    md5buffer.deleteCharAt(md5buffer.length() - 1);
                }

                if (fileNamebuffer.length() > 0) {
                    fileNamebuffer.deleteCharAt(fileNamebuffer.length() - 1);
                }
                // The request is sent whenever list was non-empty when loaded. If every file was
                // dropped as bad, fileMd5 and filename go out empty.
                getBatchFilePathByMd5();
            } else {
                lin.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            }
            // The finished list is replaced only when rows exist, so an empty result leaves the
            // adapter as it was. Reversing puts the highest id first.
            if (list2 != null && list2.size() > 0) {
                Collections.reverse(list2);
                uploadingAccomplish_fileAdapter.setData(list2);
                accomplish.setText(getResources().getString(R.string.上传完成) + "（" + list2.size() + "）");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //断点续传获取连接
    private void getBatchFilePathByMd5() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileMd5", md5buffer.toString());
        params.put("filename", fileNamebuffer.toString());
        params.put("token", UserHelper.get().getToken());
        // The request is logged from a copy with the token removed, so the token does not reach
        // the log.
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUili.getInstance().e(logParams.toString());
        RetrofitHelper.getInstance(context).getServer().getBatchFilePathByMd53(RetrofitService.convertMapToBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        // The parsed body is serialized back to JSON and read again as a typed
                        // list of DataBean.
                        String json = new Gson().toJson(o);
                        List<BatchFilePathByMd5.DataBean> tList = new Gson().fromJson(json, new TypeToken<List<BatchFilePathByMd5.DataBean>>() {
                        }.getType());
                        LogUili.getInstance().e(JSONObject.toJSONString(tList));
                        // A non-empty filePath in reply item i means the server already has that
                        // content, so it is registered without an upload. Otherwise a file with
                        // sign 3 whose task is still in mapUploading gets its listeners reattached
                        // to that task. Every other case builds a new task through COSuploading.
                        for (int i = 0; i < tList.size(); i++) {
                            UploadfilesEntity uploadfilesEntity = list.get(i);
                            String fileName = tList.get(i).getFileName();
                            String accessUrl = tList.get(i).getFilePath();
                            if (accessUrl != null && !accessUrl.equals("")) {
                                addFileTransMission(accessUrl, fileName, uploadfilesEntity, md5list.get(i));
                            } else { //断点续传
                                long sign = uploadfilesEntity.getSign();
                                LogUili.getInstance().e("状态：" + sign);
                                if (sign == 3) {
                                    // mapUploading is keyed by MD5, so a reload finds the running
                                    // task and does not start a second upload of the same file.
                                    COSXMLUploadTask cosxmlUploadTask = TypeGatherUtils.mapUploading.get(uploadfilesEntity.getFileMd5());
                                    if (cosxmlUploadTask != null) {
                                        Uploading(cosxmlUploadTask, uploadfilesEntity, fileName, md5list.get(i));
                                    } else {
                                        COSuploading(uploadfilesEntity, fileName, md5list.get(i));
                                    }
                                } else {
                                    COSuploading(uploadfilesEntity, fileName, md5list.get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        // A failed batch request only shows a toast. Nothing is retried until the
                        // next event.
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    //COS上传
    private void COSuploading(UploadfilesEntity uploadfilesEntity, String fileName, String fileMd5) {
        // Builds a new transfer manager and task per file. The object key is today's six-digit
        // yyMMdd folder, the file's MD5 and the file name, so two files with the same name
        // uploaded on the same day get their own keys.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");//设置日期格式
        Date date = new Date(System.currentTimeMillis());
        // A new TransferManager with the default TransferConfig is created for each file, on the
        // CosXmlService that DemoApplication returns.
        TransferConfig transConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(DemoApplication.getCosXmlService(), transConfig);
        String bucket = "examplebucket-1250000000";
        String cosPath = simpleDateFormat.format(date) + "/" + fileMd5 + "/" + fileName;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, uploadfilesEntity.getFilePath());
        // The uploadId saved by an earlier onStateChanged is passed so the SDK can continue that
        // multipart upload. A null id starts a new one.
        COSXMLUploadTask uploadTask = transferManager.upload(putObjectRequest, uploadfilesEntity.getUploadId());
        // The task is registered under its MD5 before any listener is set, and is removed again in
        // onSuccess.
        TypeGatherUtils.mapUploading.put(fileMd5, uploadTask);
        Uploading(uploadTask, uploadfilesEntity, fileName, fileMd5);
    }

    //COS上传
    private void Uploading(COSXMLUploadTask uploadTask, final UploadfilesEntity photo, final String fileName, String fileMd5) {
        // Attaching the task lets the pause and cancel handlers reach it. It also makes
        // addFileTransMission's handlers skip this entity, since onSuccess moves it itself.
        photo.setCosxmlUploadTask(uploadTask);
        long sign = photo.getSign();
        // A file paused before the reload (sign 2) is paused again right away, so it stays paused
        // across reloads.
        if (sign == 2) {
            uploadTask.pause();
        }
        //设置上传进度监视
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long progress, final long max) {
                LogUili.getInstance().e("" + progress);
                // onProgress is called off the UI thread. Adapter changes and database writes are
                // posted to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<UploadfilesEntity> arrayList = uploading_fileAdapter.getData();
                        // The row is found by comparing toString values. If none matches, index
                        // stays 0 and the first row is refreshed. Payload 1 asks for a partial
                        // rebind.
                        int index = 0;
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).toString().equals(photo.toString())) {
                                index = i;
                                break;
                            }
                        }
                        photo.setComplete(progress);
                        photo.setTarget(max);
                        // For example, progress 512 of max 2048 stores complete 512, target 2048
                        // and sign 3. Sign 3 later lets getBatchFilePathByMd5 look for the running
                        // task.
                        photo.setSign(3);
                        uploading_fileAdapter.notifyItemChanged(index, 1);
                        try {
                            UploadfilesEntity uploadfiles = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                            if (uploadfiles == null) {
                                return;
                            }
                            uploadfiles.setComplete(progress);
                            uploadfiles.setTarget(max);
                            uploadfiles.setSign(3);
                            // Each tick writes the three columns as three separate updates.
                            XUtils.getDb(DemoApplication.daoConfig).update(uploadfiles, "complete");
                            XUtils.getDb(DemoApplication.daoConfig).update(uploadfiles, "target");
                            XUtils.getDb(DemoApplication.daoConfig).update(uploadfiles, "sign");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        //设置返回结果回调
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult cosxmlResult) {
                // The cast exposes accessUrl, which addFileTransMission sends to the server as
                // filePath.
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosxmlResult;
                String accessUrl = result.accessUrl;
                TypeGatherUtils.mapUploading.remove(fileMd5);
                addFileTransMission(accessUrl, fileName, photo, fileMd5);
                // When the fragment is detached, the file is still moved to the finished records,
                // but on the callback thread and with no list refresh.
                if (getActivity() == null) {
                    deletedata(photo, "");
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deletedata(photo, "");
                        uploading_fileAdapter.removeid(photo);
                        Uploadtocomplete();
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failure is only printed. The row keeps its sign and stays pending until the
                // next reload.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });

        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // The current uploadId is saved on every state change so a later COSuploading can
                // pass it on. If the row was deleted, nothing is written.
                String uploadId = uploadTask.getUploadId();

                try {
                    UploadfilesEntity uploadfilesEntity = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (uploadfilesEntity == null) {
                        return;
                    }
                    uploadfilesEntity.setUploadId(uploadId);
                    XUtils.getDb(DemoApplication.daoConfig).update(uploadfilesEntity, "uploadId");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //处理上传状态
    private void Uploadtocomplete() {
        // lin is shown and recycleview hidden once no pending items are left. Both count labels
        // are refreshed every time.
        int max_size = uploading_fileAdapter.getData().size();
        beuploading.setText(getResources().getString(R.string.上传中) + "(" + max_size + ")");
        if (uploading_fileAdapter.getData().size() == 0 || uploading_fileAdapter.getData() == null) {
            lin.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        }
        int max_complete_size = uploadingAccomplish_fileAdapter.getData().size();
        accomplish.setText(getResources().getString(R.string.上传完成) + "（" + max_complete_size + "）");
    }

    //删除数据库的数据
    private void deletedata(UploadfilesEntity uploadfilesEntity, String uploadstate) {
        // The format has two spaces between date and time; the result becomes the finished
        // record's completetime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());

        UploadtoComplete uploadtoComplete = new UploadtoComplete();
        // Size and unit are joined as text, so "12.5" and "MB" give "12.5MB".
        uploadtoComplete.setSize(uploadfilesEntity.getSize() + uploadfilesEntity.getFileUnit());
        uploadtoComplete.setCompletetime(simpleDateFormat.format(date));
        // uploadstate is "" after a COS upload and "秒传" when the server accepted the file without
        // one.
        uploadtoComplete.setState(uploadstate);
        uploadtoComplete.setIcon_imv(String.valueOf(uploadfilesEntity.getIcon_imv()));
        uploadtoComplete.setFileMinType(uploadfilesEntity.getFileMinType());
        uploadtoComplete.setFilePath(uploadfilesEntity.getFilePath());
        uploadtoComplete.setFileName(uploadfilesEntity.getFileName());
        // The record goes to ConfirmUtils.completeResult and into the finished adapter before the
        // pending row is deleted.
        ConfirmUtils.completeResult("identify_add", uploadtoComplete, 0l);
        uploadingAccomplish_fileAdapter.setPhoto(uploadtoComplete);

        try {
            // If this delete fails, the error is only printed; the finished record already exists
            // while the pending row remains.
            XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, uploadfilesEntity.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //秒传请求
    private void addFileTransMission(String accessUrl, final String fileName, final UploadfilesEntity uploadfilesEntity, String md5) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", NetWork.VersionNumber);
        params.put("token", UserHelper.get().getToken());
        params.put("docmentName", fileName);
        // size and unit go as separate fields here, while the finished record joins them into one
        // string.
        params.put("fileSize", uploadfilesEntity.getSize());
        params.put("fileUnit", uploadfilesEntity.getFileUnit());
        params.put("superId", uploadfilesEntity.getSuperId());
        // The entity's stored MD5 wins. It is empty for a file hashed in this load, since
        // Querydatabase saved the new hash only to the database copy, so md5 is used.
        String fileMd5 = uploadfilesEntity.getFileMd5();
        if (fileMd5 == null || fileMd5.equals("")) {
            fileMd5 = md5;
        }

        params.put("fileMd5", fileMd5);
        params.put("filePath", accessUrl);
        // The logged copy leaves out the token.
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUili.getInstance().e("用户上传文件:" + logParams.toString());
        RetrofitHelper.getInstance(context).getServer().addFileTransMission(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String tListDetailOuterClass, int code) {
                        // Entities with a task attached are skipped because the COS onSuccess path
                        // moves them. Only files the server already had are moved here, with state
                        // "秒传".
                        if (uploadfilesEntity == null || uploadfilesEntity.getCosxmlUploadTask() != null) {
                            return;
                        }
                        deletedata(uploadfilesEntity, "秒传");
                        uploading_fileAdapter.removeid(uploadfilesEntity);
                        Uploadtocomplete();
                    }

                    @Override
                    public void _onError(String error) {
                        // The server's "名称已存在" error is handled like success. Any other error
                        // shows a toast and leaves the file pending.
                        if (error != null && error.equals("名称已存在")) {//这里是增加文件已经存在的判断
                            if (uploadfilesEntity == null || uploadfilesEntity.getCosxmlUploadTask() != null) {
                                return;
                            }
                            deletedata(uploadfilesEntity, "秒传");
                            uploading_fileAdapter.removeid(uploadfilesEntity);
                            Uploadtocomplete();
                        } else {
                            MyToast.showToast(error);
                        }
                        LogUili.getInstance().e(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    //删除
    private void showDeleteDialog(String s) {
        View deleteDialogView = View.inflate(context, R.layout.dialog_two_btn, null);
        // The dialog is shown before its views are wired. It cannot be dismissed by an outside
        // touch, only by confirm or cancel.
        RoundCornerDialog dialog = new RoundCornerDialog(context, 0, 0, deleteDialogView, R.style.CustomDialog);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_message = deleteDialogView.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = deleteDialogView.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = deleteDialogView.findViewById(R.id.tv_logout_cancel);

        tv_message.setText(s);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //二次确认删除
                try {
                    // Clears only the current user's UploadtoComplete rows, matching what
                    // Querydatabase shows.
                    XUtils.getDb(DemoApplication.daoConfig).delete(UploadtoComplete.class, WhereBuilder.b("userId", "=", UserHelper.get().getId()));
                    // The adapter is cleared and the count set to 0 right after the delete. The
                    // dialog closes afterwards whether or not the delete threw.
                    uploadingAccomplish_fileAdapter.clear();
                    accomplish.setText(getResources().getString(R.string.上传完成) + "（" + 0 + "）");
                    MyToast.showToast(getResources().getString(R.string.清理成功));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog; no rows are touched.
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // These lifecycle methods only log. Upload tasks are neither paused nor cancelled here and
        // stay in mapUploading.
        LogUili.getInstance().e("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUili.getInstance().e("onResume");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUili.getInstance().e("onDestroyView");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUili.getInstance().e("onDestroy");
        // The isRegistered guard keeps unregister from being called when registration never took
        // place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }



    /**
     * Each fetch builds session credentials from the static fields at that moment, so the SDK gets
     * whatever the latest EstablishEventBus event stored. Before any event, the fields are null
     * and 0.
     */
    public static class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }





}
