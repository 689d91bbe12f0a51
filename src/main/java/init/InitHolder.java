package init;

/** The outcome of contact initialization, filled in when it completes. */
public final class InitHolder {
    /** Whether the app may read contacts; null until initialization completes. */
    public volatile Boolean contactsReadable;
}
