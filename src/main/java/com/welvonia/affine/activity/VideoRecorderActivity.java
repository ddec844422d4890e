/*
 * Records a video of limited length through MediaUtils, or lets the user pick an existing one, and
 * returns the choice to the caller with result code 4 and the extras "path" and "vedioPath".
 * onCreate sets up a fullscreen preview and names the target file after the current time. It wires
 * the record, cancel, confirm, discard, switch and album buttons, and shows a video thumbnail, or
 * failing that an image, on the album button. A chronometer ticks during recording, and stopMedia
 * ends the take at TIME seconds. stopMedia is also the shared stop path for cancel, camera switch
 * and onStop. Picked videos arrive through the PhotoUtiles callback or onActivityResult, and each
 * path limits them to 30 seconds.
 */
package com.welvonia.affine.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joker.api.Permissions4M;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.ImageBucket;
import com.welvonia.affine.bean.ImageItem;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.AlbumHelper;
import com.welvonia.affine.utils.FileUtils;
import com.welvonia.affine.utils.IOUtilsZ;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.widget.MediaUtils;

import java.util.List;

/**
 * 视频录制界面
 */

public class VideoRecorderActivity extends BaseActivity {
    private MediaUtils mediaUtils;
    private RelativeLayout recordLayout, switchLayout, btn_close, record_canl, rlTh;
    private Chronometer time_record;
    private RelativeLayout RlOk;
    private ImageView imageX, imageOk, iv_xiangce;
    private TextView tv_info;
    /**
     * Sent back under "path": set from the recorder's target file on confirm, or from a picked
     * video.
     */
    private String path;
    /**
     * Sent back under "vedioPath": starts as the generated "<millis>.mp4" name, and a PhotoUtiles
     * pick replaces it with the picked file path.
     */
    private String vedioPath;

