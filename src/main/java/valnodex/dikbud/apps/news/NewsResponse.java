/*
 * Maps one page of the news response. The items sit under _embedded.news, and the paging counts
 * sit beside them at the top level.
 */
package valnodex.dikbud.apps.news;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import valnodex.dikbud.apps.utils.Links;

class NewsResponse {

    @SerializedName("_links")
    Links links;
    @SerializedName("_embedded")
    Embedded embedded;
    @SerializedName("page_count")
    int pageCount;
    @SerializedName("page_size")
    int pageSize;
    @SerializedName("total_items")
    int totalItems;
    @SerializedName("page")
    int page;

    class Embedded {
        @SerializedName("news")
        ArrayList<NewsItem> news = null;
    }

}
