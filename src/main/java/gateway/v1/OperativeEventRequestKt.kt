/*
 * Extensions for OperativeEventRequest: copy applies a DSL block to toBuilder() of an existing
 * message and builds a new one, leaving the original unchanged, while operativeEventRequest starts
 * from an empty builder. The OrNull properties check hasX() first, so an unset message field reads
 * as null rather than as its default instance.
 */
package gateway.v1

public val OperativeEventRequestOuterClass.OperativeEventRequestOrBuilder.sessionCountersOrNull: gateway.v1.SessionCountersOuterClass.SessionCounters?
  get() = if (hasSessionCounters()) getSessionCounters() else null

/**
 * Fields the block leaves untouched keep the values copied from this message.
 */
public inline fun OperativeEventRequestOuterClass.OperativeEventRequest.copy(block: gateway.v1.OperativeEventRequestDslHolder.OperativeEventRequestDsl.() -> Unit): gateway.v1.OperativeEventRequestOuterClass.OperativeEventRequest =
  gateway.v1.OperativeEventRequestDslHolder.OperativeEventRequestDsl._create(this.toBuilder()).apply { block() }._build()
public val OperativeEventRequestOuterClass.OperativeEventRequestOrBuilder.staticDeviceInfoOrNull: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo?
  get() = if (hasStaticDeviceInfo()) getStaticDeviceInfo() else null

public val OperativeEventRequestOuterClass.OperativeEventRequestOrBuilder.campaignStateOrNull: gateway.v1.CampaignStateOuterClass.CampaignState?
  get() = if (hasCampaignState()) getCampaignState() else null

public val OperativeEventRequestOuterClass.OperativeEventRequestOrBuilder.dynamicDeviceInfoOrNull: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo?
  get() = if (hasDynamicDeviceInfo()) getDynamicDeviceInfo() else null


/**
 * A JvmName with a leading dash is not a valid Java identifier, so Java source cannot call this
 * builder, which keeps it Kotlin-only.
 */
@JvmName("-initializeoperativeEventRequest")
public inline fun operativeEventRequest(block: gateway.v1.OperativeEventRequestDslHolder.OperativeEventRequestDsl.() -> Unit): gateway.v1.OperativeEventRequestOuterClass.OperativeEventRequest =
  gateway.v1.OperativeEventRequestDslHolder.OperativeEventRequestDsl._create(gateway.v1.OperativeEventRequestOuterClass.OperativeEventRequest.newBuilder()).apply { block() }._build()
