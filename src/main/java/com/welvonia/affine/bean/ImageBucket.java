/*
 * Groups images under a bucket name; count is set independently of imageList.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class ImageBucket implements BaseBen{
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
