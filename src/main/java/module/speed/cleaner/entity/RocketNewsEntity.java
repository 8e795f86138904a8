/*
 * Serializable value object for one news item: a url, img, title, branding and tag string. All are
 * set through the constructor and can be replaced by setters. No field is checked, so nulls pass
 * through unchanged. toString joins every field into one debug line in declaration order.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;

import pribrowser.StringDecoder;

public class RocketNewsEntity implements Serializable {

    private String url;
    private String img;
    private String title;
    private String branding;//品牌
    private String tag;

    /**
     * The five String parameters are stored positionally as url, img, title, branding, tag. A
     * swapped argument compiles silently and only shows up when the item is displayed or opened.
     */
    public RocketNewsEntity(String url, String img, String title, String branding, String tag) {
        this.url = url;
        this.img = img;
        this.title = title;
        this.branding = branding;
        this.tag = tag;
    }

    public String getBranding() {
        return branding;
    }

    public String getImg() {
        return img;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each value is preceded by a label from StringDecoder.decode and followed by a single
        // quote, and a closing brace ends the text. Null fields print as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + img + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + branding + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + '\'' +
                '}';
    }
}
