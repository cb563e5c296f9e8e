/*
 * Drives the certification list against the test server for a freshly registered user. It checks
 * which screen or page each item opens, and how items move from the to-do list to the done list
 * once an outside authorisation is recorded on the server. setUp waits for the to-do list to fill,
 * because the lists arrive asynchronously. The authorise helper posts the outside form directly
 * over HTTP in the user's place. The screen learns of the authorisation only when it is shown
 * again or receives a result.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.MyWebViewActivity;
import com.melranix.app.jisuhuanqian.bean.CertBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllCertListActivityTest {

    /**
     * The user's mobile, also sent as the account in the carrier authorisation.
     */
    private static final String MOBILE = "13800000071";
    private ActivityController<AllCertListActivity> controller;
    private AllCertListActivity activity;
    private ListView done, todo;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser(MOBILE, "abc123");
        controller = Robolectric.buildActivity(AllCertListActivity.class).setup();
        activity = controller.get();
        done = activity.findViewById(R.id.lv_cert_done);
        todo = activity.findViewById(R.id.lv_cert_todo);
        // Without this wait, names() would see empty lists and tap() would find no item.
        TestSupport.idleUntil(() -> todo.getCount() > 0);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Reads the CertBean name at each adapter position, so the order matches what the list shows.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((CertBean) list.getItemAtPosition(i)).getName());
        return names;
    }

    private void tap(String name) {
        ListView list = names(todo).contains(name) ? todo : done;
        int i = names(list).indexOf(name);
        // performItemClick needs a child view, so the adapter builds a fresh one; the position
        // doubles as the item id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The user fills the stand-in outside page's form. */
    private static void authorise(String url, String account) throws Exception {
        // Copies the task parameter from the page address, so for "…/outside/carrier?task=abc" it
        // posts task=abc with the account and a fixed pwd; the reply is closed unread, because
        // only the server-side record matters.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(new FormBody.Builder()
                .add("task", Uri.parse(url).getQueryParameter("task"))
                .add("account", account).add("pwd", "secret").build()).build()).execute().close();
    }

    @Test
    public void itemsOpenTheirScreensAndPagesAndTheListRefreshesOnReturn() throws Exception {
        tap("实名认证");
        assertEquals(IdCardCertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap("个人信息");
        assertEquals(MemberInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap("紧急联系人");
        assertEquals(SocialCertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap("银行卡信息");
        assertEquals(BankCertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap("手机运营商");
        // The carrier page is started only after a reply arrives, so the test waits for the
        // intent.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("手机运营商", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("/outside/carrier?task="));

        authorise(page.getStringExtra("url"), MOBILE);
        // Cycling the activity through stop and restart plays the user's return from the page,
        // which is when the list reloads.
        controller.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> done.getCount() == 1);
        assertEquals(Arrays.asList("手机运营商"), names(done));
    }

    /** The list keeps the items with isShow 0 and splits them on isCert: 1 done, else to do. */
    @Test
    public void taobaoAndAlipayAuthorisationsMoveTheirItemsToDone() throws Exception {
        // A fresh user starts with all eight items to do.
        assertEquals(0, done.getCount());
        assertEquals(Arrays.asList("实名认证", "身份证认证", "个人信息", "紧急联系人", "银行卡信息", "手机运营商",
                "淘宝认证", "支付宝认证"), names(todo));

        // Taobao completes without opening a page; the result arrives as a toast.
        tap("淘宝认证");
        TestSupport.idleUntil(() -> done.getCount() == 1);
        assertEquals("淘宝认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("淘宝认证"), names(done));

        tap("支付宝认证");
        // Alipay's page is started for a result, so it is read from the for-result queue.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the user authorises on the page, then comes back
        authorise(page.getStringExtra("url"), "zhangsan@example.com");
        // Even a cancelled result makes the screen recheck the server, and the authorisation
        // posted above moves Alipay to done.
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
        TestSupport.idleUntil(() -> done.getCount() == 2);
        assertEquals("支付宝认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("淘宝认证", "支付宝认证"), names(done));
        // Eight items, minus the two now done, leaves six.
        assertEquals(6, todo.getCount());
    }
}
