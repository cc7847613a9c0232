/*
 * Drives four local stores (addresses, collected teachers, search history and push messages)
 * through the same service calls the screens make. setUp first clears shared state through
 * TestSupport.reset, then writes the account, user id and login flag that the services read.
 * Because the account is read on each call, the address test can switch it mid-test to show that
 * stored addresses belong to one account. The message test enters through the push receiver rather
 * than the service, so it covers the whole path from an incoming broadcast to a stored message
 * that can be listed and marked read.
 */
package flt.student.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import flt.student.TestSupport;
import flt.student.config.AppConfig;
import flt.student.config.UserConfig;
import flt.student.database.service.AddressService;
import flt.student.database.service.CollectionService;
import flt.student.database.service.MsgService;
import flt.student.database.service.SearchHistoryService;
import flt.student.jpush_receiver.JPushReceiver;
import flt.student.model.common.AddressBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.msg.BaseMsgBean;
import flt.student.model.msg.OrderMsg;

/**
 * The local stores behind the address, collection, search and message screens, called as those
 * screens call them, for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Application context from Robolectric, set in setUp and passed to every service call.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Runs before any config is written, so whatever reset clears cannot wipe the account and
        // login flag set just below.
        TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        // The address assertions depend on this account: switching to another one later makes the
        // address list come back null.
        UserConfig.getInstance(ctx).setAccount("13900000001");
        UserConfig.getInstance(ctx).setUserId("u1");
        AppConfig.getInstance(ctx).setLogin(true);
    }

    @Test
    public void keepsAndListsCommonAddresses() throws Exception {
        AddressService service = AddressService.getService(ctx);
        // Each accepted address returns 1 here.
        assertEquals(1, service.addAddress(address("上海 静安区", "世纪大道 1 号"), ctx));
        Thread.sleep(5);   // ids and order come from the clock
        assertEquals(1, service.addAddress(address("上海 浦东新区", "张江路 2 号"), ctx));
        List<AddressBean> list = service.getAddressList(ctx);
        // The address added second comes back first, so the list is newest-first; the older entry
        // sits at index 1.
        assertEquals("张江路 2 号", list.get(0).getAddress());
        assertEquals("上海 静安区", list.get(1).getCity());

        // Marking the older address and then the newer one leaves only the newer as default, so
        // choosing a default clears the previous one; the list order does not change.
        service.checkDefAddress(list.get(1), ctx);
        service.checkDefAddress(list.get(0), ctx);
        list = service.getAddressList(ctx);
        assertTrue(list.get(0).isDefaultAddress());
        assertFalse(list.get(1).isDefaultAddress());

        UserConfig.getInstance(ctx).setAccount("13900000002");
        // Under another account the list is null rather than empty.
        assertNull(service.getAddressList(ctx));
        UserConfig.getInstance(ctx).setAccount("13900000001");
        // delAddress returns a boxed count, cast to int so assertEquals compares two ints.
        assertEquals(1, (int) service.delAddress(list.get(0).getAddressId()));
        assertEquals(1, service.getAddressList(ctx).size());
    }

    @Test
    public void collectsAndUncollectsATeacher() {
        TeacherBean alice = new TeacherBean();
        alice.setTeacherId("1");
        alice.setTeacherName("Alice Young");
        alice.setIsCollected(true);
        CollectionService service = CollectionService.getService(ctx);
        // The teacher is marked collected before it is stored; isCollected below looks it up by
        // the id string alone.
        assertEquals(1, service.addCollection(alice, ctx));
        assertTrue(service.isCollected("1"));
        assertEquals("Alice Young", service.getCollectionTeacherByPage(ctx, 0).get(0).getTeacherName());

        // Deleting takes the whole bean; afterwards page 0 is an empty list, not null, unlike the
        // address and history stores, which return null when they are empty.
        assertEquals(1, (int) service.delCollection(alice, ctx));
        assertFalse(service.isCollected("1"));
        assertTrue(service.getCollectionTeacherByPage(ctx, 0).isEmpty());
    }

    @Test
    public void keepsSearchHistory() throws Exception {
        SearchHistoryService service = SearchHistoryService.getService(ctx);
        service.addHistory("Alice", ctx);
        Thread.sleep(5);
        service.addHistory("Ben", ctx);
        // Adding "Alice" again moves it to the front instead of adding a duplicate, and the empty
        // string below is not stored, so the history holds two entries, newest first.
        service.addHistory("Alice", ctx);
        service.addHistory("", ctx);
        assertEquals(Arrays.asList("Ben", "Alice"), service.getHistory(10, ctx));
        service.clearHisttory();
        // After clearing, getHistory returns null rather than an empty list.
        assertNull(service.getHistory(10, ctx));
    }

    @Test
    public void storesAReceivedOrderMessageAndListsIt() {
        // The broadcast carries the action, the JSON extra, the message text and a message id; the
        // JSON's type field ORDER selects the order message kind and supplies its title, id and
        // status.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"ORDER\",\"title\":\"订单已确认\",\"orderId\":\"42\",\"orderStatus\":\"WAIT_FOR_COMPLETION\"}");
        push.putExtra("cn.jpush.android.MESSAGE", "老师已确认您的订单");
        push.putExtra("cn.jpush.android.MSG_ID", "m1");
        new JPushReceiver().onReceive(ctx, push);

        MsgService service = MsgService.getService(ctx);
        // The first row of page 0 casts to OrderMsg, so the store rebuilds the message as the
        // order subtype.
        OrderMsg msg = (OrderMsg) service.getMsgListByPage(ctx, 0).get(0);
        assertEquals("42", msg.getOrderId());
        assertEquals("WAIT_FOR_COMPLETION", msg.getOrderStatus());
        assertEquals("订单已确认", msg.getMsgTitle());
        assertEquals("老师已确认您的订单", msg.getMsgContent());
        // A newly received message is stored unread.
        assertFalse(msg.isRead());

        // The read flag is saved in place: re-reading the page still gives exactly one row, and it
        // is now marked read.
        service.modifyMsgRead(msg);
        List<BaseMsgBean> list = service.getMsgListByPage(ctx, 0);
        assertEquals(1, list.size());
        assertTrue(list.get(0).isRead());
    }

    /**
     * Builds an address bean with only the city and street set; every other field is left unset.
     */
    private static AddressBean address(String city, String address) {
        AddressBean bean = new AddressBean();
        bean.setCity(city);
        bean.setAddress(address);
        return bean;
    }
}
