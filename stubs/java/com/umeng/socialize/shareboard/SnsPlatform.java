// Stand-in for Umeng U-Share's SnsPlatform (com.umeng.socialize, not obtainable here):
// one entry of the share board (its label and platform).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, SHARE_MEDIA platform) {
        this.mShowWord = showWord;
        this.mPlatform = platform;
    }
}
