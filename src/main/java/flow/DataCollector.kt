package flow

/** Receives the values a [DataFlow] emits. */
interface DataCollector {
  /**
   * May suspend; the emitter waits for it before emitting the next value.
   */
  suspend fun emit(value: Any?)
}
