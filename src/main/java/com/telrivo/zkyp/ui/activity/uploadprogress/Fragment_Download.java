/*
 * Shows the signed-in user's pending and completed downloads in two lists and drives each pending
 * download through the COS transfer SDK. An EstablishEventBus event stores temporary credentials
 * in static fields, which MySessionCredentialProvider reads, and then calls Querydatabase.
 * Querydatabase loads the rows from the xUtils database and starts one task per pending row
 * through COSdownload. Progress callbacks write complete, target and sign back to the row and
 * refresh that item on the UI thread. A successful download reports the file to the server, moves
 * the row into the completed table through deletedata and updates the counters in
 * Uploadtocomplete. The click handlers treat sign 2 as paused and sign 1 or 3 as active.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.EstablishEventBus;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.XUtils;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadComplete;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadfilesEntity;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.CopyDialogUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_Download extends BaseFragment {
    @BindView(R.id.beuploading)
    TextView beuploading;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.lin)
    TextView lin;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rlv_accomplish)
    RecyclerView rlvAccomplish;
    /**
     * Rows last loaded by Querydatabase for the current user; each load replaces the whole list
     * and hands it to the in-progress adapter.
     */
    private List<DownloadfilesEntity> list = new ArrayList<>();
    private Download_FileAdapter download_fileAdapter;
    private DownloadAccomplish_FileAdapter downloadAccomplish_fileAdapter;
    @BindView(R.id.clear)
    TextView clear;
    private Context context;
    private String savePathDir;
    /**
     * Decoded object key from the most recent COSdownload call; being a field, it is overwritten
     * at the start of each call before that call builds its task.
     */
    private String resultStr;
    /**
     * Written by OpenidEventBus and read by MySessionCredentialProvider; being static, they hold
     * the last credentials delivered to any instance of this fragment.
     */
    public static String tmpSecretId, tmpSecretKey, sessionToken;
    public static int expiredTime, startTime;
    @BindView(R.id.directory)
    TextView directory;

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    @Override
    protected void init(View view) {
        context = getContext();
        initialize();
    }

    private void initialize() {
        // Registering here lets OpenidEventBus receive the credentials event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Downloads land in a zkyp folder under the app's external cache directory, and the same
        // path is passed to every transfer as the target directory.
        savePathDir = DemoApplication.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "zkyp/";
        directory.setVisibility(View.VISIBLE);
        directory.setText("下载到:" + savePathDir + "——目录下-- 点击复制");
        directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the literal folder name is copied, not the full path shown in the label.
                CopyDialogUtils.Copy(context, "zkyp");
                MyToast.showToast(getResources().getString(R.string.复制成功));
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        download_fileAdapter = new Download_FileAdapter();
        // Stable ids let RecyclerView match rows across the full notifyDataSetChanged calls made
        // after pause, resume and cancel.
        download_fileAdapter.setHasStableIds(true);
        recycleview.setAdapter(download_fileAdapter);
        rlvAccomplish.setLayoutManager(new LinearLayoutManager(context));
        downloadAccomplish_fileAdapter = new DownloadAccomplish_FileAdapter();
        rlvAccomplish.setAdapter(downloadAccomplish_fileAdapter);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<DownloadComplete> fileList = downloadAccomplish_fileAdapter.getFileList();
                // The confirm dialog appears only when there is at least one completed entry; a
                // null or empty list just shows a toast.
                if (fileList != null && fileList.size() > 0) {
                    showDeleteDialog("您确定要删除吗？");
                } else {
                    MyToast.showToast(getResources().getString(R.string.暂无数据));
                }
            }
        });

        download_fileAdapter.setOnItemClickListenerstate(new Download_FileAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int pos, DownloadfilesEntity downloadfilesEntity) {
                try {
                    // Re-reading the row confirms it still exists; a row that deletedata has
                    // already moved to the completed table comes back null, so the tap is ignored.
                    DownloadfilesEntity downloadfilesEntity1 = XUtils.getDb(DemoApplication.daoConfig).findById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                    if (downloadfilesEntity1 == null) {
                        return;
                    }
                    // The task is attached in COSdownload; until then the row has none and the tap
                    // does nothing.
                    COSXMLDownloadTask cosxmlDownloadTask = downloadfilesEntity.getCosxmlDownloadTask();
                    if (cosxmlDownloadTask == null || cosxmlDownloadTask.equals("")) {
                        return;
                    }
                    LogUili.getInstance().e("走了第一次");
                    // sign is read once, so the two checks below never both fire. For sign 3 the
                    // first branch pauses and sets 2, while the second still sees 3. Both the
                    // adapter copy and the database copy are updated so the list and a later
                    // reload agree.
                    long sign = downloadfilesEntity.getSign();
                    if (sign == 1 || sign == 3) {
                        downloadfilesEntity.setSign(2L);
                        downloadfilesEntity1.setSign(2L);
                        cosxmlDownloadTask.pause();
                    }
                    if (sign == 2) {
                        downloadfilesEntity.setSign(1L);
                        downloadfilesEntity1.setSign(1L);
                        cosxmlDownloadTask.resume();
                    }
                    LogUili.getInstance().e("" + sign);
                    // Only the sign column is written; COSdownload reads it on the next load so
                    // that a paused row restarts paused.
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "sign");
                    download_fileAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });

        download_fileAdapter.setOnItemClickListenercancel(new Download_FileAdapter.OnItemClickListenercancel() {
            @Override
            public void click(View view, int pos, DownloadfilesEntity downloadfilesEntity) {
                try {
                    COSXMLDownloadTask cosxmlDownloadTask = downloadfilesEntity.getCosxmlDownloadTask();
                    if (cosxmlDownloadTask == null || cosxmlDownloadTask.equals("")) {
                        return;
                    }
                    // The database row is removed before the task is cancelled, so a progress
                    // callback arriving afterwards finds no row and returns before writing or
                    // refreshing.
                    XUtils.getDb(DemoApplication.daoConfig).deleteById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                    cosxmlDownloadTask.cancel();
                    download_fileAdapter.removeid(downloadfilesEntity);
                    download_fileAdapter.notifyDataSetChanged();
                    // Refreshes the pending count and shows the empty placeholder when the last
                    // row was cancelled.
                    Uploadtocomplete();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on the main thread because Querydatabase updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenidEventBus(EstablishEventBus establishEventBus) {
        Msg msg = establishEventBus.getMsg();
        // Credentials are stored only when the event carries a message, but Querydatabase runs
        // either way.
        if (msg != null && !msg.equals("")) {
            startTime = msg.getStartTime();
            Msg.CredentialsBean credentialsBean = msg.getCredentials();
            tmpSecretId = credentialsBean.getTmpSecretId();
            tmpSecretKey = credentialsBean.getTmpSecretKey();
            sessionToken = credentialsBean.getSessionToken();
            expiredTime = msg.getExpiredTime();
            startTime = msg.getStartTime();
        }
        // Each event reloads both tables and creates a new transfer task for every pending row.
        Querydatabase();
    }

    private void Querydatabase() {
        try {
            // Both queries filter by the current user id and sort by id ascending.
            list = XUtils.getDb(DemoApplication.daoConfig).selector(DownloadfilesEntity.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
            LogUili.getInstance().e(JSON.toJSONString(list));
            List<DownloadComplete> downloadCompletelist = XUtils.getDb(DemoApplication.daoConfig).selector(DownloadComplete.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();
            if (list != null && list.size() > 0) {
                lin.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                beuploading.setText(getResources().getString(R.string.下载中) + "(" + list.size() + ")");
                download_fileAdapter.setData(list);
                // Adapter data is set before the tasks start, so progress callbacks can find each
                // entity in the adapter's list.
                for (int i = 0; i < list.size(); i++) {
                    COSdownload(list.get(i));
                }
            } else {
                lin.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            }
            if (downloadCompletelist != null && downloadCompletelist.size() > 0) {
                // Reversing the id-ordered list puts the highest id at the top.
                Collections.reverse(downloadCompletelist);
                downloadAccomplish_fileAdapter.setData(downloadCompletelist);
                accomplish.setText(getResources().getString(R.string.下载完成) + "（" + downloadCompletelist.size() + "）");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void COSdownload(DownloadfilesEntity downloadfilesEntity) {
        // A new TransferManager is built for each download, and every one shares the application's
        // CosXmlService.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(DemoApplication.getCosXmlService(), transferConfig);
        Log.i("path-------", "COSdownload: ======" + savePathDir);
        try {
            // The stored path is treated as URL-encoded; decoding turns %2F back into / so the
            // result can serve as the object key.
            resultStr = java.net.URLDecoder.decode(downloadfilesEntity.getFilePath(), "UTF-8");
            LogUili.getInstance().e(resultStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis();
        // A millisecond timestamp has 13 digits, so substring(9) keeps the last four. For
        // 1234567890123 it yields "0123", and a.pdf is saved as 0123a.pdf, which usually gives
        // repeated downloads of one name distinct local names.
        String Newtime = String.valueOf(times).substring(9, String.valueOf(times).length());
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(DemoApplication.getContext(), "examplebucket-1250000000", resultStr, savePathDir, Newtime + downloadfilesEntity.getFileName());
        downloadfilesEntity.setCosxmlDownloadTask(cosxmlDownloadTask);
        // A row saved as paused (sign 2) is paused right after its task is created, so a reload
        // keeps the user's pause.
        if (downloadfilesEntity.getSign() == 2) {
            cosxmlDownloadTask.pause();
        }

        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long complete, final long target) {
                try {
                    // Persists complete, target and sign 3 so that a reload can show the last
                    // progress; the listener stops here if the row has been deleted.
                    DownloadfilesEntity downloadfilesEntity1 = XUtils.getDb(DemoApplication.daoConfig).findById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                    if (downloadfilesEntity1 == null) {
                        return;
                    }
                    downloadfilesEntity1.setComplete(complete);
                    downloadfilesEntity1.setTarget(target);
                    // Every progress tick sets sign 3, which the click handler treats like 1, so a
                    // pause tap still works mid-transfer.
                    downloadfilesEntity1.setSign(3L);
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "complete");
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "target");
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "sign");
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // A detached fragment has no activity: the database is still updated, but the list
                // refresh is skipped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<DownloadfilesEntity> downloadfilesEntities = download_fileAdapter.getData();
                        int index = 0;
                        // The entity is located by toString equality; if no element matches, index
                        // stays 0 and the first row is refreshed.
                        for (int i = 0; i < downloadfilesEntities.size(); i++) {
                            if (downloadfilesEntities.get(i).toString().equals(downloadfilesEntity.toString())) {
                                index = i;
                                break;
                            }
                        }
                        downloadfilesEntity.setComplete(complete);
                        downloadfilesEntity.setTarget(target);
                        downloadfilesEntity.setSign(3L);
                        // The payload is delivered to the adapter's payload-aware onBindViewHolder
                        // for this single position.
                        download_fileAdapter.notifyItemChanged(index, 1);
                    }
                });
            }
        });

        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLDownloadTask.COSXMLDownloadTaskResult downloadResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
                LogUili.getInstance().e("下载成功");
                // The server is told about the download before the local bookkeeping, and that
                // call's outcome does not affect the move to the completed list.
                dowloadFile(downloadfilesEntity.getFileId(), downloadfilesEntity.getFiletype());
                // Without an activity the row is still moved to the completed table, but the
                // adapters and counters are left untouched.
                if (getActivity() == null) {
                    deletedata(downloadfilesEntity);
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deletedata(downloadfilesEntity);
                        download_fileAdapter.removeid(downloadfilesEntity);
                        Uploadtocomplete();
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Failures are only logged; the row stays in the table, so the next Querydatabase
                // creates a new task for it.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                LogUili.getInstance().e("下载失败");
            }
        });

        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    private void deletedata(DownloadfilesEntity downloadfilesEntity) {
        // Two spaces separate the date from the time in the completion timestamp.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        DownloadComplete downloadcomplete = new DownloadComplete();
        // The size text is the stored size followed directly by its unit, with no separator.
        downloadcomplete.setSize(downloadfilesEntity.getSize() + downloadfilesEntity.getFileUnit());
        downloadcomplete.setCompletetime(df.format(date));
        downloadcomplete.setFilePath(downloadfilesEntity.getFilePath());
        downloadcomplete.setFileState(downloadfilesEntity.getFileState());
        downloadcomplete.setFileName(downloadfilesEntity.getFileName());
        ConfirmUtils.completeResult("identify_add", downloadcomplete, 0L);
        // The record is added to the completed adapter before the pending row is deleted, so it is
        // shown even if that delete then fails.
        downloadAccomplish_fileAdapter.setPhoto(downloadcomplete);
        try {
            XUtils.getDb(DemoApplication.daoConfig).deleteById(DownloadfilesEntity.class, downloadfilesEntity.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recounts both adapters after a row leaves the pending list; an empty pending list swaps the
     * RecyclerView for the placeholder.
     */
    private void Uploadtocomplete() {
        beuploading.setText(getResources().getString(R.string.下载中) + "(" + download_fileAdapter.getData().size() + ")");
        if (download_fileAdapter.getData().size() == 0 || download_fileAdapter.getData() == null) {
            lin.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        }
        accomplish.setText(getResources().getString(R.string.下载完成) + "（" + downloadAccomplish_fileAdapter.getData().size() + "）");
    }

    private void dowloadFile(String fileId, String filetype) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", UserHelper.get().getToken());
        // A non-empty filetype marks the id as a backup id; otherwise it is sent as fileId. For
        // example, filetype "" puts the id under fileId.
        if (filetype != null && !filetype.equals("")) {
            map.put("backupId", fileId);//文件id
        } else {
            map.put("fileId", fileId);
        }
        map.put("ver", NetWork.VersionNumber);
        // The request runs on the IO scheduler and delivers on the main thread; only errors reach
        // the user, as a toast.
        RetrofitHelper.getInstance(context).getServer().dowloadFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o, int id) {

                    }

                    @Override
                    public void _payment(int id) {

                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }
                });
    }

    private void showDeleteDialog(String content) {
        View inflate = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, inflate, R.style.CustomDialog);
        roundCornerDialog.show();
        // Taps outside the dialog do not close it, so it ends only through the two buttons.
        roundCornerDialog.setCanceledOnTouchOutside(false);
        //提示内容
        final TextView messageTv = inflate.findViewById(R.id.tv_message);
        //确定按钮
        TextView confirmTv = inflate.findViewById(R.id.tv_logout_confirm);
        //取消按钮
        TextView cancelTv = inflate.findViewById(R.id.tv_logout_cancel);
        messageTv.setText(content);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Deletes the current user's completed rows, matching the query that loads the list.
                    XUtils.getDb(DemoApplication.daoConfig).delete(DownloadComplete.class, WhereBuilder.b("userId", "=", UserHelper.get().getId()));//从已完成数据库删除所有数据
                    downloadAccomplish_fileAdapter.clear();
                    accomplish.setText(getResources().getString(R.string.下载完成) + "（0）");
                    MyToast.showToast(getResources().getString(R.string.清理成功));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not the delete succeeded.
                roundCornerDialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roundCornerDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps a second destroy pass from unregistering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Supplies the COS SDK with session credentials built from the static fields, so each fetch
     * returns whatever OpenidEventBus stored last, including its start and expiry times.
     */
    public static class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Temporary credentials received through OpenidEventBus
            return new SessionQCloudCredentials(tmpSecretId,
                    tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }
}
