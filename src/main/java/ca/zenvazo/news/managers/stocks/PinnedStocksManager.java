/*
 * Keeps the user's pinned stock list in shared preferences as a JSON array string and exposes it
 * through the PinnedStocksProvider interface. Every read goes through getPinnedStocks, which first
 * seeds four default stocks once, guarded by a first-time flag, and then parses the stored array
 * into new SimpleStockModel objects. pinSingleStock toggles one symbol in or out of that list,
 * refuses additions past 50 entries, and rewrites the whole array, while pinMultipleStocks
 * overwrites it with a given list. The constructor publishes the newest instance to a static
 * field, so getInstance returns null until one has been constructed.
 */
package ca.zenvazo.news.managers.stocks;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.domain.pinned.PinnedStocksProvider;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.util.Util;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class PinnedStocksManager extends SharedPreferencesManager implements PinnedStocksProvider<SimpleStockModel> {
    /**
     * Holds the most recently constructed instance together with its Context; the lint warning
     * about a static field holding a Context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static PinnedStocksManager pinnedStockManager;

    /**
     * Used both for preference access and for building the limit dialog, so it must be a Context
     * that can show an AlertDialog.
     */
    private final Context context;
    
    //PINNED STOCK SHARED PREFERENCES KEYS
    private static String SHARED_PREF_PINNED_STOCKS = "PINNED_STOCKS";
    /**
     * Field names read back from each stored JSON object; an entry that lacks one comes back with
     * an empty string for that field.
     */
    private static String SHARED_PREF_SYMBOL = "SYMBOL";
    private static String SHARED_PREF_DISPLAY_NAME = "DISPLAY_NAME";
    private static String PINNED_STOCK_IT_IS_FIRST_TIME = "PINNED_STOCK_IT_IS_FIRST_TIME";
    /**
     * Seed list written on the first access; its order becomes the initial pinned order.
     */
    private static ArrayList<SimpleStockModel> mDefaultPinStocks;
    static {
        ArrayList<SimpleStockModel> tmp = new ArrayList<>();
        tmp.add(new SimpleStockModel("AC:CT", "Air Canada"));
        tmp.add(new SimpleStockModel("BCE:CT", "BCE Inc."));
        tmp.add(new SimpleStockModel("RY:CT", "Royal Bank"));
        tmp.add(new SimpleStockModel("SU:CT", "Suncor"));

        mDefaultPinStocks = tmp;
    }

    public PinnedStocksManager(Context context) {
        this.context = context;
        pinnedStockManager = PinnedStocksManager.this;
    }
    
    public static PinnedStocksManager getInstance() {
        return pinnedStockManager;
    }

    @Override
    public boolean pinSingleStock(SimpleStockModel simpleStockModel) {
        List<SimpleStockModel> pinnedStocks = getPinnedStocks();
        boolean result = false;
        int indexStock = getPinnedStockIndex(simpleStockModel.getSymbol());
        // Matching is by symbol alone, so a model with the same symbol but a different display
        // name still unpins the stored entry.
        if(indexStock >= 0){
            pinnedStocks.remove(indexStock);
        }else {
            // With 50 stocks already pinned, adding a 51st shows the dialog and writes nothing.
            // Removals never reach this check.
            if (pinnedStocks.size() >= 50){
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.pinned_stock_count_exceeds_text))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is built non-cancelable, so this OK button is the
                                // only way to dismiss it.
                                dialog.cancel();
                            }
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
                return result;
            }
            pinnedStocks.add(simpleStockModel);
        }

        // The whole array is rebuilt from the edited list in order, using each model's toJSON, and
        // the previous stored string is replaced.
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < pinnedStocks.size(); i++){
            jsonArray.put(pinnedStocks.get(i).toJSON());
        }
        SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(context);
        editor.putString(SHARED_PREF_PINNED_STOCKS, JSONArrayInstrumentation.toString(jsonArray));
        editor.commit();
        result = true;

        return result;
    }
    
    //SAVE PINNED STOCK LIST TO SHARED PREFERENCES
    public void pinMultipleStocks(List<SimpleStockModel> pinnedStocks){
        // Replaces the stored list outright with no limit check and no de-duplication. A list
        // longer than 50 or with repeated symbols is saved as given, and an empty list stores an
        // empty array.
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < pinnedStocks.size(); i++){
            jsonArray.put(pinnedStocks.get(i).toJSON());
        }
        SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(context);
        editor.putString(SHARED_PREF_PINNED_STOCKS, JSONArrayInstrumentation.toString(jsonArray));
        editor.commit();
    }

    //INDEX OF PINNED STOCK WITH GIVEN SYMBOL, -1 IF NOT PINNED
    @Override
    public int getPinnedStockIndex(String symbol){
        // Linear scan that returns the first match, compared case-sensitively. The symbol must be
        // non-null because equals is called on it.
        int index = -1;
        List<SimpleStockModel> pinnedStocks = getPinnedStocks();
        for (int j=0; j < pinnedStocks.size(); j++) {
            if(symbol.equals(pinnedStocks.get(j).getSymbol())){
                index = j;
                break;
            }
        }
        return index;
    }

    public List<SimpleStockModel> getPinnedStocks(){
        // Seeding first means that on a fresh install the first read returns the four defaults
        // instead of an empty list.
        addDefaultPinnedStocks();
        SharedPreferences prefs = SharedPreferencesManager.getSharedPreferences(context);
        List<SimpleStockModel> pinnedStocks = new ArrayList<>();
        // Returns an empty list when the key is missing.
        if (prefs.getString(SHARED_PREF_PINNED_STOCKS,  null) != null) {
            JSONArray jsonArray = Util.convertToJSONArray(prefs.getString(SHARED_PREF_PINNED_STOCKS, null));
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject obj = Util.getJsonObjectForIndex(jsonArray, i);
                // New models are built from the stored fields, so callers get copies. Changing
                // them does not change storage until one of the pin methods writes the list again.
                SimpleStockModel pinnedStock = new SimpleStockModel();
                pinnedStock.setSymbol(Util.parseString(obj, SHARED_PREF_SYMBOL, ""));
                pinnedStock.setDisplayName(Util.parseString(obj, SHARED_PREF_DISPLAY_NAME, ""));
                pinnedStocks.add(pinnedStock);
            }
        }
        return pinnedStocks;
    }

    public void addDefaultPinnedStocks() {

        SharedPreferences prefs = SharedPreferencesManager.getSharedPreferences(context);
        // The flag defaults to true, so the first call writes the defaults and then clears the
        // flag. Later calls never reseed, even after the user unpins every stock.
        boolean justFirstTime = prefs.getBoolean(PINNED_STOCK_IT_IS_FIRST_TIME,  true);

        if(justFirstTime) {
            // Overwrites any existing array. The array is committed before the flag, in a separate
            // commit.
            pinMultipleStocks(mDefaultPinStocks);
            SharedPreferences.Editor editor = SharedPreferencesManager.getEditor(context);
            editor.putBoolean(PINNED_STOCK_IT_IS_FIRST_TIME, false);
            editor.commit();
        }
    }

    @Override
    public String[] getPinnedStocksSymbols(){

        List<SimpleStockModel> pinnedStocks = getPinnedStocks();
        // Symbols are returned in pinned order; when nothing is pinned the result is an empty
        // array.
        String[] symbolList = new String[pinnedStocks.size()];

        for(int i = 0; i < pinnedStocks.size(); i++){
            symbolList[i] = pinnedStocks.get(i).getSymbol();
        }

        return symbolList;
    }

}
