// A stand-in for the app's REST server (Http.BASE_URL, ".../prod-api/"), written for tests and by-hand runs.
// It does the real work in memory, seeded from stubs/server/seed.json, and serves every endpoint the app calls
// (shared/gaps/server-api.md) under http://127.0.0.1:<port>/prod-api/. Token header: "Authorization: Bearer <token>".
// By hand: mvn -q test-compile exec:java -Dexec.mainClass=com.welbetia.stomachlove.stubserver.StubServerKt \
//          -Dexec.classpathScope=test -Dexec.args=8080      (SMS codes are printed as "SMS <phone> → <code>")
package com.welbetia.stomachlove.stubserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

data class User(var id: Int = 0, var username: String = "", var password: String = "", var nickname: String = "",
                var avatar: String = "", var qq: String = "", var wechat: String = "", var uid: String = "")
data class Category(val id: Int = 0, val name: String = "")
data class Article(val id: Int = 0, val type: Int = 0, val title: String = "", val author: String = "", val createTime: String = "",
                   var readNum: Int = 0, val cover: String = "", val content: String = "")
data class Comment(val bizId: Int = 0, val nickname: String = "", val avatar: String = "", val createTime: String = "", val comment: String = "")
data class Person(val id: Int = 0, val name: String = "", val post: String = "", val introduce: String = "", val cover: String = "")
data class Clinic(val id: Int = 0, val title: String = "", val summary: String = "", val treatmentTime: String = "", val address: String = "",
                  var numApplicants: Int = 0, val expired: Boolean = false, val experts: List<Int> = listOf())
data class Lecture(val id: Int = 0, val title: String = "", var status: Int = 0, val liveStartTime: String = "",
                   var numApplicants: Int = 0, val watchNum: Int = 0, val lecturers: List<Int> = listOf())
data class Question(val id: Int = 0, val ruleName: String = "", val answer: String = "")

/** The whole in-memory state, as read from seed.json; relations are [userId, articleId/clinicId/lectureId] pairs. */
data class Seed(
    val users: MutableList<User> = mutableListOf(), val categories: List<Category> = listOf(),
    val articles: List<Article> = listOf(), val comments: MutableList<Comment> = mutableListOf(),
    val collects: MutableList<List<Int>> = mutableListOf(),
    val experts: List<Person> = listOf(), val clinics: List<Clinic> = listOf(),
    val clinicCover: String = "", val clinicHint: String = "", val clinicDescription: String = "",
    val registrations: MutableList<List<Int>> = mutableListOf(),
    val lecturers: List<Person> = listOf(), val lectures: List<Lecture> = listOf(),
    val lectureCover: String = "", val lectureSummary: String = "", val lecturePullFlvUrl: String = "", val lecturePlayback: String = "",
    val reservations: MutableList<List<Int>> = mutableListOf(),
    val banners: List<String> = listOf(), val greet: String = "", val questions: List<Question> = listOf(),
)

private class Fail(val code: Int, msg: String) : Exception(msg)
private class Ok(val data: Any, val msg: String)
private class Req(val b: Map<String, Any?>, val u: User?, val token: String, val ctype: String, val raw: ByteArray) {
    val user: User get() = u ?: throw Fail(401, "请先登录")
}
private class Route(val token: Boolean, val empty: () -> Any, val run: Req.() -> Any)

private val FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private const val JSON = "application/json; charset=utf-8"

class StubServer(private val seedFile: File = File("stubs/server/seed.json")) {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val json = moshi.adapter(Any::class.java)
    private val lock = Any()
    private val rnd = SecureRandom()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    private var s = Seed()
    private var started = ""
    private val tokens = mutableMapOf<String, Int>()               // token -> user id
    private val smsSent = mutableMapOf<String, String>()           // phone -> last code sent
    private val smsPending = mutableMapOf<String, String>()        // phone -> code not used yet
    private val captchas = mutableMapOf<String, String>()          // uuid -> code
    private val avatars = mutableMapOf<Int, Pair<String, ByteArray>>() // user id -> (content type, bytes)
    private var avatarVersion = 0

    val port: Int get() = server?.address?.port ?: 0
    val baseUrl: String get() = "http://127.0.0.1:$port/prod-api/"
    private val base get() = baseUrl.removeSuffix("/")

    fun start(port: Int = 0): StubServer {
        System.setProperty("java.awt.headless", "true")
        val srv = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        srv.executor = pool
        srv.createContext("/") { handle(it) }
        server = srv
        reset()
        srv.start()
        return this
    }

