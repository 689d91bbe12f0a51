package common;

/** The scope a BindingEntry is registered in. */
public enum BindingScope {
    /**
     * The only scope there is.
     */
    DEFAULT
}
