/*
 * Fills the poem page from the launching intent. A featured poem fills the title, author, text and
 * translation. Without one, a challenge entry fills the title, text and description. The up arrow
 * in the action bar closes the page.
 */
package com.zalvabex.dabao.collect;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.dabao.discover.DiscoverBean;
import com.zalvabex.dabao.fight.TextBean;

import xx.yc.pridalia.R;

/**
 * Shows the poem the puzzle was solved on: a featured poem (extra "bean") or a challenge entry
 * (extra "textBean").
 */
public class PoemDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_detail);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("诗词详情");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView title = findViewById(R.id.poem_title);
        TextView author = findViewById(R.id.poem_author);
        TextView content = findViewById(R.id.poem_content);
        TextView desc = findViewById(R.id.poem_desc);
        // The "bean" extra is checked first, so an intent carrying both extras shows the featured
        // poem.
        DiscoverBean.ShiciBean bean = (DiscoverBean.ShiciBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            title.setText(bean.getMingcheng());
            author.setText(bean.getZuozhe());
            content.setText(bean.getShici());
            desc.setText(bean.getYiwen());
        } else {
            // The page expects one of the two extras here. A challenge entry has no author, so the
            // author view keeps what the layout gave it.
            TextBean.ChunBean chunBean = (TextBean.ChunBean) getIntent().getSerializableExtra("textBean");
            title.setText(chunBean.getTitle());
            content.setText(chunBean.getContent());
            desc.setText(chunBean.getDesc());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow arrives as android.R.id.home; finishing and returning true
        // ends the handling, and any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
