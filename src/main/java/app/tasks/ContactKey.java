package app.tasks;

/** The kinds of contact data rows a ContactResolver can resolve. */
public enum ContactKey {
    /**
     * resolve looks these up by ordinal, so reordering them changes which kind is read.
     */
    PHONES,
    EMAILS,
    STRUCTURED_NAME,
    ORGANIZATION
}
