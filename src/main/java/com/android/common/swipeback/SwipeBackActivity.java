/*
 * Wraps the activity's layout in a SwipeBackLayout laid over a full-screen translucent black
 * shadow, so dragging the page away reveals a backdrop that fades as it goes. setContentView(int)
 * builds this wrapper and inflates the given layout into the SwipeBackLayout. The setters pass
 * straight through to that layout, so they must be called after setContentView(int), or
 * swipeBackLayout is still null.
 */
package com.android.common.swipeback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.common.R;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackLayout.OnSwipeBackListener {
    private static final SwipeBackLayout.DragEdge DEFAULT_DRAG_EDGE = SwipeBackLayout.DragEdge.LEFT;
    private SwipeBackLayout swipeBackLayout;
    private ImageView shadowView;

    private View createContentView() {
        RelativeLayout layout = new RelativeLayout(SwipeBackActivity.this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setDragEdge(DEFAULT_DRAG_EDGE);
        swipeBackLayout.setOnSwipeBackListener(this);
        shadowView = new ImageView(this);
        shadowView.setBackgroundColor(getResources().getColor(R.color.black_p50));
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The shadow is added first so the RelativeLayout draws it beneath the swipe layout.
        layout.addView(shadowView, shadowParams);
        layout.addView(swipeBackLayout);
        return layout;
    }

    // Fades the shadow behind the page as it is dragged away
    @Override
    public void onSwipeProgress(float unit, float value) {
        // Alpha falls as progress rises; a value of 0.3 leaves the shadow at 0.7.
        shadowView.setAlpha(1 - value);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * 设置滑动查找模式
     */
    public void setDragDirectMode(SwipeBackLayout.DragDirectMode dragDirectMode) {
        swipeBackLayout.setDragDirectMode(dragDirectMode);
    }

    /**
     * 设置滑动到的边界
     */
    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }

    /**
     * 设置页面可滑动
     */
    public void setEnablePullToBack(boolean state) {
        swipeBackLayout.setEnablePullToBack(state);
    }

    /**
     * 设置页面结束动画的回调
     */
    public void setOnFinishListener(SwipeBackLayout.OnFinishListener finishListener) {
        swipeBackLayout.setOnFinishListener(finishListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper becomes the window content, not the given layout resource.
        super.setContentView(createContentView());
        // With a null parent, the layout_ attributes on the inflated root are not applied.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeBackLayout.addView(contentView);
    }
}
