/*
 * Marker interface that extends Serializable and declares no methods of its own.
 */
package com.welvonia.affine.bean;

import java.io.Serializable;

public interface BaseBen extends Serializable {
}
