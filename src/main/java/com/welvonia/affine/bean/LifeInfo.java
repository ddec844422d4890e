/*
 * Holds the life-circle page as parsed: photo is the page's header image and list its articles.
 * Each article (lifelist) carries id, image, title, detail, description and creation time. All of
 * these are Strings with public setters. The time stays as text, so any sorting or formatting is
 * done where it is used.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * The life-circle page: its header photo and its articles.
 */
public class LifeInfo implements BaseBen {
    public String photo;
    /**
     * Null when nothing was set; callers check before iterating.
     */
    public List<lifelist> list;

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setList(List<lifelist> list) {
        this.list = list;
    }

    public static class lifelist implements BaseBen {
        public String article_id;
        public String article_img;
        public String article_title;
        public String article_detail;
        public String article_desc;
        /**
         * Unparsed text; formatting or ordering by it needs parsing first.
         */
        public String article_create_time;

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setArticle_img(String article_img) {
            this.article_img = article_img;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public void setArticle_detail(String article_detail) {
            this.article_detail = article_detail;
        }

        public void setArticle_desc(String article_desc) {
            this.article_desc = article_desc;
        }

        public void setArticle_create_time(String article_create_time) {
            this.article_create_time = article_create_time;
        }
    }
}
