/*
 * Stand-in for the phone's network, which the JVM host lacks: sends every http and https request
 * of the app (Volley and Glide alike) to the API stand-in on 127.0.0.1, keeping its path and query.
 * OkHttp opens the rewritten URL, which also gives the PATCH that the JVM's own
 * HttpURLConnection refuses.
 */
package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public final class HostNetwork {
    /** The port setting; a system property, since each Robolectric sandbox has its own statics. */
    private static final String PORT = "standin.port";
    private static final String INSTALLED = "standin.installed";

    private HostNetwork() {
    }

    /** Points the app's requests at the stand-in's port; the factory is set once per JVM. */
    public static synchronized void pointAt(int port) {
        System.setProperty(PORT, String.valueOf(port));
        if (System.getProperty(INSTALLED) == null) {
            final OkUrlFactory okHttp = new OkUrlFactory(new OkHttpClient());
            URL.setURLStreamHandlerFactory(protocol ->
                    protocol.equals("http") || protocol.equals("https") ? new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            int port = Integer.parseInt(System.getProperty(PORT));
                            return okHttp.open(new URL("http", "127.0.0.1", port, url.getFile()));
                        }
                    } : null);
            System.setProperty(INSTALLED, "true");
        }
    }
}
