/*
 * Provides static helpers for file lists: an icon picked from a name's extension, a byte count
 * split into value and unit, and the path of the first picked media item. Others filter selected
 * directory entries and set favourite flags on document or backup beans by id. Static initializers
 * fill lookup maps from type labels and small integer codes to drawables and localized strings.
 * They read those strings through the application context when the class loads. The other public
 * static fields are state that other classes read and write.
 */
package com.telrivo.zkyp.utils;

import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.DirectoryList;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 *  类型转换工具
 */
public class TypeMapUtlis {
    public static JSONArray infsjson;
    public static long fileContentsId=0;
    public static final String identify_modify_val = "identify_modify";
    public static final String identify_add_val = "identify_add";
    public static Map<Integer,String> timeweek=new HashMap<>();
    public static Map<Integer,Integer> fileState=new HashMap<>();

    public static Map<String,Integer> fileimagmap=new HashMap<>();
    public static int subscript;

    /**
     * 获取文件图标
     * @param filePath
     * @return
     */
    public static int getFileIconByPath( String filePath) {
        // Lower-casing makes the match case-insensitive, so Report.PDF gets the pdf icon.
        // Unmatched endings such as .jpg fall back to the generic file icon, and a null path
        // throws here.
        String fileEnds = filePath.toLowerCase();
        if (fileEnds.endsWith(".txt")) {
            return R.drawable.txt;
        } else if (fileEnds.endsWith(".doc")||fileEnds.endsWith(".docx")) {
            return R.drawable.word;

        } else if (fileEnds.endsWith(".xls")||fileEnds.endsWith(".xlsx")) {
            return R.drawable.exel;

        } else if (fileEnds.endsWith(".ppt")||fileEnds.endsWith(".pptx")) {
            return R.drawable.ppt;

        } else if (fileEnds.endsWith(".xml")) {
            return R.drawable.xml;

        } else if (fileEnds.endsWith(".htm") || fileEnds.endsWith(".html")) {
            return R.drawable.html;

        } else if (fileEnds.endsWith(".pdf")) {
            return R.drawable.pdf;

        } else if (fileEnds.endsWith(".apk")) {
            return R.drawable.apk;

        } else if (fileEnds.endsWith(".zip")) {
            return R.drawable.zip;

        } else if (fileEnds.endsWith(".rar")) {

            return R.drawable.rar;

        } else {
            return R.drawable.file;
        }
    }

    static {
        // Keys are the type labels themselves; a label not listed here gets null from get.
        fileimagmap.put("文件夹",R.mipmap.folder);
        fileimagmap.put("xls文件",R.drawable.exel);
        fileimagmap.put("xlsx文件",R.drawable.exel);
        fileimagmap.put("txt文件",R.drawable.txt);
        fileimagmap.put("xml文件",R.drawable.xml);
        fileimagmap.put("doc文件",R.drawable.word);
        fileimagmap.put("pdf文件",R.drawable.pdf);
        fileimagmap.put("ppt文件",R.drawable.ppt);

    }
      //1:图片 2:视频 3:音频
    static {
        // Any code other than these three gets null from fileState.get.
        fileState.put(1,R.mipmap.picture_icon);
        fileState.put(2,R.mipmap.video_icon);
        fileState.put(3,R.mipmap.mp3_icon);

        // The resource lookups run when the class first loads, so its first use must come after
        // DemoApplication.getContext() can supply a context. Keys 2 and 4 share one string, and
        // key 3 is absent, so it gives null.
        timeweek.put(0, DemoApplication.getContext().getResources().getString(R.string.查看));
        timeweek.put(1, DemoApplication.getContext().getResources().getString(R.string.转存));
        timeweek.put(2, DemoApplication.getContext().getResources().getString(R.string.上传));
        timeweek.put(4, DemoApplication.getContext().getResources().getString(R.string.上传));
        timeweek.put(5, DemoApplication.getContext().getResources().getString(R.string.下载));
    }

    /*
    手机端选择图片回调
     */
   public static String RealPath(List<LocalMedia> selectList){
        // 返回N图选择，多选数据
        if(null!=selectList&&selectList.size()>0){
            // Only the first item counts; a null or empty path, like a null or empty list, yields
            // null.
            String sandBoxPath = selectList.get(0).getRealPath();
            if(null!=sandBoxPath&&!"".equals(sandBoxPath)){
              return sandBoxPath;
            }
        }
       return null;
    }

    /**
     * 取得文件大小
     *
     * @param fileLenth
     * @return
     */
    public static String[] fileSize(long fileLenth) {
        // Integer division truncates at each step: 5000 bytes gives 4 KB, and 1536000 bytes gives
        // 1500 KB, then 1 MB. Counts below 1024 keep an empty unit, and nothing goes past MB, so 2
        // GB reads as 2048 MB.
        String unit = "";

        long mod = 1024;
        if (fileLenth >= mod) {
            fileLenth /= mod;
            unit = "KB";
        }
        if (fileLenth >= mod) {
            fileLenth /= mod;
            unit = "MB";
        }
        DecimalFormat df = new DecimalFormat();
        // Groups digits by three, so 2048 prints as 2,048, with the default locale's separator.
        df.setGroupingSize(3);
        return new String[]{df.format(fileLenth), unit};
    }

     public static Map<String,String> mappath=new HashMap<>();
    /**
     * The LinkedHashMap iterates its entries in insertion order.
     */
    public static   Map<String,String> getTRechargeListMap= new LinkedHashMap<>();

    public static ArrayList<String> listfile=new ArrayList<>();
    public static ArrayList<String> listfile2 = new ArrayList<>();




   public static String ServerAPI(){
        return "";
    }

    public static  ArrayList<DirectoryList.DataBean>  beanArrayList=new ArrayList<>();
    public static ArrayList<DirectoryList.DataBean> result(){
      // Builds a new list of the selected entries in their original order; the same bean objects
      // are added, so changes to them show in both lists.
      ArrayList<DirectoryList.DataBean> arrayList=new ArrayList<>();
        for (int i = 0; i <beanArrayList.size() ; i++) {
           DirectoryList.DataBean dataBean=beanArrayList.get(i);
            if(dataBean.isSelect()){
                arrayList.add(dataBean);
            }
        }
        return arrayList;
    }
    /**
     * Sets isFavorites on the items whose id is among the comma-separated ids, as sent in a
     * favourite request.
     */
    public static void setFavorites(List<UserDocmentList.DataBean> list, String ids, int isFavorites) {
        // Each comma-separated piece is compared as an exact string: "3,7" marks ids 3 and 7, but
        // in "3, 7" the piece " 7" matches nothing. A null ids throws.
        List<String> idList = Arrays.asList(ids.split(","));
        for (UserDocmentList.DataBean bean : list) {
            if (idList.contains(String.valueOf(bean.getId()))) {
                bean.setIsFavorites(isFavorites);
            }
        }
    }

    /**
     * The same for backups, whose ids are file ids when byFileId.
     */
    public static void setFavorites(List<UserBackupList2.DataBean> list, String ids, boolean byFileId, int isFavorites) {
        List<String> idList = Arrays.asList(ids.split(","));
        for (UserBackupList2.DataBean bean : list) {
            // byFileId decides which of the bean's two ids is compared with the pieces; beans not
            // listed keep their current flag.
            if (idList.contains(String.valueOf(byFileId ? bean.getFileId() : bean.getId()))) {
                bean.setIsFavorites(isFavorites);
            }
        }
    }
    public static  ArrayList<UploadfilesEntity>  uploadfilesEntities=new ArrayList<>();
    public static boolean backupsselect=false;

}
