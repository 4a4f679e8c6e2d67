/*
 * Carries one punch location (id, address, name, channel, phone and optional latitude and
 * longitude) so Android can pass it between components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two must always change together.
 */
package com.norvavo.salesking.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class PunchItem implements Parcelable {
    private int punchId;
    private String punchAddress;
    private String punchName;
    private String Channel;
    private String ChStorePhone;
    /**
     * The coordinates are boxed Double so that a location can lack them. The parcel code carries a
     * null through with a flag byte.
     */
    private Double Ch_store_lat;
    private Double Ch_store_lng;

    /**
     * Takes all seven values in field order. Passing null for either coordinate is allowed, and it
     * survives parcelling.
     */
    public PunchItem(int punchId, String punchAddress, String punchName,String Channel,String ChStorePhone, Double Ch_store_lat, Double Ch_store_lng) {
        this.punchId = punchId;
        this.punchAddress = punchAddress;
        this.punchName = punchName;
        this.Channel = Channel;
        this.ChStorePhone = ChStorePhone;
        this.Ch_store_lat = Ch_store_lat;
        this.Ch_store_lng = Ch_store_lng;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        this.Channel = channel;
    }

    public int getPunchId() {
        return punchId;
    }

    public void setPunchId(int punchId) {
        this.punchId = punchId;
    }

    public String getPunchAddress() {
        return punchAddress;
    }

    public void setPunchAddress(String punchAddress) {
        this.punchAddress = punchAddress;
    }

    public String getPunchName() {
        return punchName;
    }

    public void setPunchName(String punchName) {
        this.punchName = punchName;
    }

    public String getChStorePhone() {
        return ChStorePhone;
    }

    public void setChStorePhone(String chStorePhone) {
        this.ChStorePhone = chStorePhone;
    }

    public Double getCh_store_lat() {
        return Ch_store_lat;
    }

    public void setCh_store_lat(Double ch_store_lat) {
        this.Ch_store_lat = ch_store_lat;
    }

    public Double getCh_store_lng() {
        return Ch_store_lng;
    }

    public void setCh_store_lng(Double ch_store_lng) {
        this.Ch_store_lng = ch_store_lng;
    }


    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, four strings, then two flagged doubles. A Parcel is positional with no field
     * names, so adding or reordering a write here without the same change in the Parcel
     * constructor shifts every later read. writeString accepts null and readString gives it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.punchId);
        dest.writeString(this.punchAddress);
        dest.writeString(this.punchName);
        dest.writeString(this.Channel);
        dest.writeString(this.ChStorePhone);
        // A presence flag precedes each coordinate, matching the Parcel constructor
        if (this.Ch_store_lat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.Ch_store_lat);
        }
        if (this.Ch_store_lng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.Ch_store_lng);
        }

    }

    /**
     * Reads in the write order. Example: a null latitude and a longitude of 121.5 are written as
     * byte 0, byte 1, double 121.5. Here the first 0 yields null without reading a double, and the
     * following 1 reads 121.5.
     */
    protected PunchItem(Parcel in) {
        this.punchId = in.readInt();
        this.punchAddress = in.readString();
        this.punchName = in.readString();
        this.Channel = in.readString();
        this.ChStorePhone = in.readString();
        if (in.readByte() == 0) {
            this.Ch_store_lat = null;
        } else {
            this.Ch_store_lat = in.readDouble();
        }

        if (in.readByte() == 0) {
            this.Ch_store_lng = null;
        } else {
            this.Ch_store_lng = in.readDouble();
        }

    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to allocate typed arrays when
     * unparcelling lists.
     */
    public static final Creator<PunchItem> CREATOR = new Creator<PunchItem>() {
        @Override
        public PunchItem createFromParcel(Parcel source) {
            return new PunchItem(source);
        }

        @Override
        public PunchItem[] newArray(int size) {
            return new PunchItem[size];
        }
    };
}
