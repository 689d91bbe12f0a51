package picker;

/** Asks for images and videos alike. */
public final class AnyMediaRequest extends MediaRequest {
}
