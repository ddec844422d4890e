/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.welvonia.affine.bean.event;

public class CircleRefreshBean {

}
