package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs block on the caller's thread without dispatch; suspends only if block suspends, otherwise
 * returns its result directly.
 */
suspend fun <R> runUndispatched(block: suspend CoroutineScope.() -> R): R =
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val scope = FlowCoroutine(uCont.context, uCont)
            // Starts the coroutine and returns result immediately, no dispatch is performed
            val result = scope.startUndispatchedOrReturn(scope, block)
            result
}
