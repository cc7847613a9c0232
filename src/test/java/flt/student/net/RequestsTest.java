/*
 * Runs the app's request classes against the stub server that TestSupport.reset returns, starting
 * each request the way a data getter does. Every call goes through send, which installs a Got
 * listener, starts the request and polls until onSuccess or onFial sets done. ok() then fails the
 * test if the failure callback ran and returns the data otherwise. The tests cover account,
 * teacher, order and config calls. One test reads the error path one layer lower, through an
 * HttpCommand with capturing bindings. Another swaps in a local HttpServer that answers 200 with
 * no body.
 */
package flt.student.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import flt.httplib.base.HttpConfig;
import flt.httplib.http.get_userinfo.GetUserInfoCmd;
import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.server.StubServer;
import flt.student.TestSupport;
import flt.student.config.UserConfig;
import flt.student.model.common.CityBean;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.common.UserInfo;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.home_page.Banner;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.teacher.Comments;
import flt.student.model.teacher.TeacherComments;
import flt.student.net.banner.BannerRequest;
import flt.student.net.base.BaseRequest;
import flt.student.net.city_list.CityListRequest;
import flt.student.net.comments_teacher.CommentsTeacherRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;
import flt.student.net.feedback.FeedbackRequest;
import flt.student.net.find_pwd.FindPwdRequest;
import flt.student.net.get_userinfo.GetUserInfoComplete;
import flt.student.net.get_userinfo.GetUserInfoRequest;
import flt.student.net.login.LoginRequest;
import flt.student.net.order.create_order.CreateOrderRequest;
import flt.student.net.order.modify_order_status.ModifyOrderStatusRequest;
import flt.student.net.order.orderList.OrderListRequest;
import flt.student.net.register.RegisterRequest;
import flt.student.net.save_userinfo.SaveUserInfoRequest;
import flt.student.net.smscode.SmsCodeRequest;
import flt.student.net.teacher_detail.TeacherDetailRequest;
import flt.student.net.teacher_list.TeacherListRequest;
import flt.student.net.teacher_product.TeacherProductRequest;

