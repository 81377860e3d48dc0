package com.fenrorex.platecommon.db;

import android.content.Context;

import com.fenrorex.platecommon.config.CloudConstant;
import com.fenrorex.platecommon.dao.ChatContentEntityDao;
import com.fenrorex.platecommon.dao.GroupInfoEntityDao;
import com.fenrorex.platecommon.dao.GroupJoinUserEntityDao;
import com.fenrorex.platecommon.dao.UserInfoEntityDao;
import com.fenrorex.platecommon.entity.db.ChatContentEntity;
import com.fenrorex.platecommon.entity.db.GroupInfoEntity;
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity;
import com.fenrorex.platecommon.entity.db.RecentChatEntity;
import com.fenrorex.platecommon.entity.db.UserInfoEntity;
import com.fenrorex.platecommon.util.DeviceUtil;
import com.fenrorex.platecommon.util.UserInfoUtil;
import com.fenrorex.universal.app.FenrorexApplication;

import java.util.List;

/**
 * Static helpers over the greenDAO DAOs from DBManager. Every call passes the application context,
 * so the shared DBManager never holds on to an Activity or Service context.
 */
public class ChatDbManager {

    /////////////////////////////////////////////////////////////////////////
    // UserInfo start
    /////////////////////////////////////////////////////////////////////////
    public static long insertUserInfo(Context context, UserInfoEntity userInfoEntity) {
        // Replaces any row with the same primary key, then returns the row id that was written.
        return DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().insertOrReplace(userInfoEntity);
    }

