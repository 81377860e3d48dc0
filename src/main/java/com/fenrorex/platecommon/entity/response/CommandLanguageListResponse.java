/*
 * Groups the per-member language settings of one meeting: gid names the meeting, and each
 * SetMemberLanguage item repeats its own gid alongside deviceno and language.
 */
package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.entity.request.SetMemberLanguage;
import java.util.List;

/**
 * 会议 gid 中各成员设置的语言
 */
public class CommandLanguageListResponse {

    private String gid;
    private List<SetMemberLanguage> languageList;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public List<SetMemberLanguage> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<SetMemberLanguage> languageList) {
        this.languageList = languageList;
    }
}
