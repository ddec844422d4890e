/*
 * Parses a genealogy JSON response by hand: the constructor reads state, msg and the obj array.
 * Each obj node then recursively parses its info, its optional mates and its child list into
 * nested obj nodes. Because obj and info are inner (non-static) classes, every node writes into
 * the enclosing bean, which is how totaljieduan ends up as the largest jieduan found anywhere in
 * the tree. A missing key read through the org.json getters throws, and the exception propagates
 * out of the constructor.
 */
package com.welvonia.affine.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberGenealogyBean implements BaseBen {

    public int state;
    public String msg;
    public ArrayList<obj> obj;
    public int totaljieduan;

    /**
     * A null or empty string skips all parsing and leaves state 0, msg and obj null, and
     * totaljieduan 0.
     */
    public MemberGenealogyBean(String data) throws Exception{
        if (!TextUtils.isEmpty(data)) {
            // Reset before any node is parsed, because the obj constructors only ever raise this
            // shared field to the largest jieduan they see.
            totaljieduan = 0;
            JSONObject object = new JSONObject(data);
            state  = object.getInt("state");
            msg = object.getString("msg");
            String obj_ = object.getString("obj");
            // The obj value is first read as text, so an empty string leaves obj null. An empty
            // array gives an empty list, and a non-empty value that is not a JSON array makes
            // getJSONArray throw.
            if (!TextUtils.isEmpty(obj_)) {
                obj= new ArrayList<>();
                JSONArray array = object.getJSONArray("obj");
                for (int i = 0; i < array.length(); i++) {
                    obj.add(new obj(array.getJSONObject(i)));
                }
            }
        }
    }

    /**
     * One genealogy tree node; type stays 0 for parsed nodes and is set to 1 only by clone.
     */
    public class obj{
        public String is_my;
        public String depth;
        public String member_gid_relations;//族谱id
        public info info;//父或母信息
        public MemberGenealogyBean.info mates;//配偶
        public ArrayList<obj> list;//父
        public int kuan;
        public int jieduan;
        public Bitmap bm;
        public int type;//  0 大界面  1大界面父或母

        public obj() {
        }

        /**
         * Shallow copy that shares info, mates, list and bm with the source, so changes to a child
         * list or bitmap through the copy show up in the original. Only type differs, being forced
         * to 1.
         */
        @Override
        public obj clone(){
            obj object = new obj();
            object.is_my = this.is_my;
            object.depth = this.depth;
            object.member_gid_relations = this.member_gid_relations;
            object.info = this.info;
            object.mates = this.mates;
            object.list = this.list;
            object.kuan = this.kuan;
            object.jieduan = this.jieduan;
            object.bm = this.bm;
            object.type = 1;
            return object;
        }

        /**
         * Reads the node's own fields, then parses children depth first before reading kuan and
         * jieduan. A missing is_my, depth, member_gid_relations, info, mates, list, kuan or
         * jieduan key throws.
         */
        public obj(JSONObject object) throws Exception{
            is_my = object.getString("is_my");
            depth = object.getString("depth");
            member_gid_relations = object.getString("member_gid_relations");
            info = new MemberGenealogyBean.info(object.getString("info"));
            // mates stays null when its text is [], so code reading mates must check for null; an
            // object value is passed on as JSON text to info.
            if (!object.getString("mates").equals("[]")) {
                mates= new MemberGenealogyBean.info(object.getString("mates"));
            }
            String list_ = object.getString("list");
            // An empty or [] list leaves list null rather than empty, so leaf nodes have list ==
            // null.
            if (!TextUtils.isEmpty(list_)&&!list_.equals("[]")) {
                JSONArray array = object.getJSONArray("list");
                list= new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new obj(array.getJSONObject(i)));
                }
            }

            kuan = object.getInt("kuan");
            jieduan = object.getInt("jieduan");
            // Children are already parsed here, so the max already covers the subtree. For
            // example, a root with jieduan 1 and children 3 and 2 leaves totaljieduan at 3.
            if (jieduan > totaljieduan) {
                totaljieduan = jieduan;
            }
        }
    }

    /**
     * Person record built from JSON text. The literal [] yields an object whose fields are all
     * null, whereas a [] mates value creates no object at all.
     */
    public class info{
        public String id;
        public String true_name;
        public String sex;
        public String photo;
        public String birth;//生日
        public String is_alive;
        public String add_member_id;
        public Bitmap bm;

        public info(String data) throws Exception{
            // data must be non-null, since equals is called on it directly.
            if (!data.equals("[]")) {
                JSONObject object = new JSONObject(data);
                id = object.getString("id");
                true_name = object.getString("true_name");
                sex = object.getString("sex");
                photo = object.getString("photo");
                birth = object.getString("birth");
                is_alive = object.getString("is_alive");
                // add_member_id is the only optional key; when absent it stays null instead of
                // throwing.
                if (object.has("add_member_id")) {
                    add_member_id = object.getString("add_member_id");
                }
            }
        }
    }
}
