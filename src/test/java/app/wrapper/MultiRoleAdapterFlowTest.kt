package app.wrapper
import flow.DataCollector
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
class MultiRoleAdapterFlowTest {
  fun run(b: suspend () -> Unit): Result<Unit> {
    var r: Result<Unit>? = null
    b.startCoroutine(Continuation(EmptyCoroutineContext) { r = it })
    return r!!
  }
  @Test fun collectForwardsAndReleases() {
    val got = ArrayList<Any?>()
    var c: DataCollector? = null
    val a = MultiRoleAdapter { c = this; emit(1); emit(2); error("end") }
    val r = run { a.collect(object : DataCollector { override suspend fun emit(value: Any?) { got.add(value) } }) }
    assertEquals("end", r.exceptionOrNull()?.message)
    assertEquals(listOf(1, 2), got)
    assertTrue(run { c!!.emit(3) }.exceptionOrNull() is IllegalStateException)
    assertEquals(listOf(1, 2), got)
  }
}
