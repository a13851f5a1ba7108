/*
 * Generic holder of two ints, first and second, plus a data payload, compared by value: two
 * instances are equal when both ints match and the data are equal or both null. Since equals
 * checks with instanceof, a subclass instance can equal a base instance holding the same values.
 */
package com.pelmebex.xchat_android_core.bean;

public class BaseProtocol<T> {
    protected int first;
    protected int second;
    protected T data;

    public BaseProtocol() {
    }

    public BaseProtocol(int first, int second, T data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseProtocol)) return false;

        BaseProtocol protocol = (BaseProtocol) o;

        if (getFirst() != protocol.getFirst()) return false;
        if (getSecond() != protocol.getSecond()) return false;
        return getData() != null ? getData().equals(protocol.getData()) : protocol.getData() == null;

    }

    @Override
    public int hashCode() {
        // 31-multiplier mix of the three fields; e.g. first 1, second 2, null data gives
        // (1*31+2)*31 = 1023.
        int result = getFirst();
        result = 31 * result + getSecond();
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Data is quoted in single quotes whatever its type.
        return "BaseProtocol{" +
                "first=" + first +
                ", second=" + second +
                ", data='" + data + '\'' +
                '}';
    }
}
