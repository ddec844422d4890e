// Part of the stand-in for the app's backend: time capsules, energy notes and family event reminders.
package affine.server;

final class CapsuleApi {
    private CapsuleApi() {
    }

    static void register(AffineServer s) {
    }
}
