/*
 * Displays one address string passed in through its Intent under a fixed title, with no view
 * container or data request.
 */
package flt.student.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;

/**
 * Shows a class address (the teacher's default address or an order's address).
 */
public class ShowAddressActivity extends TitleActivity {

    /**
     * The extra key written by launch and read back in onCreate; both must use this same constant.
     */
    public static final String INTENT_ADDRESS = "address";

    public static void launch(Activity activity, String address) {
        Intent intent = new Intent(activity, ShowAddressActivity.class);
        intent.putExtra(INTENT_ADDRESS, address);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the lookup below, since findViewById only finds the view once the content
        // layout is in place.
        super.onCreate(savedInstanceState);
        TextView addressTv = (TextView) findViewById(R.id.address);
        // If the activity was started without this extra, getStringExtra returns null here.
        addressTv.setText(getIntent().getStringExtra(INTENT_ADDRESS));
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
        return R.layout.activity_show_address;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.class_address));
    }
}
