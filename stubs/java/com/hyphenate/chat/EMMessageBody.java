// Stand-in for the Easemob SDK's EMMessageBody (not obtainable here): base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
