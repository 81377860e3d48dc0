/*
 * Holds a quick-meeting record (ids, creator, times, invite code, participants, theme, whiteboard
 * id, state and last nickname) that can travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in exactly that sequence. The two nullable numeric fields each carry a presence byte before
 * their value. Adding or reordering a field therefore requires the same change on both sides.
 */
package com.fenrorex.platecommon.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveQuickMeetEntity implements Parcelable {

    private Long id;
    private String compereId;
    private String niceNameHeadurl;
    private String createby;
    private String createtime;
    private String inviteCode;
    private String meetId;
    private String meetStartTime;
    private String participant;
    private String theme;
    private String whiteboardId;
    /**
     * A boxed Integer, so it is null when no state is known, and that null survives parcelling
     * through the presence byte.
     */
    private Integer meetState;
    private String  lastNiceName;

    /**
     * The parameter order puts lastNiceName before meetState, which differs from the field
     * declaration order.
     */
    public ReceiveQuickMeetEntity(Long id, String compereId, String niceNameHeadurl, String createby, String createtime, String inviteCode, String meetId, String meetStartTime, String participant, String theme, String whiteboardId, String lastNiceName,  Integer meetState) {
        this.id = id;
        this.compereId = compereId;
        this.niceNameHeadurl = niceNameHeadurl;
        this.createby = createby;
        this.createtime = createtime;
        this.inviteCode = inviteCode;
        this.meetId = meetId;
        this.meetStartTime = meetStartTime;
        this.participant = participant;
        this.theme = theme;
        this.whiteboardId = whiteboardId;
        this.lastNiceName = lastNiceName;
        this.meetState = meetState;
    }

    public ReceiveQuickMeetEntity() {
    }


    /**
     * A byte of 0 means no long follows and id stays null. For example, with id = null the writer
     * emits byte 0 only, so the next read is compereId.
     */
    protected ReceiveQuickMeetEntity(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        compereId = in.readString();
        niceNameHeadurl = in.readString();
        createby = in.readString();
        createtime = in.readString();
        inviteCode = in.readString();
        meetId = in.readString();
        meetStartTime = in.readString();
        participant = in.readString();
        theme = in.readString();
        whiteboardId = in.readString();
        // Read right after whiteboardId, matching the write order in writeToParcel.
        lastNiceName =in.readString();
        // This uses the same presence-byte scheme as id, and it must stay the last item read to
        // match the writer.
        if (in.readByte() == 0) {
            meetState = null;
        } else {
            meetState = in.readInt();
        }
    }


    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<ReceiveQuickMeetEntity> CREATOR = new Creator<ReceiveQuickMeetEntity>() {
        @Override
        public ReceiveQuickMeetEntity createFromParcel(Parcel in) {
            return new ReceiveQuickMeetEntity(in);
        }

        @Override
        public ReceiveQuickMeetEntity[] newArray(int size) {
            return new ReceiveQuickMeetEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
    }

    public String getNiceNameHeadurl() {
        return niceNameHeadurl;
    }

    public void setNiceNameHeadurl(String niceNameHeadurl) {
        this.niceNameHeadurl = niceNameHeadurl;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getMeetStartTime() {
        return meetStartTime;
    }

    public void setMeetStartTime(String meetStartTime) {
        this.meetStartTime = meetStartTime;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getWhiteboardId() {
        return whiteboardId;
    }

    public void setWhiteboardId(String whiteboardId) {
        this.whiteboardId = whiteboardId;
    }

    public Integer getMeetState() {
        return meetState;
    }

    public void setMeetState(Integer meetState) {
        this.meetState = meetState;
    }

    public String getLastNiceName() {
        return lastNiceName;
    }

    public void setLastNiceName(String lastNiceName) {
        this.lastNiceName = lastNiceName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for null, or 1 followed by the long, because a Parcel cannot hold a null Long
        // directly.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(compereId);
        dest.writeString(niceNameHeadurl);
        dest.writeString(createby);
        dest.writeString(createtime);
        dest.writeString(inviteCode);
        dest.writeString(meetId);
        dest.writeString(meetStartTime);
        dest.writeString(participant);
        dest.writeString(theme);
        dest.writeString(whiteboardId);
        dest.writeString(lastNiceName);
        // Integer gets the same 0 or 1 marker as id. A value of 5, for example, is written as byte
        // 1 followed by int 5.
        if (meetState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(meetState);
        }
    }
}
