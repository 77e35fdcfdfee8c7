/*
 * Declares one callback that delivers an untyped result object.
 */
package com.valbevik.zaoedian.market.service.interfaces;

public interface ICallbackResult {
    /**
     * 回调执行
     */
    void OnBackResult(Object data);
}
