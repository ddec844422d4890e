/*
 * A callback with two click actions, each receiving the same data item of type T.
 */
package com.welvonia.affine.listener;

public interface OnTwoClickListener<T> {
     void onOneClick(T data);
     void onTwoClick(T data);
}
