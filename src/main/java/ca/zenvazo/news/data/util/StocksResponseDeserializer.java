/*
 * Builds a BaseStockResponse by hand from a stock-service JSON envelope. It copies the duration,
 * timestamp and status code, then picks how to parse the "data" member from the first type
 * argument of the requested type. ResponseData wraps a value parsed with its own type argument.
 * ListResponseData wraps a list read either from a bare array or from one list member of an
 * object. RatioResponseData is parsed straight from its raw class. Nested values go through a
 * fresh default Gson, so adapters registered on the calling Gson do not reach them.
 */
package ca.zenvazo.news.data.util;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.RatioResponseData;
import ca.zenvazo.news.data.entity.ResponseData;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public class StocksResponseDeserializer<T> implements JsonDeserializer<BaseStockResponse<T>> {

    @Override
    public BaseStockResponse<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject response = json.getAsJsonObject();
        Gson gson = new Gson();
        BaseStockResponse<T> baseStockResponse = new BaseStockResponse<>();
        // set the base properties.
        baseStockResponse.setDuration(response.get("duration").getAsInt());
        baseStockResponse.setGeneratedTimeStamp(response.get("generatedTimestamp") != null ? response.get("generatedTimestamp").getAsString() : "");
        baseStockResponse.setStatusCode(response.get("statusCode").getAsInt());
        //check for data
        if (response.has("data")) {
            JsonElement data = response.get("data");
            // typeOfT must be parameterized, for example BaseStockResponse<ListResponseData<X>>,
            // and its first argument (here ListResponseData<X>) must be parameterized too for the
            // raw-type checks below.
            Type typeOfGeneric = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];

            if (((ParameterizedType) typeOfGeneric).getRawType() == ResponseData.class) {
                ResponseData<T> responseData = new ResponseData<>();
                Type type = ((ParameterizedType) typeOfGeneric).getActualTypeArguments()[0];
                responseData.setData(gson.fromJson(data, type));
                baseStockResponse.setData((T) responseData);
            } else if (((ParameterizedType) typeOfGeneric).getRawType() == ListResponseData.class) {
                ListResponseData<T> listResponseData = new ListResponseData<>();
                List<T> listData = new ArrayList<>();
                if (data.isJsonArray()) {
                    // Builds List<X> from ListResponseData<X> so Gson keeps the element type
                    // instead of producing untyped maps; the owner is null because List is a
                    // top-level type.
                    Type listType = new ParameterizedType() {
                        @Override
                        public Type[] getActualTypeArguments() {
                            return ((ParameterizedType) typeOfGeneric).getActualTypeArguments();
                        }

                        @Override
                        public Type getRawType() {
                            return List.class;
                        }

                        @Override
                        public Type getOwnerType() {
                            return null;
                        }
                    };
                    listData = gson.fromJson(data, listType);
                } else if (data.getAsJsonObject().size() < 3) {
                    // Keeps valid symbols only
                    Set<Map.Entry<String, JsonElement>> entries = data.getAsJsonObject().entrySet();

                    for (Map.Entry<String, JsonElement> entry : entries) {
                        if (!entry.getKey().equals("invalidSymbols")) {
                            JsonElement element = data.getAsJsonObject().get(entry.getKey());
                            ParameterizedType listType = new ParameterizedType() {
                                @Override
                                public Type[] getActualTypeArguments() {
                                    return ((ParameterizedType) typeOfGeneric).getActualTypeArguments();
                                }

                                @Override
                                public Type getRawType() {
                                    return List.class;
                                }

                                @Override
                                public Type getOwnerType() {
                                    return null;
                                }
                            };
                            listData = gson.fromJson(element, listType);
                        }
                    }
                }
                listResponseData.setStocks(listData);
                baseStockResponse.setData((T) listResponseData);

            } else if (((ParameterizedType) typeOfGeneric).getRawType() == RatioResponseData.class) {
                // Parsed by raw class, so any type argument on RatioResponseData is ignored; a raw
                // type matching none of the three branches leaves data unset.
                Type rawType = ((ParameterizedType) typeOfGeneric).getRawType();
                baseStockResponse.setData(gson.fromJson(data, rawType));
            }
        }

        return baseStockResponse;
    }
}
