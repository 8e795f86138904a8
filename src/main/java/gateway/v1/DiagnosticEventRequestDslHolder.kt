/*
 * Wraps a DiagnosticEventRequest protobuf builder so Kotlin callers can fill its repeated batch
 * field with list-style syntax. Instances come from the companion _create, which takes a builder.
 * The DSL then reads and writes that one builder, and _build turns its state into an immutable
 * message. The batch property hands back a DslList, while the extension functions on that DslList
 * type (add, addAll, plusAssign, set, clear) send each change straight to the builder rather than
 * to the list object. BatchProxy serves only as a type tag, so these extensions apply to this
 * field's list and not to other DslList types.
 */
package gateway.v1

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * DiagnosticEventRequest 빌드용 Kotlin DSL.
 */
@PublishedApi
internal object DiagnosticEventRequestDslHolder {
  /**
   * ProtoDslMarker stops members of an outer DSL receiver from being called implicitly inside
   * nested DSL blocks.
   */
  @ProtoDslMarker
  public class DiagnosticEventRequestDsl private constructor(
    private val _builder: gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder
  ) {
    @PublishedApi
    internal companion object {
      /**
       * PublishedApi lets public inline builder functions reach this internal factory, and
       * JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder): gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl = DiagnosticEventRequestDsl(builder)
    }

    /**
     * Builds from the wrapped builder, so edits made to that builder after this call do not reach
     * the returned message.
     */
    @PublishedApi
    internal fun _build(): gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEventRequest = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    public class BatchProxy : DslProxy()

    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     */
    public val batch: DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>
      /**
       * Each read creates a new DslList around the builder's current batch list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = DslList(
        _builder.getBatchList()
      )
    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     * @param value The batch to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addBatch")
    public fun DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>.add(value: gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent) {
      _builder.addBatch(value)
    }
    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     * @param value The batch to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignBatch")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>.plusAssign(value: gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent) {
      // `batch += event` resolves here and delegates to add, which appends through the builder.
      add(value)
    }
    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     * @param values The batch to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllBatch")
    public fun DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>.addAll(values: kotlin.collections.Iterable<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent>) {
      _builder.addAllBatch(values)
    }
    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     * @param values The batch to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllBatch")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>.plusAssign(values: kotlin.collections.Iterable<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent>) {
      addAll(values)
    }
    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     * @param index The index to set the value at.
     * @param value The batch to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setBatch")
    public operator fun DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>.set(index: kotlin.Int, value: gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent) {
      // Replaces the entry at index in place, so the list keeps its size.
      _builder.setBatch(index, value)
    }
    /**
     * `repeated .gateway.v1.DiagnosticEvent batch`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearBatch")
    public fun DslList<gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent, gateway.v1.DiagnosticEventRequestDslHolder.DiagnosticEventRequestDsl.BatchProxy>.clear() {
      // Empties the builder's batch list no matter which DslList instance it is called on.
      _builder.clearBatch()
    }

  }
}
