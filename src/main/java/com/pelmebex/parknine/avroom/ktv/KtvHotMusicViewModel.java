/*
 * Gives BaseListViewModel the request for one page of hot songs. It reads the page and pageSize
 * fields inherited from that class.
 */
package com.pelmebex.parknine.avroom.ktv;

import com.pelmebex.parknine.base.BaseListViewModel;
import com.pelmebex.parknine.databinding.KtvHotMusicBinding;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.ktv.KtvModel;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

import io.reactivex.Single;

import java.util.List;

public class KtvHotMusicViewModel extends BaseListViewModel<KtvHotMusicBinding, MusicInfo> {

    public KtvHotMusicViewModel(KtvHotMusicBinding binding) {
        super(binding);
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        // The current page and pageSize values are read at call time, so each call requests
        // whatever page the base state points to.
        return KtvModel.get().hotMusic(page, pageSize);
    }

}
