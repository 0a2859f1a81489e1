package localserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Stand-in for the program's own server (the HTTP API at the address of the server setting,
 * net.dalnora.model.net.ServerConfig, under /v2/), which can't be had here: a small working server on
 * 127.0.0.1 (plain JDK com.sun.net.httpserver) that answers only the requests the program sends, each from
 * what it stores, and stores what it is sent. It starts with the accounts of a small data file
 * (stubs/localserver/account.json): each an e-mail, password, token and the user's state (user, devices,
 * dalnoras under "chipolos", shares, named locations, app messages, privacy settings), plus the colours
 * and faces all users see. Kept in memory; nothing is written back to the file.
 *
 * A request without a valid Dalnora-Token for its user is answered 401 (code 44, unauthorized), an unknown path
 * 404, a body that is no JSON 400; an error's body is {"code": N, "message": "..."} (the program's RestError); a
 * sign-in with an unknown e-mail has code 40, with a wrong password 42; a sign-up (auth/register) adds an account. A
 * social sign-in (auth/google, auth/facebook) takes a token that one of an account's auth_providers names.
 */
class LocalServer(data: String) {
    private val root = plain(Json.parseToJsonElement(data)) as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private val accounts get() = root.getOrPut("accounts") { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /** Share codes made, first those of the data file (code, type, dalnora_id or device_id, user_id, expires_at). */
    @Suppress("UNCHECKED_CAST")
    private val shareCodes = root.getOrPut("share_codes") { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /** What is sent and kept without being read back by the program: feedback, scores, events, resets, pushes. */
    val received: MutableList<String> = mutableListOf()

    private var nextId = 1000L
    private var http: HttpServer? = null

    /** Sees each request first (method, path, body); an answer it gives is sent in place of the store's. */
    @Volatile
    var intercept: ((String, String, String) -> Reply?)? = null

    /** The address of [start]'s server; the server setting (ServerConfig) takes it with "/v2/". */
    val url: String get() = "http://127.0.0.1:${http!!.address.port}"

    /** Serves the store on 127.0.0.1:[port] (0: any free port). */
    fun start(port: Int = 0): LocalServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            send(exchange, intercept?.invoke(exchange.requestMethod, path, body) ?: answer(exchange.requestMethod, path, body, exchange))
        }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    /** An answer: HTTP status, content type and body. */
    class Reply(val status: Int, val body: String, val type: String = "application/json")

    /**
     * The answer to [method] [path] with [body]; [exchange] gives the Dalnora-Token and Host headers and the
     * content type. The store changes as the request says.
     */
    @Synchronized
    fun answer(method: String, path: String, body: String, exchange: HttpExchange): Reply {
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        if (parts.size == 2 && parts[0] == "renew") return Reply(200, "<html><body>Renewal of user ${parts[1]}</body></html>", "text/html")
        if (parts.firstOrNull() != "v2") return error(404, "not found")
        val p = parts.drop(1)
        val json: MutableMap<String, Any?> = if (body.isBlank() || !exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("json")) {
            mutableMapOf()
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                plain(Json.parseToJsonElement(body)) as MutableMap<String, Any?>
            } catch (e: Exception) {
                return error(400, "bad request body")
            }
        }
        return when {
            p == listOf("auth", "email") && method == "POST" -> logIn(json)
            p == listOf("auth", "register") && method == "POST" -> register(json)
            p == listOf("auth", "reset-password") && method == "POST" -> resetPassword(json)
            p.size == 2 && p[0] == "auth" && method == "POST" -> providerLogIn(p[1], json)
            p == listOf("colors") && method == "GET" -> ok(mapOf("result" to root["colors"]))
            p.size >= 2 && p[0] == "user" -> {
                val account = accounts.firstOrNull { long(user(it)["id"]) == p[1].toLongOrNull() }
                val token = exchange.requestHeaders.getFirst("Dalnora-Token")
                if (account == null || token == null || token !in tokens(account)) return error(401, "invalid session", 44)
                userRequest(account, method, p.drop(2), json, body, exchange)
            }
            else -> error(404, "not found")
        }
    }

