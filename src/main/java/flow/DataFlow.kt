package flow

/** A cold stream of values, delivered to a [DataCollector] when collected. */
interface DataFlow {
  /**
   * Each collect call runs the stream anew and returns when it ends.
   */
  suspend fun collect(collector: DataCollector)
}
