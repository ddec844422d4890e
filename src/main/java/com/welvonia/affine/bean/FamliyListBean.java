/*
 * Holds one page of reminder items with the page number, a count and the list, each item being
 * Serializable so it can be passed on as one object.
 */
package com.welvonia.affine.bean;

import java.io.Serializable;
import java.util.List;

public class FamliyListBean implements BaseBen {

    public int page;
    /**
     * Set independently of data, so it need not equal data.size().
     */
    public int count;
    public List<DataBean> data;

    @Override
    public String toString() {
        return "FamliyListBean{" +
                "page=" + page +
                ", count=" + count +
                ", data=" + data +
                '}';
    }

    /**
     * Serializable so a single item can be handed on in that form, for example between screens.
     */
    public static class DataBean implements Serializable{

        public String matter_id;
        public String title;
        public String type;
        public String remind_time;
        public String cycle;
        /**
         * A public flag with no value from this class beyond its false default; whoever builds the
         * list sets it.
         */
        public boolean isFist;
        //是否阅读
        public String is_read;

        /**
         * Leaves out is_read, so two items that differ only in read state print the same.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "matter_id='" + matter_id + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", remind_time='" + remind_time + '\'' +
                    ", cycle='" + cycle + '\'' +
                    ", isFist=" + isFist +
                    '}';
        }
    }
}
