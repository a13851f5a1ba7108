package com.pelmebex.parknine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.NIMServices;
import com.netease.nimlib.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.home.ContactsActivity;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.picker.QuickChatDialog;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.webview.CommonWebJsBridge;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.user.bean.User;

import com.pelmebex.xchat_android_core.praise.PraiseModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab and one-to-one chat, for a signed-in user, over the in-process IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    /**
     * The server is started once for the whole class. Each test adds its own accounts under
     * distinct phone numbers.
     */
    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    @After
    public void signOut() {
        // @After runs even when a test fails, so the next test never inherits a signed-in session.
        AppStart.stop();
    }

    /** A man's message shows in her message tab; tapping it opens the chat, where her reply is sent and shown. */
    @Test
    public void messageTabOpensTheChatAndAReplyIsSent() throws Exception {
        // addUser returns the numeric uid; IM accounts use its decimal string.
        String man = String.valueOf(AppStart.server.addUser("13940000001", 1, "阿杰", AppStart.server.url() + "m.png"));
        AppStart.server.addUser("13940000002", 2, "小雨", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13940000002");
        IMMessage hello = MessageBuilder.createTextMessage(man, SessionTypeEnum.P2P, "你好");
        // The message is stored as received from him before she opens the tab, so the session row
        // exists on first load.
        NIMServices.msg().receive(hello, man);
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        // Lets queued work from the click run before the views are searched.
        AppStart.idle();

        TextView digest = AppStart.withText(AppStart.main.getWindow().getDecorView(), "你好");
        assertNotNull("no session row for the message", digest);
        ((View) digest.getParent().getParent()).performClick();
        Activity chat = AppStart.open(NimP2PMessageActivity.class);
        send(chat, "晚上好");

        assertNotNull("reply not shown", AppStart.withText(chat.getWindow().getDecorView(), "晚上好"));
        List<IMMessage> session = NIMServices.msg().queryMessageList(man, SessionTypeEnum.P2P);
        // Messages come back oldest first, so the reply is the last entry.
        assertEquals("晚上好", session.get(session.size() - 1).getContent());
    }

    /** His text from the chat reaches her: she signs in afterwards and finds it in her message tab and chat; a third account sees none of theirs. */
    @Test
    public void aTextSentFromTheChatReachesOnlyItsRecipient() throws Exception {
        AppStart.server.addUser("13940000021", 1, "阿明", AppStart.server.url() + "m.png");
        String her = String.valueOf(AppStart.server.addUser("13940000022", 2, "小月", AppStart.server.url() + "w.png"));
        AppStart.server.addUser("13940000023", 2, "小星", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13940000021");
        send(AppStart.chat(her), "周末有空吗");

        // He signs out before she signs in. The message must reach her through the IM store, not
        // his screens.
        AppStart.stop();
        AppStart.signInByCode("13940000022");
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        ((View) AppStart.withText(AppStart.main.getWindow().getDecorView(), "周末有空吗").getParent().getParent()).performClick();
        assertNotNull(AppStart.withText(AppStart.open(NimP2PMessageActivity.class).getWindow().getDecorView(), "周末有空吗"));

        AppStart.stop();
        AppStart.signInByCode("13940000023");
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        // The third account has no row carrying that text.
        assertNull(AppStart.withText(AppStart.main.getWindow().getDecorView(), "周末有空吗"));
    }

    /** Contacts' friends tab lists her IM friends the first time it opens. */
    @Test
    public void friendsTabListsImFriends() throws Exception {
        String her = String.valueOf(AppStart.server.addUser("13940000005", 2, "小晴", AppStart.server.url() + "w.png"));
        // Friendships are set on the IM side before she signs in, so the tab's first load must
        // show them.
        NIMServices.friend().setFriend(her, String.valueOf(AppStart.server.addUser("13940000003", 1, "阿文", AppStart.server.url() + "m.png")), true);
        NIMServices.friend().setFriend(her, String.valueOf(AppStart.server.addUser("13940000004", 1, "阿武", AppStart.server.url() + "m.png")), true);
        AppStart.signInByCode("13940000005");
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        AppStart.idle();
        // Contacts' fragment 0 is the friends page; row() relies on page 1 being following and
        // page 2 being fans.
        View friends = contacts.getSupportFragmentManager().getFragments().get(0).getView();
        // Forces the RecyclerView to bind its rows so text lookups can find them.
        AppStart.layout((RecyclerView) friends.findViewById(R.id.recycler_view));
        assertNotNull(AppStart.withText(friends, "阿文"));
        assertNotNull(AppStart.withText(friends, "阿武"));
    }

    /** A man's video call reaches her: the incoming call screen shows his nick. */
    @Test
    public void incomingCallShowsCallerNick() throws Exception {
        String man = String.valueOf(AppStart.server.addUser("13940000006", 1, "阿峰", AppStart.server.url() + "m.png"));
        AppStart.server.addUser("13940000007", 2, "小云", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13940000007");
        AppStart.drain();
        // The call is placed from his side, as an incoming video call to her.
        AVChatManager.Holder.INSTANCE.peerCall(man, AVChatType.VIDEO);
        AppStart.idle();
        Activity call = AppStart.open(AVChatActivity.class);
        assertNotNull(AppStart.withText(call.getWindow().getDecorView(), "阿峰"));
    }

    /** A man without gold who taps the chat's video action is sent to the charge screen. */
    @Test
    public void videoActionWithoutGoldGoesToCharge() throws Exception {
        String her = String.valueOf(AppStart.server.addUser("13950000202", 2, "小雪", AppStart.server.url() + "w.png"));
        AppStart.server.addUser("13950000201", 1, "阿亮", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13950000201");
        NIMServices.msg().receive(MessageBuilder.createTextMessage(her, SessionTypeEnum.P2P, "在吗"), her);
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        ((View) AppStart.withText(AppStart.main.getWindow().getDecorView(), "在吗").getParent().getParent()).performClick();
        AppStart.action(AppStart.open(NimP2PMessageActivity.class), R.string.input_panel_video);
        // Confirms the video prompt. He has no gold, so the next screen must be the charge screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.open(ChargeActivity.class);
    }

    /** A man who signs in is offered the women nearest him (she signed in where he is; the newest first among equals); his greeting shows in his message tab and in hers. */
    @Test
    public void accostPopupGreetsTheNearestWoman() throws Exception {
        String her = String.valueOf(AppStart.server.addUser("13950000302", 2, "近处的她", AppStart.server.url() + "w.png"));
        String man = String.valueOf(AppStart.server.addUser("13950000301", 1, "阿飞", AppStart.server.url() + "m.png"));
        AppStart.signInByCode("13950000302");
        // She signs in first so her location is recorded where he will be.
        AppStart.stop();
        AppStart.drain();
        AppStart.signInByCode("13950000301");
        QuickChatDialog popup = AppStart.dialog(QuickChatDialog.class);
        RecyclerView users = popup.findViewById(R.id.recycler_view);
        // She must be the first user offered.
        assertEquals("近处的她", ((User) ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData().get(0)).getNick());
        popup.findViewById(R.id.tv_quick_chat).performClick();
        AppStart.idle();
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        // The greeting text is chosen by the app, so it is read back from the IM store rather than
        // written here.
        String greeting = NIMServices.msg().queryMessageList(her, SessionTypeEnum.P2P).get(0).getContent();
        assertNotNull(AppStart.withText(AppStart.main.getWindow().getDecorView(), greeting));

        AppStart.stop();
        AppStart.signInByCode("13950000302");
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        List<IMMessage> session = NIMServices.msg().queryMessageList(man, SessionTypeEnum.P2P);
        // On her side, the first message in the session is his.
        assertEquals(man, session.get(0).getFromAccount());
        assertNotNull(AppStart.withText(AppStart.main.getWindow().getDecorView(), session.get(0).getContent()));
    }

    /** She follows back, from Contacts' fans tab, a man who follows her: they are friends, and he shows in her following and fans lists. */
    @Test
    public void followingBackAFanMakesFriends() throws Exception {
        AppStart.server.addUser("13960000001", 1, "关注她的人", AppStart.server.url() + "m.png");
        long her = AppStart.server.addUser("13960000002", 2, "小青", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13960000001");
        // He follows her. The empty subscriber only triggers the request; its result and error are
        // ignored.
        PraiseModel.get().praise(her, true).subscribe((s, e) -> { });
        AppStart.idle();
        AppStart.stop();
        AppStart.drain();
        AppStart.signInByCode("13960000002");
        // Page 2 is fans, and tv_attention on his row follows him back.
        row(contacts(), 2, "关注她的人").findViewById(R.id.tv_attention).performClick();
        AppStart.idle();

        // A new Contacts activity, so all three pages reload after the follow-back.
        ContactsActivity contacts = contacts();
        assertNotNull("not a friend", row(contacts, 0, "关注她的人"));
        assertNotNull("not followed", row(contacts, 1, "关注她的人"));
        // Once followed back, his fans row hides the follow button.
        assertEquals(View.GONE, row(contacts, 2, "关注她的人").findViewById(R.id.tv_attention).getVisibility());
    }

    /**
     * Blacking a man from the chat's menu puts him on her IM black list: the menu then offers 取消拉黑; his next text
     * never reaches her and his video call from the chat gets the black-list toast, with no call screen.
     */
    @Test
    public void blackingFromTheChatMenuRefusesHisTextsAndCalls() throws Exception {
        String man = String.valueOf(AppStart.server.addUser("13960000011", 1, "阿黑", AppStart.server.url() + "m.png"));
        String her = String.valueOf(AppStart.server.addUser("13960000012", 2, "小白", AppStart.server.url() + "w.png"));
        AppStart.signInByCode("13960000012");
        Activity chat = AppStart.chat(man);
        chat.findViewById(R.id.iv_add_black_list).performClick();
        // Picks 拉黑 from the menu dialog, then confirms in the next dialog.
        AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
        // The menu is reopened to check that its label has flipped.
        chat.findViewById(R.id.iv_add_black_list).performClick();
        assertNotNull(AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消拉黑"));

        AppStart.stop();
        AppStart.signInByCode("13960000011");
        // 300 gold, so the refused call is due to the black list and not a lack of gold.
        AppStart.redeem(AppStart.server.issueCdKey(300));
        chat = AppStart.chat(her);
        send(chat, "别不理我");
        AppStart.action(chat, R.string.input_panel_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
        // If the call screen starts at all, it must already be finishing.
        assertTrue("call screen stays", AppStart.open(AVChatActivity.class).isFinishing());
        assertEquals(chat.getString(R.string.video_chat_in_black_list), ShadowToast.getTextOfLatestToast());

        AppStart.stop();
        AppStart.signInByCode("13960000012");
        // Nothing he sent after being blacked is in her store.
        assertTrue(NIMServices.msg().queryMessageList(man, SessionTypeEnum.P2P).isEmpty());
    }

    /**
     * A verified woman's video action in the chat with a man short of gold sends him a video invite; he signs in
     * later with gold, finds it in her conversation, and tapping it starts his paid video call to her.
     */
    @Test
    public void herVideoInviteFromTheChatLetsHimCallHer() throws Exception {
        String man = String.valueOf(AppStart.server.addUser("13984000001", 1, "阿邀", AppStart.server.url() + "m.png"));
        long her = AppStart.server.addUser("13984000002", 2, "小邀", AppStart.server.url() + "w.png");
        // Only a verified woman's video action sends an invite to a man short of gold.
        AppStart.server.passRealPerson(her);
        AppStart.signInByCode("13984000002");
        AppStart.action(AppStart.chat(man), R.string.input_panel_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();

        AppStart.stop();
        AppStart.signInByCode("13984000001");
        // Gold arrives after the invite and before he taps it, so the call goes through.
        AppStart.redeem(AppStart.server.issueCdKey(300));
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        ((View) AppStart.withText(AppStart.main.getWindow().getDecorView(), "发送了视频邀请").getParent().getParent()).performClick();
        Activity chat = AppStart.open(NimP2PMessageActivity.class);
        AppStart.withText(chat.getWindow().getDecorView(), "发送了视频邀请").performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
        Activity call = AppStart.open(AVChatActivity.class);
        assertEquals(String.valueOf(her), call.getIntent().getStringExtra("account"));
        // The default of -1 makes a missing type extra fail.
        assertEquals(AVChatType.VIDEO.getValue(), call.getIntent().getIntExtra("type", -1));
        call.findViewById(R.id.tv_hang_up).performClick();
        AppStart.idle();
        // Hanging up must close the call screen.
        assertTrue("call screen stays", call.isFinishing());
    }

    /**
     * 举报 in the chat's menu opens the server's report page for him; the page's bridge gives her uid and ticket, and
     * opens his page.
     */
    @Test
    public void reportFromTheChatMenuOpensTheReportPage() throws Exception {
        long man = AppStart.server.addUser("13980000005", 1, "阿报", AppStart.server.url() + "m.png");
        long her = AppStart.server.addUser("13980000006", 2, "小报", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13980000006");
        AppStart.chat(String.valueOf(man)).findViewById(R.id.iv_add_black_list).performClick();
        AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        CommonWebViewActivity web = AppStart.open(CommonWebViewActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        String url = page.getLastLoadedUrl();
        // The URL must name him as reportUid and carry more parameters after it.
        assertTrue(url, url.startsWith(AppStart.server.url() + "9park/modules/inform/index.html?reportUid=" + man + "&"));
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        // The \A delimiter reads the whole response as a single token.
        assertTrue(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("举报用户：" + man));

        CommonWebJsBridge bridge = (CommonWebJsBridge) page.getJavascriptInterface("androidJsObj");
        assertEquals(String.valueOf(her), bridge.getUid());
        assertEquals(String.valueOf(AuthModel.get().getCurrentUid()), bridge.getUid());
        assertEquals(AuthModel.get().getTicket(), bridge.getTicket());
        assertTrue(bridge.getTicket().length() > 0);
        // The report page, then a page opened from a link in it: back returns to the report page, the screen stays.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(AppStart.server.url() + "9park/modules/rules/privacy-wap.html");
        web.onBackPressed();
        // Back goes back once in the page history instead of finishing.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        bridge.openPersonPage(String.valueOf(man));
        // The default of 0 makes a missing userId extra fail.
        assertEquals(man, AppStart.open(UserIndexActivity.class).getIntent().getLongExtra("userId", 0));
    }

    /** Types a text into the chat's input and sends it. */
    private static void send(Activity chat, String text) throws InterruptedException {
        View root = chat.getWindow().getDecorView();
        ((EditText) AppStart.all(root, EditText.class).get(0)).setText(text);
        AppStart.withText(root, "发送").performClick();
        AppStart.idle();
    }

    /** Contacts (no caller in the app: opened by intent) with its three pages loaded. */
    private static ContactsActivity contacts() throws Exception {
        // Each call builds a new activity, so its pages load afresh.
        ContactsActivity a = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        AppStart.idle();
        return a;
    }

    /** The row showing this nick on a page of Contacts. */
    private static View row(ContactsActivity contacts, int page, String nick) {
        RecyclerView list = (RecyclerView) AppStart.all(contacts.getSupportFragmentManager().getFragments().get(page).getView(), RecyclerView.class).get(0);
        TextView t = AppStart.withText(AppStart.layout(list), nick);
        // Returns null when the nick is not on that page, which lets callers assert absence as
        // well as presence.
        return t == null ? null : list.findContainingItemView(t);
    }
}
