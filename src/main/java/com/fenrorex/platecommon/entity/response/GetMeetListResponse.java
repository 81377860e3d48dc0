/*
 * Wraps the meetings as a list of MeetDetailResponse; the list is null, not empty, when never set.
 */
package com.fenrorex.platecommon.entity.response;

import java.util.List;

/**
 * 会议列表
 */
public class GetMeetListResponse {

    private List<MeetDetailResponse> meetList;

    public List<MeetDetailResponse> getMeetList() {
        return meetList;
    }

    public void setMeetList(List<MeetDetailResponse> meetList) {
        this.meetList = meetList;
    }
}
