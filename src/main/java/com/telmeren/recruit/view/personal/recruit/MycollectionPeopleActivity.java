/*
 * Shows a list of four rows using item_my_collection_people, with the title 我收藏的牛人. No data is
 * bound, so each row shows its layout as defined, and taps do nothing. Nothing is fetched, so
 * initData builds the list and hides the loading layout straight away.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

public class MycollectionPeopleActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    CommonAdapter<String> adapter;
    List<String> list;



    public static void launch(Context context){
        context.startActivity(new Intent(context,MycollectionPeopleActivity.class));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection_people);
        // Fills recyclerView and smartRefreshLayout from the layout just set, so setContentView
        // must come first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // With no request to wait for, the loading layout is hidden right after the list is built.
        hideLoadingLayout();
    }

    private void initRecyclerView(){
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        // Four entries give four rows; their values are never read because convert is empty.
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        adapter = new CommonAdapter<String>(getApplicationContext(),R.layout.item_my_collection_people,list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

            }
        };
        recyclerView.setAdapter(adapter);
        // The listener is registered but does nothing for any position.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "我收藏的牛人";
    }
}
