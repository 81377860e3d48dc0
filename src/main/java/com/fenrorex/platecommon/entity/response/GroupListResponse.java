/*
 * Response wrapping the list of groups a device belongs to, each entry a GroupInfoResponse; the
 * list field is named group.
 */
package com.fenrorex.platecommon.entity.response;

import java.util.List;

//对应GroupListRequest请求体
/**返回：{"group": [{"gid": "A12312","name": "一群","master": "手机号码，可空","creater": "手机号码"}]}*/

public class GroupListResponse {

    private List<GroupInfoResponse> group;

    public List<GroupInfoResponse> getGroup() {
        return group;
    }

    public void setGroup(List<GroupInfoResponse> group) {
        this.group = group;
    }


}
