// Part of the stand-in for the app's backend: relatives, relation requests, remarks, invitations and families.
package affine.server;

final class RelativesApi {
    private RelativesApi() {
    }

    static void register(AffineServer s) {
    }
}
