/*
 * Base for fragments that hand their work to an optional view container and data getter:
 * subclasses supply both, and each lifecycle callback here runs the Fragment's own handling first
 * and then, when a container exists, forwards the same call to it. onCreate builds both objects
 * before super.onCreate, so they exist for every later callback, and every forward is guarded by a
 * null check, so a subclass may return null to have no container.
 */
package flt.student.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;

/**
 * Fragment counterpart of BaseActivity: builds an optional view container and data getter and
 * forwards its lifecycle callbacks to the container.
 */
public abstract class BaseFragment extends Fragment {

    protected IAttachFragmentContainer mViewContainer;

    /**
     * Created once in onCreate from attachDataGetter; this class only stores it.
     */
    protected BaseDataGetter mDataGetter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, as in BaseActivity; subclasses read their arguments first.
        mViewContainer = addViewContainer();
        mDataGetter = attachDataGetter();
        super.onCreate(savedInstanceState);
        // The container's onCreate runs after super.onCreate, so the fragment is already created
        // when the container starts.
        if (mViewContainer != null) {
            mViewContainer.onCreate(savedInstanceState);
        }
    }

    protected abstract IAttachFragmentContainer addViewContainer();

    public abstract BaseDataGetter attachDataGetter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is handed the same view that is returned, so it sees exactly what the
        // framework will show.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mViewContainer != null) {
            mViewContainer.onCreateView(inflater, container, savedInstanceState, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container finds its widgets in the view the subclass inflated.
        if (mViewContainer != null) {
            mViewContainer.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewContainer != null)
            mViewContainer.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewContainer != null)
            mViewContainer.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mViewContainer != null)
            mViewContainer.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewContainer != null)
            mViewContainer.onDestory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the container after the fragment's own handling, with the same request
        // code, so the container decides which codes it answers.
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewContainer != null) {
            mViewContainer.onActivityResult(requestCode, resultCode, data);
        }
    }
}
