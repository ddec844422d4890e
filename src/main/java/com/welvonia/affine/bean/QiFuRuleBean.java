package com.welvonia.affine.bean;

public class QiFuRuleBean implements BaseBen {

    /**
     * QiFuName : test1
     * SendNum : 3
     * Sender : nishi
     */

    public String QiFuName;
    /**
     * SendNum is a string such as "3" and has to be parsed before counting.
     */
    public String SendNum;
    public String Sender;

}
