/*
 * Shows the IPFS node screen. It prints the value of IpfsService.result1 as the PeerID, then
 * parses the shared JSON in TypeMapUtlis.infsjson into a list of IpfsBean with Gson. When the list
 * is empty it shows the "not" text instead of the list. Otherwise RLv_IFPSAdapter fills a vertical
 * RecyclerView. Both static values are read once, when init runs.
 */
package com.telrivo.zkyp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.bean.IpfsBean;
import com.telrivo.zkyp.ui.adapter.RLv_IFPSAdapter;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.ipfs.IpfsService;

import java.util.ArrayList;

/**
 * IPFS node: the own PeerID and the peers that the last swarm/peers request returned.
 */
public class Activity_Ipfs extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_ipfs;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView peerId = findViewById(R.id.peer_id);
        TextView not = findViewById(R.id.not);
        RecyclerView rlv = findViewById(R.id.rlv);
        tvTitle.setText("IPFS节点");
        // The static value is used as it stands when the screen opens, and is not refreshed while
        // the screen is open.
        peerId.setText("PeerID：" + IpfsService.result1);
        // infsjson holds the "Peers" array of swarm/peers; its keys match IpfsBean's fields.
        ArrayList<IpfsBean> peers = new ArrayList<>();
        // With no JSON stored, peers stays the empty list made above, and the screen takes the
        // empty branch below.
        if (TypeMapUtlis.infsjson != null) {
            // The JSON is turned back into text and parsed again. The TypeToken keeps the element
            // type, so Gson builds IpfsBean objects rather than maps.
            peers = new Gson().fromJson(TypeMapUtlis.infsjson.toString(), new TypeToken<ArrayList<IpfsBean>>() {}.getType());
        }
        // With no peers, the "not" text replaces the list, and the list gets no layout manager or
        // adapter.
        if (peers.size() == 0) {
            not.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        // A LinearLayoutManager gives one peer per row in a vertical list.
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(new RLv_IFPSAdapter(this, peers));
    }
}
