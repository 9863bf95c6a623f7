/*
 * Shows the discover list. On view creation, initMap reads the shici.json asset into one string
 * and parses it with Gson into discoverBean, and the bean's list is then handed to a
 * DiscoverAdapter inside a vertical RecyclerView. Tapping a row puts the chosen ShiciBean into an
 * Intent under the key "bean" and opens FightMainActivity. initMap must run before the adapter is
 * built, because the adapter takes discoverBean's list at construction.
 */
package com.zalvabex.dabao.discover;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvabex.dabao.fight.FightMainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import xx.yc.pridalia.R;

public class DiscoverFragment extends Fragment implements View.OnClickListener {
    private DiscoverBean discoverBean;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        //发现诗云列表
        initMap();
        RecyclerView recyclerView = view.findViewById(R.id.recycleview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        // The adapter takes the list by reference, so any later change to discoverBean's list
        // would only show after the adapter is notified.
        DiscoverAdapter discoverAdapter = new DiscoverAdapter(getActivity(),discoverBean.getShici());
        recyclerView.setAdapter(discoverAdapter);
        //点击事件
        discoverAdapter.setOnItemClickListener(new DiscoverAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(DiscoverBean.ShiciBean shiciBean) {
                Log.d("bean", "onItemCLick: bean ==== "+shiciBean.getMingcheng());
                Intent intent = new Intent(getActivity(),FightMainActivity.class);
                Bundle bundle = new Bundle();
                // "bean" is the key the opened activity must read, and the whole entry goes into
                // the bundle because ShiciBean is Serializable.
                bundle.putSerializable("bean",shiciBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {

    }

    private void initMap() {
        String json = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = getActivity().getAssets().open("shici.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // readLine strips line terminators, so the lines are joined with no newlines. This
            // keeps the JSON valid as long as no string value in it spans more than one line.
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
        // Gson maps the root's shici array onto DiscoverBean.shici by field name, and any JSON key
        // that has no matching field is ignored.
        discoverBean = gson.fromJson(json, DiscoverBean.class);
        Log.d("discoverBean", "initMap: discoverBean + discoverBean");
    }
}
