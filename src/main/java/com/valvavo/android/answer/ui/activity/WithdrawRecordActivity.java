/*
 * Lists withdrawal records in a RecyclerView. onCreate binds the views with ButterKnife and
 * attaches an empty adapter. It then asks WithdrawServiceV4 for the records and either hands the
 * data to the adapter or shows the empty image.
 */
package com.valvavo.android.answer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.service.WithdrawServiceV4;
import com.valvavo.android.answer.ui.adapter.WithdrawRecordAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import game.pridalia.R;

/**
 * The user's withdrawals, newest from the server's record list; an empty list shows the empty
 * picture.
 */
public class WithdrawRecordActivity extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, which needs them to be non-private.
     */
    @BindView(R.id.system_bar)
    public RelativeLayout mSystemBar;
    @BindView(R.id.back_btn)
    public ImageView mBackBtn;
    @BindView(R.id.withdraw_record_rv)
    public RecyclerView mRecordRv;
    @BindView(R.id.withdraw_record_empty)
    public ImageView mRecordEmpty;

    public static void intentTo(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record_fcct);
        // This must come after setContentView, because binding looks up views in the inflated
        // layout; the fields are null before it.
        ButterKnife.bind(this);
        mBackBtn.setOnClickListener(v -> finish());
        WithdrawRecordAdapter adapter = new WithdrawRecordAdapter();
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mRecordRv.setAdapter(adapter);
        // The callback runs when the service answers. This code does not switch threads itself
        // before touching views.
        ServiceManager.getService(WithdrawServiceV4.class).getWithdrawRecord(0, list -> {
            // Null data and an empty list both count as empty. For example, data = [] shows
            // mRecordEmpty and adds no rows.
            boolean empty = list.data == null || list.data.isEmpty();
            mRecordEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                adapter.addItems(list.data);
            }
        });
    }
}
