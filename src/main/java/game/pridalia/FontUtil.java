package game.pridalia;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the reward digits' font, kept in the assets.
 */
public class FontUtil {
    private static Typeface sTypeface;

    public static void applyFont(TextView textView) {
        // Read from the assets on the first call and reused for every later TextView.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/DejaVuSansMono-Bold.ttf");
        }
        textView.setTypeface(sTypeface);
    }
}
