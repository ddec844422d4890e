// Part of the stand-in for the app's backend: sign-in, registration, passwords, bound WeChat/QQ ids and managed accounts.
package affine.server;

final class AccountApi {
    private AccountApi() {
    }

    static void register(AffineServer s) {
    }
}
