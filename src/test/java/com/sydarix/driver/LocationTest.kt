/*
 * Checks the in-trip LocationService, the OffTripLocationService and GeofenceBroadcastReceiver
 * against the rule's server, whose seed marks the first trip in_progress unless reseeded. Services
 * are found in the application shadow's queue of started services, then built with Robolectric
 * from the captured intent so their create and start steps run. Fixes are pushed into each
 * service's private locationCallback, and a geofence transition is packed into the intent extras
 * that play services puts on the receiver's intent. The server's recorded fixes and events are
 * then compared field by field.
 */
package com.sydarix.driver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.utils.GeofenceBroadcastReceiver
import com.sydarix.driver.utils.LocationService
import com.sydarix.driver.utils.LocationServiceHelpers
import com.sydarix.driver.utils.OffTripLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 31 and 32: location reporting during and off a trip. Play services does not run here, so
 * fixes and geofence transitions are handed in the way the library delivers them.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @get:Rule
    val rule = ServerRule { it.getAsJsonArray("trips")[0].asJsonObject.addProperty("in_progress", true) }

    /**
     * A getter, so each use asks RuntimeEnvironment for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        storeDriver()
        // Login writes auth_token into LocationServiceStorage as well as storing the driver, so
        // both are set here; commit writes it synchronously before any service starts.
        app.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE).edit().putString("auth_token", "tok-ana-7").commit()
        // the foreground service ones are install-time permissions: a device grants them with the app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION)
    }

    /**
     * One gps Location with only latitude and longitude set, wrapped as play services delivers it.
     */
    private fun fix(latitude: Double, longitude: Double) = LocationResult.create(listOf(Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }))

    private fun deliver(service: Any, result: LocationResult) {
        // locationCallback is private and looked up on the service's runtime class, so the same
        // helper serves both service classes; calling onLocationResult is how play services would
        // hand over a fix.
        val callback = service.javaClass.getDeclaredField("locationCallback").apply { isAccessible = true }
        (callback.get(service) as LocationCallback).onLocationResult(result)
    }

    private fun startedService(name: String): Intent {
        val started = mutableListOf<Intent>()
        waitUntil {
            // Each pass drains the shadow's queue into started until generateSequence meets null,
            // so intents seen in earlier passes are kept and the last matching one is returned.
            generateSequence { shadowOf(app).nextStartedService }.forEach { started.add(it) }
            started.any { it.component?.className == name }
        }
        return started.last { it.component?.className == name }
    }

    @Test
    fun duringATripTheServiceStartsAndPostsEachFix() {
        LocationServiceHelpers(app).startService()
        val intent = startedService(LocationService::class.java.name)
        // The helper fills the intent from the in-progress trip: trip 501, its GPS id and three
        // stations, after asking the server for the trip's station events.
        assertEquals(501, intent.getIntExtra("trip_id", 0))
        assertEquals("GPS-V12", intent.getStringExtra("gps_id"))
        assertEquals(3, org.json.JSONArray(intent.getStringExtra("stations")).length())
        assertTrue(rule.server.requests.contains("GET /fleet/trips/501/stations/events/"))
        // create and startCommand run the service with the captured intent, which must put it in
        // foreground with an active-trip notification.
        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification.extras.getString("android.title")!!.contains("VIAJE ACTIVO"))
        deliver(service, fix(19.42, -99.16))
        waitUntil { rule.server.fixes.isNotEmpty() }
        val sent = rule.server.fixes.single()
        // Every fix field arrives as a string; the vehicle short name and trip id travel with the
        // coordinates.
        assertEquals(listOf("19.42", "-99.16", "501", "GPS-V12", "V12"),
            listOf(sent["lat"], sent["lon"], sent["trip_id"], sent["id"], sent["short_name"]))
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        // stopService is called only after the shadow ActivityManager lists LocationService as a
        // running foreground service.
        shadowOf(activityManager).setServices(listOf(android.app.ActivityManager.RunningServiceInfo().apply {
            this.service = android.content.ComponentName(app, LocationService::class.java)
            foreground = true
        }))
        LocationServiceHelpers(app).stopService()
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test
    fun aTripWithoutStationsPostsFixesWithItsShortNameWhole() {
        // The intent is built by hand with an empty stations array and a short name holding a
        // space and an ampersand, which must reach the server unchanged.
        val intent = Intent(app, LocationService::class.java).putExtra("trip_id", 501).putExtra("short_name", "V12 Sur&B")
            .putExtra("gps_id", "GPS-V12").putExtra("traccar_url", "${rule.server.url}/tracking/").putExtra("stations", "[]")
        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1).get()
        deliver(service, fix(19.42, -99.16))
        waitUntil { rule.server.fixes.isNotEmpty() }
        assertEquals(listOf("V12 Sur&B", "501"), listOf(rule.server.fixes.single()["short_name"], rule.server.fixes.single()["trip_id"]))
    }

    @Test
    fun geofenceTransitionsArePostedAsEvents() {
        // The request id joins trip and stop as 501/12; the posted event splits it into route_id
        // 501 and stop_id 12.
        val geofence = Geofence.Builder().setRequestId("501/12").setCircularRegion(19.38, -99.18, 100f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        // The geofence list holds serialized SafeParcelable bytes, the form these play services
        // extras carry.
        val intent = Intent(app, GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list",
                arrayListOf(SafeParcelableSerializer.serializeToBytes(geofence as SafeParcelable)))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location("gps").apply { latitude = 19.38; longitude = -99.18 })
        // onReceive is called directly, with no broadcast sent.
        GeofenceBroadcastReceiver().onReceive(app, intent)
        waitUntil { rule.server.events.isNotEmpty() }
        val event = rule.server.events.single()
        assertEquals(listOf("geofence-in", "12", "501"), listOf(event["event"].asString, event["stop_id"].asString, event["route_id"].asString))
        // The triggering location is posted under location; a delta of 0.0 demands the exact
        // latitude.
        assertEquals(19.38, event.getAsJsonObject("location")["latitude"].asDouble, 0.0)
    }

    @Test
    fun offTripTheServiceStartsWithTheNextTripAndPostsFixes() {
        // Building MainScreen, not a helper call, is what starts the off-trip service here.
        rule.reseed { } // the seed as it is: no trip started yet
        Robolectric.buildActivity(MainScreen::class.java).setup()
        val intent = startedService(OffTripLocationService::class.java.name)
        // trip_id is a string extra here, unlike the int extra of LocationService.
        assertEquals("501", intent.getStringExtra("trip_id"))
        val service = Robolectric.buildService(OffTripLocationService::class.java, intent).create().startCommand(0, 1).get()
        deliver(service, fix(19.40, -99.17))
        waitUntil { rule.server.fixes.isNotEmpty() }
        val sent = rule.server.fixes.single()
        // 19.40 comes back as 19.4 because the double's string form drops the trailing zero; the
        // trip goes as next_trip_id with id DRIVER_3.
        assertEquals(listOf("19.4", "-99.17", "501", "DRIVER_3"), listOf(sent["lat"], sent["lon"], sent["next_trip_id"], sent["id"]))
    }
}
