/*
 * Uploads local files to Tencent COS in batches of up to 1000. Each batch hashes its files with
 * MD5 and asks the server which of those hashes it already holds. The static fields md5buffer,
 * fileNamebuffer, uploadfileslist1 and superId carry one batch into that request. Files the server
 * already has go straight to the completed records and are registered with the server. The others
 * become pending rows. For backups, where superId equals TypeMapUtlis.fileContentsId, the user's
 * pending rows are then started through COSuploading. Its listeners keep each row's progress, sign
 * and uploadId in the local database and, on success, register the file and move the row to
 * completed.
 */
package com.telrivo.zkyp.utils.cos;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.api.RetrofitService;
import com.telrivo.zkyp.bean.BatchFilePathByMd5;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MD5;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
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
 * All state is static, so one batch's buffers and the progress and success listeners are shared by
 * every caller.
 */
public class COSuploadingUtils {
    /**
     * Assigned from DemoApplication in pagethisqueryda and read by COSuploading, so a batch must
     * have been prepared before COSuploading is called directly.
     */
    private static CosXmlService cosXmlService;
    /**
     * Set by thisqueryda and by the constructor; getBatchFilePathByMd5 starts the progress screen
     * from it.
     */
    public static Activity context;
    private static String superId;
    /**
     * Holds the current batch's MD5s joined by commas and its names joined by slashes, in the same
     * order as uploadfileslist1; both are rebuilt at the start of each batch.
     */
    static StringBuffer md5buffer = new StringBuffer();
    static StringBuffer fileNamebuffer = new StringBuffer();

