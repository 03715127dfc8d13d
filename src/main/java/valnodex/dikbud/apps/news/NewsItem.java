/*
 * Holds one news entry that Gson decodes from the news endpoint, with its category as a nested
 * object whose name the row shows.
 */
package valnodex.dikbud.apps.news;

import com.google.gson.annotations.SerializedName;

class NewsItem {

    @SerializedName("content")
    String content;
    @SerializedName("imageFileDestination")
    String imageFileDestination;
    @SerializedName("imageFileName")
    String imageFileName;
    @SerializedName("imageFileType")
    String imageFileType;
    @SerializedName("isShow")
    boolean isShow;
    @SerializedName("title")
    String title;
    @SerializedName("category")
    Category category;
    @SerializedName("createdAt")
    String createdAt;
    @SerializedName("updatedAt")
    String updatedAt;
    @SerializedName("uid")
    String uid;

    /**
     * Builds the image address from uid alone; the imageFile fields play no part in it.
     */
    String getImageURL() {
        return "https://api-perpustakaan.kemdikbud.go.id/api/news-get-image/" + uid;
    }

    class Category {
        @SerializedName("uid")
        public String uid;
        @SerializedName("name")
        public String name;
        @SerializedName("code")
        public String code;
    }


}
