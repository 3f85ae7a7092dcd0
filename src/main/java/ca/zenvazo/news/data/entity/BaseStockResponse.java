package ca.zenvazo.news.data.entity;

/**
 * Envelope of every market-data reply: {"duration", "statusCode", "generatedTimestamp", "data"}.
 *
 * @param <T> the payload held under "data"
 */
public class BaseStockResponse<T> {

    private int duration;
    private int statusCode;
    private String generatedTimestamp;
    private T data;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setGeneratedTimeStamp(String generatedTimestamp) {
        this.generatedTimestamp = generatedTimestamp;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
