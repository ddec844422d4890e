/*
 * Public static fields that hold shared ImageView and TextView references; each is null until
 * assigned.
 */
package com.welvonia.affine.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述：静态保存的控件引用
 */

public class ConnecStatic {
    public static ImageView tubiao;
    public static TextView tv_message;
    public static TextView msg_num_dian;
    public static TextView famliy_message;
    public static ImageView frag_tubiao;
}
