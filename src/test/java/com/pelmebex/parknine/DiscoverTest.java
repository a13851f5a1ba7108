/*
 * Runs the app under Robolectric against the in-process server that AppStart starts once for the
 * class, checking what signed-in users see in the square, the video tab, the discover list, other
 * users' profiles, the liked list and the evaluation dialog. Each test puts its accounts on the
 * server through seed, which places them at LON, LAT. It then signs one account in through signIn,
 * which feeds the same point to the shadow location manager. Lists are read through page and nicks
 * from the adapter data of a pager's first page. openFromSquare taps a row and returns the profile
 * it opens.
 */
package com.pelmebex.parknine;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.avchat.DiscoverActivity;
import com.pelmebex.parknine.avchat.VideoSettingActivity;
import com.pelmebex.parknine.home.adapter.HomePagerAdapter;
import com.pelmebex.parknine.picker.EvaluateDialog;
import com.pelmebex.parknine.user.LikedListActivity;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.xchat_android_core.user.bean.Evaluation;
import com.pelmebex.xchat_android_core.user.bean.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Square, video hosts, other users' profiles, likes and evaluations, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTest {
    /**
     * Every seeded account and the signed-in phone sit at this point, so all of them count as
     * nearby; only womanDiscoversMenNearestFirst moves accounts away, by shifting longitude.
     */
    private static final double LON = 116.41, LAT = 39.90;

    /**
     * Runs once for the class, so accounts from earlier tests share the server and each test uses
     * its own phone numbers.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Runs after every test, including failed ones, so the next test's signIn starts from a fresh
     * session.
     */
    @After
    public void signOut() {
        AppStart.stop();
    }

    /** A man's square shows the women's pager: the women on the server, no men. */
    @Test
    public void manSeesWomenInSquare() throws Exception {
        // Both accounts exist before he signs in, so the square loaded at sign-in can list them;
        // the man is a control that must not appear.
        seed("13910000101", 2, "广场女一");
        seed("13910000102", 1, "广场男一");
        signIn("13910000100", 1);
        // A man is shown the female pager; the woman's test below checks the male one.
        assertEquals(View.VISIBLE, AppStart.main.findViewById(R.id.fl_female_layout).getVisibility());
        List<String> nicks = nicks(page(R.id.female_view_pager, 0));
        assertTrue(nicks.toString(), nicks.contains("广场女一"));
        assertFalse(nicks.contains("广场男一"));
    }

    /** A woman opens a man from her square, likes him on his profile, and finds him among the users she liked. */
    @Test
    public void womanLikesManFromSquareAndFindsHimInLikedList() throws Exception {
        seed("13910000201", 1, "喜欢的他");
        signIn("13910000200", 2);
        assertEquals(View.VISIBLE, AppStart.main.findViewById(R.id.fl_male_layout).getVisibility());
        UserIndexActivity profile = openFromSquare(R.id.male_view_pager, "喜欢的他");
        assertEquals("喜欢的他", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        // Liking happens on the profile; the liked list is reached afterwards from the me tab,
        // after its pending work is drained.
        profile.findViewById(R.id.iv_liked).performClick();
        AppStart.idle();
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        AppStart.main.findViewById(R.id.tv_liked).performClick();
        LikedListActivity liked = AppStart.open(LikedListActivity.class);
        // Compared as a whole list, so any other user in her liked list fails the test.
        assertEquals(java.util.Collections.singletonList("喜欢的他"), nicks(liked.findViewById(R.id.rv_users_liked)));
    }

    /** An evaluation given on a profile is read back, counted and marked, the next time the dialog opens. */
    @Test
    public void evaluationMadeIsReadBack() throws Exception {
        seed("13910000301", 1, "被评价的他");
        signIn("13910000300", 2);
        UserIndexActivity profile = openFromSquare(R.id.male_view_pager, "被评价的他");
        // The first open of the dialog must report a count of zero for the first tag, so the later
        // count of one comes only from this test's click.
        Evaluation first = evaluations(profile).get(0);
        assertEquals(0, first.getCount());
        RecyclerView tags = ShadowDialog.getLatestDialog().findViewById(R.id.rv_evaluations);
        // layout forces a pass so that the holder at position 0 exists before it is clicked.
        AppStart.layout(tags).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppStart.idle();
        // evaluations taps the appraise button again, so this reads a newly opened dialog's data
        // rather than the one just confirmed.
        first = evaluations(profile).get(0);
        assertEquals(1, first.getCount());
        assertTrue(first.getEvaluated());
    }

    /** The video tab lists the official hosts, with their price, and not other women. */
    @Test
    public void videoTabListsHosts() throws Exception {
        // seed returns the uid, which addHost makes a host with a price of 30.
        AppStart.server.addHost(seed("13910000401", 2, "主播她"), 30);
        seed("13910000402", 2, "不是主播");
        signIn("13910000400", 1);
        AppStart.main.findViewById(R.id.main_video_tab).performClick();
        AppStart.idle();
        RecyclerView list = page(R.id.view_pager, 0);
        List<String> nicks = nicks(list);
        assertTrue(nicks.toString(), nicks.contains("主播她"));
        assertFalse(nicks.contains("不是主播"));
        // The delta is 0, so the price must come back exactly as 30.0.
        assertEquals(30.0, ((User) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(nicks.indexOf("主播她"))).getPrice(), 0);
    }

    /** A host's video setting holds her price; one past what staff allow is refused, a lower one is what men see. */
    @Test
    public void hostSetsVideoPriceAndMenSeeIt() throws Exception {
        // She is a host at 50 before she opens the setting, so the price field starts at 50.
        AppStart.server.addHost(signIn("13990000101", 2), 50);
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        AppStart.main.findViewById(R.id.tv_video_setting).performClick();
        VideoSettingActivity setting = AppStart.open(VideoSettingActivity.class);
        EditText price = setting.findViewById(R.id.et_price);
        assertEquals("50", price.getText().toString());
        // 60 is refused: the setting stays open; 35 is accepted and the screen finishes.
        price.setText("60");
        setting.findViewById(R.id.tv_save).performClick();
        AppStart.idle();
        assertFalse(setting.isFinishing());
        price.setText("35");
        setting.findViewById(R.id.tv_save).performClick();
        AppStart.idle();
        assertTrue(setting.isFinishing());

        AppStart.stop();
        // A second sign-in as a man, to see the saved price from the other side.
        signIn("13990000100", 1);
        AppStart.main.findViewById(R.id.main_video_tab).performClick();
        AppStart.idle();
        RecyclerView list = page(R.id.view_pager, 0);
        // signIn names accounts "我" plus the phone, so this finds the host by that nick.
        View row = AppStart.layout(list).findViewHolderForAdapterPosition(nicks(list).indexOf("我13990000101")).itemView;
        assertEquals("35.0金币/分钟", ((TextView) row.findViewById(R.id.tv_video_price)).getText().toString());
    }

    /** A man who is not VIP sees as many women's profiles a day as the operators allow; the next one stays closed. */
    @Test
    public void profileViewsBeyondDailyQuotaStayClosed() throws Exception {
        // put returns the earlier limit, which the finally block restores so that a quota of 1
        // does not reach later tests on the shared server.
        Object limit = AppStart.server.initInfo().put("vipLookCount", 1);
        try {
            seed("13910000501", 2, "第一位她");
            seed("13910000502", 2, "第二位她");
            signIn("13910000500", 1);
            UserIndexActivity first = openFromSquare(R.id.female_view_pager, "第一位她");
            assertEquals("第一位她", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
            UserIndexActivity second = openFromSquare(R.id.female_view_pager, "第二位她");
            // With a quota of 1, the second profile opens with an empty nickname and a dialog in
            // front.
            assertEquals("", ((TextView) second.findViewById(R.id.tv_nickname)).getText().toString());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppStart.server.initInfo().put("vipLookCount", limit);
        }
    }

    /** A woman's discover list, from the video tab, holds the men nearby, nearest first even before a newer one, and no women; a row opens his profile. A host's row offers a video call to a man whose gold covers her price, an invite to one short of it. */
    @Test
    public void womanDiscoversMenNearestFirst() throws Exception {
        // far is created after near, so nearest-first ordering has to win over newest-first.
        long near = seed("13982000001", 1, "近处的他");
        long far = seed("13982000002", 1, "远处的他");
        // 0.1° of longitude at latitude 39.90 is about 111.32 km × 0.1 × cos 39.9° ≈ 8.54 km,
        // which the far row shows as 8.5km.
        AppStart.server.locate(near, LON + 0.01, LAT);
        AppStart.server.locate(far, LON + 0.1, LAT);
        // A woman at the same spot is a control that must not appear in her list.
        seed("13982000003", 2, "附近的她");
        AppStart.signInByCode("13982000001");
        // A 100-gold key covers her price of 50, so near's row offers a call; far has no gold and
        // gets an invite.
        AppStart.redeem(AppStart.server.issueCdKey(100));
        AppStart.stop();
        // She is made a host at 50 only after signing in, since signIn returns the uid that
        // addHost needs.
        AppStart.server.addHost(signIn("13982000000", 2), 50);
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.drain();
        AppStart.main.findViewById(R.id.main_video_tab).performClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, AppStart.main.findViewById(R.id.iv_discover).getVisibility());
        AppStart.drain();
        AppStart.main.findViewById(R.id.iv_discover).performClick();
        DiscoverActivity discover = AppStart.open(DiscoverActivity.class);
        RecyclerView list = AppStart.layout(discover.findViewById(R.id.recycler_view));
        List<String> nicks = nicks(list);
        assertTrue(nicks.toString(), nicks.indexOf("近处的他") >= 0 && nicks.indexOf("近处的他") < nicks.indexOf("远处的他"));
        assertFalse(nicks.contains("附近的她"));
        View nearRow = list.findViewHolderForAdapterPosition(nicks.indexOf("近处的他")).itemView;
        // near has 100 gold against her price of 50, so his row reads 发起视频.
        assertEquals("发起视频", ((TextView) nearRow.findViewById(R.id.tv_nick)).getText().toString());
        View row = list.findViewHolderForAdapterPosition(nicks.indexOf("远处的他")).itemView;
        assertEquals("发起邀请", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("8.5km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        row.performClick();
        UserIndexActivity profile = AppStart.open(UserIndexActivity.class);
        assertEquals("远处的他", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** An account made earlier, last located where the signed-in phone is. */
    private static long seed(String phone, int gender, String nick) {
        // Each phone gets its own avatar URL on the server, and the account is placed at LON, LAT.
        long uid = AppStart.server.addUser(phone, gender, nick, AppStart.server.url() + "avatar/" + phone + ".png");
        AppStart.server.locate(uid, LON, LAT);
        return uid;
    }

    /** Signs a complete account in from the start, its phone located in Beijing. */
    private static long signIn(String phone, int gender) throws Exception {
        // hostSetsVideoPriceAndMenSeeIt relies on this "我" plus phone nick.
        long uid = seed(phone, gender, "我" + phone);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and an enabled GPS provider come first, so the app can read the simulated
        // fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLongitude(LON);
        at.setLatitude(LAT);
        // The fix is stamped with the current time.
        at.setTime(System.currentTimeMillis());
        // The location is set before sign-in, so anything the app reads while signing in already
        // sees LON, LAT.
        shadowOf(lm).simulateLocation(at);
        AppStart.signInByCode(phone);
        AppStart.idle();
        return uid;
    }

    /** The list of the first page of a pager in the main screen. */
    private static RecyclerView page(int pager, int index) {
        // getView is non-null only once the page's fragment has a view, so the pager's tab must
        // already be showing.
        ViewPager p = AppStart.main.findViewById(pager);
        View v = ((HomePagerAdapter) p.getAdapter()).getItem(index).getView();
        // layout forces a pass so that view holders exist for the callers'
        // findViewHolderForAdapterPosition.
        return AppStart.layout(v.findViewById(R.id.recycler_view));
    }

    private static List<String> nicks(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not the views, so rows that were never laid out are included;
        // every item must be a User or the cast throws.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((User) o).getNick());
        return out;
    }

    private static UserIndexActivity openFromSquare(int pager, String nick) throws Exception {
        RecyclerView rv = page(pager, 0);
        // Drained after the list is fetched and before its data is read, so the list is checked
        // and clicked only after pending work has run.
        AppStart.drain();
        assertTrue(nicks(rv).toString(), nicks(rv).contains(nick));
        // The index comes from the adapter data and the click goes to rl_content inside the row;
        // if that row has no holder, the call throws.
        AppStart.layout(rv).findViewHolderForAdapterPosition(nicks(rv).indexOf(nick)).itemView.findViewById(R.id.rl_content).performClick();
        return AppStart.open(UserIndexActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<Evaluation> evaluations(UserIndexActivity profile) throws Exception {
        // Each call taps the appraise button and opens a new dialog, so repeated calls read the
        // current server state.
        profile.findViewById(R.id.tv_appraise).performClick();
        AppStart.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof EvaluateDialog);
        // Returns the adapter's own data list, which is read straight after the dialog opens.
        return (List<Evaluation>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.findViewById(R.id.rv_evaluations)).getAdapter()).getData();
    }
}
