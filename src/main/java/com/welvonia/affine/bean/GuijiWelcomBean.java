/*
 * Holds an int power and a public list of month entries, each with month, year and a url path.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class GuijiWelcomBean implements BaseBen{

    /**
     * data : [{"month":1,"year":2017,"url":"/Uploads/record/16.gif"},{"month":2,"year":2017,"url":"/Uploads/record/16.gif"}]
     * power : 1
     */
    public int power;
    /**
     * Starts null until filled; each DataBean pairs one month and year with one url.
     */
    public List<DataBean> data;

    public static class DataBean implements BaseBen{
        /**
         * month : 1
         * year : 2017
         * url : /Uploads/record/16.gif
         */

        public String month;
        public String year;
        public String url;
    }
}
