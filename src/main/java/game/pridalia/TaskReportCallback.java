/*
 * Receives the red task after its start has been reported.
 */
package game.pridalia;

import com.valrera.android.xsbusi.module.LocalRedTask;

public interface TaskReportCallback {
    void onRedTaskReportResult(LocalRedTask task);
}
