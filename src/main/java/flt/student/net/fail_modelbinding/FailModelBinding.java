/*
 * Wraps a failed BaseHttpResult and a Context by handing both to DefaultFailModelBinding, adding
 * nothing of its own.
 */
package flt.student.net.fail_modelbinding;

import android.content.Context;

import flt.httplib.base.BaseHttpResult;
import flt.httplib.model.DefaultFailModelBinding;

public class FailModelBinding extends DefaultFailModelBinding {
    public FailModelBinding(Context context, BaseHttpResult baseResult) {
        super(context,baseResult);
    }
}
