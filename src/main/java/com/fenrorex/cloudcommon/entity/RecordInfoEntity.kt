/*
 * Holds one record's type code, id, title, timestamp, content and body, and orders records by
 * timestamp alone, so sorting runs from oldest to newest.
 */
package com.fenrorex.cloudcommon.entity

class RecordInfoEntity : Comparable<RecordInfoEntity> {

    companion object {
        const val TYPE_MEETING = 0
        const val TYPE_APPROVAL = 1
        const val TYPE_NOTEBOOK = 2
        const val TYPE_CONFERENCE = 3
        const val TYPE_RECORD = 4
    }

    var type: Int = TYPE_MEETING
    var id: String = ""
    var title: String = ""
    var time: Long = 0
    var content: String = ""
    var body: String = ""

    /**
     * Equal times give 0 even when the ids differ, so records with the same time keep whatever
     * order the sort leaves them in.
     */
    override fun compareTo(other: RecordInfoEntity): Int {
        return if (this.time > other.time) {
            1
        } else if (this.time < other.time) {
            -1
        } else {
            0
        }
    }

    override fun toString(): String {
        return "RecordInfoEntity(type=$type, id='$id', title='$title', time=$time, content='$content', body='$body')"
    }
}
