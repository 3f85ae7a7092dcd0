/*
 * Pairs a ticker symbol with its display name and carries that pair either as a Parcel or as a
 * JSONObject. The Parcel constructor reads the two strings in the same order that writeToParcel
 * writes them, symbol first. CREATOR passes parcels to that constructor, so changing one order
 * without the other would swap the two fields.
 */
package ca.zenvazo.news.models.stocks;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleStockModel extends BaseDataModel {
    private String mSymbol;     // Symbol e.g. GOOG
    private String mDisplayName; // Display Name e.g. Alphabet Inc Class A

    public SimpleStockModel() {

    }

    public SimpleStockModel(Parcel in) {
        mSymbol = in.readString();
        mDisplayName = in.readString();
    }

    public SimpleStockModel(String symbol, String displayName) {
        mSymbol = symbol;
        mDisplayName = displayName;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String name) {
        mDisplayName = name;
    }

    /**
     * Returns a JSONObject with the keys SYMBOL and DISPLAY_NAME, or null if put throws. Callers
     * must therefore check the result for null.
     */
    public JSONObject toJSON() {
        JSONObject stockModelJsonObject = new JSONObject();
        try {
            stockModelJsonObject.put("SYMBOL", mSymbol);
            stockModelJsonObject.put("DISPLAY_NAME", mDisplayName);
        } catch (JSONException e) {
            e.printStackTrace();
            stockModelJsonObject = null;
        }

        return stockModelJsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSymbol != null ? mSymbol : "");
        dest.writeString(mDisplayName != null ? mDisplayName : "");
    }

    public static Parcelable.Creator<SimpleStockModel> CREATOR =
            new Parcelable.Creator<SimpleStockModel>() {
                @Override
                public SimpleStockModel createFromParcel(Parcel source) {
                    return new SimpleStockModel(source);
                }

                @Override
                public SimpleStockModel[] newArray(int size) {
                    return new SimpleStockModel[size];
                }
            };
}
