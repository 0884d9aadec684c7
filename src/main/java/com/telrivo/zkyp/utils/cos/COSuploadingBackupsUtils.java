/*
 * Backs up local files to Tencent COS in batches. thisqueryda cuts the list into batches of up to
 * 1000; pagethisqueryda hashes each file and joins the MD5s and names into shared static buffers;
 * getBatchBackupFilePathByMd5 sends them to the server. For files the server already holds it
 * records completion and registers them, and for others it stores an upload row; then it starts a
 * COS upload for each stored row of the user with no live task. Uploading persists progress,
 * failure and uploadId on the row; on success the file is registered by addBatchUserBackup and
 * deletedata moves the row to the completion records.
 */
package com.telrivo.zkyp.utils.cos;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.api.RetrofitService;
import com.telrivo.zkyp.bean.BatchFilePathByMd5;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MD5;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.XUtils;
import org.xutils.ex.DbException;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadtoComplete;
import com.telrivo.zkyp.utils.network.NetWork;
import com.tencent.cos.xml.CosXmlService;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe: 批量备份
 */

public class COSuploadingBackupsUtils {
    /**
     * COSuploading builds each TransferManager from this field, so it must hold a service before
     * the first upload starts; pagethisqueryda sets it for every batch.
     */
    private static CosXmlService cosXmlService;

    /**
     * This buffer, fileNamebuffer and uploadfileslist1 are shared by all batches and replaced at
     * the start of each pagethisqueryda call.
     */
    static StringBuffer md5buffer = new StringBuffer();//用StringBuffer来拼接 MD5Array
    static StringBuffer fileNamebuffer = new StringBuffer();
    public static ArrayList<UploadfilesEntity> uploadfileslist1 = new ArrayList<>();
    static ArrayList<String> listmd5 = new ArrayList<>();

