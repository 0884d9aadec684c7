/*
 * Shows the current user's in-progress and completed downloads from the local xUtils database, and
 * drives the COS transfers behind the in-progress rows. An EstablishEventBus message writes
 * temporary credentials into static fields, which MySessionCredentialProvider reads, and then
 * triggers Querydatabase. Querydatabase binds both adapters and gives each in-progress row a
 * download task, reusing the one held in TypeGatherUtils.mapDownload under the row id when there
 * is one. Task listeners persist progress into the row's sign, complete and target columns; on
 * success the row moves to the completed table and the server is notified. The sign column encodes
 * state as follows: 1 resumed, 2 paused, 3 progress reported, 5 failed.
 */
package com.telrivo.zkyp.ui.activity.uploadprogress;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.EstablishEventBus;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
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
import java.net.URLDecoder;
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


public class Fragment_DownloadTest extends BaseFragment {

    /**
     * 正在下载
     */
    @BindView(R.id.beuploading)
    TextView beuploading;
    /**
     * 正在下载的recycclerView
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * 暂无下载数据
     */
    @BindView(R.id.lin)
    TextView lin;
    /**
     * 下载完成
     */
    @BindView(R.id.accomplish)
    TextView accomplish;
    /**
     * 下载到什么目录下
     */
    @BindView(R.id.directory)
    TextView directory;
    /**
     * 清空
     */
    @BindView(R.id.clear)
    TextView clear;
    /**
     * 下载完成的recycclerView
     */
    @BindView(R.id.rlv_accomplish)
    RecyclerView rlvAccomplish;
    /**
     * Captured in init; the COS listener callbacks use activity to post adapter updates to the UI
     * thread.
     */
    private Context context;
    private FragmentActivity activity;

    /**
     * 下载中的list集合
     */
    private List<DownloadfilesEntity> list = new ArrayList<>();
    /**
     * 正在下载的Adapter
     */
    private Download_FileAdapter download_fileAdapter;
    /**
     * 下载完成的Adapter
     */
    private DownloadAccomplish_FileAdapter downloadAccomplish_fileAdapter;
    /**
     * Written only by OpenidEventBus and read by MySessionCredentialProvider; static, so every
     * instance and the provider share the last values received, which stay null or 0 until the
     * first event.
     */
    public static String tmpSecretId;
    public static String tmpSecretKey;
    public static String sessionToken;
    public static int startTime;
    public static int expiredTime;

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    /**
     * context and activity must be set before initialize, because its listeners and dialogs use
     * them.
     */
    @Override
    protected void init(View view) {
        context = getContext();
        activity = getActivity();
        initialize();
    }

    /**
     * savePathDir is the destination directory passed to every transfer; resultStr holds the last
     * decoded object key, so a failed decode leaves the previous key in place.
     */
    private String savePathDir;
    private String resultStr;

