/*
 * Behaves exactly as VoiceShopActivity, since it adds no members of its own.
 */
package com.valbevik.zaoedian.market.ui.collcetion;

public class ShaekShopActivity extends VoiceShopActivity {
}
