/*
 * Wraps a Retrofit service for headwear endpoints: listing the store and a user's own items,
 * fetching a bill and one item's details, and buying, donating and applying an item. A single
 * lazily created instance, reached through get(), holds the Retrofit proxy built in the
 * constructor. The list and detail calls return the raw ServiceResult with only the
 * RxHelper.handleSchedulers transformer added. Buy, send and use read the current uid and ticket
 * from AuthModel. They then unwrap the result in a flatMap into a success message or a typed error
 * before applying the same transformer.
 */
package com.pelmebex.xchat_android_core.decoration.headwear;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.pelmebex.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HeadwearModel extends BaseModel implements IHeadwearModel {

	private static final String TAG = HeadwearModel.class.getSimpleName();

	/**
	 * Volatile so that, under the double-checked locking in get(), a thread that reads a non-null
	 * reference also sees the constructor's write of api.
	 */
	private static volatile IHeadwearModel model;

	/**
	 * Retrofit proxy for the Api interface, assigned once in the private constructor and used by
	 * every request method below.
	 */
	private Api api;

	private HeadwearModel() {
		api = ApiServiceFactory.create(Api.class);
	}

	/**
	 * Every parameter is sent as a query string, including on the POST calls, so numeric ids and
	 * uids are turned into String by the methods below. The store list and the detail call share
	 * GET v1/headwear and differ only in which query parameters they send.
	 */
	private interface Api {
		/**
		 * 商城头饰贴纸列表
		 *
		 * @param uid      uid
		 * @param page     page
		 * @param pageSize 页大小
		 * @return ServiceResult
		 */
		@GET("v1/headwear")
		Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(@Query("uid") String uid, @Query("page") String page, @Query("pageSize") String pageSize);

		/**
		 * 获取自己的头饰贴纸
		 *
		 * @param uid uid
		 * @return ServiceResult
		 */
		@GET("v1/user/headwear")
		Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWear(@Query("uid") String uid);

		/**
		 * 使用自己的头饰贴纸
		 *
		 * @param uid        uid
		 * @param headwearId headwearId
		 * @param ticket     验证ticket
		 * @return ServiceResult
		 */
		@POST("v1/user/headwear/use")
		Single<ServiceResult<String>> userMyHeadWear(@Query("uid") String uid, @Query("headwearId") String headwearId, @Query("ticket") String ticket);

		/**
		 * 头饰贴纸的详情
		 *
		 * @param headwearId headwearId
		 * @return ServiceResult
		 */
		@GET("v1/headwear")
		Single<ServiceResult<HeadWearInfo>> getHeadWearDetai(@Query("headwearId") String headwearId);

		/**
		 * 购买头饰贴纸
		 *
		 * @param uid        uid
		 * @param headwearId headwearId
		 * @param type       type
		 * @param ticket     验证ticket
		 * @return ServiceResult
		 */
		@POST("v1/headwear/buy")
		Single<ServiceResult<String>> buyHeadWear(@Query("uid") String uid, @Query("headwearId") String headwearId, @Query("type") String type, @Query("ticket") String ticket);

		/**
		 * 赠送头饰贴纸
		 *
		 * @param uid        uid
		 * @param headwearId headwearId
		 * @param targetUid  targetUid
		 * @param ticket     验证ticket
		 * @return ServiceResult
		 */
		@POST("v1/headwear/donate")
		Single<ServiceResult<String>> sendHeadWear(@Query("uid") String uid, @Query("headwearId") String headwearId, @Query("targetUid") String targetUid, @Query("ticket") String ticket);

		/**
		 * 获取头饰贴纸的账单
		 *
		 * @param uid      uid
		 * @param page     page
		 * @param pageSize pageSize
		 * @return bill
		 */
		@GET("v1/headwear/bill")
		Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearBill(@Query("uid") String uid, @Query("page") String page, @Query("pageSize") String pageSize);
	}

	/**
	 * The unsynchronized null check avoids taking the lock once the instance exists. The second
	 * check inside the lock stops two threads that both saw null from each building an instance.
	 */
	public static IHeadwearModel get() {
		if (model == null) {
			synchronized (HeadwearModel.class) {
				if (model == null) {
					model = new HeadwearModel();
				}
			}
		}
		return model;
	}


	/**
	 * Requests the user-owned list at v1/user/headwear with only the uid; the paged store list is
	 * served by getStoreHeadWearList instead.
	 */
	@Override
	public Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(long uid) {
		return api.getMyHeadWear(String.valueOf(uid))
				.compose(RxHelper.<ServiceResult<List<HeadWearInfo>>>handleSchedulers());
	}

	@Override
	public Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(long uid, String page, String pageSize) {
		return api.getHeadWearList(String.valueOf(uid), page, pageSize)
				.compose(RxHelper.<ServiceResult<List<HeadWearInfo>>>handleSchedulers());
	}

	/**
	 * Unlike the other calls, uid arrives as a String and is forwarded without conversion.
	 */
	@Override
	public Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearBill(String uid, String page, String pageSize) {
		return api.getMyHeadWearBill(uid, page, pageSize)
				.compose(RxHelper.<ServiceResult<List<HeadWearInfo>>>handleSchedulers());
	}

	/**
	 * Same path as the store list; only the headwearId query parameter distinguishes the request.
	 */
	@Override
	public Single<ServiceResult<HeadWearInfo>> getHeadWearDetail(String headwearId) {
		return api.getHeadWearDetai(headwearId)
				.compose(RxHelper.<ServiceResult<HeadWearInfo>>handleSchedulers());
	}

	@Override
	public Single<String> buyHeadWear(long headwearId, String type) {
		// uid and ticket are read when this method is called, not when the Single is subscribed,
		// so a Single built before the login state changes still sends the earlier values.
		long currentUid = AuthModel.get().getCurrentUid();
		String ticket = AuthModel.get().getTicket();
		// headwearId is a long here but is sent as decimal text, e.g. 15 becomes "15"; type is
		// forwarded as given.
		return api.buyHeadWear(String.valueOf(currentUid), String.valueOf(headwearId), type, ticket)
				.flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
					@Override
					public SingleSource<String> apply(ServiceResult<String> response) throws Exception {
						// On success the ServiceResult payload is dropped and a fixed message is
						// emitted instead.
						if (response.isSuccess()) {
							return Single.just("购买成功.");
						} else {
							// Failures are split by response code so subscribers can branch on
							// exception type. The code held in BalanceNotEnoughExeption.code
							// yields that exception, 6202 yields
							// HeadwearPulledOffShelvesException, and any other code yields a plain
							// Throwable carrying the server message.
							if (BalanceNotEnoughExeption.code == response.getCode()) {
								return Single.error(new BalanceNotEnoughExeption(response.getMessage()));
							} else if (6202 == response.getCode()) {
								return Single.error(new HeadwearPulledOffShelvesException(response.getMessage()));
							} else {
								return Single.error(new Throwable(response.getMessage()));
							}
						}
					}
				})
				.compose(RxHelper.<String>handleSchedulers());
	}

	@Override
	public Single<String> sendHeadWear(String headwearId, String targetUid) {
		// Same flow as buyHeadWear, except that headwearId is already a String and targetUid names
		// the receiver.
		long currentUid = AuthModel.get().getCurrentUid();
		String ticket = AuthModel.get().getTicket();
		return api.sendHeadWear(String.valueOf(currentUid), headwearId, targetUid, ticket)
				.flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
					@Override
					public SingleSource<String> apply(ServiceResult<String> response) throws Exception {
						if (response.isSuccess()) {
							return Single.just("赠送成功.");
						} else {
							// Failure codes map to the same exception types as in buyHeadWear, so
							// one error handler can serve both calls.
							if (BalanceNotEnoughExeption.code == response.getCode()) {
								return Single.error(new BalanceNotEnoughExeption(response.getMessage()));
							} else if (6202 == response.getCode()) {
								return Single.error(new HeadwearPulledOffShelvesException(response.getMessage()));
							} else {
								return Single.error(new Throwable(response.getMessage()));
							}
						}

					}
				})
				.compose(RxHelper.<String>handleSchedulers());
	}

	/**
	 * Takes uid and ticket from AuthModel at call time, like buy and send.
	 */
	@Override
	public Single<String> userMyHeadWear(String headwearId) {
		long currentUid = AuthModel.get().getCurrentUid();
		String ticket = AuthModel.get().getTicket();
		return api.userMyHeadWear(String.valueOf(currentUid), headwearId, ticket)
				.flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
					@Override
					public SingleSource<String> apply(ServiceResult<String> response) throws Exception {
						// Unlike buy and send, no response code is inspected: every failure
						// becomes a plain Throwable with the server message.
						if (response.isSuccess()) {
							return Single.just("使用成功");
						} else {
							return Single.error(new Throwable(response.getMessage()));
						}
					}
				})
				.compose(RxHelper.<String>handleSchedulers());
	}

}
