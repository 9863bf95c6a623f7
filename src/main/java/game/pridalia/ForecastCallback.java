/*
 * Single-method callback that hands an AnswerReward40Result to its listener.
 */
package game.pridalia;

import com.valrera.android.xsbusi.module.AnswerReward40Result;

public interface ForecastCallback {
    void onForecastResult(AnswerReward40Result result);
}
