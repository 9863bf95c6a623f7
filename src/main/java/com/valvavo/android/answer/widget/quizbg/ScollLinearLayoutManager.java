/*
 * Linear layout manager whose smooth scrolls run at an adjustable speed. smoothScrollToPosition
 * builds a scroller that gets its speed from the shared MILLISECONDS_PER_INCH field, and
 * setSpeedSlow overwrites that field.
 */
package com.valvavo.android.answer.widget.quizbg;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Sets how many milliseconds it takes to scroll one inch, so larger values scroll more slowly.
     * It starts at 50.
     */
    private float MILLISECONDS_PER_INCH = 50f;
    private Context contxt;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt = context;
    }

    /**
     * Replaces the current value rather than adding to it. For example, density 3 and d 100 give
     * 3*0.3+100 = 100.9.
     */
    public void setSpeedSlow(float d) {
        //用density去乘，再加上传入的值
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f + d;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Turns the per-inch figure into a per-pixel one using density, so 50 at density 2
                // gives 25 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
                //返回滑动一个pixel需要多少毫秒
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Lets the layout manager give the direction toward a target that may be off
                // screen.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
