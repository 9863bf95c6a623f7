/*
 * Receives the WithdrawResult that a withdraw ends with.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

public interface WithdrawCallback {
    void onWithdrawResult(WithdrawResult result);
}
