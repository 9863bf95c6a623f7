package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's Java-to-JS bridge: there is no JS game here, so each script is
 * recorded in the order it was given.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    public static int evalString(String script) {
        evaluated.add(script);
        return 1;
    }
}
