// Stand-in for AndroidPicker's Area entity: an administrative area's name (field named as in its JSON data).
package cn.qqtheme.framework.entity;

import java.io.Serializable;

public abstract class Area implements Serializable {
    private String areaName;

    public String getName() {
        return areaName == null ? "" : areaName;
    }

    @Override
    public String toString() {
        return getName();
    }
}