/**
 * The command families of flt.httplib against the stub server, through the Request classes as the
 * data getters call them, and the rules that turn an answer into success or failure.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Kept for the stub's own records: issued SMS codes, order status and its base URL.
        server = TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void accounts() throws Exception {
        String phone = TestSupport.newPhone();
        send(new SmsCodeRequest(ctx), r -> r.requestRegisterCode(phone)).ok();
        // lastSmsCode reads the code the stub issued to this phone, so registration can complete
        // without a real message.
        send(new RegisterRequest(ctx), r -> r.requestHttp(phone, "pw1", "Nick", server.lastSmsCode(phone))).ok();
        // A successful registration must leave the account and a user id in UserConfig.
        assertEquals(phone, UserConfig.getInstance(ctx).getAccount());
        assertNotNull(UserConfig.getInstance(ctx).getUserId());

        send(new SmsCodeRequest(ctx), r -> r.requestModifyCode(phone)).ok();
        send(new FindPwdRequest(ctx), r -> r.requestHttp(phone, "pw2", server.lastSmsCode(phone))).ok();
        // Logging in with pw2 shows that the reset by SMS code really changed the password.
        send(new LoginRequest(ctx), r -> r.requestLogin(phone, "pw2")).ok();
        send(new SaveUserInfoRequest(ctx), r -> r.requestSaveUserInfo("", "Nick2", "FEMALE", "Addr 1", phone)).ok();
        // Reading the profile back checks that the saved nickname and address came through.
        UserInfo info = send(new GetUserInfoRequest(ctx), GetUserInfoRequest::requestUserinfo).ok();
        assertEquals(phone, info.getPhoneNum());
        assertEquals("Nick2", info.getNickName());
        assertEquals("Addr 1", info.getAddress());
    }

    @Test
    public void teachersAndComments() throws Exception {
        TeacherQueryParams q = new TeacherQueryParams();
        q.setGender(TeacherQueryParams.GENDER_FEMALE);
        q.setServiceObj(TeacherQueryParams.SERVER_ALL);
        // Page 0 with a female-only filter; every teacher returned must match it.
        List<TeacherBean> list = send(new TeacherListRequest(ctx), r -> r.requestPageHttp(0, q)).ok();
        assertFalse(list.isEmpty());
        for (TeacherBean t : list) {
            assertEquals("FEMALE", t.getGender());
        }

        TeacherBean alice = send(new TeacherDetailRequest(ctx), r -> r.requestHttp("1")).ok();
        assertEquals("Alice Young", alice.getTeacherName());
        assertEquals("UK", alice.getCountry());

        TeacherComments comments = send(new CommentsTeacherRequest(ctx), r -> r.requestAll("1")).ok();
        List<String> texts = new ArrayList<>();
        for (Comments c : comments.getCommentsList()) {
            texts.add(c.getCommentsContent());
        }
        // Comment texts are collected first, so a failure prints all of them.
        assertTrue(texts.toString(), texts.contains("Alice 老师很有耐心，孩子很喜欢她的课。"));
    }

    /** Bookable slots, booking one, the to-pay list, cancelling. */
    @Test
    public void orders() throws Exception {
        // Logs in with the fixed test account, so the order belongs to it.
        TestSupport.login(ctx, TestSupport.PHONE, TestSupport.PASSWORD);
        TeacherBean ben = send(new TeacherDetailRequest(ctx), r -> r.requestHttp("2")).ok();
        // The year is drawn from 2030 to 2089, so repeated runs against a stub that keeps its
        // state ask for a week that is unlikely to be booked already.
        String year = String.valueOf(2030 + new Random().nextInt(60));
        List<ClassTimeModel.TimeStatus> free = new ArrayList<>();
        // One ClassTimeModel per day from the 10th to the 16th of March; only FREE slots are
        // gathered.
        for (ClassTimeModel d : send(new TeacherProductRequest(ctx), r -> r.requestHttp("2", year + "-03-10", year + "-03-16")).ok()) {
            for (ClassTimeModel.TimeStatus s : d.getTimeStatus()) {
                if (s.getClassStatus() == ClassTimeModel.TimeStatusEnum.FREE) {
                    free.add(s);
                }
            }
        }
        // If no slot is free, nextInt(0) throws IllegalArgumentException and the test fails here.
        ClassTimeModel.TimeStatus slot = free.get(new Random().nextInt(free.size()));

        OrderBean order = new OrderBean();
        order.setTeacherId(ben.getTeacherId());
        order.setTeacherName(ben.getTeacherName());
        order.setOrderType(OrderTypeEnum.One_New);
        order.setAddressType(OrderAddressType.HOME);
        order.setAddress("Home 1");
        order.setUserCount(1);
        OrderBean.OrderItem item = new OrderBean.OrderItem();
        item.setProductID(slot.getId());
        order.setOrderItems(Collections.singletonList(item));
        OrderBean created = send(new CreateOrderRequest(ctx), r -> r.requestHttp(order, "8", ben)).ok();
        assertEquals(OrderStatusEnum.TO_BE_PAID, created.getOrderStatus());
        assertEquals("2", created.getTeacherId());
        // One booked slot costs half the one-to-one price, so a price of 200 gives a total of 100;
        // the delta allows for rounding of doubles.
        assertEquals(0.5 * ben.getOneToOnePrice(), created.getOrderTotalAmount(), 0.001);

        List<String> toPay = new ArrayList<>();
        for (OrderBean o : send(new OrderListRequest(ctx), r -> r.requestToPayOrders(0)).ok()) {
            toPay.add(o.getOrderId());
        }
        assertTrue(toPay.contains(created.getOrderId()));

        OrderBean cancelled = send(new ModifyOrderStatusRequest(ctx), r -> r.requestCancel(created.getOrderId(), "busy")).ok();
        assertEquals(OrderStatusEnum.USER_CANCELED, cancelled.getOrderStatus());
        // The server's own record must show the cancel, not only the answer.
        assertEquals("USER_CANCELED", server.orderStatus(Long.parseLong(created.getOrderId())));
    }

    @Test
    public void config() throws Exception {
        List<Banner> banners = send(new BannerRequest(ctx), BannerRequest::requestBanner).ok();
        assertFalse(banners.isEmpty());
        // Banner image URLs are built on the stub's base URL.
        assertTrue(banners.get(0).getImgUrl().startsWith(server.baseUrl()));
        List<CityBean> cities = send(new CityListRequest(ctx), CityListRequest::requestHttp).ok();
        assertEquals("上海", cities.get(0).getCityChinese());
        assertEquals("Shanghai", cities.get(0).getCityEnglish());
        // Feedback returns nothing to check, so success is all that is asserted.
        send(new FeedbackRequest(ctx), r -> r.requestHttp("13800000000", "More evening classes")).ok();
    }

    /** A JSON error body reaches the fail binding with HTTP status, body code and message. */
    @Test
    public void errorAnswersReachTheFailBinding() throws Exception {
        // An access token the server doesn't know should make the profile call answer 401.
        HttpConfig.newInstance().setAccessToken("unknown");
        // A single-element array lets the anonymous runnables store whichever binding arrives.
        final IModelBinding<?, ?>[] got = new IModelBinding[1];
        HttpCommand cmd = GetUserInfoCmd.create(ctx, new RequestParameters());
        // The same capture goes in as both runnables, so the test sees the success binding or the
        // fail binding, whichever one runs.
        cmd.setCompleteListener(new GetUserInfoComplete(ctx, new Handler(), capture(got), capture(got)));
        cmd.execute();
        TestSupport.waitFor(() -> got[0] != null);
        // If the call succeeded, this cast throws ClassCastException, which fails the test.
        FailModelBinding fail = (FailModelBinding) got[0];
        // getFailCode carries the HTTP status and getErrorCode the code in the JSON body; both are
        // 401 here.
        assertEquals(401, fail.getFailCode());
        assertEquals(401, fail.getErrorCode());
        assertEquals("登录已失效，请重新登录", fail.getDisplayData());

        // ok() is not called, since this number is already registered and the call is expected to
        // fail; the fail text comes from the answer body.
        Got<Object> sms = send(new SmsCodeRequest(ctx), r -> r.requestRegisterCode(TestSupport.PHONE));
        assertEquals("该手机号已注册", sms.fail);
    }

    /** A 200 with no body parses into an empty result, which the listener gets as an empty list. */
    @Test
    public void emptyBodyGivesEmptyResult() throws Exception {
        // Port 0 lets the system choose a free loopback port.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", ex -> {
            // A length of -1 sends the 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        // Sets the server_address property to this server's loopback URL, so the next request goes
        // here.
        System.setProperty("server_address", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + empty.getAddress().getPort());
        try {
            List<TeacherBean> list = send(new TeacherListRequest(ctx), r -> r.requestPageHttp(0, new TeacherQueryParams())).ok();
            assertTrue(list.isEmpty());
        } finally {
            // The server is stopped in finally, so a failed assertion doesn't leave it running.
            empty.stop(0);
            TestSupport.server();
        }
    }

    /** What a request hands its listener. */
    static class Got<T> implements BaseRequest.IRequestListener<T> {
        T data;
        String fail;
        /**
         * done is set by both callbacks and is what send waits for; failed is set only on failure.
         */
        boolean done, failed;

        @Override
        public void onSuccess(T b) {
            data = b;
            done = true;
        }

        @Override
        public void onFial(String desc, int code) {
            // Only the text is kept; the code is not kept.
            fail = desc;
            done = failed = true;
        }

        T ok() {
            // Returns null data without failing if success delivered null.
            assertFalse("failed: " + fail, failed);
            return data;
        }
    }

    /** Sets a listener, starts the request as its data getter does, and waits for the answer. */
    static <T, R extends BaseRequest<T>> Got<T> send(R request, Consumer<R> start) throws Exception {
        final Got<T> got = new Got<>();
        // The listener must be set before start runs, or a fast answer could arrive with no
        // listener.
        request.setOnRequestListener(got);
        start.accept(request);
        // Polls until one of the callbacks has run.
        TestSupport.waitFor(() -> got.done);
        return got;
    }

    /**
     * Returns a runnable that stores the binding it was handed, so one array can capture either
     * the success or the fail result.
     */
    static <B extends IModelBinding<?, ?>> AbsBaseRefreshUiRunnable<B> capture(final IModelBinding<?, ?>[] into) {
        return new AbsBaseRefreshUiRunnable<B>() {
            @Override
            public void run() {
                into[0] = getBinding();
            }
        };
    }
}
