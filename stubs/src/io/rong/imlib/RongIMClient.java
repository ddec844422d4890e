// Stand-in for RongCloud IMLib's RongIMClient: the callback and status types the app uses.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED(-1, "Not connected to the IM service"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "The token is incorrect");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        /** The token was rejected; the app should fetch a new one. */
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED
        }
    }
}
