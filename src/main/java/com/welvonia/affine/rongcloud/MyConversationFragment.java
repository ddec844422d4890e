/*
 * A subclass of RongIM's ConversationFragment that adds no behaviour of its own.
 */
package com.welvonia.affine.rongcloud;

import io.rong.imkit.fragment.ConversationFragment;

public class MyConversationFragment extends ConversationFragment {
}
