/*
 * Holds the balances for one uid and passes them across Android components as a Parcelable. Every
 * field is public and some also have getters and setters, so callers may use either route. The
 * Parcel constructor and writeToParcel must agree field for field: both handle the same seven
 * values in the same order, and the CREATOR builds instances from a Parcel through that
 * constructor.
 */
package com.pelmebex.xchat_android_core.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletInfo implements Parcelable {
    public long uid;
    /**
     * The balances are doubles and can hold fractions; amount is the only int count.
     */
    public double goldNum;
    public double diamondNum;
    public double depositNum;
    public int amount;
    public double chargeGoldNum;
    public double nobleGoldNum;

    public double frozenDiamondNum;//冻结的余额

    public WalletInfo() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    /**
     * Takes an int and widens it into the double field, so a fractional value can only be set
     * through the public field or a Parcel.
     */
    public void setDepositNum(int depositNum) {
        this.depositNum = depositNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public double getDepositNum() {
        return depositNum;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "WalletInfo{" +
                "uid=" + uid +
                ", goldNum=" + goldNum +
                ", diamondNum=" + diamondNum +
                ", depositNum=" + depositNum +
                ", amount=" + amount +
                '}';
    }

    /**
     * Order is uid as long, then goldNum, diamondNum and depositNum as doubles, amount as int,
     * then chargeGoldNum and nobleGoldNum as doubles. A new field must go into the same position
     * here and in writeToParcel.
     */
    protected WalletInfo(Parcel in) {
        this.uid = in.readLong();
        this.goldNum = in.readDouble();
        this.diamondNum = in.readDouble();
        this.depositNum = in.readDouble();
        this.amount = in.readInt();
        this.chargeGoldNum = in.readDouble();
        this.nobleGoldNum = in.readDouble();
    }

    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.uid);
        parcel.writeDouble(this.goldNum);
        parcel.writeDouble(this.diamondNum);
        parcel.writeDouble(this.depositNum);
        parcel.writeInt(this.amount);
        parcel.writeDouble(this.chargeGoldNum);
        parcel.writeDouble(this.nobleGoldNum);
    }
}
