/*
 * Compresses a batch of picked images through Bimp's pool and reports them, sorted by pick order,
 * to a listener. initBitMap clears both lists and queues one Bimp task per image with its position
 * as index. It then points list at Bimp's shared buffer, waits on the latch, sorts, and calls
 * onSuccese. Both this class and Bimp.initBitMap clear and fill the same Bimp list.
 */
package com.welvonia.affine.utils;

import android.content.Context;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.bean.BitMapInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BimpYa {

    /**
     * After a batch this refers to the same list object as Bimp.getInstance().list.
     */
    public List<BitMapInfo> list = new ArrayList<BitMapInfo>();


    private CountDownLatch cdl;


    private static class MyInstanceHolder {
        private static BimpYa instance = new BimpYa();
    }

    public static BimpYa getInstance() {
        return MyInstanceHolder.instance;
    }

    private void clear() {
        list.clear();

    }

    private BimpYa() {
    }

    public void initBitMap(final Context activity, final List<ImageItem> images, final onUploaderlistener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // With an empty image list the count is zero, await returns at once and the
                    // listener receives an empty list.
                    cdl = new CountDownLatch(images.size());
                    list.clear();
                    Bimp.getInstance().list.clear();
                    for (int i = 0; i < images.size(); i++) {
                        Bimp.getInstance().start(activity, images.get(i), cdl, i);
                    }
                    // The listener receives Bimp's buffer itself, so a later Bimp batch that
                    // clears it also empties what was delivered.
                    list = Bimp.getInstance().list;
                    cdl.await();
                    // Each task adds its record before counting down, so after await the list is
                    // complete and only the order needs fixing.
                    Collections.sort(list, new Comparator<BitMapInfo>() {
                        @Override
                        public int compare(BitMapInfo o1, BitMapInfo o2) {
                            return o1.index - o2.index;
                        }
                    });
                    // Called on the worker thread, not the UI thread. An exception is reported to
                    // the listener through onErrer instead.
                    listener.onSuccese(list);

                } catch (Exception e) {
                    // getMessage may be null, for example for an exception built with no message.
                    listener.onErrer(e.getMessage());
                }
            }
        }.start();
    }

    public interface onUploaderlistener {
        void onSuccese(List<BitMapInfo> infos);

        void onErrer(String msg);
    }
}
