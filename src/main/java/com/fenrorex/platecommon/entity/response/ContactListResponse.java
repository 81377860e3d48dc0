/*
 * Holds one reply of the contact-list call: a list of users, each a UserDetailResponse, and a list
 * of groups. A GroupBean carries the group id, its creator, its title and a list of MemberBean,
 * and a MemberBean holds nothing but a device number, so member details are not inside the group
 * itself.
 */
package com.fenrorex.platecommon.entity.response;

import java.util.List;

/**
 * A company's contacts and groups (cloudworkusergrouplist). Group members are named by device
 * number.
 */
public class ContactListResponse {

    /**
     * Either list stays null if the reply leaves it out; no empty-list default is set.
     */
    private List<UserDetailResponse> users;
    private List<GroupBean> groups;

    public List<UserDetailResponse> getUsers() {
        return users;
    }

    public void setUsers(List<UserDetailResponse> users) {
        this.users = users;
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    /**
     * Static nested, so a JSON decoder can build it without an outer ContactListResponse instance.
     */
    public static class GroupBean {

        private String gid;
        private String createby;
        private String title;
        private List<MemberBean> member;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getCreateby() {
            return createby;
        }

        public void setCreateby(String createby) {
            this.createby = createby;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MemberBean> getMember() {
            return member;
        }

        public void setMember(List<MemberBean> member) {
            this.member = member;
        }
    }

    public static class MemberBean {

        private String deviceno;

        public String getDeviceno() {
            return deviceno;
        }

        public void setDeviceno(String deviceno) {
            this.deviceno = deviceno;
        }
    }
}