    /**
     * Maximum recording length in seconds, checked on every chronometer tick; the pick paths
     * repeat the same 30 as a literal.
     */
    public static final int TIME = 30;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions4M receives the result before the framework's default handling runs.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why it and the
        // fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        SurfaceView mSurfaceView = (SurfaceView) findViewById(R.id.main_surface_view);
        mediaUtils = new MediaUtils(this);
        mediaUtils.setRecorderType(1);
        mediaUtils.setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        FileUtils.deletVideo();
        rlTh = (RelativeLayout) findViewById(R.id.rlTh);
        // The name is the current time in milliseconds plus ".mp4", and the same assignment keeps
        // it in vedioPath for the result.
        mediaUtils.setTargetName(vedioPath = System.currentTimeMillis() + ".mp4");
        mediaUtils.setSurfaceView(mSurfaceView);
        iv_xiangce = (ImageView) findViewById(R.id.iv_xiangce);
        RlOk = (RelativeLayout) findViewById(R.id.RlOk);
        tv_info = (TextView) findViewById(R.id.tv_info);
        imageX = (ImageView) findViewById(R.id.imageX);
        imageOk = (ImageView) findViewById(R.id.imageOk);
        time_record = (Chronometer) findViewById(R.id.time_record);
        time_record.setVisibility(View.GONE);
        btn_close = (RelativeLayout) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close stops the recorder and then deletes the target file, so a take is
                // discarded when the user leaves this way.
                mediaUtils.stopRecordSave();
                mediaUtils.deleteTargetFile();
                finish();
            }
        });
        record_canl = (RelativeLayout) findViewById(R.id.record_canl);
        recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
        switchLayout = (RelativeLayout) findViewById(R.id.btn_switch);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is stopped before the camera switch, so switching mid-take ends the
                // take and offers it for confirmation.
                stopMedia(false);
                mediaUtils.switchCamera();
            }
        });

        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RlOk.setVisibility(View.GONE);
                record_canl.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                tv_info.setVisibility(View.GONE);
                time_record.setVisibility(View.VISIBLE);
                rlTh.setVisibility(View.GONE);
                // Resetting the base to now makes each take's display start from zero, which the
                // tick check relies on to measure its length.
                time_record.setBase(SystemClock.elapsedRealtime());
                time_record.start();
                mediaUtils.record();

            }
        });

        record_canl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMedia(false);
            }
        });

        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                path = mediaUtils.getTargetFilePath();

                // When path is empty no result is set, and finishing then leaves the caller with
                // the default cancelled result.
                if (!TextUtils.isEmpty(path)) {
                    Log.i("FFF", "onClick: " + path);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    bundle.putString("vedioPath", vedioPath);
                    intent.putExtras(bundle);
                    setResult(4, intent);
                }
                finish();
            }
        });

        imageX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard hides the confirm panel, shows rlTh again, resets the chronometer and
                // deletes the recorded file; the target name set in onCreate is not changed here.
                RlOk.setVisibility(View.GONE);
                rlTh.setVisibility(View.VISIBLE);
                time_record.setBase(SystemClock.elapsedRealtime());
                mediaUtils.deleteTargetFile();
            }
        });

        iv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhotoUtiles(new PhotoUtiles.OnCallBack() {
                    @Override
                    public void onSussce(List<PhotoBean> list) {
                        // An empty selection is ignored and the screen stays open.
                        if (list.size() == 0) {
                            return;
                        }

                        // The first item is accepted when its time is at most 30: 30 passes and 31
                        // shows the limit message. Both result extras then carry the picked file
                        // path.
                        if (list.get(0).time <= 30) {
                            vedioPath = list.get(0).getFilePath();
                            path = list.get(0).getFilePath();

                            Log.i("FFF", "onClick: " + path);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("path", path);
                            bundle.putString("vedioPath", vedioPath);
                            intent.putExtras(bundle);
                            setResult(4, intent);
                            finish();

                        } else {
                            T.showToast("只能选择30s以内的视频");
                        }


                    }

                    @Override
                    public void onErr() {

                    }
                }).startVideo(VideoRecorderActivity.this);


            }
        });


        // Runs the media queries on the UI thread during onCreate to decorate the album button.
        setVideoList();


        time_record.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The limit applies only while recording; ticks that arrive after a stop are
                // ignored.
                if (mediaUtils.isRecording()) {
                    if (getChronometerSeconds(chronometer, TIME)) {
                        stopMedia(false);
                        T.showToast("只能录制" + TIME + "秒");
                    }
                }
            }
        });
    }

    /**
     * 计时器显示的秒数达到 time 时返回 true
     */
    public static boolean getChronometerSeconds(Chronometer chronometer, int time) {
        int miniute = 0;
        boolean isXianzhi = true;
        String string = chronometer.getText().toString();
        // The text is read as "H:MM:SS" when it is 7 characters long and as "MM:SS" when it is 5.
        // For example, "00:30" gives 0*60+30 = 30 and "1:00:05" gives 3605. Any other length
        // leaves the count at 0, which returns false.
        if (string.length() == 7) {
            String timesTo[] = string.split(":");
            miniute = Integer.parseInt(timesTo[0]) * 3600 + Integer.parseInt(timesTo[1]) * 60 + Integer.parseInt(timesTo[2]);
        } else if (string.length() == 5) {
            String timesTo[] = string.split(":");
            miniute = Integer.parseInt(timesTo[0]) * 60 + Integer.parseInt(timesTo[1]);
        }

        // With time 30 the result becomes true at a reading of 30 seconds and stays true for every
        // later reading.
        if (miniute < time) {
            isXianzhi = false;
        }

        return isXianzhi;
    }

    @Override
    protected void onStop() {
        // Leaving the screen stops any recording and saves it through the same path that cancel
        // uses.
        stopMedia(true);
        super.onStop();
    }

    private void stopMedia(boolean isStop) {
        // Checked before stopRecordSave so the confirm panel appears only when a take was in
        // progress; otherwise only the buttons and the clock are reset.
        if (mediaUtils.isRecording()) {
            RlOk.setVisibility(View.VISIBLE);
            rlTh.setVisibility(View.GONE);
        }
        record_canl.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
        time_record.stop();
        mediaUtils.stopRecordSave();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri mUri;
        // Any exception, such as getColumnIndexOrThrow not finding the duration column, is caught
        // here, and the method ends without setting a result.
        try {
            // Only request code 2 with RESULT_OK is handled. Any other code, a null Uri, or a
            // cursor with no rows returns without setting a result.
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    mUri = data.getData();

                    if (mUri == null) {
                        return;
                    }

                    ContentResolver cr = getContentResolver();
                    Cursor cursor2 = cr.query(mUri, null, null, null,
                            null);

                    if (cursor2 != null) {
                        try {
                        if (cursor2.moveToFirst()) {
                            int duration2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("duration"));
                            //单位秒
                            if (duration2 / 1000 <= 30) {
                                int videoID2 = cursor2.getInt(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                String title2 = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                                String url2 = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                long size2 = cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                String path2 = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                int imageId2 = cursor2.getInt(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                                //获取视频的缩略图
                                Bitmap bitmap2 = MediaStore.Video.Thumbnails.getThumbnail(cr, imageId2, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                                path = url2;

                                Log.i("FFF", "onClick: " + path);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("path", path);
                                // vedioPath keeps the name generated in onCreate; it names the
                                // upload, while path points at the picked file.
                                bundle.putString("vedioPath", vedioPath);
                                intent.putExtras(bundle);
                                setResult(4, intent);
                                finish();
                            } else {
                                T.showToast("只能选择30s以内的视频");
                            }
                        }
                        } finally {
                        // The finally closes the cursor on every path, including the early finish
                        // and a failed column lookup.
                        IOUtilsZ.closeSilently(cursor2);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks the videos in external storage and puts the first one that has a thumbnail row onto
     * the album button, then stops. If the query returns no cursor or no rows, it falls back to
     * getColumnData. If no video has a thumbnail, nothing is loaded.
     */
    private void setVideoList() {
        String[] thumbColumns2 = {
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};

        String[] mediaColumns2 = {
                //视频id
                MediaStore.Video.Media._ID,
                //路径
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.VideoColumns.MIME_TYPE,
                //视频的显示文件名
                MediaStore.Video.Media.DISPLAY_NAME
        };
        Cursor cursor2 = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns2,
                null,
                null, null);

        if (cursor2 == null) {
            getColumnData();
            if (cursor2 != null) {
                IOUtilsZ.closeSilently(cursor2);
            }
            return;
        }
        if (cursor2.moveToFirst()) {
            do {
                if (null == cursor2) {
                    getColumnData();
                    return;
                }
                int id2 = cursor2.getInt(cursor2
                        .getColumnIndex(MediaStore.Video.Media._ID));

                // managedQuery ties this thumbnail cursor to the activity's lifecycle, which is
                // why it is not closed here. One such query runs per video until a thumbnail is
                // found.
                Cursor thumbCursor = managedQuery(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbColumns2, MediaStore.Video.Thumbnails.VIDEO_ID
                                + "=" + id2, null, null);
                // For example, if the first two videos have no thumbnail row and the third does,
                // three thumbnail queries run and the third video's thumbnail is shown.
                if (thumbCursor.moveToFirst()) {
                    String thumbPath2 = thumbCursor.getString(thumbCursor
                            .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                    Glide.with(this).load(thumbPath2).into(iv_xiangce);
                    if (cursor2 != null) {
                        IOUtilsZ.closeSilently(cursor2);
                    }
                    return;
                }
            } while (cursor2.moveToNext());
        } else {
            getColumnData();
        }
        IOUtilsZ.closeSilently(cursor2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back deletes the target file before finishing, then still passes the key on to
                // the default handling.
                mediaUtils.deleteTargetFile();
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fallback for the album button: initialises AlbumHelper with the application context, then
     * loads the first non-empty image path found across all buckets and returns. With no buckets,
     * or only empty paths, nothing is loaded.
     */
    private void getColumnData() {

        AlbumHelper albumHelper = AlbumHelper.getHelper();
        albumHelper.init(getApplicationContext());
        List<ImageBucket> contentList = albumHelper.getImagesBucketList(true);
        if (contentList != null && contentList.size() > 0) {
            for (ImageBucket bean : contentList) {
                for (ImageItem demo : bean.imageList) {
                    if (TextUtils.isEmpty(demo.imagePath)) {
                        continue;
                    }
                    Glide.with(VideoRecorderActivity.this).load(demo.imagePath).into(iv_xiangce);
                    return;
                }
            }
        }
    }
}
