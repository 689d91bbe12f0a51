package common;

/** Whether events come from a thick or a thin client. */
public enum ClientType {
    /**
     * A batch is either thick or thin; there is no third value.
     */
    TYPE_THICK,
    TYPE_THIN
}