    private void initialize() {
        // Registration must come first: Querydatabase, and so every download start, runs only from
        // the event handler.
        EventBus.getDefault().register(this);
        savePathDir = DemoApplication.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "zkyp/";
        //目录
        directory.setVisibility(View.VISIBLE);
        directory.setText("下载到:" + savePathDir + "——目录下--" + " 点击复制");
        directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the folder name "zkyp", not the full savePathDir shown in the label.
                CopyDialogUtils.Copy(context, "zkyp");//复制目录名
                String resultStr = getResources().getString(R.string.复制成功);
                MyToast.showToast(resultStr);
            }
        });


        //正在下载//Downloadfilesentity集合数据
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        download_fileAdapter = new Download_FileAdapter();
        //防止 notifyItemChanged 闪烁问题
        download_fileAdapter.setHasStableIds(true);
        recycleview.setAdapter(download_fileAdapter);
        // 关闭动画
        closeDefaultAnimator(recycleview);


        //下载完成//DownloadComplete
        rlvAccomplish.setLayoutManager(new LinearLayoutManager(context));
        downloadAccomplish_fileAdapter = new DownloadAccomplish_FileAdapter();
        rlvAccomplish.setAdapter(downloadAccomplish_fileAdapter);
        // 关闭动画
        closeDefaultAnimator(rlvAccomplish);


        //清空
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog opens only when the completed list has at least one entry; an
                // empty or null list gives a toast instead.
                ArrayList<DownloadComplete> fileList = downloadAccomplish_fileAdapter.getFileList();
                if (fileList != null && fileList.size() > 0) {
                    String resultStr = "您确定要删除吗？";
                    showDeleteDialog(resultStr);
                } else {
                    String resultStr = getResources().getString(R.string.暂无数据);
                    MyToast.showToast(resultStr);
                }
            }
        });


        //暂停
        download_fileAdapter.setOnItemClickListenerstate(new Download_FileAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, DownloadfilesEntity downloadfilesEntity) {
                try {
                    // Rereads the row so that a click on a row already deleted (cancelled or
                    // completed) does nothing; the fresh copy is what gets written back.
                    DownloadfilesEntity downloadfilesEntity1 = XUtils.getDb(DemoApplication.daoConfig).findById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                    if (downloadfilesEntity1 == null) return;
                    // The task is attached to the in-memory entity by Download, so a row that has
                    // not been through Download yet ignores the click.
                    final COSXMLDownloadTask cosxmlDownloadTask = downloadfilesEntity.getCosxmlDownloadTask();

                    if (cosxmlDownloadTask != null && !cosxmlDownloadTask.equals("")) {
                        LogUili.getInstance().e("走了第一次");
                        long sign = downloadfilesEntity.getSign();
                        // Both checks test the original sign, so one click makes exactly one
                        // transition; for example, sign 3 is paused to 2, and the second check
                        // still sees 3 and does not resume.
                        if (sign == 1 || sign == 3) {
                            downloadfilesEntity.setSign(2);
                            downloadfilesEntity1.setSign(2);
                            //暂停下载
                            cosxmlDownloadTask.pause();
                        }
                        if (sign == 2 || sign == 5) {//5失败
                            downloadfilesEntity.setSign(1);
                            downloadfilesEntity1.setSign(1);
                            //继续下载
                            cosxmlDownloadTask.resume();
                        }
                        LogUili.getInstance().e(sign + "");
                        // Only the sign column is written, which leaves the progress figures
                        // stored by onProgress untouched.
                        XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "sign");
                        download_fileAdapter.notifyDataSetChanged();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });


        //取消
        download_fileAdapter.setOnItemClickListenercancel(new Download_FileAdapter.OnItemClickListenercancel() {
            @Override
            public void click(View view, int position, DownloadfilesEntity downloadfilesEntity) {
                try {
                    // Cancelling removes the database row before stopping the task, so a late
                    // progress or failure callback finds no row and returns early.
                    final COSXMLDownloadTask cosxmlDownloadTask = downloadfilesEntity.getCosxmlDownloadTask();
                    if (cosxmlDownloadTask != null && !cosxmlDownloadTask.equals("")) {
                        XUtils.getDb(DemoApplication.daoConfig).deleteById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                        //删除recycclerView中的数据
                        cosxmlDownloadTask.cancel();
                        download_fileAdapter.removeid(downloadfilesEntity);
                        download_fileAdapter.notifyDataSetChanged();
                        Uploadtocomplete();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 去掉RV动画
     *
     * @param recyclerView
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Zeroes every animation duration; the cast below holds for RecyclerView's default
        // DefaultItemAnimator, but a custom animator that is not a SimpleItemAnimator would throw
        // ClassCastException.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        //取消闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    //接收Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenidEventBus(EstablishEventBus establishEventBus) {
        //获取临时密钥
        Msg msg = establishEventBus.getMsg();
        // A null msg skips the credential update but still reloads. A non-null msg is expected to
        // carry non-null credentials, since they are read without a check.
        if (msg != null && !msg.equals("")) {
            startTime = msg.getStartTime();
            Msg.CredentialsBean credentials = msg.getCredentials();
            tmpSecretId = credentials.getTmpSecretId();//返回结果的临时密钥 ID
            tmpSecretKey = credentials.getTmpSecretKey();//返回结果的临时密钥 KEY
            sessionToken = credentials.getSessionToken();
            expiredTime = msg.getExpiredTime();
            startTime = msg.getStartTime();//临时访问凭证时间
        }
        // Runs on every event, so each credential refresh rebinds both lists and reattaches or
        // recreates the task of every in-progress row.
        Querydatabase();
    }

    //查询数据库
    private void Querydatabase() {

        try {
            // Replaces the list field with the current user's rows, oldest id first.
            list = XUtils.getDb(DemoApplication.daoConfig).selector(DownloadfilesEntity.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();

            List<DownloadComplete> UploadCompletes;
            UploadCompletes = XUtils.getDb(DemoApplication.daoConfig).selector(DownloadComplete.class).where("userId", "=", UserHelper.get().getId()).orderBy("id").findAll();

            if (list != null && list.size() > 0) {
                lin.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                String resultStr = getResources().getString(R.string.下载中);
                beuploading.setText(resultStr + "(" + list.size() + ")");
                download_fileAdapter.setData(list);
                for (int i = 0; i < list.size(); i++) {
                    DownloadfilesEntity downloadfilesEntity = list.get(i);
                    // Unless the row failed (sign 5), a task that still sits in mapDownload is
                    // live: only the listeners are reattached, so no second download of the same
                    // file starts.
                    if (downloadfilesEntity.getSign() != 5) {
                        // A row with sign 5 always gets a fresh task, and COSdownload's put
                        // replaces the failed task stored under the same id.
                        COSXMLDownloadTask cosxmlDownloadTask = TypeGatherUtils.mapDownload.get(downloadfilesEntity.getId());
                        if (cosxmlDownloadTask != null) {
                            Download(downloadfilesEntity, cosxmlDownloadTask);
                        } else {
                            COSdownload(downloadfilesEntity);
                        }
                    } else {
                        COSdownload(downloadfilesEntity);
                    }
                }
            } else {
                lin.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            }


            // Reversed so the highest id, the latest completion, shows first; when the table is
            // empty, neither the adapter nor the counter is touched here.
            if (UploadCompletes != null && UploadCompletes.size() > 0) {
                Collections.reverse(UploadCompletes);
                downloadAccomplish_fileAdapter.setData(UploadCompletes);
                accomplish.setText(getResources().getString(R.string.下载完成) + "（" + UploadCompletes.size() + "）");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //下载
    private void COSdownload(final DownloadfilesEntity downloadfilesEntity) {
        // A new TransferManager is built for each download, but all of them share the single
        // service from DemoApplication.
        TransferConfig transferConfig = new TransferConfig.Builder().build();//配置生成
        TransferManager transferManager = new TransferManager(DemoApplication.getCosXmlService(), transferConfig);//传递参数
        Log.i("path-------", "COSdownload: ======" + savePathDir);
        try {
            String fileurl = downloadfilesEntity.getFilePath();
            // The stored path is URL-decoded before use as the object key; for example,
            // "a%20b.txt" becomes "a b.txt".
            resultStr = URLDecoder.decode(fileurl, "UTF-8");
            LogUili.getInstance().e(resultStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        long time = System.currentTimeMillis();
        // Keeps the digits from index 9 onward; for a 13-digit time such as 1234567890123, that is
        // "0123", which is prefixed to the saved file name.
        String substring = String.valueOf(time).substring(9, String.valueOf(time).length());//时间戳

        final COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(
                DemoApplication.getContext(), "examplebucket-1250000000", resultStr, savePathDir, substring + downloadfilesEntity.getFileName());



        // Registered under the row id before the listeners are attached, so a later Querydatabase
        // call finds and reuses this task.
        TypeGatherUtils.mapDownload.put(downloadfilesEntity.getId(), cosxmlDownloadTask);
        Download(downloadfilesEntity, cosxmlDownloadTask);
    }

    //下载
    private void Download(final DownloadfilesEntity downloadfilesEntity, final COSXMLDownloadTask cosxmlDownloadTask) {
        // Keeping the task on the entity is what lets the pause and cancel handlers reach it.
        downloadfilesEntity.setCosxmlDownloadTask(cosxmlDownloadTask);//保存下载任务（继续续传用）

        // A row persisted as paused (2) is paused again at once when its task is attached.
        if (downloadfilesEntity.getSign() == 2) {
            cosxmlDownloadTask.pause();
        }
        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {//下载进度
            //进度显示
            @Override
            public void onProgress(final long complete, final long target) {

                try {
                    DownloadfilesEntity downloadfilesEntity1 = XUtils.getDb(DemoApplication.daoConfig).findById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                    if (downloadfilesEntity1 == null) return;
                    downloadfilesEntity1.setComplete(complete);
                    downloadfilesEntity1.setTarget(target);
                    // Every progress callback stores sign 3, which replaces the 1 written by a
                    // resume click.
                    downloadfilesEntity1.setSign(3);
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "complete");
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "target");
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "sign");
                } catch (DbException e) {
                    e.printStackTrace();
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The row is matched by toString equality; when nothing matches,
                        // positionup stays 0, so row 0 is the one refreshed.
                        int positionup = 0;
                        ArrayList<DownloadfilesEntity> data = download_fileAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).toString().equals(downloadfilesEntity.toString())) {
                                positionup = i;
                                break;
                            }
                        }

                        // Updates the entity the listener captured, then refreshes that single row
                        // with payload 1 instead of rebinding the whole list.
                        downloadfilesEntity.setComplete(complete);
                        downloadfilesEntity.setTarget(target);
                        downloadfilesEntity.setSign(3);
                        download_fileAdapter.notifyItemChanged(positionup, 1);
                    }
                });
            }
        });

        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {//下载成功

                COSXMLDownloadTask.COSXMLDownloadTaskResult taskResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
                LogUili.getInstance().e("下载成功");

                // Removed before anything else, so a later reload cannot reattach a finished task;
                // the server is told of the download whether or not the fragment is still
                // attached.
                TypeGatherUtils.mapDownload.remove(downloadfilesEntity.getId());
                dowloadFile(downloadfilesEntity.getFileId(), downloadfilesEntity.getFiletype());

                // Without an activity, the row is still moved to the completed table but no UI is
                // touched.
                if (getActivity() == null) {
                    deletedata(downloadfilesEntity);
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts at -1 so that a missing row is detected instead of defaulting to
                        // row 0.
                        int positiondown = -1;
                        ArrayList<DownloadfilesEntity> data = download_fileAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).toString().equals(downloadfilesEntity.toString())) {
                                positiondown = i;
                                break;
                            }
                        }

                        // Moves the row to the completed table first; Uploadtocomplete then
                        // recounts both lists after the in-progress row is removed.
                        deletedata(downloadfilesEntity);
                        // A row already gone (cancelled) leaves the others in place.
                        if (positiondown >= 0) {
                            download_fileAdapter.remove(positiondown);
                        }
                        Uploadtocomplete();
                    }
                });

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {//下载失败
                //着重处理CosXmlServiceException
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                LogUili.getInstance().e("下载失败");

                try {
                    // The stored 5 makes Querydatabase build a fresh task for this row on the next
                    // reload, and makes the pause button act as resume.
                    DownloadfilesEntity downloadfilesEntity1 = XUtils.getDb(DemoApplication.daoConfig).findById(DownloadfilesEntity.class, downloadfilesEntity.getId());
                    if (downloadfilesEntity1 == null) return;
                    downloadfilesEntity1.setSign(5);
                    XUtils.getDb(DemoApplication.daoConfig).update(downloadfilesEntity1, "sign");
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // Uses getActivity() rather than the captured field, so a detached fragment skips
                // the UI update.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int positionup = 0;
                        ArrayList<DownloadfilesEntity> data = download_fileAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).toString().equals(downloadfilesEntity.toString())) {
                                positionup = i;
                                break;
                            }
                        }

                        downloadfilesEntity.setSign(5);
                        download_fileAdapter.notifyItemChanged(positionup, 1);
                    }
                });
            }
        });

        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }


    //下载成功移动到完成数据
    private void deletedata(DownloadfilesEntity downloadfilesEntity) {
        // The pattern puts two spaces between the date and the time.
        SimpleDateFormat data = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");//设置时间格式
        Date curDate = new Date(System.currentTimeMillis());
        // 获取当前时间

        DownloadComplete downloadComplete = new DownloadComplete();

        // Size and unit are joined with no separator; for example, 12 and "MB" give "12MB".
        String size = downloadfilesEntity.getSize() + downloadfilesEntity.getFileUnit();
        downloadComplete.setSize(size);//大小
        downloadComplete.setCompletetime(data.format(curDate));//完成时间
        downloadComplete.setFilePath(downloadfilesEntity.getFilePath());//文件路径
        downloadComplete.setFileState(downloadfilesEntity.getFileState());//文件状态
        downloadComplete.setFileName(downloadfilesEntity.getFileName());

        ConfirmUtils.completeResult("identify_add", downloadComplete, 0L);


        // Adds the record to the completed list on screen, then drops the in-progress row from the
        // database.
        downloadAccomplish_fileAdapter.setPhoto(downloadComplete);

        try {//处理数据库
            XUtils.getDb(DemoApplication.daoConfig).deleteById(DownloadfilesEntity.class, downloadfilesEntity.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //刷新下载中和下载完成的数量
    private void Uploadtocomplete() {
        // Recounts from the adapters; when the in-progress list reaches zero, the empty
        // placeholder replaces the list.
        String resultStr = getResources().getString(R.string.下载中);
        beuploading.setText(resultStr + "(" + download_fileAdapter.getData().size() + ")");
        if (download_fileAdapter.getData().size() == 0 || download_fileAdapter.getData() == null) {
            lin.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        }
        accomplish.setText(getResources().getString(R.string.下载完成) + "（" + downloadAccomplish_fileAdapter.getData().size() + "）");
    }


    //发送下载请求
    // filetype 不为空时按 backupId 提交，否则按 fileId 提交
    private void dowloadFile(String id, String filetype) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The token is sent but removed from the copy that gets logged.
        hashMap.put("token", UserHelper.get().getToken());
        if (filetype != null && !filetype.equals("")) {
            hashMap.put("backupId", id);
        } else {
            hashMap.put("fileId", id);
        }
        hashMap.put("ver", NetWork.VersionNumber);

        HashMap<String, Object> logMap = new HashMap<String, Object>(hashMap);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // success is ignored and only errors are shown as a toast.
        RetrofitHelper.getInstance(context).getServer().dowloadFile(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int outCount) {

                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int errorCode) {

                    }
                });
    }

    //复用删除dialog
    private void showDeleteDialog(String resultStr) {//弹出消息的提示框
        View inflate = View.inflate(context, R.layout.dialog_two_btn, null);
        // Touches outside the dialog do not close it; only the two buttons dismiss it.
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, inflate, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);

        TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = (TextView) inflate.findViewById(R.id.tv_logout_confirm);//确认
        TextView tv_logout_cancel = (TextView) inflate.findViewById(R.id.tv_logout_cancel);//取消
        tv_message.setText(resultStr);

        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Confirming deletes the current user's DownloadComplete records and empties
                    // the list, then sets the counter to 0.
                    XUtils.getDb(DemoApplication.daoConfig).delete(DownloadComplete.class, WhereBuilder.b("userId", "=", UserHelper.get().getId()));
                    downloadAccomplish_fileAdapter.clear();
                    accomplish.setText(getResources().getString(R.string.下载完成) + "（0）");
                    String resultStr = getResources().getString(R.string.清理成功);
                    MyToast.showToast(resultStr);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Dismissed even when the delete throws, in which case the list and counter stay
                // as they were.
                roundCornerDialog.dismiss();
            }
        });

        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
            }
        });

    }

    /**
     * The SDK calls fetchNewCredentials whenever it needs new credentials; each call builds them
     * from the static fields as last set by OpenidEventBus.
     */
    public static class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            QCloudLifecycleCredentials credentials = new SessionQCloudCredentials(tmpSecretId,
                    tmpSecretKey, sessionToken, startTime, expiredTime);
            return credentials;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids an error from unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }
}
