/*
 * Fetches pages of bill history from the server through a Retrofit interface and returns each page
 * as an RxJava Single. Five list methods share one record endpoint and differ only in the type
 * query. Their generic JSON reply is then re-read into a typed result class. The red packet and
 * record methods are deserialized directly. Every public query subscribes on the IO scheduler and
 * delivers on the Android main thread, so callbacks may touch UI. Most queries read the logged-in
 * uid from AuthModel at call time.
 */
package com.pelmebex.xchat_android_core.bills;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bills.bean.BillRecord;
import com.pelmebex.xchat_android_core.bills.bean.NobleBillListInfo;
import com.pelmebex.xchat_android_core.bills.result.ChargeResult;
import com.pelmebex.xchat_android_core.bills.result.ExpendResult;
import com.pelmebex.xchat_android_core.bills.result.IncomedResult;
import com.pelmebex.xchat_android_core.bills.result.RedBagResult;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 使用{@link Helper}完成单例模式
 * 在此实现Api接口
 */
public class BillModel extends BaseModel implements IBillModel {

	/**
	 * Retrofit proxy built once per BillModel; since get() hands out one instance, all queries
	 * share it.
	 */
	private final Api api = ApiServiceFactory.create(Api.class);

	/**
	 * INSTANCE is created when Helper is first initialized, on the first get() call, and JVM class
	 * initialization runs once, so concurrent first callers receive the same BillModel.
	 */
	private static final class Helper {
		public static final BillModel INSTANCE = new BillModel();
	}

	public static BillModel get() {
		return BillModel.Helper.INSTANCE;
	}

	/**
	 * Sends type 4, which matches BillType.CHARGE_RECORDS, to the shared endpoint; e.g. pageNum 1
	 * and pageSize 20 become pageNo=1&pageSize=20&type=4, beside the current uid and date as text.
	 */
	@Override
	public Single<ChargeResult> getChargeBills(int pageNum, int pageSize, long date) {
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(4))
				.flatMap(result -> {
					// The whole ServiceResult, not only its data element, is written back to JSON
					// and parsed as ChargeResult, so that class is filled by matching JSON field
					// names and unmatched fields keep their defaults.
					String json = new Gson().toJson((result));
					return io.reactivex.Single.just(new Gson().fromJson(json, ChargeResult.class));
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}


	/**
	 * Same flow as getChargeBills with type 3 (BillType.CHAT_RECORDS), parsed into IncomedResult.
	 */
	@Override
	public Single<IncomedResult> getChatBills(int pageNum, int pageSize, long date) {
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(3))
				.flatMap(result -> {
					String json = new Gson().toJson((result));
					return io.reactivex.Single.just(new Gson().fromJson(json, IncomedResult.class));
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

	}

	/**
	 * Same flow with type 1 (BillType.GIFT_EXPEND_RECORDS), parsed into ExpendResult.
	 */
	@Override
	public Single<ExpendResult> getGiftExpendBills(int pageNum, int pageSize, long date) {
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(1))
				.flatMap(result -> {
					String json = new Gson().toJson((result));
					return io.reactivex.Single.just(new Gson().fromJson(json, ExpendResult.class));
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Same flow with type 2 (BillType.GIFT_INCOME_RECORDS), parsed into IncomedResult like the
	 * chat bills.
	 */
	@Override
	public Single<IncomedResult> getGiftIncomeBills(int pageNum, int pageSize, long date) {
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(2))
				.flatMap(result -> {
					String json = new Gson().toJson((result));
					return io.reactivex.Single.just(new Gson().fromJson(json, IncomedResult.class));
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * The packet endpoint's reply is already declared as RedBagResult, so no Gson round trip or
	 * type query is needed.
	 */
	@Override
	public Single<RedBagResult> getRedBagBills(int pageNum, int pageSize, long date) {
		return api.getPacketRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Same flow with type 5 (BillType.WITHDRAW_RECORDS), parsed into IncomedResult.
	 */
	@Override
	public Single<IncomedResult> getWithdrawBills(int pageNum, int pageSize, long date) {
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(5))
				.flatMap(result -> {
					String json = new Gson().toJson((result));
					return io.reactivex.Single.just(new Gson().fromJson(json, IncomedResult.class));
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Same shape as getRedBagBills but against the packet deposit path.
	 */
	@Override
	public Single<RedBagResult> getWithdrawRedBills(int pageNum, int pageSize, long date) {
		return api.getWithdrawRedBills(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Takes an explicit uid rather than the logged-in one; handleBeanData turns the
	 * ServiceResult-wrapped reply into a bare NobleBillListInfo, and unsubscribeOn runs disposal
	 * of the request on the IO scheduler.
	 */
	public Single<NobleBillListInfo> loadNobleBillRecords(long uid, long date, int pageNo) {
		return api.loadNobleBillRecords(uid, date, pageNo).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.compose(RxHelper.handleBeanData())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

	}

	/**
	 * Sends no uid; type, pageNo and pageSize go as int queries, and the wrapped list is unwrapped
	 * by handleBeanData.
	 */
	@Override
	public Single<List<BillRecord>> requestBillRecords(int type, int pageNo, int pageSize) {

		return api
				.requestBillRecords(type, pageNo, pageSize)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.compose(RxHelper.handleBeanData())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Fills in the logged-in uid and forwards its int argument as the pageNo query of the
	 * three-argument overload.
	 */
	@Override
	public io.reactivex.Single<NobleBillListInfo> loadNobleBillRecords(long date, int pageSize) {

		return loadNobleBillRecords(AuthModel.get().getCurrentUid(), date, pageSize);
	}

	/**
	 * Paths with a leading slash resolve from the host root, while noble/record/get and
	 * bill/record/get resolve relative to the base URL's path.
	 */
	interface Api {
		@GET("/billrecord/get")
		io.reactivex.Single<ServiceResult<JsonElement>> getBillRecord(@Query("uid") String uid,
																	 @Query("pageNo") String pageNo,
																	 @Query("pageSize") String pageSize,
																	 @Query("date") String date,
																	 @Query("type") String type);

		@GET("/packetrecord/get")
		io.reactivex.Single<RedBagResult> getPacketRecord(@Query("uid") String uid,
																	 @Query("pageNo") String pageNo,
																	 @Query("pageSize") String pageSize,
																	 @Query("date") String date);

		@GET("noble/record/get")
		io.reactivex.Single<ServiceResult<NobleBillListInfo>> loadNobleBillRecords(@Query("uid") long uid, @Query("date") long date,
																							   @Query("pageNo") int pageNo
		);

		@GET("/packetrecord/deposit")
		io.reactivex.Single<RedBagResult> getWithdrawRedBills(@Query("uid") String uid,
																		 @Query("pageNo") String pageNo,
																		 @Query("pageSize") String pageSize,
																		 @Query("date") String date);

		@GET("bill/record/get")
		io.reactivex.Single<ServiceResult<List<BillRecord>>> requestBillRecords(@Query("type") int type,
																						   @Query("pageNo") int pageNo,
																						   @Query("pageSize") int pageSize);
	}
}
