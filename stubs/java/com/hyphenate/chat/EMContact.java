// Stand-in for the Easemob SDK's EMContact (not obtainable here): an IM user name with a nick (EaseUser's base).
package com.hyphenate.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
