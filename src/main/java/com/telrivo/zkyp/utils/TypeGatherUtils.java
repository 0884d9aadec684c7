/*
 * Holds app-wide static lists and maps for screens to share: photos, photo groups, backup entries,
 * Tencent COS upload and download tasks, and one Msg. It also sends a single file-by-id request
 * whose only visible effect is an error toast.
 */
package com.telrivo.zkyp.utils;

import android.content.Context;

import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.utils.network.NetWork;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  描述:装一些共享数据的类
 */
public class TypeGatherUtils {

    public static ArrayList<Photo> photos=new ArrayList<>();
    public static  ArrayList<PhotoGroup> photoGroups=new ArrayList<>();

    /**
     * Returns the static list itself, so a caller's changes are seen by every other user of
     * photos.
     */
    public static ArrayList<Photo> photos() {
        return photos;
    }

    public static ArrayList<PhotoGroup> photoGroupsVideo=new ArrayList<>();

    public static ArrayList<UserBackupList2.DataBean> dataBeans=new ArrayList<>();

    /**
     * Upload tasks are keyed by a string and download tasks by a long; nothing here removes
     * entries.
     */
    public static HashMap<String,COSXMLUploadTask> mapUploading=new HashMap<>();

    public static HashMap<Long,COSXMLDownloadTask> mapDownload=new HashMap<>();
    public static Msg msg=new Msg();

    public static void getFileById(Context context, String fileId, int type){
        // The request carries the token held by UserHelper, the file id, its type and the client
        // version number.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("fileId", fileId);
        hashMap.put("type", type);
        hashMap.put("ver",NetWork.VersionNumber);
        LogUili.getInstance().e("fileId=" + fileId + ", type=" + type + ", ver=" + NetWork.VersionNumber);

            // The request runs on the IO scheduler and reports back on the main thread. Success
            // and payment results are ignored, and only an error message reaches the user, as a
            // toast.
            RetrofitHelper.getInstance(context).getServer()
                    .getFileById(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object data, int code) {

                        }

                        @Override
                        public void _onError(String message) {
                            MyToast.showToast(message);
                        }

                        @Override
                        public void _payment(int code) {

                        }
                    });
    }

}
