// Stand-in for RongCloud's PushType: the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG
}
