package com.fenrorex.platecommon.db;

import android.content.Context;

import com.fenrorex.platecommon.config.CloudConstant;
import com.fenrorex.platecommon.dao.NoticeMessageEntityDao;
import com.fenrorex.platecommon.entity.db.NoticeMessageEntity;

import java.util.List;

/**
 * Static helpers over the notice DAO. Every call goes through the application context.
 */
public class NoticeDbManager {


    public static long insertNoticeMessage(Context context, NoticeMessageEntity noticeMessageEntity) {
        return DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().insertOrReplace(noticeMessageEntity);
    }

    public static void updateNoticeMessage(Context context,List<NoticeMessageEntity> noticeList) {
         DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().updateInTx(noticeList);
    }

    public static List<NoticeMessageEntity> queryAllNoticeMsg(Context context){
        return DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().queryBuilder().listLazy();
    }

    public static List<NoticeMessageEntity> queryUnReadNoticeMessageList(Context context){
        // Unread notices are the ones whose ReadState is 0.
        return DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().queryBuilder().where(NoticeMessageEntityDao.Properties.ReadState.eq(0)).listLazy();
    }

    public static void deleteAllNotices( Context context) {
        DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().deleteAll();
    }

    public static void deleteNotice(Context context,NoticeMessageEntity messageEntity) {
        DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().delete(messageEntity);
    }

    public static void deleteNoticeByMsgId(Context context,String msgId) {
        // The rows are deleted in SQL. Entities already loaded stay in the DAO's identity scope.
        DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().queryBuilder().where(NoticeMessageEntityDao.Properties.MsgId.eq(msgId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    public static List<NoticeMessageEntity> queryConferenceNotice(Context context) {
        // Conference notices are the ones with MsgType 2.
        return DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().queryBuilder()
                .where(NoticeMessageEntityDao.Properties.MsgType.eq(CloudConstant.NOTICE_LIST_TYPE_CONFERENCE))
                .build().listLazy();
    }

    public static NoticeMessageEntity queryConferenceById(Context context,Long id) {
        // Matches on the primary key only. The message type is not checked.
        return DBManager.INSTANCE(context.getApplicationContext()).getNoticeMessageEntityDao().queryBuilder()
                .where(NoticeMessageEntityDao.Properties.Id.eq(id))
                .build()
                .unique();
    }
}
