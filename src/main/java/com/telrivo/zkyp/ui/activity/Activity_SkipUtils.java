/*
 * Holds two static tables that map display labels to activity classes, plus two overloads of
 * Typeapreview that open a media preview. Both maps are filled once, when the class loads, and
 * stay public and mutable. The int overload opens a WebViewActivity on a preview page under the
 * web base URL, or shows a toast for unsupported types. The Activity overload plays a video
 * through PictureSelector after passing its url through the app proxy.
 */
package com.telrivo.zkyp.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.ui.activity.file.Activity_FileUserBackupList;
import com.telrivo.zkyp.ui.activity.fileclean.Activity_FileCleanUp;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_RecycleBinList;
import com.telrivo.zkyp.ui.activity.music.Activity_MuSicUserBackupList;
import com.telrivo.zkyp.ui.activity.setting.Activity_PhotoAlbumBackup;
import com.telrivo.zkyp.ui.activity.video.Activity_Video;
import com.telrivo.zkyp.ui.activity.xiangce.Activity_Xiangce2;
import com.telrivo.zkyp.utils.Comm;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.network.NetWork;

import java.util.HashMap;
import java.util.Map;

public class Activity_SkipUtils {


    /**
     * Keys are the exact label strings put in below, so a lookup with any other text returns null.
     */
    public static Map<String, Class> calchelpMap = new HashMap<>();
    public static Map<String, Class> calchelpMap2 = new HashMap<>();
    static {
        calchelpMap.put( "相册", Activity_Xiangce2.class);
        calchelpMap.put( "视频", Activity_Video.class);
        calchelpMap.put( "音乐", Activity_MuSicUserBackupList.class);
        calchelpMap.put( "文档", Activity_FileUserBackupList.class);

        calchelpMap2.put( "手机备份", Activity_PhotoAlbumBackup.class);
        calchelpMap2.put( "文件恢复", Activity_RecycleBinList.class);
        calchelpMap2.put( "文件清理", Activity_FileCleanUp.class);
        calchelpMap2.put( "其他", Activity_Else.class);


    }

    public static void Typeapreview( int type, String url){
        Intent i3 = new Intent(DemoApplication.getContext(), WebViewActivity.class);
        // The intent is started from the application context, not from an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed to launch it.
        i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i3.putExtra(Comm.allurl, "true");
        i3.putExtra(Comm.webtitle, "预览");
        if (type == 2) {
            // For example, type 2 with url "a.mp4" loads BASE_WEB_URL +
            // "/video_preview?url=a.mp4".
            i3.putExtra(Comm.urlparms, NetWork.BASE_WEB_URL + "/video_preview?url=" + url);
            DemoApplication.getContext().startActivity(i3);
        } else if (type == 3) {
            i3.putExtra(Comm.urlparms, NetWork.BASE_WEB_URL + "/audio_preview?url=" + url);
            DemoApplication.getContext().startActivity(i3);
        } else {
            // Any type other than 2 or 3 lands here; the prepared intent is then never started.
            MyToast.showToast(DemoApplication.getContext().getResources().getString(R.string.预览暂未开放));
        }
    }
    public static void Typeapreview(Activity activity, String url){
        // A null url shows the toast and returns before the proxy is asked for anything.
        if (url == null){
            MyToast.showToast(DemoApplication.getContext().getResources().getString(R.string.视频损坏了));
            return;
        }
        // The address handed to the player is the one getProxyUrl returns for url.
        String mUrl = DemoApplication.getProxy(activity).getProxyUrl(url);
        PictureSelector.create(activity).themeStyle(R.style.picture_default_style).externalPictureVideo(mUrl);

    }


}
