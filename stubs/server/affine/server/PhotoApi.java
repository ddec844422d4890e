// Part of the stand-in for the app's backend: the family photo wall, family portraits and the family tree.
package affine.server;

final class PhotoApi {
    private PhotoApi() {
    }

    static void register(AffineServer s) {
    }
}
