/*
 * Lists device audio from MediaStore as Song objects and formats durations for display; getmusic
 * keeps only files over 100000 bytes and splits "singer-title" display names.
 */
package com.telrivo.zkyp.utils.checklocal;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telrivo.zkyp.bean.Song;

import java.util.ArrayList;

public class MusicUtils {

    /**
     * Replaced by a new list on each getmusic call.
     */
    public static ArrayList<Song> list;

    public static ArrayList<Song> getmusic(Context context) {
        list=new ArrayList<>();
        // Requests all columns and orders the rows by the IS_MUSIC flag.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.IS_MUSIC);


        while (c !=null &&c.moveToNext()) {
            Song song = new Song();
            String displayName =c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            song.setSong(displayName);
            song.setSinger(c.getString((c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))));
            song.setPath(path);
            song.setDuration(c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            song.setSize(c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));

            // Only files larger than 1000 * 100 = 100000 bytes are kept.
            if (song.size > 1000 * 100) {
                if (song.song.contains("-")) {
                    // "Artist-Title.mp3" gives singer Artist and song Title.mp3; pieces after a
                    // second hyphen are dropped, so "A-B-C.mp3" gives song B.
                    String[] str = song.song.split("-");
                    song.singer = str[0];
                    song.song = str[1];
                }
                list.add(song);
            }
        }
        if (c != null)
            c.close();
        return list;
    }

    //毫秒转换成分，秒。时间计算
    public static String formatTime(int time){
        // Takes milliseconds: 185000 gives 185 seconds, printed as 3:05, and minutes are not
        // capped, so 3725000 gives 62:05.
        int msec = time / 1000;
        int s = msec % 60;
        String str = "";
        if (s < 10){
            str = msec / 60 + ":0" + s;
        }
        else{
            str = msec / 60 + ":" + s;
        }
        return str;
    }
}
