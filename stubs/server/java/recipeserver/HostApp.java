// The app as its host here (Robolectric) creates it, for the tests and the start command: the
// stand-in recipe server is started once, on a free local port, and HostConfig points at it before
// CookBookApp sends its first request.
package recipeserver;

import com.cynelin.config.HostConfig;
import com.cytero.cookbook.CookBookApp;

public class HostApp extends CookBookApp {

    public static RecipeServer server;

    @Override
    public void onCreate() {
        synchronized (HostApp.class) {
            if (server == null) {
                server = RecipeServer.start();
                HostConfig.baseUrl = server.baseUrl();
            }
        }
        super.onCreate();
    }
}
