package com.zenrotor.huounion.sdk.user;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class HuoUnionUserInfo {

    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final int roleVip;
    private final String serverName;

    public HuoUnionUserInfo(String roleId, String roleName, int roleLevel, int roleVip, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleVip = roleVip;
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public String getServerName() {
        return serverName;
    }
}
