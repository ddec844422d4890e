/*
 * Lets one adapter map each item to a view type and each type to its layout.
 */
package com.welvonia.affine.adapter.viewholder;

public interface ConmonItemType<T>{
    //getItemViewType必须和getLayoutId一起使用，一个提供类型标记，一个用来获取该类型所对应的item布局文件
    public int getItemViewType(int positon,T object);

    public int getLayoutId(int itemType);

}
