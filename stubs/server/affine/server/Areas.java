// Part of the stand-in for the app's backend: the list of areas whose paths it answers.
package affine.server;

final class Areas {
    private Areas() {
    }

    static void register(AffineServer s) {
        FilesApi.register(s);
        StartupApi.register(s);
    }
}
