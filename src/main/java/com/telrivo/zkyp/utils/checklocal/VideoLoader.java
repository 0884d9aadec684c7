/*
 * Queries the device's external video store, newest first by time added, and turns the rows into
 * PhotoGroup lists, one per calendar day, each holding Photo entries with path, name, time,
 * duration and size. getPhotoList runs the query and does the grouping in a single pass over the
 * cursor. getDate turns a stored time into the day string that decides where one group ends. The
 * result list lives in a static field that each call replaces.
 */
package com.telrivo.zkyp.utils.checklocal;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @describe 加载视频
 */
public class VideoLoader {

    /**
     * Replaced by a fresh list at the start of every getPhotoList call, so a list returned earlier
     * is not changed by a later call.
     */
    private static ArrayList<PhotoGroup> photoGroupList = new ArrayList<>();

    public static ArrayList<PhotoGroup> getPhotoList(Context mContext) {
        photoGroupList = new ArrayList<>();
        ArrayList<Photo> photoList = new ArrayList<>();

        String[] VIDEO_PROJECTION = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.SIZE};
        Cursor cursor;
        // On API 26 and up the query takes a Bundle of arguments; older levels use the overload
        // with a plain sort-order string. Both sort by DATE_ADDED descending, which the grouping
        // below relies on.
        boolean URLEncoder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        Bundle sARGS = new Bundle();
        // 分组依赖按添加时间排序
        sARGS.putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Video.Media.DATE_ADDED + " COLLATE LOCALIZED desc");
        if(URLEncoder){
             cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, sARGS, null);
        }else {
            cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " COLLATE LOCALIZED desc");
        }
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int timeColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                // Reads the same DATA column as dataColumn, so each Photo gets the same string as
                // thumb path and file path.
                int thumbnailUriColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                // The first row's time seeds the comparison, so the first row never closes a
                // group. A group is therefore only closed once it holds at least one photo, which
                // keeps photoList.get(0) valid.
                long date = cursor.getLong(timeColumn);

                do {
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                    String size = cursor.getString(cursor.getColumnIndexOrThrow((MediaStore.Video.VideoColumns.SIZE)));
                    String path = cursor.getString(dataColumn);
                    long dateTime = cursor.getLong(timeColumn);
                    String thumbnailUriPath = cursor.getString(thumbnailUriColumn);
                    // Rows come newest first, so a change of day string ends the current group: it
                    // is titled from its first photo and stored, and a new list starts with this
                    // row. Two rows 3600 seconds apart on the same local day stay in one group.
                    if (!getDate(date).equals(getDate(dateTime))) {
                        PhotoGroup photoGroup = new PhotoGroup();
                        photoGroup.setTitle(photoList.get(0).getDate());
                        photoGroup.setPhotoArrayList(photoList);
                        photoGroupList.add(photoGroup);
                        photoList = new ArrayList<>();
                        date = dateTime;
                    }
                    Photo photo = new Photo();
                    File file = new File(thumbnailUriPath);
                    photo.setTime(dateTime);
                    photo.setThumbPath(path);
                    photo.setFilePath(thumbnailUriPath);
                    photo.setFileName(file.getName());
                    photo.setDuration(duration);
                    photo.setSize(size);
                    photoList.add(photo);
                } while (cursor.moveToNext());

                // The last open group is only added here, after the loop. With no rows nothing is
                // added, and a null cursor also gives an empty list.
                PhotoGroup photoGroup = new PhotoGroup();
                photoGroup.setTitle(photoList.get(0).getDate());
                photoGroup.setPhotoArrayList(photoList);
                photoGroupList.add(photoGroup);
            }
            cursor.close();
        }

        return photoGroupList;
    }

    private static String getDate(long time) {
        // DATE_ADDED is in seconds, so it is multiplied by 1000 to get milliseconds, e.g. 86400
        // becomes 86,400,000. The day is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time * 1000));
    }


}
