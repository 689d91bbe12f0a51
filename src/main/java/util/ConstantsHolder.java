package util;

/** Shared value read by the player callbacks. */
public final class ConstantsHolder {
    public static int value;
}