    /**
     * Splits the list into chunks of at most 1000 and prepares them in order. Example: 2500
     * entries give chunks of 1000, 1000 and 500. When the 1000th entry is also the last, only the
     * first branch runs, so no empty chunk is sent.
     */
    public  static  void  thisqueryda(Activity contexs, ArrayList<UploadfilesEntity> arrayList){
        context=contexs;
        if (arrayList==null||arrayList.size()==0){
            return;
        }
        ArrayList<UploadfilesEntity> uploadfileslist=new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
          uploadfileslist.add(arrayList.get(i));
            if (uploadfileslist.size()==1000){
                pagethisqueryda(uploadfileslist);
                // Clearing here does not affect the batch, because pagethisqueryda copies the
                // entries into uploadfileslist1 before it returns.
                uploadfileslist.clear();
            }else if (i==arrayList.size()-1){
                pagethisqueryda(uploadfileslist);
                uploadfileslist.clear();
            }
        }
    }

    /**
     * Holds the entries of the batch being prepared. Each request callback keeps its own
     * reference, because the next batch replaces this list.
     */
    public static  ArrayList<UploadfilesEntity> uploadfileslist1 = new ArrayList<>();
    /**
     * Hashes each file, drops entries that have no MD5, fills the buffers, then sends the MD5
     * query. superId ends as the last entry's value, and that single value chooses the backup
     * query or the normal query for the whole batch.
     */
    private static void pagethisqueryda(ArrayList<UploadfilesEntity> uploadfileslist) {
        long start = System.currentTimeMillis();
        md5buffer = new StringBuffer();
        fileNamebuffer =new StringBuffer();
        uploadfileslist1 = new ArrayList<>();
        if (uploadfileslist==null||uploadfileslist.size()==0){
            return;
        }
        for (int i = 0; i < uploadfileslist.size(); i++) {
            UploadfilesEntity uploadfilesEntity=uploadfileslist.get(i);
            String fileName = uploadfilesEntity.getFileName();
            String filepath = uploadfilesEntity.getFilePath();
            superId = uploadfilesEntity.getSuperId();
            File file=new File(filepath);
            String fileMd5 = MD5.getFileMd5(file);
            uploadfilesEntity.setFileMd5(fileMd5);
            // A null or empty MD5 removes the entry; the i-- makes sure the entry that shifts into
            // the freed slot is not skipped.
            if (fileMd5==null||fileMd5.equals("")){
                //  取消这个张照片
                uploadfileslist.remove(i);
                i--;

            }else {
                md5buffer.append(fileMd5).append(",");
                fileNamebuffer.append(fileName).append("/");
            }
        }
        // If no file could be hashed, the batch ends with a toast and no request is sent.
        if (md5buffer.length()<=0){
            MyToast.showToast("坏图片");
            return;
        }else {
             // Drops the trailing separator, so "a,b," becomes "a,b".
             md5buffer.deleteCharAt(md5buffer.length()-1);
            if ( fileNamebuffer.length()>0){
                fileNamebuffer.deleteCharAt(fileNamebuffer.length()-1);
            }
        }
        uploadfileslist1.addAll(uploadfileslist);
        String iiiiiidddd = TypeMapUtlis.fileContentsId+"";
        cosXmlService = DemoApplication.getCosXmlService();
        if (!iiiiiidddd.equals(superId)) {
            getBatchFilePathByMd5();
        } else {
            getBatchBackupFilePathByMd5();
        }
        long end = System.currentTimeMillis();
        // Logs the milliseconds spent hashing and sending; the request itself completes later, on
        // its own thread.
        LogUili.getInstance().e("消费时间:"+(end-start));
    }

    //单批上传备份文件
    private static  void  getBatchBackupFilePathByMd5(){
        // Captures this batch's list, because a later batch may replace uploadfileslist1 before
        // the response arrives.
        final ArrayList<UploadfilesEntity> chunk = uploadfileslist1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileMd5", md5buffer.toString());
        map.put("filename", fileNamebuffer.toString());
        map.put("token", UserHelper.get().getToken());
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(DemoApplication.getContext()).getServer()
                .getBatchBackupFilePathByMd5(RetrofitService.convertMapToBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object httpResult, int result) {
                        String str = new Gson().toJson(httpResult);
                        List<BatchFilePathByMd5.DataBean> batchFilePathByMd5List = new Gson().fromJson(str, new TypeToken<List<BatchFilePathByMd5.DataBean>>() {
                        }.getType());
                        LogUili.getInstance().e(JSONObject.toJSONString(batchFilePathByMd5List));
                        // Pairs the i-th response item with the i-th kept entry, so the server has
                        // to answer in request order and with no more items than were sent.
                        for (int i = 0; i < batchFilePathByMd5List.size(); i++) {
                            //这个图片是原本的上传集合
                            UploadfilesEntity uploadfilesEntity = chunk.get(i);
                            // For fileType 2 the code shows a toast and skips the file; no pending
                            // or completed record is made for it here.
                            if (batchFilePathByMd5List.get(i).getFileType() == 2) {
                                MyToast.showToast("文件操作失败" + batchFilePathByMd5List.get(i).getFileName());
                                continue;
                            } else {
                                String filePath = batchFilePathByMd5List.get(i).getFilePath();
                                String fileName = batchFilePathByMd5List.get(i).getFileName();
                                // An empty filePath means the server lacks the file, so it is
                                // saved as pending under the server's name. Otherwise the file is
                                // already stored, so it goes straight to completed and is
                                // registered under the returned path.
                                if (filePath == null || filePath.equals("")) {
                                    uploadfilesEntity.setFileName(fileName);
                                    ConfirmUtils.uploaddatabasetestDX("identify_add", uploadfilesEntity, 0L);
                                } else {
                                    //秒传
                                    LogUili.getInstance().e("秒传备份");
                                    deletedata(uploadfilesEntity, "秒传");
                                    addBatchUserBackup(filePath, uploadfilesEntity, null);
                                }
                            }
                        }
                        //上传数据库中该用户的全部备料
                        try {
                            // Starts every pending row of this user, ordered by id, not only this
                            // batch. Rows left from earlier batches are uploaded too, unless their
                            // task is still held and has not failed.
                            List<UploadfilesEntity> uploadfilesEntities = XUtils.getDb(DemoApplication.daoConfig).selector(UploadfilesEntity.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
                            if (uploadfilesEntities != null && uploadfilesEntities.size() > 0) {
                                for (int j = 0; j < uploadfilesEntities.size(); j++) {
                                    UploadfilesEntity uploadfilesEntity = uploadfilesEntities.get(j);
                                    if (TypeGatherUtils.mapUploading.containsKey(uploadfilesEntity.getFilePath()) && uploadfilesEntity.getSign() != 5L) {
                                        continue;
                                    }
                                    COSuploading(uploadfilesEntity);
                                }
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int status) {

                    }

                });
    }

    //单次上传文件
    private static  void  getBatchFilePathByMd5(){
        // Captures the batch for the same reason as the backup query.
        final ArrayList<UploadfilesEntity> chunk = uploadfileslist1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileMd5", md5buffer.toString());
        map.put("filename", fileNamebuffer.toString());
        map.put("token", UserHelper.get().getToken());
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(DemoApplication.getContext()).getServer()
                .getBatchFilePathByMd53(RetrofitService.convertMapToBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object httpResult, int result) {
                        String str = new Gson().toJson(httpResult);
                        List<BatchFilePathByMd5.DataBean> batchFilePathByMd5List = new Gson().fromJson(str, new TypeToken<List<BatchFilePathByMd5.DataBean>>() {
                        }.getType());
                        LogUili.getInstance().e(JSONObject.toJSONString(batchFilePathByMd5List));
                        LogUili.getInstance().e(JSONObject.toJSONString(chunk));


                        // As in the backup path, each response item is matched to an entry by its
                        // index.
                        for (int i = 0; i < batchFilePathByMd5List.size(); i++) {
                            //这个图片是原本的上传集合
                            UploadfilesEntity uploadfilesEntity = chunk.get(i);
                            BatchFilePathByMd5.DataBean batchFilePathByMd5 = batchFilePathByMd5List.get(i);
                            String filePath = batchFilePathByMd5.getFilePath();
                            String fileName = batchFilePathByMd5.getFileName();
                            // The server's name replaces the local one in both branches, so the
                            // pending rows and the registration both use it.
                            uploadfilesEntity.setFileName(fileName);
                            if (filePath == null || filePath.equals("")) {
                                ConfirmUtils.uploaddatabasetestDX("identify_add", uploadfilesEntity, 0L);
                            } else {
                                //秒传
                                LogUili.getInstance().e("秒传上传");
                                deletedata(uploadfilesEntity, "秒传");
                                // Registers the file under the server's path. No COS upload starts
                                // in this method; the other entries are only written as pending
                                // before the progress screen opens.
                                addFileTransMission(filePath,uploadfilesEntity, "秒传");
                            }
                        }

                        //跳转到上传管理界面
                        Intent intent = new Intent(DemoApplication.getContext(), Activity_UploadProgress.class);
                        // The Intent is built from the application context, but the activity is
                        // started from the static context set in thisqueryda.
                        context.startActivity(intent);

                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int status) {

                    }

                });
    }

    //真实上傳
    public static void COSuploading(UploadfilesEntity uploadfilesEntity) {
        // Object key is the day as yyMMdd, the file's MD5, then the file name, so two files with
        // the same name on the same day get their own keys.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        // The day part of the key comes from the time this method runs, so an upload restarted on
        // a later day gets a different key.
        Date date = new Date(System.currentTimeMillis());
        //初始化 TransferConfig，高级传输的配置项
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // 上传

        //对象键（Key）是对象在存储桶中的唯一标识
        String cosPath =dateFormat.format(date) + "/" + uploadfilesEntity.getFileMd5() + "/" + uploadfilesEntity.getFileName();
        //桶名
        String bucket = "examplebucket-1250000000";

        PutObjectRequest putObjectRequest = new PutObjectRequest(
                bucket, cosPath, uploadfilesEntity.getFilePath());

        // Passes the stored uploadId, which the state listener in Uploading keeps current, so the
        // transfer manager can continue an earlier multipart upload of this file.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, uploadfilesEntity.getUploadId());

        // The task is stored by local path. The backup loop checks this map so it does not start
        // the same file twice, and onSuccess removes the entry.
        TypeGatherUtils.mapUploading.put(uploadfilesEntity.getFilePath(),cosxmlUploadTask);
        Uploading(cosxmlUploadTask, uploadfilesEntity);

    }


    /**
     * Attaches listeners that copy the task's progress and outcome into the entity and its
     * database row. The sign values used here are 2, which pauses the task at once, 3, set while
     * bytes are moving, and 5, set on failure.
     */
    public static void Uploading(COSXMLUploadTask cosxmlUploadTaskthis, UploadfilesEntity photo) {
        photo.setCosxmlUploadTask(cosxmlUploadTaskthis);
        long sign = photo.getSign();
        if (sign == 2) {
            cosxmlUploadTaskthis.pause();
        }
        cosxmlUploadTaskthis.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // This static listener receives progress from every task, without saying which
                // file it belongs to.
                if (ononProgress != null)
                    ononProgress.onProgress(complete, target);

                photo.setComplete(complete);
                photo.setTarget(target);
                photo.setSign(3L);

                try {

                    // Reloads the row, so a row already removed by deletedata is not written back;
                    // if the row is missing, the update stops.
                    UploadfilesEntity uploadfilesEntitydb = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (uploadfilesEntitydb==null){
                        return;
                    }
                    uploadfilesEntitydb.setComplete(complete);
                    uploadfilesEntitydb.setTarget(target);
                    uploadfilesEntitydb.setSign(3L);
                    // Each column is written with its own update call.
                    XUtils.getDb(DemoApplication.daoConfig).update(uploadfilesEntitydb, "complete");
                    XUtils.getDb(DemoApplication.daoConfig).update(uploadfilesEntitydb, "target");
                    XUtils.getDb(DemoApplication.daoConfig).update(uploadfilesEntitydb, "sign");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        cosxmlUploadTaskthis.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                String accessUrl = cOSXMLUploadTaskResult.accessUrl;
                LogUili.getInstance().e(accessUrl);

                // The path is removed before registration, so it no longer blocks a later restart
                // of the file.
                TypeGatherUtils.mapUploading.remove(photo.getFilePath());
                if (onSuccess != null)
                    onSuccess.onSuccess(photo, accessUrl);
                String superId = photo.getSuperId();
                // The entity's own superId chooses normal or backup registration, using the same
                // test that pagethisqueryda applies to the whole batch.
                if (!String.valueOf(TypeMapUtlis.fileContentsId).equals(superId))
                    addFileTransMission(accessUrl,photo, null);
                else
                    addBatchUserBackup(accessUrl,photo, null);
                //删除备料，移到已完成的列表
                deletedata(photo, "");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Prints whichever exception the SDK passed; the code expects one of the two to be
                // set.
                if(exception!=null)
                    exception.printStackTrace();
                else
                    serviceException.printStackTrace();
                try {
                    UploadfilesEntity uploadfilesEntitydb = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (uploadfilesEntitydb==null){
                        return;
                    }
                    // Sign 5 lets the next backup pass restart this file, even though its task is
                    // still in mapUploading.
                    uploadfilesEntitydb.setSign(5L);
                    //备料的状态为失败
                    XUtils.getDb(DemoApplication.daoConfig).update(uploadfilesEntitydb, "sign");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        cosxmlUploadTaskthis.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // Stores the current uploadId on every state change; COSuploading later passes it
                // back to resume the upload.
                String uploadId = cosxmlUploadTaskthis.getUploadId();
                try {
                    UploadfilesEntity uploadfilesEntitydb = XUtils.getDb(DemoApplication.daoConfig).findById(UploadfilesEntity.class, photo.getId());
                    if (uploadfilesEntitydb==null){
                        return;
                    }
                    uploadfilesEntitydb.setUploadId(uploadId);
                    XUtils.getDb(DemoApplication.daoConfig).update(uploadfilesEntitydb, "uploadId");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //单次上传 添加网络服务器记录

    private static void addFileTransMission(String cdnkey,UploadfilesEntity uploadfilesEntity, String string) {
        // Registers an uploaded or already-stored file with the server, under its COS URL or the
        // path the server returned; the response body is ignored.
        Map map = new HashMap();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("docmentName", uploadfilesEntity.getFileName());
        map.put("fileSize", uploadfilesEntity.getSize());
        map.put("fileUnit", uploadfilesEntity.getFileUnit());
        map.put("superId", uploadfilesEntity.getSuperId());
        map.put("fileMd5", uploadfilesEntity.getFileMd5());
        map.put("filePath", cdnkey);
        Map logMap = new HashMap(map);
        logMap.remove("token");
        LogUili.getInstance().e("用户上传文件:"+logMap.toString());
        RetrofitHelper.getInstance(DemoApplication.getContext()).getServer()
            .addFileTransMission(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpResultSubscriber<String>() {

            @Override
            public void onSuccess(String s, int i) {

            }

            @Override
            public void _onError(String error) {
                if (error!=null){
                    // The error "名称已存在" is left out of the toast but is still logged.
                    if (!error.equals("名称已存在")){
                        MyToast.showToast(error);
                    }
                }
                LogUili.getInstance().e(error);

            }

            @Override
            public void _payment(int status) {

            }
        });
    }

    //批量备份 添加网络服务器记录
    public static void addBatchUserBackup(String cdnkey,UploadfilesEntity uploadfilesEntity, String string) {
        // Sends the same fields as addFileTransMission, plus localPath, to the backup endpoint.
        Map map = new HashMap();
        map.put("ver", NetWork.VersionNumber);
        map.put("token", UserHelper.get().getToken());
        map.put("docmentName", uploadfilesEntity.getFileName());
        map.put("fileSize", uploadfilesEntity.getSize());
        map.put("fileUnit", uploadfilesEntity.getFileUnit());
        map.put("superId", uploadfilesEntity.getSuperId());
        map.put("fileMd5", uploadfilesEntity.getFileMd5());
        map.put("localPath",uploadfilesEntity.getFilePath());
        map.put("filePath", cdnkey);
        Map logMap = new HashMap(map);
        logMap.remove("token");
        LogUili.getInstance().e("用户批量备份文件:"+logMap.toString());
        RetrofitHelper.getInstance(DemoApplication.getContext()).getServer()
                .addBatchUserBackup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, int i) {

                    }

                    @Override
                    public void _onError(String error) {
                        // On "名称已存在", only calls that pass a state string move the entry to
                        // completed. Other errors are shown.
                        if (error != null && error.equals("名称已存在")) {
                            if (uploadfilesEntity == null)
                                return;
                            if (string != null) {
                                deletedata(uploadfilesEntity, "秒传");
                            }
                        }else{
                            MyToast.showToast(error);
                        }
                        LogUili.getInstance().e(error);

                    }

                    @Override
                    public void _payment(int status) {

                    }
                });

    }
    //将记录存入完成记录
    public static void deletedata(UploadfilesEntity uploadfilesEntity, String s) {
        // Moves an entry to completed. It builds a completed record with a timestamp and the given
        // state text, hands it to ConfirmUtils.completeResult, then deletes the pending row by id.
        // The state is "秒传" for files the server already had and empty after a real upload.
        SimpleDateFormat dfs= new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date date1 = new Date(System.currentTimeMillis());
        UploadtoComplete uploadtoComplete=new UploadtoComplete();
        // Size and unit are joined into a single value.
        uploadtoComplete.setSize(uploadfilesEntity.getSize()+uploadfilesEntity.getFileUnit());
        uploadtoComplete.setCompletetime(dfs.format(date1));
        uploadtoComplete.setState(s);
        uploadtoComplete.setIcon_imv(String.valueOf(uploadfilesEntity.getIcon_imv()));

        uploadtoComplete.setFileMinType(uploadfilesEntity.getFileMinType());
        uploadtoComplete.setFilePath(uploadfilesEntity.getFilePath());
        uploadtoComplete.setFileName(uploadfilesEntity.getFileName());
        ConfirmUtils.completeResult("identify_add", uploadtoComplete,0L);
        try {
            // Once the row is gone, the task listeners find no row and stop writing to the
            // database.
            XUtils.getDb(DemoApplication.daoConfig).deleteById(UploadfilesEntity.class,uploadfilesEntity.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the shared static context; instances serve to set the static listeners.
     */
    public COSuploadingUtils(Activity contexs) {
        this.context = contexs;
    }

    /**
     * Static, so the last listener set serves every running task.
     */
    public static OnonProgress ononProgress;

    public interface OnonProgress {
        void onProgress(long complete, long target);
    }

    /**
     * Replaces the listener for all uploads, not only this instance's.
     */
    public void OnonProgressListener(OnonProgress ononProgressListener) {
        ononProgress = ononProgressListener;
    }

    /**
     * Called after a real COS upload succeeds, before registration; it is not called for files the
     * server already had.
     */
    public static OnSuccess onSuccess;

    public interface OnSuccess {
        void onSuccess(UploadfilesEntity uploadfilesEntity, String accessUrl);
    }

    public void onSuccessListener(OnSuccess onSuccessListener) {
        onSuccess = onSuccessListener;
    }

}
