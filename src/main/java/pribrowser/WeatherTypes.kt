/*
 * Sorts weather icon codes into kinds of weather. The ranges never overlap, so at most one check
 * is true for a code. Null, and codes such as 9, 27 or 31, match none.
 */
package pribrowser

/** The kind of weather an icon code (AccuWeather numbering, 1-44) stands for. */
object WeatherTypes {
    fun isSunny(code: Int?): Boolean = code in 1..5 || code == 30 || code in 33..35
    fun isCloudy(code: Int?): Boolean = code in 6..8 || code in 36..38
    fun isFoggy(code: Int?): Boolean = code == 11
    fun isRainy(code: Int?): Boolean = code in 12..14 || code == 18 || code == 26 || code in 39..40
    fun isThunderstorm(code: Int?): Boolean = code in 15..17 || code in 41..42
    fun isSnowy(code: Int?): Boolean = code in 19..25 || code == 29 || code in 43..44
    fun isWindy(code: Int?): Boolean = code == 32
}
