/*
 * Stand-in for the meeting backend (the hosts api.example and meet.example), which cannot be had
 * here. A plain HTTP server on loopback (the JDK's HttpServer) that answers every path HttpService,
 * ApiService (http and network) and ShareApiService post to, in the {"code","msg","body"} envelope
 * with 8000 on success, from one in-memory store that the calls themselves fill. Billing answers
 * unpaid: nothing here takes a payment. The host side registers devices, their users, contact
 * groups and meeting files, and reads the SMS codes it "sent", through the methods below.
 * Start it in-process (MeetBackend().start()) or with main for a manual run.
 */
package com.fenrorex.standin

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.random.Random

class MeetBackend(private val port: Int = 0) {

    private class Reply(val code: Int, val msg: String, val body: Any?)

    private class Account(val phone: String, var area: String, var pwd: String, var username: String,
                          val monoid: String, var header: String) {
        var company = ""
        var sessionId: String? = null
    }

    private class Seat(val tid: String, val meetId: String, var participant: String, val createby: String,
                       val identity: Int, val deviceId: String) {
        var state = "1"
        var mute = "0"
        var disVideo = "0"
        var language = ""
        var endTime = ""
    }

    private class Meet(val meetId: String, val inviteCode: String, val b: JSONObject, val quick: Boolean) {
        val createby: String = b.str("createby")
        val createtime = now()
        var state = if (quick) "2" else "1"
        var meetStartTime = if (quick) createtime else ""
        var meetEndTime = ""
        val invited = mutableListOf<String>()
        val seats = mutableListOf<Seat>()
    }

    private class CloudUser(val deviceid: String, val userid: String, val company: String, val companyname: String,
                            val names: String, val nickname: String, val title: String, val headUrl: String, val tid: Long)

    private class Group(val company: String, val gid: String, val title: String, val createby: String, val members: List<String>)

    private val accounts = mutableMapOf<String, Account>()
    private val smsCodes = mutableMapOf<String, String>()
    private val meets = mutableListOf<Meet>()
    private val cloudUsers = mutableMapOf<String, CloudUser>()
    private val groups = mutableListOf<Group>()
    private val files = mutableListOf<JSONObject>()
    private val orders = mutableListOf<JSONObject>()
    private var serial = 0
    private var server: HttpServer? = null
    private var boundPort = port

    /** Base URL to hand to HostSetting, e.g. http://127.0.0.1:8085/. */
    val baseUrl: String get() = "http://127.0.0.1:$boundPort/"

