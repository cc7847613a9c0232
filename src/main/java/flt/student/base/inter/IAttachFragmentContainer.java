/*
 * Fragment lifecycle and activity-result callbacks handed on to an attached container.
 * onCreateView also receives an extra View argument and returns nothing, so the container does not
 * supply the fragment's view.
 */
package flt.student.base.inter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IAttachFragmentContainer {
    void onCreate(@Nullable Bundle savedInstanceState);

    void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View activityView);
    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    void onResume();
    void onStart();
    void onStop();
    void onDestory();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
