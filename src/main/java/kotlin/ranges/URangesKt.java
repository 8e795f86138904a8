/*
 * Static entry points that forward the two unsigned until builders to URangesKt___URangesKt
 * unchanged.
 */
package kotlin.ranges;

import androidx.annotation.NonNull;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public final class URangesKt extends URangesKt___URangesKt {
    private URangesKt() {
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @NonNull
    public static UIntRange until_J1ME1BU(int from, int until) {
        // The int and long parameters carry unsigned values as raw bits; as with Kotlin's until,
        // the end bound is excluded.
        return URangesKt___URangesKt.until_J1ME1BU(from, until);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @NonNull
    public static ULongRange until_eb3DHEI(long from, long until) {
        return URangesKt___URangesKt.until_eb3DHEI(from, until);
    }
}
