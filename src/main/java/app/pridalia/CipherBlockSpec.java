package app.pridalia;

/**
 * Adds nothing of its own; all arguments pass unchanged to CipherSpec.
 */
public class CipherBlockSpec extends CipherSpec {

    public CipherBlockSpec(CipherSettings settings, int param, byte[] firstBytes, byte[] secondBytes) {
        super(settings, param, firstBytes, secondBytes);
    }

}
