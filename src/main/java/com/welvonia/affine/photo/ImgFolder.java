package com.welvonia.affine.photo;

/**
 * A folder of pictures on the device: its path (dir), shown name, number of pictures and up to
 * four of its picture paths, each followed by a comma.
 */
public class ImgFolder {
    private String dir;
    private String name;
    private int count;
    private String preFourImgPath;

    public String getDir() {
        return dir;
    }

    /**
     * Also names the folder after the last part of its path, e.g. "/sdcard/DCIM/Camera" is
     * "Camera".
     */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPreFourImgPath() {
        return preFourImgPath;
    }

    public void setPreFourImgPath(String preFourImgPath) {
        this.preFourImgPath = preFourImgPath;
    }

    /**
     * The folder's cover picture: the first of its preview paths.
     */
    public String getpic() {
        if (preFourImgPath == null) {
            return null;
        }
        int end = preFourImgPath.indexOf(',');
        return end < 0 ? preFourImgPath : preFourImgPath.substring(0, end);
    }
}
