/*
 * Turns chosen photos into pending upload records and writes upload, download and completion
 * records to the local xUtils database. The two builder methods copy each photo's path and size
 * into a new UploadfilesEntity, with a short numeric filename prefix taken from a shared counter
 * and the clock. The caller then hands the list to confirmResult, or a single entity to
 * uploaddatabasetestDX, to store it. Every writer clears Contact.onFinish first, branches on the
 * type string, and prints and swallows any DbException.
 */
package com.telrivo.zkyp.utils.db;

import com.alibaba.fastjson.JSONObject;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.utils.Contact;
import com.telrivo.zkyp.utils.FileSizeUtil;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.UserHelper;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadComplete;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadfilesEntity;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadtoComplete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfirmUtils {

    // 待确认提交数据

    public static int length=0;

    public static HashMap<String,String> hashMap = new HashMap<>();

    /**
     * Walks every group and keeps only photos whose isSelect() is true, storing date as
     * fileMinType on each record. Returns an empty list when nothing is selected; rows are only
     * built here, not saved.
     */
    public static ArrayList<UploadfilesEntity> uploaddatabase(ArrayList<PhotoGroup> select2, String superId, String date) {

        //将选择的所有的文件 组装成UploadfilesEntity对象

        ArrayList<UploadfilesEntity> uploadfilesEntities_all = new ArrayList<>();

        for (int i = 0; i < select2.size(); i++) {

            ArrayList<Photo> photos = select2.get(i).getPhotoArrayList();

            for (int j = 0; j < photos.size(); j++) {
                if (photos.get(j).isSelect()) {

                    Photo photo = photos.get(j);
                    String size = photo.getSize();

                    UploadfilesEntity uploadfilesEntity = new UploadfilesEntity();
                    // A missing or empty size leaves size and unit unset; a non-numeric size makes
                    // Long.valueOf throw NumberFormatException, which is not caught.
                    if(size!=null&&!size.equals("")){
                        String[] filesizearray = FileSizeUtil.FormetFileSizearray(Long.valueOf(size));
                        uploadfilesEntity.setSize(filesizearray[0]);
                        uploadfilesEntity.setFileUnit(filesizearray[1]);
                    }

                    //文件名的标识符
                    length++;
                    long time = System.currentTimeMillis();
                    // The counter is added to the millisecond clock as numbers before conversion,
                    // then characters from index 9 up to the clock's digit count are kept. With a
                    // 13-digit clock that is the last four digits: a sum of 1234567890123 yields
                    // the prefix 0123, which goes in front of the photo's own name.
                    String target = String.valueOf(length + time);
                    target = target.substring(9,String.valueOf(time).length());
                    uploadfilesEntity.setFileName(target+ photo.getFileName());

                    uploadfilesEntity.setFilePath(photo.getFilePath());
                    // Sign 1, complete 0 and target 12 are fixed values on every new record; the
                    // user id is read from UserHelper once per photo.
                    uploadfilesEntity.setSign(1l);
                    uploadfilesEntity.setFileMinType(date);
                    uploadfilesEntity.setComplete(0l);
                    uploadfilesEntity.setTarget(12l);
                    uploadfilesEntity.setSuperId(superId);
                    uploadfilesEntity.setUserId(UserHelper.get().getId());

                    uploadfilesEntities_all.add(uploadfilesEntity);
                }
            }
        }
        return uploadfilesEntities_all;
    }

    /**
     * Same record building as uploaddatabase but over a flat list, taking every photo without
     * checking isSelect, and storing directoryPath as fileMinType.
     */
    public static ArrayList<UploadfilesEntity> uploaddatabasebackups(ArrayList<Photo> select, String superId, String directoryPath) {
        ArrayList<UploadfilesEntity> uploadfilesEntities_backups = new ArrayList<>();

        for (int j = 0; j < select.size(); j++) {

            Photo photo =select.get(j);
            String size = photo.getSize();


            UploadfilesEntity uploadfilesEntity = new UploadfilesEntity();
            if(size!=null&&!size.equals("")){

                String[] filesizearray = FileSizeUtil.FormetFileSizearray(Long.valueOf(size));
                uploadfilesEntity.setSize(filesizearray[0]);
                uploadfilesEntity.setFileUnit(filesizearray[1]);
            }

            //文件名的标识符
            length++;
            long time = System.currentTimeMillis();
            String target = String.valueOf(length + time);
            // Same prefix rule as uploaddatabase, drawing on the same shared counter.
            target = target.substring(9,String.valueOf(time).length());
            uploadfilesEntity.setFileName(target+ photo.getFileName());

            uploadfilesEntity.setFilePath(photo.getFilePath());
            uploadfilesEntity.setSign(1l);
            uploadfilesEntity.setFileMinType(directoryPath);

            uploadfilesEntity.setComplete(0l);
            uploadfilesEntity.setTarget(12l);
            uploadfilesEntity.setSuperId(superId);
            uploadfilesEntity.setUserId(UserHelper.get().getId());

            uploadfilesEntities_backups.add(uploadfilesEntity);
        }
        return uploadfilesEntities_backups;
    }

    /**
     * Stores one upload record: identify_add inserts it, identify_modify updates the row whose id
     * equals UploadfileId by setting the Uploadfiles column to the entity. Any other type writes
     * nothing, but onFinish is still cleared.
     */
    public static void uploaddatabasetestDX(String type, UploadfilesEntity uploadfilesEntity, Long UploadfileId) {

        // Cleared before the database work, so it is false even when the write fails or the type
        // matches nothing.
        Contact.onFinish=false;

        try {
            if ("identify_add".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).save(uploadfilesEntity);
            }
            if ("identify_modify".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).update(UploadfilesEntity.class, WhereBuilder.b
                        ("id", "=", UploadfileId), new KeyValue("Uploadfiles", uploadfilesEntity));
            }
        } catch (DbException e) {
            // Database errors are only printed, so callers cannot tell a failed write from a
            // successful one.
            e.printStackTrace();
        }
    }


    /**
     * List version of the store step. After writing, it reads back all upload rows of the current
     * user in id order and logs them, first as JSON and then id by id; the read-back only feeds
     * the log.
     */
    public static void confirmResult(String type, ArrayList<UploadfilesEntity> uploadfilesEntities, Long UploadfileId) {

        Contact.onFinish=false;

        try {
            if ("identify_add".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).save(uploadfilesEntities);
            }
            if ("identify_modify".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).update(UploadfilesEntity.class, WhereBuilder.b
                        ("id", "=", UploadfileId), new KeyValue("Uploadfiles", uploadfilesEntities));
            }

            List<UploadfilesEntity> upfileslist = XUtils.getDb(DemoApplication.daoConfig).selector(UploadfilesEntity.class)
                    .where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();

            LogUili.getInstance().e(JSONObject.toJSONString(upfileslist));

            if (upfileslist != null && upfileslist.size() > 0) {
                for (int i = 0; i < upfileslist.size(); i++) {
                    LogUili.getInstance().d("用户ID：" + UserHelper.get().getId() + " " + "数据库集合" +
                            upfileslist.get(i).getId() + "----");
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //下载 后更新数据库
    public static void downloadResult(String type, ArrayList<DownloadfilesEntity> downloadfilesEntities, Long DownfileId) {

        // Same flow as confirmResult, but for download records: store by type, then read back and
        // log the user's download rows in id order.
        Contact.onFinish=false;

        try {
            if ("identify_add".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).save(downloadfilesEntities);
            }
            if ("identify_modify".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).update(DownloadfilesEntity.class, WhereBuilder.b
                        ("id", "=", DownfileId), new KeyValue("DownloadfilesEntity", downloadfilesEntities));
            }

            List<DownloadfilesEntity> downfileslist = XUtils.getDb(DemoApplication.daoConfig)
                    .selector(DownloadfilesEntity.class).where("userId", "=", UserHelper.get()
                            .getId()).orderBy("id").findAll();

            LogUili.getInstance().e(JSONObject.toJSONString(downfileslist));

            if (downfileslist != null && downfileslist.size() > 0) {

                for (int i = 0; i < downfileslist.size(); i++) {

                    LogUili.getInstance().d("用户ID：" + UserHelper.get().getId() + " "
                            + "数据库集合" + downfileslist.get(i).getId() + "----");

                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //保存上传完成数据
    public static void completeResult(String type,UploadtoComplete uploadtocomplete, Long uploadtocompleteId) {

        Contact.onFinish=false;

        try {
            // The user id is set before the type check, so the entity carries the current user
            // even when nothing is written. A null entity throws NullPointerException here, which
            // the DbException handler does not catch.
            uploadtocomplete.setUserId(UserHelper.get().getId());

            if ("identify_add".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).save(uploadtocomplete);
            }
            if ("identify_modify".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).update(UploadtoComplete.class, WhereBuilder.b
                        ("id", "=", uploadtocompleteId), new KeyValue("UploadtoComplete", uploadtocomplete));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //保存下载数据
    public static void completeResult(String type,DownloadComplete uploadtocomplete, Long uploadtocompleteId) {

        Contact.onFinish=false;

        try {
            // Same steps as the UploadtoComplete overload, for download completion records; which
            // overload runs depends on the static type of the second argument.
            uploadtocomplete.setUserId(UserHelper.get().getId());

            if ("identify_add".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).save(uploadtocomplete);
            }
            if ("identify_modify".equals(type)) {
                XUtils.getDb(DemoApplication.daoConfig).update(DownloadComplete.class, WhereBuilder.b
                        ("id", "=", uploadtocompleteId), new KeyValue("DownloadComplete", uploadtocomplete));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
