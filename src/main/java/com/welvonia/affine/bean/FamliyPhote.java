/*
 * Wraps a response whose payload pairs a relation id with a photo path, next to a state code and
 * message.
 */
package com.welvonia.affine.bean;

public class FamliyPhote  implements BaseBen  {

    public int state;
    public ObjBean obj;
    public String msg;

    public static class ObjBean {

        public String rel_id;
        public String rel_photo;
    }
}
