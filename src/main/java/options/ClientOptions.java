package options;

/** Client settings; thickClient selects the thick client type for logged events. */
public final class ClientOptions {
    public final boolean thickClient;

    /**
     * Fixed at construction, so one options object always selects the same client type.
     */
    public ClientOptions(boolean thickClient) {
        this.thickClient = thickClient;
    }
}
