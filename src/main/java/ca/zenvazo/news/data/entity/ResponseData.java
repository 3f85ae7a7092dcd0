package ca.zenvazo.news.data.entity;

/**
 * Response body that holds a single object under "data".
 *
 * @param <T> the type of that object
 */
public class ResponseData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
