/*
 * Hosts the search screen and passes messages between its view container and its data getter. View
 * events such as a search, a history request or clearing go to SearchViewDataGetter. Its history,
 * results or failure are passed back to SearchViewContainer. Tapping a result opens the teacher
 * detail screen, and the cancel action finishes the activity.
 */
package flt.student.search.controller;

import android.os.Bundle;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.controller.TeacherDetailActivity;
import flt.student.model.common.TeacherBean;
import flt.student.search.model.SearchViewDataGetter;
import flt.student.search.view.SearchViewContainer;
import flt.student.util.ToastUtil;

import java.util.List;

public class SearchActivity extends BaseActivity implements SearchViewContainer.OnSearchViewListener
,SearchViewDataGetter.OnSearchViewDataListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        // The activity registers itself as the listener of both objects, so every later callback
        // in either direction passes through its methods.
        SearchViewContainer searchVc = new SearchViewContainer(this);
        searchVc.setOnViewContainerListener(this);
        return searchVc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        SearchViewDataGetter getter = new SearchViewDataGetter(this);
        getter.setOnDataGetterListener(this);
        return getter;
    }

    @Override
    public void onClickSearchResult(TeacherBean teacher) {
        TeacherDetailActivity.launch(this , teacher , false);
    }

    /**
     * The cast succeeds only while mDataGetter holds a SearchViewDataGetter, such as the one
     * attachDataGetter builds.
     */
    @Override
    public void onSearch(String content) {
        ((SearchViewDataGetter)mDataGetter).requestSearch(content);
    }

    @Override
    public void onClearHistory() {
        ((SearchViewDataGetter)mDataGetter).clearHistory();
    }

    @Override
    public void getSearchHistory() {
        ((SearchViewDataGetter)mDataGetter).getSearchHistory();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onGetSearchHistory(List<String> history) {
        ((SearchViewContainer)mViewContainer).setSearchHistory(history);
    }

    @Override
    public void onGetSearchResult(List<TeacherBean> resultList) {
        ((SearchViewContainer)mViewContainer).setSearhResult(resultList);
    }

    @Override
    public void onFailSearch(String msg) {
        // Passing null after the toast makes the container show its empty view instead of the
        // history list.
        ToastUtil.show(msg);
        ((SearchViewContainer)mViewContainer).setSearhResult(null);
    }
}
