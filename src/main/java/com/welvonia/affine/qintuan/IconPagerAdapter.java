/*
 * Contract for adapters that give an icon resource id per index and a total count.
 */
package com.welvonia.affine.qintuan;

public interface IconPagerAdapter {
    /**
     * 接口实现类需要提供的图标id
     */
    int getIconResId(int index);

    /**
     * 接口实现类需要提供的总数
     */
    int getCount();
}
