/*
 * Shows a paged list of the user's empty folders fetched from the server and lets the user pick
 * some and delete them in one batch. init sets up the title bar and adapter, loads page 1, and
 * wires pull-to-refresh and load-more. Those handlers share the page counter with the request
 * callbacks. Tapping a row's select icon toggles that folder's selection. The title bar's right
 * button gathers the selected ids into a comma list and sends the batch delete; on success the
 * selected folders are dropped from the adapter.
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
import com.telrivo.zkyp.bean.EmptyDirectoryList;
import com.telrivo.zkyp.ui.adapter.Rlv_EmptyDirectoryListAdapter;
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

/**
 * 空文件夹列表
 *
 */

public class Activity_EmptyDirectoryList extends BaseActivity {
    private Context context;
    private Rlv_EmptyDirectoryListAdapter rlv_emptyDirectoryListAdapter;
    /**
     * Last page requested: load-more raises it before asking, refresh sets it back to 1, and a
     * failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    protected void init() {
        context = this;
        // Must run before the first request, whose success callback uses the adapter it creates.
        Initialize();
        getEmptyDirectoryList(1);
        setPullRefresher();
    }

    /**
     * 初始化
     */
    private void Initialize() {
        tvTitle.setText(getResources().getString(R.string.空文件夹清理)); //标题
        tvRight.setText(getResources().getString(R.string.清理)); //标题右边
        tvRight.setVisibility(View.VISIBLE); //  显示标题右边
        rlv.setLayoutManager(new LinearLayoutManager(context)); //RecyclerView
        rlv_emptyDirectoryListAdapter = new Rlv_EmptyDirectoryListAdapter();
        rlv.setAdapter(rlv_emptyDirectoryListAdapter);
        rlv_emptyDirectoryListAdapter.setOnItemClickListener(new Rlv_EmptyDirectoryListAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View v, int pos, ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> files) {
                selectclick(files, pos);
            }

        });
    }

    /**
     * Flips the selection flag of the tapped folder in place, then redraws the whole list so its
     * icon changes.
     */
    private void selectclick(ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> files, int pos) {
        EmptyDirectoryList.DataBean.DirectyListBean bean = files.get(pos);

        if (!bean.isSelect()) {

            bean.setSelect(true);
        } else {
            bean.setSelect(false);

        }

        rlv_emptyDirectoryListAdapter.notifyDataSetChanged();

    }

    /**
     * 获取list数据
     *
     * @param pageIndex 页数
     */
    private void getEmptyDirectoryList(final int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.get().getToken());
        params.put("ver", NetWork.VersionNumber);
        params.put("pageIndex", pageIndex);
        // Each page asks for ten folders.
        params.put("pagesize", 10);
        // token 不写入日志
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUili.getInstance().e(logParams.toString());
        // Dismissed in both the success and the error callback.
        showWaitingDialog("数据加载中...",true);
        RetrofitHelper.getInstance(context).getServer().
                getEmptyDirectoryList(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object object, int code) {
                // The body arrives as a generic object, so it is written back to JSON and parsed
                // again as the folder-list type.
                String json = new Gson().toJson(object);
                EmptyDirectoryList.DataBean mdList = new Gson().fromJson(json, EmptyDirectoryList.DataBean.class);
                List<EmptyDirectoryList.DataBean.DirectyListBean> itemlist = mdList.getDirectyList();
                //判断数据
                if (page == 1) {
                    // On the first page the empty state is shown first and replaced below only if
                    // folders come back; a later page that returns none leaves the screen as it
                    // was.
                    Duplicatefiles.setText("0个空文件夹");
                    tvRight.setVisibility(View.GONE);
                    not.setVisibility(View.VISIBLE);
                }
                if (itemlist != null && itemlist.size() > 0) {
                    rlv_emptyDirectoryListAdapter.setData(itemlist);
                    if (rlv_emptyDirectoryListAdapter.getFileList().size() > 0) {
                        // The count shown is the server's file count, not the number of rows
                        // loaded so far.
                        Duplicatefiles.setText(mdList.getFileCount() + "个空文件夹");
                        rlv.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.VISIBLE);
                        not.setVisibility(View.GONE);
                    } else {
                        Duplicatefiles.setText("0个空文件夹");
                        tvRight.setVisibility(View.GONE);
                        rlv.setVisibility(View.GONE);
                        not.setVisibility(View.VISIBLE);
                    }

                }
                dismissWaitingDialog();
            }

            @Override
            public void _onError(String error) {
                // Only a later page that is still the current one is rolled back. Example:
                // load-more raises page to 3, the request fails, page returns to 2, and the next
                // load-more asks for 3 again. A failed page 1 is left as is.
                if (pageIndex > 1 && pageIndex == page) {
                    page--;
                }
                MyToast.showToast(error);
                dismissWaitingDialog();
            }

            @Override
            public void _payment(int code) {

            }
        });

    }

    /**
     * 上拉加载、下拉刷新
     */
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The one-second delay runs on the layout's thread. The footer is closed right
                // after the request is sent, before its answer arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;

                        getEmptyDirectoryList(page);
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();
                    }

                }, 1000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rlv_emptyDirectoryListAdapter != null) {
                            // Clears the rows already shown before page 1 is fetched again.
                            rlv_emptyDirectoryListAdapter.remove();
                        }
                        page = 1;
                        getEmptyDirectoryList(page);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }


                }, 1000);
            }
        });
    }

    @Override
    protected int getLayout() {
        // Its views are bound to the @BindView fields below.
        return R.layout.activity_repeatfile;
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the tv_right click handler from the activity's window.
        ButterKnife.bind(this);
    }


    /**
     * Builds the selected ids with a comma after each, e.g. "12,15,". onViewClicked strips the
     * trailing comma. The buffer is empty when nothing is selected.
     */
    public StringBuffer result() {
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> files = rlv_emptyDirectoryListAdapter.getFileList();
        for (int i = 0; i < files.size(); i++) {

            EmptyDirectoryList.DataBean.DirectyListBean bean = files.get(i);

            if (bean.isSelect()) {
                stringBuffer.append(bean.getId()).append(",");

            }

        }
        return stringBuffer;
    }
    /**
     * Collects the selected folder objects themselves, in list order, so they can be removed after
     * a successful delete.
     */
    public ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> resultarray() {
        ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> fileta = new ArrayList<>();
        ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> files = rlv_emptyDirectoryListAdapter.getFileList();
        for (int i = 0; i < files.size(); i++) {

            EmptyDirectoryList.DataBean.DirectyListBean bean = files.get(i);

            if (bean.isSelect()) {
                fileta.add(bean);

            }

        }
        return fileta;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        StringBuffer stringBuffer = result();
        // An empty buffer means nothing is selected, so a hint is shown and no request is sent.
        if (stringBuffer.length() > 0) {
            // Example: "12,15," becomes "12,15" before it is sent as directoryIds.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            delBatchFile(stringBuffer.toString());
        } else {
            MyToast.showToast(getResources().getString(R.string.请选择要清理的文件夹));
        }

    }

    /**
     * 删除文件
     * @param file 数据
     */
    private void delBatchFile(String file) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", UserHelper.get().getToken());
        hashMap.put("directoryIds", file);
        hashMap.put("ver", NetWork.VersionNumber);
        // token 不写入日志
        HashMap<String, Object> logMap = new HashMap<>(hashMap);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        showWaitingDialog("数据加载中...",true);
        RetrofitHelper.getInstance(context).getServer().
                delBatchFile(hashMap).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object object, int code) {
                dismissWaitingDialog();
                // The selection is read again when the answer arrives, so the folders selected at
                // that moment are removed.
                ArrayList<EmptyDirectoryList.DataBean.DirectyListBean> fileList= resultarray();
                for (int i = 0; i <fileList.size() ; i++) {
                    EmptyDirectoryList.DataBean.DirectyListBean bean=fileList.get(i);
                    // Each removal redraws the list.
                    rlv_emptyDirectoryListAdapter.removeid(bean);
                }
                MyToast.showToast(getResources().getString(R.string.清理成功));


            }

            @Override
            public void _onError(String error) {
                dismissWaitingDialog();
                MyToast.showToast(error);

            }

            @Override
            public void _payment(int code) {

            }
        });

    }
}
