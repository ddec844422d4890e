/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.welvonia.affine.view;

public class DemoListHeaderView{

}
