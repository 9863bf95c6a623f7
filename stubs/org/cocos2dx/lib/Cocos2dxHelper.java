package org.cocos2dx.lib;

/**
 * Stand-in for the engine's helper: GL-thread work runs on the engine activity's UI thread.
 */
public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(runnable);
    }
}
