/*
 * Lists the sentences returned by the user-list request in a SentenceAdapter, titled as the user's
 * liked sentences. Tapping a row opens the detail screen and records the row. A later
 * RefreshLikeStatus event then sets the like flag on that row.
 */
package com.us.excellentsentence;

import android.view.View;
import android.widget.AdapterView;

import com.us.excellentsentence.adapter.SentenceAdapter;
import com.us.excellentsentence.adapter.base.BaseAdapter;
import com.us.excellentsentence.base.BaseListActivity;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.RefreshLikeStatus;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.util.HttpHelp;

public class MyFavActivity extends BaseListActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle("我喜欢的");
    }

    @Override
    protected void getList() {
        HttpHelp.getInstance().getUserList(new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                requestSuccess(result, Sentence.class);
            }
        });
    }

    @Override
    protected BaseAdapter getAdapter() {
        return new SentenceAdapter(activity);
    }

    /**
     * There is no header view here, so the list position is used directly as the adapter index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentPosition = position;
        DetailActivity.start(activity, (Sentence) adapter.getItem(position));
    }

    /**
     * Row opened most recently, and the target of onEvent. It is 0 before any tap.
     */
    int currentPosition;

    public void onEvent(RefreshLikeStatus obj) {
        ((SentenceAdapter) adapter).setLike(currentPosition, obj.isLike());
    }
}
