package app.pridalia;

import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Adds nothing of its own; all arguments pass unchanged to AEADParameters.
 */
public class CipherBlockSpec extends AEADParameters {

    public CipherBlockSpec(KeyParameter key, int macSize, byte[] nonce, byte[] associatedText) {
        super(key, macSize, nonce, associatedText);
    }

}
