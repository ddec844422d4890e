/*
 * Holds a read_data list and an open_data list, typed by two separate subclasses that add nothing
 * to OpenAccessBaseBean, plus a face list of strings.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class GuijiOpenAccessBean implements BaseBen {

    public List<ReadDataBean> read_data;
    public List<OpenDataBean> open_data;
    public List<String> face;

    public static class ReadDataBean extends OpenAccessBaseBean {

    }

    public static class OpenDataBean extends OpenAccessBaseBean {


    }


}
