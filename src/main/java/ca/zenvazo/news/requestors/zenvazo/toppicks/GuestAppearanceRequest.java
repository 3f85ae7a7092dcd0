/*
 * Fetches guest appearances within a date range with a GET request and turns the JSON reply into a
 * list of GuestAppearanceModel objects. The constructor picks the staging or production endpoint
 * from the debug flag in Configuration and adds the paging, date and content filters as query
 * parameters. onParse walks ResponseData.Items and hands each element to the public static
 * guestAppearanceModelFromJsonObject, which builds the guest and stock sub-models. Parsed results
 * are marked cacheable for five minutes.
 */
package ca.zenvazo.news.requestors.zenvazo.toppicks;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.GuestAppearanceModel;
import ca.zenvazo.news.models.zenvazo.GuestModel;
import ca.zenvazo.news.network.JsonRestRequest;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuestAppearanceRequest extends JsonRestRequest <ArrayList<GuestAppearanceModel>>{

	/**
	 * The endpoint is chosen once, here, from the debug setting, so a later change to that setting
	 * affects only requests built afterwards.
	 */
	public GuestAppearanceRequest(String sdate, String edate, String skip, String take, String contentId, Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
		super(context, ID, successListener, failureListener, 
				Configuration.getInstance(context).useDebug()
				? "https://staging-newsapps.zenvazo.ca//NewsMasterService.svc/Android/BNN/GetGuestAppearances"
						: "https://newsapps.zenvazo.ca//NewsMasterService.svc/Android/BNN/GetGuestAppearances", 
						RestRequest.Method.GET);
		addGetParam("skip", skip);
		addGetParam("take", take);
		addGetParam("sdate", sdate);
		addGetParam("edate", edate);
		addGetParam("contentid", contentId);
	}

	@Override
	protected ArrayList<GuestAppearanceModel> onParse(String response) {
		// A body that does not parse, a missing ResponseData object or a missing Items array each
		// yields null rather than an empty list; an empty list comes only from an Items array with
		// no usable entries.
		ArrayList<GuestAppearanceModel> result = new ArrayList<GuestAppearanceModel>();
		JSONObject jsonObject = Util.convertToJSONObject(response);
		if (jsonObject == null) {
            result = null;
        } else {
		JSONObject responseData = Util.getJsonObject(jsonObject,"ResponseData");
		if (responseData == null) {
			result = null;
		} else {
			JSONArray items = Util.getJsonArray(responseData, "Items");
			if (items == null) {
				result = null;
			} else {
				// Elements that are not JSON objects, and elements whose model comes back null,
				// are skipped without failing the rest of the list.
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = Util.getJsonObjectForIndex(items, i);
					if (item == null)
						continue;
					GuestAppearanceModel model = guestAppearanceModelFromJsonObject(item);
					if (model != null) {
						result.add(model);
					}
				}
			}
		}
        }
		return result;
	}

	@Override
	protected boolean isCacheable() {
		return true;
	}

	@Override
	protected CacheModel.CacheExpirationTime getExpirationTime() {
		return CacheModel.CacheExpirationTime.FIVE_MINUTES;
	}

	/**
	 * Returns null for a null input; otherwise absent IDs default to -1 and absent text fields to
	 * an empty string.
	 */
	public static GuestAppearanceModel guestAppearanceModelFromJsonObject(JSONObject obj) {
		GuestAppearanceModel guestAppearance=null;
		if (obj == null)
			guestAppearance = null;
		else {

		guestAppearance=new GuestAppearanceModel();
		
		guestAppearance.setContentId(Util.parseInt(obj, "ContentID", -1));
		guestAppearance.setShowId(Util.parseInt(obj, "ShowID", -1));

		guestAppearance.setShowName(Util.parseString(obj, "ShowName", ""));
		
		// AxisVideoID arrives as a string and is set only when it parses as an integer; a value
		// such as "abc" is logged and leaves the axis id as the model's initial value.
		String axisVideoId = Util.parseString(obj, "AxisVideoID", null);
		if (axisVideoId!=null){
			try {
				guestAppearance.setAxisModelId(Integer.valueOf(axisVideoId));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		guestAppearance.setSubjectTitle(Util.parseString(obj, "SubjectTitle", ""));
		guestAppearance.setSubjectDescription(Util.parseString(obj, "SubjectDescription", ""));

		guestAppearance.setPickDescription(Util.parseString(obj, "PickDescription", ""));
		
		// When the DateTime constructor throws, for example on a value not matching this pattern
		// with its literal T and Z, the exception is caught and the date stays unset.
		String date = Util.parseString(obj, "Date", "");
		try {
			guestAppearance.setDate(new DateTime(date, "yyyy-MM-dd'T'HH:mm:ss'Z'"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		guestAppearance.setTime(Util.parseString(obj, "Time", ""));
		
		// Without a Guest object, setGuest is never called.
		JSONObject guestObject = Util.getJsonObject(obj, "Guest");
		if (guestObject != null) {
			GuestModel guest = new GuestModel();
			guest.setContentId(Util.parseInt(guestObject, "ContentID", -1));
			guest.setTitle(Util.parseString(guestObject, "Title", ""));
			guest.setCompany(Util.parseString(guestObject, "Company", ""));
			guest.setName(Util.parseString(guestObject, "Name", ""));
			guestAppearance.setGuest(guest);
		}
		
		// An absent or empty StockList leaves the stock list unset rather than setting an empty
		// one.
		JSONArray stockListObject = Util.getJsonArray(obj, "StockList");
		if (stockListObject != null && stockListObject.length() > 0) {
			ArrayList<BnnStockModel> stockList = new ArrayList<BnnStockModel>();

			for (int j = 0; j < stockListObject.length(); j++) {
				JSONObject stockObject = Util.getJsonObjectForIndex(stockListObject, j);
				// A single stock element that is not a JSON object discards the whole appearance,
				// and onParse then skips it.
				if (stockObject == null)
					return null;

				BnnStockModel stock = new BnnStockModel();
				stock.setId(Util.parseInt(stockObject, "id", -1));
				stock.setSymbol(Util.parseString(stockObject, "symbol", ""));
				stock.setName(Util.parseString(stockObject, "name", ""));
				stock.setNotStock(Util.parseBoolean(stockObject, "isNotStock", false));
				stock.setShort(Util.parseBoolean(stockObject, "isShort", false));

				stockList.add(stock);
			}
			guestAppearance.setStockList(stockList);
		}
		}
		return guestAppearance;
	}
}
