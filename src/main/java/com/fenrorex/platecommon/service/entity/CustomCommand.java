/*
 * Request that carries a command string and an invite code; the constructor hands the
 * CommandParams object to BaseRequest as its content.
 */
package com.fenrorex.platecommon.service.entity;

public class CustomCommand extends BaseRequest {
    /**
     * This is the only constructor, so every instance gets its content at creation; a null body is
     * passed straight to setContent.
     */
    public CustomCommand(CommandParams body) {
        setContent(body);
    }

    /**
     * Static nested class, so callers can fill it in before any CustomCommand exists.
     */
    public static class CommandParams{
        private String command;
        private String inviteCode;

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }
}
