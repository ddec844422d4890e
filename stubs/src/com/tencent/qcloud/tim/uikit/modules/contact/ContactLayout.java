// Stand-in for the Tencent IM UI kit's ContactLayout: a plain layout (the Tencent IM service is not rebuilt).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ContactLayout extends LinearLayout {

    public ContactLayout(Context context) {
        super(context);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
