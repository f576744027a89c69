/*
 * Wraps a ListView in a SwipeRefreshLayout and adds pull-to-refresh and load-more at the bottom.
 * One internal scroll listener does three jobs: it enables the refresh gesture only when the list
 * sits at its very top, it tracks whether the end of the list is in view, and it forwards every
 * event to an optional outside listener. When scrolling stops at the end, it shows the footer,
 * sets isLoading and calls onLoadMore. Callers must then call loadDataComplete, or no further
 * load-more will fire.
 */
package com.us.excellentsentence.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.us.excellentsentence.R;

public class MListView extends LinearLayout {
	ListView listView;
	SwipeRefreshLayout swipeRefreshLayout;
	private OnRefresh onRefresh;
	private OnLoadMore onLoadMore;
	/**
	 * Updated in onScroll and read when scrolling goes idle.
	 */
	boolean mLastItemVisible;
	/**
	 * Blocks repeated onLoadMore calls while a load is running. Only loadDataComplete clears it.
	 */
	boolean isLoading=false;
	private AbsListView.OnScrollListener mOnScrollListener;
	View footer;
	Context context;
	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.mlistview, this);
		// The footer is inflated without a parent and stays hidden except during load-more. Its
		// empty click listener consumes taps, so the footer row does not behave as a list item.
		footer = inflater.inflate(R.layout.footer_view, null);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		this.context = context;
		initViews(view);
	}
	
	public void setTransparentBg(){
		if(listView != null) listView.setBackgroundResource(R.color.transparent);
	}
	
	private void initViews(View view){
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
		//设置圆圈颜色
		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
				R.color.colorAccent,
				R.color.colorPrimaryDark);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(onRefresh!=null){
					onRefresh.onRefresh();
				}
			}
		});
		listView = (ListView) view.findViewById(R.id.v_listview);
		listView.addFooterView(footer);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && (onLoadMore!=null)) {
					if(mLastItemVisible&&!isLoading){
						footer.setVisibility(View.VISIBLE);
						isLoading=true;
						onLoadMore.onLoadMore();
					}
				}

				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(absListView, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean enable = false;
				// Refresh is allowed only when position 0 is the first visible row and its top
				// edge sits at 0, so a pull while the list is partly scrolled scrolls it instead.
				// With no child views, refresh stays disabled.
				if (listView != null && listView.getChildCount() > 0) {
					boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
					boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
					enable = firstItemVisible && topOfFirstItemVisible;
				}
				swipeRefreshLayout.setEnabled(enable);

				if (onLoadMore!=null){
					// totalItemCount includes header and footer rows, and the end counts as
					// visible once the visible rows reach the next-to-last position. Example: 20
					// total, first visible 12 and 7 visible give 19 >= 19, which is true.
					mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
				}

				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		}) ;
	}
	
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener){
		mOnScrollListener = onScrollListener;
	}
	
	public void setRefresh(OnRefresh onRefresh){
		this.onRefresh=onRefresh;
	}
	
	public void setLoadMore(OnLoadMore onLoadMore){
		this.onLoadMore=onLoadMore;
	}
	
	public void refreshComplete(){
		swipeRefreshLayout.setRefreshing(false);
	}
	
	/**
	 * Ends a load-more cycle: hides the footer, stops the refresh spinner and clears isLoading so
	 * the next scroll to the end can load again.
	 */
	public void loadDataComplete(){
		footer.setVisibility(View.GONE);
		refreshComplete();
		isLoading=false;
	}
	
	public void setColorSchemeResources(int... colorResIds){
		swipeRefreshLayout.setColorSchemeResources(colorResIds);
	}
	
	public void addHeaderView(View header){
		if(listView != null) listView.addHeaderView(header);
	}
	
	public void setFooterDividersEnabled(boolean enable){
		if(listView != null) listView.setFooterDividersEnabled(enable);
	}
	
	public void setDividerHeight(int height){
		if(listView != null) listView.setDividerHeight(height);
	}

	/**
	 * Replaces the built-in footer. The new view then receives the visibility changes made by
	 * load-more and by loadDataComplete.
	 */
	public void addFooterView(View footer){
		if(listView != null){
			listView.removeFooterView(this.footer);
			listView.addFooterView(footer);
			this.footer = footer;
		}
	}

	public void removeFooterView(){
		if(listView != null) listView.removeFooterView(footer);
	}
	
	public void setAdapter(BaseAdapter adapter){
		listView.setAdapter(adapter);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		listView.setOnItemClickListener(onItemClickListener);
	}
	
	public void setNoDivider(){
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void setNoSelector(){
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	public interface OnLoadMore {
		public void onLoadMore();
	}
	
	public interface OnRefresh {
		public void onRefresh();
	}
}
