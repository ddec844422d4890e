/*
 * Holds one media file for picking and previewing. It stores the file's path, its 1-based
 * selection order in pointer (0 means unselected), and a duration in seconds shown as mm:ss.
 * Equality uses filePath alone, so List.remove and contains match beans by path. copy moves the
 * selection-related fields from another bean but leaves size and time unchanged.
 */
package com.welvonia.affine.photo;

import java.io.File;
import java.io.Serializable;

public class PhotoBean implements Serializable {
   String filePath;
   int size;
    File file;
    public long time;
    int pointer;
    String TBPath ;
    int p;
    /**
     * filePath and TBPath start as empty strings, so equals can compare paths even when the bean
     * was built with a null file.
     */
    public PhotoBean(File file){
        filePath="";
        TBPath="";
        this.file=file;
        if(file!=null){
            filePath=file.getPath();
        }
    }
    public  String  getTime(){
        // Shows minutes and seconds, each padded to two digits. For example, 125 gives "02:05" and
        // 600 gives "10:00". Minutes above 99 print with three digits.
        String tt=(time/60<10?"0"+time/60:time/60)+":"+(time%60<10?"0"+time%60:time%60);
        return tt;
    }

    public void setTime(long time){
       // Takes milliseconds and stores whole seconds, truncating the rest. For example, 125999 is
       // stored as 125.
       this.time= time/1000;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPointer() {
        return pointer;
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTBPath() {
        return TBPath;
    }

    public void setTBPath(String TBPath) {
        this.TBPath = TBPath;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getP() {
        return p;
    }
    public boolean equals(Object obj) {

        if (obj==null)
            return  false;
        else {
            if(obj instanceof PhotoBean)
            {
                PhotoBean templet=(PhotoBean)obj;
                // Compares only paths, so two beans for the same file are equal even when their
                // pointer or TBPath differ.
                return  filePath.equals(templet.filePath);
            }
            else return false;
        }
    }
    public void copy(PhotoBean bean){
        // Copies pointer, p, file, filePath and TBPath. size and time keep this bean's own values.
        copy(bean.pointer,bean.p,bean.file,bean.filePath,bean.TBPath);
    }
    private void copy(int pointer,int p,File file,String filePath,String TBPath ){
        this.pointer=pointer;
        this.p=p;
        this.file=file;
        this.filePath=filePath;
        this.TBPath=TBPath;
    }
}
