/*
 * Lists songs found on the device, lets the user select some or all of them, plays a tapped song,
 * and queues the selected songs for upload. num and isSelectAll track the selection and drive the
 * "select all" and upload-count labels. Upload builds an UploadfilesEntity for each selected song
 * and requests a COS key through LoginHttp. It stores the parsed Msg in TypeGatherUtils.msg before
 * passing the entities to COSuploadingUtils.thisqueryda, then finishes. The target directory comes
 * back from Activity_Uploadfile through onActivityResult.
 */
package com.telrivo.zkyp.ui.activity.music;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.google.gson.Gson;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.Song;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MD5;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.MusicUtils;
import com.telrivo.zkyp.utils.cos.COSuploadingUtils;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.http.LoginHttp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class MusicActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.music_rlv)
    RecyclerView musicRlv;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.llbackups)
    RelativeLayout llbackups;
    @BindView(R.id.uploading)
    TextView uploading;
    @BindView(R.id.found)
    TextView found;
    private MusicAdapter musicAdapter;
    private MediaPlayer mediaPlayer;
    private ArrayList<Song> musicList;
    /**
     * Looked up separately in init; it has the same id as musicRlv.
     */
    private RecyclerView music_rlv;
    /**
     * num counts the selected songs and appears in the upload label; isSelectAll decides which
     * branch selsetAllMain takes.
     */
    private int num = 0;
    private boolean isSelectAll = false;
    /**
     * Stays "0" unless Activity_Uploadfile returns a directoryId.
     */
    private String directoryId = "0";//上传目录id

    @Override
    protected void init() {
        music_rlv = (RecyclerView) findViewById(R.id.music_rlv);
        uploading.setText(getResources().getString(R.string.上传) + "(0)");
        tvTitle.setText(getResources().getString(R.string.本地音乐));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.全选));
        // The adapter and MediaPlayer are only created when songs were found; otherwise both stay
        // null and the backup bar is hidden.
        musicList = MusicUtils.getmusic(this);
        if (musicList != null && musicList.size() > 0) {
            initialize();
            not.setVisibility(View.GONE);
        } else {
            not.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.GONE);
        }

    }

    private void initialize() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        music_rlv.setLayoutManager(layoutManager);
        musicAdapter = new MusicAdapter(this, musicList);
        music_rlv.setAdapter(musicAdapter);
        mediaPlayer = new MediaPlayer();
        musicAdapter.setOnItemClickListener(new MusicAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<Song> selects) {
                // Toggles one song. Example: with 3 songs and 2 selected, selecting the third
                // makes num 3, equal to the size, so the label switches to cancel-all. Deselecting
                // any song always clears isSelectAll.
                Song song = selects.get(position);
                if (!song.isSelect()) {
                    song.setSelect(true);
                    num++;
                    if (num == selects.size()) {
                        isSelectAll = true;
                        tvRight.setText(getResources().getString(R.string.取消全选));
                    }
                } else {
                    song.setSelect(false);
                    num--;
                    isSelectAll = false;
                    tvRight.setText(getResources().getString(R.string.全选));
                }
                uploading.setText(getResources().getString(R.string.上传) + "(" + num + ")");
                musicAdapter.notifyDataSetChanged();
            }
        });

        // A separate listener type for playback, registered on the same adapter alongside the
        // selection listener above.
        musicAdapter.setOnItemClickListener(new MusicAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<Song> files) {
                String path = files.get(position).path;
                play(path);
            }
        });
    }

    private void play(String path) {
        ToastUtil.show(this, "播放" + path);
        plays(path);
    }

    /**
     * 播放音乐
     *
     * @param path 音乐路径
     */
    public void plays(String path) {
        try {
            // Returns the player to idle so setDataSource can be called again after a previous
            // song.
            mediaPlayer.reset();//播放之前先重置播放器
            // 设置播放的音频源
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; the prepared callback starts playback once loading
            // finishes, so the UI thread is not blocked.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

        } catch (IOException e) {
            // Only IOException is caught; other exceptions from the player propagate to the
            // caller.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_music;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null when no songs were found, so this check is needed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();//停止播放
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @OnClick({R.id.found, R.id.tv_right, R.id.uploading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.found:
                // Request code 1000 is matched in onActivityResult together with result code 1001.
                startActivityForResult(new Intent(MusicActivity.this, Activity_Uploadfile.class), 1000);
                break;
            case R.id.tv_right:
                if (musicList != null && musicList.size() > 0) {
                    selsetAllMain();
                } else {
                    MyToast.showToast("没有音乐不能进行操作");
                }
                break;
            case R.id.uploading:
                musicAdapter.setSelectType(false);

                final ArrayList<UploadfilesEntity> uploadfilesEntities = new ArrayList<>();
                // Reads the adapter's list; this local variable hides the field of the same name.
                ArrayList<Song> musicList = musicAdapter.getMusicList();
                for (int i = 0; i < musicList.size(); i++) {
                    Song song = musicList.get(i);
                    if (song.isSelect()) {
                        UploadfilesEntity uploadfilesEntity = new UploadfilesEntity();
                        String path = song.getPath();
                        String song1 = song.getSong();

                        // Keeps the title when it already has an extension, otherwise appends the
                        // path's extension in lower case; e.g. title "Track" with path
                        // ".../Track.MP3" gives "Track.mp3", while "Track.Mp3" is kept unchanged.
                        String extension = FilenameUtils.getExtension(song1).toLowerCase();

                        if (extension == null || "".equals(extension)) {
                            uploadfilesEntity.setFileName(song1 + "." + FilenameUtils.getExtension(path).toLowerCase());
                        } else {
                            uploadfilesEntity.setFileName(song.getSong());
                        }

                        // Index 0 of the result is used as the size and index 1 as the unit.
                        String[] i1 = TypeMapUtlis.fileSize(Long.valueOf(String.valueOf(song.getSize())));

                        uploadfilesEntity.setFilePath(path);
                        // The icon is stored as the resource id turned into a string.
                        uploadfilesEntity.setIcon_imv(String.valueOf(R.mipmap.music_type));
                        uploadfilesEntity.setSign(1L);
                        uploadfilesEntity.setFileMd5(MD5.getFileMD5s(new File(song.getPath()), 32));
                        uploadfilesEntity.setFileMinType("音乐");
                        uploadfilesEntity.setComplete(0L);
                        uploadfilesEntity.setTarget(12L);
                        // Uploads go to the directory picked through Activity_Uploadfile, or "0"
                        // if none was picked.
                        uploadfilesEntity.setSuperId(directoryId);
                        uploadfilesEntity.setSize(i1[0]);
                        uploadfilesEntity.setFileUnit(i1[1]);
                        uploadfilesEntity.setUserId(UserHelper.get().getId());
                        uploadfilesEntities.add(uploadfilesEntity);
                    }
                }
                if (uploadfilesEntities.size() == 0) {
                    MyToast.showToast("请选择音乐");
                } else {
                    // The dialog stays up until one of the callbacks below dismisses it.
                    showWaitingDialog("正在分析数据请稍后...", false);
                    LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            // The response's msg field is itself JSON and is parsed a second time
                            // into Msg.
                            getTxCosUserKey getTxCosUserKey = gson.fromJson(response, com.telrivo.zkyp.bean.getTxCosUserKey.class);
                            String msg = getTxCosUserKey.getMsg();
                            // Stored in the static field before thisqueryda is called, so that
                            // state is already set when the upload hand-off starts.
                            TypeGatherUtils.msg = gson.fromJson(msg, Msg.class);
                            COSuploadingUtils.thisqueryda(getActivity(), uploadfilesEntities);
                            // The activity finishes right after the hand-off.
                            finish();
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            // On failure the dialog closes and the message is logged and shown;
                            // the selection stays as it was, so the user can retry.
                            dismissWaitingDialog();
                            LogUili.getInstance().e(msg);
                            MyToast.showToast(msg);
                        }
                    });

                }

                break;
        }
    }

    /**
     * Flips between all selected and none selected, setting num to the list size or 0 so the count
     * label stays consistent.
     */
    private void selsetAllMain() {
        if (musicAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
                musicAdapter.getMusicList().get(i).setSelect(true);
            }
            num = musicAdapter.getMusicList().size();
            tvRight.setText(getResources().getString(R.string.取消全选));
            isSelectAll = true;
        } else {
            for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
                musicAdapter.getMusicList().get(i).setSelect(false);
            }
            num = 0;
            tvRight.setText(getResources().getString(R.string.全选));
            isSelectAll = false;
        }
        uploading.setText(getResources().getString(R.string.上传) + "(" + num + ")");
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1000 request with result code 1001 carries the directoryId and filename extras.
        if (requestCode == 1000 && resultCode == 1001) {
            directoryId = data.getStringExtra("directoryId");
            String filename = data.getStringExtra("filename");
            // The found label now shows the chosen folder's name.
            found.setText(filename);
        }
    }
}
