/*
 * Single-method listener that receives the InitConfig result.
 */
package game.pridalia;

import com.valrera.android.xsbusi.module.InitConfig;

public interface InitConfigListener {
    void onInitConfigResult(InitConfig config);
}
