/*
 * A process-wide counter that issues 0, 1, 2 and onward; the AtomicInteger keeps the ids of
 * concurrent callers distinct.
 */
package com.galbeto.fauna.kotlin.deprecated.websocket

import java.util.concurrent.atomic.AtomicInteger

@Deprecated(
  message = "split",
)
class RequestIdGenerator {

  companion object {
    private val requestIdCounter: AtomicInteger = AtomicInteger(0)

    fun nextId(): Int {
      return requestIdCounter.getAndIncrement()
    }
  }
}
