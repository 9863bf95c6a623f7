package com.valrera.android.xsbusi.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

import java.util.Locale;

/**
 * The balance on the device: the sum of the rewards the server granted, less what was withdrawn.
 */
public class GameDataService {
    private static final String KEY_AMOUNT = "amount";

    public float getAmount() {
        return prefs().getFloat(KEY_AMOUNT, 0f);
    }

    public String getAmountString() {
        return String.format(Locale.US, "%.2f", getAmount());
    }

    public int getAmountInt() {
        return (int) getAmount();
    }

    /**
     * Takes a withdrawn value off the balance.
     */
    public void onWithdraw(float value) {
        setAmount(getAmount() - value);
    }

    /**
     * Keeps a reward the server granted: its answer carries the balance after it.
     */
    public void record(int source, String amount, String balance) {
        setAmount(Float.parseFloat(balance));
    }

    /**
     * Keeps a reward worked out on the device (the local-mode rewards): it adds to the balance.
     */
    public void record(int source, float value) {
        setAmount(getAmount() + value);
    }

    private void setAmount(float amount) {
        prefs().edit().putFloat(KEY_AMOUNT, amount).apply();
    }

    private static SharedPreferences prefs() {
        return AppApplication.getContext().getSharedPreferences("xsbusi_game_data", Context.MODE_PRIVATE);
    }
}
