package com.telrivo.zkyp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时按钮: after start() it stays disabled for 60 seconds and shows the seconds left, then
 * shows its own text again and can be clicked once more.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    /**
     * The text from the layout, shown again when the countdown ends.
     */
    private CharSequence normalText;
    private int secondsLeft;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A restart while counting keeps the saved text instead of saving the "N秒" label.
        if (secondsLeft == 0) {
            normalText = getText();
        }
        removeCallbacks(this);
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        run();
    }

    /**
     * One tick a second: shows the seconds left, or ends the countdown.
     */
    @Override
    public void run() {
        if (secondsLeft == 0) {
            setText(normalText);
            setEnabled(true);
            return;
        }
        setText(secondsLeft + "秒");
        secondsLeft--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A closed screen stops the ticks, so no callback holds the view afterwards.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
