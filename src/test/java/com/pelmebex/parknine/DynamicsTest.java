/*
 * Drives the app in Robolectric the way a signed-in user would: publishing, liking and deleting
 * dynamics, the Mine tab, profile edits, own photos, passwords and logout. Each test adds users to
 * the shared AppStart server and signs in by SMS code. It then taps views on AppStart.main and on
 * the activities AppStart.open returns, and asserts on what screens, dialogs and toasts show.
 * Several tests confirm a server-side effect by reaching the same data from a second screen.
 * Private helpers chain the common steps. AppStart.serve runs once before the class and
 * AppStart.stop after each test.
 */
package com.pelmebex.parknine;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.dynamic.DynamicActivity;
import com.pelmebex.parknine.dynamic.DynamicDetailActivity;
import com.pelmebex.parknine.dynamic.ReleaseDynamicActivity;
import com.pelmebex.parknine.home.fragment.DynamicListFragment;
import com.pelmebex.parknine.home.fragment.MineFragment;
import com.pelmebex.parknine.picker.MyEvaluateDialog;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.ui.login.ChangePwdActivity;
import com.pelmebex.parknine.ui.login.LoginIndexActivity;
import com.pelmebex.parknine.ui.login.SetPwdActivity;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.setting.SettingsActivity;
import com.pelmebex.parknine.user.SetPhotoActivity;
import com.pelmebex.parknine.user.UserInfoUpdateActivity;
import com.pelmebex.parknine.wallet.CashInActivity;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.yancy.gallerypick.config.GalleryPick;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics, the Mine tab, own photos and settings, from the launcher as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicsTest {

    /**
     * Runs once for the whole class, so every test shares one server; each test therefore adds
     * users under phone numbers that no other test uses.
     */
    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    /**
     * Also called inside some tests before signing in as a second user.
     */
    @After
    public void signOut() {
        AppStart.stop();
    }

    /** A verified woman picks a photo, writes a text and publishes; the feed shows it. */
    @Test
    public void womanPublishesDynamicAndFeedShowsIt() throws Exception {
        // womanWithDynamic returns the dynamics feed as it stands after publishing.
        RecyclerView feed = womanWithDynamic("13920000001", "今天去爬山了");
        // texts joins every TextView's text, each ending in a newline, so contains finds the post
        // text in any laid-out row.
        assertTrue(texts(feed).contains("今天去爬山了"));
    }

    /** A man who is not VIP pays the post's price in gold: the feed shows his post, and his wallet is short of the price. */
    @Test
    public void manWithoutVipPaysForHisPost() throws Exception {
        // The second argument is 1 for the men and 2 for the women in these tests.
        AppStart.server.addUser("13920000051", 1, "阿山", AppStart.server.url() + "qiniu/none.png");
        AppStart.signInByCode("13920000051");
        // He starts with the 100 gold of the key just issued, which is the base for the wallet
        // check below.
        AppStart.redeem(AppStart.server.issueCdKey(100));
        // paid is true, so publish also confirms the price dialog before expecting the release
        // screen to close.
        assertTrue(texts(publish("周末钓鱼", true)).contains("周末钓鱼"));
        AppStart.drain();
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.main.findViewById(R.id.tv_wallet).performClick();
        // 100 gold minus the price leaves 90.0, so this pins the post's price to 10 gold.
        assertEquals("90.0", ((TextView) AppStart.open(ChargeActivity.class).findViewById(R.id.tv_gold_number)).getText().toString());
    }

    /** Her tap before the first location fix sends nothing; once the fix comes, her next tap publishes. */
    @Test
    public void womanPublishesOnceLocated() throws Exception {
        // passRealPerson marks her verified, as the other women who publish are.
        AppStart.server.passRealPerson(AppStart.server.addUser("13920000061", 2, "小溪", AppStart.server.url() + "qiniu/none.png"));
        AppStart.signInByCode("13920000061");
        // With located false, publish taps release with no location set, checks the screen stays
        // open, then simulates a fix and taps again.
        assertTrue(texts(publish("江边散步", false, false)).contains("江边散步"));
    }

    /** Her like in the dynamic's detail is counted there and by the server (her dynamics list on the Mine tab). */
    @Test
    public void likeInDetailCounts() throws Exception {
        RecyclerView feed = womanWithDynamic("13920000002", "湖边散步");
        // openDetail opens the first row of the feed.
        DynamicDetailActivity detail = openDetail(feed);
        // Tapping the count view is what sends the like.
        detail.findViewById(R.id.tv_like_count).performClick();
        AppStart.idle();
        // The count goes from 0 to 1 for her single like.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like_count)).getText().toString());
        // Her own list on the Mine tab is a second screen, so a count of 1 there shows the like
        // was kept beyond the detail screen.
        RecyclerView mine = myDynamics();
        assertTrue(texts(mine).contains("湖边散步"));
        // Row 0 is her only dynamic.
        assertEquals("1", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString());
    }

    /** His like in her dynamic's detail reaches her from the dynamics assistant: its message in the chat opens the dynamic liked. */
    @Test
    public void likeIsToldToTheAuthorByTheDynamicsAssistant() throws Exception {
        // The author publishes first; stop then lets the man sign in on the same server.
        womanWithDynamic("13981000001", "海边日落");
        AppStart.stop();
        AppStart.server.addUser("13981000002", 1, "阿海", AppStart.server.url() + "qiniu/none.png");
        AppStart.signInByCode("13981000002");
        AppStart.main.findViewById(R.id.main_dynamic_tab).performClick();
        AppStart.idle();
        // The man's feed takes its first row as her dynamic and likes it from the detail screen.
        openDetail(AppStart.layout(tab(AppStart.main, DynamicListFragment.class).findViewById(R.id.recycler_view))).findViewById(R.id.tv_like_count).performClick();
        AppStart.idle();

        // Back as the author, the like should appear as a message on the message tab.
        AppStart.stop();
        AppStart.signInByCode("13981000001");
        AppStart.main.findViewById(R.id.main_msg_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        // withText finds the view showing the notice; two getParent steps climb to the
        // conversation row, which must also carry the sender's name checked next.
        View row = (View) AppStart.withText(AppStart.main.getWindow().getDecorView(), "阿海赞了你的动态，点击查看").getParent().getParent();
        assertNotNull(AppStart.withText(row, "朋友圈助手"));
        row.performClick();
        TextView cell = AppStart.withText(AppStart.open(NimP2PMessageActivity.class).getWindow().getDecorView(), "阿海赞了你的动态，点击查看");
        // The notice text holds clickable spans; the last one is taken as the link to the liked
        // dynamic.
        ClickableSpan[] links = ((Spanned) cell.getText()).getSpans(0, cell.length(), ClickableSpan.class);
        links[links.length - 1].onClick(cell);
        AppStart.idle();
        // The detail screen opened from the message shows her post's text.
        assertTrue(texts(AppStart.open(DynamicDetailActivity.class).getWindow().getDecorView()).contains("海边日落"));
    }

    /** Deleting her own dynamic from its detail takes it out of the feed and off the server. */
    @Test
    public void deletingOwnDynamicRemovesIt() throws Exception {
        RecyclerView feed = womanWithDynamic("13920000003", "要删掉的动态");
        DynamicDetailActivity detail = openDetail(feed);
        // The more menu opens a dialog; clickText then taps its delete entry, which raises a
        // confirmation dialog.
        detail.findViewById(R.id.iv_more).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // getLatestDialog is now the confirmation, not the menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
        // The detail closing shows the delete went through.
        assertTrue(detail.isFinishing());
        assertFalse(texts(AppStart.layout(feed)).contains("要删掉的动态"));
        // Her Mine list must drop it too, not only the feed.
        assertFalse(texts(myDynamics()).contains("要删掉的动态"));
    }

    /** A user who signed in by code sets a password in settings; the server then takes it for a password sign-in. */
    @Test
    public void passwordSetInSettingsSignsIn() throws Exception {
        AppStart.server.addUser("13920000004", 2, "小芳", AppStart.server.url() + "qiniu/none.png");
        AppStart.signInByCode("13920000004");
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        // Mine's data must have arrived before settings is tapped.
        AppStart.drain();
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_settings).performClick();
        // A user who signed in by code has no password yet, so this entry opens SetPwdActivity,
        // with no old-password field.
        AppStart.open(SettingsActivity.class).findViewById(R.id.tv_modify_password).performClick();
        AppStart.idle();
        SetPwdActivity set = AppStart.open(SetPwdActivity.class);
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("abc12345");
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText("abc12345");
        set.findViewById(R.id.tv_modify_pwd).performClick();
        AppStart.idle();
        assertTrue(set.isFinishing());

        // The sign-in by password is tried with the app stopped.
        AppStart.stop();
        Object[] result = new Object[1];
        // The one-element array carries the outcome out of the subscribe callbacks: the success
        // value or the Throwable.
        AuthModel.get().login("13920000004", "abc12345").subscribe(ok -> result[0] = ok, e -> result[0] = e);
        AppStart.idle();
        // Success yields a String; on error the Throwable is stored instead and its text becomes
        // the failure message.
        assertTrue(String.valueOf(result[0]), result[0] instanceof String);
    }

    /** A user who has a password changes it from Mine > settings; the new one then signs him in. */
    @Test
    public void passwordChangedInSettingsSignsIn() throws Exception {
        AppStart.server.addUser("13980000011", 1, "阿亮", AppStart.server.url() + "qiniu/none.png");
        mineNick("13980000011");
        // Giving him a password first makes the same settings entry open ChangePwdActivity, which
        // asks for the old one.
        AuthModel.get().setPassword("old12345").subscribe();
        AppStart.idle();
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_settings).performClick();
        AppStart.open(SettingsActivity.class).findViewById(R.id.tv_modify_password).performClick();
        AppStart.idle();
        ChangePwdActivity change = AppStart.open(ChangePwdActivity.class);
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("old12345");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("new12345");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("new12345");
        change.findViewById(R.id.tv_modify_pwd).performClick();
        AppStart.idle();
        assertTrue(change.isFinishing());

        AppStart.stop();
        Object[] result = new Object[1];
        // Only the new password is tried; the screen closing above and this sign-in together show
        // the change reached the server.
        AuthModel.get().login("13980000011", "new12345").subscribe(ok -> result[0] = ok, e -> result[0] = e);
        AppStart.idle();
        assertTrue(String.valueOf(result[0]), result[0] instanceof String);
    }

    /** Logging out from settings, once confirmed, signs the user out and opens the login entry screen. */
    @Test
    public void logoutFromSettingsOpensLoginEntry() throws Exception {
        AppStart.server.addUser("13980000012", 2, "小云", AppStart.server.url() + "qiniu/none.png");
        mineNick("13980000012");
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = AppStart.open(SettingsActivity.class);
        settings.findViewById(R.id.tv_logout).performClick();
        // The logout tap raises a confirmation dialog; nothing is signed out until btn_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();

        assertTrue(settings.isFinishing());
        // A current uid of 0 stands for no one signed in.
        assertEquals(0, AuthModel.get().getCurrentUid());
        AppStart.open(LoginIndexActivity.class);
    }

    /** Mine shows the signed-in user's nick; its wallet entry opens charge for a man and cash-out for a woman. */
    @Test
    public void mineShowsOwnInfoAndWalletByGender() throws Exception {
        // The same wallet entry leads to different screens by gender, so one man and one woman are
        // signed in in turn.
        AppStart.server.addUser("13920000011", 1, "阿明", AppStart.server.url() + "qiniu/none.png");
        assertEquals("阿明", mineNick("13920000011"));
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_wallet).performClick();
        AppStart.open(ChargeActivity.class);

        // The man is stopped before the woman signs in, so Mine is rebuilt for her.
        AppStart.stop();
        AppStart.server.addUser("13920000012", 2, "小雪", AppStart.server.url() + "qiniu/none.png");
        assertEquals("小雪", mineNick("13920000012"));
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_wallet).performClick();
        AppStart.open(CashInActivity.class);
    }

    /** My evaluations on Mine count the tags a man gave her. */
    @Test
    public void myEvaluationsCountWhatOthersGave() throws Exception {
        long her = AppStart.server.addUser("13990000301", 2, "小雨", AppStart.server.url() + "qiniu/none.png");
        AppStart.server.addUser("13990000302", 1, "阿强", AppStart.server.url() + "qiniu/none.png");
        AppStart.signInByCode("13990000302");
        // He rates her through UserModel directly: one tag with code "2" and status 1.
        UserModel.get().evaluate(her, "[{\"evaluationCode\":\"2\",\"status\":1}]").subscribe();
        AppStart.idle();
        AppStart.drain();
        AppStart.stop();
        // mineNick signs her in and opens Mine; her evaluations button opens MyEvaluateDialog.
        mineNick("13990000301");
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_appraises).performClick();
        AppStart.idle();
        RecyclerView tags = AppStart.layout(AppStart.dialog(MyEvaluateDialog.class).findViewById(R.id.rv_evaluations));
        // Each tag row reads as label then count; the row at index 1 counts his one tag, so it
        // shows 1, and the tag at index 0 shows 0.
        assertEquals("身材好\n1\n", texts(tags.getChildAt(1)));
        assertEquals("颜值高\n0\n", texts(tags.getChildAt(0)));
    }

    /** Edit profile from Mine: the form holds her saved profile, refuses an empty nick, and saves a new nick and city. */
    @Test
    public void editProfileFromMine() throws Exception {
        AppStart.server.addUser("13920000013", 2, "小芳", AppStart.server.url() + "qiniu/none.png");
        AppStart.signInByCode("13920000013");
        // Her profile is saved through UserModel first, so the form opens filled in and only the
        // nick is left to check.
        UserInfo saved = new UserInfo();
        saved.setBirthStr("1998-05-06");
        saved.setNick("小芳");
        saved.realmSet$occupation("教师");
        saved.realmSet$height("165cm");
        saved.realmSet$weight("50kg");
        saved.realmSet$permanentCity("杭州市");
        saved.realmSet$datingType("吃饭");
        saved.realmSet$expect("交朋友");
        saved.realmSet$wechat("wx_fang");
        UserModel.get().updateUserInfo(saved).subscribe();
        UserInfoUpdateActivity form = editProfile();
        EditText nick = form.findViewById(R.id.et_input_nickname);
        assertEquals("小芳", nick.getText().toString());
        // An empty nick must be refused with a toast, and the form stays open for the second try.
        nick.setText("");
        form.findViewById(R.id.tv_save).performClick();
        AppStart.idle();
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());

        nick.setText("芳芳");
        form.findViewById(R.id.tv_cities).performClick();
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The fourth row of the first list and the second row of the child list give the city the
        // assertion below expects.
        AppStart.layout((RecyclerView) cities.findViewById(R.id.rv_code)).getChildAt(3).performClick();
        AppStart.layout((RecyclerView) cities.findViewById(R.id.rv_child_code)).getChildAt(1).performClick();
        cities.findViewById(R.id.tv_confirm).performClick();
        String city = ((TextView) form.findViewById(R.id.tv_cities)).getText().toString();
        assertTrue(city, city.contains("宁波市"));
        form.findViewById(R.id.tv_save).performClick();
        AppStart.idle();
        assertTrue(form.isFinishing());
        // Reopening the form shows the same city, so the saved city came back from the server.
        assertEquals(city, ((TextView) editProfile().findViewById(R.id.tv_cities)).getText().toString());
        // Passing null skips sign-in and only reads the nick now shown on Mine.
        assertEquals("芳芳", mineNick(null));
    }

    /** A verified woman adds a photo from Mine and sees it there; marked paid in the photo settings, it is so when the screen reopens. */
    @Test
    public void womanAddsPhotoAndMarksItPaid() throws Exception {
        AppStart.server.passRealPerson(AppStart.server.addUser("13920000021", 2, "小芳", AppStart.server.url() + "qiniu/none.png"));
        mineNick("13920000021");
        View mine = tab(AppStart.main, MineFragment.class);
        // Permissions are granted before the add tap, so no permission prompt comes in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no photos yet, the empty label shows.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_empty).getVisibility());
        // The picker is given the file photo writes, so the add tap below picks it.
        GalleryPick.getInstance().pick(photo("lake.png"));
        mine.findViewById(R.id.tv_add_photo).performClick();
        AppStart.idle();
        // One photo row appears, and the empty label goes away.
        assertEquals(1, AppStart.layout((RecyclerView) mine.findViewById(R.id.rv_photos)).getChildCount());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_empty).getVisibility());
        mine.findViewById(R.id.tv_set_photo).performClick();
        SetPhotoActivity set = AppStart.open(SetPhotoActivity.class);
        // Tapping row 0 in the photo settings marks that photo paid; the save tap sends it.
        AppStart.layout((RecyclerView) set.findViewById(R.id.rv_photos)).getChildAt(0).performClick();
        set.findViewById(R.id.iv_save).performClick();
        AppStart.idle();
        assertTrue(set.isFinishing());
        mine.findViewById(R.id.tv_set_photo).performClick();
        // The screen is opened anew, so the checked state must come from the saved photo, not from
        // the earlier tap.
        ImageView select = AppStart.layout((RecyclerView) AppStart.open(SetPhotoActivity.class).findViewById(R.id.rv_photos)).getChildAt(0).findViewById(R.id.iv_select);
        assertEquals(R.drawable.ic_checked, shadowOf(select.getDrawable()).getCreatedFromResId());
    }

    /**
     * Writes a 40×30 PNG into the app cache and returns its path; the same name overwrites the
     * earlier file.
     */
    private static String photo(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    /**
     * Opens Mine, waits for its data, then taps edit info and returns the form.
     */
    private static UserInfoUpdateActivity editProfile() throws Exception {
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_modify_info).performClick();
        return AppStart.open(UserInfoUpdateActivity.class);
    }

    /**
     * Signs in when phone is non-null, opens Mine and returns the nick shown there once its data
     * has arrived.
     */
    private static String mineNick(String phone) throws Exception {
        if (phone != null) AppStart.signInByCode(phone);
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        return ((TextView) tab(AppStart.main, MineFragment.class).findViewById(R.id.tv_nickname)).getText().toString();
    }

    /**
     * Drains before laying the feed out so row 0 exists; the caller's dynamic is assumed to be
     * that first row.
     */
    private static DynamicDetailActivity openDetail(RecyclerView feed) throws Exception {
        AppStart.drain();
        AppStart.layout(feed).getChildAt(0).performClick();
        return AppStart.open(DynamicDetailActivity.class);
    }

    /**
     * Reaches the signed-in user's own dynamics through Mine and returns its laid-out list.
     */
    private static RecyclerView myDynamics() throws Exception {
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        tab(AppStart.main, MineFragment.class).findViewById(R.id.fl_dynamic).performClick();
        return AppStart.layout(AppStart.open(DynamicActivity.class).findViewById(R.id.recycler_view));
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text equals the given text; it
     * does not stop at the first match.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /**
     * Adds a verified woman under this phone, signs her in and publishes one free dynamic.
     */
    private RecyclerView womanWithDynamic(String phone, String text) throws Exception {
        AppStart.server.passRealPerson(AppStart.server.addUser(phone, 2, "小芳", AppStart.server.url() + "qiniu/none.png"));
        AppStart.signInByCode(phone);
        return publish(text, false);
    }

    /** From the dynamics tab, picks a photo, writes the text and publishes (paid: accepting the price asked). */
    private RecyclerView publish(String text, boolean paid) throws Exception {
        // The default taps release with a location already known.
        return publish(text, paid, true);
    }

    /** As above; when not located, the first tap on release comes before the location fix, and a second one after it. */
    private RecyclerView publish(String text, boolean paid, boolean located) throws Exception {
        MainActivity main = AppStart.main;
        Context app = RuntimeEnvironment.getApplication();
        // Location, camera and storage are granted up front, so neither the location request nor
        // the picker stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One fixed GPS point serves both as the last known location and as the simulated fix.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.16);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Without a last known location, the first release tap has no position to send.
        if (located) shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        main.findViewById(R.id.main_dynamic_tab).performClick();
        AppStart.idle();
        // The dynamics tab must settle before its release button is tapped.
        AppStart.drain();
        main.findViewById(R.id.iv_release).performClick();
        ReleaseDynamicActivity release = AppStart.open(ReleaseDynamicActivity.class);
        GalleryPick.getInstance().pick(photo("hill.png"));
        RecyclerView pictures = release.findViewById(R.id.rv_pictures);
        // Tapping the first picture cell starts the pick, which returns the file photo wrote.
        AppStart.layout(pictures).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        AppStart.idle();
        ((EditText) release.findViewById(R.id.et_content)).setText(text);
        release.findViewById(R.id.tv_release).performClick();
        AppStart.idle();
        // First tap without a location: the screen must still be open; the fix then arrives and
        // the second tap publishes.
        if (!located) {
            assertFalse(release.isFinishing());
            shadowOf(locations).simulateLocation(here);
            AppStart.idle();
            release.findViewById(R.id.tv_release).performClick();
            AppStart.idle();
        }
        // A paid post asks for its price in a dialog; confirming it is what publishes.
        if (paid) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            AppStart.idle();
        }
        // The release screen closing is the sign the publish went through.
        assertTrue(release.isFinishing());
        return AppStart.layout(tab(main, DynamicListFragment.class).findViewById(R.id.recycler_view));
    }

    /**
     * Returns the view of the first fragment of that type on the main screen, and fails the test
     * naming the class if none is attached.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type);
    }

    /**
     * A TextView, EditText included, gives its text plus a newline without looking at children;
     * other non-group views give nothing; so a row with a label and a count reads
     * "label\ncount\n".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