    private fun logIn(json: Map<String, Any?>): Reply {
        val auth = map(json["auth"])
        val account = accounts.firstOrNull { (it["email"] as String).equals(auth["email"] as String?, ignoreCase = true) }
            ?: return error(404, "no account with this e-mail", 40)
        if (account["password"] != auth["password"]) return error(401, "invalid password", 42)
        return session(account, map(json["device"]))
    }

    /**
     * A sign-in with a social provider's token (auth/google, auth/facebook: "auth": {"token"}): the account with a
     * provider of that type and token among its auth_providers; an unknown token is refused 401, code 40.
     */
    private fun providerLogIn(type: String, json: Map<String, Any?>): Reply {
        val token = map(json["auth"])["token"] ?: return error(400, "no token")
        for (account in accounts) {
            val provider = list(account, "auth_providers").map { map(it) }.firstOrNull { it["type"] == type && it["token"] == token }
            if (provider != null) return session(account, map(json["device"]), provider)
        }
        return error(401, "unknown $type token", 40)
    }

    /**
     * A new account (the sign-up's "user": first_name, email, password, confirmed_password) with the phone ("device"),
     * signed in at once as [logIn] answers; an e-mail that has an account is refused 409, passwords that differ 42.
     */
    private fun register(json: Map<String, Any?>): Reply {
        val sent = map(json["user"])
        val email = sent["email"] as String? ?: return error(400, "no e-mail", 41)
        if (accounts.any { (it["email"] as String).equals(email, ignoreCase = true) }) return error(409, "e-mail already used")
        if ((sent["password"] as String?).isNullOrEmpty() || sent["password"] != sent["confirmed_password"]) {
            return error(400, "invalid password", 42)
        }
        val id = ++nextId
        val account = mutableMapOf<String, Any?>(
            "email" to email,
            "password" to sent["password"],
            "user" to mutableMapOf<String, Any?>("id" to id, "first_name" to sent["first_name"], "show_nps" to 0L, "internal" to 0L),
            "auth_providers" to mutableListOf<Any?>(mutableMapOf<String, Any?>("id" to ++nextId, "user_id" to id, "type" to "dalnora", "email" to email)),
            "privacy_settings" to mutableMapOf<String, Any?>("already_shown" to 0L, "promotions" to 0L, "analytics_diagnostics" to 0L),
        )
        accounts += account
        return session(account, map(json["device"]))
    }

    /**
     * A new session of [account] on the phone [sent] (the stored device with its uuid, else a new one), signed in
     * through [provider] (by default its e-mail provider).
     */
    private fun session(
        account: MutableMap<String, Any?>, sent: Map<String, Any?>,
        provider: Map<String, Any?>? = list(account, "auth_providers").map { map(it) }.firstOrNull { it["type"] == "dalnora" },
    ): Reply {
        val devices = list(account, "devices")
        val device = devices.map { map(it) }.firstOrNull { it["uuid"] != null && it["uuid"] == sent["uuid"] }
            ?: mutableMapOf<String, Any?>("id" to ++nextId, "user_id" to user(account)["id"], "hidden" to false).also { devices += it }
        for (key in listOf("uuid", "model", "os", "os_version", "app_version", "push_token", "battery_level", "ui_dark_mode", "data")) {
            if (sent.containsKey(key)) device[key] = sent[key]
        }
        val token = UUID.randomUUID().toString()
        tokens(account) += token
        return ok(mapOf("session" to mapOf("token" to token, "user_id" to user(account)["id"], "device_id" to device["id"],
            "provider_id" to (provider?.get("id") ?: 0L))))
    }

