/*
 * Turns picked gallery images into BitMapInfo records compressed with Luban, and also holds
 * standalone bitmap helpers. initBitMap starts a thread that passes each image to start, which
 * queues a ThreadTest on the shared cached pool. Each task compresses its image in setItMapInfo,
 * appends the result to the shared list under that list's lock and counts down a latch. The
 * spawning thread waits on the latch, then merges the results into the adapter sorted by index.
 * The list is cleared at the start of each batch and again after merging, and BimpYa clears and
 * reads the same list. The static helpers decode, downsample, recompress, rotate and Base64-encode
 * bitmaps without touching that state.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.adapter.ImageAdapter;
import com.welvonia.affine.bean.BitMapInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Bimp {

	/**
	 * Buffer for one batch: pool threads append to it while holding its monitor, and the
	 * initBitMap thread reads it only after the latch reaches zero.
	 */
	public ArrayList<BitMapInfo> list = new ArrayList<BitMapInfo>();

	/**
	 * The class loader builds the single instance once, on the first getInstance call.
	 */
	private static class MyInstanceHolder {
		private static Bimp instance = new Bimp();
	}

	public static Bimp getInstance() {
		return Bimp.MyInstanceHolder.instance;
	}

	/**
	 * Each image becomes one task; the cached pool starts threads as needed and reuses idle ones.
	 */
	public ExecutorService executorService = Executors.newCachedThreadPool();

	private CountDownLatch cdl;

	private Bimp() {
	}

	/**
	 * Returns at once; the work runs on a new thread. adapter.isImageCommplat is set true when the
	 * batch ends, on success or failure. When isPickers is true, the new records are appended to
	 * adapter.list1; otherwise they replace it.
	 */
	public void initBitMap(final Context activity,
			final ImageAdapter adapter, final boolean isPickers,
			final List<ImageItem> images) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The latch holds one count per image, and each count is released either by
					// that image's task or by the cap loop below.
					cdl = new CountDownLatch(images.size());
					list.clear();
					int index = 0;
					// Numbering continues after the last existing entry so new records sort after
					// it; for example, a last index of 3 with two new images gives indices 4 and
					// 5.
					if (adapter.list1.size() > 0) {
						index = adapter.list1.get(adapter.list1.size() - 1).index;
					}
					for (int i = 0; i < images.size(); i++) {

						// list1 does not grow inside this loop, so the cap depends only on its
						// size at entry. With 10 entries and 3 images, the loop counts down three
						// times and breaks at i = 0, and await returns at once.
						if (adapter.list1.size() > 9) {
							for (int j = i; j < images.size(); j++) cdl.countDown();
							adapter.isImageCommplat = true;
							break;
						}
						index++;
						Bimp.getInstance().start(activity, images.get(i), cdl, index);
					}
					// Tasks count down even when compression throws, so a failed image releases
					// the latch but is missing from list.
					cdl.await();
					if (!isPickers) adapter.list1.clear();

					adapter.list1.addAll(list);
					// Tasks finish in any order, so sorting by index restores pick order across
					// both old and new entries.
					Collections.sort(adapter.list1,
							new Comparator<BitMapInfo>() {
								@Override
								public int compare(BitMapInfo o1, BitMapInfo o2) {
									return o1.index - o2.index;
								}
							});
					adapter.isImageCommplat = true;
					list.clear();
				} catch (Exception e) {
					// Setting the flag here too lets a caller that watches it see the batch as
					// ended after a failure.
					adapter.isImageCommplat = true;
				}
			}
		}.start();
	}

	/**
	 * Only queues the work; the caller must wait on cdl to know when the record is in list.
	 */
	public void start(Context context, ImageItem imageItem, CountDownLatch cdl, int index) throws Exception {
		ThreadTest threadTest = new ThreadTest(context, imageItem, cdl, index);

		executorService.execute(threadTest);
	}

	/**
	 * Compresses one image and always counts down afterwards, whether or not compression
	 * succeeded.
	 */
	class ThreadTest implements Runnable {
		Context context;
		ImageItem imageItem;
		CountDownLatch cdl;
		int index = 0;

		public ThreadTest(Context context, ImageItem imageItem, CountDownLatch cdl, int index) {
			super();
			this.context = context;
			this.imageItem = imageItem;
			this.cdl = cdl;
			this.index = index;
		}

		@Override
		public void run() {
			try {
				BitMapInfo info = setItMapInfo(context, imageItem, index);
				// Several pool threads add to list at the same time, and ArrayList has no locking
				// of its own.
				synchronized (list) {
					list.add(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cdl.countDown();
		}
	}

	/**
	 * Blocks while Luban compresses, so it runs on a pool thread here. LubanPath stays an empty
	 * string when Luban returns no files, and any exception from Luban passes to the caller.
	 */
	public static BitMapInfo setItMapInfo(Context context, ImageItem imageItem, int index) throws Exception {
		BitMapInfo bitMapInfo = new BitMapInfo();

		bitMapInfo.path = imageItem.path;
		bitMapInfo.index = index;
		bitMapInfo.addTime = imageItem.addTime;

		String path = "";

		List<File> files = Luban.with(context).load(imageItem.path).get();
		if (files != null && files.size() > 0) {
			path = files.get(0).getAbsolutePath();
		}

		Log.e("Luban", "Luban path == " + path);

		bitMapInfo.LubanPath = path;

		return bitMapInfo;
	}

	/**
	 * Copies only path and addTime; index keeps BitMapInfo's default and LubanPath is not set.
	 */
	public static ArrayList<BitMapInfo> getItMapInfo(ArrayList<ImageItem> images) {
		ArrayList<BitMapInfo> imageItems = new ArrayList<>();
		for (int i = 0; i < images.size(); i++) {
			BitMapInfo bitMapInfo = new BitMapInfo();
			ImageItem imageItem = images.get(i);
			bitMapInfo.path = imageItem.path;
			bitMapInfo.addTime = imageItem.addTime;
			imageItems.add(bitMapInfo);
		}

		return imageItems;
	}

	/**
	 * Returns null when the argument is not a regular file, when it cannot be opened, or when a
	 * read fails before the bytes are collected. Otherwise it reads the file in 1 KB chunks.
	 */
	public byte[] readFile(File file) {
		byte[] data = null;
		if (file.isFile()) {
			FileInputStream fis = null;

			try {
				fis = new FileInputStream(file);
			} catch (IOException e) {
				return null;
			}

			ByteArrayOutputStream baos = null;

			try {
				byte[] buf = new byte[1024];
				baos = new ByteArrayOutputStream();
				while (true) {
					int len = fis.read(buf);
					if (len == -1) {
						break;
					}
					baos.write(buf, 0, len);
				}
				data = baos.toByteArray();
			} catch (IOException e) {
				;
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return data;
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG into the caller's stream, and writes nothing when
	 * bitmap is null.
	 */
	public static void getOutPut(BitMapInfo info,
			ByteArrayOutputStream byteArrayOutputStream) {
		if (info.bitmap != null) {
			info.bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					byteArrayOutputStream);
			if (info.bitmap.isRecycled()) {
				info.bitmap.recycle();
			}
		}
	}

	/**
	 * 按2的幂缩小采样，直到宽高都不超过1000
	 *
	 * @param path 图片路径
	 */
	public static Bitmap revitionImageSize(String path) throws Exception {
		// The first pass reads only the dimensions. The loop then finds the smallest i for which
		// both sides shifted right by i are at most 1000; for example, 4000x3000 gives i = 2
		// (1000x750) and inSampleSize 4.
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		Bitmap bitmap = null;
		while (true) {
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(
						new FileInputStream(new File(path)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				// Falls back to a full-size decode if the sampled decode returned null.
				if (bitmap == null) bitmap = BitmapFactory.decodeFile(path);
				return bitmap;
			}
			i += 1;
		}
	}

	/**
	 * 用Luban压缩后解码图片
	 *
	 * @param context
	 * @param path    图片路径
	 */
	public static Bitmap revitionImageSize(Context context, String path) throws Exception {

		Bitmap bitmap = null;
		// get() blocks until compression finishes; an empty result makes list.get(0) throw
		// IndexOutOfBoundsException.
		List<File> list = Luban.with(context)
				.load(path)
				.get();
		bitmap = BitmapFactory.decodeFile((list.get(0).getAbsolutePath()));
		return bitmap;
	}

	/**
	 * 压缩图片质量：到300KB以下，或到原大小的一半以下
	 *
	 * @param bitmap
	 * @return
	 * @throws Exception
	 */
	public static Bitmap revitionImageSizeHeight(Bitmap bitmap, boolean isOver204K) throws Exception {
		// Throws a plain Exception with no message for a null bitmap.
		if (bitmap == null) {
			throw new Exception();
		}
		ByteArrayOutputStream baos;
		baos = new ByteArrayOutputStream();
		// The quality-100 encoding is the baseline that both loops measure against.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 90;
		if (isOver204K) {
			// Passes use quality 90, 80, 70 and so on, until the output is 300 KB or less or
			// quality 0 has been tried.
			while (baos.toByteArray().length / 1024 > 300 && options >= 0) {    //循环判断如果压缩后图片是否大于300kb,大于继续压缩
				baos.reset();//重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;//每次都减少10
			}
		} else {
			// Targets half the baseline size; for example, an 800 KB baseline makes passes at
			// quality 90, 80 and so on run until the output is 400 KB or less.
			long length = baos.toByteArray().length / 2;
			while (baos.toByteArray().length > length) {    //循环判断如果压缩后图片是否大于原大小的一半,大于继续压缩
				baos.reset();//重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;//每次都减少10
			}
		}

		if (bitmap.isRecycled()) {
			bitmap.recycle();
		}

		// The returned bitmap is a new object decoded from the last compressed bytes, so it
		// carries that JPEG quality's loss.
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap1 = BitmapFactory.decodeStream(bais, null, null);

		if (baos != null) {
			baos.close();
		}
		if (bais != null) {
			bais.close();
		}


		return bitmap1;
	}

	/**
	 * 图片转成base64
	 *
	 * @param bitmap
	 * @return
	 */
	public static String getBitmapStrBase64(Bitmap bitmap) {
		// Encodes as a quality-85 JPEG. Base64.DEFAULT output contains line breaks. The result is
		// null only if an IOException occurs.
		ByteArrayOutputStream out = null;
		String content = null;
		try {
			out = new java.io.ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.flush();
			out.close();
			byte[] imgbyte = out.toByteArray();
			content = Base64.encodeToString(imgbyte, Base64.DEFAULT);
		} catch (IOException e) {
		}
		return content;
	}

	/**
	 * 按EXIF方向旋转图片并缩放到给定宽高内
	 *
	 * @param context
	 * @param uri
	 * @param toWidth
	 * @param toHeight
	 * @return
	 * @throws Exception
	 */
	public static Bitmap getResizedBitmap(Context context, Uri uri, int toWidth, int toHeight) throws Exception {
		// file URIs use their path directly, content URIs are resolved through the MediaStore DATA
		// column, and any other scheme returns null.
		String path = null;
		if (uri.getScheme().equals("file")) {
			path = uri.getPath();
		} else if (uri.getScheme().equals("content")) {
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
			try {
				cursor.moveToFirst();
				path = cursor.getString(0);
			} finally {
				cursor.close();
			}
		} else {
			return null;
		}
		// get the orientation of the image
		ExifInterface exif = new ExifInterface(path);
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_UNDEFINED);
		// just get the size of the image
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// check the rotation of the image and switch the "toWidth" & "toHeight"
		// if needed
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90
				|| orientation == ExifInterface.ORIENTATION_ROTATE_270
				|| orientation == ExifInterface.ORIENTATION_TRANSPOSE
				|| orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
			// For 90 and 270 degree orientations the stored pixels are turned relative to the
			// display, so the target box is swapped; for example, 1080x1920 becomes 1920x1080.
			int tmp = toWidth;
			toWidth = toHeight;
			toHeight = tmp;
		}

		int newWidth = opts.outWidth;
		int newHeight = opts.outHeight;
		int widthSample = 1;
		int heightSample = 1;
		// Halves while half still exceeds the target; for example, a width of 4000 and a target of
		// 1000 stop at 2000 with sample 2.
		while (newWidth / 2 > toWidth) {
			newWidth /= 2;
			widthSample = widthSample << 1;
		}
		while (newHeight / 2 > toHeight) {
			newHeight /= 2;
			heightSample = heightSample << 1;
		}
		// A fresh Options object resets inJustDecodeBounds to false for the real decode.
		opts = new BitmapFactory.Options();
		if (toWidth != Integer.MAX_VALUE && toHeight != Integer.MAX_VALUE) {
			opts.inSampleSize = Math.max(widthSample, heightSample);
		} else {
			opts.inSampleSize = Math.max(widthSample, heightSample);
		}
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path, opts);
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
			// On OutOfMemoryError, retries once at double the sample size; a second error
			// propagates.
			opts.inSampleSize <<= 1;
			bitmap = BitmapFactory.decodeFile(path, opts);
		}
		Matrix matrix = new Matrix();
		if (bitmap != null) {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();

			//处理显示方向
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90
					|| orientation == ExifInterface.ORIENTATION_ROTATE_270
					|| orientation == ExifInterface.ORIENTATION_TRANSPOSE
					|| orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
				// Swapped dimensions place the rotation pivot at the center of the displayed
				// image.
				int tmp = bitmapWidth;
				bitmapWidth = bitmapHeight;
				bitmapHeight = tmp;
			}

			switch (orientation) {
				//水平翻转
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
					matrix.preScale(-1, 1);
					break;
				//顺时针旋转180度
				case ExifInterface.ORIENTATION_ROTATE_180:
					matrix.setRotate(180, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
					break;
				//垂直翻转
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
					matrix.preScale(1, -1);
					break;
				//先顺时针旋转90度，再垂直翻转
				case ExifInterface.ORIENTATION_TRANSPOSE:
					matrix.setRotate(90, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
					matrix.preScale(1, -1);
					break;
				//顺时针旋转90度
				case ExifInterface.ORIENTATION_ROTATE_90:
					matrix.setRotate(90, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
					break;
				//先顺时针旋转270度，再垂直翻转
				case ExifInterface.ORIENTATION_TRANSVERSE:
					matrix.setRotate(270, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
					matrix.preScale(1, -1);
					break;
				//顺时针旋转270度
				case ExifInterface.ORIENTATION_ROTATE_270:
					matrix.setRotate(270, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
					break;
				default:
					break;
			}

			// Uses one scale for both axes so the aspect ratio is kept. For example, a 2000x1500
			// decode into a 1000x1000 box gives xS 0.5 and yS 0.667, so 0.5 is applied. postScale
			// runs after the flip or rotation.
			float xS = (float) toWidth / bitmap.getWidth();
			float yS = (float) toHeight / bitmap.getHeight();
			matrix.postScale(Math.min(xS, yS), Math.min(xS, yS));
			try {
				// createBitmap maps the source through the matrix and shifts the result so that it
				// starts at 0,0, so rotated output is not clipped.
				Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);

				if (bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = bitmap2;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Log.e("TAG", "OOMHeight:" + bitmap.getHeight()
						+ "Width:" + bitmap.getWidth() + "matrix:" + xS
						+ " " + yS);
				// An out-of-memory error while transforming makes the method return null.
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Asynchronous; launch reports the compressed file or the error through the listener.
	 */
	public void LuBanImage(Context context, String path, OnCompressListener onCompressListener) {
		Luban.with(context)
				.load(path)
				.setCompressListener(onCompressListener)
				.launch();
	}

	/**
	 * Same as LuBanImage except that ignoreBy(800) leaves files under 800 KB uncompressed.
	 */
	public void LuBanImage1(Context context, String path, OnCompressListener onCompressListener) {
		Luban.with(context)
				.load(path)
				.ignoreBy(800)
				.setCompressListener(onCompressListener)
				.launch();
	}
}
