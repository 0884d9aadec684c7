/*
 * Scans a MediaStore files cursor when an asynchronous query completes. Each row whose path suffix
 * falls in the requested category becomes a FileBean holding its path, name, modified time, size
 * and icon. The caller builds the handler with a ContentResolver and one of the TYPE_ constants,
 * registers an OnFinishListener, and then starts a query. onQueryComplete runs getFilesByType and
 * hands the list to the listener. The static helpers classify paths by lowercase suffix.
 */
package com.telrivo.zkyp.utils.checklocal;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.FileBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileUtils extends AsyncQueryHandler {
    //文件类型
    public static final int TYPE_DOC = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_ZIP = 2;
    //要查询的文件类型
    private int fileType = -1;
    private Context context;
    //自定义监听器
    private OnFinishListener finishListener;

    /**
     * Stores the category to keep and passes the resolver to AsyncQueryHandler, which runs the
     * query.
     */
    public FileUtils(ContentResolver it, int fileType, Context context) {
        super(it);
        this.fileType = fileType;
        this.context = context;
    }


    /**
     * Builds the list from the finished cursor, which getFilesByType also closes, then delivers
     * it; the listener must already be set because it is called without a null check.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        ArrayList<FileBean> allFile = getFilesByType(cursor);
        finishListener.onFinish(allFile);
    }

    //定义文件队列
    static ArrayList<FileBean> files = new ArrayList<>();

    //获取查询结果，添加到List中
    public ArrayList<FileBean> getFilesByType(Cursor cursor) {
        // Replaced on every call and shared by all instances, so the static field holds the latest
        // scan while a list returned earlier keeps its contents.
        files = new ArrayList<>();
        try {
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                //循环遍历取文件路径
                while (cursor.moveToNext()) {
                    // SIZE is read as text and stored unchanged in the bean.
                    String size = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    String path = cursor.getString(index);
                    if (path == null) {
                        continue;
                    }
                    // Keeps a row only when its suffix maps to the requested category and the file
                    // is still present on disk, so MediaStore entries for deleted files are
                    // dropped.
                    if (getFileType(path) == fileType && isExists(path)) {
                        if (path.lastIndexOf(".") == -1) {
                            continue;
                        }
                        //取文件名

                        int x = path.lastIndexOf(File.separator);
                        // A path with no separator yields no file name and is skipped.
                        if(x == -1){
                            continue;
                        }
                        // Takes everything after the last separator, e.g. /sdcard/Download/a.pdf
                        // gives a.pdf.
                        String fileName = path.substring(x + 1, path.length());
                        File file = new File(path);
                        // The modification time comes from the file itself, not from the cursor,
                        // and is formatted in the device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timeStr = sdf.format(new Date(file.lastModified()));
                        FileBean fileBean = new FileBean();
                        fileBean.setPath(path);
                        fileBean.setName(fileName);
                        fileBean.setTime(timeStr);
                        fileBean.setSize(size);
                        fileBean.setIcon(getFileIconByPath(path));
                        files.add(fileBean);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the scan; files collected before it are still returned.
            e.printStackTrace();
        } finally {
            //关闭Cursor
            if (cursor != null)
                cursor.close();
        }
        return files;
    }


    /**
     * Lowercases the path first, so Report.PDF matches .pdf and gets the pdf drawable.
     */
    public static int getFileIconByPath(String path) {
        path = path.toLowerCase();
        // Stays 0 when no listed suffix matches.
        int iconId = 0;
        if (path.endsWith(".txt")) {
            iconId = R.drawable.txt;
        } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
            iconId = R.drawable.word;
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            iconId = R.drawable.exel;
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
            iconId = R.drawable.ppt;
        } else if (path.endsWith(".xml")) {
            iconId = R.drawable.xml;
        } else if (path.endsWith(".htm") || path.endsWith(".html")) {
            iconId = R.drawable.html;
        } else if (path.endsWith(".pdf")) {
            iconId = R.drawable.pdf;
        }
        else if (path.endsWith(".apk")) {
            iconId =R.drawable.apk;
        }
        else if (path.endsWith(".zip")) {
            iconId =R.drawable.zip;
        }
        else if (path.endsWith(".rar")) {
            iconId =R.drawable.rar;
        }
        return iconId;
    }


    public static boolean isExists(String path) {
        boolean result = false;
        File file = new File(path);
        if (file.exists())
            result = true;
        return result;
    }


    /**
     * 根据文件后缀名类型判断文件类型
     */
    public static int getFileType(String paramString) {

        // Matching is case-insensitive: a.DOCX becomes a.docx and returns TYPE_DOC.
        paramString = paramString.toLowerCase();
        if(paramString.endsWith(".doc") || paramString.endsWith(".docx")||
                paramString.endsWith(".xls") || paramString.endsWith(".xlsx")||
                paramString.endsWith(".ppt") || paramString.endsWith(".pptx")||paramString.endsWith(".txt") || paramString.endsWith(".pdf")){
            return TYPE_DOC;
        }
        if(paramString.endsWith(".apk")){
            return TYPE_APK;
        }
        if(paramString.endsWith(".zip")||paramString.endsWith(".rar")){
            return TYPE_ZIP;
        }
        // Any other suffix, or none, gives -1.
        return -1;
    }



    //自定义监听器
    public void setOnFinishListener(OnFinishListener listener) {
        // Must be called before the query completes.
        this.finishListener = listener;
    }

    public interface OnFinishListener {
        void onFinish(ArrayList<FileBean> list);
    }
}
