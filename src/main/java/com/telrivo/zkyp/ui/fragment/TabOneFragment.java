/*
 * Drives the home tab: it shows the signed-in user's avatar and name, a list of recent files with
 * previews by file state, IPFS node figures, pulsing ring animations and two rows of shortcut
 * labels that open activities looked up by their text. Each resume and each pull-to-refresh
 * re-request the profile, the recent list and the app version; resume also starts the IPFS service
 * and loads the COS response into TypeGatherUtils.msg, and pause stops the service. The first
 * successful profile response can start an automatic photo backup when the saved switches and
 * network type allow it: storage permission, the server's backed-up paths, the local upload table
 * and a media-store image query are chained, known paths are dropped, and the rest goes to the COS
 * backup helper on a background thread. Scanning a QR code passes a camera permission check, and
 * the scan result returns in onActivityResult.
 */
package com.telrivo.zkyp.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.LatelyList;
import com.telrivo.zkyp.bean.LocalPathList;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.ObjResult;
import com.telrivo.zkyp.bean.Photo;
import com.telrivo.zkyp.bean.PhotoGroup;
import com.telrivo.zkyp.bean.UserInfoBean;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.ui.activity.Acitivyt_Search;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.ui.activity.Activity_Sweep;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.setting.Activity_Ipfs;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.adapter.Rlv_LatelyListAdapter;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyDialog;
import com.telrivo.zkyp.utils.MyDialogImpl;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.NetUtils;
import com.telrivo.zkyp.utils.SharedPreferenceUtils;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.checklocal.ImageBackupsUtlis;
import com.telrivo.zkyp.utils.checklocal.ImageUtlis2;
import com.telrivo.zkyp.utils.cos.COSuploadingBackupsUtils;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.XUtils;
import org.xutils.ex.DbException;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;
import com.telrivo.zkyp.utils.http.LoginHttp;
import com.telrivo.zkyp.utils.ipfs.IpfsService;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.CircleImageView;
import com.telrivo.zkyp.view.TestView;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabOneFragment extends BaseFragment {

    /**
     * Request code for the runtime camera request; onRequestPermissionsResult matches on it to
     * tell that answer apart from other requests.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;

    /**
     * Plain factory with no arguments; the fragment carries no state in a Bundle.
     */
    public static Fragment newInstance() {
        return new TabOneFragment();
    }

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl2)
    FrameLayout fl2;
    @BindView(R.id.fl3)
    FrameLayout fl3;
    @BindView(R.id.fl4)
    FrameLayout fl4;

    @BindView(R.id.civhead)
    CircleImageView civhead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.etsearch)
    EditText etsearch;

    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.transfer)
    ImageView transfer;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Rlv_LatelyListAdapter rlv_latelyListAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.br_banner)
    Banner brBanner;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.ll2)
    LinearLayout ll2;

    /**
     * Static so the static display code and callbacks can use it; it holds the context of
     * whichever instance ran init most recently.
     */
    private static Context context;

    /**
     * Looked up by hand in init rather than bound, and static so the static displayPeerIDResult
     * can write to them without an instance; they point at the views of the latest init.
     */
    public static TextView nodeid;
    public static TextView node;
    public static TextView sendspeed;
    public static TextView take;

    /**
     * Rows of the local upload table for the current user, filled in getLocalPathList and read by
     * filtrate to skip images already recorded there.
     */
    private List<UploadfilesEntity> uploadfilesEntities = new ArrayList<>();
    /**
     * Every ring animator started by addView, kept so onDestroyView can stop them; each one
     * repeats forever otherwise.
     */
    private final List<ObjectAnimator> ringAnimators = new ArrayList<>();
    /**
     * Backed-up path records from the server, replaced on each getLocalPathList success and used
     * by filtrate as one source of paths to skip.
     */
    List<LocalPathList.DataBean> listdata = new ArrayList<>();
    private HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.first_fragment;
    }

    @Override
    protected void init(View view) {
        // These four views have no @BindView, so they are fetched from the inflated view before
        // anything else uses them.
        node = view.findViewById(R.id.node);
        nodeid = view.findViewById(R.id.nodeid);
        sendspeed = view.findViewById(R.id.sendspeed);
        take = view.findViewById(R.id.take);

        context = getContext();

        // Not focusable, so a tap opens the search screen through onViewClicked instead of
        // bringing up a keyboard.
        etsearch.setFocusable(false);//不可编辑

        // Order matters: Initialize needs context set above, and the label loops in firstline and
        // firstlineer need ll and ll2 already bound.
        Initialize();
        setPullRefresher();
        firstline();
        firstlineer();
    }

    private void Initialize() {

        // Sets up the recent list and a tap handler that routes by the item's file state, adds the
        // ring animations, and makes the node count clickable.
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        rlv_latelyListAdapter = new Rlv_LatelyListAdapter(context);
        recycleview.setAdapter(rlv_latelyListAdapter);
        rlv_latelyListAdapter.setOnItemClickListener(new Rlv_LatelyListAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<LatelyList.DataBean> data) {
                // States 1, 2 and 3 first call TypeGatherUtils.getFileById with the item's id;
                // then state 1 opens an image preview, state 2 opens Typeapreview with the
                // temporary path, and any other state opens Typeapreview with the state and file
                // path.
                int fileState = data.get(position).getFileState();
                String filePath = data.get(position).getFilePath();
                if (fileState == 1 || fileState == 2 || fileState == 3) {
                    TypeGatherUtils.getFileById(context, String.valueOf(data.get(position).getId()), data.get(position).getFileStatus());
                }
                if (fileState == 1) {
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    // Counts only state-1 items, so the gallery holds at most ten images taken
                    // from the start of the list, whatever the tapped position.
                    long i = 0;
                    for (int p = 0; p < data.size(); p++) {
                        if (data.get(p).getFileState() == 1) {
                            i = i + 1;
                            String temporaryPath = data.get(p).getTemporaryPath();
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(temporaryPath);
                            localMedia.setId(data.get(p).getSubscriptid());
                            list.add(localMedia);
                            if (i == 10) {//最多取10张预览
                                break;
                            }
                        }
                    }

                    // Finds where the tapped item landed in the gallery by matching subscriptid.
                    // Example: if state-1 items sit at positions 0, 2 and 5 and position 5 was
                    // tapped, lt becomes 2; if the tapped item is not among the ten collected, lt
                    // stays 0.
                    long td = data.get(position).getSubscriptid();
                    int lt = 0;
                    for (int it = 0; it < list.size(); it++) {
                        LocalMedia localMedia = list.get(it);
                        if (localMedia.getId() == td) {
                            lt = it;
                            break;
                        }

                    }

                    // PictureSelector opens an external preview of the collected images starting
                    // at index lt, with the download button turned off and Glide loading the
                    // images.
                    PictureSelector.create(TabOneFragment.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(lt, list);

                } else if (fileState == 2) {
                    String temporaryPath = data.get(position).getTemporaryPath();

                    Activity_SkipUtils.Typeapreview(TabOneFragment.this.getActivity(), temporaryPath);

                } else {
                    Activity_SkipUtils.Typeapreview(fileState, filePath);
                }

            }
        });
        // Four rings per frame and four frames, giving sixteen animators that run until the view is destroyed.
        for (int i = 0; i < 4; i++) {
            addView(i, context, fl);
            addView(i, context, fl2);
            addView(i, context, fl3);
            addView(i, context, fl4);
        }

        //点击节点跳转
        node.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the IPFS settings screen only when the shown node count is not "0", so
                // nothing happens before peers are reported.
                if (!TabOneFragment.node.getText().toString().equals("0")) {
                    startToActivity(Activity_Ipfs.class);
                }
            }
        });
    }

    /**
     * Returns a random number as text: nextInt(499) gives 0 to 498, so adding 502 gives 502 to
     * 1000 inclusive.
     */
    public static String main() {
        Random random = new Random();
        int randomNumber = random.nextInt(499) + 502;
        return String.valueOf(randomNumber);
    }

    /**
     * Adds one ring to a frame. Rings with i from 0 to 3 start after 0, 750, 1500 and 2250 ms and
     * each cycle lasts 3000 ms, so the four rings in a frame are spread evenly across one pulse.
     */
    private void addView(int i, Context context, FrameLayout fl) {
        //直接new一个对象,setview到FrameLayout中,给view做宽和高的赋值
        TestView testView = new TestView(context);
        // Each ring is 20 dp square; at a density of 2.0 that is 40 px.
        int width = dp2px(20);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(width, width);
        params.gravity = Gravity.CENTER; // 设置居中显示
        testView.setLayoutParams(params);//设置view居中显示

        //alpha 透明属性动画
        //scaleX scaleY 控制view在水平和垂直放大缩小的动画
        ObjectAnimator scaleXY = ObjectAnimator.ofPropertyValuesHolder(
                testView,

                PropertyValuesHolder.ofFloat("ScaleX", 0.3f, 2),
                PropertyValuesHolder.ofFloat("ScaleY", 0.3f, 2),
                PropertyValuesHolder.ofFloat("Alpha", 3.0f, 0.0f)

        );
        // Each ring grows from 0.3 to 2 times its size while its alpha falls to 0, then repeats
        // from the start.
        scaleXY.setRepeatCount(ObjectAnimator.INFINITE);//无限重复执行
        scaleXY.setInterpolator(new AccelerateDecelerateInterpolator());//配置插值器
        scaleXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //view先给到fl布局中显示,动画开始后添加进去
                fl.addView(testView);
            }
        });
        scaleXY.setDuration(3000);
        // The delay is i times a quarter of the duration, which is what staggers the four rings.
        scaleXY.setStartDelay(i * (3000 / 4));
        ringAnimators.add(scaleXY);
        scaleXY.start();
    }


    /**
     * Converts dp to pixels with the screen density; the cast drops any fraction, so 15 dp at
     * density 1.5 gives 22 px, not 22.5.
     */
    public int dp2px(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Shows the number of peers in the given array as the node count, two random values from main
     * as the send and take speeds, and IpfsService.result1 as the PeerID. It uses the static view
     * fields, so init must have run first.
     */
    public static void displayPeerIDResult(JSONArray peerID) {
        int length = peerID.length();

        TabOneFragment.node.setText(length + "");

        sendspeed.setText(main() + "kb/s");

        take.setText(main() + "kb/s");

        nodeid.setText("PeerID：" + IpfsService.result1);
    }

    /**
     * Gives every TextView child of ll a click handler; other child views are skipped.
     */
    private void firstline() {

        List<Object> objects = new ArrayList<>();
        objects.add(ll);

        for (int i = 0; i < objects.size(); i++) {// 广播器跳转模块
            LinearLayout tv = (LinearLayout) objects.get(i);

            for (int ig = 0; ig < tv.getChildCount(); ig++) {
                View view = tv.getChildAt(ig);
                if (view instanceof TextView) {
                    TextView textView = (TextView) tv.getChildAt(ig);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label is read when the tap happens, so the lookup uses the text
                            // shown at that moment.
                            String title = textView.getText().toString();
                            //调用代码获取文件访问权限
                            XXPermissions.with(getContext())
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                //需要是能请求成功
                                                if (Activity_SkipUtils.calchelpMap.get(title) != null) {
                                                    Intent intent = new Intent(getContext(), Activity_SkipUtils.calchelpMap.get(title));
                                                    startActivity(intent);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // never means the user blocked the request for good,
                                            // so only a manual grant in system settings can help;
                                            // any other denial just shows a failure toast.
                                            if (never) {
                                                MyToast.showToast("被永久拒绝授权，请手动授予权限");
                                            } else {
                                                MyToast.showToast("获取权限失败");
                                            }
                                        }
                                    });
                        }
                    });

                }
            }
        }

    }
    /**
     * Same wiring for the TextView children of ll2, but without a permission request and using
     * Activity_SkipUtils.calchelpMap2; a label with no entry shows the R.string.暂未开放 toast.
     */
    private void firstlineer() {

        List<Object> objects = new ArrayList<>();
        objects.add(ll2);

        for (int i = 0; i < objects.size(); i++) {// 其它其它跳转模块
            LinearLayout tv = (LinearLayout) objects.get(i);

            for (int ig = 0; ig < tv.getChildCount(); ig++) {
                View view = tv.getChildAt(ig);
                if (view instanceof TextView) {
                    TextView textView = (TextView) tv.getChildAt(ig);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String title = textView.getText().toString();
                            if (Activity_SkipUtils.calchelpMap2.get(title) != null) {
                                Intent intent = new Intent(getContext(), Activity_SkipUtils.calchelpMap2.get(title));
                                startActivity(intent);
                            } else {
                                MyToast.showToast(getResources().getString(R.string.暂未开放));
                            }
                        }
                    });

                }
            }
        }

    }

    //关闭ipfs
    @Override
    public void onPause() {
        super.onPause();
        // Stops the service only if IpfsService.runner is set; onResume starts it again, so the
        // service runs only while this fragment is resumed.
        if (IpfsService.runner != null) {
            IpfsService.stop();
        }
    }


    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancelling an animator still in its start
        // delay fires onAnimationStart, which would add a ring view to a frame during teardown.
        for (ObjectAnimator animator : ringAnimators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        ringAnimators.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getLatelyList();
        checkVersion();

        //开启ipfs
        IpfsService.start();

        TxCosUserKey();

    }

    private void TxCosUserKey() {

        // The response holds a msg field that is itself JSON, so it is parsed twice: first into
        // getTxCosUserKey, then its msg string into Msg, which is stored in the static
        // TypeGatherUtils.msg for other code to read.
        LoginHttp.get().getTxCosUserKey(new MyStringCallback() {

            @Override
            public void onSuccess(String response) {

                String msg = new Gson().fromJson(response, getTxCosUserKey.class).getMsg();

                TypeGatherUtils.msg = new Gson().fromJson(msg, Msg.class);

            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // On failure the message is logged and shown and the waiting dialog is closed;
                // TypeGatherUtils.msg keeps its old value.
                LogUili.getInstance().e(msg);
                MyToast.showToast(msg);
                //异常 , 关闭等待框
                dismissWaitingDialog();
            }
        });
    }


    //设置刷新回调
    private void setPullRefresher() {
        // A pull runs the same three requests as onResume but leaves IPFS and the COS settings
        // alone; only getUserInfo ends the refresh, so the spinner stops when the profile answer
        // arrives, whatever the other two are doing.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
                getLatelyList();
                checkVersion();
            }
        });

    }

    // 自动备份只在首次获取个人资料后检查一次
    private boolean once = true;

    /**
     * Loads the profile with the token and version, shows the avatar and nickname, stores
     * fileContentsId for the backup step, and on the first success decides whether to start the
     * backup chain.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);//查看版本

        LogUili.getInstance().e(map.toString());

        RetrofitHelper.getInstance(context)
                .getServer()
                .getuserinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        refreshLayout.finishRefresh();//关闭刷新

                        // The service returns an untyped object, so it is turned back into JSON
                        // and parsed into UserInfoBean.DataBean to get typed fields.
                        String s = new Gson().toJson(o);
                        UserInfoBean.DataBean dataBean = new Gson().fromJson(s, UserInfoBean.DataBean.class);

                        String headImg = dataBean.getHeadImg();
                        // Kept in the static TypeMapUtlis.fileContentsId because the background
                        // thread in filtrate reads it later.
                        TypeMapUtlis.fileContentsId = dataBean.getFileContentsId();

                        // A null or empty headImg leaves the current avatar as it is; otherwise
                        // Glide loads it cropped to a circle.
                        if (headImg != null && !"".equals(headImg)) {
                            Glide.with(context).load(headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civhead);
                        }
                        name.setText(dataBean.getNickName());

                        //要不要自动备份处理
                        if (once) {
                            // Backup needs switch1 on and a connection. On Wi-Fi that is enough;
                            // on a mobile connection switch2 must also be on. Example: switch1 on
                            // and switch2 off on mobile data, so no backup starts.
                            boolean switch1 = (boolean) SharedPreferenceUtils.get(context, "switch1", false);
                            boolean switch2 = (boolean) SharedPreferenceUtils.get(context, "switch2", false);
                            if (switch1) {// 第一个选项打开
                                if (NetUtils.isConnected(context)) {
                                    boolean wifi = NetUtils.isWifi(context);
                                    boolean is3rd = NetUtils.is3rd(context);
                                    if (wifi == true) {//wifi上传
                                        Permissions();
                                    } else {
                                        if (is3rd && switch2) {//移动上传
                                            Permissions();
                                        }
                                    }
                                }

                            }

                            once = false;
                        }


                    }

                    @Override
                    public void _onError(String msg) {
                        refreshLayout.finishRefresh();//关闭刷新
                        MyToast.showToast(msg);
                    }

                    @Override
                    public void _payment(int code) {

                    }


                });
    }

    //获取最近列表
    private void getLatelyList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);//查看版本

        LogUili.getInstance().e(map.toString());

        RetrofitHelper.getInstance(context)
                .getServer()
                .getLatelyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {

                        List<LatelyList.DataBean> data = new ArrayList<>();
                        String s = new Gson().toJson(o);
                        // Same round trip as in getUserInfo, this time into a typed list through a
                        // TypeToken, because the element type is generic.
                        data = new Gson().fromJson(s, new TypeToken<List<LatelyList.DataBean>>() {
                        }.getType());


                        if (data != null && data.size() > 0) {
                            not.setVisibility(View.GONE);
                            recycleview.setVisibility(View.VISIBLE);
                            // Visibility has already changed when this check runs, so a missing
                            // adapter leaves the list shown with its old contents.
                            if (rlv_latelyListAdapter == null) {
                                return;
                            }
                            // clearData before setData makes each response replace the list
                            // instead of adding to it.
                            rlv_latelyListAdapter.clearData();
                            rlv_latelyListAdapter.setData(data);
                        } else {
                            recycleview.setVisibility(View.GONE);
                            not.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        LogUili.getInstance().e(msg);
                    }

                    @Override
                    public void _payment(int code) {

                    }


                });
    }

    //删除最近列表
    private void delLatelyList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);//查看版本
        LogUili.getInstance().e(map.toString());
        RetrofitHelper.getInstance(context)
                .getServer()
                .delLatelyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        if (rlv_latelyListAdapter == null) {
                            return;
                        }
                        rlv_latelyListAdapter.clearData();
                        recycleview.setVisibility(View.GONE);
                        not.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);


                    }

                    @Override
                    public void _payment(int code) {

                    }

                });
    }

    @OnClick({R.id.scan, R.id.etsearch, R.id.transfer, R.id.clear, R.id.civhead, 2131296658})
    public void onViewClicked(View view) {
        // Routes taps from the bound header views: scan checks the camera permission, the search
        // box and transfer icon open their screens, clear deletes the recent list, and the avatar
        // opens the left drawer.
        switch (view.getId()) {
            case R.id.scan:
                checkPermissionAndCamera();

                break;
            case R.id.etsearch:
                startToActivity(Acitivyt_Search.class);
                break;
            case R.id.transfer:
                startToActivity(Activity_UploadProgress.class);
                break;
            case R.id.clear:
                delLatelyList();

                break;
            case R.id.civhead:

                // Depends on the static ViewPagerActivity.drawerLayout having been set by that
                // activity before this tap.
                ViewPagerActivity.drawerLayout.openDrawer(Gravity.LEFT);

                break;
        }
    }

    /**
     * Opens the scanner at once with request code 222 when camera permission is already granted;
     * otherwise it requests the permission and onRequestPermissionsResult opens the scanner if it
     * is granted.
     */
    private void checkPermissionAndCamera() {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 222);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case PERMISSION_CAMERA_REQUEST_CODE:
                // An empty result array happens when the request is interrupted, and it is treated
                // as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 222);
                } else {
                    MyToast.showToast(getResources().getString(R.string.拍照权限被拒绝));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 扫码获取结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to request codes 111 and 222 with a returned intent; the scanned text comes
        // from the "codedContent" extra.
        if (requestCode == 111 || requestCode == 222) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                LogUili.getInstance().e(content);

                // Only text containing "zkyc" goes on to Activity_Sweep, passed as the "content"
                // extra; anything else shows the R.string.请扫描对应的二维码 toast.
                if (content.contains("zkyc")) {
                    Intent intent = new Intent(getContext(), Activity_Sweep.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                } else {
                    MyToast.showToast(getResources().getString(R.string.请扫描对应的二维码));
                }


            }
        }
    }

    /**
     * Holds the latest update dialog shown by updateMsg.
     */
    private MyDialog mMyDialog;


    /**
     * Compares the installed versionName with the server's data string and calls updateMsg
     * whenever they differ, newer or older. Example: installed "1.2.0" against a server value of
     * "1.2.1" shows the dialog. Parse errors and request failures are dropped silently.
     */
    public void checkVersion() {
        try {
            // 校验APP版本 然后更新
            String appVersionName = getAppVersionName(getContext());
            LoginHttp.get().getCheckVersion(new MyStringCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        ObjResult ObjResult = JSONObject.parseObject(response, ObjResult.class);
                        String data = ObjResult.getData();
                        if (!appVersionName.equals(data)) {
                            updateMsg();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String msg, Throwable e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gets the update text, URL-decodes it as UTF-8 and shows it in a dialog that cannot be
     * dismissed with back; its button opens the download page in a browser.
     */
    public void updateMsg() {
        try {
            // 获取更新说明并弹窗提示
            LoginHttp.get().getCheckVersionMsg(new MyStringCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        View inflate = getLayoutInflater().inflate(R.layout.mydialog_page, null);
                        String fileName = URLDecoder.decode(response, "UTF-8");
                        mMyDialog = new MyDialog(getContext(),
                                inflate, "", fileName, "", "点击去更新", new MyDialogImpl() {

                            @Override
                            public void colse() {

                                // The t parameter holds the current time in milliseconds, so each
                                // opened URL is different.
                                Uri uri = Uri.parse(NetWork.BASE_WEB_URL + "/down/indexdown.html?t=" + System.currentTimeMillis());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);

                                ToastUtil.showOne(getContext(), "跳转到更新链接...");
                            }
                        });
                        mMyDialog.setCancelable(false);
                        mMyDialog.show();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String msg, Throwable e) {

                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * 获取app的版本号
     *
     * @param context
     * @return 版本号
     */
    public static String getAppVersionName(Context context) {
        // Reads this package's versionName from the PackageManager; if the package is not found,
        // the error is logged and the initial value is returned.
        String verionName = "";
        try {
            verionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return verionName;
    }


    /**
     * Second step of the backup chain: getLocalPathList runs only when access to all files is
     * granted for every requested permission; a denial ends the chain with a toast.
     */
    private void Permissions() {
        //调用代码获取文件访问权限
        XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //需要是能请求成功
                            getLocalPathList();//获取记录的云端备份
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            MyToast.showToast("被永久拒绝授权，请手动授予权限");
                        } else {
                            MyToast.showToast("获取权限失败");
                        }
                    }
                });
    }

    //获取备份路径列表
    private void getLocalPathList() {
        // Third step: loads the server's backed-up paths (type 1) into listdata, then reads this
        // user's upload table rows ordered by id, and calls Nobackup even if the database read
        // failed, leaving uploadfilesEntities as it was.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("type", 1);
        map.put("ver", NetWork.VersionNumber);//查看版本
        LogUili.getInstance().e(map.toString());

        RetrofitHelper.getInstance(context)
                .getServer()
                .getLocalPathList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        String s = new Gson().toJson(o);
                        listdata = new Gson().fromJson(s, new TypeToken<List<LocalPathList.DataBean>>() {
                        }.getType());
                        try {
                            uploadfilesEntities = XUtils.getDb(DemoApplication.daoConfig).
                                    selector(UploadfilesEntity.class)
                                    .where("userId", "=", UserHelper.get().getId()).orderBy("id").
                                            findAll();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        Nobackup();

                    }

                    @Override
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        LogUili.getInstance().e(msg);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    //筛选并上传
    private void Nobackup() {

        // Fourth step: starts an async media-store query over external images, newest first by
        // DATE_ADDED, and continues in filtrate once the query helper reports it is done.
        long timeBegin = System.currentTimeMillis();


        ImageBackupsUtlis backups = new ImageBackupsUtlis(context.getContentResolver());
        String sortOrder = MediaStore.Images.Media.DATE_ADDED;
        backups.startQuery(0, null,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES,
                null, null,
                sortOrder + " COLLATE LOCALIZED desc");

        backups.setOnFinishListener(new ImageBackupsUtlis.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<PhotoGroup> result) {

                // Resets the static ImageUtlis2.photos, then filters the static
                // ImageBackupsUtlis.photos list, so filtrate edits that shared list in place.
                ImageUtlis2.photos = new ArrayList<>();

                ArrayList<Photo> photos = ImageBackupsUtlis.photos;
                filtrate(photos);


                long timeEnd = System.currentTimeMillis();

            }
        });
    }


    //筛选一波并上传
    private void filtrate(ArrayList<Photo> photos) {

        LogUili.getInstance().e("没筛选之前剩余:" + photos.size());

        // Only whether a key is present matters; the value "1" is just a marker. This local map
        // hides the field of the same name.
        HashMap<String, String> hashMap = new HashMap<>();
        if (listdata != null && listdata.size() > 0) {
            for (int i = 0; i < listdata.size(); i++) {
                LocalPathList.DataBean dataBean = listdata.get(i);
                if (dataBean != null) {
                    String localPath = listdata.get(i).getLocalPath();
                    if (localPath != null && !localPath.equals("")) {
                        hashMap.put(localPath, "1");
                    }
                }
            }
        }

        if (uploadfilesEntities != null && uploadfilesEntities.size() > 0) {
            for (int i = 0; i < uploadfilesEntities.size(); i++) {
                if ("图片".equals(uploadfilesEntities.get(i).getFileMinType())) {
                    hashMap.put(uploadfilesEntities.get(i).getFilePath(), "1");
                }
            }
        }

        //查重
        for (int i = 0; i < photos.size(); i++) {
            String s = hashMap.get(photos.get(i).getFilePath());
            if (s != null) {
                // i is stepped back after each removal, so the element that slides into slot i is
                // checked too. Example: with [a, b, c] and a and b known, a is removed at i=0, i
                // returns to 0, b is removed there, and c is then checked and kept.
                photos.remove(i--);
            }
        }

        //然后  上传数据库

        new Thread() {
            @Override
            public void run() {
                // Reads the fileContentsId that getUserInfo stored, so the records are built for
                // the folder id from the most recent profile response.
                String fileContentsId = String.valueOf(TypeMapUtlis.fileContentsId);
                ArrayList<UploadfilesEntity> uploadfilesEntities = ConfirmUtils.uploaddatabasebackups(photos, fileContentsId, "图片");
                COSuploadingBackupsUtils.thisqueryda(uploadfilesEntities);


                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        }.start();
        // Logs the count left after de-duplication, next to the count logged before it.
        LogUili.getInstance().e("筛选之后剩余:" + photos.size());

    }
}
