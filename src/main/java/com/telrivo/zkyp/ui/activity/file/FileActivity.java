/*
 * Finds the documents on the device and lists them. It counts the user's selection in num and
 * turns the selected files into UploadfilesEntity records for the chosen directory. queryFiles
 * answers asynchronously into initialize, which creates fileAdapter, so the select-all and upload
 * paths check that adapter first. upload first fetches the storage key, then stores the parsed Msg
 * in the static TypeGatherUtils.msg. Only after that does it pass the records to
 * COSuploadingUtils.thisqueryda and close the screen. The directory picker returns the target id
 * through onActivityResult.
 */
package com.telrivo.zkyp.ui.activity.file;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;

import com.google.gson.Gson;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.FileBean;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MD5;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.FileUtils;
import com.telrivo.zkyp.utils.cos.COSuploadingUtils;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.http.LoginHttp;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the documents on the device, lets the user select them, and queues the selected ones for
 * upload into the chosen directory. The twin of MusicActivity, on its layouts.
 */
public class FileActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvRight;
    private TextView not;
    private RelativeLayout llbackups;
    private TextView uploading;
    private TextView found;
    private RecyclerView file_rlv;
    /**
     * Null until the query returns at least one document; every path that uses it checks for that.
     */
    private FileAdapter fileAdapter;
    /**
     * Count of selected documents, kept in step with the FileBean select flags.
     */
    private int num = 0;
    /**
     * Flipped by selsetAllMain; set or cleared by single taps when num reaches or leaves the full
     * count.
     */
    private boolean isSelectAll = false;
    /**
     * Stays "0" until the directory picker returns a different id.
     */
    private String directoryId = "0";//上传目录id

    @Override
    protected int getLayout() {
        // Reuses the music screen's layout, which is why the list is found under music_rlv.
        return R.layout.activity_music;
    }

    @Override
    protected void init() {
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tv_right);
        not = findViewById(R.id.not);
        llbackups = findViewById(R.id.llbackups);
        uploading = findViewById(R.id.uploading);
        found = findViewById(R.id.found);
        // The layout's list id is music_rlv; this screen fills it with documents.
        file_rlv = findViewById(R.id.music_rlv);
        tvTitle.setText(getResources().getString(R.string.文档));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.全选));
        // The counter starts at 0 and is rewritten from num after each selection change.
        uploading.setText(getResources().getString(R.string.上传) + "(0)");
        tvRight.setOnClickListener(this::onViewClicked);
        found.setOnClickListener(this::onViewClicked);
        uploading.setOnClickListener(this::onViewClicked);
        // Nothing is shown until the query answers on the main thread.
        not.setVisibility(View.GONE);
        llbackups.setVisibility(View.GONE);
        queryFiles();
    }

    /**
     * 查询本机文档. FileUtils keeps only paths with a document extension that still exist.
     */
    private void queryFiles() {
        // The dialog stays up until onFinish, whether or not anything was found.
        showWaitingDialog("数据加载中...", true);
        FileUtils fileUtils = new FileUtils(getContentResolver(), FileUtils.TYPE_DOC, this);
        fileUtils.setOnFinishListener(new FileUtils.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<FileBean> list) {
                dismissWaitingDialog();
                // The answer can arrive after the user has left; the dialog is closed first, then
                // all view updates are skipped.
                if (isFinishing()) {
                    return;
                }
                // A null or empty result shows the empty text and leaves fileAdapter null.
                if (list != null && list.size() > 0) {
                    initialize(list);
                    not.setVisibility(View.GONE);
                    llbackups.setVisibility(View.VISIBLE);
                } else {
                    not.setVisibility(View.VISIBLE);
                    llbackups.setVisibility(View.GONE);
                }
            }
        });
        // Only the path and size columns are read, which is what each FileBean needs.
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE};
        // No selection, arguments or sort order are passed, so the query spans the whole external
        // files table and narrowing to documents happens inside FileUtils.
        fileUtils.startQuery(0, null, MediaStore.Files.getContentUri("external"), projection, null, null, null);
    }

    private void initialize(ArrayList<FileBean> list) {
        // A new layout manager and adapter are built on each call; queryFiles runs once from init,
        // so this happens once per screen.
        file_rlv.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileAdapter(this, list);
        file_rlv.setAdapter(fileAdapter);
        // Selecting the last unselected document switches the button to "cancel select all", and
        // any deselect switches it back.
        fileAdapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void click(View v, int position, ArrayList<FileBean> selects) {
                // selects is the adapter's whole list, not only the chosen items, so position
                // indexes straight into it.
                FileBean fileBean = selects.get(position);
                if (!fileBean.isSelect()) {
                    fileBean.setSelect(true);
                    num++;
                    // With 3 documents and num at 2, selecting the third makes num 3, equal to the
                    // size, so the button reads cancel-select-all.
                    if (num == selects.size()) {
                        isSelectAll = true;
                        tvRight.setText(getResources().getString(R.string.取消全选));
                    }
                } else {
                    fileBean.setSelect(false);
                    num--;
                    // Any deselect means not everything is selected, so the flag is cleared
                    // without a count check.
                    isSelectAll = false;
                    tvRight.setText(getResources().getString(R.string.全选));
                }
                uploading.setText(getResources().getString(R.string.上传) + "(" + num + ")");
                // Rebinding every row redraws the tapped row's icon from its new select flag.
                fileAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.found:
                // The picker answers this request code with result 1001.
                startActivityForResult(new Intent(FileActivity.this, Activity_Uploadfile.class), 1000);
                break;
            case R.id.tv_right:
                // Before the query answers, or after an empty one, there is no list to select, so
                // only a toast appears.
                if (fileAdapter != null && fileAdapter.getFileList().size() > 0) {
                    selsetAllMain();
                } else {
                    MyToast.showToast("没有文档不能进行操作");
                }
                break;
            case R.id.uploading:
                upload();
                break;
        }
    }

    private void upload() {
        final ArrayList<UploadfilesEntity> uploadfilesEntities = new ArrayList<>();
        if (fileAdapter != null) {
            for (FileBean fileBean : fileAdapter.getFileList()) {
                // Only documents the user selected become upload records.
                if (!fileBean.isSelect()) {
                    continue;
                }
                String path = fileBean.getPath();
                // fileSize returns a pair: element 0 is the size and element 1 is its unit.
                String[] i1 = TypeMapUtlis.fileSize(Long.valueOf(fileBean.getSize()));
                UploadfilesEntity uploadfilesEntity = new UploadfilesEntity();
                uploadfilesEntity.setFileName(fileBean.getName());
                uploadfilesEntity.setFilePath(path);
                uploadfilesEntity.setIcon_imv(String.valueOf(fileBean.getIcon()));
                uploadfilesEntity.setSign(1L);
                // The hash is computed for each file in this loop, on the click's thread, before
                // the waiting dialog appears.
                uploadfilesEntity.setFileMd5(MD5.getFileMD5s(new File(path), 32));
                uploadfilesEntity.setFileMinType("文件");
                uploadfilesEntity.setComplete(0L);
                uploadfilesEntity.setTarget(12L);
                // Still "0" unless the picker returned a directory.
                uploadfilesEntity.setSuperId(directoryId);
                uploadfilesEntity.setSize(i1[0]);
                uploadfilesEntity.setFileUnit(i1[1]);
                uploadfilesEntity.setUserId(UserHelper.get().getId());
                uploadfilesEntities.add(uploadfilesEntity);
            }
        }
        // With nothing selected, no request is sent.
        if (uploadfilesEntities.size() == 0) {
            MyToast.showToast("请选择文档");
            return;
        }
        showWaitingDialog("正在分析数据请稍后...", false);
        // Nothing is queued until the key request answers.
        LoginHttp.get().getTxCosUserKey(new MyStringCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The answer is parsed twice: first the envelope, then its msg text as Msg.
                getTxCosUserKey getTxCosUserKey = gson.fromJson(response, com.telrivo.zkyp.bean.getTxCosUserKey.class);
                // Stored in the static before thisqueryda runs, so the queued uploads can read it.
                TypeGatherUtils.msg = gson.fromJson(getTxCosUserKey.getMsg(), Msg.class);
                COSuploadingUtils.thisqueryda(getActivity(), uploadfilesEntities);
                // The screen closes as soon as the records are handed over, so the upload itself
                // continues outside this activity.
                finish();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // On failure the selection stays as it was, so the user can tap upload again.
                dismissWaitingDialog();
                LogUili.getInstance().e(msg);
                MyToast.showToast(msg);
            }
        });
    }

    /**
     * Selects or clears every document and sets num to the full count or to 0.
     */
    private void selsetAllMain() {
        // With 5 documents, a first tap sets all 5 and num to 5, and a second clears them and sets
        // num to 0.
        isSelectAll = !isSelectAll;
        for (FileBean fileBean : fileAdapter.getFileList()) {
            fileBean.setSelect(isSelectAll);
        }
        // Setting num from the size also covers a partial selection: with 2 of 5 chosen, the tap
        // selects all 5 and num becomes 5.
        num = isSelectAll ? fileAdapter.getFileList().size() : 0;
        tvRight.setText(getResources().getString(isSelectAll ? R.string.取消全选 : R.string.全选));
        uploading.setText(getResources().getString(R.string.上传) + "(" + num + ")");
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the directory picker is handled: it sets the upload target.
        if (requestCode == 1000 && resultCode == 1001) {
            // The picker's extras give the target id for upload and the name shown on the found
            // button.
            directoryId = data.getStringExtra("directoryId");
            found.setText(data.getStringExtra("filename"));
        }
    }
}
