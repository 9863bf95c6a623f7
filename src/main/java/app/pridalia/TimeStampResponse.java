package app.pridalia;

import java.util.Enumeration;

public class TimeStampResponse extends Asn1Base
{
    public PkiStatusInfo status;
    public ContentInfo timeStampToken;

    /**
     * The status is required as the first element, so an empty sequence makes nextElement throw.
     * The token is optional, and any elements after it are ignored.
     */
    public TimeStampResponse(Asn1Sequence ls) {
        Enumeration e = ls.getObjects();
        status = PkiStatusInfo.getInstance(e.nextElement());
        if (e.hasMoreElements()) {
            timeStampToken = ContentInfo.getInstance(e.nextElement());
        }
    }

    public TimeStampResponse(PkiStatusInfo status, ContentInfo timeStampToken)
    {
        this.status = status;
        this.timeStampToken = timeStampToken;
    }

    /**
     * Null and existing instances are returned as they are; other types throw.
     */
    public static TimeStampResponse getInstance(Object obj) {
        if (obj == null || obj instanceof TimeStampResponse) {
            return (TimeStampResponse) obj;
        } else if (obj instanceof Asn1Sequence) {
            return new TimeStampResponse((Asn1Sequence) obj);
        }

        throw new IllegalArgumentException("unknown object in 'TimeStampResp' factory : "
            + obj.getClass().getName() + ".");
    }

    public PkiStatusInfo getStatus() {
        return status;
    }

    public ContentInfo getTimeStampToken() {
        return timeStampToken;
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        Asn1Builder v = new Asn1EncodingVector();
        v.add(status);
        // A null token is left out, matching the parse side where it is optional.
        if (timeStampToken != null) {
            v.add(timeStampToken);
        }
        return new DerSequence(v);
    }
}
