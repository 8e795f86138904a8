package module.speed.cleaner.entity;

/** Whether a running app was installed by the user or ships with the system. */
public enum PackageType {
  USER, SYSTEM
}
