/*
 * Searches the signed-in user's fans on the server by keyword. get() returns a shared instance,
 * created eagerly at class load, and searchContacts fills in the current uid and passes the
 * Retrofit call through RxHelper's scheduler transformer.
 */
package com.pelmebex.xchat_android_core.contacts;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.room.bean.SearchRoomInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ContactModel implements IContactModel{

    private static volatile ContactModel instance = new ContactModel();

    private Api api = ApiServiceFactory.create(Api.class);

    private ContactModel(){ }

    public static ContactModel get() {
        if (instance == null) {
            synchronized (ContactModel.class) {
                if (instance == null) {
                    instance = new ContactModel();
                }
            }
        }
        return instance;
    }



    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String SearchKey) {
        // The uid is sent as text, so a signed-out user (uid 0) searches as "0".
        return api.searchContact(String.valueOf(AuthModel.get().getCurrentUid()),
                SearchKey).compose(RxHelper.handleSchedulers());
    }

    interface Api {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, not relative to
         * any path in the base URL.
         */
        @GET("/fans/search/fans")
        Single<ServiceResult<List<SearchRoomInfo>>> searchContact(
                @Query("uid") String uid,
                @Query("searchKey") String searchKey
        );
    }

}
