/*
 * Scans QR and Code 128 barcodes continuously from the camera, or accepts a typed code from a
 * dialog, and sends each accepted code to a ValidateUserDialog along with the route, trip,
 * station, B2B flag and van read from the launching intent. Each scanned or typed code is logged
 * as an analytics event first. The field lastText is shared between the scan callback and
 * denyUser: it suppresses repeats of the same scanned code until a denial clears it. initView must
 * run initBarCodeScanner before onResume and onPause can forward to the scanner view, which stays
 * null until then.
 */
package com.sydarix.driver.presentation.ui.reservations.view

import android.view.KeyEvent
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.sydarix.driver.R
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.ui.reservations.videmodel.BarcodeScannerViewModel
import com.sydarix.driver.presentation.ui.reservations.view.dialog.AddReservationCodeDialog
import com.sydarix.driver.presentation.ui.reservations.view.dialog.ValidateUserDialog
import com.sydarix.driver.utils.getUserName
import com.sydarix.driver.utils.trackEvent

class BarCodeScannerActivity : DriverBaseActivity<BarcodeScannerViewModel>(),
    AddReservationCodeDialog.AddCodeListener, ValidateUserDialog.ValidateUserListener {

    /**
     * Each of these getters reads the intent again on every access, giving 0, false or an empty
     * string when the extra is absent.
     */
    private val routeId: Int
        get() = intent.getIntExtra("route_id", 0)
    private val tripId: Int
        get() = intent.getIntExtra("trip_id", 0)
    private val stationId: Int
        get() = intent.getIntExtra("station_id", 0)
    private val isB2bTrip: Boolean
        get() = intent.getBooleanExtra("type", false)
    private val van: String
        get() = intent.getStringExtra("van").orEmpty()

    private var barcodeView: DecoratedBarcodeView? = null
    private var beepManager: BeepManager? = null
    private var flashStatus = false
    private var lastText: String? = null

    private fun initBarCodeScanner() {
        // Only these two formats are decoded, so other symbologies in view produce no callback.
        barcodeView = findViewById<DecoratedBarcodeView>(R.id.scan_scanner_view).apply {
            // set code format
            val formats: Collection<BarcodeFormat> =
                listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128)
            setDecoderFactory(DefaultDecoderFactory(formats))
            // hide status text
            statusView?.visibility = View.GONE
            // listener callback, will call on view loop
            decodeContinuous(object : BarcodeCallback {
                override fun barcodeResult(result: BarcodeResult) {
                    // A code that matches lastText is ignored, so one barcode held in frame opens
                    // a single dialog. For example, "ABC" scanned twice in a row shows the dialog
                    // once; after denyUser sets lastText to "", "ABC" passes again.
                    if (result.text != null && result.text != lastText) { // prevent duplicate scans
                        trackScannedEvent(result.text ?: "", "drivers_scanned_code")
                        lastText = result.text
                        setStatusText(result.text)
                        beepManager?.playBeepSoundAndVibrate()
                        showValidateUserDialog(result.text, routeId)
                    }
                }
            })
        }
        // init beep manager
        beepManager = BeepManager(this)
    }

    private fun showValidateUserDialog(
        code: String,
        routeId: Int
    ) {
        ValidateUserDialog
            .newInstance(code, routeId, tripId, stationId, isB2bTrip, van)
            .show(supportFragmentManager, "validate_user")
    }

    /**
     * Builds the event properties from the current driver name and intent extras, tagging each
     * entry with the given event name.
     */
    fun trackScannedEvent(code: String, event: String) {
        trackEvent(event, hashMapOf<String, Any>().apply {
            put("driver", getUserName())
            put("isB2b", isB2bTrip)
            put("trip", tripId)
            put("code", code)
            put("version", "8.1.6")
        })
    }

    override fun onResume() {
        super.onResume()
        barcodeView?.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView?.pause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets the key first, and the base activity handles it only when the
        // scanner does not consume it.
        return barcodeView?.onKeyDown(keyCode, event)!! || super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        initBarCodeScanner()

        findViewById<FloatingActionButton>(R.id.button_enabled_flash).setOnClickListener {
            // flashStatus mirrors the torch state locally, so each tap switches the torch to the
            // opposite state.
            flashStatus = if (flashStatus) {
                barcodeView?.setTorchOff()
                false
            } else {
                barcodeView?.setTorchOn()
                true
            }
        }

        findViewById<FloatingActionButton>(R.id.button_close).setOnClickListener {
            finish()
        }

        // Opens manual entry, which later reports back through validateCode.
        findViewById<FloatingActionButton>(R.id.button_write_code).setOnClickListener {
            trackEvent("drivers_open_write_code", hashMapOf<String, Any>().apply {
                put("driver", getUserName())
                put("isB2b", isB2bTrip)
                put("trip", tripId)
                put("version", "8.1.6")
            })
            AddReservationCodeDialog
                .newInstance(isB2bTrip)
                .show(supportFragmentManager, "add_code")
        }
    }

    override fun attachObservers() {
        // no implementation
    }

    /**
     * Typed codes bypass the lastText check and are logged under a separate event name before
     * reaching the same validation dialog.
     */
    override fun validateCode(code: String) {
        trackScannedEvent(code, "drivers_written_code")
        showValidateUserDialog(code, routeId)
    }

    /**
     * Clearing lastText lets the rejected code be scanned again.
     */
    override fun denyUser() {
        lastText = ""
    }

    override fun acceptUser() {
        // no implementation
    }

    override fun getLayoutId(): Int = R.layout.activity_bar_code_scanner

    override fun getModelClass(): Class<BarcodeScannerViewModel> =
        BarcodeScannerViewModel::class.java

    companion object {
        const val RESERVATION_ID = "reservation"
    }
}
