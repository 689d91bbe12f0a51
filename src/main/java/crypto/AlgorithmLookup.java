package crypto;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

/** Looks up a crypto engine instance by its algorithm name. */
public interface AlgorithmLookup {
    /**
     * Throws when no provider offers the algorithm or the padding scheme it names.
     */
    Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
