/*
 * Kotlin helpers for MutableData messages: copy and mutableData both run a DSL block on a builder
 * and build the result, while the OrNull getters return null when a message field is unset.
 */
package gateway.v1

public inline fun MutableDataOuterClass.MutableData.copy(block: gateway.v1.MutableDataDslHolder.MutableDataDsl.() -> Unit): gateway.v1.MutableDataOuterClass.MutableData =
  gateway.v1.MutableDataDslHolder.MutableDataDsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null instead of the default instance when allowed_pii is absent.
 */
public val MutableDataOuterClass.MutableDataOrBuilder.allowedPiiOrNull: gateway.v1.AllowedPiiOuterClass.AllowedPii?
  get() = if (hasAllowedPii()) getAllowedPii() else null

public val MutableDataOuterClass.MutableDataOrBuilder.sessionCountersOrNull: gateway.v1.SessionCountersOuterClass.SessionCounters?
  get() = if (hasSessionCounters()) getSessionCounters() else null


@JvmName("-initializemutableData")
public inline fun mutableData(block: gateway.v1.MutableDataDslHolder.MutableDataDsl.() -> Unit): gateway.v1.MutableDataOuterClass.MutableData =
  gateway.v1.MutableDataDslHolder.MutableDataDsl._create(gateway.v1.MutableDataOuterClass.MutableData.newBuilder()).apply { block() }._build()
