package com.welvonia.affine;

/*
  Automatic-generated file. DO NOT MODIFY
*/
public class BR {
  /**
   * Binding ids: 0 covers every bound property, 1 is the variable bean.
   */
  public static final int _all = 0;
  public static final int bean = 1;
}
