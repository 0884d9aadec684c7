/*
 * Reads external image metadata from MediaStore synchronously, newest first, in two shapes.
 * getPhotoList returns photos grouped into runs of the same calendar day, and getphotos returns a
 * flat list. Both issue the same query, read the same columns and apply the same size rules: a
 * null or "0" SIZE falls back to the file's size on disk, and photos whose size stays "0" are left
 * out. Each method clears and refills its own static list and returns that same object, so a list
 * returned earlier is emptied by the next call.
 */
package com.telrivo.zkyp.utils.checklocal;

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

public class ImageUtlis {
    /**
     * Cleared at the start of every getPhotoList call and not touched by getphotos.
     */
    private static  ArrayList<PhotoGroup> photoGroupList=new ArrayList<>();
    /**
     * Filled only by getphotos.
     */
    private static  ArrayList<Photo> photos=new ArrayList<>();

    public static ArrayList<PhotoGroup> getPhotoList(Context context) {
        if(photoGroupList !=null &&photoGroupList.size()>0){
            //不为空就清空数据
            photoGroupList.clear();
        }


        Cursor cursor;
        String[] thumbColumns = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,MediaStore.Images.ImageColumns.SIZE,MediaStore.Images.Media.DATA };
        // From Android O the sort order goes through the Bundle query-args overload, and older
        // releases use the sortOrder argument; both sort by DATE_ADDED descending, so rows arrive
        // newest first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");

            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, queryArgs,null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null,MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");
        }
        if (cursor != null) {
            // A cursor with no rows skips straight to close, and an empty list is returned.
            if (cursor.moveToNext()) {
                // This and indexPath both name DATA, so the thumb path and the file path are the
                // same string.
                int indexThumb = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int indexTime = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                int indexPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                // The starting reference day; it is reset from the first accepted photo anyway.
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
                    Photo photo = new Photo();
                    // A missing or "0" SIZE is replaced by the size FileSizeUtil reports for the
                    // file; a failure there is logged and leaves the size unset.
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
                        // An empty run takes the current photo's day as its reference.
                        if (photo_list.size()==0) {
                            date = time;
                        }
                        // With newest-first rows, a change in the day string ends the current
                        // group: photos from the 5th, 5th and 4th of a month give groups [5th,
                        // 5th] and [4th].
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
                        // sign numbers accepted photos in cursor order across all groups.
                        photo.setSign(sign++);
                        //进行过滤 当文件大小为0 时 不添加进集合
                        if(photo.getSize()!=null&& !photo.getSize().equals("0")){
                            photo_list.add(photo);
                        }

                    }

                } while (cursor.moveToNext());
                // Adds the final day, which no later day change would close.
                if(photo_list.size()>0){
                    PhotoGroup photoGroup = new PhotoGroup();
                    photoGroup.setTitle(photo_list.get(0).getDate());
                    photoGroup.setPhotoArrayList(photo_list);
                    photoGroupList.add(photoGroup);
                }
            }
            // Reached for both empty and non-empty results whenever the query returned a cursor.
            cursor.close();
        }
        return photoGroupList;
    }

    /**
     * Runs the same query as getPhotoList and keeps each accepted photo in one flat list, in
     * newest-first cursor order, without date grouping.
     */
    public static ArrayList<Photo> getphotos(Context context) {
        if(photos !=null &&photos.size()>0){
            //不为空就清空数据
            photos.clear();
        }


        Cursor cursor;
        String[] thumbColumns = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,MediaStore.Images.ImageColumns.SIZE,MediaStore.Images.Media.DATA };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");

            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, queryArgs,null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null,MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED desc");
        }
        if (cursor != null) {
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
                        // sign restarts at 0 on each call and matches the photo's index in the
                        // returned list.
                        photo.setSign(sign++);

                        //进行过滤 当文件大小为0 时 不添加进集合
                        if(photo.getSize()!=null&& !photo.getSize().equals("0")){
                            photos.add(photo);
                        }


                    }

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        return photos;
    }


    private static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // DATE_ADDED holds seconds, so multiplying by 1000 gives the milliseconds Date expects;
        // e.g. 86400 maps to one day after the epoch, formatted in the default time zone.
        return format.format(new Date(time * 1000L));
    }




}
