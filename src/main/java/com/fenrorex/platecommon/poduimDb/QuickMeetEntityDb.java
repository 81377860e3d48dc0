/*
 * Static wrapper over the quick-meet DAO from DbManager. insert returns the key of the new row and
 * delete removes a given entity, while the queries return all rows or find rows by invite code or
 * meet state. updateMeetState looks a row up by invite code, writes the new state back, and does
 * nothing if no row matches.
 */
package com.fenrorex.platecommon.poduimDb;

import com.fenrorex.platecommon.dao.ReceiveQuickMeetEntityDao;
import com.fenrorex.platecommon.entity.db.ReceiveQuickMeetEntity;

import java.util.List;

public class QuickMeetEntityDb {


    /**
     * 插入快速会议实体
     */
    public static long insert(ReceiveQuickMeetEntity entity) {
        return DbManager.INSTANCE().getQuickMeetEntityDao().insert(entity);
    }

    public static void delete(ReceiveQuickMeetEntity entity) {
        DbManager.INSTANCE().getQuickMeetEntityDao().delete(entity);
    }

    public static List<ReceiveQuickMeetEntity> queryAll() {
        // listLazy loads entities as they are accessed rather than all at once.
        return DbManager.INSTANCE().getQuickMeetEntityDao().queryBuilder().build().listLazy();
    }

    /**
     * 根据 InviteCode 获取会议
     */
    public static ReceiveQuickMeetEntity queryByInviteCode(String inviteCode) {
        // unique() expects at most one row per invite code and gives null when none matches, which
        // updateMeetState relies on.
        return DbManager.INSTANCE().getQuickMeetEntityDao().queryBuilder().where(ReceiveQuickMeetEntityDao.Properties.InviteCode.eq(inviteCode)).build().unique();
    }

    public static List<ReceiveQuickMeetEntity> queryByState(String state) {
        return DbManager.INSTANCE().getQuickMeetEntityDao().queryBuilder().where(ReceiveQuickMeetEntityDao.Properties.MeetState.eq(state)).build().listLazy();
    }

    public static void updateMeetState(String inviteCode, int state) {
        ReceiveQuickMeetEntity entity = queryByInviteCode(inviteCode);
        if (entity != null) {
            entity.setMeetState(state);
            DbManager.INSTANCE().getQuickMeetEntityDao().update(entity);
        }
    }
}
