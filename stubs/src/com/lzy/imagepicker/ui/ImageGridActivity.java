// Stands in for com.lzy.imagepicker.ui.ImageGridActivity (the app's ImagePicker fork): picks images from the device's MediaStore or the camera and returns them as RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.SampledBitmap;

public class ImageGridActivity extends Activity {

    /** Boolean extra: open the camera at once instead of the grid. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /** ArrayList<ImageItem> extra: images the caller already holds; they start selected. */
    private static final String EXTRAS_IMAGES = "IMAGES";

    private static final int REQUEST_CAMERA = 1001;
    private static final int COLUMNS = 4;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private GridAdapter adapter;
    private TextView title;
    private Button done;
    private int cellSize;
    private boolean takeOnly;
    private File cameraFile;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        ArrayList<ImageItem> held = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (held != null) {
            selected.addAll(held);
        }
        takeOnly = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }
        buildViews();
        loadImages();
        if (takeOnly && savedInstanceState == null && !takePicture()) {
            takeOnly = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void buildViews() {
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        int pad = cellSize / 8;

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, 0, pad, 0);
        title = new TextView(this);
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.setIsPickers(false);
                finishWith(new ArrayList<>(selected));
            }
        });
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(done);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();
    }

    /** Reads the device's images, newest first. */
    private void loadImages() {
        String[] columns = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.mimeType = cursor.getString(5);
                item.addTime = cursor.getLong(6) * 1000;
                if (item.path != null) {
                    images.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * In multi mode, a tap anywhere on a cell toggles the image in or out of the selection. In the
     * library's grid, tapping the image opens a preview, and selection goes through a separate
     * check box.
     */
    private void onCellClick(int position) {
        if (picker.isShowCamera()) {
            if (position == 0) {
                takePicture();
                return;
            }
            position--;
        }
        ImageItem item = images.get(position);
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            picker.setIsPickers(false);
            finishWith(one);
            return;
        }
        int index = indexOfSelected(item.path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + Math.max(picker.getSelectLimit(), 0) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateTitle() {
        if (picker.isMultiMode()) {
            title.setText("选择图片 " + selected.size() + "/" + Math.max(picker.getSelectLimit(), 0));
        } else {
            title.setText("选择图片");
        }
        done.setEnabled(!selected.isEmpty());
    }

    /** Starts the camera app; false (after telling the user) when there is none or no place to save. */
    private boolean takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri(null, uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            ImageItem item = new ImageItem();
            item.path = cameraFile.getAbsolutePath();
            item.name = cameraFile.getName();
            item.size = cameraFile.length();
            item.mimeType = "image/jpeg";
            item.addTime = System.currentTimeMillis();
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            picker.setIsPickers(true);
            finishWith(one);
        } else if (takeOnly) {
            finish();
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        if (!picker.isMultiMode() && picker.isCrop() && items.size() == 1) {
            items.set(0, crop(items.get(0)));
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * Cuts the largest centred area of the output's shape out of the image and scales it to the
     * output size (setOutPutX/Y, else setFocusWidth/Height). A CIRCLE style without
     * saveRectangle keeps only the circle, as a PNG. The image is returned unchanged when no
     * size is set or it can't be read or written.
     */
    private ImageItem crop(ImageItem item) {
        int outX = picker.getOutPutX() > 0 ? picker.getOutPutX() : picker.getFocusWidth();
        int outY = picker.getOutPutY() > 0 ? picker.getOutPutY() : picker.getFocusHeight();
        if (outX <= 0 || outY <= 0) {
            return item;
        }
        Bitmap source = SampledBitmap.decodeSampled(item.path, outX, outY);
        if (source == null) {
            return item;
        }
        float scale = Math.max((float) outX / source.getWidth(), (float) outY / source.getHeight());
        int width = Math.min(source.getWidth(), Math.round(outX / scale));
        int height = Math.min(source.getHeight(), Math.round(outY / scale));
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        boolean circle = picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle();

        Bitmap output = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circle) {
            canvas.drawCircle(outX / 2f, outY / 2f, Math.min(outX, outY) / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, new Rect(left, top, left + width, top + height), new Rect(0, 0, outX, outY), paint);

        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.path = file.getAbsolutePath();
        cropped.name = file.getName();
        cropped.size = file.length();
        cropped.width = outX;
        cropped.height = outY;
        cropped.mimeType = circle ? "image/png" : "image/jpeg";
        cropped.addTime = System.currentTimeMillis();
        return cropped;
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (picker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView label = new TextView(ImageGridActivity.this);
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.WHITE);
                cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            if (picker.isShowCamera() && position == 0) {
                image.setImageDrawable(null);
                cell.setBackgroundColor(Color.DKGRAY);
                label.setText("拍照");
                label.setBackgroundColor(Color.TRANSPARENT);
                return cell;
            }
            ImageItem item = images.get(picker.isShowCamera() ? position - 1 : position);
            cell.setBackgroundColor(Color.LTGRAY);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, cellSize, cellSize);
            } else {
                image.setImageBitmap(SampledBitmap.decodeSampled(item.path, cellSize, cellSize));
            }
            boolean isSelected = picker.isMultiMode() && indexOfSelected(item.path) >= 0;
            label.setText(isSelected ? "✓" : "");
            label.setBackgroundColor(isSelected ? 0x66000000 : Color.TRANSPARENT);
            return cell;
        }
    }
}
