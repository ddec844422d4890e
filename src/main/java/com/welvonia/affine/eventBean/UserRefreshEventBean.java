package com.welvonia.affine.eventBean;

import java.io.Serializable;

/**
 * description ： 修改用户信息的通知
 */

public class UserRefreshEventBean implements Serializable {
}
