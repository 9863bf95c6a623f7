/*
 * Shows every idiom in the bundled database as a two-column grid; tapping a cell opens its detail
 * screen and tapping the query field opens the search screen. onCreateView injects the layout, the
 * fields and the click handler through xUtils, so recyclerView is set by the time onViewCreated
 * runs. The table is read on each view creation, but the adapter keeps only the first result.
 */
package com.zalvabex.jubaopen.chengyu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvabex.jubaopen.chengyu.CYUIHelper;
import com.zalvabex.jubaopen.chengyu.Chengyu;
import com.zalvabex.jubaopen.chengyu.DbHelper;
import com.zalvabex.jubaopen.chengyu.LibAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import xx.yc.pridalia.R;

/**
 * 成语库
 */
@ContentView(R.layout.fragment_lib)
public class FragmentLib extends Fragment {

    @ViewInject(R.id.edit_query)
    AppCompatEditText editText;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    LibAdapter libAdapter;

    /**
     * xUtils binds a click on edit_query to this private method, so the field acts as a button
     * that opens CySearchActivity.
     */
    @Event(value = {R.id.edit_query}, type = View.OnClickListener.class)
    private void searchView(View view) {
        CYUIHelper.getInstance().toSearchActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns, filled row by row from top to bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // Starts as an empty list so that, when the query throws, the adapter is still built with
        // a list instead of null.
        List<Chengyu> chengyus = new ArrayList<>();
        try {
            // Reads the whole table on every onViewCreated; once the adapter exists, the later
            // results are not used.
            chengyus = DbHelper.getInstance().getDbManager().findAll(Chengyu.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Only the first view creation builds the adapter. A recreated view with the same fragment
        // instance is given the same adapter.
        if (libAdapter == null) {
            libAdapter = new LibAdapter(R.layout.item_lib_adapter, chengyus);
            libAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getActivity is read at click time, so the detail screen starts from the
                    // activity currently hosting this fragment.
                    CYUIHelper.getInstance().toIdiomDetailActivity(getActivity(), (Chengyu) adapter.getData().get(position));
                }
            });
        }
        recyclerView.setAdapter(libAdapter);
    }


}
