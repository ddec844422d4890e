// Part of the stand-in for the app's backend: the main screen: member info and edits, the home tab, version, notices, feedback, location.
package affine.server;

final class MainApi {
    private MainApi() {
    }

    static void register(AffineServer s) {
    }
}
