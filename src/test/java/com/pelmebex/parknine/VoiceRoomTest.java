/*
 * Robolectric tests drive the voice-room screens against the local server that AppStart runs for
 * the whole class. Each test seeds users, families or teams on AppStart.server and signs in by SMS
 * code. It then builds a screen from an intent, clicks its views and calls AppStart.idle before it
 * asserts on view text or adapter data. After each test the room singleton is released and
 * AppStart.stop runs. The songList and names helpers reopen the KTV queue screen and read its song
 * titles in order.
 */
package com.pelmebex.parknine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelmebex.parknine.avroom.ktv.KtvSearchSongActivity;
import com.pelmebex.parknine.avroom.ktv.KtvSelectSongActivity;
import com.pelmebex.parknine.avroom.ktv.KtvSongListActivity;
import com.pelmebex.parknine.decoration.view.SelectFriendActivity;
import com.pelmebex.parknine.team.view.TeamMemberListActivity;
import com.pelmebex.parknine.team.view.TeamMemberSearchListActivity;
import com.pelmebex.parknine.viewmodel.TeamViewModel;
import com.pelmebex.xchat_android_core.bean.RoomQueueInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.HeadwearModel;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.RtcEngineManager;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.model.alipay.AliPayModel;
import com.pelmebex.xchat_android_core.praise.PraiseModel;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The older voice-room layer: decorations given to friends, family teams and KTV; its screens have no caller, so they start by intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceRoomTest {

    /**
     * Runs once per class, so every test in the class talks to the same server; each test uses its
     * own phone numbers.
     */
    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    @After
    public void signOut() {
        // Runs before AppStart.stop because the KTV test writes a room and a mic seat straight
        // into this shared singleton.
        AvRoomDataManager.get().release();
        AppStart.stop();
    }

    /** A man with 300 gold gives a woman he follows the store's 100-gold headwear: 200 gold are left. */
    @Test
    public void givingAHeadwearSpendsTheGiversGold() throws Exception {
        long her = AppStart.server.addUser("13960000102", 2, "收礼的她", AppStart.server.url() + "w.png");
        long me = AppStart.server.addUser("13960000101", 1, "送礼的他", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13960000101");
        // Following her puts her into his following tab, which the gift screen reads below; the
        // empty subscriber ignores the result.
        PraiseModel.get().praise(her, true).subscribe((s, e) -> { });
        // This call only creates an order. Gold arrives when confirmLastOrder marks his latest
        // order paid, which gives the giver his 300.
        AliPayModel.get().requestAliPay(AppStart.main, "2", 1).subscribe((r, e) -> { });
        AppStart.idle();
        AppStart.server.confirmLastOrder(me);
        List<HeadWearInfo> store = new ArrayList<>();
        // Requests page "1" with page size "10" of the store. The first entry is the 100-gold
        // headwear that is given.
        HeadwearModel.get().getStoreHeadWearList(me, "1", "10").subscribe(r -> store.addAll(r.getData()));
        AppStart.idle();

        Intent give = new Intent(AppStart.main, SelectFriendActivity.class).putExtra("isCar", 1).putExtra("wearInfo", store.get(0));
        SelectFriendActivity select = Robolectric.buildActivity(SelectFriendActivity.class, give).setup().get();
        AppStart.idle();
        // Fragment index 1 is taken to be the following list; its view holds the RecyclerView
        // searched next.
        View following = select.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = AppStart.layout((RecyclerView) AppStart.all(following, RecyclerView.class).get(0));
        // Finds her row by nick, clicks that row's send button, then confirms the purchase in the
        // dialog it opens.
        list.findContainingItemView(AppStart.withText(list, "收礼的她")).findViewById(R.id.tv_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
        // A one-slot array lets the lambda write the result. The -1 stays if the wallet never
        // loads, so the assertion fails. Otherwise 300 − 100 = 200.
        double[] gold = {-1};
        PayModel.get().getWalletInfo().subscribe(w -> gold[0] = w.getGoldNum());
        AppStart.idle();
        assertEquals(200.0, gold[0], 0);
    }

    /** A family team's owner opens its member list, which shows its members, and a search by nick finds one. */
    @Test
    public void teamMemberListShowsMembersAndSearchFindsOne() throws Exception {
        long owner = AppStart.server.addUser("13960000201", 1, "族长", AppStart.server.url() + "m.png");
        long a = AppStart.server.addUser("13960000202", 2, "群员甲", AppStart.server.url() + "w.png");
        long b = AppStart.server.addUser("13960000203", 2, "群员乙", AppStart.server.url() + "w.png");
        // The same three users belong to the family and to its one team, so the owner's joined
        // teams have exactly that team at index 0.
        AppStart.server.addTeam(AppStart.server.addFamily("星光家族", owner, a, b), "星光一群", owner, a, b);
        AppStart.signInByCode("13960000201");
        // The joined teams, as the team screen that opens the member list (missing) loads them.
        List<TeamInfo> teams = new ArrayList<>();
        new TeamViewModel().queryJoinedTeams().subscribe(l -> teams.addAll(l));
        AppStart.idle();

        // The screen needs both the team's record id and its tid, taken from the same joined team.
        Intent open = new Intent(AppStart.main, TeamMemberListActivity.class).putExtra("KEY_OPERATION_TYPE", 1)
                .putExtra("EXTRA_ID", teams.get(0).getId()).putExtra("EXTRA_TEAM_ID", teams.get(0).getTid());
        Activity members = Robolectric.buildActivity(TeamMemberListActivity.class, open).setup().get();
        AppStart.idle();
        // Rows are checked by nick after layout; the owner's own row is not asserted.
        RecyclerView rows = AppStart.layout(members.findViewById(R.id.rv_member));
        assertNotNull(AppStart.withText(rows, "群员甲"));
        assertNotNull(AppStart.withText(rows, "群员乙"));
        ((ViewGroup) ReflectionHelpers.getField(members.findViewById(R.id.title_bar), "actionLayout")).getChildAt(0).performClick();
        Activity search = AppStart.open(TeamMemberSearchListActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("乙");
        search.findViewById(R.id.tv_search).performClick();
        AppStart.idle();
        RecyclerView found = AppStart.layout((RecyclerView) AppStart.all(search.getWindow().getDecorView(), RecyclerView.class).get(0));
        assertNotNull(AppStart.withText(found, "群员乙"));
        assertNull(AppStart.withText(found, "群员甲"));
    }

    /** On the mic of her room with KTV on, she picks three hot songs (each pick thanks its uploader); the third, popped in the queue, comes right after the one sung. */
    @Test
    public void songsPickedFromTheHotListAreQueuedAndAPopMovesOneFirst() throws Exception {
        long me = AppStart.server.addUser("13960000301", 2, "麦霸", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13960000301");
        // Her room as the room screen (missing) leaves it: she owns it, sits on the mic, KTV mode is on.
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        // The room's uid is her own, which makes her the owner as the KTV screens check it.
        AvRoomDataManager.get().mCurrentRoomInfo = room;
        // Mic seat 0 holds a member whose account is her uid as a string, so she counts as on the
        // mic.
        AvRoomDataManager.get().mMicQueueMemberMap.put(0, new RoomQueueInfo(null, new ChatRoomMember(String.valueOf(me), null, null, null)));
        RtcEngineManager.get().openKtvModel();

        KtvSelectSongActivity select = Robolectric.buildActivity(KtvSelectSongActivity.class).setup().get();
        AppStart.idle();
        RecyclerView hot = AppStart.layout((RecyclerView) AppStart.all(select.getWindow().getDecorView(), RecyclerView.class).get(0));
        // Clicks the first three hot rows in list order. Each click opens a confirm dialog,
        // accepted with tv_sure; only the first pick's uploader thanks are checked.
        for (int i = 0; i < 3; i++) {
            hot.findViewHolderForAdapterPosition(i).itemView.performClick();
            AppStart.idle();
            if (i == 0) assertNotNull(AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "感谢夜莺上传"));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            AppStart.idle();
        }
        KtvSongListActivity songs = songList(select);
        // The queue keeps the pick order: rows 0, 1 and 2 of the hot list.
        assertEquals("[月亮代表我的心, 后来, 小幸运]", names(songs));
        RecyclerView list = AppStart.layout((RecyclerView) AppStart.all(songs.getWindow().getDecorView(), RecyclerView.class).get(0));
        // Row 2 is 小幸运. Its top button moves it to just after row 0, the song being sung, so 后来
        // drops to last.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.stv_top).performClick();
        AppStart.idle();
        // The queue is read again from a freshly opened screen, not from the list clicked above.
        assertEquals("[月亮代表我的心, 小幸运, 后来]", names(songList(select)));
    }

    /** From the pick screen she searches a singer: only that singer's songs are found, and the search screen, opened again, keeps the name in its history. */
    @Test
    @SuppressWarnings("unchecked")
    public void searchingASingerFindsHerSongsAndKeepsTheTermInHistory() throws Exception {
        AppStart.server.addUser("13982000011", 2, "搜歌的她", AppStart.server.url() + "w.png");
        AppStart.signInByCode("13982000011");
        KtvSelectSongActivity select = Robolectric.buildActivity(KtvSelectSongActivity.class).setup().get();
        AppStart.idle();
        AppStart.drain();
        // The search screen is started from the pick screen, so AppStart.open returns that new
        // activity.
        select.findViewById(R.id.tv_search).performClick();
        KtvSearchSongActivity search = AppStart.open(KtvSearchSongActivity.class);
        ((EditText) AppStart.all(search.getWindow().getDecorView(), EditText.class).get(0)).setText("邓丽君");
        search.findViewById(R.id.tv_search).performClick();
        AppStart.idle();
        RecyclerView found = (RecyclerView) AppStart.all(search.getWindow().getDecorView(), RecyclerView.class).get(0);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not the rows, so the check holds even though this list is
        // never laid out.
        for (MusicInfo m : ((BaseQuickAdapter<MusicInfo, ?>) found.getAdapter()).getData()) names.add(m.getMusicName());
        assertEquals("[月亮代表我的心, 甜蜜蜜]", names.toString());
        // Closing and reopening the search proves the term is kept beyond the screen that typed
        // it.
        search.findViewById(R.id.ib_close).performClick();
        AppStart.idle();
        select.findViewById(R.id.tv_search).performClick();
        ViewGroup history = AppStart.open(KtvSearchSongActivity.class).findViewById(R.id.fbl_history);
        // One search gives exactly one history entry, whose text is the term typed.
        assertEquals(1, history.getChildCount());
        assertEquals("邓丽君", ((TextView) history.getChildAt(0)).getText().toString());
    }

    /** The room's queue screen, opened from the pick screen. */
    private static KtvSongListActivity songList(KtvSelectSongActivity select) throws Exception {
        // Each call opens a new queue screen from the pick screen's queue button, so a second call
        // shows the order after a change.
        AppStart.drain();
        select.findViewById(R.id.stv_ktv_song).performClick();
        return AppStart.open(KtvSongListActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static String names(KtvSongListActivity songs) {
        // The first RecyclerView under the window is taken as the queue; its adapter's data gives
        // the titles in queue order.
        RecyclerView list = (RecyclerView) AppStart.all(songs.getWindow().getDecorView(), RecyclerView.class).get(0);
        List<String> names = new ArrayList<>();
        for (MusicInfo m : ((BaseQuickAdapter<MusicInfo, ?>) list.getAdapter()).getData()) names.add(m.getMusicName());
        return names.toString();
    }
}
