package game.pridalia;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class TaggedPairSequence extends ASN1Object {
    private EncodedElement first;
    private EncodedElement second;

    /**
     * Every element must be a TaggedElement. A repeated tag overwrites the earlier element, and an
     * absent one leaves its field null.
     */
    private TaggedPairSequence(ASN1Sequence obj) {
        Enumeration e = obj.getObjects();

        // Tag 0 fills the first element, any other tag the second.
        while (e.hasMoreElements()) {
            TaggedElement tObj = (TaggedElement) e.nextElement();
            int c = tObj.getTagNo();
            EncodedElement element = EncodedElement.fromTagged(tObj, false);
            if (c == 0) {
                this.first = element;
            } else {
                this.second = element;
            }
        }
    }


    public static TaggedPairSequence getInstance(Object obj) {
        if (obj instanceof TaggedPairSequence) {
            return (TaggedPairSequence) obj;
        }
        if (obj instanceof ASN1Sequence) {
            return new TaggedPairSequence((ASN1Sequence) obj);
        }
        // A null argument fails on getClass with a NullPointerException instead.
        throw new IllegalArgumentException("Invalid object: "
                + obj.getClass().getName());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Output is always first then second, whatever order the input had, each under the tag it
        // is read by (0, then 1); an absent element is left out.
        ASN1EncodableVector v = new ASN1EncodableVector();
        if (first != null) {
            v.add(new TaggedElement(false, 0, first));
        }
        if (second != null) {
            v.add(new TaggedElement(false, 1, second));
        }
        return new DERSequence(v);
    }
}
