/*
 * Builds PrivacyUpdateRequest messages by running a block on a PrivacyUpdateRequestKt.Dsl around
 * either a fresh builder or a copy of an existing message.
 */
package gateway.v1

import gateway.v1.PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * The receiver stays unchanged, because the block edits the builder from toBuilder() and a new
 * message is built from it.
 */
public inline fun PrivacyUpdateRequest.copy(block: PrivacyUpdateRequestKt.Dsl.() -> Unit): PrivacyUpdateRequest =
  PrivacyUpdateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@OptIn(ExperimentalContracts::class)
@kotlin.jvm.JvmName("-initializeprivacyUpdateRequest")
public inline fun initializePrivacyUpdateRequest(block: PrivacyUpdateRequestKt.Dsl.() -> Unit): PrivacyUpdateRequest {
  // Since the block runs exactly once, callers may assign vals from inside it.
  contract {
    callsInPlace(block, InvocationKind.EXACTLY_ONCE)
  }
  return PrivacyUpdateRequestKt.Dsl._create(PrivacyUpdateRequest.newBuilder()).apply { block() }._build()
}
