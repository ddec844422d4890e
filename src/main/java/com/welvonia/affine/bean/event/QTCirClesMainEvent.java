package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

public class QTCirClesMainEvent implements BaseBen {
    // pos:1 设置入圈子
    // pos:2 修改成 退圈子
    public int pos;
    public String is_join;// 0 未入圈 1 已入圈 ，通过id判断入文圈

    /**
     * Both fields are stored exactly as passed; nothing checks them.
     */
    public QTCirClesMainEvent(int pos,String is_join ) {
        this.pos = pos;
        this.is_join=is_join;
    }


}
