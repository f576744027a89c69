/*
 * Base for paged list screens. initView builds the adapter from getAdapter and wires MListView's
 * refresh and load-more callbacks, subclasses fetch in getList, and each answer comes back through
 * requestSuccess. The page field carries state across these steps: a refresh resets it to page 1,
 * and each answer sets the next page, whether more rows follow, and whether the rows replace or
 * extend the adapter's.
 */
package com.us.excellentsentence.base;

import android.os.Bundle;
import android.widget.AdapterView;

import com.us.excellentsentence.R;
import com.us.excellentsentence.adapter.base.BaseAdapter;
import com.us.excellentsentence.entity.Page;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.widget.MListView;

/**
 * A screen with a paged list `lv_list`: pull to refresh, load more at the end. getList() runs once
 * the view is ready.
 */
public abstract class BaseListActivity extends BaseNoInitDataActivity implements AdapterView.OnItemClickListener {
    protected Page page = new Page();
    protected BaseAdapter adapter;
    protected MListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which has already called initView, so adapter and
        // listView exist when the first request goes out.
        getList();
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_view_list;
    }

    @Override
    protected void initView() {
        adapter = getAdapter();
        listView = (MListView) $(R.id.lv_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setLoadMore(new MListView.OnLoadMore() {
            @Override
            public void onLoadMore() {
                if (page.hasMore()) {
                    getList();
                } else {
                    // With no more pages, only the load indicator is stopped.
                    listView.loadDataComplete();
                }
            }
        });
        listView.setRefresh(new MListView.OnRefresh() {
            @Override
            public void onRefresh() {
                // Going back to page 1 before fetching makes the next answer replace the rows.
                page.initPage();
                getList();
            }
        });
    }

    protected abstract void getList();

    protected abstract BaseAdapter getAdapter();

    /**
     * The page takes over the answer: a refresh replaces the rows, else they are appended.
     */
    protected void requestSuccess(Result result, Class<?> clazz) {
        // Both indicators close whatever the answer, including a failed one whose message
        // resultSuccess shows.
        listView.loadDataComplete();
        loadingDialog.dismiss();
        if (resultSuccess(result)) {
            // An answer for page 1 sets refresh to true and the next page to 2; an answer for page
            // 3 appends its rows and sets the next page to 4.
            page.initPage(result.getPage(clazz));
            if (page.isRefresh()) {
                adapter.refresh(page.getList());
            } else {
                adapter.loadMore(page.getList());
            }
        }
    }
}
