/*
 * Holds search state for the KTV song list. getSingle searches with whatever keyword was last
 * given to setKeyword, so the keyword should be set before a load. It also keeps a search history
 * as a JSON list of strings in shared preferences under "ktv_history", newest first.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.parknine.base.BaseListViewModel;
import com.pelmebex.parknine.databinding.KtvSearchBinding;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.ktv.KtvModel;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class KtvSearchViewModel extends BaseListViewModel<KtvSearchBinding, MusicInfo> {
    private String keyword;

    public KtvSearchViewModel(KtvSearchBinding binding) {
        super(binding);
    }

    /**
     * 添加搜索历史
     */
    public boolean addSearchHistory(String text) {
        // Null or empty text is never recorded and returns false.
        if (TextUtils.isEmpty(text))
            return false;
        List<String> historys = getSearchHistory();
        // An existing entry is neither added again nor moved to the front; the call returns false.
        if (!historys.contains(text)) {
            // Only when 12 or more entries are stored is index 11 dropped. With 12 stored, one is
            // dropped and one added, still 12; with 11 stored, nothing is dropped and it becomes
            // 12.
            if (historys.size() > 11) {
                historys.remove(11);
            }
            // New entries go first, so the list reads newest first.
            historys.add(0, text);
            SharedPreferenceUtils.put("ktv_history", new Gson().toJson(historys));
            return true;
        }
        return false;
    }

    public List<String> getSearchHistory() {
        // The default "" means no history yet and yields an empty list.
        String history = (String) SharedPreferenceUtils.get("ktv_history", "");
        List<String> historys = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            // TypeToken keeps the List<String> element type that Gson needs to parse the generic
            // list.
            historys.addAll(new Gson().fromJson(history, new TypeToken<List<String>>() {
            }.getType()));
        }
        // A new mutable list is returned on each call, so addSearchHistory can edit it before
        // writing it back.
        return historys;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        return KtvModel.get().searchMusic(keyword, page, pageSize);
    }

}
