/*
 * Serializable value object for one content item: a title, des, img_url, url and type string. The
 * constructor sets all five and the setters can replace any of them. No field is checked, so any
 * of them may be null. toString builds a one-line debug text from every field in declaration
 * order.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;

import pribrowser.StringDecoder;

public class RocketCustomContentEntity implements Serializable {

    private String title;
    private String des;
    private String img_url;
    private String url;
    private String type;

    /**
     * Arguments are stored in the order title, des, img_url, url, type. All five are Strings, so
     * the compiler can't catch swapped arguments at call sites.
     */
    public RocketCustomContentEntity(String title, String des, String img_url, String url, String type) {
        this.title = title;
        this.des = des;
        this.img_url = img_url;
        this.url = url;
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each field value gets a label from StringDecoder.decode in front and a single-quote char
        // after it, and a closing brace ends the text. A null field appears as the text null
        // through string concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + des + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + img_url + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
            '}';
    }
}