    private fun resetPassword(json: Map<String, Any?>): Reply {
        val email = find(json, "email") as String? ?: return error(400, "no e-mail")
        if (accounts.none { (it["email"] as String).equals(email, ignoreCase = true) }) return error(404, "no account with this e-mail")
        received += "reset-password $email"
        return ok(emptyMap<String, Any?>())
    }

    private fun userRequest(
        account: MutableMap<String, Any?>, method: String, p: List<String>, json: MutableMap<String, Any?>, body: String,
        exchange: HttpExchange,
    ): Reply {
        val userId = long(user(account)["id"])
        val id = p.getOrNull(1)?.toLongOrNull()
        return when {
            p.isEmpty() && method == "PUT" -> updateUser(account, json)
            p.isEmpty() -> error(404, "not found")
            p == listOf("state") && method == "GET" -> ok(state(account))
            p == listOf("delete-account") && method == "POST" -> { accounts.remove(account); ok(emptyMap<String, Any?>()) }
            p == listOf("renewal-link") && method == "GET" ->
                ok(mapOf("renewal_url" to (account["renewal_url"] ?: "http://${exchange.requestHeaders.getFirst("Host")}/renew/$userId")))
            p == listOf("privacy-settings") && method == "PUT" -> {
                val settings = account.getOrPut("privacy_settings") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                merge(settings, map(json["privacy_settings"] ?: json))
                ok(settings)
            }
            p.size == 1 && p[0] in listOf("feedback", "nps-score", "app-events") && method == "POST" -> {
                val fields = if (json.isEmpty()) formFields(body) else json
                received += "${p[0]} $userId " + element(fields)
                ok(emptyMap<String, Any?>())
            }
            p[0] == "named-location" -> collection(account, "named_locations", method, id, p.size, map(json["location"] ?: json["named_location"]), null)
            p[0] == "dalnora" && p.getOrNull(2) == "refresh" && method == "POST" ->
                item(list(account, "chipolos"), id)?.let { ok(mapOf("dalnora" to it)) } ?: error(404, "no such dalnora")
            p[0] == "dalnora" -> collection(account, "chipolos", method, id, p.size, map(json["dalnora"]), "dalnora")
            p[0] == "share" && p.getOrNull(1) == "code" -> shareCode(account, method, p.drop(2), json)
            p[0] == "share" && p.size == 2 -> {
                val share = shares(userId).firstOrNull { long(it["id"]) == id && it["deleted"] != 1L } ?: return error(404, "no such share")
                when (method) {
                    "DELETE" -> { share["deleted"] = 1L; ok(emptyMap<String, Any?>()) }
                    "PUT" -> { merge(share, map(json["share"])); ok(mapOf("share" to share)) }
                    else -> error(404, "not found")
                }
            }
            p[0] == "device" && id != null -> deviceRequest(account, method, id, p.drop(2), json)
            p[0] == "app-message" && id != null -> {
                val message = item(list(account, "app_messages"), id) ?: return error(404, "no such message")
                merge(message.getOrPut("data") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>, map(json.values.firstOrNull() ?: json))
                ok(message)
            }
            p[0] == "lookup" && p.size == 3 -> lookup(p[1], p[2])
            else -> error(404, "not found")
        }
    }

    /** PUT user: a name ("user") or a password change ("change_password", whose wrong current password is code 42). */
    private fun updateUser(account: MutableMap<String, Any?>, json: Map<String, Any?>): Reply {
        val change = json["change_password"]
        if (change != null) {
            val fields = map(change)
            if (fields["current_password"] != account["password"]) return error(400, "invalid password", 42)
            if (fields["password"] != fields["confirmed_password"] || (fields["password"] as String?).isNullOrEmpty()) {
                return error(400, "passwords differ")
            }
            account["password"] = fields["password"]
            return ok(mapOf("user" to user(account)))
        }
        merge(user(account), map(json["user"]))
        return ok(mapOf("user" to user(account)))
    }

