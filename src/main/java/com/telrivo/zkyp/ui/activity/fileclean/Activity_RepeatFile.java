/*
 * Shows the server's list of duplicate files in a paged RecyclerView and lets the user delete the
 * rows selected in it. init builds the adapter, asks for page 1 and wires SmartRefreshLayout so
 * that a pull-down calls the adapter's remove and asks for page 1 again, while a pull-up asks for
 * the next page. Each page reply is turned into a RepeatFile.DataBean and handed to the adapter,
 * and it sets the count summary, the clean button and the empty-state text. The clean button
 * gathers the ids of selected detail rows into a comma list and sends them to the clear endpoint;
 * on success it updates the summary and calls the adapter's removeObject.
 */
package com.telrivo.zkyp.ui.activity.fileclean;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.ClearFile;
import com.telrivo.zkyp.bean.RepeatFile;
import com.telrivo.zkyp.ui.adapter.Rlv_RepeatfileAdapter;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_RepeatFile extends BaseActivity {

    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.Duplicatefiles)
    TextView Duplicatefiles;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.not)
    TextView not;
    /**
     * This is the page last requested. It goes back to 1 on pull-down refresh and rises by one on
     * each load-more, falling back by one when that load-more fails.
     */
    private int page = 1;
    /**
     * Set to this activity in init and used as the context for the layout manager and for
     * RetrofitHelper.
     */
    private Context context;


    /**
     * Runs the setup in order: views and adapter first, so the reply handler and the refresh
     * callbacks find an adapter, then the first page request, then the refresh listeners.
     */
    @Override
    protected void init() {
        context = this;
        Initialize();
        getRepeatFile(1);
        setPullRefresher();

    }

    /**
     * Sets the title and button text from string resources and attaches a vertical list layout
     * with a new adapter bound to this activity.
     */
    private void Initialize() {
        tvTitle.setText(getResources().getString(R.string.重复文件清理));
        tvRight.setText(getResources().getString(R.string.清理));
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv_repeatfileAdapter = new Rlv_RepeatfileAdapter(Activity_RepeatFile.this);
        rlv.setAdapter(rlv_repeatfileAdapter);

    }

    /**
     * Requests one page of duplicate groups, ten per page, and updates the list and summary on the
     * main thread when the reply arrives; pageindex is the page asked for, while the page field
     * may have moved on by the time the reply or error is handled.
     */
    private void getRepeatFile(int pageindex) {
        //传参
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("pageIndex", pageindex);
        map.put("pagesize", 10);
        // The logged copy drops the token so it is not written to the log, while the request
        // itself still sends it.
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        // The dialog is dismissed again in both onSuccess and _onError.
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper.getInstance(context)
                .getServer()
                .getRepeatFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o, int Paging) {
                        // The body arrives as an untyped Object, so it is turned back into JSON
                        // and parsed again as RepeatFile.DataBean to get typed fields.
                        String jsonstr = new Gson().toJson(o);
                        RepeatFile.DataBean dataBean = new Gson().fromJson(jsonstr, RepeatFile.DataBean.class);

                        List<RepeatFile.DataBean.FileListBean> fileList = dataBean.getFileList();
                        // When the page field is 1 the view starts from the empty state: zero
                        // count, clean button hidden and empty text shown, so a first page with no
                        // files keeps that state, while a later page that comes back empty leaves
                        // the view unchanged.
                        if (page == 1) {
                            Duplicatefiles.setText("0个重复文件，占用空间0");
                            tvRight.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        // A null or empty list leaves the adapter and the list as they were.
                        if (fileList != null && fileList.size() > 0) {
                            rlv_repeatfileAdapter.setData(fileList);
                            // Checked on the adapter's list rather than on fileList, so the
                            // summary follows what the adapter holds after setData.
                            if (rlv_repeatfileAdapter.getFileList().size() > 0) {
                                // Count and unit come from this reply, e.g. fileCount 3 and
                                // fileUnit "2.5M" give "3个重复文件，占用空间2.5M".
                                Duplicatefiles.setText(dataBean.getFileCount() + "个重复文件，占用空间" + dataBean.getFileUnit());
                                rlv.setVisibility(View.VISIBLE);
                                tvRight.setVisibility(View.VISIBLE);
                                not.setVisibility(View.GONE);
                            } else {
                                tvRight.setVisibility(View.GONE);
                                Duplicatefiles.setText("0个重复文件，占用空间0");
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }

                        dismissWaitingDialog();

                    }

                    @Override
                    public void _onError(String error) {
                        // Rolls the counter back only for a failed load-more that is still the
                        // latest request: with page 2 shown, a failed request for page 3 takes
                        // page from 3 back to 2, so the next pull-up asks for 3 again; a failed
                        // page 1, or a request already superseded, leaves page alone.
                        if (pageindex > 1 && page == pageindex) {
                            page--;
                        }
                        MyToast.showToast(error);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int Paging) {

                    }
                });
    }

    //使用SmartRefresh 自带的下拉刷新
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The one-second delay is posted on the layout's view; page is raised before the
                // request so that _onError can compare it with the page asked for.
                refreshlayout.getLayout().postDelayed(() -> {
                    page++;
                    getRepeatFile(page);
                    // The footer is finished at once, before the reply arrives, and the waiting
                    // dialog covers the load.
                    refreshlayout.finishLoadmore();
                    refreshlayout.resetNoMoreData();//恢复没有更多数据的原始状态
                }, 1000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Also delayed one second; the adapter's remove runs before page is set to 1, so
                // the page-1 reply is applied from the reset state in onSuccess.
                refreshlayout.getLayout().postDelayed(() -> {
                    if (rlv_repeatfileAdapter != null) {
                        rlv_repeatfileAdapter.remove();
                    }
                    page = 1;
                    getRepeatFile(page);
                    refreshlayout.finishRefresh();
                    refreshlayout.resetNoMoreData();
                }, 1000);
            }
        });
    }

    /**
     * Created in Initialize and read by the reply handlers, the refresh callbacks and the
     * selection walks in result and resultlist.
     */
    private Rlv_RepeatfileAdapter rlv_repeatfileAdapter;

    /**
     * Gives BaseActivity the layout resource for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_repeatfile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through Activity_RepeatFile_ViewBinding and attaches the
        // clean button's click handler.
        ButterKnife.bind(this);
    }

    /**
     * 返回选中的文件id
     */
    public StringBuffer result() {
        // Walks every group and every detail row in order and appends each selected row's id
        // followed by a comma, so rows with ids 7 and 9 selected give "7,9," and no selection
        // gives an empty buffer.
        StringBuffer fileid = new StringBuffer();
        ArrayList<RepeatFile.DataBean.FileListBean> fileList = rlv_repeatfileAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            List<RepeatFile.DataBean.FileListBean.ListDetailBean> listDetail = fileList.get(i).getListDetail();
            for (int j = 0; j < listDetail.size(); j++) {
                RepeatFile.DataBean.FileListBean.ListDetailBean listDetailBean = listDetail.get(j);
                if (listDetailBean.isSelect()) {
                    fileid.append(listDetailBean.getId());
                    fileid.append(",");
                }
            }
        }
        return fileid;
    }

    /**
     * 返回选中的文件Bean
     */
    public ArrayList<RepeatFile.DataBean.FileListBean.ListDetailBean> resultlist() {
        // Same walk as result, but collects the selected row beans themselves in group-then-row
        // order, so an empty list means nothing is selected.
        ArrayList<RepeatFile.DataBean.FileListBean.ListDetailBean> delfilelist = new ArrayList<>();
        ArrayList<RepeatFile.DataBean.FileListBean> fileList = rlv_repeatfileAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            List<RepeatFile.DataBean.FileListBean.ListDetailBean> listDetail = fileList.get(i).getListDetail();
            for (int j = 0; j < listDetail.size(); j++) {
                RepeatFile.DataBean.FileListBean.ListDetailBean listDetailBean = listDetail.get(j);
                if (listDetailBean.isSelect()) {
                    delfilelist.add(listDetailBean);
                }
            }
        }
        return delfilelist;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        StringBuffer stringBuffer = result();
        // A non-empty buffer means at least one row is selected, and its last character is the
        // comma added after the last id, so "7,9," is sent as "7,9".
        if (stringBuffer.length() > 0) {
            // 去掉末尾的逗号
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            clearFile(stringBuffer.toString());
        } else {
            MyToast.showToast(getResources().getString(R.string.请选择要清理的文件));
        }
    }

    //删除
    private void clearFile(String fileId) {
        //传参
        HashMap<String, Object> param = new HashMap<>();
        // fileId carries the comma-joined ids, for example "7,9", next to the token and version.
        param.put("token", UserHelper.get().getToken());
        param.put("fileId", fileId);
        param.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        HashMap<String, Object> logParam = new HashMap<>(param);
        logParam.remove("token");
        LogUili.getInstance().e(logParam.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .clearFile(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response, int id) {
                        // The dialog is closed first; then the remaining count and unit are read
                        // from the reply after the same JSON round trip used for page loads.
                        dismissWaitingDialog();
                        String s = new Gson().toJson(response);
                        ClearFile.DataBean databean = new Gson().fromJson(s, ClearFile.DataBean.class);
                        String fileCount = databean.getFileCount();
                        // A missing or empty count falls back to the zero summary rather than
                        // concatenating a null into the text.
                        if (fileCount == null || fileCount.equals("")) {
                            Duplicatefiles.setText("0个重复文件，占用空间0");
                        } else {
                            Duplicatefiles.setText(databean.getFileCount() + "个重复文件，占用空间" + databean.getFileUnit());
                        }
                        // The adapter drops entries only after a successful reply; on error the
                        // list and its selection stay as they were.
                        rlv_repeatfileAdapter.removeObject();
                        MyToast.showToast(getResources().getString(R.string.清理成功));
                    }

                    @Override
                    public void _onError(String error) {
                        dismissWaitingDialog();
                        MyToast.showToast(error);
                    }


                    @Override
                    public void _payment(int id) {
                    }
                });
    }


    private void selectclick(ArrayList<RepeatFile.DataBean.FileListBean> fileList, int types) {

    }
}
