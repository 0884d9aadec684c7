/*
 * Lets the user pick a destination folder by drilling through the server's directory tree, with
 * one nested fragment per level. Each instance loads the entries under its directoryId and lists
 * only those of the folder type. Tapping one pushes its id on the shared static stack
 * TypeMapUtlis.listfile2 and adds a child instance for it. Back removes the newest instance and
 * pops the stack, New folder creates a directory under the stack's top, and Confirm posts that top
 * id (or "0" for the root) over EventBus and closes the activity. The write actions read only the
 * stack, so the stack and the fragment nesting must move together.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles.checkuserdirname;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.api.HttpResultSubscriber;
import com.telrivo.zkyp.api.RetrofitHelper;
import com.telrivo.zkyp.base.BaseFragment;
import com.telrivo.zkyp.bean.BatchCopyDirectoryEventBus;
import com.telrivo.zkyp.bean.DirectoryList;
import com.telrivo.zkyp.ui.activity.uploadfiles.UploadFileAdapter;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.telrivo.zkyp.utils.TypeMapUtlis.listfile2;

public class ReuseMove_Fragment extends BaseFragment {
    /**
     * The root is "0"; nested instances replace it from their arguments in init.
     */
    private String directoryId = "0";
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    private UploadFileAdapter uploadFileAdapter;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Context context;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.newfile)
    TextView newfile;
    @BindView(R.id.uploading)
    TextView uploading;
    private String filename;
    private FragmentManager childFragmentManager;
    /**
     * Holds only the folder entries of the last load; it is replaced, not appended to, on each
     * non-empty load.
     */
    List<DirectoryList.DataBean> dataBeans = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.reuse_fragment;
    }

    @Override
    protected void init(View view) {
        context = getContext();
        // Child manager of this instance; establish adds the next level to it.
        childFragmentManager = getChildFragmentManager();
        Bundle arguments = getArguments();
        // Only instances created by establish carry arguments, so the back icon is made visible
        // just for nested levels, and the root keeps its layout default.
        if (arguments != null) {
            normalToolbarIcBack.setVisibility(View.VISIBLE);
            directoryId = arguments.getString("directoryId");
            filename = arguments.getString("filename");
        }
        initialize();
        getDirectoryList();
    }

    private void initialize() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        // The click callback receives the adapter's current data list and the tapped position;
        // only folder rows react.
        uploadFileAdapter = new UploadFileAdapter(context);
        rlv.setAdapter(uploadFileAdapter);
        uploadFileAdapter.setOnItemClickListener(new UploadFileAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<DirectoryList.DataBean> data) {//获取子目录
                if (data.get(position).getFileMinType() != null) {
                    if ("文件夹".equals(data.get(position).getFileMinType())) {
                        listfile2.add(String.valueOf(data.get(position).getId()));
                        establish(String.valueOf(data.get(position).getId()), data.get(position).getFileName());
                    }
                }
            }
        });

    }

    /**
     * Requests the contents of directoryId and shows only the folders. The waiting dialog opened
     * here is closed on both the success and the error path.
     */
    public void getDirectoryList() {
        HashMap<String, Object> directoryList_map = new HashMap<>();
        directoryList_map.put("token", UserHelper.get().getToken());
        directoryList_map.put("ver", NetWork.VersionNumber);
        directoryList_map.put("directoryId", directoryId);
        LogUili.getInstance().e(directoryList_map.toString());
        showWaitingDialog("数据加载中...");
        RetrofitHelper.getInstance(context).getServer().getDirectoryList(directoryList_map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o, int retcode) {
                        List<DirectoryList.DataBean> data = new ArrayList<>();
                        // The response arrives as an untyped object, so it is serialized back to
                        // JSON and parsed again with a TypeToken to get typed DataBean entries.
                        String json = new Gson().toJson(o);
                        data = new Gson().fromJson(json, new TypeToken<List<DirectoryList.DataBean>>() {
                        }.getType());
                        // A null or empty result leaves the adapter and the visibility of the list
                        // and empty view as they were.
                        if (data != null && data.size() > 0) {
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getFileMinType() != null) {
                                    if ("文件夹".equals(data.get(i).getFileMinType())) {
                                        dataBeans.add(data.get(i));
                                    }
                                }
                            }
                            uploadFileAdapter.setData(dataBeans);
                            // If the directory has entries but none of them are folders, the list
                            // hides and the empty view 'not' shows instead.
                            if (uploadFileAdapter.getData().size() > 0) {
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
                    public void _onError(String message) {
                        MyToast.showToast(message);
                        LogUili.getInstance().e(message);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void _payment(int retcode) {

                    }
                });
    }

    /**
     * Adds the child instance to R.id.add_frame inside this fragment's view through the child
     * manager, so it stacks over this level instead of replacing it. Its parent fragment is then
     * this instance, which the back handler relies on.
     */
    public void establish(String args, String filename) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        ReuseMove_Fragment reuse_fragment = new ReuseMove_Fragment();//创建一个新的fragment
        Bundle args1 = new Bundle();
        args1.putString("directoryId", args);
        args1.putString("filename", filename);
        reuse_fragment.setArguments(args1);
        transaction.add(R.id.add_frame, reuse_fragment);
        transaction.commit();
    }

    /**
     * Handles the three clicks bound in the ViewBinding; each one reads or changes the shared
     * stack.
     */
    @OnClick({R.id.normal_toolbar_ic_back, R.id.newfile, R.id.uploading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.normal_toolbar_ic_back:
                // Removes the newest fragment in the parent's child manager, which is the level
                // just opened, and pops the matching id. Example: the stack ["12", "34"] becomes
                // ["12"].
                Fragment fragment = getParentFragment();
                FragmentManager childFragmentManager1 = fragment.getChildFragmentManager();
                FragmentTransaction transaction1 = childFragmentManager1.beginTransaction();
                List<Fragment> fragments = childFragmentManager1.getFragments();
                Fragment fragment1 = fragments.get(fragments.size() - 1);
                transaction1.remove(fragment1);
                transaction1.commit();
                if (listfile2 != null && listfile2.size() > 0) {
                    listfile2.remove(listfile2.size() - 1);
                }
                break;
            case R.id.newfile:
                showDeleteDialog();
                break;
            case R.id.uploading:
                // The chosen destination is the deepest opened folder, or "0" when no folder was
                // opened.
                if (listfile2 != null && listfile2.size() > 0) {
                    directoryId = listfile2.get(listfile2.size() - 1);
                } else {
                    directoryId = "0";
                }
                LogUili.getInstance().e(directoryId);
                // Closes the picker and then hands the chosen id to EventBus subscribers in a
                // BatchCopyDirectoryEventBus.
                getActivity().finish();
                EventBus.getDefault().post(new BatchCopyDirectoryEventBus(directoryId));
                break;
        }
    }

    /**
     * Shows a modal new-folder dialog. Outside taps and the first back press are ignored, so only
     * the two buttons close it.
     */
    private void showDeleteDialog() {
        View view = View.inflate(context, R.layout.dialog_newfolder, null);
        Dialog dialog =
                new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        dialog.show();//显示
        dialog.setCanceledOnTouchOutside(false);//点击屏幕Dialog不消失
        dialog.setOnKeyListener(keylistener);//拦截返回键
        TextView msgTv = (TextView) view.findViewById(R.id.tv_message);//提示内容
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_logout_confirm);//确定按钮
        EditText etsearch = (EditText) view.findViewById(R.id.etsearch);//搜索框内容
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_logout_cancel);//取消按钮
        msgTv.setText("新建文件夹");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = etsearch.getText().toString();
                // A blank name falls back to the default folder-name label.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "新建文件夹";
                }
                //获取父类目录
                if (listfile2 != null && listfile2.size() > 0) {
                    // The new folder's parent is the stack's top, not necessarily this instance's
                    // own argument. directoryId is overwritten here, so the reload after success
                    // lists that parent.
                    directoryId = listfile2.get(listfile2.size() - 1);
                } else {
                    directoryId = "0";
                }
                LogUili.getInstance().e(listfile2.toString());
                Map<String, Object> addDirectory = new HashMap<>();
                addDirectory.put("token", UserHelper.get().getToken());
                addDirectory.put("directoryName", fileName);
                addDirectory.put("superId", directoryId);
                addDirectory.put("ver", NetWork.VersionNumber);
                LogUili.getInstance().e(addDirectory.toString());
                RetrofitHelper.getInstance(context).getServer().addUserDirectory(addDirectory)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpResultSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object o, int retcode) {
                                // After creation the adapter is emptied and directoryId is
                                // reloaded, so the new folder appears in the list.
                                uploadFileAdapter.clearData();
                                getDirectoryList();
                            }

                            @Override
                            public void _onError(String message) {
                                MyToast.showToast(message);
                            }

                            @Override
                            public void _payment(int retcode) {

                            }
                        });
                // The dialog closes as soon as the request starts; a failure shows only as a
                // toast.
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {//取消按钮被点击了的时候
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consuming the first back press (repeat count 0) keeps the dialog open; returning
            // false for other keys leaves them to the system.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;//不执行父类点击事件
            }
            return false;//继续执行父类的其他点击事件 返回false系统会去处理BACK事件
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when this instance is registered with the default EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
