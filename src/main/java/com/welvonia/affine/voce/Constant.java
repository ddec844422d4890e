/*
 * Shared constants for the voice feature: a permission request code, a "position" key, and
 * distinct result codes 100 to 104 for recording and playback outcomes.
 */
package com.welvonia.affine.voce;

public class Constant {
    public static final int PERMISSIONS_REQUEST_FOR_AUDIO = 1;
    public static final String PLAY_POSITION = "position";
    //录音成功
    public static final int RECORD_SUCCESS = 100;
    //录音失败
    public static final int RECORD_FAIL = 101;
    //录音时长太短
    public static final int RECORD_TOO_SHORT = 102;
    //播放完成
    public static final int PLAY_COMPLETION = 103;
    //播放失败
    public static final int PLAY_ERROR = 104;

}
