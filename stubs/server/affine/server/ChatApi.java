// Part of the stand-in for the app's backend: chat groups and the IM user lookups.
package affine.server;

final class ChatApi {
    private ChatApi() {
    }

    static void register(AffineServer s) {
    }
}
