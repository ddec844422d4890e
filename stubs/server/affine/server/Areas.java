// Part of the stand-in for the app's backend: the list of areas whose paths it answers.
package affine.server;

final class Areas {
    private Areas() {
    }

    static void register(AffineServer s) {
        FilesApi.register(s);
        StartupApi.register(s);
        AccountApi.register(s);
        MainApi.register(s);
        RelativesApi.register(s);
        CircleApi.register(s);
        TeamApi.register(s);
        PhotoApi.register(s);
        CapsuleApi.register(s);
        TrackApi.register(s);
        ChatApi.register(s);
        Legacy2Api.register(s);
        LegacyApi.register(s);
    }
}
