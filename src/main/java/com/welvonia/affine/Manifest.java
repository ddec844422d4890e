/*
 * Holds the app's custom permission name strings, grouped in a nested permission class so they
 * read as Manifest.permission constants.
 */
package com.welvonia.affine;

/**
 * 自定义权限
 */

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.welvonia.affine.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.welvonia.affine.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.welvonia.affine.permission.MIPUSH_RECEIVE";
    }
}
