package com.pelmebex.xchat_android_core.contacts;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.bean.SearchRoomInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * Contract for searching the current user's contacts by keyword; results arrive as a ServiceResult
 * holding a list of SearchRoomInfo.
 */
public interface IContactModel extends IModel {

    /**
     * 搜索我的联系人
     * @return ServiceResult<List<SearchRoomInfo>>
     */
    Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String SearchKey);

}
