package com.welvonia.affine.bean;

import com.welvonia.affine.ConnUrls;

import java.io.Serializable;

/**
 * One photo handed to the photo viewer: its storage path, id, poster's name, time and poster's
 * member id.
 */
public class FamilyAlbumTheViewerBean implements Serializable {
    private String url;
    private String id;
    private String name;
    private String time;
    private String memberId;

    public FamilyAlbumTheViewerBean(String url, String id, String name, String time, String memberId) {
        this.url = url;
        this.id = id;
        this.name = name;
        this.time = time;
        this.memberId = memberId;
    }

    /**
     * The storage path as the server gave it (used to delete the stored file).
     */
    public String getUrl() {
        return url;
    }

    /**
     * The address to show or download: a storage path is put under the storage root, a full
     * address is kept.
     */
    public String getUrlStr() {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return ConnUrls.IMAGE_BASE_URL_NEW + (url.startsWith("/") ? url.substring(1) : url);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getMumberId() {
        return memberId;
    }
}
