// Stand-in for the Tencent IM UI kit's ChatInfo: the conversation a chat screen shows.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
}
