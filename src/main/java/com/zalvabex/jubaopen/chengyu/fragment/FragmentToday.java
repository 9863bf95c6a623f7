/*
 * Shows ten idioms picked at random from the bundled database in a vertical list, opening the
 * detail screen when one is tapped. onViewCreated sets the layout manager and then calls loadData,
 * which counts the rows and fetches each pick by primary key through the shared DbHelper. The
 * adapter is built from the first load only, so a recreated view shows the same ten picks.
 */
package com.zalvabex.jubaopen.chengyu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvabex.jubaopen.chengyu.CYUIHelper;
import com.zalvabex.jubaopen.chengyu.Chengyu;
import com.zalvabex.jubaopen.chengyu.DbHelper;
import com.zalvabex.jubaopen.chengyu.TodayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import xx.yc.pridalia.R;

/**
 * 每日成语
 * 从数据库中随机取出10个
 * 提供点击事件
 */
@ContentView(R.layout.fragment_today)
public class FragmentToday extends Fragment {

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    TodayAdapter todayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadData();
    }

    private void loadData() {
        List<Chengyu> chengyus = new ArrayList<>();
        try {
            List<Chengyu> chengyuList = DbHelper.getInstance().getDbManager().findAll(Chengyu.class);
            // With an empty table size is 0, nextInt then throws, and the catch below leaves the
            // list empty.
            int size = chengyuList.size();
            // The ten draws are independent, so the same idiom can appear more than once.
            for (int i = 0; i < 10; i++) {
                Random random = new Random();
                // Gives a value from 0 to size-1; with 500 rows it is between 0 and 499.
                int index = random.nextInt(size);
                // The random value is used as the primary key, not as a position in chengyuList;
                // whatever findById returns for that id is added as it is.
                Chengyu chengyu = DbHelper.getInstance().getDbManager().findById(Chengyu.class, index);
                chengyus.add(chengyu);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // As in FragmentLib, the adapter is only built on the first load; each view is given it.
        if (todayAdapter == null) {
            todayAdapter = new TodayAdapter(R.layout.item_today_adapter, chengyus);
            todayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CYUIHelper.getInstance().toIdiomDetailActivity(getActivity(), (Chengyu) adapter.getData().get(position));
                }
            });
        }
        recyclerView.setAdapter(todayAdapter);
    }
}
