/*
 * Shows four rounded image buttons, and a tap on one opens FightMainActivity with one part of a
 * TextBean parsed from the sc_data.json asset. onCreateView loads each drawable through Glide with
 * 15-pixel rounded corners and registers this fragment as the click listener for all four buttons.
 * It then parses the asset, all before the view is returned, so clicks read textBean only after
 * parsing. onClick picks the part by view id and passes it in the bundle under the key "textBean",
 * the same key in all four cases.
 */
package com.zalvabex.dabao.fight;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

import xx.yc.pridalia.R;

/**
 * 戳击诗云
 */
public class FightFragment extends Fragment implements View.OnClickListener {
    /**
     * These package-private image fields are set in onCreateView, and each one is also a click
     * target that onClick matches by its id.
     */
    ImageView springView;
    ImageView flowerView;
    ImageView autumnView;
    ImageView moonView;
    /**
     * Filled by initMap and read by onClick. It stays null when the asset text parses to nothing.
     */
    private TextBean textBean;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fight, container, false);
        springView = view.findViewById(R.id.spring);
        flowerView = view.findViewById(R.id.flower);
        autumnView = view.findViewById(R.id.autumn);
        moonView = view.findViewById(R.id.moon);
        // RoundedCorners takes its radius in pixels, so 15 is not scaled by screen density.
        Glide.with(getActivity())
                .load(R.drawable.bt_main_c)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(springView);
        Glide.with(getActivity())
                .load(R.drawable.bt_main_h)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(flowerView);
        Glide.with(getActivity())
                .load(R.drawable.bt_main_q)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(autumnView);
        Glide.with(getActivity())
                .load(R.drawable.bt_main_y)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(moonView);
        // All four views share this fragment's onClick, which tells them apart only by view id.
        springView.setOnClickListener(this);
        flowerView.setOnClickListener(this);
        autumnView.setOnClickListener(this);
        moonView.setOnClickListener(this);
        // Runs while still inside onCreateView, before the view is returned and can receive any
        // tap.
        initMap();
        return view;
    }

    private void initMap() {
        String json = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = getActivity().getAssets().open("sc_data.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // readLine drops the line endings, so the lines are concatenated with no separators.
            while ((line = bufferedReader.readLine()) != null){
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        json = stringBuilder.toString();
        //gson解析
        Gson gson = new Gson();
        // Gson fills TextBean from the JSON by matching its field names.
        textBean = gson.fromJson(json, TextBean.class);
    }

    @Override
    public void onClick(View view) {
        // A new intent and bundle are built on every click, and only the matching case attaches
        // the bundle and starts the activity.
        Intent intent = new Intent(getActivity(),FightMainActivity.class);
        Bundle bundle = new Bundle();
        // A view id outside these four cases builds the intent but starts nothing.
        switch (view.getId()){
            case R.id.spring:
                Log.d("Spring", "onClick: ");
                // The getter's result is cast to Serializable, so at run time it must be a
                // Serializable object or the cast throws a ClassCastException. The receiving
                // activity reads it back under the key "textBean".
                bundle.putSerializable("textBean",(Serializable) textBean.getChun());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.flower:
                Log.d("Flower", "onClick: ");
                bundle.putSerializable("textBean",(Serializable) textBean.getHua());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.autumn:
                Log.d("Autumn", "onClick: ");
                bundle.putSerializable("textBean",(Serializable) textBean.getQiu());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.moon:
                Log.d("Moon", "onClick: ");
                bundle.putSerializable("textBean",(Serializable) textBean.getYue());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
