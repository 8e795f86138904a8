// Stand-in for AndroidAutoSize's Subunits (not served).
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
