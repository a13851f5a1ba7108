/*
 * Carries a payment outcome as a code string plus a message and moves it between Android
 * components through a Parcel. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString for the two private fields.
 */
package com.pelmebex.xchat_android_core.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class PaymentResult implements Parcelable {

    /**
     * Codes are strings, not ints, so they must be compared with equals; the field itself accepts
     * any value.
     */
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_FAIL = "-1";

    private String code;
    private String msg;

    public PaymentResult() {
    }

    public PaymentResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Reads code first and msg second, the order writeToParcel writes them; changing one method
     * without the other would swap the two values.
     */
    protected PaymentResult(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
    }

    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>() {
        @Override
        public PaymentResult createFromParcel(Parcel in) {
            return new PaymentResult(in);
        }

        @Override
        public PaymentResult[] newArray(int size) {
            return new PaymentResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(msg);
    }
}
