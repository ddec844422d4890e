/*
 * Response bean with a state code, a message and one ObjBea holding g_ and model_ string fields.
 */
package com.welvonia.affine.bean;

public  class MyFamliytosee implements BaseBen {

        public int state;
        public String msg;
        public ObjBea obj;

        /**
         * Static nested, so it can be created without a MyFamliytosee instance.
         */
        public static class ObjBea {

                public String g_create_date;
                public String g_id;
                public String g_name;
                public String g_photo_cover;
                public String g_instructions;
                public String member_id;
                public String g_updatetime;
                public String g_detail_end;
                public String model_id;
                public String model_photo;
        }
}
