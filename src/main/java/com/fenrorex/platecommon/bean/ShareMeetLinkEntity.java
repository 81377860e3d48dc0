/*
 * Holds a link string and a sharer string, with plain accessors and a readable toString.
 */
package com.fenrorex.platecommon.bean;

public class ShareMeetLinkEntity {
    private String link;//分享链接
    private String sharer;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSharer() {
        return sharer;
    }

    public void setSharer(String sharer) {
        this.sharer = sharer;
    }

    @Override
    public String toString() {
        // Produces, for example, ShareMeetLinkEntity{link='abc', sharer='null'} when sharer is
        // unset, since StringBuilder appends null as the text null.
        final StringBuilder sb = new StringBuilder("ShareMeetLinkEntity{");
        sb.append("link='").append(link).append('\'');
        sb.append(", sharer='").append(sharer).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
