/*
 * Wraps a RecyclerView adapter first in a fade-in and then in a scale-in animation adapter,
 * installs the outer one on the RecyclerView and returns it.
 */
package flt.student.util;

import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

public class AnimatorAdapterWrapper {

    public static AnimationAdapter setScaleAnimatorAdapter(RecyclerView rv, RecyclerView.Adapter adapter){
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(adapter);
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(alphaAdapter);
        // With this set, each item animates only the first time it appears, not when it is
        // scrolled back into view.
        scaleInAnimationAdapter.setFirstOnly(true);
        rv.setAdapter(scaleInAnimationAdapter);
        return scaleInAnimationAdapter;
    }

}
