/*
 * Certificate encoding exception that carries a message plus a public cause field, and getCause
 * returns that field.
 */
package game.pridalia;

import java.security.cert.CertificateEncodingException;

public class CertificateChainException extends CertificateEncodingException {

    public Throwable cause;

    public CertificateChainException(final String msg, final Throwable cause) {
        super(msg);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
