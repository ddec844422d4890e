// Stands in for com.lzy.imagepicker.bean.ImageItem (the app's ImagePicker fork): one picked image, passed between screens as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    /** Local file path, or the address of an image already on the server (isUrl). */
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /** When the image was added, in milliseconds. */
    public long addTime;
    /** Marks the "add" cell a list keeps after its images. */
    public boolean isAddBtn;
    /** Marks an image that is already on the server. */
    public boolean isUrl;
    /** The server's path of an image already uploaded. */
    public String url;

    public ImageItem() {
    }

    public ImageItem(boolean isAddBtn) {
        this.isAddBtn = isAddBtn;
    }

    public ImageItem(String path, String url, boolean isUrl) {
        this.path = path;
        this.url = url;
        this.isUrl = isUrl;
    }
}
