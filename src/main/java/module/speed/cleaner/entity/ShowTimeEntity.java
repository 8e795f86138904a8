/*
 * Serializable holder for two hour and minute pairs, sHour/sMinute and eHour/eMinute. All four
 * default to 0. Nothing is range-checked, so values such as 25 or 75 are stored exactly as given.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;

public class ShowTimeEntity implements Serializable {
    private int sHour;
    private int sMinute;
    private int eHour;
    private int eMinute;

    public int geteHour() {
        return eHour;
    }

    public int geteMinute() {
        return eMinute;
    }

    public int getsHour() {
        return sHour;
    }

    public int getsMinute() {
        return sMinute;
    }

    public void seteHour(int eHour) {
        this.eHour = eHour;
    }

    public void seteMinute(int eMinute) {
        this.eMinute = eMinute;
    }

    public void setsHour(int sHour) {
        this.sHour = sHour;
    }

    public void setsMinute(int sMinute) {
        this.sMinute = sMinute;
    }
}
