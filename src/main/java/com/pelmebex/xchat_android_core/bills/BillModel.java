package com.pelmebex.xchat_android_core.bills;

import com.google.gson.Gson;
import com.google.gson.k;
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

import io.reactivex.u;

import java.util.List;

import retrofit2.q.f;
import retrofit2.q.t;

/**
 * 使用{@link Helper}完成单例模式
 * 在此实现Api接口
 */
public class BillModel extends BaseModel implements IBillModel {

	/**
	 * One Api proxy is built per BillModel, and Helper keeps a single BillModel, so every call
	 * shares it.
	 */
	private final Api api = ApiServiceFactory.create(Api.class);

	/**
	 * The holder class is loaded, and INSTANCE built, only on the first call to get().
	 */
	private static final class Helper {
		public static final BillModel INSTANCE = new BillModel();
	}

	public static BillModel get() {
		return BillModel.Helper.INSTANCE;
	}

	@Override
	public u<ChargeResult> getChargeBills(int pageNum, int pageSize, long date) {
		// The type code 4 matches BillType.CHARGE_RECORDS; the server picks the ledger by this
		// value.
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(4))
				.o(result -> {
					// The raw JSON tree is written back to text and parsed again into
					// ChargeResult, so the shape check happens here. A field mismatch comes out as
					// a Gson exception inside the stream, not at the call site.
					String json = new Gson().toJson((result));
					return io.reactivex.u.p(new Gson().fromJson(json, ChargeResult.class));
				})
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());
	}


	@Override
	public u<IncomedResult> getChatBills(int pageNum, int pageSize, long date) {
		// The type code 3 matches BillType.CHAT_RECORDS. The reply is parsed into the same
		// IncomedResult type as gift income and withdrawals.
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(3))
				.o(result -> {
					// The same round-trip as the charge bills: tree to text, then into
					// IncomedResult.
					String json = new Gson().toJson((result));
					return io.reactivex.u.p(new Gson().fromJson(json, IncomedResult.class));
				})
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());

	}

	@Override
	public u<ExpendResult> getGiftExpendBills(int pageNum, int pageSize, long date) {
		// The type code 1 matches BillType.GIFT_EXPEND_RECORDS.
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(1))
				.o(result -> {
					// This is the only caller that parses the shared bill endpoint into
					// ExpendResult.
					String json = new Gson().toJson((result));
					return io.reactivex.u.p(new Gson().fromJson(json, ExpendResult.class));
				})
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());
	}

	@Override
	public u<IncomedResult> getGiftIncomeBills(int pageNum, int pageSize, long date) {
		// The type code 2 matches BillType.GIFT_INCOME_RECORDS.
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(2))
				.o(result -> {
					String json = new Gson().toJson((result));
					return io.reactivex.u.p(new Gson().fromJson(json, IncomedResult.class));
				})
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());
	}

	@Override
	public u<RedBagResult> getRedBagBills(int pageNum, int pageSize, long date) {
		// The red-packet endpoint returns RedBagResult directly, so no JSON round-trip is needed
		// here.
		return api.getPacketRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date))
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());
	}

	@Override
	public u<IncomedResult> getWithdrawBills(int pageNum, int pageSize, long date) {
		// The type code 5 matches BillType.WITHDRAW_RECORDS.
		return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date), String.valueOf(5))
				.o(result -> {
					String json = new Gson().toJson((result));
					return io.reactivex.u.p(new Gson().fromJson(json, IncomedResult.class));
				})
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());
	}

	@Override
	public u<RedBagResult> getWithdrawRedBills(int pageNum, int pageSize, long date) {
		// Red-packet withdrawals use their own endpoint, with the same four query parameters as
		// getPacketRecord.
		return api.getWithdrawRedBills(String.valueOf(AuthModel.get().getCurrentUid()),
				String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(date))
				.y(io.reactivex.f0.a_2.b())
				.r(io.reactivex.android.b.a_2.a());
	}

	public u<NobleBillListInfo> loadNobleBillRecords(long uid, long date, int pageNo) {
		return loadNobleBillRecords(uid, date, pageNo);

	}

	/**
	 * Unlike the calls above, the uid is not sent; the endpoint takes only type, page and size.
	 */
	@Override
	public u<List<BillRecord>> requestBillRecords(int type, int pageNo, int pageSize) {

		return api
				.requestBillRecords(type, pageNo, pageSize)
				.y(io.reactivex.f0.a_2.b())
				.F(io.reactivex.f0.a_2.b())
				.d(RxHelper.handleBeanData())
				.r(io.reactivex.android.b.a_2.a());
	}

	/**
	 * The uid comes from the current login. The second argument is sent as the pageNo query
	 * parameter.
	 */
	@Override
	public io.reactivex.u<NobleBillListInfo> loadNobleBillRecords(long date, int pageSize) {

		return api.loadNobleBillRecords(AuthModel.get().getCurrentUid(), date, pageSize).y(io.reactivex.f0.a_2.b())
				.F(io.reactivex.f0.a_2.b())
				.d(RxHelper.handleBeanData())
				.r(io.reactivex.android.b.a_2.a());
	}

	interface Api {
		/**
		 * Every query value is a String, so callers convert ints and longs with String.valueOf
		 * before the call.
		 */
		@f("/billrecord/get")
		io.reactivex.u<ServiceResult<k>> getBillRecord(@t("uid") String uid,
																	 @t("pageNo") String pageNo,
																	 @t("pageSize") String pageSize,
																	 @t("date") String date,
																	 @t("type") String type);

		@f("/packetrecord/get")
		io.reactivex.u<RedBagResult> getPacketRecord(@t("uid") String uid,
																	 @t("pageNo") String pageNo,
																	 @t("pageSize") String pageSize,
																	 @t("date") String date);

		/**
		 * This path has no leading slash, unlike the others, so it resolves relative to the base
		 * URL's path.
		 */
		@f("noble/record/get")
		io.reactivex.u<ServiceResult<NobleBillListInfo>> loadNobleBillRecords(@t("uid") long uid, @t("date") long date,
																							   @t("pageNo") int pageNo
		);

		@f("/packetrecord/deposit")
		io.reactivex.u<RedBagResult> getWithdrawRedBills(@t("uid") String uid,
																		 @t("pageNo") String pageNo,
																		 @t("pageSize") String pageSize,
																		 @t("date") String date);

		@f("bill/record/get")
		io.reactivex.u<ServiceResult<List<BillRecord>>> requestBillRecords(@t("type") int type,
																						   @t("pageNo") int pageNo,
																						   @t("pageSize") int pageSize);
	}
}
