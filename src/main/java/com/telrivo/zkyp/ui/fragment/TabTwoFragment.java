/*
 * Shows one folder level of the user's server-side file list and runs batch actions on its rows:
 * open, preview, select, share, delete, favorite, rename, details, copy, move and download.
 * getDirectoryList loads the rows for directoryId into homeFileAdapter. Tapping a folder stacks a
 * new instance of this class for that folder, so each open level is its own fragment with its own
 * selection. Selection is counted in num and copied into static TypeMapUtlis fields, which the
 * share, more, delete and download paths read back through TypeMapUtlis.result(). Each action
 * first joins the chosen folder ids into stringBuffer and file ids into docIds, and the request
 * sent afterward uses whatever those buffers hold then. Copy and move happen in two steps: flag is
 * set and a picker activity opens, then the chosen target folder arrives as an EventBus event that
 * batchCopyDirectory sends on.
 */
package com.telrivo.zkyp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.SendFragmentListener;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.BatchCopyDirectoryEventBus;
import com.telrivo.zkyp.bean.DirectoryById;
import com.telrivo.zkyp.bean.DirectoryList;
import com.telrivo.zkyp.bean.FileList;
import com.telrivo.zkyp.bean.OpenidEventBus;
import com.telrivo.zkyp.bean.SaveShare;
import com.telrivo.zkyp.ui.activity.Acitivyt_Search;
import com.telrivo.zkyp.ui.activity.Activity_SkipUtils;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.uploadfiles.checkuserdirname.Activity_UploadfileMove;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.adapter.HomeFileAdapter;
import com.telrivo.zkyp.utils.GlideEngine;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.db.ConfirmUtils;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadfilesEntity;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;
import com.telrivo.zkyp.view.dialog.BaseDialog;
import com.telrivo.zkyp.view.dialog.Dialog_share;
import com.telrivo.zkyp.view.dialog.InputDialog;
import com.telrivo.zkyp.view.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes commands from the host activity through sendFragment and reports back through
 * SendActivityListener: the selection count, and which level is now current.
 */
