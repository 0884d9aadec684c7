/*
 * Shows groups of duplicate files, and each row hosts a nested RecyclerView driven by a fresh
 * Rlv_RepeatfileAdapter2 over that group's detail list. Tapping a detail's select icon toggles its
 * isSelect flag on the shared bean and refreshes only that inner adapter. removeObject then
 * deletes every selected detail from the groups' own lists, drops any group left with zero or one
 * entry, and refreshes the outer list once.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.RepeatFile;
import com.telrivo.zkyp.ui.activity.fileclean.Activity_RepeatFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 重复文件
 */
public class Rlv_RepeatfileAdapter extends RecyclerView.Adapter {

    private ArrayList<RepeatFile.DataBean.FileListBean> files = new ArrayList<>();
    Activity_RepeatFile activity_repeatFile;
    private Context context;

    public Rlv_RepeatfileAdapter(Activity_RepeatFile activity_repeatFile) {
        this.activity_repeatFile = activity_repeatFile;
    }

    public ArrayList<RepeatFile.DataBean.FileListBean> getFileList() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent, and RecyclerView always creates a holder before
        // binding, so the LinearLayoutManager built in bind gets a non-null context.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.emptyfile_item_layout, parent, false);
        return new FileViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RepeatFile.DataBean.FileListBean file = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        //内部RLV
        fileViewHolder.rlv.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter is built on every bind, so a recycled row never shows a previous
        // group's details, and setData appends to this fresh empty list.
        Rlv_RepeatfileAdapter2 rlv_repeatfileAdapter2 = new Rlv_RepeatfileAdapter2();
        fileViewHolder.rlv.setAdapter(rlv_repeatfileAdapter2);
        rlv_repeatfileAdapter2.setData(file.getListDetail());
        rlv_repeatfileAdapter2.setOnItemClickListener(new Rlv_RepeatfileAdapter2.OnItemClickListenerselect() {
            @Override
            public void click(View v, int position, ArrayList<RepeatFile.DataBean.FileListBean.ListDetailBean> fileListBean) {
                // The inner position indexes the inner adapter's list, which holds the same detail
                // beans as the group, so removeObject sees this toggle.
                RepeatFile.DataBean.FileListBean.ListDetailBean listDetailBean = fileListBean.get(position);
                if (!listDetailBean.isSelect()) {
                    listDetailBean.setSelect(true);
                } else {
                    listDetailBean.setSelect(false);
                }
                rlv_repeatfileAdapter2.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView rlv;


        public FileViewHolder(View itemView) {
            super(itemView);
            rlv = itemView.findViewById(R.id.rlv);
        }
    }

    //加入数据
    public void setData(List<RepeatFile.DataBean.FileListBean> datas) {
        files.addAll(datas);
        notifyDataSetChanged();
    }


    //清空数据
    public void remove() {
        if (files != null && files.size() > 0) {
            files.clear();
            notifyDataSetChanged();
        }
    }

    public void removeObject() {
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                RepeatFile.DataBean.FileListBean fileListBean = files.get(i);
                List<RepeatFile.DataBean.FileListBean.ListDetailBean> listDetail = fileListBean.getListDetail();
                for (int j = 0; j < listDetail.size(); j++) {
                    RepeatFile.DataBean.FileListBean.ListDetailBean listDetailBean = listDetail.get(j);
                    // A removal shifts the list, so j is reset to -1 and the loop restarts at 0.
                    // For example, with A and B selected and C not: A is removed and the scan
                    // restarts, then B is removed and it restarts again, and C is kept.
                    if (listDetailBean.isSelect() == true) {
                        listDetail.remove(listDetailBean);
                        j = -1;
                    }
                }
                // A group whose details drop to one or none is removed and i restarts at 0, and
                // groups that were already that small are removed even when nothing in them was
                // selected.
                if (listDetail.size() == 0 || listDetail.size() == 1) {
                    files.remove(fileListBean);
                    i = -1;
                }
            }

            notifyDataSetChanged();
        }
    }


    /**
     * 监听选中事件
     */
    public interface OnItemClickListenerselect {
        void click(RepeatFile.DataBean.FileListBean.ListDetailBean fileListBean);

    }

    private OnItemClickListenerselect mListenerselect;

    public void setOnItemClickListener(Rlv_RepeatfileAdapter.OnItemClickListenerselect listener) {
        this.mListenerselect = listener;
    }

}
