/*
 * Shows the introductory pager. initView looks up the ViewPager in activity_guide and gives it a
 * GuideAdapter. The start button on that adapter's last page calls entryMainActivity, which opens
 * MainActivity.
 */
package flt.student.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.main.controller.MainActivity;

public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this call comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        return null;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_guide;
    }

    private void initView (){
        ViewPager viewpage = (ViewPager) findViewById(R.id.viewpager);
        GuideAdapter adapter = new GuideAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryMainActivity();
            }
        });
        viewpage.setAdapter(adapter);
    }

    private void entryMainActivity (){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // finish removes the guide from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
}
