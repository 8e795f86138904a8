/*
 * Mutable data holder for one weather reading: an integer code, the current, highest and lowest
 * temperatures, city and town, sunset text and an optional warning. The two constructors differ
 * only in whether city and town are set. toString joins labelled fields into one line and leaves
 * out the warning text when there is none. The nested WeatherWarn carries a warning's code, title,
 * description and start and end hours, with its own toString.
 */
package module.speed.cleaner.entity;

import pribrowser.iiiknrav;

public class MineRocketWeatherEntity {
    private int code;
    private int temp;
    private int max;
    private int min;
    /**
     * Both stay null when the six-argument constructor is used, until setCity or setTown is
     * called.
     */
    private String city;
    private String town;
    private String sunset;
    /**
     * May be null; toString and callers of getWeatherWarn have to allow for that.
     */
    private WeatherWarn weatherWarn;

    /**
     * Leaves city and town unset, so getCity and getTown return null for objects built this way.
     */
    public MineRocketWeatherEntity(int code, int temp, int max, int min, String sunset, WeatherWarn weatherWarn) {
        this.code = code;
        this.temp = temp;
        this.max = max;
        this.min = min;
        this.sunset = sunset;
        this.weatherWarn = weatherWarn;
    }

    @Override
    public String toString() {
        // Each iiiknrav.vfavk call supplies the label placed before a field. The fields follow in
        // a fixed order: code, temp, max, min, sunset, then the warning.
        StringBuilder append = new StringBuilder().append(iiiknrav.vfavk(new byte[]{}, new byte[]{})).append(this.code);
        StringBuilder append2 = append.append(iiiknrav.vfavk(new byte[]{}, new byte[]{})).append(this.temp);
        StringBuilder append3 = append2.append(iiiknrav.vfavk(new byte[]{}, new byte[]{})).append(this.max);
        StringBuilder append4 = append3.append(iiiknrav.vfavk(new byte[]{}, new byte[]{})).append(this.min);
        // A quote character follows sunset. A null sunset is written as the text "null" by
        // StringBuilder.
        StringBuilder append5 = append4.append(iiiknrav.vfavk(new byte[]{}, new byte[]{})).append(this.sunset).append('\'').append(iiiknrav.vfavk(new byte[]{}, new byte[]{}));
        // A missing warning adds nothing instead of "null", and the output always ends with '}'.
        return append5.append(this.weatherWarn == null ? "" : this.weatherWarn.toString()).append('}').toString();
    }

    /**
     * Sets all eight fields; use this constructor when the location is known.
     */
    public MineRocketWeatherEntity(int code, int temp, int max, int min, String city, String town, String sunset, WeatherWarn weatherWarn) {
        this.code = code;
        this.temp = temp;
        this.max = max;
        this.min = min;
        this.city = city;
        this.town = town;
        this.sunset = sunset;
        this.weatherWarn = weatherWarn;
    }

    public String getCity() {
        return this.city;
    }

    public int getCode() {
        return this.code;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public String getSunset() {
        return this.sunset;
    }

    public int getTemp() {
        return this.temp;
    }

    public String getTown() {
        return this.town;
    }

    public WeatherWarn getWeatherWarn() {
        return this.weatherWarn;
    }

    /**
     * The setters change the object in place and check nothing, so any int and any string, null
     * included, is accepted.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setWeatherWarn(WeatherWarn weatherWarn) {
        this.weatherWarn = weatherWarn;
    }

    /**
     * Static nested class, so a warning can exist and be built without an outer entity.
     */
    public static class WeatherWarn {
        private String warn_code;
        private String warn_desc;
        /**
         * Hours are plain ints with no range check, and nothing enforces that start comes before
         * end.
         */
        private int warn_endHour;
        private int warn_startHour;
        private String warn_title;

        /**
         * The arguments come in the order code, title, description, start hour, end hour, which
         * differs from the order the fields are declared in.
         */
        public WeatherWarn(String warnCode, String warnTitle, String warnDesc, int warnStartHour, int warnEndHour) {
            this.warn_code = warnCode;
            this.warn_title = warnTitle;
            this.warn_desc = warnDesc;
            this.warn_startHour = warnStartHour;
            this.warn_endHour = warnEndHour;
        }

        public String getWarn_code() {
            return this.warn_code;
        }

        public String getWarn_desc() {
            return this.warn_desc;
        }

        public int getWarn_endHour() {
            return this.warn_endHour;
        }

        public int getWarn_startHour() {
            return this.warn_startHour;
        }

        public String getWarn_title() {
            return this.warn_title;
        }

        public void setWarn_code(String warnCode) {
            this.warn_code = warnCode;
        }

        public void setWarn_desc(String warnDesc) {
            this.warn_desc = warnDesc;
        }

        public void setWarn_endHour(int warnEndHour) {
            this.warn_endHour = warnEndHour;
        }

        public void setWarn_startHour(int warnStartHour) {
            this.warn_startHour = warnStartHour;
        }

        public void setWarn_title(String warnTitle) {
            this.warn_title = warnTitle;
        }

        @Override
        public String toString() {
            // Built by string concatenation, so null strings appear as "null". Quotes follow only
            // the three string fields, never the two hours.
            return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + this.warn_code + '\'' + iiiknrav.vfavk(new byte[]{}, new byte[]{}) + this.warn_title + '\'' + iiiknrav.vfavk(new byte[]{}, new byte[]{}) + this.warn_desc + '\'' + iiiknrav.vfavk(new byte[]{}, new byte[]{}) + this.warn_startHour + iiiknrav.vfavk(new byte[]{}, new byte[]{}) + this.warn_endHour + '}';
        }
    }
}
