/*
 * Drives a flow-style adapter's collect with a hand-made coroutine runner. Values reach the
 * collector until the producer fails, and after that the captured emitter refuses further values.
 */
package app.wrapper
import flow.DataCollector
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
class MultiRoleAdapterFlowTest {
  /**
   * Starts the block without a dispatcher and relies on it finishing without suspending. Otherwise
   * the callback has not run when startCoroutine returns, result is still null and !! throws.
   */
  fun run(block: suspend () -> Unit): Result<Unit> {
    var result: Result<Unit>? = null
    block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
    return result!!
  }
  @Test fun collectForwardsAndReleases() {
    val got = ArrayList<Any?>()
    var collector: DataCollector? = null
    val adapter = MultiRoleAdapter { collector = this; emit(1); emit(2); error("end") }
    val result = run { adapter.collect(object : DataCollector { override suspend fun emit(value: Any?) { got.add(value) } }) }
    assertEquals("end", result.exceptionOrNull()?.message)
    assertEquals(listOf(1, 2), got)
    // Emitting through the captured receiver after collect has ended fails with
    // IllegalStateException and adds nothing to got.
    assertTrue(run { collector!!.emit(3) }.exceptionOrNull() is IllegalStateException)
    assertEquals(listOf(1, 2), got)
  }
}
