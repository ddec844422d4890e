/*
 * Serializable class with no fields or methods, carrying no data itself.
 */
package com.welvonia.affine.bean.event;

import java.io.Serializable;

public class CircleBean implements Serializable {

}