    /** The user's state as the sync reads it: each list of objects by id (a removed one with "deleted": 1). */
    private fun state(account: MutableMap<String, Any?>): Map<String, Any?> {
        val userId = long(user(account)["id"])
        val shares = shares(userId)
        val others = shares.flatMap { listOf(long(it["user_id"]), long(it["invitee_id"])) }.filter { it != userId }.toSet()
        val shared = shares.filter { long(it["invitee_id"]) == userId && it["deleted"] != 1L }
        val sharedDalnoras = shared.mapNotNull { s -> owner(long(s["user_id"]))?.let { item(list(it, "chipolos"), long(s["dalnora_id"])) } }
        val sharedDevices = shared.mapNotNull { s -> owner(long(s["user_id"]))?.let { item(list(it, "devices"), long(s["device_id"])) } }
        return mapOf(
            "auth_providers" to list(account, "auth_providers").map { map(it) - "token" },
            "devices" to list(account, "devices") + sharedDevices,
            "users" to listOf(user(account)) + others.mapNotNull { owner(it)?.let(::user) },
            "colors" to root["colors"],
            "faces" to (root["faces"] ?: emptyList<Any?>()),
            "chipolos" to list(account, "chipolos") + sharedDalnoras,
            "shares" to shares,
            "named_locations" to list(account, "named_locations"),
            "app_messages" to list(account, "app_messages"),
            "privacy_settings" to (account["privacy_settings"] ?: emptyMap<String, Any?>()),
        )
    }

    /**
     * A list of the user's objects by id: POST adds (the answer is the new object, under [key] when the program
     * reads it so), GET reads, PUT merges the sent fields (bumping "version"), DELETE marks it deleted.
     */
    private fun collection(
        account: MutableMap<String, Any?>, name: String, method: String, id: Long?, size: Int, sent: MutableMap<String, Any?>, key: String?,
    ): Reply {
        val items = list(account, name)
        fun reply(value: Any?) = ok(if (key == null) value else mapOf(key to value))
        if (size == 1 && method == "POST") {
            val created = mutableMapOf<String, Any?>("id" to ++nextId, "version" to System.currentTimeMillis())
            if (name == "chipolos") {
                (plain(element(root["new_dalnora"])) as Map<*, *>?)?.forEach { created[it.key as String] = it.value }
                created["user_id"] = user(account)["id"]
            }
            merge(created, sent)
            items += created
            return reply(created)
        }
        val found = item(items, id)
        if (size != 2 || found == null) return error(404, "not found")
        return when (method) {
            "GET" -> reply(found)
            "PUT" -> { merge(found, sent); reply(found) }
            "DELETE" -> { found["deleted"] = 1L; ok(emptyMap<String, Any?>()) }
            else -> error(404, "not found")
        }
    }

    /** user/{id}/share/code: make a code; {code}/info names what it shares; {code}/accept makes the share. */
    private fun shareCode(account: MutableMap<String, Any?>, method: String, p: List<String>, json: Map<String, Any?>): Reply {
        val userId = long(user(account)["id"])
        if (p.isEmpty()) return if (method == "POST") newShareCode(account, map(json["share_code"])) else error(404, "not found")
        val code = shareCodes.firstOrNull { it["code"] == p.first() && long(it["expires_at"]) > System.currentTimeMillis() }
            ?: return error(404, "no such share code", 66)
        val owner = owner(long(code["user_id"])) ?: return error(404, "no such share code", 66)
        val itemKey = if (code["dalnora_id"] != null) "dalnora" else "device"
        val shared = if (itemKey == "dalnora") item(list(owner, "chipolos"), long(code["dalnora_id"])) else item(list(owner, "devices"), long(code["device_id"]))
        return when {
            p.getOrNull(1) == "info" && method == "GET" -> ok(mapOf("share_code" to mapOf("type" to code["type"]),
                "user" to mapOf("first_name" to user(owner)["first_name"]),
                itemKey to mapOf("name" to (map(shared?.get("data"))["name"] ?: shared?.get("model") ?: ""))))
            p.getOrNull(1) == "accept" && method == "POST" -> {
                if (owner === account) return error(400, "the owner cannot accept", 63)
                val key = itemKey + "_id"
                if (shares(userId).any { it["invitee_id"] == userId && it[key] == code[key] && it["deleted"] != 1L }) {
                    return error(409, "share exists", 62)
                }
                val share = mutableMapOf<String, Any?>("id" to ++nextId, "user_id" to code["user_id"], "invitee_id" to userId,
                    key to code[key], "type" to (code["type"] as String).lowercase(), "status" to "accepted")
                list(owner, "shares").add(share)
                ok(mapOf("share" to share))
            }
            else -> error(404, "not found")
        }
    }

