package picker;

/** What kind of media a picker request asks for. */
public abstract class MediaRequest {
}
