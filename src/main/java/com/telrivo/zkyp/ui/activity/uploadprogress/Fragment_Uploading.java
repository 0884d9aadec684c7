/*
 * Shows the current user's pending uploads and finished uploads in two lists, both loaded from the
 * local xUtils database. Loading starts only when an EstablishEventBus event arrives. Its handler
 * copies the temporary COS credentials into static fields, reads the database and sends every
 * pending file's MD5 to the server in one batch call. For each file, a non-empty returned path
 * means the server already holds the content, so the file is only registered with the server.
 * Otherwise the file is uploaded to COS, and the resulting URL is registered afterwards. Progress
 * and the multipart upload id are written back to the pending row, and on success that row is
 * deleted and a completed record is added to the finished list.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.telrivo.zkyp.utils.MyToast;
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
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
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

/**
 * The views are injected by ButterKnife from the ids below and are first used in initialize, which
 * init calls.
 */
public class Fragment_Uploading extends BaseFragment {

    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rlv_accomplish)
    RecyclerView rlv_accomplish;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.beuploading)
    TextView beuploading;
    @BindView(R.id.lin)
    TextView lin;
    /**
     * size, fileUnit and superId are shared scratch values: callers set them right before
     * addFileTransMission or addBatchUserBackup, and those methods read them into the request. Any
     * callback that runs later overwrites them, so a request carries whatever values were assigned
     * last.
     */
    private String size;
    private String fileUnit;
    private String superId;
    private Uploading_FileAdapter uploading_fileAdapter;
    private UploadingAccomplish_FileAdapter uploadingAccomplish_fileAdapter;
    /**
     * Rebuilt in Querydatabase as a comma-joined list with the trailing comma removed, for example
     * two MD5s a and b give "a,b".
     */
    StringBuffer md5buffer = new StringBuffer();//md5
    /**
     * Built in the same loop as md5buffer, so name i matches MD5 i; names x.pdf and y.jpg give
     * "x.pdf/y.jpg".
     */
    StringBuffer fileNamebuffer = new StringBuffer();//文件名称
    /**
     * Replaced on every query and ordered by id. The batch responses are matched to it by
     * position, so entry i of a response is applied to row i here.
     */
    List<UploadfilesEntity> list = new ArrayList<>();//上传中
    private Context context;

    /**
     * Holds the path from the last batch response entry that was processed.
     */
    private String filePath;
    /**
     * The five static credential fields are written by OpenidEventBus and read by
     * MySessionCredentialProvider. The provider is a static nested class, so it cannot reach
     * instance fields.
     */
    public static String tmpSecretId;
    public static String tmpSecretKey;
    public static String sessionToken;
    public static int startTime;
    public static int expiredTime;
    /**
     * Created once in initialize; each call to COSuploading builds its own TransferManager on top
     * of this shared service.
     */
    private CosXmlService cosXmlService;

    @Override
    protected int getLayout() {
        return R.layout.fragment_uploading;
    }

    @Override
    protected void init(View view) {
        // Kept for the adapters, the dialog, Retrofit and the COS service, all of which take a
        // Context.
        context = getContext();
        initialize();
    }

    private void initialize() {
        // Registration is paired with the guarded unregister in onDestroy. initialize never
        // queries the database itself, so both lists stay empty until an EstablishEventBus event
        // is delivered.
        EventBus.getDefault().register(this);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-guangzhou")
                .isHttps(true) // 使用 https 请求
                .builder();

        // The provider reads the static credential fields only when the SDK asks it for
        // credentials, so they must be filled by an event before the first COS upload starts.
        MySessionCredentialProvider credentialProvider = new MySessionCredentialProvider();
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);


        recycleview.setLayoutManager(new LinearLayoutManager(context));
        uploading_fileAdapter = new Uploading_FileAdapter();
        // Stable ids let RecyclerView keep each row bound to the same item across the frequent
        // notifyDataSetChanged calls made while uploads change state.
        uploading_fileAdapter.setHasStableIds(true);
        recycleview.setAdapter(uploading_fileAdapter);
        rlv_accomplish.setLayoutManager(new LinearLayoutManager(context));
        uploadingAccomplish_fileAdapter = new UploadingAccomplish_FileAdapter();
        rlv_accomplish.setAdapter(uploadingAccomplish_fileAdapter);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null finished list only shows a toast; otherwise the confirmation
                // dialog decides whether the records are deleted.
                ArrayList<UploadtoComplete> fileList = uploadingAccomplish_fileAdapter.getFileList();
                if (fileList == null || fileList.size() <= 0) {
                    MyToast.showToast(getResources().getString(R.string.暂无数据));
                    return;
                }
                showDeleteDialog("您确定要删除吗？");

            }
        });
        //根据文件类型进行查看
        uploadingAccomplish_fileAdapter.setOnItemClickListener(new UploadingAccomplish_FileAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, UploadtoComplete photo) {
                // The three type values are checked independently. Video is played externally, an
                // image opens the preview, and a file opens the PDF screen only when its path
                // contains "pdf" anywhere in the string. Any other value does nothing.
                String fileMinType = photo.getFileMinType();
                if (fileMinType != null && fileMinType.equals("视频")) {
                    //进入系统图库播放视频
                    PictureSelector.create(Fragment_Uploading.this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(photo.getFilePath());
                }
                if (fileMinType != null && fileMinType.equals("图片")) {
                    //进入系统图库查看
                    String url = photo.getFilePath();
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
                    // The preview gets a one-item list, so index 0 passed to openExternalPreview
                    // is the tapped image.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    selectList.add(localMedia);
                    PictureSelector.create(Fragment_Uploading.this)
                            .themeStyle(R.style.picture_default_style)// xml设置主题
                            .setRequestedOrientation(-1)//不设置竖屏显示
                            .isNotPreviewDownload(false)// 预览图片长按时候否显示下载按钮
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, selectList);
                }

                if (fileMinType != null && fileMinType.equals("文件")) {
                    if (photo.getFilePath() != null && photo.getFilePath().contains("pdf")) {
                        Intent intent = new Intent(context, activity_pdf.class);
                        intent.putExtra("pdf", photo.getFilePath());
                        startActivity(intent);
                    } else {
                        MyToast.showToast("目前只支持预览PDF文件");
                    }
                }
            }
        });
        //暂停开启或取消
        uploading_fileAdapter.setOnItemClickListenerstate(new Uploading_FileAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, UploadfilesEntity photo2) {
                try {
                    // The row is re-read first: if it was already deleted because the upload
                    // finished or was cancelled, the click is ignored and no sign is written.
                    UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo2.getId());
                    if (findById == null) {
                        return;
                    }
                    // A task exists only on entities that went through COSuploading. Files that
                    // were registered directly, or not yet started, have none, so the pause button
                    // does nothing for them.
                    COSXMLUploadTask cosxmlUploadTask = photo2.getCosxmlUploadTask();
                    if (cosxmlUploadTask == null || cosxmlUploadTask.equals("")) {//避免cosxmlUploadTask为null
                        return;
                    }
                    // pauseSafely runs for every click, so the task is always paused first; a
                    // click on 2 then resumes it. Sign values: 1 running, 2 paused by the user, 3
                    // progress reported. A click on 1 or 3 sets 2, a click on 2 sets 1.
                    cosxmlUploadTask.pauseSafely();
                    long sign = photo2.getSign();
                    //点击暂停按钮
                    if (sign == 1 || sign == 3) {
                        photo2.setSign(2);
                        findById.setSign(2);
                        photo2.getCosxmlUploadTask().pause();
                    }
                    //点击重启按钮
                    if (sign == 2) {
                        photo2.setSign(1);
                        findById.setSign(1);
                        cosxmlUploadTask.resume();
                    }
                    // Only the sign column is written; progress columns keep their last saved
                    // values.
                    XUtils.getDb(DemoApplication.daoConfig).update(findById,"sign");
                    // The whole list is redrawn because photo2 is the adapter's own object and its
                    // sign was changed in place.
                    uploading_fileAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        uploading_fileAdapter.setOnItemClickListenercancel(new Uploading_FileAdapter.OnItemClickListenercancel() {
            @Override
            public void click(View view, int position, UploadfilesEntity photo3) {
                try {
                    // The row leaves the list and the counters are refreshed before the database
                    // delete. A failed delete is only logged, while the row is already gone from
                    // the screen.
                    uploading_fileAdapter.removeid(photo3);
                    uploading_fileAdapter.notifyDataSetChanged();
                    Uploadtocomplete();
                    XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, photo3.getId());
                    COSXMLUploadTask cosxmlUploadTask = photo3.getCosxmlUploadTask();
                    if (cosxmlUploadTask == null || cosxmlUploadTask.equals("")) {//避免cosxmlUploadTask为null
                        return;
                    } else {
                        cosxmlUploadTask.cancel();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenidEventBus(EstablishEventBus clearCache) {
        // A null message skips the credential update, but Querydatabase still runs, so uploads
        // then use whatever credentials were stored earlier.
        Msg msg = clearCache.getMsg();
        if (msg != null && !msg.equals("")) {
            startTime = msg.getStartTime();
            Msg.CredentialsBean credentials = msg.getCredentials();
            // The credentials are stored before Querydatabase is called, so any upload started by
            // that query already sees the new values through the provider.
            tmpSecretId = credentials.getTmpSecretId();
            tmpSecretKey = credentials.getTmpSecretKey();
            sessionToken = credentials.getSessionToken();
            expiredTime = msg.getExpiredTime();
            startTime = msg.getStartTime();
        }
        Querydatabase();
    }

    //查询数据库
    private void Querydatabase() {
        try {
            // Both queries filter on the current user's id, so rows left by another account on the
            // same device are not shown or uploaded.
            list = XUtils.getDb(DemoApplication.daoConfig).selector(UploadfilesEntity.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
            List<UploadtoComplete> findAll = XUtils.getDb(DemoApplication.daoConfig).selector(UploadtoComplete.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
            if (list != null && list.size() > 0) {
                lin.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                beuploading.setText(getResources().getString(R.string.上传中) + "(" + list.size() + ")");
                uploading_fileAdapter.setData(list);
                // Both buffers are cleared so that a repeated event does not append the same MD5s
                // and names a second time.
                md5buffer.setLength(0);
                fileNamebuffer.setLength(0);

                for (int i = 0; i < list.size(); i++) {
                    UploadfilesEntity entity = list.get(i);
                    String docmentName = entity.getFileName();
                    String md5 = entity.getFileMd5();
                    // superId is overwritten on each pass and ends as the last row's value. That
                    // one value chooses the endpoint for the whole batch; for example, rows with
                    // superIds A, A and fileContentsId go to the backup endpoint.
                    superId = list.get(i).getSuperId();
                    md5buffer.append(md5 + ",");
                    fileNamebuffer.append(docmentName + "/");
                }
                LogUili.getInstance().e(md5buffer.toString());
                // The list is non-empty in this branch, so each buffer ends with one separator to
                // strip; the log line above still shows the trailing comma.
                md5buffer.deleteCharAt(md5buffer.length() - 1);
                fileNamebuffer.deleteCharAt(fileNamebuffer.length() - 1);
                // fileContentsId is compared in its string form because superId is stored as a
                // String.
                if (String.valueOf(TypeMapUtlis.fileContentsId).equals(superId)) {
                    //调用接口，判断是否秒传
                    getBatchBackupFilePathByMd5();
                } else {
                    //调用接口，判断是否秒传
                    getBatchFilePathByMd5();
                }

            } else {
                lin.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            }

            if (findAll != null && findAll.size() > 0) {
                // Rows come back in ascending id order, so reversing them puts the newest
                // completion first.
                Collections.reverse(findAll);//倒序 最新的数据显示在最上面
                uploadingAccomplish_fileAdapter.setData(findAll);
                accomplish.setText(getResources().getString(R.string.上传完成) + "（" + findAll.size() + "）");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //文件秒传判断
    private void getBatchFilePathByMd5() {
        // The body carries the joined MD5s, the joined names and the token; logMap is a copy
        // without the token, used only for the log line.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileMd5", md5buffer.toString());
        map.put("filename", fileNamebuffer.toString());
        map.put("token", UserHelper.get().getToken());
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(context).getServer()
                .getBatchFilePathByMd53(RetrofitService.convertMapToBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object response, int resultCode) {
                                   // The response arrives as a generic Object, so it is serialized
                                   // back to JSON and parsed again into typed DataBean entries.
                                   String dataVo = new Gson().toJson(response);
                                   List<BatchFilePathByMd5.DataBean> Vo = new Gson().fromJson(dataVo, new TypeToken<List<BatchFilePathByMd5.DataBean>>() {
                                   }.getType());
                                   LogUili.getInstance().e(JSONObject.toJSONString(Vo));
                                   // Response entry i is paired with list row i, which assumes the
                                   // server answers in request order, one entry per file.
                                   for (int i = 0; i < Vo.size(); i++) {
                                       BatchFilePathByMd5.DataBean dataBean = Vo.get(i);
                                       LogUili.getInstance().e("------------------");
                                       UploadfilesEntity Userfileinformation = list.get(i);
                                       // A non-empty path means the content is already stored, so
                                       // the file is only registered. An empty path sends the file
                                       // to COS with type 1, which selects addFileTransMission
                                       // once the upload finishes.
                                       filePath = dataBean.getFilePath();

                                       String fileName = dataBean.getFileName();
                                       // These shared fields must be set before either call,
                                       // because both addFileTransMission and the COS success
                                       // handler read them.
                                       size = Userfileinformation.getSize();
                                       fileUnit = Userfileinformation.getFileUnit();
                                       superId = Userfileinformation.getSuperId();
                                       if (filePath != null && !filePath.equals("")) {
                                           addFileTransMission(filePath, fileName, Userfileinformation, Userfileinformation.getFileMd5());
                                       } else {
                                           COSuploading(Userfileinformation, fileName, 1);//文件类型
                                       }
                                   }
                               }

                               @Override
                               public void _onError(String errmsg) {
                                   MyToast.showToast(errmsg);
                               }

                               @Override
                               public void _payment(int code) {

                               }
                           }
                );
    }

    //批量备份文件秒传判断
    private void getBatchBackupFilePathByMd5() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileMd5", md5buffer.toString());
        map.put("filename", fileNamebuffer.toString());
        map.put("token", UserHelper.get().getToken());
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());

        RetrofitHelper.getInstance(context).getServer()
                .getBatchBackupFilePathByMd5(RetrofitService.convertMapToBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object response, int resultCode) {
                                   String dataVo = new Gson().toJson(response);
                                   List<BatchFilePathByMd5.DataBean> Vo = new Gson().fromJson(dataVo, new TypeToken<List<BatchFilePathByMd5.DataBean>>() {
                                   }.getType());
                                   LogUili.getInstance().e(JSONObject.toJSONString(Vo));
                                   for (int i = 0; i < Vo.size(); i++) {
                                       //根据秒传接口的返回码判断
                                       UploadfilesEntity Userfileinformation = list.get(i);
                                       int fileType = Vo.get(i).getFileType();
                                       // A result of 2 drops the file completely: its row is
                                       // deleted, it leaves the list and a toast names it. No
                                       // completed record is written for it.
                                       if (fileType == 2) {//秒传结果 2代表失败
                                           try {
                                               //秒传失败把数据从数据库删除
                                               XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, Userfileinformation.getId());
                                               uploading_fileAdapter.removeid(Userfileinformation);
                                               MyToast.showToast(Vo.get(i).getFileName() + "文件操作失败");
                                               Uploadtocomplete();
                                           } catch (DbException e) {
                                               e.printStackTrace();
                                           }
                                       } else {
                                           // Other results follow the same rule as the non-backup
                                           // batch, except that registration goes through
                                           // addBatchUserBackup and type 2 is passed to
                                           // COSuploading.
                                           filePath = Vo.get(i).getFilePath();

                                           String fileName = Vo.get(i).getFileName();
                                           size = Userfileinformation.getSize();
                                           fileUnit = Userfileinformation.getFileUnit();
                                           superId = Userfileinformation.getSuperId();
                                           if (filePath != null && !filePath.equals("")) {

                                               addBatchUserBackup(filePath, fileName, Userfileinformation, Userfileinformation.getFileMd5());
                                           } else {
                                               COSuploading(Userfileinformation, fileName, 2);//文件类型
                                           }
                                       }

                                   }
                               }

                               @Override
                               public void _onError(String errmsg) {
                                   MyToast.showToast(errmsg);
                               }

                               @Override
                               public void _payment(int code) {

                               }
                           }
                );
    }


    //上传到腾讯云
    private void COSuploading(UploadfilesEntity photo, String fileName, int type) {
        // The object key is date/MD5/name; a file with MD5 abc and name a.jpg is stored under
        // <yyMMdd>/abc/a.jpg, so the same file uploaded on another day gets a different key.
        SimpleDateFormat sf = new SimpleDateFormat("yyMMdd");
        Date date = new Date(System.currentTimeMillis());
        // Each upload gets its own TransferManager, but all of them share cosXmlService and
        // therefore the same credential provider.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // 此bucket必须要在控制台上已创建
        String bucket = "examplebucket-1250000000";
        // 对象键（Object 在 COS 上的路径）
        String objectName = sf.format(date) + "/" + photo.getFileMd5() + "/" + fileName;
        // 本地文件的路径，必传
        String srcPath = photo.getFilePath();
        // 创建上传请求
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, objectName, srcPath);
        // The uploadId saved on the row by the state listener below is passed in, so a restarted
        // upload can continue the same multipart upload instead of starting a new one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, photo.getUploadId());
        // The task is kept on the entity object so that the pause and cancel handlers can reach it
        // from the adapter row.
        photo.setCosxmlUploadTask(cosxmlUploadTask);
        //编辑文件暂停类型
        if (photo.getSign() == 2) {
            cosxmlUploadTask.pause();
        }
        //上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                LogUili.getInstance().e(complete + "");
                //如果用户退出界面上传进度设置到数据库
                if (getActivity() == null) {
                    photo.setComplete(complete);
                    photo.setTarget(target);
                    photo.setSign(3);
                    try {
                        UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                        if (findById == null) {
                            return;
                        }
                        findById.setComplete(complete);
                        findById.setTarget(target);
                        findById.setSign(3);
                        // Each update call writes a single named column, so complete, target and
                        // sign take three writes.
                        XUtils.getDb(DemoApplication.daoConfig).update(findById, "complete");
                        XUtils.getDb(DemoApplication.daoConfig).update(findById, "target");
                        XUtils.getDb(DemoApplication.daoConfig).update(findById, "sign");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row is found by comparing toString output. If no match is found, the
                        // position stays 0 and the first row is redrawn instead.
                        int currentPosition = 0;
                        ArrayList<UploadfilesEntity> data = uploading_fileAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).toString().equals(photo.toString())) {
                                currentPosition = i;
                                break;
                            }
                        }
                        photo.setComplete(complete);
                        photo.setTarget(target);
                        photo.setSign(3);
                        // Passing payload 1 lets the adapter redraw only the progress of that row
                        // rather than rebinding it fully.
                        uploading_fileAdapter.notifyItemChanged(currentPosition,1);
                        try {
                            UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                            if (findById == null) {
                                return;
                            }
                            findById.setComplete(complete);
                            findById.setTarget(target);
                            findById.setSign(3);
                            XUtils.getDb(DemoApplication.daoConfig).update(findById, "complete");
                            XUtils.getDb(DemoApplication.daoConfig).update(findById, "target");
                            XUtils.getDb(DemoApplication.daoConfig).update(findById, "sign");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // 设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The generic result is cast to the upload-task result to read accessUrl, the URL
                // of the stored object.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                String filePath = cOSXMLUploadTaskResult.accessUrl;
                // The shared fields are set from this file just before registration, since other
                // uploads may have changed them while this one was running.
                size = photo.getSize();
                fileUnit = photo.getFileUnit();
                superId = photo.getSuperId();
                // photo is passed as null, so the register call's success handler returns early;
                // the pending row is cleaned up here through deletedata instead.
                if (type == 1) {
                    addFileTransMission(filePath, fileName, null, photo.getFileMd5());
                } else if (type == 2) {
                    addBatchUserBackup(filePath, fileName, null, photo.getFileMd5());
                }
                LogUili.getInstance().e(filePath);
                //如果用户退出界面上传完成设置到数据库
                if (getActivity() == null) {
                    // The pending row is still turned into a completed record without an activity,
                    // but the adapter and counters are not touched.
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
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // A failure is only logged; the row keeps its last sign, progress and uploadId and
                // stays in the pending list.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // On every state change, the task's current uploadId is saved, which is the value
                // COSuploading passes back when the upload is started again.
                String uploadId = cosxmlUploadTask.getUploadId();
                try {
                    UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (findById == null) {
                        return;
                    }
                    findById.setUploadId(uploadId);
                    XUtils.getDb(DemoApplication.daoConfig).update(findById, "uploadId");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void Uploadtocomplete() {
        // Called after rows are added or removed, so both counters and the empty-state view match
        // the adapters.
        beuploading.setText(getResources().getString(R.string.上传中) + "(" + uploading_fileAdapter.getData().size() + ")");
        if (uploading_fileAdapter.getData().size() == 0 || uploading_fileAdapter.getData() == null) {
            lin.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        }
        accomplish.setText(getResources().getString(R.string.上传完成) + "（" + uploadingAccomplish_fileAdapter.getData().size() + "）");
    }


    //刷新上传完成界面
    private void deletedata(UploadfilesEntity photo, String logic) {
        // The time format contains two spaces between the date and the time.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        UploadtoComplete uploadtoComplete = new UploadtoComplete();
        // Size and unit are joined as text; for example 12.5 and MB give "12.5MB".
        uploadtoComplete.setSize(photo.getSize() + photo.getFileUnit());
        uploadtoComplete.setCompletetime(sf.format(date));
        // The state is "" for a file that went through COS and "秒传" for a file whose content the
        // server already had.
        uploadtoComplete.setState(logic);
        uploadtoComplete.setIcon_imv(photo.getIcon_imv() + "");
        uploadtoComplete.setFileMinType(photo.getFileMinType());
        uploadtoComplete.setFilePath(photo.getFilePath());
        uploadtoComplete.setFileName(photo.getFileName());
        ConfirmUtils.completeResult("identify_add", uploadtoComplete, 0L);
        // The record is added straight to the finished adapter, so it shows without a new query.
        uploadingAccomplish_fileAdapter.setPhoto(uploadtoComplete);
        //完成上传数据库删除
        try {
            // The pending row is deleted last; a failure is only logged, and the completed record
            // has already been created.
            XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, photo.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //告知服务器记录用户文件
    private void addFileTransMission(String filePath, String fileName, UploadfilesEntity photo, String fileMd5) {
        // The raw map takes size, fileUnit and superId from the shared fields, so callers must set
        // them first.
        Map map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("docmentName", fileName);
        map.put("fileSize", size);
        map.put("fileUnit", fileUnit);
        map.put("superId", superId);
        map.put("fileMd5", fileMd5);
        map.put("filePath", filePath);
        Map logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e("用户上传文件:" + logMap.toString());
        RetrofitHelper.getInstance(context).getServer()
                .addFileTransMission(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                               @Override
                               public void onSuccess(String response, int resultCode) {
                                   // A null photo comes from the COS success path, which has
                                   // already moved the row to the finished list.
                                   if (photo == null){
                                       return;
                                   }
                                   deletedata(photo, "秒传");
                                   uploading_fileAdapter.removeid(photo);
                                   Uploadtocomplete();
                               }

                               @Override
                               public void _onError(String errmsg) {
                                   // A "名称已存在" error is handled like success and completes the
                                   // row; any other error only shows a toast and leaves the row
                                   // pending.
                                   if (errmsg != null && errmsg.equals("名称已存在")) {
                                       if (photo == null){
                                           return;
                                       }
                                       deletedata(photo, "秒传");
                                       uploading_fileAdapter.removeid(photo);
                                       Uploadtocomplete();
                                   } else {
                                       MyToast.showToast(errmsg);
                                   }
                                   LogUili.getInstance().e(errmsg);
                               }

                               @Override
                               public void _payment(int code) {

                               }
                           }
                );
    }

    //告知服务器记录用户备份文件
    private void addBatchUserBackup(String filePath, String fileName, UploadfilesEntity photo, String fileMd5) {
        // Builds the same request as addFileTransMission but sends it to the backup endpoint; its
        // success and error handling match that method.
        Map map = new HashMap<>();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("docmentName", fileName);
        map.put("fileSize", size);
        map.put("fileUnit", fileUnit);
        map.put("superId", superId);
        map.put("fileMd5", fileMd5);
        map.put("filePath", filePath);
        Map logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e("用户批量备份文件:" + logMap.toString());
        RetrofitHelper.getInstance(context).getServer()
                .addBatchUserBackup(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                               @Override
                               public void onSuccess(String response, int resultCode) {
                                   if (photo == null){
                                       return;
                                   }
                                   deletedata(photo, "秒传");
                                   uploading_fileAdapter.removeid(photo);
                                   Uploadtocomplete();
                               }

                               @Override
                               public void _onError(String errmsg) {
                                   if (errmsg != null && errmsg.equals("名称已存在")) {
                                       if (photo == null){
                                           return;
                                       }
                                       deletedata(photo, "秒传");
                                       uploading_fileAdapter.removeid(photo);
                                       Uploadtocomplete();
                                   } else {
                                       MyToast.showToast(errmsg);
                                   }
                                   LogUili.getInstance().e(errmsg);
                               }

                               @Override
                               public void _payment(int code) {

                               }
                           }
                );
    }

    //清理文件弹框
    private void showDeleteDialog(String message) {
        // The dialog uses its own inflated layout, and its buttons are looked up in that view
        // rather than in the fragment.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        // Touches outside the dialog do not close it, so only the two buttons can dismiss it.
        roundCornerDialog.setCanceledOnTouchOutside(false);
        TextView message1 = (TextView) view.findViewById(R.id.tv_message);
        TextView confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        message1.setText(message);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletes the current user's UploadtoComplete rows, then empties the
                    // list and resets the count to 0.
                    XUtils.getDb(DemoApplication.daoConfig).delete(UploadtoComplete.class, WhereBuilder.b("userId", "=", UserHelper.get().getId()));
                    uploadingAccomplish_fileAdapter.clear();
                    accomplish.setText(getResources().getString(R.string.上传完成) + "（" + 0 + "）");
                    MyToast.showToast(getResources().getString(R.string.清理成功));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed even if the delete throws; the list then stays unchanged
                // and no success toast is shown.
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

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Builds session credentials from the static fields each time the SDK asks for new ones.
     * Before the first event, the strings are null and both times are 0.
     */
    public static class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

            SessionQCloudCredentials credentials = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                    sessionToken, startTime, expiredTime);
            return credentials;

        }
    }
}