    public static UserInfoEntity queryUserInfo(Context context, String userId) {
        // unique() returns null when no row matches and throws when more than one does, so UserId
        // must stay unique.
        return DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.UserId.eq(userId)).unique();
    }

    public static List<UserInfoEntity> queryUserInfoList(Context context) {
        // listLazy loads entities from an open cursor as they are read; the cursor stays open
        // until the list is closed.
        return DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().queryBuilder().listLazy();
    }

    public static List<UserInfoEntity> queryUserInfoList(Context context, String company) {
        return DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.Company.eq(company)).listLazy();
    }


    public static UserInfoEntity queryUserInfoByDeviceId(Context context, String deviceId) {
        // This is the same lookup as queryUserInfo: the argument is matched against the UserId
        // column.
        return DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.UserId.eq(deviceId)).unique();
    }

    public static void updateUserInfoByCompany(Context context, String deviceId, String newCompany) {
        // Does nothing when no user matches.
        UserInfoEntity userInfoEntity = queryUserInfoByDeviceId(context, deviceId);
        if (userInfoEntity != null) {
            userInfoEntity.setCompany(newCompany);
            DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().update(userInfoEntity);
        }
    }

    public static void updateAllUserInfo(Context context,List<UserInfoEntity> userInfoEntities) {
        // Every entity needs its primary key set. The whole list is written in one transaction.
        DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().updateInTx(userInfoEntities);
    }

    public static void deleteAllUserInfo(Context context) {
        DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().deleteAll();
    }

    public static void deleteUserInfo(Context context,String userId){
        // The rows are deleted in SQL. Entities already loaded stay in the DAO's identity scope.
        DBManager.INSTANCE(context.getApplicationContext()).getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.UserId.eq(userId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
    /////////////////////////////////////////////////////////////////////////
    // user info end
    /////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////
    // GroupInfo start
    /////////////////////////////////////////////////////////////////////////
    public static long insertGroupInfo(Context context, GroupInfoEntity groupInfoEntity) {
        return DBManager.INSTANCE(context.getApplicationContext()).getGroupInfoEntityDao().insertOrReplace(groupInfoEntity);
    }

    public static GroupInfoEntity queryGroupInfo(Context context, String groupId) {
        return DBManager.INSTANCE(context.getApplicationContext()).getGroupInfoEntityDao().queryBuilder().where(GroupInfoEntityDao.Properties.GroupId.eq(groupId)).unique();
    }

    public static List<GroupInfoEntity> queryGroupInfoList(Context context) {
        return DBManager.INSTANCE(context.getApplicationContext()).getGroupInfoEntityDao().queryBuilder().listLazy();
    }

    public static void updateGroupInfo(Context context,GroupInfoEntity groupInfoEntity){
       DBManager.INSTANCE(context.getApplicationContext()).getGroupInfoEntityDao().update(groupInfoEntity);
    }

    public static void deleteGroupInfoByGroupId(Context context, String groupId){
        DBManager.INSTANCE(context.getApplicationContext()).getGroupInfoEntityDao().queryBuilder().where(GroupInfoEntityDao.Properties.GroupId.eq(groupId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAllGroupInfo(Context context){
        DBManager.INSTANCE(context.getApplicationContext()).getGroupInfoEntityDao().deleteAll();
    }

    /////////////////////////////////////////////////////////////////////////
    // GroupInfo end
    /////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////
    // GroupJoinUserEntity start
    /////////////////////////////////////////////////////////////////////////
    public static long insertGroupJoinUser(Context context, GroupJoinUserEntity groupJoinUserEntity) {
        return DBManager.INSTANCE(context.getApplicationContext()).getGroupJoinUserEntityDao().insertOrReplace(groupJoinUserEntity);
    }

    public static List<GroupJoinUserEntity> queryGroupJoinUser(Context context, String userId) {
        UserInfoEntity userInfoEntity = queryUserInfo(context, userId);
        if (userInfoEntity != null) {
            // The join table holds the user's local row id (getId), not the string UserId, so the
            // string id is resolved first.
            return DBManager.INSTANCE(context.getApplicationContext()).getGroupJoinUserEntityDao().queryBuilder().where(GroupJoinUserEntityDao.Properties.UserId.eq(userInfoEntity.getId())).listLazy();
        }
        // An unknown user gives null, not an empty list, so callers must check for null.
        return null;
    }



    public static GroupJoinUserEntity queryGroupJoinUser(Context context, Long groupId,Long userId) {
       return DBManager.INSTANCE(context.getApplicationContext()).
           getGroupJoinUserEntityDao().queryBuilder().where(GroupJoinUserEntityDao.Properties.GroupId.eq(groupId),
                   GroupJoinUserEntityDao.Properties.UserId.eq(userId)).unique();

    }

    public static void deleteGroupJoinUser(Context context, long groupId,long userId){
        DBManager.INSTANCE(context.getApplicationContext()).
                getGroupJoinUserEntityDao().queryBuilder().where(GroupJoinUserEntityDao.Properties.GroupId.eq(groupId),
                GroupJoinUserEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteGroupJoinUser(String gid,String userId){
        // Both string ids are resolved to local row ids. If either the group or the user is
        // missing, nothing is deleted.
        GroupInfoEntity groupInfoEntity=ChatDbManager.queryGroupInfo(FenrorexApplication.getFenrorexContext(),gid);
        UserInfoEntity userInfoEntity =ChatDbManager.queryUserInfo(FenrorexApplication.getFenrorexContext(),userId);
        if(groupInfoEntity!=null&& userInfoEntity!=null) {
            deleteGroupJoinUser(FenrorexApplication.getFenrorexContext(), groupInfoEntity.getId(), userInfoEntity.getId());
        }
    }

    /**
     * 根据用户id删除他加入的群关系,返回被删除的记录
     */
    public static List<GroupJoinUserEntity> deleteGroupJoinUser(Context context, String userId) {
       // Null means the user is unknown; an empty list means the user joined no groups.
       List<GroupJoinUserEntity> groupJoinUserEntityList=queryGroupJoinUser(context,userId);
        if(groupJoinUserEntityList!=null){
           // The rows are deleted in one transaction. The list is returned so the caller can see
           // which memberships went away.
           DBManager.INSTANCE(context.getApplicationContext()).getGroupJoinUserEntityDao().deleteInTx(groupJoinUserEntityList);
            return groupJoinUserEntityList;
        }
        return null;
    }

    public static void deleteGroupJoinUser(Context context, GroupJoinUserEntity mGroupJoinUserEntity) {
        DBManager.INSTANCE(context.getApplicationContext()).getGroupJoinUserEntityDao().delete(mGroupJoinUserEntity);
    }
    /////////////////////////////////////////////////////////////////////////
    // GroupJoinUserEntity end
    /////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////
    // ChatContentEntity start
    /////////////////////////////////////////////////////////////////////////
    public static long insertMessage(Context context, ChatContentEntity entity) {
        return DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().insertOrReplace(entity);
    }


    public static List<ChatContentEntity> queryAllMsgBySessionId(Context context, String sessionId) {

        // A session matches whether its id is the sender or the receiver.
        return DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .whereOr(ChatContentEntityDao.Properties.FromDevice.eq(sessionId), ChatContentEntityDao.Properties.ToDevice.eq(sessionId))
                .build()
                .listLazy();
    }


    public static ChatContentEntity queryMsgByMsgId(String msgId) {

        return DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.MsgId.eq(msgId))
                .build()
                .unique();
    }


    public static int queryUserUnreadMsgCount(Context context, String sessionId) {
        return (int) DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.FromDevice.eq(sessionId),ChatContentEntityDao.Properties.IsUnread.eq(true),ChatContentEntityDao.Properties.ChatType.eq(CloudConstant.CHAT_TYPE))
                .count();
    }

    public static int queryGroupUnreadMsgCount(Context context, String sessionId) {
        return (int) DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.ToDevice.eq(sessionId),ChatContentEntityDao.Properties.IsUnread.eq(true),ChatContentEntityDao.Properties.ChatType.eq(CloudConstant.CHAT_GROUP_TYPE))
                .count();
    }


    public static ChatContentEntity queryUserNewestMsg(Context context, String sessionId) {
        return DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .whereOr(ChatContentEntityDao.Properties.FromDevice.eq(sessionId), ChatContentEntityDao.Properties.ToDevice.eq(sessionId))
                .where(ChatContentEntityDao.Properties.ChatType.eq(CloudConstant.CHAT_TYPE))
                .orderDesc(ChatContentEntityDao.Properties.MsgTimestamp)
                .limit(1)
                .build()
                .unique();
    }

    public static ChatContentEntity queryGroupNewestMsg(Context context,String sessionId){
        return DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .whereOr(ChatContentEntityDao.Properties.ToDevice.eq(sessionId), ChatContentEntityDao.Properties.FromDevice.eq(sessionId))
                .where(ChatContentEntityDao.Properties.ChatType.eq(CloudConstant.CHAT_GROUP_TYPE))
                .orderDesc(ChatContentEntityDao.Properties.MsgTimestamp)
                .limit(1)
                .build()
                .unique();
    }


    public static void deleteAllMsgBySessionId(Context context, String sessionId) {

        // Removes messages in both directions for the session, of every chat type.
        DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .whereOr(ChatContentEntityDao.Properties.ToDevice.eq(sessionId), ChatContentEntityDao.Properties.FromDevice.eq(sessionId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    public static void deleteMsgByMsgId(String msgId) {

        DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.MsgId.eq(msgId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void updateUserUnreadMsgBySessionId(Context context, String sessionId) {
        List<ChatContentEntity> entities = DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.FromDevice.eq(sessionId),ChatContentEntityDao.Properties.IsUnread.eq(true),ChatContentEntityDao.Properties.ChatType.eq(CloudConstant.CHAT_TYPE))
                .listLazy();
        for (ChatContentEntity entity : entities) {
            entity.setIsUnread(false);
        }
        // An empty list writes nothing.
        DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().updateInTx(entities);
    }

    public static void updateGroupUnreadMsgBySessionId(Context context, String sessionId){
        List<ChatContentEntity> entities = DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.ToDevice.eq(sessionId),ChatContentEntityDao.Properties.IsUnread.eq(true),ChatContentEntityDao.Properties.ChatType.eq(CloudConstant.CHAT_GROUP_TYPE))
                .listLazy();
        for (ChatContentEntity entity : entities) {
            entity.setIsUnread(false);
        }
        DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().updateInTx(entities);
    }


    public static void updateMsgStateByMsgId(Context context,long msgId,int msgState){
        ChatContentEntity entity=DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.MsgTimestamp.eq(msgId)).unique();
        if(entity!=null){
            entity.setMsgState(msgState);
            DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().update(entity);
        }
    }

    public static void deleteAllChatContent(Context context) {
        DBManager.INSTANCE(context.getApplicationContext()).getChatContentEntityDao().deleteAll();
    }

    /**
     * Puts chatId at the top of the recent chats: its one row (CHAT_ID is unique) is replaced with
     * the item type, the current time and state 0.
     */
    public static void updateRecentChat(Context context, String chatId, int itemType) {
        DBManager.INSTANCE(context.getApplicationContext()).getRecentChatEntityDao()
                .insertOrReplace(new RecentChatEntity(null, chatId, itemType, System.currentTimeMillis(), 0));
    }

    /////////////////////////////////////////////////////////////////////////
    // ChatContentEntity end
    /////////////////////////////////////////////////////////////////////////


    //获取tab联系人未读消息
    public static int queryContactAllUnreadNumber(Context context){
       int unReadCount = 0;
        List<UserInfoEntity> myuserInfoEntityList = queryUserInfoList(context, UserInfoUtil.INSTANCE.getUserCompany(context));
        for (UserInfoEntity userInfoEntity:myuserInfoEntityList){
            // Skips the entry for this device, so messages from itself are not counted.
            if (userInfoEntity.getDeviceId().equals(DeviceUtil.getDeviceId())) {
                continue;
            }
            int countSign = ChatDbManager.queryUserUnreadMsgCount(context,userInfoEntity.getUserId());
            unReadCount+=countSign;
        }
        List<GroupInfoEntity> groupInfoEntities = queryGroupInfoList(context);
        // Groups are not filtered by company.
        for (GroupInfoEntity groupInfoEntity:groupInfoEntities){
            int countSign = ChatDbManager.queryGroupUnreadMsgCount(context,groupInfoEntity.getGroupId());
            unReadCount+=countSign;
        }
        return unReadCount;
    }




}
