/*
 * Carries an int stats code and the member_id it applies to, both set by the constructor.
 */
package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

// 关注不关注
public class QTGuanZhuEvent implements BaseBen {
    public int stats; // 1关注人 2.取关注
    public String member_id;

    public QTGuanZhuEvent(int stats, String member_id) {
        this.stats = stats;
        this.member_id = member_id;
    }


}
