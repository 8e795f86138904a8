/*
 * Static entry points for clamping numbers and building ranges and progressions. Each method
 * forwards its arguments unchanged: the two rangeTo overloads go to RangesKt__RangesKt and every
 * other method goes to RangesKt___RangesKt, with no logic of its own here.
 */
package kotlin.ranges;

import androidx.annotation.NonNull;

import kotlin.SinceKotlin;

public final class RangesKt extends RangesKt___RangesKt {
    /**
     * Private, so the class is used only through its static methods.
     */
    private RangesKt() {
    }

    public static float coerceAtLeast(float value, float minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static float coerceAtMost(float value, float maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    /**
     * Follows Kotlin's coerceIn contract, clamping the value into the closed interval:
     * coerceIn(12f, 0f, 10f) yields 10f and coerceIn(-3f, 0f, 10f) yields 0f.
     */
    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * Clamps against the bounds of the given range instead of two separate limits; the range must
     * not be null.
     */
    public static long coerceIn(long value, @NonNull ClosedRange range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    @NonNull
    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    @SinceKotlin(version = "1.1")
    @NonNull
    public static ClosedFloatingPointRange rangeTo(float value, float that) {
        return RangesKt__RangesKt.rangeTo(value, that);
    }

    @NonNull
    public static ClosedRange rangeTo(@NonNull Comparable comparable, @NonNull Comparable that) {
        return RangesKt__RangesKt.rangeTo(comparable, that);
    }

    @NonNull
    public static IntProgression step(@NonNull IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }

    /**
     * As in Kotlin, until excludes its upper bound, so until(0, 3) covers 0, 1 and 2, while downTo
     * counts down and includes both ends.
     */
    @NonNull
    public static IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }
}
