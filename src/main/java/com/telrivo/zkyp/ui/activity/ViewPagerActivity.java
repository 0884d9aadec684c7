/*
 * Main screen with three tab fragments swapped into one frame, a side drawer, a plus button and a
 * double-back exit. Opening the drawer fetches the user's profile and storage use, and sliding it
 * scales and shifts the page. The plus button asks for storage permission, then offers a bottom
 * sheet that starts other screens or creates a folder. When the second tab reports selected files,
 * a file-action bar replaces the bottom tab bar and its buttons send action codes back to that
 * fragment. onCreate must look up the static views before initView, whose listeners use them.
 */
package com.telrivo.zkyp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.SendFragmentListener;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.bean.OpenidEventBus;
import com.telrivo.zkyp.bean.UserInfoBean;
import com.telrivo.zkyp.ui.activity.file.FileActivity;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_Favorites;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_Invite;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_QuestionCouple;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_RecycleBinList;
import com.telrivo.zkyp.ui.activity.music.MusicActivity;
import com.telrivo.zkyp.ui.activity.setting.Activity_Personal;
import com.telrivo.zkyp.ui.activity.setting.Activity_set;
import com.telrivo.zkyp.ui.activity.video.VideoActivity;
import com.telrivo.zkyp.ui.activity.xiangce.Activity_LocalXiangce;
import com.telrivo.zkyp.ui.adapter.FragmentTabAdapter;
import com.telrivo.zkyp.ui.fragment.TabOneFragment;
import com.telrivo.zkyp.ui.fragment.TabThreeFragment;
import com.telrivo.zkyp.ui.fragment.TabTwoFragment;
import com.telrivo.zkyp.utils.KeyboardWatcher;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.language.LocalManageUtil;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.utils.progressbar.RoundCornerProgressBar;
import com.telrivo.zkyp.view.CircleImageView;
import com.telrivo.zkyp.view.NavigationBarUtil;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.BaseDialog;
import com.telrivo.zkyp.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViewPagerActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener, KeyboardWatcher.SoftKeyboardStateListener {
    /**
     * Icon, label and container for each bottom tab; the "four" views belong to the third tab,
     * index 2. initListener recolors them on every tab change.
     */
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.iv_tab_one)
    ImageView ivTabOne;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.ll_tab_one)
    LinearLayout llTabOne;
    @BindView(R.id.iv_tab_two)
    ImageView ivTabTwo;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.ll_tab_two)
    LinearLayout llTabTwo;
    @BindView(R.id.iv_tab_four)
    ImageView ivTabFour;
    @BindView(R.id.tv_tab_four)
    TextView tvTabFour;
    @BindView(R.id.ll_tab_four)
    LinearLayout llTabFour;
    /**
     * List order sets the index that setCurrentFragment takes: 0 is TabOneFragment, 1 is
     * TabTwoFragment, 2 is TabThreeFragment.
     */
    private ArrayList<Fragment> fragments;
    private FragmentTabAdapter tabAdapter;
    /**
     * Kept so its callbacks can be registered and so the file-action buttons can read its
     * directoryId and homeFileAdapter. updateFragment replaces it when the fragment hands over a
     * new instance.
     */
    private TabTwoFragment tabTwoFragment;
    /**
     * Set by initSendFragment to the same object as tabTwoFragment; the file-action buttons pass
     * action codes to it.
     */
    private SendFragmentListener sendFragmentListener;

    /**
     * Its background is replaced on every drawer slide to give the page rounded corners.
     */
    @BindView(R.id.content_frame)
    RelativeLayout contentFrame;
    @BindView(R.id.rle)
    RelativeLayout rle;
    @BindView(R.id.rle2)
    RelativeLayout rle2;
    @BindView(R.id.rle3)
    RelativeLayout rle3;
    @BindView(R.id.rle4)
    RelativeLayout rle4;
    @BindView(R.id.civhead)
    CircleImageView civhead;//头像
    @BindView(R.id.name)
    TextView name;
    /**
     * Filled by getUserInfo with the share of storage still free.
     */
    @BindView(R.id.progress_two)
    RoundCornerProgressBar progressOne;

    /**
     * Static and assigned in ini; onDrawerSlide reads its first child as the page content.
     */
    public static DrawerLayout drawerLayout;
    @BindView(R.id.rle5)
    RelativeLayout rle5;
    @BindView(R.id.rle6)
    RelativeLayout rle6;
    @BindView(R.id.rle7)
    RelativeLayout rle7;
    @BindView(R.id.CapacitySum)
    TextView CapacitySum;
    @BindView(R.id.finishtime)
    TextView finishtime;
    /**
     * Static so the sendActivity callback can swap the bottom bar and plus button with the
     * file-action bar.
     */
    public static LinearLayout lin;
    public static ImageView homejiahao;
    /**
     * Null until getUserInfo succeeds, which only happens after the drawer has opened. Passed to
     * the personal screen when present.
     */
    private UserInfoBean.DataBean dataBean;
    /**
     * Set in onCreate and used by dialogs, intents and network calls made later.
     */
    private static Context context;
    /**
     * inviteCode comes from the profile and stays null until the drawer has loaded it. superId is
     * worked out again each time a folder is created.
     */
    private String inviteCode, superId;
    public static LinearLayout fileli;
    public static TextView delete, downloadfile, sharefile, morefile;
    public String[] STORE_IMAGES = {"_data", "date_added", "_size", "_data"};
    public String[] STORE_IMAGESVIDEO = {"_data", "date_added", "_data", "duration", "_size"};

    /**
     * Wraps the base context with the chosen locale so every resource this screen looks up is
     * resolved in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_new);
        // Binding must follow setContentView, because it looks up the annotated IDs in the
        // inflated layout.
        ButterKnife.bind(this);
        //组件型操作
        restSetImmersionBar(true);
        // The content view only gets navigation-bar handling on devices that have one.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        context = this;
        KeyboardWatcher.with(this).setListener(this);
        // These lookups must come before initView, because initListener adds click listeners to
        // delete, morefile and downloadfile; a later lookup would leave those fields null.
        fileli = findViewById(R.id.fileli);
        lin = findViewById(R.id.lin);
        delete = findViewById(R.id.delete);
        downloadfile = findViewById(R.id.downloadfile);
        sharefile = findViewById(R.id.sharefile);
        morefile = findViewById(R.id.morefile);
        homejiahao = findViewById(R.id.homejiahao);

        // initView builds the tabs and their listeners, then ini sets up the drawer.
        initView();

        ini();
    }

    /**
     * Sets up the drawer. The toggle gets 0 for both description resources. A transparent scrim
     * leaves the page undimmed; the slide listener scales and moves it instead.
     */
    private void ini() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // 设置手势滑动view跟随移动,更改页面的缩放比例,以及实现半透明
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Child 0 of the drawer is the main page; the menu arrives as drawerView.
                View mContent = drawerLayout.getChildAt(0);
                View mMenu = drawerView;
                //滑动后左侧部分缩放
                mMenu.setScaleY((float) (1 - 0.3 * (1 - slideOffset)));
                //主页部分缩放
                mContent.setScaleY((float) (0.9f + 0.1 * (1 - slideOffset)));
                //更改主页布局背景,实现圆角效果
                contentFrame.setBackground(getRoundRectDrawable((int) (100 * slideOffset), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), 0));
                // The bottom bar gets the same radius on every corner except the top-left.
                lin.setBackground(getLinDrawable((int) (100 * slideOffset), Color.parseColor("#ffffff")));
                //主页跟随移动
                mContent.setTranslationX(mMenu.getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The profile is reloaded each time the drawer finishes opening.
                getUserInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

        });

    }

    /**
     * The adapter must exist before initListener, which registers its tab-change listener on it.
     */
    private void initView() {
        fragments = new ArrayList<>();
        tabTwoFragment = (TabTwoFragment) TabTwoFragment.newInstance();
        fragments.add(TabOneFragment.newInstance());
        fragments.add(tabTwoFragment);
        fragments.add(TabThreeFragment.newInstance());
        // The adapter shows the fragments inside the fl_layout frame.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_layout);
        initListener();
        //调用传参fragment的方法
        initSendFragment();
    }

    /**
     * Registers this activity's callbacks on the current second-tab fragment. updateFragment swaps
     * in a new instance and runs this again, so the new fragment gets the callbacks and
     * sendFragmentListener follows it.
     */
    private void initSendFragment() {
        sendFragmentListener = tabTwoFragment;
        tabTwoFragment.setSendActivityListener(new TabTwoFragment.SendActivityListener() {
            @Override
            public void sendActivity(int num, int sum) {
                // num 为 1 时根据选中数量切换底栏与文件操作栏
                if (num == 1) {
                    // Only num 1 is handled. With sum 3, the bottom bar and plus button hide, the
                    // action bar shows and the delete label ends in "(3)". With sum 0 the bottom
                    // bar comes back, and the label still updates, to "(0)".
                    if (sum > 0) {
                        lin.setVisibility(View.GONE);
                        homejiahao.setVisibility(View.GONE);
                        fileli.setVisibility(View.VISIBLE);
                    } else {
                        homejiahao.setVisibility(View.VISIBLE);
                        lin.setVisibility(View.VISIBLE);
                        fileli.setVisibility(View.GONE);
                    }
                    delete.setText(getResources().getString(R.string.删除)+"(" + sum + ")");
                }
            }

            @Override
            public void updateFragment(TabTwoFragment tabTwoFragment) {
                ViewPagerActivity.this.tabTwoFragment = tabTwoFragment;
                initSendFragment();
            }
        });
    }

    /**
     * Each ID in the annotation needs a matching case below, or the click is bound but ignored.
     */
    @OnClick({R.id.rle, R.id.rle2, R.id.rle3, R.id.rle4, R.id.rle5, R.id.rle6, R.id.rle7, R.id.civhead, R.id.homejiahao, R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_four})
    public void onClicked(View v) {
        switch (v.getId()) {
            //侧边栏
            case R.id.civhead:
                Intent person = new Intent(context, Activity_Personal.class);
                // Profile data is attached only once getUserInfo has filled dataBean.
                if (dataBean != null && !"".equals(dataBean)) {
                    person.putExtra("data", dataBean);
                }
                startActivity(person);
                break;
            case R.id.rle:
                startToActivity(Activity_Favorites.class);
                break;
            case R.id.rle2:
                Intent intent1 = new Intent(context, Activity_Invite.class);
                // Sends null if the drawer has not yet loaded the profile.
                intent1.putExtra("inviteCode", inviteCode);
                startActivity(intent1);
                break;
            case R.id.rle3:
                startToActivity(Activity_RecycleBinList.class);
                break;
            case R.id.rle4:
                startToActivity(Activity_set.class);
                break;
            case R.id.rle5:
                startToActivity(Activity_QuestionCouple.class);
                break;
            case R.id.rle6:
                startToActivity(Activiity_Nodata.class);
                break;
            case R.id.rle7:
                // Asks for confirmation before logging out.
                quit();
                break;
            //主页
            case R.id.homejiahao:
                // The plus menu only opens after the permission request succeeds.
                jurisdiction();//权限
                break;
            //底下栏
            case R.id.ll_tab_one:
                // Tab indices match the order of the fragments list.
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.ll_tab_two:
                tabAdapter.setCurrentFragment(1);
                break;
            case R.id.ll_tab_four:
                tabAdapter.setCurrentFragment(2);
                break;
        }
    }

    /**
     * Builds a bottom sheet for the plus button. Each option starts its screen and then cancels
     * the sheet; the new-folder option opens the folder-name dialog instead.
     */
    private void plus() {
        View view = View.inflate(context, R.layout.dialog_plus, null);//获取 + 弹出页面
        final Dialog shareDialog = new Dialog(context, R.style.CustomDialog);
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.localxiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToActivity(Activity_LocalXiangce.class);
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToActivity(FileActivity.class);
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToActivity(VideoActivity.class);
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToActivity(MusicActivity.class);
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.newfolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(view);
        Window window = shareDialog.getWindow();
        // 设置显示动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        shareDialog.show();
        window.setGravity(Gravity.BOTTOM);
    }

    //权限
    private void jurisdiction() {
        //OnPermissionCallback，文件读写权限回调监听
        OnPermissionCallback callback = new OnPermissionCallback() {
            // The sheet opens only when all requested permissions are granted; a partial grant
            // does nothing.
            @Override
            public void onGranted(List<String> permissions, boolean all) {//true表示全部已授权
                if (all) {
                    plus();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never is true when the user has permanently refused, so only a manual grant in
                // settings will help.
                if (never) {
                    MyToast.showToast("被永久拒绝授权，请手动授予权限");
                } else {
                    MyToast.showToast("获取权限失败");
                }
            }
        };
        //申请存储权限
        XXPermissions.with(context)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(callback);
    }

    //头像名字容量进度条 UserInfoBean
    private void getUserInfo() {
        // Profile request parameters: session token and app version.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        // The map is copied and the token removed from the copy, so logging leaves the token out
        // while the request still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        RetrofitHelper.getInstance(context).getServer().getuserinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // The loose response object is written to JSON and read back to get a
                        // typed bean.
                        String json = new Gson().toJson(data);
                        dataBean = new Gson().fromJson(json, UserInfoBean.DataBean.class);
                        String headImg = dataBean.getHeadImg();
                        // The avatar is loaded, cropped to a circle, only for a non-empty URL;
                        // otherwise the current image stays.
                        if (headImg != null && !"".equals(headImg)) {
                            Glide.with(context).load(headImg)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).
                                    into(civhead);
                        }
                        inviteCode = dataBean.getInviteCode();
                        name.setText(dataBean.getNickName());
                        String capacityAvailableStr = dataBean.getCapacityAvailableStr();
                        String capacitySumStr = dataBean.getCapacitySumStr();
                        String percentage = dataBean.getPercentage();
                        // Shown as "available/total" using the server's ready-made strings.
                        CapacitySum.setText(capacityAvailableStr + "/" + capacitySumStr);
                        // percentage must be a numeric string. The bar shows 100 minus it, so "35"
                        // gives a progress of 65.
                        double l = 100 - Double.valueOf(percentage);
                        progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.round_corner_progress_bar_progress_default));
                        progressOne.setProgressColor(context.getResources().getColor(R.color.tintAccent));
                        float f = Float.parseFloat(String.valueOf(l));
                        progressOne.setProgress(f);
                    }

                    @Override
                    public void _onError(String desc) {
                        MyToast.showToast(desc);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });

    }

    /**
     * A confirmation dialog with an empty title; only confirm logs out, and cancel does nothing.
     */
    private void quit() {
        new MessageDialog.Builder(context)
                .setTitle("")
                .setMessage("您确定要退出吗?")
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        loginout();

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }


    /**
     * Tells the server to log out. Only on success is the local session cleared, the login screen
     * opened and this screen finished. On error a toast is shown and the user stays logged in.
     */
    private void loginout() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("token", UserHelper.get().getToken());
            map.put("ver", NetWork.VersionNumber);
            RetrofitHelper.getInstance(context).getServer().loginOut(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String data, int code) {
                            UserHelper.get().logout();
                            //跳转到登录界面
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void _onError(String desc) {
                            ToastUtil.showOne(context, desc);
                        }

                        @Override
                        public void _payment(int code) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Starts a screen with no extras.
     */
    protected void startToActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Sets up the tab-change highlight and the file-action buttons. It runs again after a folder
     * is created, and the new listeners replace the old ones.
     */
    protected void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int position) {
                // Resets all three tabs to the unselected color and icon, then highlights only the
                // one at position.
                tvTabOne.setTextColor(getResources().getColor(R.color.hometext));
                tvTabTwo.setTextColor(getResources().getColor(R.color.hometext));
                tvTabFour.setTextColor(getResources().getColor(R.color.hometext));
                ivTabOne.setImageResource(R.mipmap.home);
                ivTabTwo.setImageResource(R.mipmap.file);
                ivTabFour.setImageResource(R.mipmap.share);
                switch (position) {
                    case 0:
                        tvTabOne.setTextColor(getResources().getColor(R.color.black));
                        ivTabOne.setImageResource(R.mipmap.home_get);
                        break;
                    case 1:
                        tvTabTwo.setTextColor(getResources().getColor(R.color.black));
                        ivTabTwo.setImageResource(R.mipmap.file_git);
                        break;
                    case 2:
                        tvTabFour.setTextColor(getResources().getColor(R.color.black));
                        ivTabFour.setImageResource(R.mipmap.share_get);
                        break;
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 is delete, 2 is more and 3 is download. Each click reads
                // tabTwoFragment afresh, so it uses any instance swapped in by updateFragment.
                sendFragmentListener.sendFragment(1, tabTwoFragment.directoryId,tabTwoFragment.homeFileAdapter);
            }
        });
        morefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFragmentListener.sendFragment(2, tabTwoFragment.directoryId,tabTwoFragment.homeFileAdapter);
            }
        });
        downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFragmentListener.sendFragment(3, tabTwoFragment.directoryId,tabTwoFragment.homeFileAdapter);
            }
        });
    }


    /**
     * Required by the layout and keyboard listener interfaces; these handlers do nothing.
     */
    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    /**
     * Hands the result to the superclass so fragments hosted here still get it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * true gives dark status-bar text; onCreate passes true.
     */
    public void restSetImmersionBar(boolean isDarkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)//设置是否黑色字体
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 新建文件夹
     */
    private void showDeleteDialog() {
        final View view = View.inflate(context, R.layout.dialog_newfolder, null);
        final RoundCornerDialog dialog1 = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        dialog1.show();
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnKeyListener(keylistener);
        final TextView message = view.findViewById(R.id.tv_message);
        final TextView conform = view.findViewById(R.id.tv_logout_confirm);
        final EditText etsearch = view.findViewById(R.id.etsearch);
        final TextView cancel = view.findViewById(R.id.tv_logout_cancel);

        message.setText("新建文件夹");
        conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etsearch.getText().toString();
                // An empty name falls back to "新建文件夹".
                if (TextUtils.isEmpty(s)) {
                    s = "新建文件夹";
                }
                // The parent folder is the last entry of TypeMapUtlis.listfile, or "0" when that
                // list is null or empty. With ["12", "40"] the new folder goes under "40".
                if (TypeMapUtlis.listfile != null && TypeMapUtlis.listfile.size() > 0) {
                    superId = TypeMapUtlis.listfile.get(TypeMapUtlis.listfile.size() - 1);
                } else {
                    superId = "0";
                }
                Map<String, Object> map = new HashMap<>();
                map.put("token", UserHelper.get().getToken());
                map.put("directoryName", s);
                map.put("superId", superId);
                map.put("ver", NetWork.VersionNumber);
                // The logged copy leaves out the token, as in getUserInfo.
                Map<String, Object> logMap = new HashMap<>(map);
                logMap.remove("token");
                LogUili.getInstance().e(logMap.toString());
                RetrofitHelper.getInstance(context).getServer().addUserDirectory(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpResultSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object data, int code) {
                                // On success it shows the file tab, re-runs initListener and posts
                                // an event so subscribers reload their lists.
                                tabAdapter.setCurrentFragment(1);
                                initListener();
                                EventBus.getDefault().post(new OpenidEventBus("通知刷新页面"));
                            }

                            @Override
                            public void _onError(String error) {
                                MyToast.showToast(error);
                            }

                            @Override
                            public void _payment(int code) {
                            }
                        });
                // The dialog closes right after the request is sent, without waiting for the
                // reply.
                dialog1.dismiss();
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 屏蔽返回键
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * 大小可调节的圆角矩形样式
     *
     * @param radius (越大圆角越大)
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int fillColorStart, int fillColorEnd, int strokeColor) {
        // Eight values are x and y radii for the four corners, so every corner gets the same
        // radius.
        float[] rids = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(rids);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // Start color, then the end color twice, along the default gradient direction.
        gradientDrawable.setColors(new int[]{fillColorStart, fillColorEnd,fillColorEnd});
        return gradientDrawable;
    }
    public static GradientDrawable getLinDrawable(int radius, int fillColor) {
        // The first pair is the top-left corner, which stays square while the other three are
        // rounded.
        float[] rids = new float[]{0, 0,radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(rids);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when this activity is registered with the default EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to exit instead of the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Set true by the first back press and cleared by mHandler 2 seconds later.
     */
    boolean isExit;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    /**
     * First press: a toast, and a reset after 2000 ms. A second press within that time opens the
     * home screen and ends the process. A press after the reset shows the toast again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }
}
