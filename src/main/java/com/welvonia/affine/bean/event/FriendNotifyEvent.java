package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

// 添加好友 小铃铛的刷新event
public class FriendNotifyEvent implements BaseBen {
}
