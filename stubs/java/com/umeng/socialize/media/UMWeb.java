// Stand-in for Umeng U-Share's UMWeb (com.umeng.socialize, not obtainable here): a web-link share card.
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    String title;
    String description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
