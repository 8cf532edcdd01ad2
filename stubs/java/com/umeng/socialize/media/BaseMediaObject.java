// Stand-in for Umeng share's media base (Umeng is not served): what a shared item carries.
package com.umeng.socialize.media;

/** A shared item: link, title, description and thumbnail. */
public abstract class BaseMediaObject {

    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** The picture shown with the item: its thumbnail. */
    public UMImage getImage() {
        return thumb;
    }
}
