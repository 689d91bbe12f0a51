package futures;

/** A future built as a chain of steps; completer is attached once and then resolves it. */
public class ChainFuture {
    /**
     * Null until attached; only this completer resolves the chain.
     */
    public concurrent.Completer completer;
}
