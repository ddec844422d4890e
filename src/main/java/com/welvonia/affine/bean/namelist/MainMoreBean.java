/*
 * Serializable holder of a msg, a long state and a list of SecondMoreBean entries.
 */
package com.welvonia.affine.bean.namelist;

import java.io.Serializable;
import java.util.List;

public class MainMoreBean implements Serializable {

    private static final long serialVersionUID = -1427951282424739864L;
    public String msg;
    public long state;
    public List<SecondMoreBean> obj;

}
