/*
 * Shows the user's recycle bin as a paged, selectable list and sends delete, restore and empty-bin
 * requests for it. init fills the title bar, routes the adapter's item taps to selectclick,
 * requests page 1 and sets up pull-to-refresh and load-more, which fetch pages of 10 through
 * getRecycleBinList. Selection lives in each bean's choose flag, with num counting the chosen
 * beans. While num is above zero, the selection bar replaces the normal top bar and the bottom
 * action bar is shown; cancel clears all of it. The action buttons open a confirmation dialog
 * whose confirm button builds the chosen ids with result and calls the matching request, and each
 * request's success callback removes the chosen beans via resultarray before cancel resets the
 * flags.
 */
package com.telrivo.zkyp.ui.activity.homesidebar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.RecycleBinList;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_RecycleBinList extends BaseActivity {
    /**
     * Set to this activity in init, then used to build the list's layout manager, inflate dialogs
     * and obtain the Retrofit helper.
     */
    private Context context;
    private Rlv_RecycBinListAdapter rlv_recycBinListAdapter;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.textSpacerNoTitles)
    LinearLayout textSpacerNoTitles;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.reduction)
    TextView reduction;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.llbackups)
    LinearLayout llbackups;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Count of beans whose choose flag is set; selectclick, selsetAllMain and cancel keep it in
     * step with the flags, and it drives the selected-count label and which bars are visible.
     */
    private int num = 0;
    /**
     * Last page index requested: load-more increments it before fetching, pull-to-refresh resets
     * it to 1, and a failed later page steps it back.
     */
    private int page = 1;

    @Override
    protected void init() {
        context = Activity_RecycleBinList.this;
        tvTitle.setText(getResources().getString(R.string.回收站));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.清空));
        // Initialize must run before the first request, because that request's success callback
        // writes into the adapter Initialize creates.
        Initialize();
        getRecycleBinList(1);
        setPullRefresher();

    }

    private void Initialize() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv_recycBinListAdapter = new Rlv_RecycBinListAdapter();
        rlv.setAdapter(rlv_recycBinListAdapter);
        rlv_recycBinListAdapter.setOnItemClickListener(new Rlv_RecycBinListAdapter.OnItemClickListenerselect() {
            @Override
            public void click(View view, int position, ArrayList<RecycleBinList.DataBean> dataBeans) {
                selectclick(dataBeans, position);
            }
        });
    }

    /**
     * Toggles the tapped bean and moves num by one, then redraws. For example, with two items
     * chosen, tapping one leaves num at 1 and the selection bars stay; tapping the other brings
     * num to 0, so the normal top bar returns and the bottom bar is hidden.
     */
    private void selectclick(ArrayList<RecycleBinList.DataBean> dataBeans, int position) {
        RecycleBinList.DataBean mainList = dataBeans.get(position);
        if (!mainList.isChoose()) {
            mainList.setChoose(true);
            num++;
        } else {
            mainList.setChoose(false);
            num--;
            // Unchecking any item means not everything is chosen, so the check-all button text
            // goes back to its default.
            checkall.setText(getResources().getString(R.string.全选));
        }
        // The label is rebuilt from num on every tap, so it always matches the counter.
        selected.setText("已选择" + num + "项");
        rlv_recycBinListAdapter.notifyDataSetChanged();
        if (num > 0) {
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        } else {
            textSpacerNoTitles.setVisibility(View.VISIBLE);
            textSpacerNoTitles2.setVisibility(View.GONE);
            llbackups.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every loaded bean chosen and sets num to the list size rather than adding to it, so
     * beans that were already chosen are not counted twice.
     */
    private void selsetAllMain() {
        if (rlv_recycBinListAdapter == null)
            return;
        for (int i = 0; i < rlv_recycBinListAdapter.getFileList().size(); i++) {
            RecycleBinList.DataBean dataBean = rlv_recycBinListAdapter.getFileList().get(i);
            dataBean.setChoose(true);
        }
        num = rlv_recycBinListAdapter.getFileList().size();
        selected.setText("已选择" + num + "项");
        rlv_recycBinListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class's onCreate.
        ButterKnife.bind(this);

    }

    /**
     * Clears every choose flag, resets num to 0, restores the normal top bar and hides the
     * selection and bottom bars. Callers that need the chosen beans must read them before calling
     * this.
     */
    public void cancel() {
        for (int i = 0; i < rlv_recycBinListAdapter.getFileList().size(); i++) {
            RecycleBinList.DataBean dataBean = rlv_recycBinListAdapter.getFileList().get(i);
            dataBean.setChoose(false);
        }
        num = 0;
        rlv_recycBinListAdapter.notifyDataSetChanged();
        textSpacerNoTitles2.setVisibility(View.GONE);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        llbackups.setVisibility(View.GONE);
    }

    /**
     * Joins the file ids of the chosen beans, each followed by a comma, so ids 7 and 9 give
     * "7,9,". With nothing chosen the buffer is empty, and the dialog checks for this before
     * sending anything.
     */
    public StringBuffer result() {
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<RecycleBinList.DataBean> fileList = rlv_recycBinListAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            RecycleBinList.DataBean dataBean = fileList.get(i);
            if (dataBean.isChoose()) {
                stringBuffer.append(dataBean.getFileId());
                stringBuffer.append(",");
            }
        }
        return stringBuffer;
    }

    /**
     * Returns the chosen beans in list order as a new list, so callers can iterate it while
     * removing those beans from the adapter's own list.
     */
    public ArrayList<RecycleBinList.DataBean> resultarray() {
        ArrayList<RecycleBinList.DataBean> fileBean = new ArrayList<>();
        ArrayList<RecycleBinList.DataBean> fileList = rlv_recycBinListAdapter.getFileList();
        for (int i = 0; i < fileList.size(); i++) {
            RecycleBinList.DataBean dataBean = fileList.get(i);
            if (dataBean.isChoose()) {
                fileBean.add(dataBean);
            }
        }
        return fileBean;
    }

    /**
     * Handles the five bound buttons. The title-bar right button empties the bin after
     * confirmation, check-all selects everything and accomplish ends selection. Reduction and
     * delete ask to confirm a restore (state 2) or a delete (state 1) of the chosen items.
     */
    @OnClick({R.id.tv_right, R.id.accomplish, R.id.checkall, R.id.reduction, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Checks for a null or empty list first, so the empty-bin dialog only opens when
                // something is loaded.
                if (rlv_recycBinListAdapter.getFileList() == null || rlv_recycBinListAdapter.getFileList().size() <= 0) {
                    MyToast.showToast(getResources().getString(R.string.暂无数据));
                } else {
                    showDeleteDialogright("您是确定要清空吗？");
                }
                break;
            case R.id.checkall:
                selsetAllMain();
                break;
            case R.id.accomplish:
                cancel();
                break;
            case R.id.reduction:
                showDeleteDialog("您是确定要还原吗？", 2);
                break;
            case R.id.delete:
                showDeleteDialog("您是确定要删除吗？", 1);
                break;
        }
    }

    // Logs the request parameters without the session token
    private void logRequest(HashMap<String, Object> map) {
        // Copies the map so that removing the token for logging leaves the request map intact,
        // since the request still needs the token.
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
    }

    //回收站-删除
    public void delRecycleBin(String id) {
        // Sends the comma-joined recycle ids to the delete endpoint; the request runs on the IO
        // scheduler and its callbacks run on the main thread so they can update views.
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserHelper.get().getToken());
        map.put("recycleIds", id);
        map.put("ver", NetWork.VersionNumber);
        logRequest(map);
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper
                .getInstance(context)
                .getServer()
                .delRecycleBin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object _array, int _status) {

                        dismissWaitingDialog();
                        // The chosen beans are collected before cancel runs, because cancel clears
                        // the choose flags that resultarray reads.
                        ArrayList<RecycleBinList.DataBean> dataBeans = resultarray();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            RecycleBinList.DataBean dataBean = dataBeans.get(i);
                            rlv_recycBinListAdapter.removeid(dataBean);
                        }
                        // Shows the list or the empty placeholder, depending on what remains after
                        // the removals.
                        if (rlv_recycBinListAdapter.getFileList().size() > 0) {
                            rlv.setVisibility(View.VISIBLE);
                            not.setVisibility(View.GONE);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        cancel();
                    }

                    @Override
                    public void _onError(String errorMsg) {

                        MyToast.showToast(errorMsg);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int status) {

                    }
                }));
    }

    //回收站-清空
    public void delRecycleBinList() {
        // Asks the server to empty the whole bin; only the token and version are sent, with no
        // ids.
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        logRequest(map);
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper
                .getInstance(context)
                .getServer()
                .delRecycleBinList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object _array, int _status) {

                        dismissWaitingDialog();
                        // On success the selection is reset, the adapter is emptied and the empty
                        // placeholder is shown, without fetching the list again.
                        cancel();
                        rlv_recycBinListAdapter.remove();
                        rlv.setVisibility(View.GONE);
                        not.setVisibility(View.VISIBLE);
                        MyToast.showToast(getResources().getString(R.string.清理成功));
                    }

                    @Override
                    public void _onError(String errorMsg) {

                        MyToast.showToast(errorMsg);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int status) {

                    }
                }));
    }

    //回收站-还原文件(支持多个)
    public void fileRecover(String ids) {
        // Restores the given comma-joined recycle ids; the success path works like delRecycleBin,
        // removing the restored beans from the local list.
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserHelper.get().getToken());
        map.put("recycleIds", ids);
        map.put("replaceName", 0);
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        logRequest(map);
        RetrofitHelper
                .getInstance(context)
                .getServer()
                .fileRecover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object _array, int _status) {
                        dismissWaitingDialog();
                        ArrayList<RecycleBinList.DataBean> dataBeans = resultarray();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            RecycleBinList.DataBean dataBean = dataBeans.get(i);
                            rlv_recycBinListAdapter.removeid(dataBean);
                        }
                        if (rlv_recycBinListAdapter.getFileList().size() > 0) {
                            rlv.setVisibility(View.VISIBLE);
                            not.setVisibility(View.GONE);
                        } else {
                            rlv.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }
                        cancel();
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        MyToast.showToast(errorMsg);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int status) {

                    }
                }));
    }

    /**
     * Fetches one page of 10 items. pageIndex is final so the error callback can compare it with
     * page.
     */
    private void getRecycleBinList(final int pageIndex) {
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("pageIndex", pageIndex);
        map.put("pagesize", 10);
        logRequest(map);
        showWaitingDialog("数据加载中...", true);
        RetrofitHelper
                .getInstance(context)
                .getServer()
                .getRecycleBinList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object _array, int _status) {
                        dismissWaitingDialog();
                        ArrayList<RecycleBinList.DataBean> dataBeans = new ArrayList<>();
                        // The untyped result is serialised back to JSON and parsed with a
                        // TypeToken to get typed DataBean objects.
                        String msg = new Gson().toJson(_array);
                        dataBeans = new Gson().fromJson(msg, new TypeToken<List<RecycleBinList.DataBean>>() {
                        }.getType());
                        // An empty or missing result on page 1 means the bin is empty, so the
                        // placeholder is shown; on a later page an empty result changes nothing.
                        if (page == 1 && (dataBeans == null || dataBeans.size() == 0)) {
                            not.setVisibility(View.VISIBLE);
                        }
                        if (dataBeans != null && dataBeans.size() > 0) {
                            // Only non-empty pages reach setData.
                            rlv_recycBinListAdapter.setData(dataBeans);
                            if (rlv_recycBinListAdapter.getFileList().size() > 0) {
                                rlv.setVisibility(View.VISIBLE);
                                not.setVisibility(View.GONE);
                            } else {
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        MyToast.showToast(errorMsg);
                        LogUili.getInstance().e(errorMsg);
                        // If a later page fails while page still points at it, page steps back so
                        // the next load-more asks for that page again. For example, if page 3
                        // fails, page returns to 2 and the next load-more requests 3 again.
                        if (pageIndex > 1 && page == pageIndex) {
                            page--;
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int status) {

                    }
                }));
    }

    /**
     * Attaches the classic header and footer plus the refresh and load-more handlers; each handler
     * waits 1000 ms before acting.
     */
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多
                        page++;
                        getRecycleBinList(page);
                        // Load-more is marked finished as soon as the request is started, not when
                        // its response arrives.
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);

            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Pull-to-refresh discards the loaded items and any selection, resets page to 1
                // and fetches the first page again.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 下拉刷新
                        if (rlv_recycBinListAdapter != null)
                            rlv_recycBinListAdapter.remove();
                        cancel();
                        page = 1;
                        getRecycleBinList(1);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
    }
    //  操作弹出框


    private void showDeleteDialog(String msg, final int state) {
        // Builds a two-button confirmation dialog in which state picks the action on confirm: 1
        // deletes the chosen ids, 2 restores them and 3 empties the bin.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog builder = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        builder.show();
        // Together with keylistener, this keeps the dialog open until one of its buttons is
        // pressed.
        builder.setCanceledOnTouchOutside(false);
        builder.setOnKeyListener(keylistener);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(msg);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = result();
                // With nothing chosen the buffer is empty, so a toast is shown instead of sending
                // a request; the dialog closes either way.
                if (stringBuffer.length() > 0) {
                    if (state == 1) {
                        delRecycleBin(stringBuffer.toString());
                    }
                    if (state == 2) {
                        fileRecover(stringBuffer.toString());
                    }
                    if (state == 3) {
                        delRecycleBinList();
                    }
                } else {
                    MyToast.showToast(getResources().getString(R.string.暂无选中));
                }
                builder.dismiss();
            }
        });
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    private void showDeleteDialogright(String msg) {
        // Uses the same dialog layout as showDeleteDialog, but confirm always empties the whole
        // bin.
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog builder = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        builder.show();
        builder.setCanceledOnTouchOutside(false);
        builder.setOnKeyListener(keylistener);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(msg);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm here skips result(), so the bin is emptied even when nothing is
                // selected.
                delRecycleBinList();
                builder.dismiss();
            }
        });
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Shared by both dialogs. It returns true for a back-key event with repeat count 0, consuming
     * it so back does not close the dialog; other keys fall through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Layout resource for this screen, handed to BaseActivity through its getLayout hook.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_recyclebinlist;
    }
}