    private fun deviceRequest(account: MutableMap<String, Any?>, method: String, id: Long, p: List<String>, json: MutableMap<String, Any?>): Reply {
        val userId = long(user(account)["id"])
        val device = item(list(account, "devices"), id) ?: return error(404, "no such device")
        return when {
            p.isEmpty() && method == "PUT" -> {
                merge(device, map(json.values.firstOrNull() ?: json))
                // kept in the server's own shape (hidden true/false), whatever form the phone sent it in
                (device["hidden"] as? Number)?.let { device["hidden"] = it.toLong() != 0L }
                ok(mapOf("device" to device))
            }
            p.isEmpty() && method == "GET" -> ok(mapOf("device" to device))
            p.isEmpty() && method == "DELETE" -> { device["deleted"] = 1L; ok(emptyMap<String, Any?>()) }
            p == listOf("restart-push") && method == "POST" -> { received += "restart-push $userId $id " + element(json); ok(emptyMap<String, Any?>()) }
            p == listOf("ring") && method == "POST" -> { received += "ring $userId $id"; ok(emptyMap<String, Any?>()) }
            p == listOf("platform-token") -> ok(mapOf("auth_token" to UUID.randomUUID().toString()))
            p.size == 2 && p[0] == "message" -> { received += "device-message $userId $id ${p[1]} " + element(json); ok(emptyMap<String, Any?>()) }
            else -> error(404, "not found")
        }
    }

    /** A tracker by id, MAC or serial number, as the add flow looks it up: its colour, face and secret. */
    private fun lookup(by: String, value: String): Reply {
        val all = (accounts.flatMap { list(it, "chipolos") } + (root["trackers"] as List<*>? ?: emptyList<Any?>())).map { map(it) }
        val found = all.firstOrNull {
            when (by) {
                "id" -> long(it["id"]) == value.toLongOrNull()
                "mac" -> (it["mac"] as String?).equals(value, ignoreCase = true)
                else -> it["serial_number"] == value
            }
        } ?: return error(404, "no such tracker")
        val result = mutableMapOf<String, Any?>("color_id" to found["color_id"], "face_id" to found["face_id"])
        if (by == "serial-number") result["secrets"] = listOf(found["secret"]) else result["secret"] = found["secret"]
        return ok(mapOf("result" to result))
    }

    /** Makes a share code for the dalnora or device that [sent] names (the user's own). */
    private fun newShareCode(account: MutableMap<String, Any?>, sent: Map<String, Any?>): Reply {
        val dalnora = sent["dalnora_id"]?.let { item(list(account, "chipolos"), long(it)) }
        val device = sent["device_id"]?.let { item(list(account, "devices"), long(it)) }
        if (dalnora == null && device == null) return error(404, "nothing to share")
        val code = mutableMapOf<String, Any?>("code" to (100000..999999).random().toString(), "type" to sent["type"], "user_id" to user(account)["id"],
            "dalnora_id" to dalnora?.get("id"), "device_id" to device?.get("id"), "expires_at" to System.currentTimeMillis() + 24 * 3600_000L)
        shareCodes += code
        return ok(mapOf("share_code" to mapOf("code" to code["code"], "expires_at" to code["expires_at"])))
    }

