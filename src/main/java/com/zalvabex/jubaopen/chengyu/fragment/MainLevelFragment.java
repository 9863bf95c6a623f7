/*
 * Lists six fixed ranks in a vertical RecyclerView through LevelListAdapter, each built from a
 * number, an empty string, a title and a question-count range. onCreateView injects the layout and
 * rc_level_list through xUtils, and onViewCreated then calls initView, which builds the list again
 * each time the view is created.
 */
package com.zalvabex.jubaopen.chengyu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.jubaopen.adapter.LevelListAdapter;
import com.zalvabex.jubaopen.base.BaseFragment;
import com.zalvabex.jubaopen.net.LevelBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import xx.yc.pridalia.R;

@ContentView(R.layout.fragment_main_level_layout)
public class MainLevelFragment extends BaseFragment {

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static MainLevelFragment getInstance() {
        return new MainLevelFragment();
    }

    @ViewInject(R.id.rc_level_list)
    RecyclerView rc_level_list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The ranges follow on from each other without gaps: 0-19, 20-99, 100-199, 200-499,
        // 500-999 and 1000-2000, so a count of 150 falls in the third rank, 举人.
        List<LevelBean> levelBeanList = new ArrayList<>();
        LevelBean level1 = new LevelBean(1, "", "童生", "0-19题");
        LevelBean level2 = new LevelBean(2, "", "生员", "20-99题");
        LevelBean level3 = new LevelBean(3, "", "举人", "100-199题");
        LevelBean level4 = new LevelBean(4, "", "贡士", "200-499题");
        LevelBean level5 = new LevelBean(5, "", "进士", "500-999题");
        LevelBean level6 = new LevelBean(6, "", "状元", "1000-2000题");
        // Items are added in rank order, which is the order the list shows them from top to
        // bottom.
        levelBeanList.add(level1);
        levelBeanList.add(level2);
        levelBeanList.add(level3);
        levelBeanList.add(level4);
        levelBeanList.add(level5);
        levelBeanList.add(level6);
        LevelListAdapter levelListAdapter = new LevelListAdapter(R.layout.item_level_layout, levelBeanList);
        // A LinearLayoutManager built from only a context lays items out vertically.
        rc_level_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rc_level_list.setAdapter(levelListAdapter);
    }
}
