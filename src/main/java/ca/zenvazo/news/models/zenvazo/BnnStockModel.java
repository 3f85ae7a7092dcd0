/*
 * Holds one stock or instrument entry, with an id, symbol, name and two flags, and moves it across
 * Android Parcels. writeToParcel writes the superclass data and then these fields, and the Parcel
 * constructor, reached through CREATOR, reads them in the same order. The two flags share a type,
 * so swapping their order on one side would silently exchange them rather than fail.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;

public class BnnStockModel extends BaseDataModel {
    private int mId;
    private String mSymbol;
    private String mName;
    private boolean mIsNotStock;
    private boolean mIsShort;

    public BnnStockModel() {
        super();
    }

    public BnnStockModel(Parcel in) {
        super(in);
        this.mId = in.readInt();
        this.mSymbol = in.readString();
        this.mName = in.readString();
        // Each flag is one byte, turned back into a boolean by the Util helper that matches
        // getByteForBoolean in writeToParcel.
        this.mIsNotStock = Util.readByteToBoolean(in.readByte());
        this.mIsShort = Util.readByteToBoolean(in.readByte());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.mId);
        // A null symbol or name goes out as an empty string, so a parcelled copy reports an empty
        // string where the original had null.
        out.writeString(this.mSymbol != null ? this.mSymbol : "");
        out.writeString(this.mName != null ? this.mName : "");
        out.writeByte(Util.getByteForBoolean(this.mIsNotStock));
        out.writeByte(Util.getByteForBoolean(this.mIsShort));
    }

    public void setId(int id){
        mId = id;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        this.mSymbol = symbol;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNotStock(boolean isNotStock) {
        this.mIsNotStock = isNotStock;
    }

    public void setShort(boolean isShort) {
        this.mIsShort = isShort;
    }

    public static Parcelable.Creator<BnnStockModel> CREATOR = new Parcelable.Creator<BnnStockModel>() {

        public BnnStockModel createFromParcel(Parcel in) {
            return new BnnStockModel(in);
        }

        public BnnStockModel[] newArray(int size) {
            return new BnnStockModel[size];
        }
    };
}
