// Part of the stand-in for the app's backend: the life track, blessings and voice messages.
package affine.server;

final class TrackApi {
    private TrackApi() {
    }

    static void register(AffineServer s) {
    }
}
