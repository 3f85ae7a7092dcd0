/*
 * Holds news lists in one process-wide map under integer keys. One screen stores a list with
 * saveList, and another fetches it by the returned key and then removes it with clearList.
 */
package ca.zenvazo.news.util;

import ca.zenvazo.news.models.zenvazo.NewsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  NewsListPasser {

    private static int sKey = 0;

    private Map<Integer,List<NewsModel>> newsModelMap;

    public static NewsListPasser getInstance() {
        return Holder.INSTANCE;
    }

    protected NewsListPasser() {
        newsModelMap = new HashMap<>();
    }

    /**
     * Keys start at 1 and grow by one on each save and are never reused. getList gives null for a
     * missing or cleared key.
     */
    public int saveList(List<NewsModel> newsModelList) {
        sKey++;
        newsModelMap.put(sKey, newsModelList);
        return sKey;
    }

    public List<NewsModel> getList(int key) {
        return newsModelMap.get(key);
    }

    public void clearList(int key) {
        newsModelMap.remove(key);
    }

    private static class Holder {
        static final NewsListPasser INSTANCE = new NewsListPasser();
    }

}
