package com.valvavo.android.answer.ui.adapter;

/**
 * The same avatar rows as UserVerticalScroollAdapter, under the name its dialog uses.
 */
public class ForecastScroollAdapter extends UserVerticalScroollAdapter {
}
