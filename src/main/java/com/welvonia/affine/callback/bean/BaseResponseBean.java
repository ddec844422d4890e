/*
 * Holds the state and msg of a response. The no-argument constructor is kept for parsers that
 * create the object first and then set its fields. The two-argument one builds a response in code.
 */
package com.welvonia.affine.callback.bean;

import java.io.Serializable;

/**
 * 只含 state 和 msg 的响应
 */
public class BaseResponseBean implements Serializable {
    public int state;
    public String msg;

    public BaseResponseBean() {
    }

    public BaseResponseBean(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                '}';
    }
}
