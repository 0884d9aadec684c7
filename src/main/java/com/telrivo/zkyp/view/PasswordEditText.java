package com.telrivo.zkyp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 密码输入框: the text is masked; a tap on the eye icon at the right end shows it, and another tap
 * masks it again.
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable eyeIcon;
    private boolean visible = false;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        eyeIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        int size = (int) getTextSize();
        eyeIcon.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], eyeIcon, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eyeIcon.getBounds().width()) {
            visible = !visible;
            setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Changing the transformation moves the cursor to the start; keep it at the end.
            setSelection(length());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
