package com.telrivo.zkyp.base.action;

import com.telrivo.zkyp.R;

/**
 *    desc   : Dialog 的动画效果
 */
public interface AnimAction {

    /**
     * Same style resource as SCALE, so DEFAULT and SCALE give the same scale effect.
     */
    int DEFAULT = R.style.ScaleAnimStyle;
    // 顶部弹出动画效果
    int TOP = R.style.TopAnimStyle;
    // 底部弹出动画
    int BOTTOM = R.style.BottomAnimStyle;
    // 左边弹出动画
    int LEFT = R.style.LeftAnimStyle;
    // 右边弹出动画效果
    int RIGHT = R.style.RightAnimStyle;
    // IOS 3D 动画效果
    int IOS = R.style.IOSAnimStyle;

    // 无动画效果
    int NO_ANIM = 0;
    // 缩放动画
    int SCALE = R.style.ScaleAnimStyle;
    // Toast 默认动画
    int TOAST = android.R.style.Animation_Toast;
}
