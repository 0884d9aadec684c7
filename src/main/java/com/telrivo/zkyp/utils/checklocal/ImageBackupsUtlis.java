/*
 * Turns a finished asynchronous MediaStore image query into photos grouped by calendar day.
 * onQueryComplete passes the cursor to getPhotoList, closes it, and hands the groups to the
 * registered listener. getPhotoList fills two static lists in one pass, the day groups and a flat
 * list of every accepted photo, and both are shared by all instances. Grouping follows cursor
 * order, so each day forms a single group only when the rows arrive sorted by date.
 */
package com.telrivo.zkyp.utils.checklocal;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.utils.FileSizeUtil;
import com.telrivo.zkyp.utils.LogUili;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageBackupsUtlis  extends AsyncQueryHandler {

    //自定义接口，可通过接口方法获取处理结果
    private OnFinishListener finishListener;
    /**
     * The same list object is cleared and refilled by every getPhotoList call, so a result handed
     * out earlier changes with the next scan.
     */
    private static  ArrayList<PhotoGroup> photoGroupList=new ArrayList<>();
    //所有照片的集合
    public static ArrayList<Photo> photos = new  ArrayList<Photo>();

    public ImageBackupsUtlis(ContentResolver it) {
        super(it);



    }

    /**
     * Requires a listener set before the query completes, since it is called without a null check.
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
    /**
     * Returns the static group list; a null or empty cursor leaves it empty.
     */
    public  ArrayList<PhotoGroup> getPhotoList(Cursor cursor) {
        //全部图片，按日期分组
        photos = new ArrayList<Photo>();
        if(photoGroupList !=null &&photoGroupList.size()>0){
            //不为空就清空数据
            photoGroupList.clear();
        }
        if (cursor != null) {
            // The first row is read before the loop so the column indexes and the first date come
            // from it; the do-while then processes that row too.
            if (cursor.moveToNext()) {
                int indexThumb = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int indexTime = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                // indexThumb and indexPath both resolve to DATA, so a photo's thumb path and file
                // path hold the same string.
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
                    if (pathName == null) {
                        // Inside a do-while, continue jumps to the moveToNext condition, so the
                        // row is skipped without ending the scan.
                        continue;
                    }
                    Photo photo = new Photo();
                    // A missing or "0" SIZE falls back to FileSizeUtil's size for the file on
                    // disk; if that also gives 0, the photo is dropped below.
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
                        if (photo_list.isEmpty()) {
                            date = time;
                        }
                        // Compares yyyy年MM月dd日 strings; for example, rows from days A, A, B close
                        // group [A, A] before the B photo starts a new run.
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
                        // sign counts accepted photos across all groups, 0, 1, 2..., matching each
                        // photo's position in the flat photos list.
                        photo.setSign(sign++);
                        if(photo.getSize()!=null&& !photo.getSize().equals("0")){
                            photo_list.add(photo);
                            //所有的图片    分组的要求
                            ImageBackupsUtlis.photos.add(photo);
                        }
                    }

                } while (cursor.moveToNext());
                // The last run is added here because the loop only closes a group when the next
                // day begins.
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
    private static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // DATE_ADDED is in seconds, so it is scaled to milliseconds before being formatted in the
        // default time zone.
        return format.format(new Date(time * 1000L));
    }



    //设置自定义的监听器
    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }
    //自定义的接口
    public interface OnFinishListener {
        void onFinish(ArrayList<PhotoGroup> lists);
    }

}
