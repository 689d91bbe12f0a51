package flowinternal

import flow.DataCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Hands emitted values on to [collector], only from the coroutine context the collection runs in
 * and only until [releaseIntercepted] is called.
 */
class CheckedCollector(
  private val collector: DataCollector,
  private val collectContext: CoroutineContext
) : DataCollector {
  /**
   * Volatile so a release on another thread is seen by the next emit.
   */
  @Volatile
  private var released = false

  override suspend fun emit(value: Any?) {
    check(!released) { "Emission after the collection ended" }
    // Compares whole contexts, so emitting from a child coroutine or another dispatcher fails.
    check(coroutineContext == collectContext) { "Emission from another coroutine context than the collection's" }
    collector.emit(value)
  }

  /** Ends the collection: later emissions fail. */
  fun releaseIntercepted() {
    released = true
  }
}
