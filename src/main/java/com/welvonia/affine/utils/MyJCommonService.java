/*
 * Subclass of JPush's JCommonService that adds nothing to the inherited behaviour.
 */
package com.welvonia.affine.utils;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {

}
