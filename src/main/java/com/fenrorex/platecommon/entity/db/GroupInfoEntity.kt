package com.fenrorex.platecommon.entity.db

import com.fenrorex.platecommon.dao.DaoSession
import org.greenrobot.greendao.DaoException

/**
 * 群组信息: groupId is the server's group number, id the local row id that GroupJoinUserEntity
 * points at.
 */
class GroupInfoEntity(
        var id: Long? = null,
        var groupId: String? = null,
        var createUser: String? = null,
        var groupName: String = "",
        var dfGroupName: String? = null
) {

    /** Set by GroupInfoEntityDao when the entity is loaded or inserted. */
    @Transient
    private var daoSession: DaoSession? = null

    /**
     * The group's members through GroupJoinUserEntity. Read from the database on every access, so
     * members removed since the last read are gone.
     */
    val userList: List<UserInfoEntity>
        get() = (daoSession ?: throw DaoException("Entity is detached from DAO context"))
                .userInfoEntityDao._queryGroupInfoEntity_UserList(id)

    fun __setDaoSession(daoSession: DaoSession?) {
        this.daoSession = daoSession
    }
}
