/*
 * Lists the user's file shares, loaded from the server in pages of 10, with pull-to-refresh and
 * load-more. Tapping rows or their icons enters a multi-select mode, in which the user can cancel
 * shares, copy a share link or restore an expired one. init installs the adapter and its two tap
 * listeners, requests page 1, then sets up the refresh layout. selectclick and selsetAllMain set
 * the items' choose flags and the counter num; result and resultId read those flags back.
 * delFileShare sends the chosen ids with the status field and updates the list on success. cancel
 * then clears the selection. A row opened in the detail screen is remembered in dataBean, so
 * onActivityResult can update it or remove it.
 */
package com.telrivo.zkyp.ui.activity.myfileshare;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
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
import com.telrivo.zkyp.bean.DelFileShare;
import com.telrivo.zkyp.bean.FileShare;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.dialog.CopyDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Activity_MyFileShare extends BaseActivity {

    /**
     * Replaced by each successful page load; selection and deletion work on the adapter's list,
     * not this one.
     */
    List<FileShare.DataBean> listdata = new ArrayList<>();
    private Rlv_MyFileShare rlv_myFileShare;
    /**
     * Count of chosen rows; while it is above zero, a row tap toggles selection instead of opening
     * the detail screen.
     */
    private int num=0;
    private Context context;
    private boolean isSelectAll=false;
    /**
     * 1-based page most recently requested; a failed later page moves it back by one.
     */
    private int page=1;
    /**
     * Sent with delFileShare: -1 for cancelling shares, 1 for restoring a link; the success
     * handler reads it again to decide the follow-up.
     */
    private int status=0;
    /**
     * The row last opened in the detail screen; onActivityResult updates or removes this item.
     */
    private FileShare.DataBean dataBean;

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
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.textSpacerNoTitles2)
    LinearLayout textSpacerNoTitles2;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.copylink)
    TextView copylink;
    @BindView(R.id.cancelshare)
    TextView cancelshare;
    @BindView(R.id.Adaptive)
    TextView Adaptive;
    @BindView(R.id.llbackups)
    LinearLayout llbackups;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.not)
    TextView not;

    @Override
    protected int getLayout() {
        return R.layout.activity_myfileshare;
    }

    @Override
    protected void init() {
        // Must be set before Initialize and the first request, which both use it.
        context=this;
        tvTitle.setText(getResources().getString(R.string.我的分享));
        Initialize();
        getFileShare(page);
        setPullRefresher();
    }

    private void Initialize(){
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv_myFileShare = new Rlv_MyFileShare();
        rlv.setAdapter(rlv_myFileShare);
        // The two setOnItemClickListener overloads fill different listeners: a tap on the icon
        // always toggles selection.
        rlv_myFileShare.setOnItemClickListener(new Rlv_MyFileShare.OnItemClickListenerselect() {
            @Override
            public void click(View v, int position, ArrayList<FileShare.DataBean> list) {
                selectclick(list,position);
            }
        });
        rlv_myFileShare.setOnItemClickListener(new Rlv_MyFileShare.OnItemClickListener() {
            @Override
            public void click(View v, int position, ArrayList<FileShare.DataBean> list) {
                // Once anything is chosen, a tap on the row body toggles it too, so the user can
                // keep selecting without opening rows.
                if (num>0){
                    selectclick(list,position);
                }else {
                    dataBean = list.get(position);
                    Intent intent = new Intent(context, Activity_ShareDetails.class);
                    intent.putExtra("data",dataBean);
                    // Request code 1000 is the one onActivityResult checks for the replies 1001
                    // and 1002.
                    startActivityForResult(intent,1000);
                }
            }
        });
    }

    private void getFileShare(final int pageIndex){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("pageIndex", pageIndex);
        map.put("pagesize", Integer.valueOf(10));
        LogUili.getInstance().e(map.toString());
        // The dialog is dismissed in both onSuccess and _onError.
        showWaitingDialog("数据加载中...",true);
        RetrofitHelper.getInstance(context).getServer().getFileShare(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object tResult, int code) {
                dismissWaitingDialog();
                String json = new Gson().toJson(tResult);
                // The reply body is serialized back to JSON with Gson and parsed as a list of
                // share items.
                listdata = new Gson().fromJson(json, new TypeToken<List<FileShare.DataBean>>(){}.getType());
                // An empty first page shows the empty view; an empty later page leaves the shown
                // list untouched.
                if (page==1&&listdata.size()==0) {
                    not.setVisibility(View.VISIBLE);
                }
                if (listdata != null && listdata.size() > 0) {
                    if (rlv_myFileShare==null){
                        return;
                    }
                    rlv_myFileShare.setData(listdata);

                    // Visibility follows the adapter's whole list, not just the page that arrived.
                    if (rlv_myFileShare.getFileList()!=null&&rlv_myFileShare.getFileList().size()>0){

                        not.setVisibility(View.GONE);
                        rlv.setVisibility(View.VISIBLE);
                    }else {
                        rlv.setVisibility(View.GONE);
                        not.setVisibility(View.VISIBLE);
                    }
                }
            }



            @Override
            public void _onError(String msg) {
                MyToast.showToast(msg);
                LogUili.getInstance().e(msg);
                dismissWaitingDialog();
                // Rolls back a failed load-more so the next pull asks for the same page: if page 3
                // fails, page returns to 2 and the next pull requests 3 again. The page ==
                // pageIndex check keeps a reply for an older page from changing the counter.
                if (pageIndex>1&&page==pageIndex){
                    page--;
                }
            }

            @Override
            public void _payment(int code) {

            }
        });
    }

    private void setPullRefresher(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // After a 1000 ms delay, the page number goes up and the request is sent; the
                // footer is finished at once, without waiting for the reply.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getFileShare(page);
                        refreshlayout.finishLoadmore();
                        refreshlayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A refresh first empties the adapter and clears the selection, then
                        // reloads from page 1.
                        if (rlv_myFileShare!=null){
                            rlv_myFileShare.remove();
                        }
                        cancel();
                        page=1;
                        getFileShare(page);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 1000);
            }
        });
    }

    /**
     * Flips the tapped item's choose flag and moves num by one. For example, with two rows chosen,
     * tapping a chosen row gives num 1 and the header shows 1. Any deselection also clears
     * isSelectAll.
     */
    private void selectclick(ArrayList<FileShare.DataBean> list,int position){


        FileShare.DataBean item = list.get(position);
        if (!item.isChoose()){
            item.setChoose(true);
            num++;
        }else {
            item.setChoose(false);
            num--;
            isSelectAll=false;
        }

        selected.setText("已选择" + num + "项");

        rlv_myFileShare.notifyDataSetChanged();
        // With something chosen, the normal title bar gives way to the selection bar and the
        // action bar; at zero they swap back.
        if (num>0) {
            textSpacerNoTitles.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
            llbackups.setVisibility(View.VISIBLE);
        }else {
            textSpacerNoTitles.setVisibility(View.VISIBLE);
            textSpacerNoTitles2.setVisibility(View.GONE);
            llbackups.setVisibility(View.GONE);
        }
        // The copy button's label follows the tapped item: validType 1 shows the restore text and
        // 2 the copy text; any other value leaves the label as it was.
        int validType = item.getValidType();
        if (validType==1){
            copylink.setText(getResources().getString(R.string.恢复链接));
        }
        if (validType==2){
            copylink.setText(getResources().getString(R.string.复制链接));
        }
        // The link action works on one item, so it is hidden whenever more than one row is chosen.
        if (num>1){
            copylink.setVisibility(View.GONE);
        }else {
            copylink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every choose flag, resets num to 0 and restores the normal bars; it runs on refresh,
     * on accomplish and after a successful cancel or restore.
     */
    public void cancel(){
        isSelectAll=false;
        for(int i=0; i<rlv_myFileShare.getFileList().size(); i++){
            FileShare.DataBean item = rlv_myFileShare.getFileList().get(i);
            item.setChoose(false);
        }
        num=0;
        rlv_myFileShare.notifyDataSetChanged();
        textSpacerNoTitles2.setVisibility(View.GONE);
        textSpacerNoTitles.setVisibility(View.VISIBLE);
        llbackups.setVisibility(View.GONE);
    }

    /**
     * Chosen items in list order; the result is empty, never null, when nothing is chosen.
     */
    public ArrayList<FileShare.DataBean> result(){
        ArrayList<FileShare.DataBean> listitem=new ArrayList<>();
        ArrayList<FileShare.DataBean> fileList = rlv_myFileShare.getFileList();
        for(int i=0; i<fileList.size(); i++){
            FileShare.DataBean item = fileList.get(i);
            if(item.isChoose()){
                listitem.add(item);
            }
        }
        return listitem;
    }

    /**
     * Comma-joined ids of the chosen items, such as "5,9" when the items with ids 5 and 9 are
     * chosen; the trailing comma is removed, and the result is empty when nothing is chosen.
     */
    public StringBuffer resultId(){
        StringBuffer id=new StringBuffer();
        ArrayList<FileShare.DataBean> fileList = rlv_myFileShare.getFileList();
        for(int i=0; i<fileList.size(); i++){
            FileShare.DataBean item = fileList.get(i);
            if(item.isChoose()){
                id.append(item.getId());
                id.append(",");
            }
        }
        if(id.length()>0){
            id.deleteCharAt(id.length()-1);
        }

        return id;
    }

    /**
     * Marks every row chosen and sets num to the list's size; the copy button is hidden only when
     * that size is above one.
     */
    private void selsetAllMain() {
        if (rlv_myFileShare==null){
            return;
        }
        for (int i = 0; i < rlv_myFileShare.getFileList().size(); i++) {
            FileShare.DataBean item = rlv_myFileShare.getFileList().get(i);
            item.setChoose(true);
        }
        num = rlv_myFileShare.getFileList().size();
        if (num>1){
            copylink.setVisibility(View.GONE);
        }
        selected.setText("已选择" + num + "项");
        rlv_myFileShare.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.accomplish, R.id.checkall, R.id.cancelshare, R.id.copylink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkall:
                selsetAllMain();
                break;
            case R.id.cancelshare:
                // status must be -1 before the request so the success handler removes the chosen
                // rows.
                status=-1;
                StringBuffer resultId = resultId();
                if (resultId.length()>0){
                    delFileShare(resultId.toString(),null);
                }else {
                    MyToast.showToast(getResources().getString(R.string.请选择需要取消的));
                }
                break;
            case R.id.copylink:
                ArrayList<FileShare.DataBean> result = result();
                // Acts on the first chosen item; the button is shown only while exactly one row is
                // chosen.
                if (result!=null&&result.size()>0){
                    FileShare.DataBean dataBean = result.get(0);
                    int validType = dataBean.getValidType();
                    // validType 1 sends a restore request for the chosen ids and passes the item,
                    // so the success handler can update its validity text. Otherwise the link and
                    // extraction code text is given to CopyDialogUtils.Copy.
                    if (validType==1){
                        status=1;
                        StringBuffer resultId1 = resultId();
                        if (resultId1.length()>0){
                            delFileShare(resultId1.toString(),dataBean);
                        }
                    }else {

                        CopyDialogUtils.Copy(context,"链接:"+dataBean.getCallLink()+"   提取码:"+dataBean.getSharePwd());
                        MyToast.showToast("复制成功");
                    }
                }else{
                    MyToast.showToast(getResources().getString(R.string.暂无选中));
                }
                break;
            case R.id.accomplish:
                cancel();
                break;
        }
    }

    /**
     * ids is the comma-joined list from resultId; status comes from the field set by the caller,
     * and type is always 1.
     */
    public void delFileShare(final String ids, final FileShare.DataBean dataBean){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("id", ids);
        map.put("status", Integer.valueOf(status));
        map.put("type",Integer.valueOf(1));
        map.put("ver", NetWork.VersionNumber);
        showWaitingDialog("数据加载中...", true);
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context).getServer().delFileShare(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object tResult, int code) {
                String json = JSON.toJSONString(tResult);
                // The parsed reply is used only on the restore path (status 1).
                ArrayList<DelFileShare.DataBean> data = new Gson().fromJson(json, new TypeToken<List<DelFileShare.DataBean>>() {}.getType());
                dismissWaitingDialog();
                // The rows to remove are taken from result() here, which works only because
                // cancel(), which clears the choose flags, runs after this block.
                if(status==-1){

                    ArrayList<FileShare.DataBean> resultdata = result();
                    for(int i=0; i<resultdata.size(); i++){
                        FileShare.DataBean add = resultdata.get(i);
                        rlv_myFileShare.removeid(add);
                    }
                    showListOrEmpty();
                }

                 if(status==1){
                     if (data!=null&&data.size()>0){
                         DelFileShare.DataBean dataBean1 = data.get(0);
                         int termValidity = dataBean1.getTermValidity();
                         // A termValidity of 0 gives the permanent label; any other value gives
                         // the day count plus the day suffix, so 7 becomes "7天".
                         if (termValidity==0){
                             dataBean.setValidTime("永久");
                         }else {
                             dataBean.setValidTime(termValidity + "天");
                         }
                         rlv_myFileShare.notifyDataSetChanged();
                     }
                 }
                // Clears the selection only after removal or update, since both read the choose
                // flags.
                cancel();
                MyToast.showToast(getResources().getString(R.string.操作成功));
            }

            @Override
            public void _onError(String msg) {
                MyToast.showToast(msg);
                dismissWaitingDialog();
            }

            @Override
            public void _payment(int code) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reply 1001 carries the new validity text under termValidity, which is applied to the row
        // that was opened.
        if(requestCode==1000&&resultCode==1001){
            String termValidity = data.getStringExtra("termValidity");
            dataBean.setValidTime(termValidity);
            rlv_myFileShare.notifyDataSetChanged();
        }
        // 1002: the opened share was cancelled there.
        if(requestCode==1000&&resultCode==1002){
            // Drops the opened row from the adapter, then switches to the empty view if no rows
            // remain.
            rlv_myFileShare.removeid(dataBean);
            showListOrEmpty();
        }
    }

    /** Shows the list while it holds shares, else the empty view. */
    private void showListOrEmpty() {
        if (rlv_myFileShare.getFileList().size()>0){
            not.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }else {
            rlv.setVisibility(View.GONE);
            not.setVisibility(View.VISIBLE);
        }
    }
}
