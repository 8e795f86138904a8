/*
 * Holds a result code plus five rated categories, each a nested Param of description and rate
 * text. Param is Serializable as well, so the whole object graph can be serialized. Only the code
 * is set at construction, and the five Param fields stay null until their setters run. Both
 * toString methods build their text by joining StringDecoder.decode labels with field values.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;

import pribrowser.StringDecoder;

public class FortuneInfoEntity implements Serializable {

  private Param career;
  private int code;
  private Param love;
  private Param numerology;
  private Param overrall;
  private Param wealth;

  /**
   * Leaves career, love, numerology, overrall and wealth null, so getters return null until the
   * matching setter is called.
   */
  public FortuneInfoEntity(int code) {
    this.code = code;
  }

  public Param getCareer() {
    return career;
  }

  public int getCode() {
    return code;
  }

  public Param getLove() {
    return love;
  }

  public Param getNumerology() {
    return numerology;
  }

  public Param getOverrall() {
    return overrall;
  }

  public Param getWealth() {
    return wealth;
  }

  public void setCareer(Param career) {
    this.career = career;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setLove(Param love) {
    this.love = love;
  }

  public void setNumerology(Param numerology) {
    this.numerology = numerology;
  }

  public void setOverrall(Param overrall) {
    this.overrall = overrall;
  }

  public void setWealth(Param wealth) {
    this.wealth = wealth;
  }

  /**
   * Joins the decoded labels with the fields in the order code, overrall, love, career, wealth,
   * numerology, then a closing brace. String concatenation prints a null Param as "null" and calls
   * Param.toString for the others.
   */
  @Override public String toString() {
    return StringDecoder.decode(new byte[] {},
        new byte[] {})
        + code
        + StringDecoder.decode(new byte[] {},
        new byte[] {})
        + overrall
        + StringDecoder.decode(new byte[] {},
        new byte[] {})
        + love
        + StringDecoder.decode(new byte[] {},
        new byte[] {})
        + career
        + StringDecoder.decode(new byte[] {},
        new byte[] {})
        + wealth
        + StringDecoder.decode(new byte[] {},
        new byte[] {})
        + numerology
        + '}';
  }

  /**
   * Static, so it can be built and serialized without an outer instance. The no-argument
   * constructor leaves desc and rate null.
   */
  public static class Param implements Serializable {

    private String desc;
    private String rate;

    public Param() {
    }

    public Param(String desc, String rate) {
      this.desc = desc;
      this.rate = rate;
    }

    public String getDesc() {
      return desc;
    }

    public String getRate() {
      return rate;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public void setRate(String rate) {
      this.rate = rate;
    }

    /**
     * Each field follows a decoded label and is wrapped in single quotes, with a closing brace at
     * the end.
     */
    @Override public String toString() {
      return StringDecoder.decode(new byte[] {},
          new byte[] {})
          + desc
          + '\''
          + StringDecoder.decode(new byte[] {},
          new byte[] {})
          + rate
          + '\''
          + '}';
    }
  }
}
