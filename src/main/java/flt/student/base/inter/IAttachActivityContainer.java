/*
 * Lifecycle, activity-result and window-attach callbacks that an activity hands on to an attached
 * container object.
 */
package flt.student.base.inter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

public interface IAttachActivityContainer {

    void onCreate(@Nullable Bundle savedInstanceState, Window window);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestory();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttachedToWindow();
}
