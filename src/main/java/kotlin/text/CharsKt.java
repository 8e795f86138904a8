/*
 * Static entry points for character helpers. checkRadix and the locale overload of titlecase
 * forward to CharsKt__CharJVMKt, and the titlecase overload without a locale forwards to
 * CharsKt__CharKt.
 */
package kotlin.text;

import androidx.annotation.NonNull;

import java.util.Locale;

import kotlin.ExperimentalStdlibApi;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public final class CharsKt extends CharsKt__CharKt {
    private CharsKt() {
    }

    /**
     * As in Kotlin, the radix must lie in 2..36, and a valid radix comes back unchanged.
     */
    @PublishedApi
    public static int checkRadix(int radix) {
        return CharsKt__CharJVMKt.checkRadix(radix);
    }

    @SinceKotlin(version = "1.5")
    @NonNull
    public static String titlecase(char ch) {
        return CharsKt__CharKt.titlecase(ch);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalStdlibApi.class)
    @NonNull
    public static String titlecase(char ch, @NonNull Locale locale) {
        return CharsKt__CharJVMKt.titlecase(ch, locale);
    }
}
