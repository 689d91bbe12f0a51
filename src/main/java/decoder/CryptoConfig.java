package decoder;

/** Configuration a decoder needs to decrypt protected content. */
public interface CryptoConfig {
}
