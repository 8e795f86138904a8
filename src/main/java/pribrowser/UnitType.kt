package pribrowser

/** The kinds of unit the weather screens show. */
enum class UnitType {
    TEMPERATURE
}
