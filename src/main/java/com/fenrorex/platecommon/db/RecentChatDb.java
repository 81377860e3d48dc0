package com.fenrorex.platecommon.db;

import com.fenrorex.platecommon.dao.RecentChatEntityDao;
import com.fenrorex.platecommon.entity.db.RecentChatEntity;
import com.fenrorex.universal.app.FenrorexApplication;

import java.util.List;

/**
 * Static helpers over the recent-chat DAO. They take the context from FenrorexApplication, so
 * callers pass no Context.
 */
public class RecentChatDb {

    public static long insertOrReplace(RecentChatEntity entity) {
        return DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getRecentChatEntityDao().insertOrReplace(entity);
    }

    public static List<RecentChatEntity> queryLimitItem(int limitNum){
       // Only rows with State 0 are returned, newest UpdateTime first. The limit applies after
       // filtering, whatever order the builder calls come in.
       return DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getRecentChatEntityDao().queryBuilder().orderDesc(RecentChatEntityDao.Properties.UpdateTime).limit(limitNum).where(RecentChatEntityDao.Properties.State.eq(0)).build().listLazy();
    }

    public static List<RecentChatEntity> queryAllItem(){
        return DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getRecentChatEntityDao().queryBuilder().orderDesc(RecentChatEntityDao.Properties.UpdateTime).where(RecentChatEntityDao.Properties.State.eq(0)).build().listLazy();
    }

    public static RecentChatEntity queryItemByChatId(String chatId){
        // unique() throws if two rows share a ChatId.
        return DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getRecentChatEntityDao().queryBuilder().where(RecentChatEntityDao.Properties.ChatId.eq(chatId)).build().unique();
    }

    public static void deleteRecentChatAll() {
        DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getRecentChatEntityDao().deleteAll();
    }

    public static void deleteRecentChatByChatId(String chatId) {
        DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getRecentChatEntityDao().queryBuilder().where(RecentChatEntityDao.Properties.ChatId.eq(chatId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