    fun stop() { server?.stop(0); pool?.shutdownNow(); server = null }

    fun reset(): Unit = synchronized(lock) {
        s = moshi.adapter(Seed::class.java).fromJson(seedFile.readText().replace("{base}", base))!!
        started = LocalDateTime.now().format(FMT)
        listOf(tokens, smsSent, smsPending, captchas, avatars).forEach { it.clear() }
    }

    fun smsCode(phone: String): String? = synchronized(lock) { smsSent[phone] }
    fun captchaCode(uuid: String): String? = synchronized(lock) { captchas[uuid] }

    /** For tests: time passes for lecture [id], which moves to [status] (0 not started, 1 live, 2 ended) until the next reset. */
    fun setLectureStatus(id: Int, status: Int): Unit = synchronized(lock) { s.lectures.first { it.id == id }.status = status }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        try {
            val raw = ex.requestBody.readBytes()
            val (status, type, bytes) = try { synchronized(lock) { dispatch(ex, raw) } } catch (e: Exception) {
                e.printStackTrace(); Triple(500, JSON, envelope(500, "服务器内部错误", ""))
            }
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } finally { ex.close() }
    }

    private fun dispatch(ex: HttpExchange, raw: ByteArray): Triple<Int, String, ByteArray> {
        val path = ex.requestURI.path
        if (!path.startsWith("/prod-api/")) return Triple(404, JSON, envelope(404, "接口不存在", ""))
        val p = path.removePrefix("/prod-api/")
        if (ex.requestMethod == "GET") {
            when {
                p == "captchaImage" -> return Triple(200, JSON, json.toJson(captcha()).toByteArray())
                p.startsWith("static/") -> return Triple(200, "image/png", solidPng(p))
                p.startsWith("avatar/") -> avatars[p.removePrefix("avatar/").toIntOrNull()]?.let { return Triple(200, it.first, it.second) }
            }
        }
        val route = routes[p]?.takeIf { ex.requestMethod == "POST" } ?: return Triple(404, JSON, envelope(404, "接口不存在", ""))
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val user = tokens[token]?.let { id -> s.users.find { it.id == id } }
        val ctype = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val (code, msg, data) = if (route.token && user == null) Triple(401, "登录已过期，请重新登录", route.empty()) else try {
            val body = if (ctype.startsWith("multipart/") || raw.isEmpty()) emptyMap() else parseJson(raw)
            when (val r = route.run(Req(body, user, token, ctype, raw))) {
                is Ok -> Triple(0, r.msg, r.data)
                else -> Triple(0, "操作成功", r)
            }
        } catch (f: Fail) { Triple(f.code, f.message!!, route.empty()) }
        return Triple(200, JSON, envelope(code, msg, data))
    }

    private fun envelope(code: Int, msg: String, data: Any) = json.toJson(mapOf("code" to code, "msg" to msg, "data" to data)).toByteArray()

    @Suppress("UNCHECKED_CAST")
    private fun parseJson(raw: ByteArray): Map<String, Any?> =
        try { json.fromJson(String(raw, Charsets.UTF_8)) as? Map<String, Any?> } catch (e: IOException) { null } ?: throw Fail(500, "请求格式错误")

    private fun Map<String, Any?>.intOrNull(k: String): Int? = when (val v = this[k]) { is Number -> v.toInt(); is String -> v.trim().toIntOrNull(); else -> null }
    private fun Map<String, Any?>.int(k: String): Int = intOrNull(k) ?: throw Fail(500, "参数 $k 缺失")
    private fun Map<String, Any?>.str(k: String): String = when (val v = this[k]) {
        null -> ""; is Double -> if (v % 1 == 0.0) v.toLong().toString() else v.toString(); else -> v.toString()
    }.trim()
    private fun decode(v: String) = try { URLDecoder.decode(v, "UTF-8") } catch (e: IllegalArgumentException) { v }
    private fun now() = LocalDateTime.now().format(FMT)
    private fun String.fill(id: Int, title: String) = replace("{id}", "$id").replace("{title}", title)

    /** The same shape with every value emptied: "" / 0 / false / [] (for failure replies). */
    private fun blank(v: Any?): Any = when (v) {
        is Map<*, *> -> v.mapValues { blank(it.value) }; is List<*> -> listOf<Any>()
        is Boolean -> false; is Number -> 0; else -> ""
    }

    private fun page(all: List<Any>, b: Map<String, Any?>): Map<String, Any> {
        val current = (b.intOrNull("current") ?: 1).coerceAtLeast(1)
        val size = (b.intOrNull("size") ?: 10).let { if (it < 1) 10 else it }
        val records = all.drop(minOf(all.size.toLong(), (current - 1L) * size).toInt()).take(size)
        return mapOf("current" to current, "records" to records, "size" to size, "total" to all.size, "pages" to (all.size + size - 1) / size,
            "hitCount" to false, "optimizeCountSql" to true, "searchCount" to true)
    }
    private val emptyPage = { page(listOf(), mapOf()) }

    // ---- images ----

    private fun png(img: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    private fun solidPng(name: String): ByteArray {
        val img = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.9f); fillRect(0, 0, 320, 180); dispose() }
        return png(img)
    }

    private fun captcha(): Map<String, Any> {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val code = (1..4).map { chars[rnd.nextInt(chars.length)] }.joinToString("")
        val img = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 120, 40); stroke = BasicStroke(1.5f)
            repeat(5) { color = Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)); drawLine(rnd.nextInt(120), rnd.nextInt(40), rnd.nextInt(120), rnd.nextInt(40)) }
            font = Font(Font.SANS_SERIF, Font.BOLD, 28)
            code.forEachIndexed { i, c -> color = Color(rnd.nextInt(150), rnd.nextInt(150), rnd.nextInt(150)); drawString("$c", 8 + i * 27, 29 + rnd.nextInt(6)) }
            dispose()
        }
        val uuid = UUID.randomUUID().toString().replace("-", "")
        captchas[uuid] = code
        return mapOf("code" to 200, "msg" to "操作成功", "img" to Base64.getEncoder().encodeToString(png(img)), "uuid" to uuid)
    }

    /** The bytes and content type of the multipart part named "file". */
    private fun filePart(ctype: String, raw: ByteArray): Pair<String, ByteArray>? {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(ctype)?.groupValues?.get(1) ?: return null
        for (part in String(raw, Charsets.ISO_8859_1).split("--$boundary")) {
            val cut = part.indexOf("\r\n\r\n")
            if (cut < 0 || !Regex("(^|[;\\s])name=\"file\"").containsMatchIn(part.substring(0, cut))) continue
            val bytes = part.substring(cut + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            return (URLConnection.guessContentTypeFromStream(ByteArrayInputStream(bytes)) ?: "application/octet-stream") to bytes
        }
        return null
    }

    // ---- accounts ----

    private fun login(u: User, token: String) = mapOf("token" to token, "userInfo" to mapOf("avatar" to u.avatar, "id" to u.id,
        "nickname" to u.nickname, "qq" to u.qq, "uid" to u.uid, "username" to u.username, "wechat" to u.wechat))
    private val emptyLogin = { blank(login(User(), "")) }
    private fun newToken(u: User) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u.id }
    private fun registerResult(phone: String) = mapOf("password" to "", "username" to phone, "vcode" to "")
    private fun checkPhone(phone: String) { if (!phone.matches(Regex("1\\d{10}"))) throw Fail(500, "请输入正确的手机号") }
    private fun userByPhone(phone: String) = s.users.find { it.username == phone } ?: throw Fail(500, "该手机号未注册")
    private fun useSms(phone: String, code: String) {
        if (code.isEmpty() || smsPending[phone] != code) throw Fail(500, "短信验证码错误或已失效")
        smsPending.remove(phone)
    }

    // ---- articles, clinics, lectures ----

    private fun article(id: Int) = s.articles.find { it.id == id } ?: throw Fail(500, "文章不存在")
    private fun record(a: Article) = mapOf("cover" to a.cover, "createAuthor" to a.author, "id" to a.id, "readNum" to a.readNum, "title" to a.title)
    private fun articleDetail(a: Article, uid: Int) = mapOf("id" to a.id, "title" to a.title, "content" to a.content,
        "typeName" to (s.categories.find { it.id == a.type }?.name ?: ""), "createAuthor" to a.author, "createTime" to a.createTime,
        "readNum" to a.readNum, "collectStatus" to if (listOf(uid, a.id) in s.collects) 1 else 0,
        "commentsNum" to s.comments.count { it.bizId == a.id }, "shareUrl" to "$base/share/article/${a.id}")

    private fun clinic(id: String) = s.clinics.find { "${it.id}" == id } ?: throw Fail(500, "义诊不存在")
    private fun registered(uid: Int, c: Clinic) = listOf(uid, c.id) in s.registrations
    private fun clinicItem(c: Clinic, uid: Int) = mapOf("id" to "${c.id}", "cover" to s.clinicCover.fill(c.id, c.title), "title" to c.title,
        "summary" to c.summary, "treatmentTime" to c.treatmentTime, "numApplicants" to c.numApplicants,
        "precontractStatus" to if (c.expired) 2 else if (registered(uid, c)) 1 else 0)
    private fun clinicDetail(c: Clinic, uid: Int) = clinicItem(c, uid) + mapOf("address" to c.address, "shareUrl" to "$base/share/clinic/${c.id}",
        "description" to s.clinicDescription.fill(c.id, c.title), "hint" to s.clinicHint,
        "expertList" to c.experts.mapNotNull { id -> s.experts.find { it.id == id } }.map {
            mapOf("cover" to it.cover, "expertName" to it.name, "expertPost" to it.post, "expertIntroduce" to it.introduce) })

    private fun lecture(id: String) = s.lectures.find { "${it.id}" == id } ?: throw Fail(500, "讲座不存在")
    private fun reserved(uid: Int, l: Lecture) = listOf(uid, l.id) in s.reservations
    private fun lecturers(l: Lecture) = l.lecturers.mapNotNull { id -> s.lecturers.find { it.id == id } }
    private fun shifted(time: String, hours: Long) = runCatching { LocalDateTime.parse(time, FMT).plusHours(hours).format(FMT) }.getOrDefault("")
    private fun lectureItem(l: Lecture, uid: Int): MutableMap<String, Any> {
        val end = shifted(l.liveStartTime, 1); val created = shifted(l.liveStartTime, -24 * 7); val flv = s.lecturePullFlvUrl.fill(l.id, l.title)
        return mutableMapOf("appName" to "live", "author" to lecturers(l).joinToString("、") { it.name }, "cover" to s.lectureCover.fill(l.id, l.title),
            "createTime" to created, "endTime" to end, "id" to l.id, "label" to 0, "liveEndTime" to (if (l.status == 2) end else ""),
            "liveId" to "${l.id}", "liveStartTime" to l.liveStartTime, "numApplicants" to l.numApplicants,
            "playback" to (if (l.status == 2) s.lecturePlayback.fill(l.id, l.title) else ""), "pullFlvUrl" to flv,
            "pullM3u8Url" to flv.replace(".flv", ".m3u8"), "pullRtmpUrl" to "", "pullUdpUrl" to "", "pushUrl" to "",
            "reserveStatus" to if (reserved(uid, l)) 1 else 0, "startTime" to l.liveStartTime, "status" to l.status,
            "streamEndTime" to (if (l.status == 2) end else ""), "streamName" to "stream${l.id}", "title" to l.title,
            "updateTime" to created, "watchNum" to l.watchNum)
    }
    private fun lectureDetail(l: Lecture, uid: Int) = lectureItem(l, uid).apply {
        val created = this["createTime"]!!
        put("id", "${l.id}"); put("summary", s.lectureSummary.fill(l.id, l.title))
        put("lecturerList", lecturers(l).map { mapOf("cover" to it.cover, "createTime" to created, "id" to "${it.id}",
            "lecturerIntroduce" to it.introduce, "lecturerName" to it.name, "lecturerPost" to it.post, "liveId" to "${l.id}",
            "liveStartTime" to l.liveStartTime, "title" to l.title, "updateTime" to created) })
    }

    // ---- routes: path -> (needs token, empty data of the declared type, handler) ----

    private val str = { "" }
    private val routes: Map<String, Route> = mapOf(
        "app/api/appuser/sendCode" to Route(false, str) {
            val phone = b.str("phone"); checkPhone(phone)
            val code = "%06d".format(rnd.nextInt(1_000_000))
            smsSent[phone] = code; smsPending[phone] = code
            println("SMS $phone → $code")
            Ok("", "发送成功")
        },
        "app/api/appuser/login" to Route(false, emptyLogin) {
            val want = captchas.remove(b.str("uuid")) ?: throw Fail(500, "图形验证码已失效，请刷新")
            if (!want.equals(b.str("code"), ignoreCase = true)) throw Fail(500, "图形验证码错误")
            val u = s.users.find { it.username == b.str("username") && it.password == b.str("password") } ?: throw Fail(500, "手机号或密码错误")
            Ok(login(u, newToken(u)), "登录成功")
        },
        "app/api/appuser/loginByCode" to Route(false, emptyLogin) {
            val u = userByPhone(b.str("username")); useSms(u.username, b.str("vcode"))
            Ok(login(u, newToken(u)), "登录成功")
        },
        "app/api/appuser/register" to Route(false, { blank(registerResult("")) }) {
            val phone = b.str("username"); checkPhone(phone)
            if (s.users.any { it.username == phone }) throw Fail(500, "该手机号已注册")
            if (b.str("password").isEmpty()) throw Fail(500, "请输入密码")
            useSms(phone, b.str("vcode"))
            val id = (s.users.maxOfOrNull { it.id } ?: 0) + 1
            s.users += User(id, phone, b.str("password"), "用户${phone.takeLast(4)}", "$base/static/avatar.png", uid = "WA%04d".format(id))
            Ok(registerResult(phone), "注册成功")
        },
        "app/api/appuser/forgetPw" to Route(false, str) {
            val u = userByPhone(b.str("username"))
            if (b.str("password").isEmpty()) throw Fail(500, "请输入新密码")
            useSms(u.username, b.str("vcode"))
            u.password = b.str("password")
            Ok("", "密码已重置")
        },
        "app/api/appuser/uploadAvatar" to Route(true, { mapOf("avatar" to "", "id" to 0) }) {
            val (type, bytes) = filePart(ctype, raw)?.takeIf { it.second.isNotEmpty() } ?: throw Fail(500, "请选择图片")
            val u = user
            avatars[u.id] = type to bytes
            u.avatar = "$base/avatar/${u.id}?v=${++avatarVersion}"
            Ok(mapOf("avatar" to u.avatar, "id" to u.id), "上传成功")
        },
        "app/api/appuser/userInfo" to Route(true, emptyLogin) { login(user, token) },
        "app/api/appuser/upd" to Route(true, str) {
            val nickname = decode(b.str("nickname")).trim()
            if (nickname.isEmpty()) throw Fail(500, "昵称不能为空")
            user.nickname = nickname
            decode(b.str("avatar")).takeIf { it.isNotBlank() }?.let { user.avatar = it }
            Ok("", "修改成功")
        },
        "app/api/appuser/logout" to Route(true, emptyLogin) {
            tokens.remove(token)
            Ok(login(user, ""), "已退出登录")
        },
        "app/api/appuser/logoff" to Route(true, { blank(registerResult("")) }) {
            val u = user
            s.users.remove(u); tokens.values.removeAll { it == u.id }; avatars.remove(u.id)
            s.collects.removeAll { it[0] == u.id }
            s.registrations.filter { it[0] == u.id }.forEach { r -> s.clinics.find { it.id == r[1] }?.let { it.numApplicants-- } }
            s.registrations.removeAll { it[0] == u.id }
            s.reservations.filter { it[0] == u.id }.forEach { r -> s.lectures.find { it.id == r[1] }?.let { it.numApplicants-- } }
            s.reservations.removeAll { it[0] == u.id }
            Ok(registerResult(u.username), "账号已注销")
        },

        "app/api/wiarticle/getCategoryList" to Route(true, { listOf<Any>() }) { s.categories.map { mapOf("id" to it.id, "name" to it.name) } },
        "app/api/wiarticle/page" to Route(true, emptyPage) {
            val types = (b["type"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }.orEmpty()
            page(s.articles.filter { types.isEmpty() || it.type in types }.map(::record), b)
        },
        "app/api/wiarticle/getById" to Route(true, { blank(articleDetail(Article(), 0)) }) {
            val a = article(b.int("id")); a.readNum++
            articleDetail(a, user.id)
        },
        "app/api/wicomment/page" to Route(true, emptyPage) {
            val bizId = b.int("bizId")
            page(s.comments.filter { it.bizId == bizId }.reversed().sortedByDescending { it.createTime }
                .map { mapOf("avatar" to it.avatar, "nickname" to it.nickname, "createTime" to it.createTime, "comment" to it.comment) }, b)
        },
        "app/api/wicomment/add" to Route(true, { false }) {
            val a = article(b.int("articleId"))
            val text = decode(b.str("content")).trim()
            if (text.isEmpty()) throw Fail(500, "评论内容不能为空")
            s.comments += Comment(a.id, user.nickname, user.avatar, now(), text)
            Ok(true, "评论成功")
        },
        "app/api/wicollection/add" to Route(true, str) {
            val key = listOf(user.id, article(b.int("bizId")).id)
            if (s.collects.remove(key)) Ok("已取消收藏", "已取消收藏") else { s.collects += key; Ok("收藏成功", "收藏成功") }
        },
        "app/api/appuser/getUserArticle" to Route(true, emptyPage) {
            page(s.collects.filter { it[0] == user.id }.reversed().mapNotNull { c -> s.articles.find { it.id == c[1] } }.map {
                mapOf("articleId" to it.id, "cover" to it.cover.substringBefore(","), "title" to it.title, "createAuthor" to it.author, "readNum" to it.readNum) }, b)
        },

        "app/api/witreatment/List" to Route(true, emptyPage) {
            val mine = b.intOrNull("label") == 2
            page(s.clinics.filter { !mine || registered(user.id, it) }.map { clinicItem(it, user.id) }, b)
        },
        "app/api/witreatment/getTreatmentInfoById" to Route(true, { blank(clinicDetail(Clinic(), 0)) }) { clinicDetail(clinic(b.str("id")), user.id) },
        "app/api/witreatment/createPrecontract" to Route(true, str) {
            val c = clinic(b.str("freeClinicId"))
            if (c.expired) throw Fail(500, "该义诊已结束，无法报名")
            if (registered(user.id, c)) throw Fail(500, "您已报名该义诊")
            s.registrations += listOf(user.id, c.id); c.numApplicants++
            Ok("报名成功", "报名成功")
        },
        "app/api/witreatment/cancelPrecontract" to Route(true, str) {
            val c = clinic(b.str("freeClinicId"))
            if (!registered(user.id, c)) throw Fail(500, "您尚未报名该义诊")
            if (c.expired) throw Fail(500, "该义诊已结束，无法取消")
            s.registrations.remove(listOf(user.id, c.id)); c.numApplicants--
            Ok("已取消报名", "已取消报名")
        },

        "app/api/wilive/getliveList" to Route(true, emptyPage) {
            val label = b.intOrNull("label") ?: 1
            page(s.lectures.filter { label == 1 || (label == 2 && reserved(user.id, it)) || (label == 3 && it.status == 2) }
                .map { lectureItem(it, user.id) }, b)
        },
        "app/api/wilive/getLiveInfoById" to Route(true, { blank(lectureDetail(Lecture(), 0)) }) { lectureDetail(lecture(b.str("id")), user.id) },
        "app/api/wilive/livePrecontract" to Route(true, str) {
            val l = lecture(b.str("lectureId"))
            if (l.status == 2) throw Fail(500, "直播已结束，无法预约")
            if (reserved(user.id, l)) throw Fail(500, "您已预约该直播")
            s.reservations += listOf(user.id, l.id); l.numApplicants++
            Ok("预约成功", "预约成功")
        },
        "app/api/wilive/cancelLivePrecontract" to Route(true, str) {
            val l = lecture(b.str("lectureId"))
            if (!reserved(user.id, l)) throw Fail(500, "您尚未预约该直播")
            s.reservations.remove(listOf(user.id, l.id)); l.numApplicants--
            Ok("已取消预约", "已取消预约")
        },
        "app/api/appindex/recentLive" to Route(true, { mapOf("banner" to listOf<Any>(), "lecture" to listOf<Any>()) }) {
            mapOf("banner" to s.banners.map { mapOf("path" to it) },
                "lecture" to s.lectures.filter { it.status != 2 }.sortedWith(compareByDescending<Lecture> { it.status }.thenBy { it.liveStartTime })
                    .map { lectureItem(it, user.id) })
        },

        "app/api/wiresponse/greet" to Route(true, { mapOf("createTime" to "", "greetContent" to "", "id" to 0, "updateTime" to "") }) {
            mapOf("createTime" to started, "greetContent" to s.greet, "id" to 1, "updateTime" to started)
        },
        "app/api/wiresponse/getResponseList" to Route(true, { listOf<Any>() }) { s.questions.map { mapOf("id" to it.id, "ruleName" to it.ruleName) } },
        "app/api/wiresponse/response" to Route(true, str) {
            val id = b.int("id")
            s.questions.find { it.id == id }?.answer ?: throw Fail(500, "暂无该问题的答案")
        },
    )
}

/** Starts the stand-in by itself: port from args[0] (or a free one), seed file from args[1] (default stubs/server/seed.json). */
fun main(args: Array<String>) {
    val server = StubServer(File(args.getOrNull(1) ?: "stubs/server/seed.json")).start(args.getOrNull(0)?.toInt() ?: 0)
    println("Stub server running at ${server.baseUrl}")
    Thread.currentThread().join()
}
