// Stand-in for the push server (a server that commands other machines), on loopback TCP with
// MPushClient's frames. Clients bind with their user id. Every "iq" is answered on the same session
// and query with {"code":0,"body":...}, the body built from the request and from what the server
// holds (groups, meetings with their messages, calls, subtitles, the last location and device
// report of each user); a request naming a meeting, call or group id it does not know gets
// {"code":NOT_FOUND,"msg":"... not found"}. sync.getmsg is answered with those of the asked msgIds
// that are custom messages it passed on to their receiver. What is addressed to another user goes
// to that user's link as the matching ".receive" query; pushes the receiver confirms through
// msg.ack are kept until it does, and come again (or in the offline lists) when it asks after
// binding. Nothing else is simulated.
package com.fenrorex.standin

import com.fenrorex.universal.push.mpush.MPushClient
import com.fenrorex.universal.push.report.ReportHepler
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class PushServer(private val port: Int = 0) {

    private inner class Link(val socket: Socket) {
        val out = DataOutputStream(BufferedOutputStream(socket.getOutputStream()))
        var user: String? = null
        private var session = 0

        fun frame(type: Byte, session: Int, payload: ByteArray) = synchronized(out) {
            try {
                out.writeInt(5 + payload.size)
                out.writeByte(type.toInt())
                out.writeInt(session)
                out.write(payload)
                out.flush()
            } catch (e: IOException) {
                socket.close()
            }
        }

        fun packet(session: Int, query: String, body: JsonElement?, code: Int = 0, msg: String? = null) {
            val reply = JsonObject().apply { addProperty("code", code); addProperty("msg", msg); add("body", body) }
            val packet = JsonObject().apply { addProperty("msgName", "iq"); addProperty("query", query); add("body", reply) }
            frame(MPushClient.PUSH, session, packet.toString().toByteArray())
        }

        fun push(query: String, body: JsonElement) = packet(++session, query, body)
    }

    /** A request naming a meeting, call or group id the server does not know. */
    private class NotFound(message: String) : Exception(message)

    private class Group(val gid: String, var name: String?, val creater: String, val members: MutableSet<String>)

    /** A meeting or a call: members with their state, and for meetings languages and messages. */
    private class Meet(val gid: String, val creater: String, val company: String?) {
        val createTime = System.currentTimeMillis()
        val members = LinkedHashMap<String, String>()
        val languages = LinkedHashMap<String, String>()
        val messages = ArrayList<JsonObject>()
        val read = HashSet<String>()
        var over = false
    }

    private val gson = Gson()
    private var server: ServerSocket? = null
    private val links = HashMap<String, Link>()
    /** Per user: pushes it has not confirmed through msg.ack yet, by msgId, with their query. */
    private val unacked = HashMap<String, LinkedHashMap<String, Pair<String, JsonObject>>>()
    private val groups = LinkedHashMap<String, Group>()
    private val meets = LinkedHashMap<String, Meet>()
    private val calls = LinkedHashMap<String, Meet>()
    private val subtitles = ArrayList<JsonObject>()
    private val locations = HashMap<String, JsonObject>()
    private val reports = HashMap<String, JsonObject>()
    /** The msgIds of the custom messages the server passed on to a bound receiver. */
    private val customs = HashSet<String>()
    private var ids = 0

    /** While false the server reads requests and answers none, as a server that stopped answering. */
    @Volatile
    var answering = true

    /** "127.0.0.1:port", for the client's address setting. */
    val address: String get() = "127.0.0.1:${server!!.localPort}"

    fun start(): PushServer {
        val s = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = s
        thread(isDaemon = true, name = "push-server") {
            while (!s.isClosed) {
                val socket = try { s.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "push-server-link") { serve(Link(socket)) }
            }
        }
        return this
    }

    fun stop() {
        server?.close()
        synchronized(this) { links.values.toList() }.forEach { it.socket.close() }
    }

    /**
     * A push from the server's own side to a user (company notices, approvals, nameplate info):
     * sent now if the user is bound, and, for what the user confirms by msg.ack, kept until then.
     */
    fun push(userId: String, query: String, body: Any) = synchronized(this) {
        deliver(userId, query, gson.toJsonTree(body).asJsonObject)
    }

    /** The last location the user uploaded. */
    fun location(userId: String) = synchronized(this) { locations[userId] }

    /** The last device report of the user. */
    fun report(userId: String) = synchronized(this) { reports[userId] }

    private fun serve(link: Link) {
        try {
            val input = DataInputStream(BufferedInputStream(link.socket.getInputStream()))
            while (true) {
                val length = input.readInt()
                val type = input.readByte()
                val session = input.readInt()
                val payload = ByteArray(length - 5).also { input.readFully(it) }
                when (type) {
                    MPushClient.BIND -> synchronized(this) {
                        val user = String(payload)
                        link.user = user
                        links.put(user, link)?.takeIf { it !== link }?.socket?.close()
                        link.frame(MPushClient.BIND, session, ByteArray(0))
                    }
                    MPushClient.PUSH, MPushClient.BINARY -> {
                        link.frame(MPushClient.ACK, session, ByteArray(0))
                        val json = if (type == MPushClient.PUSH) String(payload)
                        else String(payload, 4, java.nio.ByteBuffer.wrap(payload).int)
                        val packet = JsonParser.parseString(json).asJsonObject
                        val query = packet.get("query").asString
                        val body = (packet.get("body") as? JsonObject)?.get("body")
                        val user = link.user ?: continue
                        if (!answering) continue
                        try {
                            link.packet(session, query, synchronized(this) { handle(user, query, body) })
                        } catch (e: NotFound) {
                            link.packet(session, query, null, NOT_FOUND, e.message)
                        }
                    }
                }
            }
        } catch (e: IOException) {
        } finally {
            link.socket.close()
            synchronized(this) { link.user?.let { links.remove(it, link) } }
        }
    }

    private fun groupOf(gid: String?) = groups[gid] ?: throw NotFound("group $gid not found")

    private fun newId(prefix: String) = "$prefix${System.currentTimeMillis()}-${++ids}"

    private fun deliver(user: String, query: String, body: JsonObject) {
        if (query in CONFIRMED) {
            if (body.str("msgId").isNullOrEmpty()) body.addProperty("msgId", newId("m"))
            unacked.getOrPut(user) { LinkedHashMap() }[body.str("msgId")!!] = query to body
        }
        links[user]?.push(query, body)
    }

    private fun stamp(body: JsonObject, time: String) {
        if (body.str("msgId").isNullOrEmpty()) body.addProperty("msgId", newId("m"))
        if ((body.get(time)?.asLong ?: 0L) == 0L) body.addProperty(time, System.currentTimeMillis())
    }

    private fun meetJson(m: Meet) = JsonObject().apply {
        addProperty("gid", m.gid); addProperty("creater", m.creater); addProperty("company", m.company)
        addProperty("createTime", m.createTime)
        add("member", JsonArray().apply {
            m.members.forEach { (u, state) -> add(JsonObject().apply { addProperty("gid", m.gid); addProperty("deviceno", u); addProperty("state", state) }) }
        })
    }

    private fun callNotice(c: Meet) = meetJson(c).apply { remove("creater"); addProperty("createby", c.creater); addProperty("createTime", c.createTime.toString()) }

    /** A meeting change to users: 1 invited, 4 a member left, 5 the meeting ended; deviceno is who it concerns. */
    private fun meetNotice(m: Meet, type: Int, deviceno: (String) -> String, to: Collection<String>) {
        for (user in to) {
            deliver(user, "$CLOUD.conduct.changenotice", JsonObject().apply {
                addProperty("gid", m.gid); addProperty("type", type); addProperty("createby", m.creater)
                addProperty("deviceno", deviceno(user)); addProperty("state", if (type == 5) "0" else "1")
                addProperty("timestamp", System.currentTimeMillis())
            })
        }
    }

    /** The messages of the user's meetings sent by others, read or unread by the user. */
    private fun othersMessages(user: String) =
            meets.values.filter { user in it.members }.flatMap { m -> m.messages.filter { it.str("fromDevice") != user }.map { m to it } }

    private fun pending(user: String) = unacked[user]?.values?.toList() ?: emptyList()

    private fun memberList(gid: String, users: Collection<String>) =
            JsonArray().apply { users.forEach { add(JsonObject().apply { addProperty("gid", gid); addProperty("deviceno", it) }) } }

    private fun groupJson(g: Group) = JsonObject().apply {
        addProperty("gid", g.gid); addProperty("name", g.name); addProperty("master", g.creater)
        addProperty("creater", g.creater); add("member", memberList(g.gid, g.members))
    }

    private fun groupNotice(g: Group, type: Int, changed: Collection<String>, to: Collection<String>) {
        for (user in to) {
            val notice = JsonObject().apply { addProperty("type", type); addProperty("gid", g.gid); add("member", memberList(g.gid, changed)) }
            deliver(user, "$CLOUD.group.changenotice", notice)
        }
    }

    private fun handle(user: String, query: String, element: JsonElement?): JsonElement? {
        if (query == "$MEET.subtitles.update.binary") element?.asJsonArray?.forEach { subtitles += it.asJsonObject }
        val body = element as? JsonObject ?: return element
        val group by lazy { groupOf(body.str("gid")) }
        val meet by lazy { (body.str("gid") ?: body.str("toDevice")).let { meets[it] ?: calls[it] ?: throw NotFound("meeting or call $it not found") } }
        when (query) {
            "$CLOUD.chart", "$CLOUD.groupchart", "$NAMEPLATE.groupchart" -> {
                if (body.str("msgId").isNullOrEmpty()) body.addProperty("msgId", newId("m"))
                if (!body.has("msgTimestamp")) body.addProperty("msgTimestamp", System.currentTimeMillis())
                val to = body.str("toDevice") ?: ""
                val receivers = if (query == "$CLOUD.chart") listOf(to) else groupOf(to).members.minus(user)
                receivers.forEach { deliver(it, "$query.receive", body.deepCopy()) }
            }
            "$CLOUD.withdraw" -> {
                if (body.str("msgId").isNullOrEmpty()) body.addProperty("msgId", newId("m"))
                val to = body.str("topeople") ?: ""
                val receivers = if (body.str("wtype") == "1") groups[to]?.members?.minus(user) ?: emptyList() else listOf(to)
                receivers.forEach { deliver(it, "$query.receive", body.deepCopy()) }
            }
            "$CLOUD.group.create" -> {
                val g = Group(newId("g"), body.str("name"), user, linkedSetOf(user))
                g.members += body.users("member")
                groups[g.gid] = g
                return groupJson(g)
            }
            "$CLOUD.group.settitle" -> {
                group.name = body.str("name")
                return groupJson(group)
            }
            "$CLOUD.group.inviter" -> {
                val invited = body.users("member")
                group.members += invited
                return JsonObject().apply { addProperty("gid", group.gid); add("member", memberList(group.gid, invited)) }
            }
            "$CLOUD.group.exit", "$CLOUD.group.kicking", "$CLOUD.group.over" -> {
                val before = group.members.toList()
                when (query) {
                    "$CLOUD.group.exit" -> group.members -= user
                    "$CLOUD.group.kicking" -> group.members -= body.users("member").toSet()
                    else -> groups.remove(group.gid)
                }
                val changed = if (query == "$CLOUD.group.over") before else before - group.members
                groupNotice(group, if (query == "$CLOUD.group.over") 7 else 6, changed, before - user)
                if (query == "$CLOUD.group.kicking") return body
                return JsonObject().apply { addProperty("deviceno", user); addProperty("gid", group.gid) }
            }
            "$CLOUD.group.getgrouplist" -> return JsonObject().apply {
                add("group", JsonArray().apply { groups.values.filter { user in it.members }.forEach { add(groupJson(it)) } })
            }
            "$CLOUD.group.getgroup" -> return groupJson(group)
            "$CLOUD.getmsglist", "$CLOUD.getnoticeofflineallmsg" -> {
                val list = JsonArray()
                for ((q, msg) in pending(user)) {
                    val notice = q == "$CLOUD.notice.quitcompany"
                    if (query == "$CLOUD.getmsglist" && !notice && q != "$CLOUD.conduct.changenotice") {
                        links[user]?.push(q, msg)
                        list.add(msg)
                    } else if (query != "$CLOUD.getmsglist" && notice) list.add(msg)
                }
                return JsonObject().apply { addProperty("deviceno", user); add("msgList", list) }
            }
            "$CLOUD.msg.ack" -> body.getAsJsonArray("msgIds")?.forEach { unacked[user]?.remove(it.asString) }

            "$CLOUD.conduct.create", "$CLOUD.call.create" -> {
                val create = query == "$CLOUD.conduct.create"
                val m = Meet(newId(if (create) "c" else "call"), body.str(if (create) "creater" else "createby") ?: user, body.str("company"))
                val invited = body.users("inviters")
                m.members[m.creater] = "1"
                invited.forEach { m.members[it] = "0" }
                if (create) {
                    meets[m.gid] = m
                    meetNotice(m, 1, { it }, invited)
                } else {
                    calls[m.gid] = m
                    stamp(body, "timestamp")
                    for (u in invited) deliver(u, "$query.receive", body.deepCopy().apply { addProperty("gid", m.gid) })
                }
                return JsonObject().apply { addProperty("gid", m.gid) }
            }
            "$CLOUD.conduct.inviter" -> {
                val invited = body.users("inviters").filter { it !in meet.members }
                invited.forEach { meet.members[it] = "0" }
                meetNotice(meet, 1, { it }, invited)
                return JsonObject().apply { addProperty("deviceno", user); addProperty("gid", meet.gid); add("member", memberList(meet.gid, invited)) }
            }
            "$CLOUD.conduct.exit", "$CLOUD.conduct.over" -> {
                val exit = query == "$CLOUD.conduct.exit"
                if (exit) meet.members.remove(user) else meet.over = true
                meetNotice(meet, if (exit) 4 else 5, { user }, meet.members.keys - user)
                return JsonObject().apply { addProperty("deviceno", user); addProperty("gid", meet.gid) }
            }
            "$CLOUD.conduct.getconductlist" -> return JsonObject().apply {
                add("meetList", JsonArray().apply { meets.values.filter { !it.over && user in it.members }.forEach { add(meetJson(it)) } })
            }
            "$CLOUD.conduct.getconduct" -> return meetJson(meet)
            "$CLOUD.conduct.chart" -> {
                stamp(body, "timestamp")
                meet.messages += body
                (meet.members.keys - user).forEach { deliver(it, "$query.receive", body.deepCopy()) }
            }
            "$CLOUD.conduct.meetingrecord", "$CLOUD.conduct.historicalrecord" -> {
                val all = meet.messages
                val size = body.get("pageSize")?.asInt ?: 0
                val page = if (size <= 0) all else all.drop(((body.get("curPage")?.asInt ?: 1) - 1).coerceAtLeast(0) * size).take(size)
                return JsonObject().apply { add("msgList", JsonArray().apply { page.forEach { add(it) } }) }
            }
            "$CLOUD.conduct.readstate" -> meet.messages.forEach { meet.read += "${it.str("msgId")}/$user" }
            "$CLOUD.conduct.getreadstatenum" -> {
                val read = body.str("state") == "1"
                val count = othersMessages(user).count { (m, msg) -> ("${msg.str("msgId")}/$user" in m.read) == read }
                return JsonObject().apply { addProperty("deviceno", user); addProperty("state", body.str("state")); addProperty("count", count) }
            }
            "$CLOUD.conduct.setlanguage" -> meet.languages.put(body.str("deviceno") ?: user, body.str("language") ?: "")
            "$CLOUD.conduct.setstate" -> meet.members.put(body.str("deviceno") ?: user, body.str("state") ?: "")
            "$CLOUD.conduct.getlanguagelist" -> return JsonObject().apply {
                addProperty("gid", meet.gid)
                add("languageList", JsonArray().apply {
                    meet.languages.forEach { (u, l) -> add(JsonObject().apply { addProperty("gid", meet.gid); addProperty("deviceno", u); addProperty("language", l) }) }
                })
            }
            "$CLOUD.conduct.getmsglist" -> {
                val list = pending(user).filter { it.first == "$CLOUD.conduct.changenotice" }.map { it.second }
                return JsonObject().apply {
                    addProperty("deviceno", user)
                    add("msgList", JsonArray().apply { list.forEach { add(it) } })
                    add("msgIdList", JsonArray().apply { list.forEach { add(it.get("msgId")) } })
                }
            }
            "$CLOUD.call.change" -> {
                meet.members[body.str("deviceno") ?: user] = body.str("state") ?: ""
                (meet.members.keys - user).forEach { deliver(it, "$CLOUD.call.pushstate", callNotice(meet)) }
            }
            "$CLOUD.call.retry" -> body.users("member").forEach { deliver(it, "$query.receive", callNotice(meet)) }
            CUSTOM -> {
                stamp(body, "sendTime")
                val to = body.str("toDevice") ?: ""
                if (links[to] != null) customs += body.str("msgId")!!
                deliver(to, "$query.receive", body.deepCopy())
            }
            "$MEET.subtitles.sync", "$MEET.subtitles.sync.desc" -> {
                val lines = subtitles.filter { it.str("meetId") == body.str("meetId") }
                val size = body.get("pageSize")?.asInt ?: 0
                val reply = JsonObject().apply {
                    addProperty("sid", body.str("sid")); addProperty("mode", body.get("mode")?.asInt ?: 0)
                    add("subtitles", JsonArray().apply { (if (size > 0) lines.takeLast(size) else lines).forEach { add(it) } })
                }
                if (query == "$MEET.subtitles.sync") {
                    meets[body.str("meetId")]?.members?.keys?.minus(user)?.forEach { deliver(it, "$MEET.subtitles.sync.push", reply) }
                }
                return reply
            }
            SYNC -> body.add("msgList", JsonArray().apply { body.getAsJsonArray("msgList")?.filter { it.asString in customs }?.forEach { add(it) } })
            "com.fenrorex.mpush.plugins.timinglocation" -> locations[user] = body
            ReportHepler.QUERY -> {
                reports[user] = body
                return JsonObject().apply { addProperty("code", 0); addProperty("msg", "ok") }
            }
        }
        return body
    }

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.users(name: String) =
            getAsJsonArray(name)?.mapNotNull { (it as? JsonObject)?.str("deviceno") ?: it.takeIf { e -> e.isJsonPrimitive }?.asString } ?: emptyList()

    companion object {
        const val CLOUD = "com.fenrorex.mpush.cloudwork"
        const val NAMEPLATE = "com.fenrorex.mpush.nameplate"
        const val MEET = "com.fenrorex.mpush.meet"
        const val CUSTOM = "com.fenrorex.mpush.plugins.interpreter.sync.custom"
        const val SYNC = "com.fenrorex.mpush.sync.getmsg"
        /** The code of a reply to a request naming an unknown meeting, call or group id. */
        const val NOT_FOUND = 9001
        /** Pushes the receiving service confirms through msg.ack. */
        val CONFIRMED = setOf("$CLOUD.chart.receive", "$CLOUD.groupchart.receive", "$NAMEPLATE.groupchart.receive",
                "$CLOUD.withdraw.receive", "$CLOUD.group.changenotice", "$CLOUD.notice.quitcompany",
                "$CLOUD.conduct.changenotice", "$CLOUD.call.create.receive")
    }
}
