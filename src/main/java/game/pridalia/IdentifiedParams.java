package game.pridalia;

public class IdentifiedParams extends ow1 {
    private ow1 identifier;
    private g92 parameters;

    /**
     * Element 0 is taken as the identifier and element 1 as the parameters, in that order.
     */
    private IdentifiedParams(yw1 seq) {
        identifier = (ow1) seq.p(0);
        parameters = g92.k(seq.p(1));
    }

    public static IdentifiedParams getInstance(Object obj) {
        if (obj instanceof IdentifiedParams) {
            return (IdentifiedParams) obj;
        } else if (obj instanceof yw1) {
            return new IdentifiedParams((yw1) obj);
        } else {
            throw new IllegalArgumentException("Invalid object: " + obj.getClass().getName());
        }
    }

    /**
     * Encodes the two fields back as a sequence in the order they were read.
     */
    @Override
    public oy1 i() {
        dy1 v = new pw1();
        v.a(identifier);
        v.a(parameters);
        return new uy1(v);
    }

    public g92 getParameters() {
        return parameters;
    }
}
