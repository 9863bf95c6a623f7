/*
 * Searches the idiom table for entries whose text contains the user's query and lists them,
 * opening the detail screen when one is tapped. Queries come in as ACTION_SEARCH intents raised by
 * the SearchView in the options menu. A first query is handled in onCreate and later ones in
 * onNewIntent, both through doMySearch, which replaces the adapter's data with the matches. The
 * adapter starts with an empty list, so nothing shows until a search returns rows.
 */
package com.zalvabex.jubaopen.chengyu.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvabex.jubaopen.chengyu.CYUIHelper;
import com.zalvabex.jubaopen.chengyu.Chengyu;
import com.zalvabex.jubaopen.chengyu.DbHelper;
import com.zalvabex.jubaopen.chengyu.TodayAdapter;
import com.valvavo.android.answer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import xx.yc.pridalia.R;

/**
 * 成语内容查询
 */
@ContentView(R.layout.activity_cy_search)
public class CySearchActivity extends AppCompatActivity {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private TodayAdapter todayAdapter;
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view from @ContentView and fills the injected fields; the findViewById
        // after it fetches the same view again.
        x.view().inject(this);
        recyclerView = findViewById(R.id.recyclerView);
        List<Chengyu> chengyus = new ArrayList<>();
        todayAdapter = new TodayAdapter(R.layout.item_lib_adapter, chengyus);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(todayAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        Intent intent = getIntent();
        // Without a search action, such as a plain launch from FragmentLib, the list stays empty
        // until a query arrives through onNewIntent.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            doMySearch(query);
        }
        todayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the idiom at the tapped position in the adapter's
                // current data.
                CYUIHelper.getInstance().toIdiomDetailActivity(CySearchActivity.this, (Chengyu) adapter.getData().get(position));
            }
        });
    }

    /**
     * Matches with LIKE and % on both sides, so the query "一" finds every idiom containing 一
     * anywhere. Any % or _ in the query also act as wildcards, and a null query is searched as the
     * text "null". No match shows a toast and leaves the earlier results on screen; a DbException
     * is only printed.
     */
    private void doMySearch(String query) {
        try {
            List<Chengyu> chengyus= DbHelper.getInstance().getDbManager().selector(Chengyu.class).where("chengyu", "LIKE", "%"+query+"%").findAll();
            if(chengyus==null||chengyus.isEmpty()){
                ToastUtil.showShort("未找到相关跟"+query+"的成语");
            }else{
                todayAdapter.setNewData(chengyus);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
// Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)
                menu.findItem(R.id.action_search).getActionView();
        // Links the SearchView to this activity's searchable configuration, so a submitted query
        // comes back here as an ACTION_SEARCH intent.
        searchView.setSearchableInfo(searchManager.
                getSearchableInfo(getComponentName()));
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return this search instead of the one
        // that started the activity.
        setIntent(intent);
        // 得到查询内容
        query = intent.getStringExtra(SearchManager.QUERY);
        doMySearch(query);
    }
}
