/*
 * Response bean whose ObjBean carries counts and flags as strings plus two lists, send_data and
 * received_data.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class MyQifuUserInfu implements BaseBen {

    public int state;
    public String msg;
    public ObjBean obj;

    public static class ObjBean {

        public String send_num;
        public String is_me;
        public String received_num;
        public String received_vip;
        public String send_vip;
        public String face;
        public List<SendDataBean> send_data;
        public List<ReceivedDataBean> received_data;

        /**
         * Both entry types add nothing to BaseMyQifuBaen; they exist as separate types for the two
         * lists.
         */
        public static class SendDataBean extends BaseMyQifuBaen {
        }

        public static class ReceivedDataBean extends BaseMyQifuBaen {
        }
    }
}
