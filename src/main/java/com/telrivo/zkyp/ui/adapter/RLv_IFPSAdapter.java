/*
 * Shows IpfsBean entries in a RecyclerView, one row per bean with its address and peer text. The
 * list passed to the constructor is held by reference, so getItemCount and onBindViewHolder read
 * it live, and a caller who changes that list elsewhere must notify the adapter.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.IpfsBean;

import java.util.ArrayList;

public class RLv_IFPSAdapter extends RecyclerView.Adapter {
    private ArrayList<IpfsBean> ipfs = new ArrayList<>();
    private final Context context;

    public RLv_IFPSAdapter(Context context, ArrayList<IpfsBean> ipfs) {
        this.context = context;
        // Replaces the empty default list, and the caller's list object itself is kept.
        this.ipfs = ipfs;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.ipfs_item_layout, parent, false);
        return new ipfsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if the list shrank without a notify call.
        IpfsBean item = ipfs.get(position);
        ipfsViewHolder ipfsViewHolder = (ipfsViewHolder) holder;
        ipfsViewHolder.Addr.setText(item.getAddr());
        ipfsViewHolder.Peer.setText(item.getPeer());
    }

    @Override
    public int getItemCount() {
        return ipfs.size();
    }

    class ipfsViewHolder extends RecyclerView.ViewHolder {
        private final TextView Addr;
        private final TextView Peer;

        public ipfsViewHolder(View itemView) {
            super(itemView);
            Addr = itemView.findViewById(R.id.Addr);
            Peer = itemView.findViewById(R.id.Peer);
        }
    }
}
