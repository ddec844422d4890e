/*
 * One image's id, thumbnail path and full path; isSelected starts false.
 */
package com.welvonia.affine.bean;

public class ImageItem implements BaseBen{
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
