/*
 * Serializable holder for a device storage summary: the used and total sizes are kept as
 * preformatted strings, and the used share is an int. The fields start as empty strings and 0, so
 * an instance that is never filled reads as blank text and 0.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;

public class PhoneStorageEntity implements Serializable {

    private String usedStorageGB = "";
    private String totalStorageGB = "";
    private int usedPercentage = 0;

    public String getTotalStorageGB() {
        return totalStorageGB;
    }

    public int getUsedPercentage() {
        return usedPercentage;
    }

    public String getUsedStorageGB() {
        return usedStorageGB;
    }

    public void setTotalStorageGB(String totalStorageGB) {
        this.totalStorageGB = totalStorageGB;
    }

    public void setUsedPercentage(int usedPercentage) {
        this.usedPercentage = usedPercentage;
    }

    public void setUsedStorageGB(String usedStorageGB) {
        this.usedStorageGB = usedStorageGB;
    }
}
