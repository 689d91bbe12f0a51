package futures;

/** A future over a list of futures; completer is attached once and then resolves it. */
public class AggregateFuture {
    /**
     * Null until attached; the future resolves only through this completer.
     */
    public concurrent.Completer completer;
}
