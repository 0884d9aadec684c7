/*
 * Reads device images in two ways. As an AsyncQueryHandler it groups a finished query's rows into
 * runs of the same calendar day. The static getphotos runs its own synchronous MediaStore query
 * and builds a flat, newest-first list. Both paths skip rows without a path and apply the same
 * size rule: they fall back to the on-disk size when SIZE is null or "0", and drop photos whose
 * size stays "0". They share the static photos field: getPhotoList replaces it with a new list,
 * while getphotos clears and refills whichever list it currently holds.
 */
package com.telrivo.zkyp.utils.checklocal;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.utils.FileSizeUtil;
import com.telrivo.zkyp.utils.LogUili;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageUtlis2 extends AsyncQueryHandler {

    //自定义接口，可通过接口方法获取处理结果
    private OnFinishListener finishListener;
    /**
     * Cleared and refilled in place by each getPhotoList call, and returned itself rather than as
     * a copy.
     */
    private static  ArrayList<PhotoGroup> photoGroupList=new ArrayList<>();

    //所有照片的集合
    public static ArrayList<Photo> photos = new  ArrayList<Photo>();

    public ImageUtlis2(ContentResolver it) {
        super(it);



    }

    /**
     * Builds the groups, closes the cursor here because getPhotoList leaves it open, then calls
     * the listener, which must be set beforehand.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        ArrayList<PhotoGroup> newLists = getPhotoList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        finishListener.onFinish(newLists);
    }
    public ArrayList<PhotoGroup> getPhotoList(Cursor cursor) {
        //全部图片，按日期分组
        photos = new ArrayList<Photo>();
        if(photoGroupList !=null &&photoGroupList.size()>0){
            //不为空就清空数据
            photoGroupList.clear();
        }
        if (cursor != null) {
            // The first row is read here to fix the column indexes and a starting date, and the
            // do-while processes it as well; an empty cursor returns an empty group list.
            if (cursor.moveToNext()) {
                int indexThumb = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int indexTime = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                int indexPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                long date = cursor.getLong(indexTime);
                //通过日期，把相同天数的分别保存
                ArrayList<Photo> photo_list = new ArrayList<Photo>();
                //为每个图片进行标记  获取大小数字
                int sign=0;
                do {
                    String size = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                    String uri = cursor.getString(indexThumb);
                    long time = cursor.getLong(indexTime);
                    String pathName = cursor.getString(indexPath);
                    // In a do-while, continue jumps to the moveToNext test, so a row with no path
                    // is skipped without stopping the loop.
                    if (pathName == null) {
                        continue;
                    }
                    Photo photo = new Photo();
                    // When SIZE is null or "0", FileSizeUtil measures the file itself; a failure
                    // is logged.
                    if(size==null||size.equals("0")){
                        try {
                            photo.setSize(String.valueOf(FileSizeUtil.getFileSize(new File(pathName))));
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUili.getInstance().e("获取文件大小,获取失败!");
                        }
                    }else{
                        photo.setSize(size);
                    }
                    //进行过滤 当文件大小为0 时 不添加进集合
                    if(!photo.getSize().equals("0")){
                        if (photo_list.size()==0) {
                            date = time;
                        }
                        // Groups are runs of consecutive rows with the same day string, so the
                        // cursor's order decides grouping: days 5, 4, 5 give three groups, not
                        // two.
                        if (photo_list.size()>0 && !getDate(date).equals(getDate(time))) {
                            PhotoGroup photoGroup = new PhotoGroup();
                            photoGroup.setTitle(photo_list.get(0).getDate());
                            photoGroup.setPhotoArrayList(photo_list);
                            photoGroupList.add(photoGroup);


                            photo_list = new ArrayList<Photo>();
                            date = time;
                        }

                        File file = new File(pathName);
                        photo.setTime(time);
                        photo.setThumbPath(uri);
                        photo.setFilePath(pathName);
                        photo.setFileName(file.getName());
                        // sign runs 0, 1, 2... across every group, matching each photo's position
                        // in the flat photos list.
                        photo.setSign(sign++);
                        if(photo.getSize()!=null&& !photo.getSize().equals("0")){
                            photo_list.add(photo);
                            //所有的图片    分组的要求
                            ImageUtlis2.photos.add(photo);
                        }
                    }

                } while (cursor.moveToNext());
                // Adds the last run, which no later day change closes.
                if(photo_list.size()>0){
                    PhotoGroup photoGroup = new PhotoGroup();
                    photoGroup.setTitle(photo_list.get(0).getDate());
                    photoGroup.setPhotoArrayList(photo_list);
                    photoGroupList.add(photoGroup);
                }
            }
        }
        return photoGroupList;
    }

    /**
     * Queries MediaStore directly, newest first by DATE_ADDED, and refills the shared photos list
     * without grouping; the Context only supplies the ContentResolver.
     */
    public static ArrayList<Photo> getphotos(Context context) {
        if(photos !=null &&photos.size()>0){
            //不为空就清空数据
            photos.clear();
        }


        Cursor cursor;
        String[] thumbColumns = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,MediaStore.Images.ImageColumns.SIZE,MediaStore.Images.Media.DATA };
        // Android O and later take the sort order through a query-args Bundle; older releases use
        // the sortOrder argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");

            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, queryArgs,null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null,MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");
        }
        if (cursor != null) {
            // An empty result skips the loop, and the method returns the cleared list.
            if (cursor.moveToNext()) {
                int indexThumb = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int indexTime = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                int indexPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);


                //为每个图片进行标记  获取大小数字
                int sign=0;
                do {
                    String size = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                    String uri = cursor.getString(indexThumb);
                    long time = cursor.getLong(indexTime);
                    String pathName = cursor.getString(indexPath);
                    if (pathName == null) {
                        continue;
                    }
                    Photo photo = new Photo();
                    if(size==null||size.equals("0")){
                        try {
                            photo.setSize(String.valueOf(FileSizeUtil.getFileSize(new File(pathName))));

                        }catch (Exception e){
                            e.printStackTrace();
                            LogUili.getInstance().e("获取文件大小,获取失败!");
                        }
                    }else{
                        photo.setSize(size);
                    }
                    //进行过滤 当文件大小为0 时 不添加进集合
                    if(!photo.getSize().equals("0")){
                        File file = new File(pathName);
                        photo.setTime(time);
                        photo.setThumbPath(uri);
                        photo.setFilePath(pathName);
                        photo.setFileName(file.getName());
                        // sign restarts at 0 on each call and equals the photo's index in the
                        // returned list.
                        photo.setSign(sign++);


                        if(photo.getSize()!=null&& !photo.getSize().equals("0")){
                            photos.add(photo);

                        }
                    }

                } while (cursor.moveToNext());

            }
            // Closed only when the query returned a cursor.
            cursor.close();
        }
        return photos;
    }
    private static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // DATE_ADDED is in seconds, so it is multiplied by 1000 before being formatted as a day
        // string in the default time zone.
        return format.format(new Date(time * 1000L));
    }



    //设置自定义的监听器
    public void setOnFinishListener(OnFinishListener listener) {
        // Must be set before a started query completes.
        this.finishListener = listener;
    }
    //自定义的接口
    public interface OnFinishListener {
        void onFinish(ArrayList<PhotoGroup> lists);
    }



}