    /**
     * Sends batches of at most 1000. For 2500 entries, batches go out at i = 999, 1999 and at the
     * last index 2499, giving 1000, 1000 and 500; a list of exactly 1000 gives one batch.
     */
    public static void thisqueryda(ArrayList<UploadfilesEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<UploadfilesEntity> uploadfilesEntityArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            uploadfilesEntityArrayList.add(list.get(i));
            if (uploadfilesEntityArrayList.size() == 1000) {
                pagethisqueryda(uploadfilesEntityArrayList);
                // The same list object is reused for every batch, so pagethisqueryda copies what
                // it needs before this clear.
                uploadfilesEntityArrayList.clear();
            } else if (i == (list.size() - 1)) {
                pagethisqueryda(uploadfilesEntityArrayList);
                uploadfilesEntityArrayList.clear();
            }

        }
    }

    /**
     * Hashes each file in the batch, drops entries with no MD5, then sends the request for the
     * rest. It runs MD5 over every file on the calling thread and logs the elapsed milliseconds.
     */
    private static void pagethisqueryda(ArrayList<UploadfilesEntity> list) {
        long id1 = System.currentTimeMillis();
        md5buffer = new StringBuffer();//用StringBuffer来拼接 MD5Array
        fileNamebuffer = new StringBuffer();
        uploadfileslist1 = new ArrayList<>();
        if ((list == null || list.size() == 0)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            UploadfilesEntity uploadfileslist = list.get(i);
            String fileName = uploadfileslist.getFileName();
            String filePath = uploadfileslist.getFilePath();
            File file = new File(filePath);
            // The MD5 is stored on the entity, since the server request, the COS object key and
            // addBatchUserBackup all use it.
            String fileMd5 = MD5.getFileMd5(file);
            uploadfileslist.setFileMd5(fileMd5);
            if (fileMd5 == null || fileMd5.equals("")) {
                // Removing the entry and stepping i back keeps the loop on the element that slid
                // into slot i, so the MD5 list and the batch stay in the same order.
                list.remove(i);
                i--;
                continue;
            }
            listmd5.add(fileMd5);
            md5buffer.append(fileMd5).append(",");
            fileNamebuffer.append(fileName).append("/");
        }
        // Drops the trailing "," and "/", so three files give "m1,m2,m3" and "a/b/c".
        if (md5buffer.length() > 0) {
            md5buffer.deleteCharAt(md5buffer.length() - 1);
        }
        if (fileNamebuffer.length() > 0) {
            fileNamebuffer.deleteCharAt(fileNamebuffer.length() - 1);
        }
        // Copied into a fresh list because the caller clears its batch list right after this
        // returns; the response handler pairs results against this copy.
        uploadfileslist1.addAll(list);
        getBatchBackupFilePathByMd5();
        cosXmlService = DemoApplication.getCosXmlService();
        long id2 = System.currentTimeMillis();
        LogUili.getInstance().e("消费时间:" + (id2 - id1));
    }

    private static void getBatchBackupFilePathByMd5() {
        // Captured now, as the response arrives later and a following batch may have replaced
        // uploadfileslist1 by then.
        final ArrayList<UploadfilesEntity> batchList = uploadfileslist1;
        HashMap<String, Object> arrayMap = new HashMap<>();
        arrayMap.put("fileMd5", md5buffer.toString());
        arrayMap.put("filename", fileNamebuffer.toString());
        LogUili.getInstance().e(arrayMap.toString());
        // Added after the log line, so the logged map does not include the token.
        arrayMap.put("token", UserHelper.get().getToken());
        RetrofitHelper.getInstance(DemoApplication.getContext()).getServer()
                .getBatchBackupFilePathByMd5(RetrofitService.convertMapToBody(arrayMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String message) {
                        // On error nothing is stored or uploaded for this batch; the message is
                        // only shown.
                        MyToast.showToast(message);
                    }

                    @Override
                    public void _payment(int code) {

                    }

                    @Override
                    public void onSuccess(Object s, int code) {
                        String jsonString = new Gson().toJson(s);
                        List<BatchFilePathByMd5.DataBean> filePathByMd5List = new Gson().fromJson(jsonString, new TypeToken<List<BatchFilePathByMd5.DataBean>>() {
                        }.getType());
                        LogUili.getInstance().e(JSONObject.toJSONString(filePathByMd5List));
                        // Response entry i is paired with entry i of the batch sent. The response
                        // must keep the order of the MD5s sent and have no more entries than the
                        // batch.
                        for (int i = 0; i < filePathByMd5List.size(); i++) {
                            UploadfilesEntity uploadfilesEntity = batchList.get(i);

                            // Entries whose fileType is 2 are neither stored nor registered here.
                            if (filePathByMd5List.get(i).getFileType() != 2) {
                                String filePath = filePathByMd5List.get(i).getFilePath();
                                String fileName = filePathByMd5List.get(i).getFileName();
                                if (filePath == null || filePath.equals("")) {
                                    // An empty server path means the file must be uploaded: the
                                    // entity takes the server's file name and is stored as an
                                    // upload row, which the scan below then picks up.
                                    uploadfilesEntity.setFileName(fileName);
                                    ConfirmUtils.uploaddatabasetestDX("identify_add", uploadfilesEntity, 0L);
                                } else {
                                    LogUili.getInstance().e("秒传备份");
                                    // A non-empty path means the server already holds the file.
                                    // The entity is recorded as "秒传" here, then registered
                                    // without uploading and without being recorded again.
                                    deletedata(uploadfilesEntity, "秒传");
                                    addBatchUserBackup(filePath, uploadfilesEntity, null);
                                }
                            }
                        }
                        try {
                            // Starts an upload for every stored row of this user that has no
                            // live task (none held, or the held one failed), ordered by id, not
                            // just the rows from this batch.
                            List<UploadfilesEntity> uploadfilesEntityList = XUtils.getDb(DemoApplication.daoConfig).selector(UploadfilesEntity.class).
                                    where("userId", "=", UserHelper.get().getId()).orderBy("id")
                                    .findAll();
                            for (int i = 0; i < uploadfilesEntityList.size(); i++) {
                                // The map is keyed by local path, so a file with a task in flight
                                // is not started twice. A row with sign 5, written by onFail, is
                                // restarted even though its failed task is still in the map.
                                if (!TypeGatherUtils.mapUploading.containsKey(uploadfilesEntityList.get(i).getFilePath())
                                        || uploadfilesEntityList.get(i).getSign() == 5L) {
                                    COSuploading(uploadfilesEntityList.get(i));
                                }
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static void COSuploading(UploadfilesEntity photo) {
        // The object key is today's date as yyMMdd, then "/", the file's MD5, "/" and the file
        // name. For example, a.mp4 uploaded on a given day goes under that day's yyMMdd folder.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath = str + "/" + photo.getFileMd5() + "/" + photo.getFileName(); //对象在存储桶中的位置标识符，即称对象键
        // 创建上传请求对象，存储桶格式：BucketName-APPID
        PutObjectRequest putObjectRequest = new PutObjectRequest("examplebucket-1250000000", cosPath, photo.getFilePath());

        // The row's stored uploadId is passed so the transfer can continue an upload saved by
        // onStateChanged earlier.
        COSXMLUploadTask cosxmlUploadTaskthis = transferManager.upload(putObjectRequest, photo.getUploadId());
        // Registered before the listeners are attached; the entry is removed only on success, so
        // the scan in getBatchBackupFilePathByMd5 treats the file as live until then.
        TypeGatherUtils.mapUploading.put(photo.getFilePath(), cosxmlUploadTaskthis);
        Uploading(cosxmlUploadTaskthis, photo);
    }

    /**
     * Attaches progress, result and state listeners that write the task's state back to the upload
     * row with the entity's id. If that row is gone, each listener returns without writing.
     */
    public static void Uploading(COSXMLUploadTask cosxmlUploadTaskthis, UploadfilesEntity photo) {
        photo.setCosxmlUploadTask(cosxmlUploadTaskthis);
        // A row with sign 2 has its task paused as soon as it is attached.
        if (photo.getSign() == 2L) {
            cosxmlUploadTaskthis.pause();
        }
        // 设置进度监听器
        cosxmlUploadTaskthis.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // The in-memory entity is updated as well as the stored row, so code holding this
                // entity sees progress without a database read.
                photo.setComplete(complete);
                photo.setTarget(target);
                photo.setSign(3L);
                try {
                    // 查询上传记录
                    UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (findById == null) {
                        return;
                    }
                    findById.setComplete(complete);
                    findById.setTarget(target);
                    findById.setSign(3L);
                    // Each update names one column, so only complete, target and sign are written,
                    // in three separate updates.
                    XUtils.getDb(DemoApplication.daoConfig).update(findById, "complete");
                    XUtils.getDb(DemoApplication.daoConfig).update(findById, "target");
                    XUtils.getDb(DemoApplication.daoConfig).update(findById, "sign");
                } catch (DbException throwables) {
                    throwables.printStackTrace();
                }
            }
        });
// 设置返回结果回调
        cosxmlUploadTaskthis.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTask = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                String accessUrl = cOSXMLUploadTask.accessUrl;
                LogUili.getInstance().e(accessUrl);
                // The map entry goes first so a later scan no longer treats the file as live; then
                // the file is registered with its COS URL, and deletedata records completion and
                // deletes the row.
                TypeGatherUtils.mapUploading.remove(photo.getFilePath());
                addBatchUserBackup(accessUrl, photo, null);
                deletedata(photo, "");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                try {
                    // 查询上传记录
                    UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (findById == null) {
                        return;
                    }
                    // Sign 5 marks the row as failed, which makes the next scan in
                    // getBatchBackupFilePathByMd5 start a new task for it.
                    findById.setSign(5L);
                    XUtils.getDb(DemoApplication.daoConfig).update(findById, "sign");
                } catch (DbException throwables) {
                    throwables.printStackTrace();
                }
            }
        });

