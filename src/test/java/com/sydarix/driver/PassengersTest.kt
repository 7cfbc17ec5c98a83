/*
 * Exercises ReservationsScreen, BarCodeScannerActivity and the ValidateUserDialog flow after a
 * scanned or typed code, plus the rack photo upload and the station headcount stored in Firebase.
 * Each screen intent is built from the server's own schedule answer, so the trip JSON has the
 * shape the app receives. Scans are fed into the scanner's private barcode callback; the dialog is
 * then followed through the child fragment in host_fragment, whose user name, buttons and error
 * view show each step. Results are checked on the server's request log and uploads, and in
 * Firebase nodes under racks and counter; native graphics lets the rack photo be compressed to a
 * real JPEG.
 */
package com.sydarix.driver

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonParser
import android.view.inputmethod.InputMethodManager
import com.google.zxing.BarcodeFormat
import io.reactivex.plugins.RxJavaPlugins
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.sydarix.driver.presentation.ui.reservations.view.BarCodeScannerActivity
import com.sydarix.driver.presentation.ui.reservations.view.ReservationsScreen
import com.sydarix.driver.presentation.ui.reservations.view.adapter.ReservationAdapter
import com.sydarix.driver.presentation.ui.reservations.view.dialog.AddReservationCodeDialog
import com.sydarix.driver.presentation.ui.reservations.view.dialog.ValidateUserDialog
import com.sydarix.driver.presentation.ui.reservations.view.fragment.CreateReservationFragment
import com.sydarix.driver.presentation.ui.reservations.view.fragment.UserValidationErrorFragment
import com.sydarix.driver.presentation.ui.reservations.view.fragment.UsersCounterRegisteredFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 15 to 21: a station's passengers, from TripDetailScreen's validate button on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassengersTest {
    @get:Rule
    val rule = ServerRule { it.firstTripStartsIn(0, everyTrip = true) }

    @Before
    fun logIn() {
        storeDriver()
        // the scanner beeps on a read: the device's player plays any sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /** The trip and station as TripDetailScreen hands them on, read from the server. */
    private fun screenIntent(tripId: Int, stationId: Int): Intent {
        // The schedule is asked by date: trip 501 for today, and each id above it one day later,
        // so 502 adds 86,400,000 ms; the first result of that day becomes the trip.
        val connection = URL("${rule.server.url}/fleet/drivers/schedule/?date=" +
            java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() + (tripId - 501) * 86_400_000L)))
            .openConnection() as HttpURLConnection
        // The request sends the seeded driver's token in the app's Authorization form.
        connection.setRequestProperty("Authorization", "Sydarix tok-ana-7")
        val trip = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
            .getAsJsonObject("body").getAsJsonArray("results")[0].asJsonObject
        // The handed-on trip also needs is_b2b, which takes the schedule's is_dynamic value.
        trip.addProperty("is_b2b", trip["is_dynamic"].asBoolean)
        // The station carries the given id with placeholder fields.
        val station = JsonParser.parseString("""{"id":$stationId,"order":1,"type":"pickup","name":"s","address":"",
            "departure_time":"","image":"","users":0,"latitude":0.0,"longitude":0.0,"route_event":[]}""")
        return Intent(RuntimeEnvironment.getApplication(), ReservationsScreen::class.java)
            .putExtra("trip", trip.toString()).putExtra("station_trip", station.toString())
    }

    private fun openScanner(tripId: Int, stationId: Int): ActivityController<BarCodeScannerActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val list = Robolectric.buildActivity(ReservationsScreen::class.java, screenIntent(tripId, stationId)).setup().get()
        // The scanner launch is captured from the list screen and built as a separate activity,
        // with the CAMERA grant given above.
        list.findViewById<View>(R.id.open_scanner).performClick()
        val scanner = shadowOf(list).nextStartedActivity
        assertEquals(BarCodeScannerActivity::class.java.name, scanner.component?.className)
        return Robolectric.buildActivity(BarCodeScannerActivity::class.java, scanner).setup()
    }

    /** Hands the scanner a decoded code, as the camera library does when it reads one. */
    private fun BarCodeScannerActivity.decode(code: String) {
        val view = findViewById<DecoratedBarcodeView>(R.id.scan_scanner_view).barcodeView
        // callback is private in BarcodeView; calling barcodeResult with a QR Result is what the
        // camera library does after decoding.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (callback.get(view) as BarcodeCallback).barcodeResult(
            BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    private fun FragmentActivity.validateDialog(): ValidateUserDialog {
        waitUntil { supportFragmentManager.findFragmentByTag("validate_user") != null }
        return supportFragmentManager.findFragmentByTag("validate_user") as ValidateUserDialog
    }

    /**
     * Each step of the dialog is a fragment placed in host_fragment of its child manager.
     */
    private fun ValidateUserDialog.child() = childFragmentManager.findFragmentById(R.id.host_fragment)

    private fun ValidateUserDialog.showsUser(name: String) = waitUntil {
        child()?.view?.findViewById<TextView>(R.id.user_name)?.text?.toString() == name
    }

    private fun ValidateUserDialog.click(id: Int) = child()!!.requireView().findViewById<View>(id).performClick()

    @Test
    fun reservationsAreListedByPickupWithTheirRackFlags() {
        FirebaseDatabase.getInstance().getReference("racks/40/V12/501/9001").setValue(mapOf("created_date" to "2026-12-13"))
        val screen = Robolectric.buildActivity(ReservationsScreen::class.java, screenIntent(501, 11)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter counts four items while listReservation holds two entries, 9001 with a rack
        // and 9002 without, so the other items are not in that list.
        waitUntil { list.adapter?.itemCount == 4 }
        val rows = (list.adapter as ReservationAdapter).listReservation
        assertEquals(listOf(9001 to true, 9002 to false), rows.map { it.id to it.hasRack })
        assertTrue("María Ruiz" in list.texts())
        // With reservations present the headcount actions stay INVISIBLE; the empty trip below
        // shows them.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.users_counter_actions).visibility)
    }

    @Test
    fun aRackNodeThatIsNoReservationIsLeftAlone() {
        val unhandled = mutableListOf<Throwable>()
        // Errors that reach no subscriber handler go to RxJavaPlugins, so collecting them shows
        // whether the non-numeric rack key nota raised any.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) } // on a device, an error nobody handles ends the app
        FirebaseDatabase.getInstance().getReference("racks/40/V12/501/nota").setValue(mapOf("created_date" to "2026-12-13"))
        Robolectric.buildActivity(ReservationsScreen::class.java, screenIntent(501, 11)).setup()
        // The sleep and the idle give the Firebase and server replies time to arrive and be
        // handled before the collector is checked.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // reset restores the default handler before the assertion, so a failure does not leave the
        // collector installed.
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), unhandled)
    }

    @Test
    fun aTripWithoutReservationsShowsTheEmptyView() {
        val screen = Robolectric.buildActivity(ReservationsScreen::class.java, screenIntent(502, 21)).setup().get()
        waitUntil { screen.findViewById<View>(R.id.empty_reservations).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.users_counter_actions).visibility)
    }

    @Test
    fun aScannedReservationNumberIsValidated() {
        val scanner = openScanner(501, 11).get()
        scanner.decode("9001")
        val dialog = scanner.validateDialog()
        dialog.showsUser("María Ruiz")
        dialog.click(R.id.button_confirm)
        // Both the switch to CreateReservationFragment and a PATCH on trip 501's validate path
        // must happen.
        waitUntil { dialog.child() is CreateReservationFragment && rule.server.requests.any { it.startsWith("PATCH /fleet/reservations/validate/501/") } }
        waitUntil { dialog.child()!!.requireView().findViewById<TextView>(R.id.title).text.toString() == scanner.getString(R.string.validate_reservation) }
    }

    @Test
    fun aTurnedDeviceShowsNoErrorAlreadyTold() {
        val opened = openScanner(501, 11)
        // Stopping the server makes the user lookup fail and show the error view; the reseed comes
        // before recreate, and the rebuilt dialog must load the passenger without the old error.
        rule.server.stop()
        opened.get().decode("9001")
        val dialog = opened.get().validateDialog()
        waitUntil { dialog.child()?.view?.findViewById<View>(R.id.view_error)?.visibility == View.VISIBLE }
        rule.reseed { it.firstTripStartsIn(0, everyTrip = true) }
        opened.recreate()
        val again = opened.get().validateDialog()
        again.showsUser("María Ruiz")
        assertEquals(View.GONE, again.child()!!.requireView().findViewById<View>(R.id.view_error).visibility)
    }

    @Test
    fun aTypedCompanyCodeIsAcceptedAndReserved() {
        val opened = openScanner(502, 21)
        val scanner = opened.get()
        scanner.findViewById<View>(R.id.button_write_code).performClick()
        waitUntil { scanner.supportFragmentManager.findFragmentByTag("add_code") != null }
        val typing = scanner.supportFragmentManager.findFragmentByTag("add_code") as AddReservationCodeDialog
        val validate = typing.requireView().findViewById<View>(R.id.btn_validate_code)
        // The lower-case short code leaves the validate button off, while the longer upper-case
        // one turns it on.
        typing.requireView().findViewById<EditText>(R.id.input_add_code).setText("acme")
        assertFalse(validate.isEnabled)
        typing.requireView().findViewById<EditText>(R.id.input_add_code).setText("ACME2024X")
        assertTrue(validate.isEnabled)
        validate.performClick()
        // The keyboard must be hidden once the code is sent.
        assertFalse(shadowOf(scanner.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        val dialog = scanner.validateDialog()
        dialog.showsUser("Elena Torres")
        dialog.click(R.id.button_confirm)
        waitUntil { dialog.child() is CreateReservationFragment && rule.server.requests.contains("POST /inventory/v3/reservation/") }
        waitUntil { dialog.child()!!.requireView().findViewById<TextView>(R.id.title).text.toString() == scanner.getString(R.string.create_reservation) }
        // a turned device shows the passenger again and makes no second reservation
        opened.recreate()
        opened.get().validateDialog().showsUser("Elena Torres")
        // The sleep gives a second reservation time to reach the server before the count of one is
        // checked.
        Thread.sleep(300)
        assertEquals(1, rule.server.requests.count { it == "POST /inventory/v3/reservation/" })
    }

    @Test
    fun anUnknownCompanyCodeShowsTheError() {
        val scanner = openScanner(502, 21).get()
        // An unknown code switches the dialog to UserValidationErrorFragment with the user_uknown
        // text.
        scanner.decode("nadie1234")
        val dialog = scanner.validateDialog()
        waitUntil { dialog.child() is UserValidationErrorFragment }
        assertTrue(scanner.getString(R.string.user_uknown) in dialog.child()!!.requireView().texts())
    }

    @Test
    fun noSeatsLeftIsTold() {
        rule.reseed { seed ->
            seed.firstTripStartsIn(0, everyTrip = true)
            // The first van gets zero seats, so confirming must end on the error view of
            // CreateReservationFragment; the scanned code is lower-case here.
            seed.getAsJsonArray("vans")[0].asJsonObject.addProperty("seats", 0)
        }
        val scanner = openScanner(502, 21).get()
        scanner.decode("acme2024x")
        val dialog = scanner.validateDialog()
        dialog.showsUser("Elena Torres")
        dialog.click(R.id.button_confirm)
        waitUntil { (dialog.child() as? CreateReservationFragment)?.view?.findViewById<View>(R.id.view_error)?.visibility == View.VISIBLE }
    }

    @Test
    fun aRackPhotoIsTakenUploadedAndStored() {
        FirebaseDatabase.getInstance().getReference("racks/40/V12/501/9001").setValue(mapOf("created_date" to "2026-12-13"))
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so the photo intent resolves
        // under Robolectric.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val scanner = openScanner(501, 11).get()
        scanner.decode("9001")
        val dialog = scanner.validateDialog()
        dialog.showsUser("María Ruiz")
        // Confirm stays disabled until the rack photo is uploaded.
        assertFalse(dialog.child()!!.requireView().findViewById<View>(R.id.button_confirm).isEnabled)
        dialog.click(R.id.button_send_photo)
        val shot = shadowOf(scanner).nextStartedActivityForResult
        val uri = shot.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file name comes from the capture intent's EXTRA_OUTPUT; an 800x600 JPEG is written
        // there under the app's pictures dir, as a camera would, before RESULT_OK is returned.
        val file = File(scanner.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!)
        file.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(scanner).receiveResult(shot.intent, android.app.Activity.RESULT_OK, null)
        waitUntil { rule.server.uploads.isNotEmpty() }
        waitUntil { dialog.child()!!.requireView().findViewById<View>(R.id.button_confirm).isEnabled }
        var url: String? = null
        FirebaseDatabase.getInstance().getReference("racks/40/V12/501/9001/image_url").addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { url = snapshot.getValue(String::class.java) }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        // The stored URL is the server URL and the single upload path, followed by the authuser
        // query.
        assertEquals("${rule.server.url}${rule.server.uploads.keys.single()}?authuser=2", url)
    }

    @Test
    fun aStationHeadcountIsAddedToTheStoredOne() {
        // A stored count of 3 plus the 2 registered gives 5; a record with no count gives just 2.
        assertEquals(5, registerHeadcount(21, mapOf("count" to 3, "time" to "07:00")))
        assertEquals(2, registerHeadcount(22, mapOf("time" to "07:00")))
    }

    /** Registers a headcount of 2 at a station of trip 502 that holds the stored record; the count then stored. */
    private fun registerHeadcount(station: Int, stored: Map<String, Any>): Int? {
        FirebaseDatabase.getInstance().getReference("counter/502/$station").setValue(stored)
        val screen = Robolectric.buildActivity(ReservationsScreen::class.java, screenIntent(502, station)).setup().get()
        screen.findViewById<View>(R.id.user_counter_button).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("user_counter")?.view != null }
        val counter = screen.supportFragmentManager.findFragmentByTag("user_counter")!!.requireView()
        // Three adds and one remove leave 2 on the counter.
        repeat(3) { counter.findViewById<ImageButton>(R.id.button_add_user).performClick() }
        counter.findViewById<ImageButton>(R.id.button_remove_user).performClick()
        assertEquals("2", counter.findViewById<TextView>(R.id.user_counter).text.toString())
        counter.findViewById<View>(R.id.btn_register).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("users_counter_registered") is UsersCounterRegisteredFragment }
        var stored: Int? = null
        // stored is read back only if the listener fires before registerHeadcount returns.
        FirebaseDatabase.getInstance().getReference("counter/502/$station/count").addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { stored = snapshot.getValue(Int::class.java) }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        return stored
    }
}
