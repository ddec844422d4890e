/*
 * Carries a single name string, set through its one constructor.
 */
package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

public class QTNickNameEvent implements BaseBen {


    public String name;

    public QTNickNameEvent(String name) {
        this.name = name;
    }
}
