/*
 * Single callback passing the result message of a feedback submission.
 */
package com.valbevik.zaoedian.market.view;

/**
 * 意见反馈回调
 */
public interface OpinionView {
    void commitStatus(String msg);
}
