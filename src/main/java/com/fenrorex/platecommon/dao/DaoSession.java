/*
 * Builds one greenDAO session over a single Database and wires ten DAOs into it. The constructor
 * takes a shared map of per-DAO configurations and clones each one. It gives each clone an
 * identity scope of the requested type, builds the DAO from that clone and this session, and
 * registers the DAO under its entity class so the base class's generic entity calls reach it.
 * Callers then fetch typed DAOs through the getters, and clear() empties every cached identity
 * scope without touching stored rows.
 */
package com.fenrorex.platecommon.dao;

import com.fenrorex.platecommon.entity.db.ChatContentEntity;
import com.fenrorex.platecommon.entity.db.ConferenceListEntity;
import com.fenrorex.platecommon.entity.db.GroupInfoEntity;
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity;
import com.fenrorex.platecommon.entity.db.LanguageEntity;
import com.fenrorex.platecommon.entity.db.NoticeMessageEntity;
import com.fenrorex.platecommon.entity.db.ReceiveQuickMeetEntity;
import com.fenrorex.platecommon.entity.db.RecentChatEntity;
import com.fenrorex.platecommon.entity.db.UserInfoEntity;
import com.fenrorex.platecommon.service.entity.SubtitleMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, held by this session; each carries the identity scope that
     * clear() empties.
     */
    private final DaoConfig chatContentEntityDaoConfig;
    private final DaoConfig conferenceListEntityDaoConfig;
    private final DaoConfig groupInfoEntityDaoConfig;
    private final DaoConfig groupJoinUserEntityDaoConfig;
    private final DaoConfig languageEntityDaoConfig;
    private final DaoConfig noticeMessageEntityDaoConfig;
    private final DaoConfig receiveQuickMeetEntityDaoConfig;
    private final DaoConfig recentChatEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;
    private final DaoConfig subtitleMessageDaoConfig;

    /**
     * DAO instances created once in the constructor and returned unchanged by every getter for the
     * life of the session.
     */
    private final ChatContentEntityDao chatContentEntityDao;
    private final ConferenceListEntityDao conferenceListEntityDao;
    private final GroupInfoEntityDao groupInfoEntityDao;
    private final GroupJoinUserEntityDao groupJoinUserEntityDao;
    private final LanguageEntityDao languageEntityDao;
    private final NoticeMessageEntityDao noticeMessageEntityDao;
    private final ReceiveQuickMeetEntityDao receiveQuickMeetEntityDao;
    private final RecentChatEntityDao recentChatEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final SubtitleMessageDao subtitleMessageDao;

    /**
     * The map must hold an entry for each of the ten DAO classes. A missing key makes get return
     * null, and the clone() that follows throws NullPointerException, so no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Passes the database to AbstractDaoSession, which keeps it along with the entity-to-DAO
        // registry filled below.
        super(db);
        //聊天内容
        chatContentEntityDaoConfig = daoConfigMap.get(ChatContentEntityDao.class).clone();
        // The config is cloned before initIdentityScope, so the scope is set on this session's
        // copy. The shared map's config stays untouched and can seed other sessions with a
        // different scope type.
        chatContentEntityDaoConfig.initIdentityScope(type);
        //会议记录
        conferenceListEntityDaoConfig = daoConfigMap.get(ConferenceListEntityDao.class).clone();
        conferenceListEntityDaoConfig.initIdentityScope(type);
        //群组信息
        groupInfoEntityDaoConfig = daoConfigMap.get(GroupInfoEntityDao.class).clone();
        groupInfoEntityDaoConfig.initIdentityScope(type);
        //群组成员
        groupJoinUserEntityDaoConfig = daoConfigMap.get(GroupJoinUserEntityDao.class).clone();
        groupJoinUserEntityDaoConfig.initIdentityScope(type);
        //语种
        languageEntityDaoConfig = daoConfigMap.get(LanguageEntityDao.class).clone();
        languageEntityDaoConfig.initIdentityScope(type);
        //消息
        noticeMessageEntityDaoConfig = daoConfigMap.get(NoticeMessageEntityDao.class).clone();
        noticeMessageEntityDaoConfig.initIdentityScope(type);
        //快速会议消息
        receiveQuickMeetEntityDaoConfig = daoConfigMap.get(ReceiveQuickMeetEntityDao.class).clone();
        receiveQuickMeetEntityDaoConfig.initIdentityScope(type);
        //最近聊天人
        recentChatEntityDaoConfig = daoConfigMap.get(RecentChatEntityDao.class).clone();
        recentChatEntityDaoConfig.initIdentityScope(type);
        //用户基本信息
        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        // SubtitleMessage comes from a different package than the other entities but is wired the
        // same way, so its config must also be in the map.
        subtitleMessageDaoConfig = daoConfigMap.get(SubtitleMessageDao.class).clone();
        subtitleMessageDaoConfig.initIdentityScope(type);

        // Each DAO is built from its own cloned config, so every config has to be initialised
        // first; passing this ties the DAO to this session.
        chatContentEntityDao = new ChatContentEntityDao(chatContentEntityDaoConfig, this);
        conferenceListEntityDao = new ConferenceListEntityDao(conferenceListEntityDaoConfig, this);
        groupInfoEntityDao = new GroupInfoEntityDao(groupInfoEntityDaoConfig, this);
        groupJoinUserEntityDao = new GroupJoinUserEntityDao(groupJoinUserEntityDaoConfig, this);
        languageEntityDao = new LanguageEntityDao(languageEntityDaoConfig, this);
        noticeMessageEntityDao = new NoticeMessageEntityDao(noticeMessageEntityDaoConfig, this);
        receiveQuickMeetEntityDao = new ReceiveQuickMeetEntityDao(receiveQuickMeetEntityDaoConfig, this);
        recentChatEntityDao = new RecentChatEntityDao(recentChatEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);
        subtitleMessageDao = new SubtitleMessageDao(subtitleMessageDaoConfig, this);

        // registerDao maps each entity class to its DAO, which is how AbstractDaoSession's
        // class-based methods, such as insert(entity) or load(Class, key), choose a DAO. An entity
        // class left out here would have no DAO for those calls.
        registerDao(ChatContentEntity.class, chatContentEntityDao);
        registerDao(ConferenceListEntity.class, conferenceListEntityDao);
        registerDao(GroupInfoEntity.class, groupInfoEntityDao);
        registerDao(GroupJoinUserEntity.class, groupJoinUserEntityDao);
        registerDao(LanguageEntity.class, languageEntityDao);
        registerDao(NoticeMessageEntity.class, noticeMessageEntityDao);
        registerDao(ReceiveQuickMeetEntity.class, receiveQuickMeetEntityDao);
        registerDao(RecentChatEntity.class, recentChatEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
        registerDao(SubtitleMessage.class, subtitleMessageDao);
    }
    
    /**
     * Empties the identity scope of all ten configs, so objects loaded afterwards are fresh
     * instances rather than cached ones. Rows in the database are not changed.
     */
    public void clear() {
        chatContentEntityDaoConfig.clearIdentityScope();
        conferenceListEntityDaoConfig.clearIdentityScope();
        groupInfoEntityDaoConfig.clearIdentityScope();
        groupJoinUserEntityDaoConfig.clearIdentityScope();
        languageEntityDaoConfig.clearIdentityScope();
        noticeMessageEntityDaoConfig.clearIdentityScope();
        receiveQuickMeetEntityDaoConfig.clearIdentityScope();
        recentChatEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
        subtitleMessageDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, already typed for its entity, so
     * callers skip the class-keyed lookup.
     */
    public ChatContentEntityDao getChatContentEntityDao() {
        return chatContentEntityDao;
    }

    public ConferenceListEntityDao getConferenceListEntityDao() {
        return conferenceListEntityDao;
    }

    public GroupInfoEntityDao getGroupInfoEntityDao() {
        return groupInfoEntityDao;
    }

    public GroupJoinUserEntityDao getGroupJoinUserEntityDao() {
        return groupJoinUserEntityDao;
    }

    public LanguageEntityDao getLanguageEntityDao() {
        return languageEntityDao;
    }

    public NoticeMessageEntityDao getNoticeMessageEntityDao() {
        return noticeMessageEntityDao;
    }

    public ReceiveQuickMeetEntityDao getReceiveQuickMeetEntityDao() {
        return receiveQuickMeetEntityDao;
    }

    public RecentChatEntityDao getRecentChatEntityDao() {
        return recentChatEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public SubtitleMessageDao getSubtitleMessageDao() {
        return subtitleMessageDao;
    }

}
