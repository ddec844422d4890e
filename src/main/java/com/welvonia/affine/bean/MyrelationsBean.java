/*
 * Three string flags for father, mother and spouse, with no accessors or logic.
 */
package com.welvonia.affine.bean;

public class MyrelationsBean {
    public String  hasfather ;//有无父亲
    public String  hasmother ;//有无母亲
    public String  hasspouse ;//有无配偶
}
