// Stand-in for RongCloud IMKit's CharacterParser; the app only obtains the instance.
package io.rong.imkit.tools;

public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
