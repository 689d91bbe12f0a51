package picker;

/** Asks for videos only. */
public final class VideoMediaRequest extends MediaRequest {
}
