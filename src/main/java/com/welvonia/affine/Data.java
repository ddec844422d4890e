/*
 * One shared, mutable list of string-to-string maps, held statically.
 */
package com.welvonia.affine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Data {
    public static List<Map<String,String>> data=new ArrayList<>();
}
