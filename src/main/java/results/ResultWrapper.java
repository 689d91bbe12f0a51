package results;

import channels.ResultChannel;

/** Holds the channel a result is delivered to. */
public class ResultWrapper {
    /**
     * Final, so the channel cannot be swapped after construction.
     */
    public final ResultChannel result;

    public ResultWrapper(ResultChannel result) {
        this.result = result;
    }
}
