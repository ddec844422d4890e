/*
 * Implements BaseBen but declares no fields or methods of its own.
 */
package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

public class QTSendEvent implements BaseBen {

}
