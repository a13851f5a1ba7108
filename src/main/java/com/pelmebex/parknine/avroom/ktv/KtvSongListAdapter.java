/*
 * Binds each queued song row and decides which controls appear from the row's layout position and
 * the user's room role. Row 0 gets a highlighted name, the singing label, and neither the delete
 * nor the top button. The top button appears only from row 2 on, and only for the room owner or an
 * admin. Delete appears on any row after 0 for the owner, an admin, or the user whose uid matches
 * the song's uid.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.support.annotation.Nullable;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.bindadapter.BindingViewHolder;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public class KtvSongListAdapter extends BaseAdapter<MusicInfo> {
    public KtvSongListAdapter(int layoutId, int pageSize, @Nullable int[] ids) {
        super(layoutId, pageSize, ids);
    }

    @Override
    protected void convert(BindingViewHolder holder, MusicInfo item) {
        super.convert(holder, item);
        int pos = holder.getLayoutPosition();
        boolean hasPrivate = AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin();
        holder.setVisible(R.id.stv_top, pos != 0 && pos != 1 && hasPrivate);
        holder.setVisible(R.id.stv_delete, pos != 0 && (hasPrivate || UserUtils.getUserUid() == item.getUid()));
        // Colours are ARGB ints: row 0 gets the highlight colour and all other rows the normal
        // text colour.
        holder.setTextColor(R.id.tv_song_name, pos == 0 ? 0xFFFF4362 : 0xFF333333);
        holder.setVisible(R.id.tv_singing, pos == 0);
    }
}
