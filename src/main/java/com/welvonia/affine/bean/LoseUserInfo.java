/*
 * Carries an int state and a message as public fields; toString prints both, quoting msg.
 */
package com.welvonia.affine.bean;

/**
 * 失联用户
 */
public class LoseUserInfo implements BaseBen{
    public int state;
    public String msg;

    @Override
    public String toString() {
        return "LoseUserInfo{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                '}';
    }
}
