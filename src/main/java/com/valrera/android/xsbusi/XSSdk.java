package com.valrera.android.xsbusi;

import game.pridalia.EventTracker2;

/**
 * The business SDK's clock and events under its own name: EventTracker2's.
 */
public class XSSdk extends EventTracker2 {
}
