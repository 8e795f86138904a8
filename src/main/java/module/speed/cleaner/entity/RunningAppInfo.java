/*
 * Read-only record of an app: its package name, display name, icon bitmap and PackageType, fixed
 * at construction because there are no setters. Unlike the sibling entities it is not
 * Serializable, which fits the Bitmap field.
 */
package module.speed.cleaner.entity;

import android.graphics.Bitmap;

import pribrowser.StringDecoder;

public class RunningAppInfo {

  private String packageName;
  private CharSequence name;
  private Bitmap icon;
  private PackageType type;

  public RunningAppInfo(String packageName, CharSequence name, Bitmap icon,
      PackageType type) {
    this.packageName = packageName;
    this.name = name;
    this.icon = icon;
    this.type = type;
  }

  public Bitmap getIcon() {
    return icon;
  }

  public CharSequence getName() {
    return name;
  }

  public String getPackageName() {
    return packageName;
  }

  public PackageType getType() {
    return type;
  }

  /**
   * The icon is printed through Bitmap's own toString, not its pixels. Unlike the two fields
   * before them, icon and type get no closing quote.
   */
  @Override public String toString() {
    return StringDecoder.decode(new byte[]{}, new byte[]{})
        + packageName
        + '\''
        + StringDecoder.decode(new byte[]{}, new byte[]{})
        + name
        + '\''
        + StringDecoder.decode(new byte[]{}, new byte[]{})
        + icon
        + StringDecoder.decode(new byte[]{}, new byte[]{})
        + type
        + '}';
  }
}
