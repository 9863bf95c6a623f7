/*
 * Receives a red task once it is resolved.
 */
package game.pridalia;

import com.valrera.android.xsbusi.module.LocalRedTask;

public interface TaskCallback {
    void onTaskResult(LocalRedTask task);
}
