/*
 * Tests the common-address list and its add screen for a new logged-in user. Addresses are added
 * through MineSupport.addAddress, which drives the region wheel and the detail field and returns
 * the region text, so the expected rows reuse that text. Reopening with openList builds a fresh
 * activity, which shows that a new default and a deletion were stored and not just displayed.
 */
package flt.student.mine_page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import flt.student.R;
import flt.student.TestSupport;
import flt.student.mine_page.controller.AddCommonAddressActivity;
import flt.student.mine_page.controller.CommonAddressActivity;

/** Common addresses: CommonAddressActivity and its add screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        MineSupport.newUser();
    }

    private static CommonAddressActivity openList() {
        // The is_selected extra is false in every test here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonAddressActivity.class).putExtra("is_selected", false);
        return Robolectric.buildActivity(CommonAddressActivity.class, i).setup().get();
    }

    @Test
    public void addListSetDefaultAndDelete() throws Exception {
        CommonAddressActivity list = openList();
        assertTrue(list.findViewById(R.id.empty_view_layout).isShown());
        String region = MineSupport.addAddress(list, "长乐路1号");
        MineSupport.addAddress(list, "长乐路2号");
        RecyclerView rv = list.findViewById(R.id.address_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are newest first, and each shows its label, the region and the detail. So the
        // second address added comes first.
        assertEquals(java.util.Arrays.asList("设为默认", region, "长乐路2号", "设为默认", region, "长乐路1号"), TestSupport.visibleTexts(rv));

        // Tapping a row also finishes the list, so a fresh list is opened to see the stored state.
        rv.getChildAt(1).performClick();                   // the older one becomes the default
        assertTrue(list.isFinishing());
        list = openList();
        rv = list.findViewById(R.id.address_list);
        shadowOf(Looper.getMainLooper()).idle();
        // The order stays newest first, and only the tapped row's label changes.
        assertEquals(java.util.Arrays.asList("设为默认", region, "长乐路2号", "默认地址", region, "长乐路1号"), TestSupport.visibleTexts(rv));

        // A long press on the newer address asks for confirmation in a popup.
        rv.getChildAt(0).performLongClick();
        View dialog = TestSupport.popup();
        assertEquals("确定删除该地址吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("默认地址", region, "长乐路1号"), TestSupport.visibleTexts(rv));
        // A freshly built list has one item, so the deletion was stored.
        assertEquals(1, openList().<RecyclerView>findViewById(R.id.address_list).getAdapter().getItemCount());
    }

    @Test
    public void emptyRegionOrDetailIsRefused() throws Exception {
        CommonAddressActivity list = openList();
        list.findViewById(R.id.add_address).performClick();
        AddCommonAddressActivity add = Robolectric.buildActivity(AddCommonAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // With nothing entered, saving first asks for a region.
        add.findViewById(R.id.add_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.visibleTexts(add.getWindow().getDecorView()).contains("请选择所在地区"));
        add.findViewById(R.id.select_address).performClick();
        // Confirming the wheel at its initial position fills the region, so the next save
        // complains about the empty detail instead.
        TestSupport.popup().findViewById(flt.wheel.R.id.confirm).performClick();
        add.findViewById(R.id.add_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.visibleTexts(add.getWindow().getDecorView()).contains("请输入详细地址"));
        assertFalse(add.isFinishing());
        // Neither refused save stored anything, so a fresh list is still empty.
        assertTrue(openList().findViewById(R.id.empty_view_layout).isShown());
    }
}
