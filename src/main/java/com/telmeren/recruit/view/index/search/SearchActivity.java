/*
 * Lets the user pick one of two search types, type or choose a keyword, and hand it to
 * SearchResultActivity. The history list is read from UserUtil into list. Each change to it,
 * whether deleting one entry or clearing all, writes through UserUtil first and then reloads the
 * whole list via getHistroyData. Searches can start from the keyboard action, the tvSearch button
 * or a tap on a history row. All three go through search, which records the keyword, opens the
 * results and finishes this screen.
 */
package com.telmeren.recruit.view.index.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.arrowView2)
    SignView arrowView2;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvClean)
    TextView tvClean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.center)
    View center;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.tvSearch)
    TextView tvSearch;


    /**
     * Backing list for adapter; the adapter keeps this same instance, so getHistroyData refills it
     * in place instead of replacing it.
     */
    List<UserUtil.SearchLogBean> list;
    CommonAdapter<UserUtil.SearchLogBean> adapter;
    /**
     * Becomes 0 when rb0 is checked and 1 when rb1 is checked; search passes it unchanged to
     * SearchResultActivity.
     */
    int searchType = -1;

    /**
     * Starts this screen with no extras; everything it shows comes from UserUtil and from user
     * input.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    class KeywordsBean {
        String text;
        long time;

        public KeywordsBean(String text, long time) {
            this.text = text;
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    @Override
    protected String setTitleText() {
        return "";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("xing", "actionId = " + actionId);
                // IME_ACTION_UNSPECIFIED is the id a hardware Enter key reports, on its key down
                // and again on its key up, so only the key down is taken; both soft and hardware
                // keyboards start a search. Returning true consumes every editor action, including
                // the ones ignored here.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // Empty text is ignored without any message, unlike a missing search type,
                    // which search reports with a toast.
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        Log.e("xing", "IME_ACTION_SEARCH");
                        search(et.getText().toString());
                    }
                }
                return true;
            }
        });
        // Runs the same empty check and search call as the keyboard action above.
        tvSearch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    Log.e("xing", "IME_ACTION_SEARCH");
                    search(et.getText().toString());
                }
            }
        });

        rb0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each button unchecks the other, so at most one type stays selected and
                // searchType holds the last one chosen. Unchecking, where isChecked is false,
                // leaves searchType as it was.
                if (isChecked) {
                    rb1.setChecked(false);
                    searchType = 0;
                }
            }
        });
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb0.setChecked(false);
                    searchType = 1;
                }
            }
        });

        // initRecyclerView must run before getHistroyData, which uses the list and adapter created
        // there.
        initRecyclerView();
        getHistroyData();
        hideLoadingLayout();
    }

    /**
     * Reloads the whole history from UserUtil rather than editing a single row, so after each call
     * the rows mirror what UserUtil returns.
     */
    private void getHistroyData() {
        list.clear();
        list.addAll(UserUtil.getInstanse().getSearchCityList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
    }

    private void search(String text) {
        // Neither type is checked: show a tip asking the user to choose a search type, and keep
        // the screen open.
        if (!rb0.isChecked() && !rb1.isChecked()) {
            showTipToast("请选择搜索类型");
            return;
        }

        // The keyword is stored before leaving, and this screen is finished, so going back from
        // the results does not return here.
        UserUtil.getInstanse().saveSearchCityList(text);
        SearchResultActivity.launch(this, text, searchType);
        finish();
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        // Each row shows a stored keyword. Its delete icon removes that keyword by its text from
        // UserUtil, reloads the list and shows a success toast saying it was cleared.
        adapter = new CommonAdapter<UserUtil.SearchLogBean>(getApplicationContext(), R.layout.item_search_histroy, list) {
            @Override
            protected void convert(ViewHolder holder, UserUtil.SearchLogBean item, int position) {
                holder.setText(R.id.tv, item.getText());
                holder.getView(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        UserUtil.getInstanse().deleteSearchCity(item.getText());
                        getHistroyData();
                        showSuccessToast("清除成功");
                    }
                });
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        // Tapping a row searches its text directly, with the same type check as typed input.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                search(list.get(position).getText());

            }
        });
    }


    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    /**
     * arrowView2 closes the screen; tvClean wipes all stored history through UserUtil, reloads the
     * list and confirms with a success toast.
     */
    @OnClick({R.id.arrowView2, R.id.tvClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrowView2:
                finish();
                break;
            case R.id.tvClean:
                UserUtil.getInstanse().deleteSearchCityList();
                getHistroyData();
                showSuccessToast("清除成功");
                break;
        }
    }
}
