/*
 * Wraps a two-element ASN.1 sequence, an identifier followed by a parameters element, and
 * re-encodes both as a DER sequence in that same order. getInstance is the only way to obtain one:
 * it returns an existing instance unchanged and parses a raw sequence through the private
 * constructor.
 */
package game.pridalia;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class IdentifiedParams extends ASN1Object {
    private ASN1Object identifier;
    private g92 parameters;

    private IdentifiedParams(ASN1Sequence seq) {
        identifier = (ASN1Object) seq.getObjectAt(0);
        parameters = g92.k(seq.getObjectAt(1));
    }

    public static IdentifiedParams getInstance(Object obj) {
        if (obj instanceof IdentifiedParams) {
            return (IdentifiedParams) obj;
        } else if (obj instanceof ASN1Sequence) {
            return new IdentifiedParams((ASN1Sequence) obj);
        } else {
            // A null argument reaches obj.getClass() here and throws NullPointerException instead
            // of IllegalArgumentException.
            throw new IllegalArgumentException("Invalid object: " + obj.getClass().getName());
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(identifier);
        v.add(parameters);
        return new DERSequence(v);
    }

    public g92 getParameters() {
        return parameters;
    }
}
