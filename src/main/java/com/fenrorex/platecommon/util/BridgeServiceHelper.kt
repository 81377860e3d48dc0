/*
 * Fetches recording and note search results from two bridge services as JSON strings and turns
 * each item into a RecordInfoEntity, so both kinds can share one result list. Each method parses
 * with fastjson, copies id, title and save time, sets a type code, and stores the whole item
 * re-serialized with Gson in body. A parse failure is logged and the method returns the entries
 * built so far, which may be none.
 */
package com.fenrorex.platecommon.util

import com.alibaba.fastjson.JSON
import com.fenrorex.bridge.arouterservice.note.NoteArouterServer
import com.fenrorex.bridge.arouterservice.recodetranslation.RecodeTranslationArouterServer
import com.fenrorex.cloudcommon.entity.RecordInfoEntity
import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.bean.NoteDataBean
import com.fenrorex.platecommon.bean.RecodeRelationData
import com.fenrorex.universal.gson.GsonFactory

object BridgeServiceHelper {

    /**
     * 查询录音文件数据
     * @param keyWord 查询关键词
     * @param startTime 查询开始时间
     * @param endTime 查询结束时间
     */
    fun queryRecodeData(
        keyWord: String, startTime: Long, endTime: Long
        , pageNo: Int, pageSize: Int): MutableList<RecordInfoEntity> {
        val listInfo: MutableList<RecordInfoEntity> = mutableListOf()
        // The service call sits outside the try, so an exception it throws reaches the caller
        // instead of being logged.
        val listString = RecodeTranslationArouterServer.queryRecodeData(keyWord, startTime, endTime, pageNo, pageSize)
        try {
            val recodeDatas = JSON.parseArray(listString, RecodeRelationData::class.java)
            if (!recodeDatas.isNullOrEmpty()) {
                recodeDatas.forEach {
                    listInfo.add(RecordInfoEntity().apply {
                        // The id is turned into a string by interpolation, whatever its type in
                        // the bean.
                        id = "${it.id}"
                        title = it.recodeName
                        time = it.saveTime
                        // Type 4 tags recordings here, against 2 for notes in queryNoteBookData.
                        type = 4
                        // body keeps the full recording bean as Gson JSON, so fields not copied
                        // above remain available to whoever reads the entity.
                        body = GsonFactory.getGson().toJson(it)
                    })
                }
                // sort() uses RecordInfoEntity's own Comparable ordering and runs only when
                // something was parsed.
                listInfo.sort()
            }
        }catch (e: Exception) {
            Logger.e("BridgeServiceHelper queryRecodeData error:$e")
        }
        return listInfo
    }

    /**
     * 查询笔记数据
     * @param keyWord 查询关键词
     * @param startTime 查询开始时间
     * @param endTime 查询结束时间
     */
    fun queryNoteBookData(
        keyWord: String, startTime: Long, endTime: Long
        , pageNo: Int, pageSize: Int): MutableList<RecordInfoEntity> {
        val listInfo: MutableList<RecordInfoEntity> = mutableListOf()
        // As with recordings, a failure in this call is not caught here.
        val listString = NoteArouterServer.queryNoteData(keyWord, startTime, endTime, pageNo, pageSize)
        try {
            // Unlike recordings, note results are not sorted and stay in the order the service
            // returned them.
            val noteDatas = JSON.parseArray(listString, NoteDataBean::class.java)
            if (!noteDatas.isNullOrEmpty()) {
                noteDatas.forEach {
                    listInfo.add(RecordInfoEntity().apply {
                        id = "${it.id}"
                        title = it.title
                        time = it.saveTime
                        type = 2
                        body = GsonFactory.getGson().toJson(it)
                    })
                }
            }
        }catch (e: Exception) {
            Logger.e("BridgeServiceHelper queryNoteBookData error:$e")
        }
        return listInfo
    }
}
