// Stand-in for the Tencent IM UI kit's ChatLayout. The Tencent IM service is not rebuilt: the layout says so.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatLayout extends LinearLayout {

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initDefault() {
        removeAllViews();
        setOrientation(VERTICAL);
        TextView notice = new TextView(getContext());
        notice.setText("Chat service is not available");
        addView(notice);
    }

    /** There is no service to open the conversation with, so it is not kept. */
    public void setChatInfo(ChatInfo chatInfo) {
    }
}
