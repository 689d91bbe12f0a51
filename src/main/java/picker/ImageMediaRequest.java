package picker;

/** Asks for images only. */
public final class ImageMediaRequest extends MediaRequest {
}
