/*
 * Callback interface that receives a rotation amount together with an x and y coordinate.
 */
package com.valbevik.zaoedian.market.util.browes;

interface OnRotateListener {
    void onRotate(float rotate, float x, float y);
}
