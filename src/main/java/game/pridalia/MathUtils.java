package game.pridalia;

import com.valrera.android.xsbusi.utils.Utils;

/** Numbers out of the server's numeric strings (0 when there is none), and random amounts. */
public class MathUtils {
    public static float toFloat(String value) {
        return Utils.getFloatValue(value);
    }

    /**
     * Any value that won't parse, null included, gives 0.
     */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A random value in [min, max], to the cent. */
    public static float randomBetween(float min, float max) {
        // E.g. min 0.1, max 0.5, random 0.4567: 0.1 + 0.18268 = 0.28268, rounded to 0.28.
        return Math.round((min + (float) Math.random() * (max - min)) * 100) / 100f;
    }
}