// 设置任务状态回调, state、failState
        cosxmlUploadTaskthis.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // Saved on every state change, so the row always holds the latest uploadId that
                // COSuploading passes back to resume.
                String uploadId = cosxmlUploadTaskthis.getUploadId();
                try {
                    // 查询上传记录
                    UploadfilesEntity findById = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (findById == null) {
                        return;
                    }
                    findById.setUploadId(uploadId);
                    XUtils.getDb(DemoApplication.daoConfig).update(findById, "uploadId");
                } catch (DbException throwables) {
                    throwables.printStackTrace();
                }
            }
        });
    }


    /**
     * A non-null pass marks a registration made without uploading ("秒传") that is not yet
     * recorded as complete. Uploaded files and already recorded entries pass null.
     */
    public static void addBatchUserBackup(String filePath, UploadfilesEntity uploadfilesEntity, String pass) {
        // Sends the entity's name, size, unit, parent id, MD5 and local path, with filePath being
        // the COS access URL or the path the server already holds.
        Map<String, String> arrayMap = new HashMap<>();
        arrayMap.put("ver", NetWork.VersionNumber);
        arrayMap.put("docmentName", uploadfilesEntity.getFileName());
        arrayMap.put("fileSize", uploadfilesEntity.getSize());
        arrayMap.put("fileUnit", uploadfilesEntity.getFileUnit());
        arrayMap.put("superId", uploadfilesEntity.getSuperId());
        arrayMap.put("fileMd5", uploadfilesEntity.getFileMd5());
        arrayMap.put("localPath", uploadfilesEntity.getFilePath());
        arrayMap.put("filePath", filePath);
        LogUili.getInstance().e("用户批量备份文件:" + arrayMap.toString());
        arrayMap.put("token", UserHelper.get().getToken());
        RetrofitHelper.getInstance(DemoApplication.getContext()).getServer().addBatchUserBackup(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, int code) {

                    }

                    @Override
                    public void _onError(String message) {
                        // "名称已存在" is not shown as an error. An entry passed with a state is
                        // recorded as complete instead.
                        if (message != null && message.equals("名称已存在")) {
                            // A null entity ends here without a log line; other messages are
                            // logged after being handled.
                            if (uploadfilesEntity == null) {
                                return;
                            }
                            if (pass != null) {
                                // Records the entity as a "秒传" completion and deletes its upload
                                // row, as deletedata does for other completions.
                                deletedata(uploadfilesEntity, "秒传");
                            }
                        } else {
                            MyToast.showToast(message);
                        }
                        LogUili.getInstance().e(message);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Moves an entity to the completion records: builds an UploadtoComplete, saves it through
     * ConfirmUtils, then deletes the upload row by id. A DbException on delete is only printed, so
     * the completion record stays even if the row does not go.
     */
    public static void deletedata(UploadfilesEntity uploadfilesEntity, String state) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        UploadtoComplete uploadtoComplete = new UploadtoComplete();
        // Size and unit are joined as text, e.g. "12.5" and "MB" become "12.5MB".
        uploadtoComplete.setSize(uploadfilesEntity.getSize() + uploadfilesEntity.getFileUnit());
        uploadtoComplete.setCompletetime(formatter.format(curDate));
        // Callers pass "秒传" for files the server already held and an empty string for files
        // uploaded to COS.
        uploadtoComplete.setState(state);
        uploadtoComplete.setIcon_imv(String.valueOf(uploadfilesEntity.getIcon_imv()));
        uploadtoComplete.setFileMinType(uploadfilesEntity.getFileMinType());
        uploadtoComplete.setFilePath(uploadfilesEntity.getFilePath());
        uploadtoComplete.setFileName(uploadfilesEntity.getFileName());
        ConfirmUtils.completeResult("identify_add", uploadtoComplete, 0L);
        try {
            XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class, uploadfilesEntity.getId());
        } catch (DbException throwables) {
            throwables.printStackTrace();
        }
    }
}
