/*
 * Wraps one message string set at construction; with no setter, it stays fixed and is read through
 * getMsg.
 */
package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

// 微信登录成功
public class StringEvent implements BaseBen {
    private String mMsg;

    // 微信账号登录
    public StringEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
