/*
 * Generic callback with one success and one error method, each given a value of type T.
 */
package com.welvonia.affine.utils;

public interface OnMyCallBack<T> {

    public void onSussecs(T t);

    public void onErr(T t);
}
