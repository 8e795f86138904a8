/*
 * Holds a weather response as a tree of plain mutable beans. A root wraps a status envelope, which
 * wraps a location-and-time result, which wraps the weather readings with their wind, atmosphere
 * and astronomy children, a daily forecast list, an hourly list and an optional warning. Values
 * enter only through the setters and leave through the getters, and no method validates, converts
 * or derives anything. Each getter returns what the matching setter last stored, or the Java
 * default (null, 0, 0.0) if it was never called. Every level implements Serializable, and each
 * toString places an iiiknrav.vfavk result before each field value and recurses into child beans
 * through string concatenation.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;
import java.util.List;

import pribrowser.iiiknrav;

/**
 * The root holds one child and nothing else, so a fresh instance has data null. None of the nested
 * classes declares a serialVersionUID, so the runtime derives one from each class's shape. Adding,
 * removing or retyping a field changes that value and stops earlier serialized copies from being
 * read back.
 */
public class RocketWeatherEntity implements Serializable {

    /**
     * Null until setData is called, and every path into the weather readings goes through this
     * reference, so callers must check it before descending.
     */
    private DataBean data;

    /**
     * Concatenation turns data into text via String.valueOf, so a null child prints as null and a
     * present one contributes DataBean's own toString; the closing brace is the only literal
     * written at this level.
     */
    @Override
    public String toString() {
        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) +
                data +
                "}";
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Envelope level with status, msg, logId and the payload in result. No link between them is
     * enforced: a non-zero status does not clear result, and result can be set while status is
     * still 0.
     */
    public static class DataBean implements Serializable {

        private String logId;
        private String msg;
        private ResultBean result;
        /**
         * A primitive, so an envelope whose status was never set reads back as 0, which getStatus
         * cannot tell apart from a status explicitly set to 0.
         */
        private int status;

        /**
         * Writes status, msg, result and logId in that order, which differs from the declaration
         * order, each behind its own iiiknrav.vfavk result. A literal single quote follows msg and
         * logId, the two String fields, and unset strings print as null.
         */
        @Override
        public String toString() {
            return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + status +
                    iiiknrav.vfavk(new byte[]{}, new byte[]{}) + msg + "'" +
                    iiiknrav.vfavk(new byte[]{}, new byte[]{}) + result +
                    iiiknrav.vfavk(new byte[]{}, new byte[]{}) + logId +
                    "'}";
        }

