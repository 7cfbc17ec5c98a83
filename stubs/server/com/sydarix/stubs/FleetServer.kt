// Stand-in for the app's server (the shuttle API, the fleet API, the tracking host and the rack
// photo upload host): a small HTTP server on this machine that holds its data in memory, seeded
// from stubs/server/fleet-seed.json, and answers each endpoint the app calls from that data.
package com.sydarix.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FleetServer(seed: JsonObject, port: Int) {
    private val data: JsonObject = seed.deepCopy()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val startedAt = System.currentTimeMillis()
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /** What the app sent that the server keeps: events, delay alerts, tokens, GPS fixes, uploads. */
    val events = mutableListOf<JsonObject>()
    val delayAlerts = mutableListOf<JsonObject>()
    val tokens = mutableMapOf<String, String>()
    val fixes = mutableListOf<Map<String, String>>()
    val uploads = mutableMapOf<String, ByteArray>()
    val attendance = mutableListOf<JsonObject>()
    val requests = mutableListOf<String>()

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        data.getAsJsonArray("trips").forEach { if (!it.asJsonObject.has("in_progress")) it.asJsonObject.addProperty("in_progress", false) }
        http.createContext("/") { exchange ->
            val answer = try {
                handle(exchange)
            } catch (e: Exception) {
                Answer(500, failure(500, e.toString()))
            }
            val bytes = answer.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private class Answer(val status: Int, val body: String)

    private class Call(val method: String, val path: String, val query: Map<String, String>, val body: ByteArray, val driver: JsonObject?) {
        fun json(): JsonObject = JsonParser.parseString(String(body)).asJsonObject
    }

    private fun handle(exchange: HttpExchange): Answer {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val token = exchange.requestHeaders.getFirst("Authorization")?.substringAfter(' ')
        val driver = array("drivers").firstOrNull { it.str("token") == token }
        val call = Call(exchange.requestMethod, path, query, exchange.requestBody.readBytes(), driver)
        synchronized(this) { requests.add("${call.method} $path") }
        return synchronized(this) { route(call) }
    }

    private fun route(call: Call): Answer {
        val path = call.path
        when {
            call.method == "POST" && path == "/fleet/drivers/login/" -> return login(call.json())
            call.method == "POST" && path.startsWith("/tracking") -> {
                fixes.add(call.query)
                return Answer(200, "{}")
            }
            call.method == "GET" && path.startsWith("/uploads/") ->
                return Answer(if (uploads.containsKey(path)) 200 else 404, "")
        }
        val driver = call.driver ?: return Answer(401, failure(401, "401"))
        val me = driver.str("id")
        val tripId = Regex("/(\\d+)/?").findAll(path).lastOrNull()?.groupValues?.get(1)?.toInt()
        return when {
            call.method == "GET" && path == "/fleet/drivers/route/active/" ->
                ok(myTrips(me).filter { it.bool("in_progress") }.map(::tripJson))
            call.method == "GET" && path == "/fleet/drivers/route/next/" ->
                ok(myTrips(me).filter { !it.bool("in_progress") && !it.bool("is_completed") }
                    .sortedBy { departure(it) }.take(1).map(::tripJson))
            call.method == "GET" && path == "/fleet/drivers/schedule/" ->
                ok(myTrips(me).filter { day(departure(it)) == call.query["date"] }.map(::tripJson))
            call.method == "GET" && path.matches(Regex("/fleet/trips/\\d+/stations/events/")) ->
                ok(stations(trip(tripId)).filter { call.query["station"]?.let { s -> it.int("id") == s.toInt() } ?: true }
                    .map { stationJson(trip(tripId)!!, it) })
            call.method == "GET" && path.matches(Regex("/fleet/trips/users/\\d+/")) -> usersAt(tripId!!, call.query["station"]!!.toInt())
            call.method == "POST" && path == "/v3/events/" -> event(call.json())
            call.method == "POST" && path == "/fleet/drivers/route/delay/" -> {
                delayAlerts.add(call.json())
                ok(listOf(JsonObject().apply { addProperty("created", true) }))
            }
            call.method == "GET" && path.matches(Regex("/fleet/trips/\\d+/reservations/")) ->
                ok(array("reservations").filter { it.int("trip") == tripId }.map(::reservationJson))
            call.method == "PATCH" && path.matches(Regex("/fleet/reservations/validate/\\d+/")) -> validate(tripId!!, call.json())
            call.method == "POST" && path.matches(Regex("/fleet/trips/\\d+/company/")) -> company(tripId!!, call.json())
            call.method == "GET" && path == "/b2b/v3/profile" -> profileOf(call.query["code"].orEmpty())
            call.method == "POST" && path == "/inventory/v3/reservation/" -> reserve(call.json())
            call.method == "GET" && path == "/fleet/drivers/ranking/" ->
                ok(listOf(JsonObject().apply { add("ranking", driver["ranking"]) }))
            call.method == "GET" && path == "/fleet/drivers/trips/" ->
                ok(listOf(JsonObject().apply { addProperty("trips", completedTrips(driver)) }))
            call.method == "GET" && path == "/fleet/drivers/seniority/" -> seniority(driver)
            call.method == "GET" && path == "/fleet/drivers/profile/" -> ok(listOf(JsonObject().apply {
                add("id", driver.getAsJsonObject("driver")["id"])
                add("photo", driver["photo"])
                addProperty("name", "${driver.str("first_name")} ${driver.str("last_name")}")
            }))
            call.method == "GET" && path == "/fleet/drivers/incidents/" -> ok(array("incidents").filter { it.str("driver") == me })
            call.method == "GET" && path == "/fleet/drivers/attendance/" -> ok(listOfNotNull(answered(driver) ?: pending(driver)))
            call.method == "POST" && path == "/fleet/drivers/attendance/" -> attend(driver, call.json())
            call.method == "PATCH" && path.matches(Regex("/fleet/drivers/token/[^/]+/")) -> {
                tokens[path.split('/')[4]] = call.json().str("registration_token")!!
                ok(listOf(call.json()))
            }
            call.method == "GET" && path.matches(Regex("/v1/drivers-assistance/trip/\\d+")) ->
                ok(array("assistance").filter { it.int("trip") == tripId })
            call.method == "POST" && path == "/v1" -> upload(call)
            else -> Answer(404, failure(404, "Not found: ${call.method} $path"))
        }
    }

    private fun login(params: JsonObject): Answer {
        val user = params.str("email_phone")
        val driver = array("drivers").firstOrNull {
            (it.str("username") == user || it.str("phone") == user) && it.str("password") == params.str("password")
        } ?: return Answer(200, failure(1002, "Usuario o contraseña incorrectos"))
        val result = driver.deepCopy().apply { remove("password") }
        return ok(listOf(result))
    }

    private fun event(params: JsonObject): Answer {
        val trip = trip(params.int("route_id")) ?: return Answer(404, failure(404, "Trip not found"))
        val name = params.str("event")!!
        val stop = params["stop_id"]?.takeUnless { it.isJsonNull }?.asInt
        val duplicated = events.any { it.int("route_id") == trip.int("id") && it.str("event") == name && it["stop_id"]?.takeUnless { s -> s.isJsonNull }?.asInt == stop }
        if (duplicated && name in listOf("start", "checkin", "checkout", "finish")) return Answer(400, failure(10101, "Evento duplicado"))
        val event = params.deepCopy().apply {
            addProperty("id", events.size + 1)
            addProperty("created", stamp(System.currentTimeMillis()))
        }
        events.add(event)
        when (name) {
            "start" -> trip.addProperty("in_progress", true)
            "finish" -> {
                trip.addProperty("in_progress", false)
                trip.addProperty("is_completed", true)
            }
        }
        return ok(listOf(event))
    }

    private fun usersAt(tripId: Int, station: Int): Answer {
        val reservations = array("reservations").filter { it.int("trip") == tripId }
        return ok(listOf(JsonObject().apply {
            addProperty("up", reservations.filter { it.int("pickup") == station }.sumOf { it.int("seats")!! })
            addProperty("down", reservations.filter { it.int("dropoff") == station }.sumOf { it.int("seats")!! })
        }))
    }

    private fun validate(tripId: Int, params: JsonObject): Answer {
        val reservation = array("reservations").firstOrNull { it.int("trip") == tripId && it.int("id") == params.int("id") }
            ?: return Answer(200, failure(1001, "Reservación no encontrada"))
        reservation.addProperty("is_confirmed", true)
        return ok(listOf(JsonObject().apply { addProperty("id", reservation.int("id")) }))
    }

    private fun company(tripId: Int, params: JsonObject): Answer {
        val companyId = params.int("company_id")
        val trip = trip(tripId) ?: return Answer(404, failure(404, "Trip not found"))
        if (trip.getAsJsonArray("companies").none { it.asJsonObject.int("id") == companyId }) {
            return Answer(200, failure(1001, "La empresa no viaja en esta ruta"))
        }
        val clients = array("b2b_users").filter { it.getAsJsonObject("services").getAsJsonObject("corporate").int("company_id") == companyId }.map { it.int("id") }
        return ok(listOf(JsonObject().apply {
            addProperty("company_id", companyId)
            addProperty("route_id", trip.int("line_id"))
            addProperty("num_reservations", array("reservations").count { it.int("trip") == tripId && it.int("client") in clients })
        }))
    }

    private fun profileOf(code: String): Answer {
        val user = array("b2b_users").firstOrNull { it.str("unique_code") == code }
            ?: return Answer(404, userFailure(1001, "Usuario no encontrado"))
        if (user.getAsJsonObject("services").getAsJsonObject("corporate").bool("is_active").not()) {
            return Answer(400, userFailure("invalid", "El usuario no tiene un servicio activo"))
        }
        return ok(listOf(JsonObject().apply { add("user", user) }))
    }

    private fun reserve(params: JsonObject): Answer {
        val trip = trip(params.int("trip_id")) ?: return Answer(404, failure(404, "Trip not found"))
        val taken = array("reservations").filter { it.int("trip") == trip.int("id") }.sumOf { it.int("seats")!! }
        if (taken + params.int("seats")!! > van(trip).int("seats")!!) return Answer(400, failure(3004, "No hay asientos disponibles"))
        val reservation = JsonObject().apply {
            addProperty("id", 9000 + array("reservations").size() + 1)
            addProperty("trip", trip.int("id"))
            addProperty("client", params.int("client_id"))
            addProperty("seats", params.int("seats"))
            addProperty("cost", 0.0)
            addProperty("pickup", params.int("pickup_id"))
            addProperty("dropoff", stations(trip).last().int("id"))
            addProperty("is_confirmed", params.bool("is_confirmed"))
            addProperty("is_new_client", true)
        }
        array("reservations").add(reservation)
        val user = array("b2b_users").firstOrNull { it.int("id") == params.int("client_id") }
        if (user != null && array("clients").none { it.int("id") == user.int("id") }) {
            array("clients").add(JsonObject().apply {
                listOf("id", "first_name", "last_name", "picture").forEach { add(it, user[it]) }
            })
        }
        return ok(listOf(JsonObject().apply {
            listOf("latitude", "longitude").forEach { add(it, params[it]) }
            addProperty("cost", 0)
            addProperty("client_id", params.int("client_id"))
            addProperty("is_confirmed", params.bool("is_confirmed"))
            addProperty("seats", params.int("seats"))
            addProperty("id", reservation.int("id"))
        }))
    }

    private fun seniority(driver: JsonObject): Answer {
        val created = SimpleDateFormat(FORMAT, Locale.US).parse(driver.str("seniority_created")!!)!!
        val years = (System.currentTimeMillis() - created.time) / (365.25f * 24 * 3600 * 1000)
        return ok(listOf(JsonObject().apply {
            addProperty("years", years)
            addProperty("created", driver.str("seniority_created"))
        }))
    }

    private fun attend(driver: JsonObject, params: JsonObject): Answer {
        if (answered(driver) != null) return Answer(400, failure(400, "La asistencia ya fue registrada"))
        val record = attendanceRecord(driver, params["is_attending"], params["reason"] ?: JsonNull.INSTANCE)
        attendance.add(record)
        return ok(listOf(record))
    }

    /** The driver's answer for today, if any. */
    private fun answered(driver: JsonObject) = attendance.lastOrNull {
        it.int("driver_id") == driver.getAsJsonObject("driver").int("id") && it.str("attendance_date") == day(System.currentTimeMillis())
    }

    /** Today's attendance still to be answered, for a driver with trips today. */
    private fun pending(driver: JsonObject) = attendanceRecord(driver, JsonNull.INSTANCE, JsonNull.INSTANCE)
        .takeIf { it.str("first_trip_datetime") != null }

    private fun attendanceRecord(driver: JsonObject, isAttending: JsonElement, reason: JsonElement): JsonObject {
        val today = day(System.currentTimeMillis())
        val first = myTrips(driver.str("id")).filter { day(departure(it)) == today }.minOfOrNull { departure(it) }
        return JsonObject().apply {
            addProperty("uuid", "att-${attendance.size + 1}")
            add("is_attending", isAttending)
            add("reason", reason)
            addProperty("attendance_date", today)
            addProperty("driver_id", driver.getAsJsonObject("driver").int("id"))
            addProperty("is_active", true)
            addProperty("created", stamp(System.currentTimeMillis()))
            addProperty("first_trip_datetime", first?.let { SimpleDateFormat("HH:mm", Locale.US).format(Date(it)) })
        }
    }

    private fun upload(call: Call): Answer {
        val text = String(call.body, Charsets.ISO_8859_1)
        val name = Regex("filename=\"([^\"]+)\"").find(text)?.groupValues?.get(1) ?: "photo"
        val path = "/uploads/${call.query["bucket"]}/$name.jpg"
        uploads[path] = call.body
        return ok(listOf(JsonObject().apply { addProperty("message", "$url$path") }))
    }

    private fun array(name: String): JsonArray = data.getAsJsonArray(name)

    private fun JsonArray.filter(keep: (JsonObject) -> Boolean) = map { it.asJsonObject }.filter(keep)

    private fun JsonArray.firstOrNull(keep: (JsonObject) -> Boolean) = map { it.asJsonObject }.firstOrNull(keep)

    private fun JsonArray.none(keep: (JsonObject) -> Boolean) = map { it.asJsonObject }.none(keep)

    private fun JsonArray.count(keep: (JsonObject) -> Boolean) = map { it.asJsonObject }.count(keep)

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt

    private fun JsonObject.bool(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    private fun myTrips(driverId: String?) = array("trips").filter { it.str("driver") == driverId }

    private fun trip(id: Int?) = array("trips").firstOrNull { it.int("id") == id }

    private fun van(trip: JsonObject) = array("vans").firstOrNull { it.int("id") == trip.int("van") }!!

    private fun stations(trip: JsonObject?) = trip?.getAsJsonArray("stations")?.map { it.asJsonObject } ?: emptyList()

    /** A station's time: the trip's day, then its minutes, both counted from when the server started. */
    private fun timeOf(trip: JsonObject, station: JsonObject) =
        startedAt + (trip.int("day") ?: 0) * 24 * 3600 * 1000L + station.int("minutes")!! * 60 * 1000L

    private fun departure(trip: JsonObject) = timeOf(trip, stations(trip).first())

    private fun completedTrips(driver: JsonObject) =
        driver.getAsJsonObject("driver").int("completed_trips")!! + myTrips(driver.str("id")).count { it.bool("is_completed") }

    private fun tripJson(trip: JsonObject) = JsonObject().apply {
        val stations = stations(trip)
        addProperty("id", trip.int("id"))
        addProperty("uuid", trip.str("uuid"))
        add("van", van(trip))
        add("driver", JsonObject().apply {
            add("id", array("drivers").firstOrNull { it.str("id") == trip.str("driver") }!!.getAsJsonObject("driver")["id"])
        })
        add("origin", locationJson(stations.first()))
        add("destination", locationJson(stations.last()))
        addProperty("line_id", trip.int("line_id"))
        addProperty("users", array("reservations").filter { it.int("trip") == trip.int("id") }.sumOf { it.int("seats")!! })
        addProperty("toll_road", trip.bool("toll_road"))
        addProperty("arrival_time", stamp(timeOf(trip, stations.last())))
        addProperty("departure_time", stamp(timeOf(trip, stations.first())))
        addProperty("in_progress", trip.bool("in_progress"))
        addProperty("is_completed", trip.bool("is_completed"))
        addProperty("is_cancelled", false)
        add("companies", trip["companies"])
        addProperty("is_dynamic", trip.bool("is_dynamic"))
    }

    private fun locationJson(station: JsonObject) = JsonObject().apply {
        listOf("id", "name", "address", "order").forEach { add(it, station[it]) }
    }

    private fun stationJson(trip: JsonObject, station: JsonObject) = JsonObject().apply {
        listOf("id", "order", "type", "name", "address", "image", "latitude", "longitude").forEach { add(it, station[it]) }
        addProperty("departure_time", stamp(timeOf(trip, station)))
        addProperty("users", array("reservations").filter { it.int("trip") == trip.int("id") && it.int("pickup") == station.int("id") }.sumOf { it.int("seats")!! })
        add("route_event", JsonArray().apply {
            events.filter { it.int("route_id") == trip.int("id") && it.int("stop_id") == station.int("id") }.forEach { event ->
                add(JsonObject().apply {
                    add("event", event["event"])
                    add("created", event["created"])
                    val location = event.getAsJsonObject("location")
                    addProperty("latitude", location?.get("latitude")?.asString ?: "0")
                    addProperty("longitude", location?.get("longitude")?.asString ?: "0")
                })
            }
        })
    }

    private fun reservationJson(reservation: JsonObject) = JsonObject().apply {
        val trip = trip(reservation.int("trip"))!!
        listOf("id", "cost", "seats", "is_confirmed", "is_new_client").forEach { add(it, reservation[it]) }
        add("client", array("clients").firstOrNull { it.int("id") == reservation.int("client") })
        add("pickup", locationJson(stations(trip).first { it.int("id") == reservation.int("pickup") }))
        add("dropoff", locationJson(stations(trip).first { it.int("id") == reservation.int("dropoff") }))
    }

    private fun ok(results: List<JsonElement>) = Answer(200, gson.toJson(JsonObject().apply {
        add("errors", JsonArray())
        add("body", JsonObject().apply {
            add("results", JsonArray().apply { results.forEach { add(it) } })
            add("links", JsonNull.INSTANCE)
            addProperty("count", results.size)
        })
    }))

    private fun failure(code: Int, message: String) = gson.toJson(JsonObject().apply {
        add("errors", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("message", message)
                addProperty("field", "")
                addProperty("app", "fleet")
                addProperty("code", code)
            })
        })
        add("body", JsonNull.INSTANCE)
    })

    private fun userFailure(code: Any, message: String) = gson.toJson(mapOf(
        "errors" to listOf(mapOf("field" to "code", "message" to message, "code" to code)),
        "status_code" to if (code == "invalid") 400 else 404))

    private fun stamp(millis: Long) = SimpleDateFormat(FORMAT, Locale.US).format(Date(millis))

    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        private const val FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DEFAULT_PORT = 8089

        /** The seed data file, from the working folder or the classpath. */
        fun seed(): JsonObject {
            val file = File("stubs/server/fleet-seed.json")
            val text = if (file.exists()) file.readText()
            else FleetServer::class.java.getResource("/fleet-seed.json")!!.readText()
            return JsonParser.parseString(text).asJsonObject
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = FleetServer(seed(), args.firstOrNull()?.toInt() ?: DEFAULT_PORT).start()
            println("Fleet server stand-in at ${server.url}")
        }
    }
}
