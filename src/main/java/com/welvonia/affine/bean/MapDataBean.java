/*
 * Response wrapper carrying a state code, a message and a list of MapDetailsInfo entries.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class MapDataBean implements BaseBen {
    public List<MapDetailsInfo> obj;
    public String msg;
    public int state;
}
