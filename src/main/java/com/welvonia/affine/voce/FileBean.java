package com.welvonia.affine.voce;

import java.io.Serializable;

/**
 * A voice recording: file is its local path (or the address of one already uploaded), fiName the
 * name it is uploaded under, fileLength its length in ms. isbianji marks a recording that is
 * already on the server, stored under url.
 */
public class FileBean implements Serializable {
    public String file;
    public String fiName;
    public String url;
    public boolean isbianji;
    private long fileLength;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
