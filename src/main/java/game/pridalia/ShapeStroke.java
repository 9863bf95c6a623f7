/*
 * Immutable description of a Lottie shape stroke: it stores the name, dash pattern and offset,
 * color, width, opacity, cap, join, miter limit and hidden flag. toContent turns it into a
 * StrokeDrawContent, which receives this model and can read these values through the getters. The
 * nested enums translate the stored cap and join into Android Paint values.
 */
package game.pridalia;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

/**
 * Stroke properties.
 */
public class ShapeStroke implements ContentModel {

    /**
     * UNKNOWN, and any case not matched above, becomes Paint.Cap.SQUARE.
     */
    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                case UNKNOWN:
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        /**
         * Each of the three joins maps to the Paint join of the same name. The default branch
         * returns null.
         */
        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
                default:
                    return null;
            }
        }
    }

    private final String name;
    @Nullable
    private final NumberValue offset;
    /**
     * Stores the caller's list itself rather than a copy, so later changes made by the caller show
     * through getDashPattern.
     */
    private final List<NumberValue> dashPattern;
    private final AnimatableColorValue color;
    private final ScalarValue width;
    private final NumberValue opacity;
    private final LineCap cap;
    private final LineJoin join;
    private final float miterLimit;
    /**
     * This class only stores the flag and exposes it through isHidden.
     */
    private final boolean hidden;

    public ShapeStroke(String name,
                       @Nullable NumberValue offset,
                       List<NumberValue> dashPattern,
                       AnimatableColorValue color,
                       ScalarValue width,
                       NumberValue opacity,
                       LineCap capType,
                       LineJoin joinType,
                       float miterLimit,
                       boolean hidden) {
        this.name = name;
        this.offset = offset;
        this.dashPattern = dashPattern;
        this.color = color;
        this.width = width;
        this.opacity = opacity;
        this.cap = capType;
        this.join = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(final LottieDrawable drawable,
                                        final BaseLayer layer) {
        // Each call builds a new content object bound to the given drawable and layer and passes
        // this model along with them.
        return new StrokeDrawContent(drawable, layer, this);
    }


    public LineCap getCap() {
        return cap;
    }

    public AnimatableColorValue getColor() {
        return color;
    }

    public NumberValue getOffset() {
        return offset;
    }

    public LineJoin getJoin() {
        return join;
    }

    public List<NumberValue> getDashPattern() {
        return dashPattern;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public String getName() {
        return name;
    }

    public ScalarValue getWidth() {
        return width;
    }

    public NumberValue getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }
}
