/*
 * Binds comma-separated strings to up to five text views of a row and forwards row taps to an
 * optional listener together with the bound position.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.telrivo.zkyp.R;

import java.util.List;

public class CommAdapter extends QuickAdapter<String> {

    private Context context;


    public CommAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);

    }

    @Override
    protected void convert(QuickViewHolder holder, String item, int position) {
        // Field i goes to the i-th text view; e.g. "a,b,c" fills one, two and three, and any
        // fields past the fifth are ignored.
        String[] split = item.split(",");
        for (int i = 0; i < split.length; i++) {

            String j = split[i];

            if (i == 0)
                holder.setText(R.id.one, j);
            if (i == 1)
                holder.setText(R.id.two, j);
            if (i == 2)

                holder.setText(R.id.three, j);
            if (i == 3)

                holder.setText(R.id.four, j);
            if (i == 4)
                holder.setText(R.id.five, j);
        }
        // The click listener is replaced on each bind, so it reports the position from the latest
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.click(v, position);
            }
        });
    }

    private OnItemClickListener mListener;


    public interface OnItemClickListener {
        void click(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

}
