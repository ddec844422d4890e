package com.welvonia.affine.rongcloud;

import org.litepal.crud.LitePalSupport;

/**
 * A chat contact or group kept in the local database: its chat id (rongtoken), name and picture.
 */
public class FriendChildBean extends LitePalSupport {
    public long id;
    public String rongtoken;
    public String name;
    public String portraitUri;

    public void setRongtoken(String rongtoken) {
        this.rongtoken = rongtoken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
