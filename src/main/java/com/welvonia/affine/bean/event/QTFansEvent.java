/*
 * Carries an int stats code and an int index, both set through the constructor.
 */
package com.welvonia.affine.bean.event;

import com.welvonia.affine.bean.BaseBen;

// 加入移除barad的 推荐关注
public class QTFansEvent implements BaseBen {
    public int stats; //1 加入移除barad的 推荐关注 2:加入圈子
    public int index;

    public QTFansEvent(int stats, int index) {
        this.stats = stats;
        this.index = index;
    }
}
