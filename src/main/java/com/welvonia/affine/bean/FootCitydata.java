/*
 * Holds a list response: a numeric state, a message and a list of objlist rows, each with string
 * fields named country_* for id, names, type, flags, sort, parent, city name, image, creation time
 * and number. Every field is public and also has a plain getter and setter, so callers may use
 * either path; no method converts or checks a value.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class FootCitydata implements BaseBen {

    public int state;
    public String msg;
    /**
     * obj is null until set, and getList returns this same list rather than a copy, so adding to
     * or clearing it through the getter changes the bean.
     */
    public List<objlist> obj;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The accessor pair is named getList/setList but reads and writes the obj field, so there is
     * no getObj or setObj on this class.
     */
    public List<objlist> getList() {
        return obj;
    }

    public void setList(List<objlist> list) {
        this.obj = list;
    }

    /**
     * Rows hold only strings, including country_sort and the flag fields. A caller that orders or
     * compares by them must parse them first, since as text "10" sorts before "9".
     */
    public static class objlist {

        public String country_id;
        public String country_name;
        public String country_type;
        public String country_iscomd;
        public String country_isdel;
        public String country_sort;
        public String country_parent;
        public String country_city_name;
        public String country_city_img;
        public String country_createtime;
        public String country_city_no;

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getCountry_type() {
            return country_type;
        }

        public void setCountry_type(String country_type) {
            this.country_type = country_type;
        }

        public String getCountry_iscomd() {
            return country_iscomd;
        }

        public void setCountry_iscomd(String country_iscomd) {
            this.country_iscomd = country_iscomd;
        }

        public String getCountry_isdel() {
            return country_isdel;
        }

        public void setCountry_isdel(String country_isdel) {
            this.country_isdel = country_isdel;
        }

        public String getCountry_sort() {
            return country_sort;
        }

        public void setCountry_sort(String country_sort) {
            this.country_sort = country_sort;
        }

        public String getCountry_parent() {
            return country_parent;
        }

        public void setCountry_parent(String country_parent) {
            this.country_parent = country_parent;
        }

        public String getCountry_city_name() {
            return country_city_name;
        }

        public void setCountry_city_name(String country_city_name) {
            this.country_city_name = country_city_name;
        }

        public String getCountry_city_img() {
            return country_city_img;
        }

        public void setCountry_city_img(String country_city_img) {
            this.country_city_img = country_city_img;
        }

        public String getCountry_createtime() {
            return country_createtime;
        }

        public void setCountry_createtime(String country_createtime) {
            this.country_createtime = country_createtime;
        }

        public String getCountry_city_no() {
            return country_city_no;
        }

        public void setCountry_city_no(String country_city_no) {
            this.country_city_no = country_city_no;
        }
    }
}