public class TabTwoFragment extends BaseFragment implements SendFragmentListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.etsearch)
    EditText etsearch;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normal_toolbar_ic_back;
    @BindView(R.id.transfer)
    ImageView transfer;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.checkall)
    TextView checkall;
    @BindView(R.id.accomplish)
    TextView accomplish;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.choose_title_l)
    LinearLayout textSpacerNoTitles2;
    /**
     * Folder whose contents getDirectoryList requests. An instance built without arguments keeps
     * "0" and shows no back control; init replaces it from the arguments, and sendFragment
     * overwrites it whenever the host sends a command.
     */
    public String directoryId = "0";
    /**
     * True while every row is selected; it drives the text of the select-all control, and every
     * batch action that succeeds resets it to false.
     */
    private boolean isSelectAll = false;
    /**
     * Public because the host can swap it: sendFragment replaces it with the adapter passed in.
     */
    public HomeFileAdapter homeFileAdapter;
    private Context context;
    /**
     * Set by the host through setSendActivityListener; selection clicks, the back control and
     * establish all call it with no null check, so it must be set before any of them can run.
     */
    private SendActivityListener sendListener;
    /**
     * Number of selected rows, kept in step with TypeMapUtlis.subscript by selectclick,
     * selsetAllMain and cancel.
     */
    private int num = 0;
    private FragmentManager childFragmentManager;
    /**
     * Comma-joined folder ids (stringBuffer) and file ids (docIds) of the current action. The
     * share click, showDeleteDialog and CopyDirectory each build them anew, and delBatchFile,
     * addBatchFavorites and batchCopyDirectory read them later, so the most recent builder decides
     * what is sent.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private StringBuffer docIds = new StringBuffer();
    /**
     * Built only in showDeleteDialog from items already marked favorite (flag value 2) and read
     * only by cancelFileFavorites; both stay null until the dialog runs at least once.
     */
    private StringBuffer cancelstringBuffer;
    private StringBuffer canceldocIds;
    /**
     * id, dataBean, fileMinType and fileName all come from the first selected item when Morefile
     * opens; rename, updateFileName and detailedinformation then act on that item, even when more
     * than one is selected.
     */
    private int id;
    private DirectoryList.DataBean dataBean;
    private String fileMinType;
    private String fileName;
    /**
     * 1 for copy, 3 for move while this list's selection waits for its target folder, else 0; sent
     * as "flag" by batchCopyDirectory.
     */
    private int flag;

    /**
     * Download queue built by command 3 of sendFragment and filled in getFileListrequest; it is
     * reset at the start of each download so earlier entries are not queued again.
     */
    ArrayList<DownloadfilesEntity> directoryLists = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.tabtwofragment;
    }

    /**
     * Creates the instance with no arguments, so it keeps directoryId "0" and hides the back
     * controls.
     */
    public static Fragment newInstance() {
        return new TabTwoFragment();
    }

    @Override
    protected void init(View view) {
        // The search field cannot take focus, so a tap goes to onViewClicked and opens the search
        // activity instead of raising the keyboard.
        etsearch.setFocusable(false);
        context = getContext();
        childFragmentManager = getChildFragmentManager();

        //获取传递过来的文件夹ID
        Bundle arguments = getArguments();
        // Only levels built by establish carry arguments; they show the back arrow and the folder
        // name, and load that folder instead of "0".
        if (arguments != null) {
            normal_toolbar_ic_back.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.VISIBLE);
            //获取文件夹的ID
            directoryId = arguments.getString("directoryId");
            String string = arguments.getString("FileName");
            tvBack.setText(string);
        }
        // initialize runs before the back listener is attached, and it also registers this level
        // with EventBus.
        initialize();
        normal_toolbar_ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断回退路径Fragment的路径
                Fragment parentFragment = getParentFragment();
                // The levels opened below the parent are held in the parent's child fragment
                // manager. The last entry is taken off the list and the back stack is popped, then
                // the host is told which level is current: the entry now last on the list or, if
                // none is left, the parent itself.
                FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
                fragmentManager.beginTransaction();
                //将Activity反向传递 是否为根目录
                List<Fragment> fragments = fragmentManager.getFragments();
                fragments.remove(fragments.get(fragments.size() - 1));
                fragmentManager.popBackStack();
                if (fragments.size() != 0) {
                    //这里是直接传递Fragment直接调用方法
                    sendListener.updateFragment((TabTwoFragment) fragments.get(fragments.size() - 1));
                } else {
                    sendListener.updateFragment((TabTwoFragment) parentFragment);
                }
                //判断listfile的集合是否大于0 大于0则移除最后的一个元素
                if (TypeMapUtlis.listfile != null && TypeMapUtlis.listfile.size() > 0) {
                    // TypeMapUtlis.listfile holds the ids of the opened folders in order, one
                    // pushed per folder tap; dropping the last id here keeps it as deep as the
                    // fragment stack.
                    TypeMapUtlis.listfile.remove(TypeMapUtlis.listfile.size() - 1);
                }
            }
        });
    }

    /**
     * Wires the list, its two click listeners and the activity-level share button. The EventBus
     * registration made here is undone in onDestroy.
     */
    private void initialize() {
        EventBus.getDefault().register(this);
        //点击事件
        viewpagerclick();
        rlv.setLayoutManager(new LinearLayoutManager(context));
        homeFileAdapter = new HomeFileAdapter(context);
        // Stable ids let the RecyclerView keep rows matched to items across the full
        // notifyDataSetChanged refreshes used throughout this class.
        homeFileAdapter.setHasStableIds(true);
        rlv.setAdapter(homeFileAdapter);

        // Plain tap: opens a folder as a new level, or previews a file by its fileState; while
        // anything is selected it toggles selection instead.
        homeFileAdapter.setOnItemClickListener(new HomeFileAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<DirectoryList.DataBean> fileList) {
                // Once num is above zero a tap only changes selection, so the user can extend a
                // selection without opening anything.
                if (num > 0) {
                    selectclick(fileList, position);
                    return;
                }
                int fileState = fileList.get(position).getFileState();
                String filePath = fileList.get(position).getFilePath();
                if (fileList.get(position).getFileMinType() != null && "文件夹".equals(fileList.get(position).getFileMinType())) {

                    // The folder id is pushed before the new level is created; the back control
                    // pops it again, keeping listfile and the stack the same depth.
                    TypeMapUtlis.listfile.add(String.valueOf(fileList.get(position).getId()));
                    //建立中转Fragment
                    establish(String.valueOf(fileList.get(position).getId()), fileList.get(position).getFileName());
                } else {
                    //状态为1时  调用本地图片
                    if (fileState == 1) {
                        //将本地图片放到集合中
                        ArrayList<LocalMedia> selectList = new ArrayList<>();
                        // Previews go to a gallery built from every state-1 item in the list, not
                        // just the tapped one. indexer finds the tapped item by subscriptid: for
                        // states [2, 1, 1] with position 2 tapped, the gallery holds two images
                        // and indexer becomes 1. If no id matches it stays 0 and the gallery opens
                        // on its first image.
                        int indexer = 0;
                        for (int i = 0; i < fileList.size(); i++) {
                            if (fileList.get(i).getFileState() == 1) {
                                String temporaryPath = fileList.get(i).getTemporaryPath();
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(temporaryPath);
                                localMedia.setId(fileList.get(i).getSubscriptid());
                                selectList.add(localMedia);
                            }
                        }
                        //获取到id
                        long id = fileList.get(position).getSubscriptid();
                        //找到点击的图片在集合中的位置
                        for (int i = 0; i < selectList.size(); i++) {
                            // Matching by subscriptid, not by list position, is needed because
                            // non-image items are skipped, so positions in selectList differ from
                            // adapter positions.
                            if (selectList.get(i).getId() == id) {
                                indexer = i;
                                break;
                            }
                        }
                        // 图片预览
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(indexer, selectList);
                    } else {
                        // State 2 previews from the item's temporary path with the activity as
                        // context; all other states pass the state and the server filePath
                        // instead.
                        if (fileState == 2) {
                            //文档类型用临时路径预览
                            Activity_SkipUtils.Typeapreview(getActivity(), fileList.get(position).getTemporaryPath());
                        } else {
                            //根据资源类型fileState 和路径filePath 调用预览
                            Activity_SkipUtils.Typeapreview(fileState, filePath);
                        }
                    }
                }
                // Runs for every file opened this way but never for folders, and never during
                // selection mode because of the early return above.
                if (fileList.get(position).getFileMinType() != null && !"文件夹".equals(fileList.get(position).getFileMinType())) {
                    TypeGatherUtils.getFileById(context, String.valueOf(fileList.get(position).getId()), 1);
                }
            }
        });
        //多选
        homeFileAdapter.setOnItemClickListener(new HomeFileAdapter.OnItemClickListenerselect() {
            // The second listener always toggles selection, whatever num is, so it is the way into
            // selection mode when nothing is selected yet.
            @Override
            public void click(View view, int position, ArrayList<DirectoryList.DataBean> fileList) {
                selectclick(fileList, position);
            }
        });
    }

    /**
     * Toggles one row and keeps num, isSelectAll, the shared TypeMapUtlis state and both toolbars
     * in step. Example with 3 rows: selecting the third brings num to 3, equal to the list size,
     * so the control switches to cancel-all. Deselecting any row then brings num back to 2 and
     * always clears isSelectAll.
     */
    private void selectclick(ArrayList<DirectoryList.DataBean> fileList, int position) {
        DirectoryList.DataBean dataBean = fileList.get(position);
        //当本身不等于选中时 在赋值选中值
        if (!dataBean.isSelect()) {
            //赋值true
            dataBean.setSelect(true);
            //增加选中总量
            num = num + 1;
            //当选中的数量和集合的数量相等时  直接i将全选状态改为取消全选状态 isSelectAll也等于true
            if (num == fileList.size()) {
                // Reaching the list size by single taps is treated the same as pressing
                // select-all, so the next press of the control clears every row.
                isSelectAll = true;
                checkall.setText(getResources().getString(R.string.取消全选));
            }
        } else {
            // Any deselection ends the all-selected state, even if the row is picked again right
            // away.
            dataBean.setSelect(false);
            //减少选中总量
            num = num - 1;
            //点击取消选择后 全选状态改为false  全选改为全部
            isSelectAll = false;
            checkall.setText(getResources().getString(R.string.全选));
        }

        // Publishing the count and the adapter's list lets the activity-level buttons and the
        // other action paths see this level's selection through TypeMapUtlis.
        TypeMapUtlis.subscript = num;
        TypeMapUtlis.beanArrayList = homeFileAdapter.getFileList();
        selected.setText("已选择" + num + "项");
        homeFileAdapter.notifyDataSetChanged();
        //TabTwoFragment 向ViewpagerActivity的方法传递选中数量
        sendListener.sendActivity(1, num);
        // With anything selected the normal toolbar rl is hidden and the selection bar shown; at
        // zero the two swap back.
        if (num > 0) {
            rl.setVisibility(View.GONE);
            textSpacerNoTitles2.setVisibility(View.VISIBLE);
        } else {
            textSpacerNoTitles2.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the click handler to the activity's static share button. Each level runs this in
     * initialize and setOnClickListener replaces the old handler, so the most recent level's
     * handler is the one that acts.
     */
    private void viewpagerclick() {
        ViewPagerActivity.sharefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs at least one selected item, counted through TypeMapUtlis.subscript
                // rather than this level's num.
                if (TypeMapUtlis.subscript > 0) {
                    ArrayList<DirectoryList.DataBean> list = TypeMapUtlis.result();
                    /***---------------创建分享对象---------------------*/
                    SaveShare saveShare = new SaveShare();
                    /*****--------------循环遍历出文件ID----------------*/
                    stringBuffer = new StringBuffer();
                    // Both buffers are rebuilt and the trailing commas cut off. Example: folder 5
                    // with files 7 and 9 gives directoryIds "5" and fileIds "7,9"; a side with no
                    // items stays an empty string.
                    docIds = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        String fileMinType = list.get(i).getFileMinType();
                        if (fileMinType != null && "文件夹".equals(fileMinType)) {
                            stringBuffer.append(list.get(i).getId()).append(",");
                        } else {
                            docIds.append(list.get(i).getId()).append(",");
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    if (docIds.length() > 0) {
                        docIds.deleteCharAt(docIds.length() - 1);
                    }
                    saveShare.setDirectoryIds(stringBuffer.toString());
                    saveShare.setFileIds(docIds.toString());
                    /*****--------------弹出分享----------------*/
                    Dialog_share.share(context, saveShare);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                }
            }
        });
    }

    /**
     * Bottom sheet of actions for the current selection: rename, copy, favorite, details, move. It
     * stores the first selected item in the shared fields that rename and details use later.
     */
    private void Morefile() {
        View view = View.inflate(context, R.layout.dialog_planedi, null);
        Dialog shareDialog = new Dialog(context, R.style.CustomDialog);
        ImageView file_icon_imv = view.findViewById(R.id.file_icon_imv);
        ImageView collect = view.findViewById(R.id.favoritesjia);
        TextView fromtown = view.findViewById(R.id.file_name_tv);
        TextView fromtown1 = view.findViewById(R.id.file_time_tv);

        TextView tv = view.findViewById(R.id.tv);

        LinearLayout llcollect = view.findViewById(R.id.llcollect);
        TextView rename = view.findViewById(R.id.tv2);
        TextView copy = view.findViewById(R.id.tv3);
        TextView delete = view.findViewById(R.id.detailed);
        TextView remove = view.findViewById(R.id.tv4);
        // Gathered once when the sheet opens; the copy and move handlers below reuse this same
        // list, so later changes to the selection do not reach them.
        ArrayList<DirectoryList.DataBean> fileList = TypeMapUtlis.result();
        if (fileList != null && fileList.size() > 0) {
            // With several items selected the sheet still describes the first one, and rename and
            // details are hidden for that case below.
            dataBean = fileList.get(0);
            id = dataBean.getId();
            fileMinType = dataBean.getFileMinType();
            fileName = dataBean.getFileName();
            int isFavorites = dataBean.getIsFavorites();
            /**
             * 判断是否收藏过
             * 选中多个文件时隐藏掉 重命名和详细信息
             */
            if (isFavorites == 0) {
                // Value 2 also swaps the star icon, while value 0 keeps the layout's icon; both
                // show the same favorite label.
                tv.setText("收藏");
            }
            if (isFavorites == 2) {
                collect.setImageResource(R.mipmap.favoritesjia_icon);
                tv.setText("收藏");
            }

            fromtown1.setText(dataBean.getUpdateTime());
            fromtown.setText(dataBean.getFileName());

            // Icon chosen by the item's type through the shared type-to-icon map; types without an
            // entry get the unknown-file icon.
            Integer integer = TypeMapUtlis.fileimagmap.get(dataBean.getFileMinType());
            if (integer != null && !integer.equals("")) {
                file_icon_imv.setImageResource(integer);
            } else {
                file_icon_imv.setImageResource(R.mipmap.unknoaw);
            }
            // For a multi-selection the time is cleared and the name line shows the first name,
            // then the count string and the total, between two string resources.
            if (fileList.size() > 1) {
                rename.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                fromtown1.setText("");
                fromtown.setText(dataBean.getFileName() + context.getResources().getString(R.string.等) + fileList.size() + context.getResources().getString(R.string.个文件));
            }
        }
        //重命名
        rename.setOnClickListener(new View.OnClickListener() {
            // The sheet closes right after the rename input dialog opens.
            @Override
            public void onClick(View v) {
                rename();
                shareDialog.cancel();
            }
        });
        //复制到
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制
                flag = 1;
                // flag must be set before CopyDirectory opens the picker, since
                // BatchCopyDirectoryEventBus ignores the picker's answer while flag is 0; value 1
                // makes batchCopyDirectory send a copy.
                CopyDirectory(fileList);
                shareDialog.cancel();
            }
        });
        //收藏
        llcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the favorite dialog with status 2; showDeleteDialog may turn it into a
                // cancel-favorites dialog if every selected item is already a favorite.
                if (TypeMapUtlis.subscript > 0) {
                    showDeleteDialog("您是确定要收藏吗？", 2);
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));

                }
                shareDialog.cancel();
            }
        });
        //详细信息
        delete.setOnClickListener(new View.OnClickListener() {
            // Despite its field name, this view opens the details sheet, not a delete.
            @Override
            public void onClick(View v) {
                detailedinformation();
                shareDialog.cancel();
            }
        });
        //移动
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as copy, with flag 3 so that batchCopyDirectory sends a move.
                flag = 3;
                CopyDirectory(fileList);
                shareDialog.cancel();
            }
        });

        // The content is set before the window is resized to full width and given the bottom
        // animation; gravity is applied after show.
        shareDialog.setContentView(view);
        Window window = shareDialog.getWindow();
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        shareDialog.show();
        window.setGravity(Gravity.BOTTOM);
    }

    //show弹出删除的dialog->确定后执行删除网络请求
    private void showDeleteDialog(String tishi, int status) {
        // Shared confirm dialog for delete (status 1) and favorite (status 2). It rebuilds all
        // four id buffers from the selection. Example with status 2: folder 4 not a favorite and
        // file 8 already a favorite give stringBuffer "4" and canceldocIds "8". The add side is
        // not empty, so status stays 2 and confirming calls only addBatchFavorites.
        ArrayList<DirectoryList.DataBean> result = TypeMapUtlis.result();
        stringBuffer = new StringBuffer();
        docIds = new StringBuffer();
        cancelstringBuffer = new StringBuffer();
        canceldocIds = new StringBuffer();
        // index counts the items that would be added as favorites; it is only written to the log.
        int index = 0;
        //将选中的文件ID循环出来
        for (int i = 0; i < result.size(); i++) {
            // A null type is sorted into the file-id side, the same as any type other than the
            // folder string.
            String fileMinType = result.get(i).getFileMinType();
            int isFavorites = result.get(i).getIsFavorites();
            LogUili.getInstance().e(isFavorites + "");
            //验证收藏
            if (isFavorites == 0 && status == 2) {
                // Items with favorite value 0 go into the add buffers, but only for status 2.
                index++;
                //开始收藏
                if (fileMinType != null && "文件夹".equals(fileMinType)) {
                    stringBuffer.append(result.get(i).getId()).append(",");
                } else {
                    docIds.append(result.get(i).getId()).append(",");
                }
            }
            //取消收藏网络请求
            if (isFavorites == 2 && status == 2) {
                // Items already at value 2 go into the cancel buffers, again only for status 2, so
                // a delete never fills them.
                if (fileMinType != null && "文件夹".equals(fileMinType)) {
                    cancelstringBuffer.append(result.get(i).getId()).append(",");
                } else {
                    canceldocIds.append(result.get(i).getId()).append(",");
                }
            }
            //删除网络请求
            if (status == 1) {
                // For delete every selected item counts, whatever its favorite value.
                if (fileMinType != null && "文件夹".equals(fileMinType)) {
                    stringBuffer.append(result.get(i).getId()).append(",");
                } else {
                    docIds.append(result.get(i).getId()).append(",");
                }
            }
        }
        // Each buffer loses its trailing comma only if it holds something, so an empty side is
        // sent as an empty string, never as a lone comma.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        if (cancelstringBuffer.length() > 0) {
            cancelstringBuffer.deleteCharAt(cancelstringBuffer.length() - 1);
        }
        if (canceldocIds.length() > 0) {
            canceldocIds.deleteCharAt(canceldocIds.length() - 1);
        }

        // Local favourite flags change only after the server confirms the request.
        LogUili.getInstance().e(index + "");

        //弹出dialog取消和确定
        View view = View.inflate(context, R.layout.dialog_two_btn, null);
        RoundCornerDialog shareDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        shareDialog.show();
        // Outside taps and the back key are both blocked, so the dialog closes only through its
        // confirm or cancel button.
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setOnKeyListener(keylistener);
        // This check runs for every status. When neither add buffer holds an id, the dialog
        // switches to cancel-favorites (status 3) with its own prompt, and items flagged 2 are
        // reset to 0 locally once it succeeds.
        if (docIds.length() == 0 && stringBuffer.length() == 0) {
            status = 3;
            tishi = "您是否确定取消收藏?";
        }

        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_logout_confirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = view.findViewById(R.id.tv_logout_cancel);
        tv_message.setText(tishi);
        // status may have changed to 3 above and the anonymous listener needs a value that is
        // effectively final, so it is copied here.
        final int finalState = status;
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one request runs per confirm, chosen by the final state; the buffers it
                // reads are the ones built when the dialog opened.
                if (finalState == 1) {
                    delBatchFile();
                }
                if (finalState == 2) {
                    addBatchFavorites();
                }
                if (finalState == 3) {
                    cancelFileFavorites();
                }

                shareDialog.dismiss();

            }
        });
        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    //防止弹出dialog时摁返回键直接取消掉dialog
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        // Consumes the first back-key event (repeat count 0) so the dialog stays open; every other
        // key, and repeated back events, return false and pass on.
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                return true;
            else
                return false;
        }
    };

    //日志中不输出token
    private static String loggable(Map<String, ?> map) {
        // The map is copied so the caller's map keeps its token for the request. Example:
        // {token=…, ver=…, docIds=7} is logged as {ver=…, docIds=7}.
        Map<String, Object> copy = new HashMap<>(map);
        copy.remove("token");
        return copy.toString();
    }

    /**
     * Deletes the ids built by showDeleteDialog with status 1; directoryIds and docIds may each be
     * empty when only one kind was selected.
     */
    private void delBatchFile() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("directoryIds", stringBuffer.toString());
        map.put("docIds", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(loggable(map));
        RetrofitHelper.getInstance(context).getServer().delBatchFile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // On success the selection count, toolbars and host badge go back to zero,
                        // and the list is cleared and loaded again from the server instead of
                        // being edited in place.
                        num = 0;
                        textSpacerNoTitles2.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        homeFileAdapter.clearData();
                        getDirectoryList();
                        sendListener.sendActivity(1, 0);
                        isSelectAll = false;
                        MyToast.showToast("删除成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Sends the add buffers under the keys directoryId and docmentId, each a comma-joined list
     * that may be empty.
     */
    private void addBatchFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("directoryId", stringBuffer.toString());
        map.put("docmentId", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(loggable(map));
        RetrofitHelper.getInstance(context).getServer().addBatchFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // Only items at value 0 move to 2, so items that were already favorites in
                        // a mixed selection stay as they are.
                        ArrayList<DirectoryList.DataBean> favList = TypeMapUtlis.result();
                        for (int i = 0; i < favList.size(); i++) {
                            if (favList.get(i).getIsFavorites() == 0) {
                                favList.get(i).setIsFavorites(2);
                            }
                        }
                        //收藏完成后取消全选数据
                        isSelectAll = false;
                        // Every row's select flag is cleared and num reset, so the next tap opens
                        // an item instead of toggling it.
                        for (int i = 0; i < homeFileAdapter.getFileList().size(); i++) {
                            homeFileAdapter.getFileList().get(i).setSelect(false);
                        }
                        num = 0;
                        homeFileAdapter.notifyDataSetChanged();
                        //收藏完成后隐藏掉收藏界面
                        ViewPagerActivity.fileli.setVisibility(View.GONE);
                        // The activity's selection panel fileli is hidden and its bar lin shown
                        // again, along with this level's normal toolbar.
                        textSpacerNoTitles2.setVisibility(View.GONE);
                        //收藏完成后取消删除和取消显示下面的添加
                        ViewPagerActivity.lin.setVisibility(View.VISIBLE);
                        rl.setVisibility(View.VISIBLE);
                        MyToast.showToast("收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Cancels favorites for the cancel buffers that showDeleteDialog built.
     */
    private void cancelFileFavorites() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        // Here fileIds carries the folder ids and docIds the file ids, following the keys this
        // request expects.
        map.put("fileIds", cancelstringBuffer.toString());
        map.put("docIds", canceldocIds.toString());
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(loggable(map));
        RetrofitHelper.getInstance(context).getServer().cancelFileFavorites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        ArrayList<DirectoryList.DataBean> favList = TypeMapUtlis.result();
                        for (int i = 0; i < favList.size(); i++) {
                            if (favList.get(i).getIsFavorites() == 2) {
                                favList.get(i).setIsFavorites(0);
                            }
                        }
                        //取消收藏完成后取消全选数据
                        isSelectAll = false;
                        for (int i = 0; i < homeFileAdapter.getFileList().size(); i++) {
                            homeFileAdapter.getFileList().get(i).setSelect(false);
                        }
                        num = 0;
                        homeFileAdapter.notifyDataSetChanged();
                        //取消收藏完成后隐藏掉收藏界面
                        ViewPagerActivity.fileli.setVisibility(View.GONE);
                        textSpacerNoTitles2.setVisibility(View.GONE);
                        //取消收藏完成后取消删除和取消显示下面的添加
                        ViewPagerActivity.lin.setVisibility(View.VISIBLE);
                        rl.setVisibility(View.VISIBLE);
                        MyToast.showToast("取消收藏成功！");
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Asks for a new name for the item stored by Morefile, checks and strips it, then hands it to
     * updateFileName.
     */
    private void rename() {
        new InputDialog.Builder(context)
                .setTitle("重命名")
                .setHint("请输入")
                // 确定按钮文本
                .setConfirm(context.getString(R.string.common_confirm))
                // 取消按钮文本
                .setCancel(getString(R.string.common_cancel))
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        //验证字符长度
                        if (content.length() > 30) {
                            // The 30-character limit is checked on the raw input, before
                            // stripping, so 31 characters are refused even if stripping would
                            // leave fewer.
                            new ToastDialog.Builder(context).setType(ToastDialog.Type.WARN)
                                    .setMessage("重命名不能超过30个字符")
                                    .show();
                            return;
                        }
                        //判断是文件夹还是文件
                        boolean equals = fileMinType.equals("文件夹");
                        // Type 1 is sent for a folder and 2 for a file; updateFileName adds the
                        // old extension only for 2.
                        int type = 0;
                        if (equals) {
                            type = 1;
                        } else {
                            type = 2;
                        }
                        String replaceAll = content;
                        // Removes whitespace, \ / : * ? " < > | and every dot. Example: "my
                        // report?.v2" becomes "myreportv2". Dots are dropped because the extension
                        // is added back separately.
                        Pattern pattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|.]");
                        java.util.regex.Matcher matcher = pattern.matcher(replaceAll);
                        replaceAll = matcher.replaceAll(""); //去掉文件名中的空白和非法字符
                        // Input made only of removed characters, such as "  ..", ends up empty and
                        // is refused here.
                        if (replaceAll.isEmpty()) {
                            new ToastDialog.Builder(context).setType(ToastDialog.Type.WARN)
                                    .setMessage("重命名不能为空")
                                    .show();
                            return;
                        }

                        // The id sent is the shared id field taken from the first selected item,
                        // not anything chosen in this dialog.
                        updateFileName(type, replaceAll);

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    public void updateFileName(final int type, String name) {
        // For files the lowercased extension of the stored old name is added back. Example: old
        // name "Plan.PDF" with input "notes" gives "notes.pdf".
        if (type == 2) {
            name = name + "." + FilenameUtils.getExtension(fileName).toLowerCase();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("fileId", id);
        map.put("name", name);
        map.put("type", type);
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(loggable(map));
        // name was reassigned above, so a final copy is taken for the callback.
        String finalName = name;
        RetrofitHelper.getInstance(context).getServer().updateFileName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        // cancel clears the selection before the stored item's name is updated
                        // locally, so the list shows the new name without a reload.
                        cancel();
                        dataBean.setFileName(finalName);

                        homeFileAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }

    /**
     * Bottom sheet with name, size, path and times of the stored item. It opens at once with empty
     * fields and fills them when the response comes; if the request fails the sheet is closed.
     */
    private void detailedinformation() {
        View view = View.inflate(context, R.layout.dialog_detailed, null);
        Dialog shareDialog = new Dialog(context, R.style.CustomDialog);
        // This local view named fileName hides the field of the same name inside this method; the
        // field is not read here.
        TextView fileName = view.findViewById(R.id.fileName);
        TextView size = view.findViewById(R.id.size);
        TextView relativePath = view.findViewById(R.id.relativePath);
        TextView creationtime = view.findViewById(R.id.creationtime);
        TextView updateTime = view.findViewById(R.id.updateTime);
        Map<String, String> parameter = new HashMap<>();
        // Folders and files use different requests and id keys, but both responses are read into
        // DirectoryById.DataBean.
        if (fileMinType != null && fileMinType.equals("文件夹")) {
            parameter.put("token", UserHelper.get().getToken());
            parameter.put("ver", NetWork.VersionNumber);
            parameter.put("directoryId", String.valueOf(id));
            LogUili.getInstance().e(loggable(parameter));
            RetrofitHelper.getInstance(context).getServer().getDirectoryById(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object data, int code) {
                            // The response comes in as a plain Object, so it is written out as
                            // JSON and read back into the typed bean.
                            String json = new Gson().toJson(data);
                            DirectoryById.DataBean dataBean = new Gson().fromJson(json, DirectoryById.DataBean.class);
                            fileName.setText(dataBean.getFileName());
                            size.setText(dataBean.getFileSizeCount());
                            relativePath.setText(dataBean.getRelativePath());
                            creationtime.setText(dataBean.getCreateTime());
                            updateTime.setText(dataBean.getUpdateTime());
                        }

                        @Override
                        public void _onError(String error) {
                            shareDialog.cancel();
                            MyToast.showToast(error);
                        }

                        @Override
                        public void _payment(int code) {
                        }
                    });
        } else {
            parameter.put("token", UserHelper.get().getToken());
            parameter.put("ver", NetWork.VersionNumber);
            parameter.put("docmentId", String.valueOf(id));
            parameter.put("type", "1");
            LogUili.getInstance().e(loggable(parameter));
            RetrofitHelper.getInstance(context).getServer().getUserDocmentById(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object data, int code) {
                            String json = new Gson().toJson(data);
                            DirectoryById.DataBean dataBean = new Gson().fromJson(json, DirectoryById.DataBean.class);
                            fileName.setText(dataBean.getFileName());
                            size.setText(dataBean.getFileSizeCount());
                            relativePath.setText(dataBean.getRelativePath());
                            creationtime.setText(dataBean.getCreateTime());
                            updateTime.setText(dataBean.getUpdateTime());
                        }

                        @Override
                        public void _onError(String error) {
                            shareDialog.cancel();
                            MyToast.showToast(error);
                        }

                        @Override
                        public void _payment(int code) {
                        }
                    });
        }

        shareDialog.setContentView(view);
        Window window = shareDialog.getWindow();
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        shareDialog.show();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Splits the given items into folder and file id buffers, then opens the target-folder picker.
     * The copy or move is sent only when the picker's event reaches BatchCopyDirectoryEventBus, so
     * flag must already be set.
     */
    public void CopyDirectory(ArrayList<DirectoryList.DataBean> fileList) {
        stringBuffer = new StringBuffer();
        docIds = new StringBuffer();
        //将选中的文件夹ID和文件ID分别拼接出来
        for (int i = 0; i < fileList.size(); i++) {
            String fileMinType = fileList.get(i).getFileMinType();
            if (fileMinType != null && "文件夹".equals(fileMinType)) {
                stringBuffer.append(fileList.get(i).getId()).append(",");
            } else {
                docIds.append(fileList.get(i).getId()).append(",");
            }
        }
        // Each trailing comma is cut only from a buffer that holds something; batchCopyDirectory
        // then omits an empty folder list.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        if (docIds.length() > 0) {
            docIds.deleteCharAt(docIds.length() - 1);
        }
        // Nothing is sent yet; the buffers just built have to survive until the picker's event
        // arrives, so no other builder should run in between.
        startToActivity(Activity_UploadfileMove.class);
    }

    //获取用户文件目录
    public void getDirectoryList() {
        // Loads the rows of directoryId and replaces the adapter's data with them.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("directoryId", directoryId);
        map.put("flg", 1);
        LogUili.getInstance().e(loggable(map));
        // Any waiting dialog still open is closed before a new one opens, so repeated reloads do
        // not stack dialogs.
        dismissWaitingDialog();
        showWaitingDialog("数据加载中...");
        RetrofitHelper.getInstance(context).getServer().getDirectoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        //创建list集合
                        List<DirectoryList.DataBean> dataBeanList = new ArrayList<>();
                        //前面为GSON解析后得到的返回值
                        String json = new Gson().toJson(data);
                        // Same JSON round trip as the other handlers, here to a typed list via
                        // TypeToken.
                        List<DirectoryList.DataBean> fileList = new Gson().fromJson(json, new TypeToken<List<DirectoryList.DataBean>>() {
                        }.getType());
                        // Only a non-empty result replaces the adapter's data; a null or empty
                        // result leaves the adapter and the empty-state view as they were.
                        if (fileList != null && fileList.size() > 0) {
                            homeFileAdapter.clearData();
                            homeFileAdapter.setData(fileList);
                            //判断集合是否为空
                            if (homeFileAdapter.getData().size() > 0) {
                                rlv.setVisibility(View.VISIBLE);
                                not.setVisibility(View.GONE);
                            } else {
                                rlv.setVisibility(View.GONE);
                                not.setVisibility(View.VISIBLE);
                            }
                        }
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void _payment(int code) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        //每一次返回都更新
        // Any folder picker has closed by now, its choice handled or given up.
        flag = 0;
        // Every return to this level, for example from the picker, a preview or the transfer
        // screen, clears the selection and reloads the folder from the server.
        cancel();
        getDirectoryList();
        Log.i("twofragment", "onResume: ====");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("twofragment", "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("twofragment", "onStop: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("twofragment", "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("twofragment", "onDetach: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("twofragment", "onDestroy: ");
        // The check makes it safe to unregister whether or not initialize ever ran for this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //ViewPagerActivity 向TabTwoFragment 传参
    @Override
    public void sendFragment(int num, String directoryId, HomeFileAdapter homeFileAdapter) {
        // Each command also resets the folder id and the adapter to what the host passes, before
        // the command runs.
        this.directoryId = directoryId;
        LogUili.getInstance().e(this.directoryId);
        this.homeFileAdapter = homeFileAdapter;
        // 1 asks to confirm a delete, 2 opens the more sheet once something is selected, 3 starts
        // a download; any other value does nothing.
        switch (num) {
            //进行删除选择
            case 1:
                showDeleteDialog("您确定要删除吗？", 1);
                break;
            //更多
            case 2:
                if (TypeMapUtlis.subscript > 0) {
                    Morefile();
                } else {
                    MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                }
                break;
            case 3:
                // Download: only selected folders go into the id list here; their files come from
                // the server, and the selected plain files are added after the response.
                directoryLists = new ArrayList<>();
                //下载
                ArrayList<DirectoryList.DataBean> fileList = TypeMapUtlis.result();
                //循环出文件夹的id
                StringBuffer filestringbuffer = new StringBuffer();
                for (int i = 0; i < fileList.size(); i++) {
                    DirectoryList.DataBean dataBean = fileList.get(i);
                    String fileMinType = dataBean.getFileMinType();
                    if (fileMinType != null && fileMinType.equals("文件夹")) {
                        filestringbuffer.append(dataBean.getId());
                        filestringbuffer.append(",");
                    }
                }
                //根据网络请求判断文件夹是否有数据
                getFileListrequest(filestringbuffer);
                break;
        }

    }

    /**
     * Fetches the files inside the selected folders, then adds the selected plain files, queues
     * them all for download and opens the transfer screen.
     */
    private void getFileListrequest(StringBuffer filestringbuffer) {
        LogUili.getInstance().e(filestringbuffer.toString());
        // With folders selected the trailing comma is cut; with none, a fixed literal id is sent
        // instead so directoryId is never empty.
        if (filestringbuffer.length() > 0) {

            filestringbuffer.deleteCharAt(filestringbuffer.length() - 1);

        } else {
            filestringbuffer.append("9999999999999999");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("directoryId", filestringbuffer.toString());
        LogUili.getInstance().e(loggable(map));
        // The waiting dialog is closed in both the success and the error handler.
        this.showWaitingDialog("正在加载中....");
        RetrofitHelper.getInstance(context).getServer().getFileList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        //创建list集合
                        List<FileList.DataBean> dataBeanList = new ArrayList<>();
                        //前面为GSON解析后得到的返回值
                        String json = new Gson().toJson(data);
                        List<FileList.DataBean> beanList = new Gson().fromJson(json, new TypeToken<List<FileList.DataBean>>() {
                        }.getType());
                        // Each file returned from inside the selected folders becomes one queue
                        // entry; folders themselves are never queued.
                        if (beanList != null && beanList.size() > 0) {
                            //循环出全部数据
                            for (int i = 0; i < beanList.size(); i++) {
                                FileList.DataBean dataBean = beanList.get(i);
                                DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                                downloadfilesEntity.setFileName(dataBean.getFileName());
                                String filePath = dataBean.getFilePath();
                                // The stored path is everything after the first ".com/". If that
                                // text is missing, indexOf gives -1 and the substring starts at
                                // index 4.
                                int start = filePath.indexOf(".com/");
                                String ecwall = filePath.substring(start + 5, filePath.length());
                                downloadfilesEntity.setFilePath(ecwall);
                                downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                                downloadfilesEntity.setSign(1);
                                downloadfilesEntity.setComplete(0);
                                downloadfilesEntity.setFileId(String.valueOf(dataBean.getId()));
                                downloadfilesEntity.setFileState(dataBean.getFileState());
                                downloadfilesEntity.setTarget(12);
                                downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                                downloadfilesEntity.setUserId(UserHelper.get().getId());
                                directoryLists.add(downloadfilesEntity);
                            }
                        }
                        //将当前选择的文件循环出来
                        ArrayList<DirectoryList.DataBean> fileList = TypeMapUtlis.result();
                        // Selected items that are not folders are queued the same way, after the
                        // folder contents, so the queue follows that order.
                        for (int i = 0; i < fileList.size(); i++) {
                            DirectoryList.DataBean dataBean = fileList.get(i);
                            String fileMinType = dataBean.getFileMinType();
                            //判断不等于文件夹的放到集合中
                            if (fileMinType != null && !fileMinType.equals("文件夹")) {
                                String filePath = dataBean.getFilePath();
                                DownloadfilesEntity downloadfilesEntity = new DownloadfilesEntity();
                                downloadfilesEntity.setFileName(dataBean.getFileName());
                                int start = filePath.indexOf(".com/");
                                String ecwall = filePath.substring(start + 5, filePath.length());
                                downloadfilesEntity.setFilePath(ecwall);

                                downloadfilesEntity.setFileUnit(dataBean.getFileUnit());
                                downloadfilesEntity.setSign(1);
                                downloadfilesEntity.setFileId(String.valueOf(dataBean.getId()));
                                downloadfilesEntity.setFileState(dataBean.getFileState());
                                downloadfilesEntity.setComplete(0);
                                downloadfilesEntity.setTarget(12);
                                downloadfilesEntity.setSize(String.valueOf(dataBean.getFileSize()));
                                downloadfilesEntity.setUserId(UserHelper.get().getId());
                                directoryLists.add(downloadfilesEntity);
                            }

                        }
                        dismissWaitingDialog();
                        // If neither the folders nor the selection gave any file, a toast asks the
                        // user to pick files and nothing is queued.
                        if (directoryLists == null || directoryLists.size() == 0) {
                            MyToast.showToast(context.getResources().getString(R.string.请选择文件));
                        } else {
                            // The entries are handed to ConfirmUtils first, and the transfer
                            // screen is then opened with the "download" extra.
                            ConfirmUtils.downloadResult("identify_add", directoryLists, 0L);
                            Intent intent = new Intent(context, Activity_UploadProgress.class);
                            intent.putExtra("download", "download");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                        LogUili.getInstance().e(error);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int code) {
                    }
                });
    }


    /**
     * The host calls this for each level it receives, both the first one and those handed over
     * through updateFragment.
     */
    public void setSendActivityListener(SendActivityListener sendListener) {
        this.sendListener = sendListener;
    }

    //接受 通知Viewpager是否隐藏或者不隐藏
    public interface SendActivityListener {
        /**
         * The first argument is 1 in every call here and the second is the current selection
         * count.
         */
        void sendActivity(int num, int subscript);

        /**
         * Called with the new level from establish and with the level now on top after the back
         * control.
         */
        void updateFragment(TabTwoFragment fragment);
    }

    //接受 通知后刷新目录列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenidEventBus(OpenidEventBus openidEventBus) {
        // Every registered level receives the event, so each open level clears and reloads its
        // folder when the value matches.
        String ticket_switch = openidEventBus.getTicket_switch();
        if (ticket_switch != null && "通知刷新页面".equals(ticket_switch)) {
            homeFileAdapter.clearData();
            getDirectoryList();
        }
    }


    //中转
    public void establish(String directoryId, String directoryName) {
        //建立碎片
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        //新建子目录的tabtwofragment
        TabTwoFragment fragment = new TabTwoFragment();
        // The new level gets the folder id and name as arguments; init reads them to show the back
        // control and load that folder.
        Bundle bundle = new Bundle();
        //传递文件夹的ID
        bundle.putString("directoryId", directoryId);
        //传递文件夹的名字FileName
        bundle.putString("FileName", directoryName);
        // The level is added on top of this one, not replacing it, and put on the back stack, so
        // the back control can pop it and show this level again.
        fragment.setArguments(bundle);
        //在childFragmentManager中add加入一个tabtwofragment的fragment
        beginTransaction.add(R.id.add_frame, fragment);
        //加入回退栈
        beginTransaction.addToBackStack(null);
        //提交事务
        beginTransaction.commit();
        //将新的tabtwofragment传给Activity
        sendListener.updateFragment(fragment);
    }

    @OnClick({R.id.etsearch, R.id.transfer, R.id.accomplish, R.id.checkall})
    public void onViewClicked(View view) {
        // Search and transfer open activities; select-all toggles every row; accomplish ends
        // selection mode through cancel.
        switch (view.getId()) {
            case R.id.etsearch:
                startToActivity(Acitivyt_Search.class);
                break;
            case R.id.transfer:
                startToActivity(Activity_UploadProgress.class);
                break;
            case R.id.checkall:
                selsetAllMain();
                break;
            case R.id.accomplish:
                cancel();
                break;
        }
    }

    /**
     * Selects or clears every row at once. With 4 rows, the first press gives num 4 and switches
     * to cancel-all; the next press sets num to 0.
     */
    private void selsetAllMain() {
        if (homeFileAdapter == null) {
            return;
        }
        // Unlike selectclick, this path does not report the count through sendListener and does
        // not swap the toolbars.
        if (!isSelectAll) {
            //全选
            for (int i = 0; i < homeFileAdapter.getFileList().size(); i++) {
                homeFileAdapter.getFileList().get(i).setSelect(true);
            }
            num = homeFileAdapter.getFileList().size();
            checkall.setText(getResources().getString(R.string.取消全选));
            isSelectAll = true;
        } else {
            //取消全选
            for (int i = 0; i < homeFileAdapter.getFileList().size(); i++) {
                homeFileAdapter.getFileList().get(i).setSelect(false);
            }
            num = 0;
            checkall.setText(getResources().getString(R.string.全选));
            isSelectAll = false;
        }
        TypeMapUtlis.subscript = num;
        TypeMapUtlis.beanArrayList = homeFileAdapter.getFileList();
        selected.setText("已选择" + num + "项");
        //右上角记录的选择
        ViewPagerActivity.delete.setText(getResources().getString(R.string.删除) + "(" + num + ")");
        // Before the refresh, the activity's delete label is set to the delete text followed by
        // the count in parentheses, for example (4).
        homeFileAdapter.notifyDataSetChanged();
    }


    //接受 复制到、移动到选择的目标目录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BatchCopyDirectoryEventBus(BatchCopyDirectoryEventBus openidEventBus) {
        String targetDirId = openidEventBus.getTargetDirId();
        // Every open folder level gets the event; only the one whose copy or move waits acts on it.
        if (targetDirId != null && !"".equals(targetDirId) && flag != 0) {
            // The id buffers read here are the ones CopyDirectory built; they must not have been
            // rebuilt by a share or a dialog in the meantime.
            batchCopyDirectory(targetDirId);
        }
    }

    /**
     * Clears every row's selection and the shared count, and puts both this level's toolbars and
     * the activity's static bars back into normal mode. homeFileAdapter must exist, which
     * initialize ensures before onResume calls this.
     */
    public void cancel() {
        isSelectAll = false;
        for (int i = 0; i < homeFileAdapter.getFileList().size(); i++) {
            homeFileAdapter.getFileList().get(i).setSelect(false);
        }
        num = 0;
        TypeMapUtlis.subscript = num;
        TypeMapUtlis.beanArrayList = homeFileAdapter.getFileList();
        homeFileAdapter.notifyDataSetChanged();
        //隐藏选择栏 显示下面的添加
        ViewPagerActivity.lin.setVisibility(View.VISIBLE);
        // The activity's add button is shown again together with its bottom bar, while the
        // selection panel fileli is hidden.
        ViewPagerActivity.homejiahao.setVisibility(View.VISIBLE);
        ViewPagerActivity.fileli.setVisibility(View.GONE);
        textSpacerNoTitles2.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a copy or move of the buffered ids into targetDirId; flag picks which, and it is not
     * reset here but in onResume.
     */
    public void batchCopyDirectory(String targetDirId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("flag", flag);
        map.put("replaceName", 0);
        map.put("targetDirId", targetDirId);
        // The folder id key is left out when no folder was selected, while the file id key is
        // always sent, even when empty.
        String directoryIds = stringBuffer.toString();
        if (directoryIds != null && !"".equals(directoryIds)) {
            map.put("directoryId", directoryIds);
        }
        map.put("docmentId", docIds.toString());
        map.put("ver", NetWork.VersionNumber);
        LogUili.getInstance().e(loggable(map));
        RetrofitHelper.getInstance(context).getServer().batchCopyDirectory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {

                        // On success this level, the one the items came from, clears its selection
                        // and reloads.
                        cancel();
                        if (homeFileAdapter != null) {
                            homeFileAdapter.clearData();
                        }
                        getDirectoryList();
                    }

                    @Override
                    public void _onError(String error) {
                        MyToast.showToast(error);
                    }

                    @Override
                    public void _payment(int code) {

                    }
                });
    }
}
