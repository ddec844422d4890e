/*
 * Declares an empty utility class with no fields or methods.
 */
package com.welvonia.affine.utils;

public class ZixingUtils {
}
