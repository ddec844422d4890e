// Stand-in for AndroidPicker's County entity: the lowest area level.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
