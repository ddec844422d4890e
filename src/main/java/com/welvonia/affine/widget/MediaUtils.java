/*
 * Records video with a live camera preview on a SurfaceView, or sound only, into
 * targetDir/targetName. setSurfaceView registers this class for surface callbacks, so
 * surfaceCreated opens the camera and starts the preview. record() then unlocks that camera and
 * hands it to a new MediaRecorder. stopRecordSave stops the recorder, releases it and locks the
 * camera back for the preview. surfaceDestroyed ends any recording before releasing the camera.
 * The target dir and name must be set before record(), which does nothing without them.
 */
package com.welvonia.affine.widget;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * 录像（或录音）：相机预览显示在 SurfaceView 上，录到 targetDir/targetName
 */
public class MediaUtils implements SurfaceHolder.Callback {
    private static final String TAG = "MediaUtils";
    public static final int MEDIA_AUDIO = 0;
    public static final int MEDIA_VIDEO = 1;

    private final Activity activity;
    /**
     * Read by both startPreview and record, so it must be set before the surface is created for
     * the camera to open in MEDIA_VIDEO mode.
     */
    private int recorderType = MEDIA_VIDEO;
    private File targetDir;
    private String targetName;
    private File targetFile;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    /**
     * Selects the camera to open, the CamcorderProfile and the orientation hint, so all three stay
     * in step after switchCamera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public MediaUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param recorderType MEDIA_VIDEO 录像，MEDIA_AUDIO 只录音
     */
    public void setRecorderType(int recorderType) {
        this.recorderType = recorderType;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 录好的文件路径，没有文件时为 ""
     */
    public String getTargetFilePath() {
        return targetFile != null && targetFile.exists() ? targetFile.getAbsolutePath() : "";
    }

    public boolean deleteTargetFile() {
        return targetFile != null && targetFile.exists() && targetFile.delete();
    }

    public void record() {
        // A second call while recording is ignored rather than starting a second recorder on the
        // same file.
        if (recording || targetDir == null || targetName == null) {
            return;
        }
        targetDir.mkdirs();
        targetFile = new File(targetDir, targetName);
        mediaRecorder = new MediaRecorder();
        try {
            // Video needs an opened camera; with camera null (surface not yet created, or opening
            // failed) this records sound only, as MPEG_4/AAC.
            boolean video = recorderType == MEDIA_VIDEO && camera != null;
            if (video) {
                // MediaRecorder can only use the camera after it is unlocked; releaseRecorder
                // locks it again.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            }
            // Both sources must be set before setProfile or the output format, or MediaRecorder
            // throws on the wrong state.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (video) {
                // Uses 480P where the camera offers it, otherwise the highest profile it has.
                int quality = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                        ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_HIGH;
                mediaRecorder.setProfile(CamcorderProfile.get(cameraId, quality));
                // Matches the portrait preview: 90 degrees for the back camera, 270 for the front
                // one.
                mediaRecorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
                mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOutputFile(targetFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Set only once start succeeded, so a failed start leaves stopRecordSave doing
            // nothing.
            recording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record", e);
            // Releases the half-built recorder and relocks the camera, then drops the partial
            // file.
            releaseRecorder();
            targetFile.delete();
        }
    }

    /**
     * 停止录制并保存；录制失败（太短）时删除文件
     */
    public void stopRecordSave() {
        if (!recording) {
            return;
        }
        // Cleared before stop so a stop that throws still leaves the state not recording.
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop", e);
            targetFile.delete();
        }
        releaseRecorder();
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {
        // With a single camera nothing changes and any recording keeps going.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // A running recording is saved first, since its camera is about to be released.
        stopRecordSave();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        startPreview();
    }

    private void startPreview() {
        // No camera is opened for sound-only mode, before a surface exists, or while the activity
        // is finishing.
        if (recorderType != MEDIA_VIDEO || surfaceHolder == null || activity.isFinishing()) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera", e);
            // Leaves camera null, so a later record() falls back to sound only.
            releaseCamera();
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Gives the camera back to this process for its preview after the recorder held it.
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // 没有 unlock 过
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder is stopped before the camera it uses is released.
        stopRecordSave();
        releaseCamera();
    }
}
