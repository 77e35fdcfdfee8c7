/*
 * Turns a payment result code string into the message shown in SettleActivity's result dialog.
 */
package com.valbevik.zaoedian.market.ui.pay;

public class PayCode {

    /**
     * The code must not be null, because equals is called on it; any code not listed falls to the
     * final else and gives the generic unknown message.
     */
    public String getCode(String code) {
        String string = "";
        if (code.equals("9000"))
            string = "支付成功";
        else if (code.equals("8000"))
            string = "等待确认";
        else if (code.equals("4000"))
            string = "订单支付失败";
        else if (code.equals("6001"))
            string = "取消支付";
        else if (code.equals("6002"))
            string = "网络连接错误";
        else if (code.equals("-1"))
            string = "一般错误";
        else if (code.equals("-3"))
            string = "发送失败";
        else if (code.equals("-4"))
            string = "认证被否决";
        else if (code.equals("1"))
            string = "启动微信失败";
        else
            string = "未知错误";
        return string;
    }
}