    private fun shares(userId: Long) = accounts.flatMap { list(it, "shares") }.map { map(it) }
        .filter { long(it["user_id"]) == userId || long(it["invitee_id"]) == userId }

    private fun owner(userId: Long) = accounts.firstOrNull { long(user(it)["id"]) == userId }

    @Suppress("UNCHECKED_CAST")
    private fun user(account: MutableMap<String, Any?>) = account.getOrPut("user") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun tokens(account: MutableMap<String, Any?>) = account.getOrPut("tokens") { mutableListOf<Any?>() } as MutableList<Any?>

    @Suppress("UNCHECKED_CAST")
    private fun list(account: MutableMap<String, Any?>, name: String) = account.getOrPut(name) { mutableListOf<Any?>() } as MutableList<Any?>

    private fun item(items: List<Any?>, id: Long?) = items.map { map(it) }.firstOrNull { long(it["id"]) == id && it["deleted"] != 1L }

    companion object {
        /** The file beside this class that holds the accounts a run starts with. */
        const val DATA_FILE = "stubs/localserver/account.json"

        fun fromFile(path: String = DATA_FILE) = LocalServer(File(path).readText())

        private fun send(exchange: HttpExchange, reply: Reply) {
            val bytes = reply.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", reply.type)
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }

        private fun ok(value: Any?) = Reply(200, element(value).toString())

        private fun error(status: Int, message: String, code: Int = status) =
            Reply(status, element(mapOf("code" to code, "message" to message)).toString())

        /** Fields of a url-encoded or multipart form. */
        private fun formFields(body: String): Map<String, Any?> {
            val multipart = Regex("name=\"?([^\"\\s;]+)\"?[^\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([\\s\\S]*?)\\r?\\n--").findAll(body)
                .associate { it.groupValues[1] to it.groupValues[2] }
            if (multipart.isNotEmpty()) return multipart
            return body.split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }

        private fun find(value: Any?, key: String): Any? = when (value) {
            is Map<*, *> -> value[key] ?: value.values.firstNotNullOfOrNull { find(it, key) }
            else -> null
        }

        /** Copies [sent]'s fields into [target], objects field by field; each object changed gets a new "version". */
        @Suppress("UNCHECKED_CAST")
        private fun merge(target: MutableMap<String, Any?>, sent: Map<String, Any?>) {
            for ((key, value) in sent) {
                val old = target[key]
                if (old is MutableMap<*, *> && value is Map<*, *>) merge(old as MutableMap<String, Any?>, value as Map<String, Any?>)
                else if (key != "id") target[key] = value
            }
            if (sent.isNotEmpty() && target.containsKey("version")) target["version"] = maxOf(long(target["version"]) + 1, System.currentTimeMillis())
        }

        @Suppress("UNCHECKED_CAST")
        private fun map(value: Any?) = value as? MutableMap<String, Any?> ?: mutableMapOf()

        private fun long(value: Any?): Long = (value as? Number)?.toLong() ?: (value as? String)?.toLongOrNull() ?: -1L

        /** JSON as maps, lists, strings, longs, doubles and booleans. */
        private fun plain(element: JsonElement): Any? = when (element) {
            is JsonObject -> element.mapValuesTo(mutableMapOf<String, Any?>()) { plain(it.value) }
            is JsonArray -> element.mapTo(mutableListOf<Any?>()) { plain(it) }
            is JsonNull -> null
            is JsonPrimitive -> when {
                element.isString -> element.content
                element.content == "true" || element.content == "false" -> element.content.toBoolean()
                else -> element.longOrNull ?: element.content.toDouble()
            }
        }

        private fun element(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Map<*, *> -> JsonObject(value.entries.associate { it.key as String to element(it.value) })
            is List<*> -> JsonArray(value.map { element(it) })
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
