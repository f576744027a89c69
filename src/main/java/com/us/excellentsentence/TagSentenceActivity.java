/*
 * Lists the sentences for one tag, passed in as a serializable extra by start(). Pages are
 * requested with the tag's id and the page value from BaseListActivity. Tapping a row opens the
 * detail screen and records the row, and a RefreshLikeStatus event sets the like flag on that row.
 */
package com.us.excellentsentence;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.us.excellentsentence.adapter.SentenceAdapter;
import com.us.excellentsentence.adapter.base.BaseAdapter;
import com.us.excellentsentence.base.BaseListActivity;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.RefreshLikeStatus;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.entity.Tag;
import com.us.excellentsentence.util.HttpHelp;

public class TagSentenceActivity extends BaseListActivity {
    Tag tag;

    /**
     * Requires a Serializable Tag, because initView reads it back with getSerializableExtra under
     * the key "tag".
     */
    public static void start(Context context, Tag tag) {
        Intent starter = new Intent(context, TagSentenceActivity.class);
        starter.putExtra("tag", tag);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        tag = (Tag) getSerializableExtra("tag");
        // Without a tag the title is left unset.
        if(objectNotNull(tag)){
            setTitle(tag.getTitle());
        }

        loadingDialog.show();
    }

    @Override
    protected void getList() {
        // Reads tag.getId(), so it depends on initView having stored the extra first.
        HttpHelp.getInstance().getTagList(tag.getId(),page, new HttpResultHandler() {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no header view here, so the position is the adapter index.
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