        public String getLogId() {
            return logId;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Returns the stored reference itself, so changes made through it are seen by this
         * envelope and by anything else holding it.
         */
        public ResultBean getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Location and timing level: names from town up to region, a numeric cityId, several time
         * values kept as raw strings, and the weather payload. Nothing here parses currentTime,
         * pubdate, timeOut or utc, so each keeps whatever format the setter received.
         */
        public static class ResultBean implements Serializable {

            private String utc;
            private int cityId;
            private String town;
            private String city;
            private String state;
            private String country;
            private String region;
            private String cncode;
            private String currentTime;
            private WeatherBean weather;
            /**
             * nextTime is an int while timeOut is a String; no method relates the two, and
             * nextTime reads 0 when never set.
             */
            private int nextTime;
            private String timeOut;
            private String pubdate;
            private int showSource;

            /**
             * Writes fourteen values in its own order, starting with cityId and pubdate and ending
             * with cncode, currentTime and utc, so reordering output means editing this chain
             * rather than the fields. A single quote follows each String field except utc, which
             * is followed by the closing quote-and-brace literal instead; weather expands through
             * WeatherBean.toString or prints null.
             */
            @Override
            public String toString() {
                return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + cityId +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + pubdate + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + timeOut + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + nextTime +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + city + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + town + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + state + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + country + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + region + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + showSource +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + weather +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + cncode + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + currentTime + "'" +
                        iiiknrav.vfavk(new byte[]{}, new byte[]{}) + utc +
                        "'}";
            }

            public String getCity() {
                return city;
            }

            public int getCityId() {
                return cityId;
            }

            public String getCncode() {
                return cncode;
            }

            public String getCountry() {
                return country;
            }

            public String getCurrentTime() {
                return currentTime;
            }

            public int getNextTime() {
                return nextTime;
            }

            public String getPubdate() {
                return pubdate;
            }

            public String getRegion() {
                return region;
            }

            public int getShowSource() {
                return showSource;
            }

            public String getState() {
                return state;
            }

            public String getTimeOut() {
                return timeOut;
            }

            public String getTown() {
                return town;
            }

            public String getUtc() {
                return utc;
            }

            /**
             * A null here means no readings were attached, not zero-valued ones, so callers must
             * check it before reading temperatures.
             */
            public WeatherBean getWeather() {
                return weather;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCncode(String cncode) {
                this.cncode = cncode;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCurrentTime(String currentTime) {
                this.currentTime = currentTime;
            }

            public void setNextTime(int nextTime) {
                this.nextTime = nextTime;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setShowSource(int showSource) {
                this.showSource = showSource;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTimeOut(String timeOut) {
                this.timeOut = timeOut;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public void setUtc(String utc) {
                this.utc = utc;
            }

            public void setWeather(WeatherBean weather) {
                this.weather = weather;
            }

            /**
             * Current readings as int fields next to child objects for wind, atmosphere and
             * astronomy, two lists for the daily and hourly series, and an optional warning.
             * description is typed as an int, not a String, so only a number can be stored under
             * it.
             */
            public static class WeatherBean implements Serializable {

                private WindBean wind;
                private int temp;
                private int feels_like;
                private int uv_index;
                private String uv_desc;
                /**
                 * No check keeps min at or below max or temp between them; each value is stored as
                 * given.
                 */
                private int max;
                private int min;
                private int code;
                private int description;
                private String date;
                private AtmosphereBean atmosphere;
                private AstronomyBean astronomy;
                /**
                 * Stored by reference: setForecast keeps the caller's list and getForecast hands
                 * the same list back, so adding to or clearing it from either side changes this
                 * bean. A null list and an empty one are distinct states; toString prints the
                 * first as null and an empty standard JDK list as [].
                 */
                private List<ForecastBean> forecast;
                /**
                 * Same reference behaviour as forecast; nothing here checks how many entries it
                 * holds or that they are ordered by hour.
                 */
                private List<Hour24WthBean> hour24_wth;

                /**
                 * The only child that toString treats as optional: when null it contributes an
                 * empty string rather than the word null.
                 */
                private WarnBean warn;

                /**
                 * Writes fifteen values in declaration order, each behind its own iiiknrav.vfavk
                 * result. It appends char literals, '\'' after uv_desc and date and '}' at the
                 * end. Because the running expression already contains those String fields, each
                 * char is appended as a character rather than added as a number. The lists print
                 * through their own toString, which for standard JDK lists wraps each element's
                 * toString in brackets.
                 */
                @Override
                public String toString() {
                    return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + wind +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + temp +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + feels_like +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + uv_index +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + uv_desc + '\'' +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + max +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + min +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + code +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + description +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + date + '\'' +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + atmosphere +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + astronomy +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + forecast +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + hour24_wth +
                            iiiknrav.vfavk(new byte[]{}, new byte[]{}) + (warn==null?"":warn.toString()) +
                            '}';
                }

                /**
                 * The accessors below only read or write their field; none copies, checks or
                 * converts a value.
                 */
                public AstronomyBean getAstronomy() {
                    return astronomy;
                }

                public AtmosphereBean getAtmosphere() {
                    return atmosphere;
                }

                public int getCode() {
                    return code;
                }

                public String getDate() {
                    return date;
                }

                public int getDescription() {
                    return description;
                }

                public int getFeels_like() {
                    return feels_like;
                }

                /**
                 * Returns the live list, not a copy, and null when setForecast was never called.
                 */
                public List<ForecastBean> getForecast() {
                    return forecast;
                }

                public List<Hour24WthBean> getHour24_wth() {
                    return hour24_wth;
                }

                public int getMax() {
                    return max;
                }

                public int getMin() {
                    return min;
                }

                public int getTemp() {
                    return temp;
                }

                public String getUv_desc() {
                    return uv_desc;
                }

                public int getUv_index() {
                    return uv_index;
                }

                /**
                 * Null is the ordinary no-warning case, so callers must check it before reading
                 * the warning's fields.
                 */
                public WarnBean getWarn() {
                    return warn;
                }

                public WindBean getWind() {
                    return wind;
                }

                public void setAstronomy(AstronomyBean astronomy) {
                    this.astronomy = astronomy;
                }

                public void setAtmosphere(AtmosphereBean atmosphere) {
                    this.atmosphere = atmosphere;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setDescription(int description) {
                    this.description = description;
                }

                public void setFeels_like(int feels_like) {
                    this.feels_like = feels_like;
                }

                public void setForecast(List<ForecastBean> forecast) {
                    this.forecast = forecast;
                }

                public void setHour24_wth(List<Hour24WthBean> hour24_wth) {
                    this.hour24_wth = hour24_wth;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                public void setTemp(int temp) {
                    this.temp = temp;
                }

                public void setUv_desc(String uv_desc) {
                    this.uv_desc = uv_desc;
                }

                public void setUv_index(int uv_index) {
                    this.uv_index = uv_index;
                }

                public void setWarn(WarnBean warn) {
                    this.warn = warn;
                }

                public void setWind(WindBean wind) {
                    this.wind = wind;
                }

                /**
                 * direction and speed are ints and cardinal is a String. The class neither derives
                 * cardinal from direction nor checks that they agree, so setting one leaves the
                 * other unchanged.
                 */
                public static class WindBean implements Serializable {

                    private String cardinal;
                    private int direction;
                    private int speed;

                    public String getCardinal() {
                        return cardinal;
                    }

                    public int getDirection() {
                        return direction;
                    }

                    public int getSpeed() {
                        return speed;
                    }

                    public void setCardinal(String cardinal) {
                        this.cardinal = cardinal;
                    }

                    public void setDirection(int direction) {
                        this.direction = direction;
                    }

                    public void setSpeed(int speed) {
                        this.speed = speed;
                    }

                    /**
                     * Prints speed, direction and cardinal, the reverse of declaration order; only
                     * cardinal, the one String, is closed by the quote in the final literal.
                     */
                    @Override
                    public String toString() {
                        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + speed +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + direction +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + cardinal +
                                "'}";
                    }
                }

                /**
                 * Two whole-number readings with no range checks, so humidity is stored as given
                 * even outside 0 to 100.
                 */
                public static class AtmosphereBean implements Serializable {

                    private int humidity;
                    private int visibility;

                    public int getHumidity() {
                        return humidity;
                    }

                    public int getVisibility() {
                        return visibility;
                    }

                    public void setHumidity(int humidity) {
                        this.humidity = humidity;
                    }

                    public void setVisibility(int visibility) {
                        this.visibility = visibility;
                    }

                    /**
                     * Both values are ints, so none is followed by a quote and the output ends
                     * with a bare brace; unset values print as 0.
                     */
                    @Override
                    public String toString() {
                        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + humidity +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + visibility +
                                "}";
                    }
                }

                /**
                 * sunrise and sunset stay strings; nothing parses them or checks that sunrise
                 * comes before sunset.
                 */
                public static class AstronomyBean implements Serializable {

                    private String sunrise;
                    private String sunset;

                    public String getSunrise() {
                        return sunrise;
                    }

                    public String getSunset() {
                        return sunset;
                    }

                    public void setSunrise(String sunrise) {
                        this.sunrise = sunrise;
                    }

                    public void setSunset(String sunset) {
                        this.sunset = sunset;
                    }

                    /**
                     * A quote follows sunrise, and the closing literal supplies the one after
                     * sunset; unset times print as null.
                     */
                    @Override
                    public String toString() {
                        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + sunrise + "'" +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + sunset +
                                "'}";
                    }
                }

                /**
                 * One entry of the daily forecast list. code, daycode and nightcode are three
                 * separate ints, none computed from the others, and the entry carries no index of
                 * its own beyond day and date.
                 */
                public static class ForecastBean implements Serializable {

                    private String day;
                    private String date;
                    private int code;
                    private int wspd;
                    private int direction;
                    private int daycode;
                    private int nightcode;
                    /**
                     * As in WeatherBean, nothing checks that min is at or below max.
                     */
                    private int max;
                    private int min;

                    public int getCode() {
                        return code;
                    }

                    public String getDate() {
                        return date;
                    }

                    public String getDay() {
                        return day;
                    }

                    public int getDaycode() {
                        return daycode;
                    }

                    public int getDirection() {
                        return direction;
                    }

                    public int getMax() {
                        return max;
                    }

                    public int getMin() {
                        return min;
                    }

                    public int getNightcode() {
                        return nightcode;
                    }

                    public int getWspd() {
                        return wspd;
                    }

                    public void setCode(int code) {
                        this.code = code;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public void setDay(String day) {
                        this.day = day;
                    }

                    public void setDaycode(int daycode) {
                        this.daycode = daycode;
                    }

                    public void setDirection(int direction) {
                        this.direction = direction;
                    }

                    public void setMax(int max) {
                        this.max = max;
                    }

                    public void setMin(int min) {
                        this.min = min;
                    }

                    public void setNightcode(int nightcode) {
                        this.nightcode = nightcode;
                    }

                    public void setWspd(int wspd) {
                        this.wspd = wspd;
                    }

                    /**
                     * Starts with max and min before day and date, not in declaration order. day
                     * and date are the only values followed by a quote, and the chain ends with a
                     * bare brace after nightcode.
                     */
                    @Override
                    public String toString() {
                        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + max +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + min +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + day + "'" +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + date + "'" +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + code +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + wspd +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + direction +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + daycode +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + nightcode +
                                "}";
                    }
                }

                /**
                 * One entry of the hourly list. hour is a String, so time order comes only from
                 * list order and is never parsed or checked here.
                 */
                public static class Hour24WthBean implements Serializable {

                    private String hour;
                    private int code;
                    private int prec;
                    private int wspd;
                    private int direction;
                    /**
                     * The only double in the tree, so it prints in Java's double form; for
                     * example, a stored value of 1013 reads back as 1013.0 in toString.
                     */
                    private double mslp;
                    private int temp;

                    public int getCode() {
                        return code;
                    }

                    public int getDirection() {
                        return direction;
                    }

                    public String getHour() {
                        return hour;
                    }

                    public double getMslp() {
                        return mslp;
                    }

                    public int getPrec() {
                        return prec;
                    }

                    public int getTemp() {
                        return temp;
                    }

                    public int getWspd() {
                        return wspd;
                    }

                    public void setCode(int code) {
                        this.code = code;
                    }

                    public void setDirection(int direction) {
                        this.direction = direction;
                    }

                    public void setHour(String hour) {
                        this.hour = hour;
                    }

                    public void setMslp(double mslp) {
                        this.mslp = mslp;
                    }

                    public void setPrec(int prec) {
                        this.prec = prec;
                    }

                    public void setTemp(int temp) {
                        this.temp = temp;
                    }

                    public void setWspd(int wspd) {
                        this.wspd = wspd;
                    }

                    /**
                     * Prints temp first and hour last. hour gets its closing quote from the final
                     * literal, while the six numeric values get none.
                     */
                    @Override
                    public String toString() {
                        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + temp +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + code +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + prec +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + wspd +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + direction +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + mslp +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + hour +
                                "'}";
                    }
                }

                /**
                 * code here is a String, unlike the int code fields elsewhere, so a warning code
                 * keeps any leading zeros or letters exactly as set. startHour and endHour are
                 * plain ints, and nothing checks that start precedes end.
                 */
                public static class WarnBean implements Serializable {

                    private String code;
                    private String title;
                    private String desc;
                    private int startHour;
                    private int endHour;

                    public String getCode() {
                        return code;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public int getEndHour() {
                        return endHour;
                    }

                    public int getStartHour() {
                        return startHour;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setEndHour(int endHour) {
                        this.endHour = endHour;
                    }

                    public void setStartHour(int startHour) {
                        this.startHour = startHour;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    /**
                     * code, title and desc, the String fields, are each followed by a quote, and
                     * the two hours end with a bare brace. WeatherBean calls this only when warn
                     * is non-null.
                     */
                    @Override
                    public String toString() {
                        return iiiknrav.vfavk(new byte[]{}, new byte[]{}) + code + "'" +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + title + "'" +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + desc + "'" +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + startHour +
                                iiiknrav.vfavk(new byte[]{}, new byte[]{}) + endHour +
                                "}";
                    }
                }
            }
        }
    }
}
