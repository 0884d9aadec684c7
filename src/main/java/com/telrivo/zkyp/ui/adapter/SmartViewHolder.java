/*
 * Generic view holder that passes row taps to an AdapterView.OnItemClickListener and offers
 * chainable setters for text, colour, image and visibility of child views found by id. The
 * constructor registers the holder as the row's click listener and, when the row has no
 * background, gives it the theme's selectableItemBackground. Each setter does nothing when the
 * view is missing or of the wrong type, and id 0 targets the row itself.
 */
package com.telrivo.zkyp.ui.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener mListener;
    private int mPosition = RecyclerView.NO_POSITION;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);

        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // the four paddings are saved first and put back afterwards.
        if(itemView.getBackground() == null) {
            TypedValue value = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            int oldPaddingTop = itemView.getPaddingTop();
            int oldPaddingBottom = itemView.getPaddingBottom();
            int oldPaddingLeft = itemView.getPaddingLeft();
            int oldPaddingRight = itemView.getPaddingRight();

            // If the theme does not define the attribute, the row keeps no background.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                itemView.setBackgroundResource(value.resourceId);
            }

            itemView.setPadding(oldPaddingLeft, oldPaddingTop, oldPaddingRight, oldPaddingBottom);
        }
    }

    /**
     * Stored as a fallback, used by onClick only when getAdapterPosition reports no position.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            int position = getAdapterPosition();
            if (position >= 0) {
                // The parent AdapterView argument is passed as null, so the listener must not rely
                // on it.
                mListener.onItemClick(null, v, position, getItemId());
            } else if (mPosition > RecyclerView.NO_POSITION) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    private View findViewById(int resId) {
        // Id 0 means the row itself, so text(0, "x") sets the row's text when the row is a
        // TextView.
        return resId == 0 ? itemView : itemView.findViewById(resId);
    }

    public SmartViewHolder text(int resId, CharSequence text) {
        View view = findViewById(resId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int resId, int strId) {
        View view = findViewById(resId);
        if (view instanceof TextView) {
            ((TextView) view).setText(strId);
        }
        return this;
    }

    public SmartViewHolder textColorId(int resId, int colorId) {
        View view = findViewById(resId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorId));
        }
        return this;
    }

    public SmartViewHolder image(int resId, int imageResId) {
        View view = findViewById(resId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imageResId);
        }
        return this;
    }

    public SmartViewHolder gone(int resId) {
        View view = findViewById(resId);
        // An id that is not found in the row gives null, and the call does nothing.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public SmartViewHolder visible(int resId) {
        View view = findViewById(resId);
        // Same null guard as gone.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
