/*
 * Unchecked exception that carries a BaseResponseBean; its message joins the bean's state and msg,
 * and getErrorBean hands the bean back so callers can show the server's message.
 */
package com.welvonia.affine.callback.exception;

import com.welvonia.affine.callback.bean.BaseResponseBean;

public class MyException extends IllegalStateException {
    private BaseResponseBean errorBean;
    public MyException(BaseResponseBean baseResponseBean) {
        super("错误代码："+baseResponseBean.state+"，错误信息："+baseResponseBean.msg);
        errorBean=baseResponseBean;
    }
    public BaseResponseBean getErrorBean(){
        return errorBean;
    }
}
