/*
 * Holds one media item's name, description, duration text, cover and url, plus a displayed flag.
 * @Keep stops code shrinking from removing or renaming the class, and Serializable allows it to be
 * serialized. equalsContent compares the five text fields and ignores the flag, while equals and
 * hashCode stay the Object defaults.
 */
package module.speed.cleaner.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class MediaNotifyItemEntity implements Serializable {

    private String name;
    private String description;
    private String durationText;
    private String cover;
    private String url;
    /**
     * Left out of equalsContent, so marking an item displayed does not change whether its content
     * counts as equal.
     */
    private boolean isDisplayed;

    /**
     * Objects.equals treats two nulls as a match, so two items whose fields are all unset compare
     * true, and a null argument returns false. For example, items that match in all five strings
     * but differ in isDisplayed return true.
     */
    public boolean equalsContent(MediaNotifyItemEntity anotherObject) {
        if (anotherObject == null)
            return false;

        else if (!Objects.equals(name, anotherObject.name))
            return false;

        else if (!Objects.equals(description, anotherObject.description))
            return false;

        else if (!Objects.equals(cover, anotherObject.cover))
            return false;

        else if (!Objects.equals(durationText, anotherObject.durationText))
            return false;

        else if (!Objects.equals(url, anotherObject.url))
            return false;

        return true;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayed(boolean displayed) {
        isDisplayed = displayed;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
