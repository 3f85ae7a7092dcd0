/*
 * Fetches today's show schedule, personalities included, through BrandRequest and turns it into
 * TvScheduleModel entries. onParse reads ResponseData.Items, copies each slot's day, start and end
 * times and repeat fields, and hands the nested Show object to
 * BrandShowsRequest.showModelFromJsonObject, so show parsing is shared with that request. Results
 * are marked cacheable for one minute.
 */
package ca.zenvazo.news.requestors.zenvazo.tv;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.models.zenvazo.TvScheduleModel;
import ca.zenvazo.news.network.BrandRequest;
import ca.zenvazo.news.requestors.zenvazo.show.BrandShowsRequest;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TvScheduleRequest extends BrandRequest<ArrayList<TvScheduleModel>>  {

	@SuppressWarnings("unused")
	private static final String TAG = TvScheduleRequest.class.getSimpleName();

	public TvScheduleRequest(Context context, ERequest ID,	IReqSuccess successListener, IReqFailure failureListener) {
		super(context, ID, successListener, failureListener, "GetShowsSchedule?includePersonality=true&dayOfWeek=Today" );
	}

	@Override
	protected ArrayList<TvScheduleModel> onParse(String response) {

		// A reply with no JSON object, no ResponseData or no Items array gives null, while an
		// Items array with no entries gives an empty list.
		ArrayList<TvScheduleModel> tvScheduleModels = new ArrayList<TvScheduleModel>();

		if ((response == null) || (response.length() > 0)) {
			JSONObject jsonObject = Util.convertToJSONObject(response);

			if (jsonObject == null) {
                tvScheduleModels = null;
            } else {
                JSONObject responseData = Util.getJsonObject(jsonObject,"ResponseData");
                if (responseData == null) {
					tvScheduleModels = null;
				} else {
					JSONArray jsonTvSchedule=Util.getJsonArray(responseData, "Items");
					Util.getJsonObject(responseData,"Items");

					if (jsonTvSchedule == null) {
                        tvScheduleModels = null;
                    } else {
                        int length = jsonTvSchedule.length();

                        for (int i = 0; i < length; i++){

                            TvScheduleModel tvScheduleModel = new TvScheduleModel();

                            JSONObject tvSchedule = Util.getJsonObjectForIndex(jsonTvSchedule, i);

                            // Missing text fields default to an empty string and isRepeat to
                            // false, so a partial slot still yields a model as long as its show
                            // parses.
                            tvScheduleModel.setStartOfWeek(Util.parseString(tvSchedule,"StartDayOfWeek",""));
                            tvScheduleModel.setStartTime(Util.parseString(tvSchedule, "StartTime", ""));
                            tvScheduleModel.setEndTime(Util.parseString(tvSchedule, "EndTime", ""));
                            tvScheduleModel.setIsRepeat(Util.parseBoolean(tvSchedule, "isRepeat", false));
                            tvScheduleModel.setIsRepeatDescription(Util.parseString(tvSchedule, "isRepeatDescription", ""));
                            // The nested Show is parsed by the same code BrandShowsRequest uses,
                            // so show fields are filled identically in both lists.
                            JSONObject show=Util.getJsonObject(tvSchedule,"Show");
                            ShowModel showModel= BrandShowsRequest.showModelFromJsonObject(show);

                            tvScheduleModel.setShowModel(showModel);

							// Skip entries whose show could not be parsed
							if (showModel != null) {
								tvScheduleModels.add(tvScheduleModel);
							}
						}
					}
				}
			}
		}
		return tvScheduleModels;

	}

	@Override 
	protected boolean isCacheable() {
		return true; 
	}
	@Override 
	protected CacheModel.CacheExpirationTime getExpirationTime() {
		// One minute, compared with the five used for guest appearances.
		return CacheModel.CacheExpirationTime.ONE_MINUTE; 
	}
}
