/*
 * Wraps a footprint response: counts of countries, cities and tracks, and a list of tracked
 * places, each with its own list of images.
 */
package com.welvonia.affine.bean;

import java.util.ArrayList;

public class FootBean implements BaseBen {

    public int state;
    /**
     * The field and its nested type share the name obj, so inside this class the type and the
     * value are told apart only by context.
     */
    public obj obj;
    public String msg;

    public static class obj {
    public String num_country;
    public String num_city;
    public String num_track;
    /**
     * Each entry is the nested list class defined below, not java.util.List.
     */
    public ArrayList<list> list_track;
    }

    public static class list_img {
        public String id;
        public String img;
        public String is_def;
    }


    /**
     * One visited place: its ids, city name, creation time and the images recorded for it.
     */
    public static class list {
        public String id;
        public String city_id;
        public String create_time;
        public String city_name;
        public String country_city_no;
        public ArrayList<list_img> list_img;
    }
}
