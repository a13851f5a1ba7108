/*
 * Loads the song data for the current room owner. The full RoomMusicInfo is stored in
 * KtvMusicManager, and the number of user-chosen songs is published for binding. Only that
 * user-chosen list is rewrapped as the list result, keeping the original code and message.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.databinding.ObservableInt;

import com.pelmebex.parknine.base.BaseListViewModel;
import com.pelmebex.parknine.databinding.KtvRefreshListBinding;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.ktv.KtvModel;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.bean.RoomMusicInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class KtvRoomMusicViewModel extends BaseListViewModel<KtvRefreshListBinding, MusicInfo> {

    /**
     * Observable count of user-chosen songs, refreshed on every load.
     */
    public ObservableInt userChooseCount = new ObservableInt(0);

    public KtvRoomMusicViewModel(KtvRefreshListBinding binding) {
        super(binding);
        // Overrides the inherited page size to 50.
        pageSize = 50;
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        // getRoomMusic takes no page arguments, so the inherited page value does not affect this
        // request.
        return KtvModel.get()
                .getRoomMusic(UserUtils.getCurrentRoomUid())
                .flatMap(result -> handleRoomMusicResult(result));
    }

    /**
     * The raw cast assumes the payload is a RoomMusicInfo. The shared manager is updated before
     * the count, and then the list is returned.
     */
    private SingleSource handleRoomMusicResult(ServiceResult result) throws Exception {
        KtvMusicManager.INSTANCE.setData((RoomMusicInfo) result.getData());
        List<MusicInfo> userChooseMusicVoList = ((RoomMusicInfo) result.getData()).getUserChooseMusicVos();
        userChooseCount.set(userChooseMusicVoList.size());
        return Single.just(new ServiceResult<List<MusicInfo>>()
                .setCode(result.getCode())
                .setMessage(result.getMessage())
                .setData(userChooseMusicVoList));
    }


}
