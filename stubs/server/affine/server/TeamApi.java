// Part of the stand-in for the app's backend: team circles, topics, comments, follows and notices.
package affine.server;

final class TeamApi {
    private TeamApi() {
    }

    static void register(AffineServer s) {
    }
}
