/*
 * Keeps one row per language id in a DAO from DbManager and ranks the languages by use. insert
 * adds a row only when the id is new; update then increments its count and updateByTime stamps the
 * current time. queryAll returns rows with the highest count first, and queryAllByTime returns the
 * most recently stamped rows first. Both updaters skip unknown ids, so insert must run first.
 */
package com.fenrorex.platecommon.poduimDb;

import android.content.Context;

import com.fenrorex.platecommon.dao.LanguageEntityDao;
import com.fenrorex.platecommon.entity.db.LanguageEntity;

import java.util.List;

public class LanguageDb {


    public static void insert(int lanId) {
        LanguageEntity entity = query(lanId);
        if (null == entity) {
            // The null id lets the DAO assign the key; count 0 and timestamp 0 place a new
            // language last in both orderings until it is updated.
            entity = new LanguageEntity(null, lanId, 0, 0L);
            DbManager.INSTANCE().getLanguageSeletedEntityDao().insert(entity);
        }
    }

    private static LanguageEntity query(int lanId) {
        // unique() expects at most one row per lanId, which the existence check in insert keeps;
        // it gives null when no row matches.
        return DbManager.INSTANCE().getLanguageSeletedEntityDao().queryBuilder().where(LanguageEntityDao.Properties.LanId.eq(lanId)).build().unique();
    }

    public static List<LanguageEntity> queryAll() {
        return DbManager.INSTANCE().getLanguageSeletedEntityDao().queryBuilder().orderDesc(LanguageEntityDao.Properties.Count).build().list();
    }

    public static List<LanguageEntity> queryAllByTime() {
        return DbManager.INSTANCE().getLanguageSeletedEntityDao().queryBuilder().orderDesc(LanguageEntityDao.Properties.Timestamp).build().list();
    }

    public static void update(int lanId) {
        LanguageEntity entity = query(lanId);
        if (null != entity) {
            int count = entity.getCount();
            count++;
            entity.setCount(count);
            DbManager.INSTANCE().getLanguageSeletedEntityDao().update(entity);
        }
    }

    public static void updateByTime(int lanId) {
        LanguageEntity entity = query(lanId);
        if (null != entity) {
            entity.setTimestamp(System.currentTimeMillis());
            DbManager.INSTANCE().getLanguageSeletedEntityDao().update(entity);
        }
    }

    public static void deleteAll(Context c) {
        DbManager.INSTANCE().getLanguageSeletedEntityDao().deleteAll();
    }
}
