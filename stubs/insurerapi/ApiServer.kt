// Stand-in for the insurer's API server, which can't be had here: serves the api/ routes of
// APIService over plain HTTP on 127.0.0.1, from the tables in data.json beside this file. Rows
// answer as {"Table1": [...]}; a posted device token is kept on its user while the server runs.
// Start: mvn -q compile exec:java -Dexec.mainClass=insurerapi.ApiServer -Dexec.arguments=PORT
package insurerapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiServer(dataFile: File, port: Int) {
    private val tables = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port it listens on: the one it was given, or a free one for 0. */
    val port: Int get() = server.address.port

    /** The base URL that Constants reads from the setting insureme.baseURL. */
    val baseURL: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/api/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val route = exchange.requestURI.path.removePrefix("/api/")
        val rows = synchronized(tables) {
            when (exchange.requestMethod) {
                "GET" -> if (route == "Security") users(query(exchange)) else tables.getAsJsonArray(route)
                "POST" -> if (route == "DeviceToken") storeToken(exchange) else null
                else -> null
            }
        }
        val body = if (rows == null) "{}" else JsonObject().apply { add("Table1", rows) }.toString()
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (rows == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (name, value) = it.split("=", limit = 2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** The users whose e-mail and ID number both match. */
    private fun users(query: Map<String, String>): JsonArray {
        val rows = JsonArray()
        for (user in tables.getAsJsonArray("Security").map { it.asJsonObject }) {
            if (user.text("UserEmail") == query["email"] && user.text("UserIDNumber") == query["idnumber"]) rows.add(user)
        }
        return rows
    }

    /** Keeps the posted UserDeviceToken on the user with the posted UserApiKey. */
    private fun storeToken(exchange: HttpExchange): JsonArray {
        val posted = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        val rows = JsonArray()
        for (user in tables.getAsJsonArray("Security").map { it.asJsonObject }) {
            if (user.text("UserApiKey") == posted.text("UserApiKey")) {
                user.add("UserDeviceToken", posted.get("UserDeviceToken"))
                rows.add(JsonObject().apply { addProperty("Success", "Device token saved") })
            }
        }
        return rows
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(File("stubs/insurerapi/data.json"), args.firstOrNull()?.toInt() ?: 0)
            println("Insurer API stand-in at " + server.baseURL)
        }
    }
}
