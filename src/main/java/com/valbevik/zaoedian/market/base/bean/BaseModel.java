package com.valbevik.zaoedian.market.base.bean;

import java.io.Serializable;

/**
 * 接口返回的公共外层：code == 200 为成功，否则 msg 为提示信息（见 FxSubscriber.onNext）
 */
public class BaseModel implements Serializable {
    public int code;
    public String msg;
}
