package processing;

/** The state of a processing session, as handed to merge.ContactMerger. */
public final class SessionState {
}
