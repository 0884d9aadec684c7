/*
 * Shows a list of HistoryLotteryreal11x5Bean records in a RecyclerView, one row per record with
 * its period, numbers and open time. onCreateViewHolder inflates the row, and OneViewHolder caches
 * its three text views. onBindViewHolder fills those views from the list at that position. It also
 * forwards row clicks to the Jkhd listener, if one was set through setOnClickListenet.
 */
package com.telrivo.zkyp.ui.adapter.fourth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.HistoryLotteryreal11x5Bean;
import com.telrivo.zkyp.utils.DateUtils;

import java.util.List;

public class HistorylotteryAdapter  extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The list is kept by reference, so items the caller adds or removes appear once the adapter
     * is notified.
     */
    private final List<HistoryLotteryreal11x5Bean> data;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private Jkhd mListenent;

    public HistorylotteryAdapter(Context context, List<HistoryLotteryreal11x5Bean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fourth_item_historylottery, null);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      OneViewHolder oneHolder = (OneViewHolder) holder;
      oneHolder.period.setText(String.valueOf(data.get(position).getPeriod()));
      oneHolder.lotteryNumbers.setText(String.valueOf(data.get(position).getLotteryNumbers()));
      // The open date is read with a full date-and-time pattern and shown with only hours, minutes
      // and seconds.
      String openTime= DateUtils.parseToDateTime(data.get(position).getOpenDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
      oneHolder.openTime.setText(openTime);
      // A new listener is set on every bind and replaces the one from the row's previous use; it
      // reports the whole list together with this row's position.
      oneHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (mListenent!=null){
                  mListenent.OnClickList(data,view,position);
              }
          }
      });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class OneViewHolder extends RecyclerView.ViewHolder{
        private final TextView period;
        private final TextView lotteryNumbers;
        private final TextView openTime;

        public OneViewHolder(View view) {
            super(view);
            // The three views must exist in the row layout under these ids.
            period=view.findViewById(R.id.tv_1);
            lotteryNumbers=view.findViewById(R.id.tv_2);
            openTime=view.findViewById(R.id.tv_3);
        }
    }
    public void setOnClickListenet(Jkhd listener) {
        this.mListenent = listener;
    }

    public interface Jkhd {
        void OnClickList(List<HistoryLotteryreal11x5Bean> data, View view, int position);
    }
}
