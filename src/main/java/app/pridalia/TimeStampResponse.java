/*
 * Models a time-stamp response as an ASN.1 object holding a required status and an optional token.
 * It is built either from an already parsed sequence or from its two parts, and toASN1Primitive
 * writes it back as a DER sequence in the same order.
 */
package app.pridalia;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.bouncycastle.asn1.cms.ContentInfo;

public class TimeStampResponse extends ASN1Object
{
    public PKIStatusInfo status;
    public ContentInfo timeStampToken;

    /**
     * The first element must be the status; a second, if present, is read as the token, and any
     * later elements are ignored. An empty sequence makes nextElement throw.
     */
    public TimeStampResponse(ASN1Sequence seq) {
        Enumeration e = seq.getObjects();
        status = PKIStatusInfo.getInstance(e.nextElement());
        if (e.hasMoreElements()) {
            timeStampToken = ContentInfo.getInstance(e.nextElement());
        }
    }

    public TimeStampResponse(PKIStatusInfo status, ContentInfo timeStampToken)
    {
        this.status = status;
        this.timeStampToken = timeStampToken;
    }

    public static TimeStampResponse getInstance(Object obj) {
        // Null passes through as null, and an existing instance is returned as is rather than
        // copied.
        if (obj == null || obj instanceof TimeStampResponse) {
            return (TimeStampResponse) obj;
        } else if (obj instanceof ASN1Sequence) {
            return new TimeStampResponse((ASN1Sequence) obj);
        }

        throw new IllegalArgumentException("unknown object in 'TimeStampResp' factory : "
            + obj.getClass().getName() + ".");
    }

    public PKIStatusInfo getStatus() {
        return status;
    }

    /**
     * Null when the parsed sequence had only one element.
     */
    public ContentInfo getTimeStampToken() {
        return timeStampToken;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(status);
        // Leaving out a null token keeps the output a one-element sequence, which the sequence
        // constructor reads back with the token unset.
        if (timeStampToken != null) {
            v.add(timeStampToken);
        }
        return new DERSequence(v);
    }
}
