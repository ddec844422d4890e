// Part of the stand-in for the app's backend: circle posts, likes and comments.
package affine.server;

final class CircleApi {
    private CircleApi() {
    }

    static void register(AffineServer s) {
    }
}
