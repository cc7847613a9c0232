/*
 * Builds the search screen's views and switches between two states: the history list, or the
 * result list with its empty view. Typing, the delete button, the cancel button and taps in either
 * list become OnSearchViewListener calls. The host answers through setSearchHistory and
 * setSearhResult, which fill the adapters and pick the visible state. Any text change returns to
 * the history state and asks for fresh history, while a result set replaces it.
 */
package flt.student.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.common.TeacherBean;
import flt.student.search.adapter.SearchHistoryListAdapter;
import flt.student.search.adapter.SearchResultListAdapter;

import java.util.List;

public class SearchViewContainer extends BaseActivityViewContainer<SearchViewContainer.OnSearchViewListener>{

    private EditText mSearchEt;

    private RecyclerView mResultRv;
    private RecyclerView mHistoryRv;
    private LinearLayout mHistoryLayout;
    private LinearLayout mEmptyView;

    private SearchHistoryListAdapter mHistoryListAdapter;
    private SearchResultListAdapter mResultAdapter;

    private ImageView mDelBt;

    public SearchViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        // Views are set up before history is requested, because the reply through setSearchHistory
        // touches the adapter and the layouts found in initView.
        initView(view);
        if(listener != null){
            listener.getSearchHistory();
        }
    }

    private void initView(Window view){
        // The search field comes first, yet its text watcher and the history click handler also
        // use the lists and empty view found by the later calls; these handlers fire only on user
        // input or later callbacks, by which time all four setup steps have run.
        initSearchLayout(view);
        initSearchResultList(view);
        initSearHistoryList(view);
        initEmptyView(view);
    }

    private void initEmptyView(Window view){
        mEmptyView = (LinearLayout) view.findViewById(R.id.empty_view);
    }

    private void initSearHistoryList(Window view){
        mHistoryLayout = (LinearLayout)view.findViewById(R.id.history_layout);
        mHistoryRv = (RecyclerView) view.findViewById(R.id.histroy_list);
        mHistoryRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHistoryListAdapter = new SearchHistoryListAdapter(mContext);
        mHistoryRv.setAdapter(mHistoryListAdapter);

        mHistoryListAdapter.setOnAdapterItemListener(new SearchHistoryListAdapter.OnClickListener() {
            @Override
            public void onClearHistroy() {
                if(listener != null){
                    listener.onClearHistory();
                }
            }

            @Override
            public void onItemClick(int position) {
                // Putting the entry into the field fires the text watcher, which shows the history
                // state and requests history again; onSearch then starts the search, whose reply
                // switches to the results.
                String history = mHistoryListAdapter.getDataByPosition(position);
                mSearchEt.setText(history);
                mSearchEt.setSelection(history.length());
                if(listener != null){
                    listener.onSearch(history);
                }
            }
        });
    }

    private void initSearchResultList(Window view){
        mResultRv = (RecyclerView) view.findViewById(R.id.list);
        mResultRv.setLayoutManager(new LinearLayoutManager(mContext));
        mResultAdapter = new SearchResultListAdapter(mContext);
        mResultRv.setAdapter(mResultAdapter);

        mResultAdapter.setOnItemClickListener(new SearchResultListAdapter.OnItemClickListener() {
            @Override
            public void onItemclick(TeacherBean teacher) {
                if(listener != null){
                    listener.onClickSearchResult(teacher);
                }
            }
        });
    }

    private void initSearchLayout(Window view){
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setContentInsetsRelative(0,0);

        mDelBt = (ImageView) view.findViewById(R.id.del_button);
        mDelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field goes through the text watcher, which hides this button and
                // shows the history.
                mSearchEt.setText("");
            }
        });

        mSearchEt = (EditText) view.findViewById(R.id.search);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The delete button appears only while the field has text.
                if(editable.length() == 0){
                    mDelBt.setVisibility(View.GONE);
                }else{
                    mDelBt.setVisibility(View.VISIBLE);
                }

                // Any edit, including a setText from a history tap, hides the results so the
                // history list shows again.
                showHistoryStyle();

                if(listener != null){
                    // History is fetched again so keywords added by a recent search appear in the
                    // list.
                    listener.getSearchHistory();
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and text that is blank after
                // trimming is ignored.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String searchContent = mSearchEt.getText().toString().trim();
                    if(!TextUtils.isEmpty(searchContent)){
                        if(listener != null){
                            listener.onSearch(searchContent);
                        }
                    }
                }

                // Returns true for every action, so the editor action is always consumed here,
                // even when no search starts.
                return true;
            }
        });

        TextView cancelBt = (TextView) view.findViewById(R.id.cancel);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onBack();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onStart();

    }

    public void setSearchHistory(List<String> historyList){
        // Filling the history also switches to the history state, hiding the results and the empty
        // view.
        mHistoryListAdapter.setData(historyList);
        showHistoryStyle();
    }

    /**
     * The history layout is hidden in both branches; isEmpty chooses between the empty view and
     * the result list.
     */
    private void showResutStyle(boolean isEmpty){
        if(isEmpty){
            mEmptyView.setVisibility(View.VISIBLE);
            mResultRv.setVisibility(View.GONE);
        }else{
            mResultRv.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }

        mHistoryLayout.setVisibility(View.GONE);
    }

    private void showHistoryStyle(){
        mResultRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mHistoryLayout.setVisibility(View.VISIBLE);
    }

    public void setSearhResult(List<TeacherBean> resultList){
        // Null or empty results show the empty view without touching the adapter, so the adapter
        // keeps its previous rows while they are hidden.
        if(resultList == null || resultList.size() == 0){
            showResutStyle(true);
        }else{
            mResultAdapter.setData(resultList);
            showResutStyle(false);
        }
    }

    /**
     * Callbacks the host implements; getSearchHistory is a request whose answer comes back through
     * setSearchHistory.
     */
    public interface OnSearchViewListener{
        void onClickSearchResult(TeacherBean teacher);
        void onSearch(String content);
        void onClearHistory();
        void getSearchHistory();
        void onBack();
    }
}