    fun start(): MeetBackend {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), boundPort), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "meet-backend").apply { isDaemon = true } }
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        boundPort = s.address.port
        return this
    }

    /** Stops answering; start() again reopens the same port with the store kept. */
    fun stop() {
        server?.stop(0)
    }

    // ---- host side ----

    /** The verify code last sent to this phone, as the SMS would show it. */
    @Synchronized
    fun smsCode(phone: String): String? = smsCodes[phone]

    /** Binds a CloudWork user to a device; cloudworkuserinfo answers 9002 for unbound devices. */
    @Synchronized
    fun bindUser(deviceid: String, userid: String, company: String, names: String, nickname: String = names,
                 title: String = "", headUrl: String = "", companyname: String = company) {
        cloudUsers[deviceid] = CloudUser(deviceid, userid, company, companyname, names, nickname, title, headUrl, (++serial).toLong())
    }

    @Synchronized
    fun unbindDevice(deviceid: String) {
        cloudUsers.remove(deviceid)
    }

    /** A contact group of a company; members are device numbers. */
    @Synchronized
    fun addGroup(company: String, gid: String, title: String, createby: String, members: List<String>) {
        groups.add(Group(company, gid, title, createby, members))
    }

    /** A file uploaded to a meeting by the account upMonoid. */
    @Synchronized
    fun addMeetFile(meetId: String, upMonoid: String, fileName: String, contentType: String = "application/octet-stream", size: String = "0") {
        val tid = "F${++serial}"
        files.add(JSONObject().fluentPut("monoid", upMonoid).fluentPut("meetId", meetId).fluentPut("upMonoid", upMonoid)
                .fluentPut("contentType", contentType).fluentPut("createTime", now()).fluentPut("fileName", fileName)
                .fluentPut("filePath", "/files/$tid/$fileName").fluentPut("fileUrl", "${baseUrl}files/$tid/$fileName")
                .fluentPut("size", size).fluentPut("statusInfo", "1").fluentPut("sys", "app").fluentPut("tid", tid))
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = (if (text.isBlank()) null else JSON.parseObject(text))?.getJSONObject("body") ?: JSONObject()
            synchronized(this) { answer(ex.requestURI.path.substringAfter("/mono-biz-app-meet/", ""), body, ex) }
        } catch (e: Exception) {
            Reply(9001, "bad request: $e", null)
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1)
            ex.close()
            return
        }
        val bytes = JSON.toJSONString(JSONObject().fluentPut("code", reply.code).fluentPut("msg", reply.msg)
                .fluentPut("body", reply.body)).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun answer(path: String, b: JSONObject, ex: HttpExchange): Reply? {
        // A session taken over by a later sign-in of the same account answers 7777.
        val monoid = ex.requestHeaders.getFirst("monoid").orEmpty()
        val session = ex.requestHeaders.getFirst("sessionId").orEmpty()
        val signIn = path in setOf("user/login", "user/register", "user/sendauthcode", "user/verifycode", "user/verifycodepassword")
        val current = accounts.values.firstOrNull { it.monoid == monoid }?.sessionId
        if (!signIn && session.isNotEmpty() && current != null && current != session) {
            return Reply(7777, "account signed in elsewhere", null)
        }
        return when (path) {
            "user/sendauthcode" -> sendCode(b)
            "user/verifycode" -> if (codeMatches(b)) ok(null) else fail("wrong code")
            "user/register" -> register(b)
            "user/login" -> login(b)
            "user/loginquit" -> accountOf(b.str("createby"))?.let { it.sessionId = null; ok(null) } ?: fail("no such account")
            "user/verifycodepassword" -> resetPassword(b)
            "user/editUser" -> editUser(b)
            "user/getbalance" -> ok(JSONObject().fluentPut("balance", 0).fluentPut("money", 0).fluentPut("plusminus", 1)
                    .fluentPut("minMoney", "0").fluentPut("userid", b.str("userid")).fluentPut("starttime", 0)
                    .fluentPut("endtime", 0).fluentPut("free", "0"))
            "user/getchargeruleurl" -> ok("${baseUrl}chargerule/${b.str("language").ifEmpty { "zh" }}.html")
            "user/gettopup" -> ok(JSONObject().fluentPut("pageSize", TOPUPS.size).fluentPut("totalCount", TOPUPS.size)
                    .fluentPut("totalPage", 1).fluentPut("upPage", 0).fluentPut("topup", TOPUPS.mapIndexed { i, m ->
                        JSONObject().fluentPut("actual", m).fluentPut("money", m).fluentPut("online", 1).fluentPut("statusInfo", 1)
                                .fluentPut("tid", i + 1L).fluentPut("currency", "CNY").fluentPut("state", "1").fluentPut("isSelected", false)
                    }))
            "user/getMeetSetmealList" -> ok(JSONObject().fluentPut("numberPeople", "50").fluentPut("mList", PLANS.map { planJson(it) }))
            "user/addOrderPurchasePlan" -> buyPlan(b)
            "user/getUserInfoTwo" -> ok(JSONObject().fluentPut("endTime", "").fluentPut("monoid", b.str("createby"))
                    .fluentPut("nickName", accountOf(b.str("createby"))?.username ?: "").fluentPut("numberMonths", "0")
                    .fluentPut("numberYears", "0").fluentPut("remainingdays", "0").fluentPut("startTime", "").fluentPut("freeTime", 0))
            "user/getMeetOrderServeList" -> ok(JSONObject().fluentPut("datas",
                    page(orders.filter { it.str("createby") == b.str("createby") }, b)))
            "meetInfoService/createMeetInfo", "meetInfoService/createMeetInfoAtt" -> createMeet(b, false)
            "meetInfoService/createMeetNewInfo" -> createMeet(b, true)
            "meetInfoService/createMeetParticipantByLogin", "meetInfoService/createMeetParticipantByLoginAtt" -> join(b)
            "meetInfoService/editMeetInfo", "meetInfoService/editMeetInfoAtt" -> editMeet(b)
            "meetInfoService/getMeetInfo" -> meet(b)?.let { ok(meetJson(it)) } ?: fail("no such meeting")
            "meetInfoService/getMeetParticipantList" -> meet(b)?.let { m -> ok(m.seats.map { s -> seatJson(s) }) } ?: fail("no such meeting")
            "meetInfoService/editMeetParticipant" -> seat(b)?.let { it.state = b.str("state"); it.endTime = b.str("endTime"); ok(null) } ?: fail("no such seat")
            "meetInfoService/uPMeetParticipantInfo" -> seat(b)?.let { it.participant = b.str("participant"); ok(null) } ?: fail("no such seat")
            "meetInfoService/upMeetPartLanguage" -> seat(b)?.let { it.language = b.str("language"); ok(null) } ?: fail("no such seat")
            "meetInfoService/getMeetTokenInfo" -> meets.firstOrNull { it.inviteCode == b.str("inviteCode") }?.seats?.firstOrNull { it.tid == b.str("tid") }
                    ?.let { ok(JSONObject().fluentPut("token", token(it))) } ?: fail("no such seat")
            "meetInfoService/getUserMeetStatus" -> runningMeet(b)
            "meetPlatform/queryPreLastMeeting" -> podium(b)
            "meetInfoService/getMeetHistoryList" -> ok(JSONObject().fluentPut("datas", page(meets.filter { m ->
                m.b.str("deviceIdStr") == b.str("deviceIdStr") || b.str("deviceIdStr") in m.invited || m.seats.any { it.deviceId == b.str("deviceIdStr") }
            }, b).map { meetJson(it) }))
            "meetInfoService/getMeetOrderInfoList" -> orderHistory(b)
            "meetInfoService/getMeetJoinStatusList" -> ok(meets.filter { m ->
                b.str("devid") in m.invited && m.state in setOf("1", "2") && m.seats.none { it.deviceId == b.str("devid") }
            }.map { meetJson(it).fluentPut("state", it.state.toInt()) })
            "meetInfoService/getMeetPartInfoList" -> ok(meets.flatMap { it.seats }.filter { it.tid in (b.getJSONArray("tidList") ?: emptyList<Any>()) }
                    .map { JSONObject().fluentPut("tid", it.tid).fluentPut("participant", it.participant) })
            "meetInfoService/getMeetParticipantInfo" -> meets.flatMap { it.seats }.firstOrNull { it.tid == b.str("tid") }
                    ?.let { ok(JSONObject().fluentPut("tid", it.tid).fluentPut("participant", it.participant)) } ?: fail("no such seat")
            "meetInfoService/operateMute", "meetInfoService/operateDisVideo" -> operate(b, path.endsWith("Mute"))
            "meetInfoService/getMeetMembers" -> meet(b)?.let { m ->
                ok(m.seats.map { s ->
                    JSONObject().fluentPut("meetId", m.meetId).fluentPut("participant", s.participant).fluentPut("metPartmterTid", s.tid)
                            .fluentPut("tid", s.tid).fluentPut("singleMute", s.mute).fluentPut("singleDisVideo", s.disVideo)
                })
            } ?: fail("no such meeting")
            "MeetFileService/getMeetUpFileList" -> ok(files.filter {
                it.str("meetId") == b.str("meetId") && (b.str("upMonoid").isEmpty() || it.str("upMonoid") == b.str("upMonoid"))
            })
            "CloudWorkUser/cloudworkuserinfo" -> (cloudUsers[b.str("deviceid")] ?: cloudUsers.values.firstOrNull { it.userid == b.str("userid") })
                    ?.let { ok(cloudUserJson(it)) } ?: Reply(9002, "no user on this device", null)
            "CloudWorkUser/cloudworkusergrouplist" -> ok(JSONObject()
                    .fluentPut("users", page(cloudUsers.values.filter { it.company == b.str("company") }, b).map { cloudUserJson(it) })
                    .fluentPut("groups", groups.filter { it.company == b.str("company") }.map { g ->
                        JSONObject().fluentPut("gid", g.gid).fluentPut("createby", g.createby).fluentPut("title", g.title)
                                .fluentPut("member", g.members.map { JSONObject().fluentPut("deviceno", it) })
                    }))
            else -> null
        }
    }

    // ---- sign-in ----

    private fun sendCode(b: JSONObject): Reply {
        val registered = accounts.containsKey(b.str("phone"))
        when (b.str("operating")) {
            "1" -> if (registered) return fail("phone already registered")
            "0", "2" -> if (!registered) return fail("no such account")
        }
        smsCodes[b.str("phone")] = (100000 + Random.nextInt(900000)).toString()
        return ok(null)
    }

    private fun codeMatches(b: JSONObject) = b.str("authcode").isNotEmpty() && smsCodes[b.str("phone")] == b.str("authcode")

    private fun register(b: JSONObject): Reply {
        if (b.str("phone").isEmpty() || b.str("password").isEmpty()) return fail("phone and password needed")
        if (accounts.containsKey(b.str("phone"))) return fail("phone already registered")
        val account = Account(b.str("phone"), b.str("areaCode"), b.str("password"), b.str("accountName"), "M${++serial}", b.str("header"))
        accounts[account.phone] = account
        account.sessionId = UUID.randomUUID().toString()
        return ok(accountJson(account))
    }

    private fun login(b: JSONObject): Reply {
        val account = accounts[b.str("username")]
        if (account == null || account.pwd != b.str("password")) return fail("wrong account or password")
        account.sessionId = UUID.randomUUID().toString()
        return ok(accountJson(account))
    }

    private fun resetPassword(b: JSONObject): Reply {
        val account = accounts[b.str("phone")] ?: return fail("no such account")
        if (!codeMatches(b) || b.str("password").isEmpty()) return fail("wrong code")
        smsCodes.remove(account.phone)
        account.pwd = b.str("password")
        return ok(null)
    }

    private fun editUser(b: JSONObject): Reply {
        val a = accountOf(b.str("monoid")) ?: return fail("no such account")
        if (b.str("password").isNotEmpty()) {
            if (b.str("oldPassword") != a.pwd) return fail("wrong old password")
            a.pwd = b.str("password")
        }
        b.str("username").ifEmpty { null }?.let { a.username = it }
        b.str("company").ifEmpty { null }?.let { a.company = it }
        b.str("header").ifEmpty { null }?.let { a.header = it }
        return ok(JSONObject().fluentPut("monoid", a.monoid).fluentPut("username", a.username).fluentPut("company", a.company)
                .fluentPut("password", "").fluentPut("oldPassword", "").fluentPut("phone", a.phone).fluentPut("header", a.header))
    }

    // ---- meetings ----

    private fun createMeet(b: JSONObject, quick: Boolean): Reply {
        if (b.str("createby").isEmpty()) return fail("createby needed")
        var code: String
        do code = (100000 + Random.nextInt(900000)).toString() while (meets.any { it.inviteCode == code })
        val m = Meet("MT${++serial}", code, b, quick)
        (b.getJSONArray("deviceId") ?: emptyList<Any>()).forEach { m.invited.add(it.toString()) }
        meets.add(m)
        return ok(if (quick) JSONObject().fluentPut("meetId", m.meetId).fluentPut("inviteCode", m.inviteCode) else meetJson(m))
    }

    private fun join(b: JSONObject): Reply {
        val m = meets.firstOrNull { it.inviteCode == b.str("inviteCode") } ?: return fail("no such meeting")
        if (m.state == "3" || m.state == "4") return fail("meeting is over")
        val seat = m.seats.firstOrNull { it.createby == b.str("createby") && it.createby.isNotEmpty() }
                ?: Seat("T${++serial}", m.meetId, b.str("participant"), b.str("createby"),
                        if (b.str("createby") == m.createby) 0 else 1, b.str("deviceIdStr")).also { m.seats.add(it) }
        seat.participant = b.str("participant").ifEmpty { seat.participant }
        seat.state = "1"
        return ok(JSONObject().fluentPut("inviteCode", m.inviteCode).fluentPut("meetId", m.meetId).fluentPut("tid", seat.tid)
                .fluentPut("strNiceName", seat.participant).fluentPut("identity", seat.identity).fluentPut("token", token(seat))
                .fluentPut("shareTokenKey", "ss.${seat.tid}").fluentPut("shareToken", "share.${token(seat)}"))
    }

    private fun editMeet(b: JSONObject): Reply {
        val m = meet(b) ?: return fail("no such meeting")
        if (m.createby != b.str("createby")) return fail("only the organiser changes the meeting")
        m.state = b.str("state")
        if (m.state == "2" && m.meetStartTime.isEmpty()) m.meetStartTime = now()
        if (m.state == "3") m.meetEndTime = now()
        return ok(null)
    }

    private fun runningMeet(b: JSONObject): Reply {
        val states = b.str("state").split(',').map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { listOf("2") }
        val m = meets.lastOrNull { m -> m.state in states && (m.createby == b.str("createby") || m.seats.any { it.createby == b.str("createby") }) }
        return ok(JSONObject().fluentPut("status", if (m == null) 0 else 1).fluentPut("inviteCode", m?.inviteCode ?: "").fluentPut("meetId", m?.meetId ?: ""))
    }

    private fun podium(b: JSONObject): Reply {
        val seat = meets.filter { it.state == "2" }.flatMap { it.seats }
                .lastOrNull { it.createby == b.str("monoId") && it.deviceId == b.str("serialNumber") }
        val langs = seat?.language.orEmpty().split(',')
        return ok(JSONObject().fluentPut("tid", seat?.tid ?: "").fluentPut("inputVoiceType", "auto")
                .fluentPut("firstTransLang", langs.getOrElse(0) { "" }).fluentPut("secondTransLang", langs.getOrElse(1) { "" })
                .fluentPut("status", if (seat == null) 2 else 1).fluentPut("balance", 0))
    }

    private fun orderHistory(b: JSONObject): Reply {
        val mine = meets.filter { it.createby == b.str("createby") }
        return ok(JSONObject().fluentPut("total", mine.size).fluentPut("rows", page(mine, b).map { m ->
            val minutes = if (m.meetStartTime.isEmpty() || m.meetEndTime.isEmpty()) 0
            else (FORMAT.parse(m.meetEndTime).time - FORMAT.parse(m.meetStartTime).time) / 60000
            JSONObject().fluentPut("meetId", m.meetId).fluentPut("theme", m.b.str("theme")).fluentPut("meetStartTime", m.meetStartTime)
                    .fluentPut("meetEndTime", m.meetEndTime).fluentPut("startTime", m.b.str("startTime")).fluentPut("endTime", m.b.str("endTime"))
                    .fluentPut("state", m.state).fluentPut("meetTimeLength", minutes.toString()).fluentPut("meetCost", "0")
        }))
    }

    private fun operate(b: JSONObject, mute: Boolean): Reply {
        val m = meet(b) ?: return fail("no such meeting")
        val tids = b.getJSONArray("tidList")?.map { it.toString() }?.ifEmpty { null } ?: listOf(b.str("tid"))
        val targets = m.seats.filter { it.tid in tids }
        if (targets.isEmpty()) return fail("no such seat")
        targets.forEach { if (mute) it.mute = b.str("state") else it.disVideo = b.str("state") }
        return ok(b)
    }

    private fun buyPlan(b: JSONObject): Reply {
        val plan = PLANS.firstOrNull { it[1] == b.str("setmealId") } ?: return fail("no such plan")
        val orderNo = "OD${System.currentTimeMillis()}${++serial}"
        orders.add(JSONObject().fluentPut("createby", b.str("createby")).fluentPut("comorderno", orderNo).fluentPut("serialNumber", "")
                .fluentPut("content", plan[0]).fluentPut("createtime", now()).fluentPut("endTime", "").fluentPut("startTime", "")
                .fluentPut("rechargeAmount", plan[2]).fluentPut("currency", "CNY").fluentPut("numberPeople", "50")
                .fluentPut("timetype", plan[3]).fluentPut("timeunit", plan[4]))
        return ok(JSONObject().fluentPut("orderNo", orderNo).fluentPut("qrCode", "${baseUrl}pay/$orderNo?type=${b.str("payType")}")
                .fluentPut("totalAmount", plan[2]).fluentPut("body", plan[0]).fluentPut("payType", b.str("payType")))
    }

    // ---- helpers ----

    private fun token(seat: Seat) = "rtc.${seat.meetId}.${seat.tid}.${++serial}"

    private fun accountOf(monoid: String) = accounts.values.firstOrNull { it.monoid == monoid }

    private fun meet(b: JSONObject) = meets.firstOrNull { it.meetId == b.str("meetId") }

    private fun seat(b: JSONObject) = meet(b)?.seats?.firstOrNull { it.tid == b.str("tid") }

    private fun <T> page(items: List<T>, b: JSONObject): List<T> {
        val size = b.str("pageSize").toIntOrNull() ?: return items
        val from = ((b.str("curPage").toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * size
        return items.drop(from).take(size)
    }

    private fun accountJson(a: Account) = JSONObject().fluentPut("pwd", a.pwd).fluentPut("area", a.area).fluentPut("company", a.company)
            .fluentPut("monoid", a.monoid).fluentPut("sessionId", a.sessionId).fluentPut("phone", a.phone)
            .fluentPut("statusInfo", "1").fluentPut("username", a.username).fluentPut("header", a.header)

    private fun meetJson(m: Meet) = JSONObject().fluentPut("meetId", m.meetId).fluentPut("inviteCode", m.inviteCode)
            .fluentPut("theme", m.b.str("theme")).fluentPut("site", m.b.str("site")).fluentPut("compereId", m.b.str("compereId"))
            .fluentPut("createby", m.createby).fluentPut("createtime", m.createtime).fluentPut("updatetime", m.createtime)
            .fluentPut("startTime", m.b.str("startTime")).fluentPut("endTime", m.b.str("endTime")).fluentPut("minutes", m.b.str("minutes"))
            .fluentPut("state", m.state).fluentPut("meetStartTime", m.meetStartTime).fluentPut("meetEndTime", m.meetEndTime)
            .fluentPut("systemLanguage", m.b.str("systemLanguage")).fluentPut("languagestr", m.b.str("systemLanguage"))
            .fluentPut("meetPersonNum", m.seats.size).fluentPut("online", m.seats.count { it.state == "1" })
            .fluentPut("statusInfo", 1).fluentPut("meetType", if (m.quick) 2 else 1).fluentPut("exitsWhite", 0)
            .fluentPut("model", 0).fluentPut("rate", 0).fluentPut("whiteboardId", "").fluentPut("lastNiceName", m.seats.lastOrNull()?.participant ?: "")
            .fluentPut("deviceId", m.invited).fluentPut("nickName", m.seats.map { it.participant })

    private fun seatJson(s: Seat) = JSONObject().fluentPut("tid", s.tid).fluentPut("participant", s.participant)
            .fluentPut("identity", s.identity).fluentPut("state", s.state)

    private fun cloudUserJson(u: CloudUser) = JSONObject().fluentPut("company", u.company).fluentPut("companyname", u.companyname)
            .fluentPut("deviceid", u.deviceid).fluentPut("headUrl", u.headUrl).fluentPut("nickname", u.nickname).fluentPut("title", u.title)
            .fluentPut("names", u.names).fluentPut("userid", u.userid).fluentPut("tid", u.tid)

    private fun planJson(p: List<String>) = JSONObject().fluentPut("titles", p[0]).fluentPut("tid", p[1]).fluentPut("payprice", p[2].toFloat())
            .fluentPut("timetype", p[3]).fluentPut("timeunit", p[4]).fluentPut("isSelected", false)

    private fun ok(body: Any?) = Reply(8000, "ok", body)

    private fun fail(msg: String) = Reply(9001, msg, null)

    companion object {
        private val FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        /** What the stand-in offers: recharge amounts, and plans as (title, id, price, time type, time unit). */
        private val TOPUPS = listOf(30, 100, 300)
        private val PLANS = listOf(listOf("Monthly", "P1", "99.0", "month", "1"), listOf("Yearly", "P2", "999.0", "year", "1"))

        private fun now(): String = synchronized(FORMAT) { FORMAT.format(Date()) }

        private fun JSONObject.str(key: String): String = getString(key) ?: ""

        /** Manual run: serves on the given port (default 8085) until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = MeetBackend(args.firstOrNull()?.toInt() ?: 8085).start()
            println("meeting backend stand-in at ${backend.baseUrl} (-Dplatecommon.http.host=${backend.baseUrl})")
            Thread.currentThread().join()
        }
    }
}
