/*
 * Holds a portrait Uri, a name and an id as private fields without accessors.
 */
package com.welvonia.affine.rongcloud;

import android.net.Uri;

/**
 *  二级实体类
 */
public class GroupChildBean {

    private Uri portraitUri;
    private String name;
    private String id;

}
