// Stand-in for the Easemob SDK's EMOptions (not obtainable here): client options, only kept.
package com.hyphenate.chat;

public class EMOptions {
    boolean acceptInvitationAlways = true, autoLogin = true, requireAck, requireDeliveryAck;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
