/*
 * Lazily builds the one shared instance. getInstance is synchronized, so two threads racing on the
 * first call still create only one queue.
 */
package valnodex.dikbud.apps.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

/**
 * One Volley queue on the application context and one Gson, shared by every screen.
 */
public class Singleton {
    private static Singleton mInstance;

    private RequestQueue requestQueue;
    private Gson gson;

    private Singleton(Context context) {
        // Only the first caller's context is used, and only its application context, so the queue
        // does not hold on to any screen; contexts passed later are ignored.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        gson = new Gson();
    }

    public static synchronized Singleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Singleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public Gson getGson() {
        return gson;
    }
}
