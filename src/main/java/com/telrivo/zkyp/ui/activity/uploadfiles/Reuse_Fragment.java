/*
 * Browses the user's server-side directories as a stack of nested fragments, so the user can pick
 * an upload destination or create a folder. Each instance requests the listing for its
 * directoryId, keeps only folder-type entries and shows them through UploadFileAdapter. Tapping a
 * folder pushes its id onto the shared static list TypeMapUtlis.listfile2 and adds a child
 * instance for that folder. The back button removes the most recently added fragment from the
 * parent's child manager and pops that list, so the list's last element tracks the deepest opened
 * folder. Creating a folder and confirming the upload both read that last element, or "0" when the
 * list is empty, and the upload path ends the activity with result code 1001.
 */
package com.telrivo.zkyp.ui.activity.uploadfiles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.telrivo.zkyp.bean.DirectoryList;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;
import com.telrivo.zkyp.view.RoundCornerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import static com.telrivo.zkyp.utils.TypeMapUtlis.listfile2;
import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

public class Reuse_Fragment extends BaseFragment {
    private Context context;
    /**
     * Directory to list, "0" for the root when no arguments are given. The upload and new-folder
     * actions overwrite it from listfile2, so a later reload lists that folder.
     */
    private String directoryId = "0";
    private UploadFileAdapter adapter1;
    private FragmentManager childFragmentManager;
    /**
     * Display name put into the result; a null or empty value is replaced by the default name at
     * upload time.
     */
    private String filename;
    @BindView(R.id.normal_toolbar_ic_back)
    ImageView normalToolbarIcBack;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.not)
    TextView not;
    @BindView(R.id.newfile)
    TextView newfile;
    @BindView(R.id.uploading)
    TextView uploading;
    /**
     * Replaced by a fresh filtered list on each successful load; the adapter adds these elements
     * to its own list, so the two are separate list objects.
     */
    List<DirectoryList.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.reuse_fragment;
    }

    @Override
    protected void init(View rootView) {
        context = getContext();
        childFragmentManager = getChildFragmentManager();
        Bundle arguments = getArguments();
        // Only nested instances created by establish carry arguments, so only they reveal the back
        // button and list a non-root directory.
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
        adapter1 = new UploadFileAdapter(context);
        rlv.setAdapter(adapter1);
        // The adapter passes its own live list, so position indexes the filtered folder entries.
        adapter1.setOnItemClickListener(new UploadFileAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position, ArrayList<DirectoryList.DataBean> dataBeans) {
                if (dataBeans.get(position).getFileMinType() != null) {
                    if ("文件夹".equals(dataBeans.get(position).getFileMinType())) {
                        // The id is pushed before the child is opened, so listfile2's last element
                        // is the folder now shown on top; for example, opening ids 12 then 30
                        // gives ["12","30"].
                        listfile2.add(String.valueOf(dataBeans.get(position).getId()));
                        establish(String.valueOf(dataBeans.get(position).getId()), dataBeans.get(position).getFileName());
                    }
                }
            }
        });

    }

    /**
     * Fetches the listing for directoryId on the io scheduler and handles the result on the main
     * thread. The waiting dialog shown here is dismissed on both success and error.
     */
    public void getDirectoryList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserHelper.get().getToken());
        map.put("ver", NetWork.VersionNumber);
        map.put("directoryId", directoryId);
        // The logged copy drops the token so it is not written to the log.
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUili.getInstance().e(logMap.toString());
        showWaitingDialog("数据加载中...");
        RetrofitHelper.getInstance(context)
                .getServer()
                .getDirectoryList(map)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _payment(int errorcode) {
                    }

                    @Override
                    public void onSuccess(Object o, int code) {
                        // Serialising the untyped response back to JSON lets Gson rebuild it as a
                        // typed DataBean list.
                        String json = new Gson().toJson(o);
                        Type type = new TypeToken<List<DirectoryList.DataBean>>() {
                        }.getType();
                        List<DirectoryList.DataBean> list = new Gson().fromJson(json, type);

                        // A null or empty response leaves the adapter contents and the
                        // list/empty-view visibility unchanged.
                        if (list != null && list.size() > 0) {
                            dataBeans = new ArrayList<>();

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getFileMinType() != null) {
                                    if ("文件夹".equals(list.get(i).getFileMinType())) {
                                        dataBeans.add(list.get(i));
                                    }
                                }
                            }
                            // setData appends, so any reload must clear the adapter first, as the
                            // new-folder success path does.
                            adapter1.setData(dataBeans);

                            // A response that holds only non-folder entries yields zero rows here,
                            // so the empty-state text is shown instead of the list.
                            if (adapter1.getData().size() > 0) {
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
                    public void _onError(String msg) {
                        MyToast.showToast(msg);
                        LogUili.getInstance().e(msg);
                        dismissWaitingDialog();
                    }
                });
    }

    /**
     * Opens a nested instance for folder ids inside this fragment's add_frame container. The id
     * and name are passed as arguments, so the child lists that folder and shows its back button.
     */
    public void establish(String ids, String filename) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        Reuse_Fragment fragment = new Reuse_Fragment();

        Bundle bundle = new Bundle();
        bundle.putString("directoryId", ids);
        bundle.putString("filename", filename);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.add_frame, fragment);
        fragmentTransaction.commit();
    }

    @OnClick({R.id.newfile, R.id.normal_toolbar_ic_back, R.id.uploading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.normal_toolbar_ic_back:
                // Goes through the parent fragment's child manager, which holds this instance when
                // the parent's establish added it. The last fragment that manager lists is
                // removed.
                FragmentManager childFragmentManager1 = getParentFragment().getChildFragmentManager();
                FragmentTransaction ft = childFragmentManager1.beginTransaction();
                List<Fragment> Fragments = childFragmentManager1.getFragments();
                ft.remove(Fragments.get(Fragments.size() - 1));
                ft.commit();

                if (listfile2 != null && listfile2.size() > 0) {
                    // Pops the folder id that was pushed when this level was opened, keeping the
                    // list's last element in step with the visible level.
                    listfile2.remove(listfile2.size() - 1);
                }
                break;
            case R.id.newfile:
                showDeleteDialog();
                break;
            case R.id.uploading:
                // The destination comes from the deepest opened folder rather than from this
                // instance's own directoryId; when the list is empty, the root "0" is used.
                if (listfile2 != null && listfile2.size() > 0) {
                    directoryId = listfile2.get(listfile2.size() - 1);
                } else {
                    directoryId = "0";
                }
                LogUili.getInstance().e(directoryId);
                if (TextUtils.isEmpty(filename)) {
                    filename = "我的网盘";
                }
                Intent intent = new Intent();
                intent.putExtra("directoryId", directoryId);
                intent.putExtra("filename", filename);
                // Result code 1001 with the directoryId and filename extras is how the caller
                // receives the chosen folder.
                getActivity().setResult(1001, intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Shows a modal dialog for naming a new folder. It ignores outside touches and the back key,
     * which leaves the confirm and cancel buttons to close it.
     */
    private void showDeleteDialog() {
        View view = View.inflate(context, R.layout.dialog_newfolder, null);
        RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view, R.style.CustomDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        roundCornerDialog.setOnKeyListener(keylistener);
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        TextView confirm = (TextView) view.findViewById(R.id.tv_logout_confirm);
        EditText etsearch = (EditText) view.findViewById(R.id.etsearch);
        TextView cancel = (TextView) view.findViewById(R.id.tv_logout_cancel);
        message.setText("新建文件夹");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String folderName = etsearch.getText().toString();
                // An empty name falls back to the default folder name rather than being rejected.
                if (TextUtils.isEmpty(folderName)) {
                    folderName = "新建文件夹";
                }
                // The new folder's parent is the deepest opened folder, or root "0". Writing
                // directoryId here also makes the refresh below list that parent.
                if (listfile2 != null && listfile2.size() > 0) {
                    directoryId = listfile2.get(listfile2.size() - 1);
                } else {
                    directoryId = "0";
                }
                LogUili.getInstance().e(listfile2.toString());
                Map map = new HashMap();
                map.put("token", UserHelper.get().getToken());
                map.put("directoryName", folderName);
                map.put("superId", directoryId);
                map.put("ver", NetWork.VersionNumber);
                Map<String, Object> logMap = new HashMap<>(map);
                logMap.remove("token");
                LogUili.getInstance().e(logMap.toString());
                RetrofitHelper.getInstance(context)
                        .getServer()
                        .addUserDirectory(map)
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(new HttpResultSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object data, int code) {
                                // Clearing first stops setData from appending the refreshed
                                // listing after the old rows.
                                adapter1.clearData();
                                getDirectoryList();
                            }

                            @Override
                            public void _onError(String message) {
                                MyToast.showToast(message);
                            }

                            @Override
                            public void _payment(int errorcode) {

                            }
                        });
                // The dialog closes as soon as the request is sent, without waiting for the
                // response.
                roundCornerDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roundCornerDialog.dismiss();
            }
        });
    }

    /**
     * Returns true for the back key when its repeat count is zero, which marks those events as
     * handled so the dialog stays open. Every other key event returns false and gets default
     * handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
                if (event.getRepeatCount() == 0) {
                    return true;
                }
            }
            return false;
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus only if this instance is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
