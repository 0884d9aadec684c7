/*
 * Builds per-day PhotoGroup lists from a video cursor when a query started through
 * AsyncQueryHandler completes. A caller creates it with a ContentResolver, sets an
 * OnFinishListener, then starts a query; onQueryComplete groups the rows, closes the cursor and
 * passes the groups to the listener on the handler's thread. Next to the groups, a static flat
 * list keeps every Photo in cursor order.
 */
package com.telrivo.zkyp.utils.checklocal;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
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
public class VideoLoader2 extends AsyncQueryHandler {

    /**
     * Rebuilt by each getPhotoList call; that same list object is what the call returns.
     */
    private static ArrayList<PhotoGroup> photoGroupList = new ArrayList<>();
    /**
     * Replaced and refilled by each getPhotoList call with every Photo, across all groups, in
     * cursor order.
     */
    public static ArrayList<Photo> photos = new ArrayList<>();
    private OnFinishListener finishListener;
    public VideoLoader2(ContentResolver cr) {
        super(cr);

    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        ArrayList<PhotoGroup> photoGroupList=getPhotoList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        finishListener.onFinish(photoGroupList);
    }

    /**
     * Expects DATA, DATE_ADDED, DURATION and SIZE columns sorted newest first by DATE_ADDED;
     * getColumnIndexOrThrow throws IllegalArgumentException when DURATION or SIZE is absent. An
     * empty or null cursor gives an empty list.
     */
    public static ArrayList<PhotoGroup> getPhotoList(Cursor cursor) {
        photoGroupList = new ArrayList<>();
        ArrayList<Photo> photoList = new ArrayList<>();
        photos=new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int timeColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                int thumbnailUriColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                // Seeding with the first row's time means no group is closed before it has a
                // photo, so photoList.get(0) below never runs on an empty list.
                long date = cursor.getLong(timeColumn);

                do {
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                    String size = cursor.getString(cursor.getColumnIndexOrThrow((MediaStore.Video.VideoColumns.SIZE)));
                    String path = cursor.getString(dataColumn);
                    long dateTime = cursor.getLong(timeColumn);
                    String thumbnailUriPath = cursor.getString(thumbnailUriColumn);
                    // A different day string than the current group's ends that group: it is
                    // titled from its first photo and stored, and this row starts the next one.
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
                    photos.add(photo);
                } while (cursor.moveToNext());

                // The last open group is added only after the loop ends.
                PhotoGroup photoGroup = new PhotoGroup();
                photoGroup.setTitle(photoList.get(0).getDate());
                photoGroup.setPhotoArrayList(photoList);
                photoGroupList.add(photoGroup);
            }
        }
        return photoGroupList;
    }

    private static String getDate(long time) {
        // Seconds from DATE_ADDED times 1000 give milliseconds, e.g. 60 becomes 60,000, formatted
        // as a day in the default time zone.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time * 1000));
    }

    public void setOnFinishListener(OnFinishListener onFinishListener){
        this.finishListener=onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish(ArrayList<PhotoGroup> photoGroupList);
    }
}
