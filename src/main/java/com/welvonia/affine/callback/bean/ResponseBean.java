/*
 * Generic serializable server response holder: an int state, a message and a typed payload, whose
 * toString labels the payload Result.
 */
package com.welvonia.affine.callback.bean;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable {
    public int state;
    public String msg;
    public T obj;

    @Override
    public String toString() {
        return "ResponseBean{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", Result=" + obj +
                '}';
    }
}
