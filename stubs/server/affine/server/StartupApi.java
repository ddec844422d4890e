// Part of the stand-in for the app's backend: the startup ad shown on the splash screen.
package affine.server;

import java.util.Map;

final class StartupApi {
    private StartupApi() {
    }

    static void register(AffineServer s) {
        // The stored ad, or type "0" (show nothing) when none is stored.
        s.on("/Affinity/getStartup", c -> {
            Map<String, Object> ad = s.store.first("startup", r -> true);
            return ad != null ? ad : Store.row("type", "0");
        });
    }
}
