package gateway.v1

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.ProtoDslMarker
import gateway.v1.DeveloperConsentOuterClass.DeveloperConsent
import gateway.v1.DeveloperConsentOuterClass.DeveloperConsentOption

public object DeveloperConsentKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val builder: DeveloperConsent.Builder
  ) {
    public companion object {
      /**
       * Internal but published so the public inline copy and initialize functions can reach the
       * builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: DeveloperConsent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): DeveloperConsent = builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    public class OptionsProxy private constructor() : DslProxy()

    /**
     * The options of the consent being built.
     */
     public val options: DslList<DeveloperConsentOption, OptionsProxy>
      /**
       * Wraps the builder's list afresh on every read, so each access sees the options added so
       * far.
       */
      @kotlin.jvm.JvmSynthetic
      get() = DslList(
        builder.getOptionsList()
      )
    /**
     * @param value The options to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addOptions")
    public fun DslList<DeveloperConsentOption, OptionsProxy>.add(value: DeveloperConsentOption) {
      @Suppress("NAME_SHADOWING")
      val value = value
      builder.addOptions(value)
    }
    /**
     * @param value The options to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignOptions")
    @Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER")
    public inline operator fun DslList<DeveloperConsentOption, OptionsProxy>.plusAssign(value: DeveloperConsentOption) {
      @Suppress("NAME_SHADOWING")
      val value = value
      // Forwards to add, so += and add both append through the builder.
      add(value)
    }
    /**
     * @param values The options to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllOptions")
    public fun DslList<DeveloperConsentOption, OptionsProxy>.addAll(values: Iterable<DeveloperConsentOption>) {
      @Suppress("NAME_SHADOWING")
      val values = values
      // Appends every value in order; an empty iterable leaves the list as it was.
      builder.addAllOptions(values)
    }
    /**
     * @param values The options to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllOptions")
    @Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER")
    public inline operator fun DslList<DeveloperConsentOption, OptionsProxy>.plusAssign(values: Iterable<DeveloperConsentOption>) {
      @Suppress("NAME_SHADOWING")
      val values = values
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The options to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setOptions")
    public operator fun DslList<DeveloperConsentOption, OptionsProxy>.set(index: Int, value: DeveloperConsentOption) {
      @Suppress("NAME_SHADOWING")
      val index = index
      @Suppress("NAME_SHADOWING")
      val value = value
      // Replaces the element at index and never appends, so index must lie within the current
      // list.
      builder.setOptions(index, value)
    }
    /**
     * Removes all options.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearOptions")
    public fun DslList<DeveloperConsentOption, OptionsProxy>.clear() {
      // Only options is emptied; other fields of the builder keep their values.
      builder.clearOptions()
    }
  }
}
