/*
 * Shows a passenger's profile to the driver after checking either a code (B2B) or a reservation
 * (B2C), and lets the driver accept or deny the passenger through a listener that the host sets.
 * onViewCreated registers observers on ValidateUserViewModel and then starts validation. Results
 * come back through LiveData and end in setUser, which fills the profile card and wires the accept
 * and deny buttons. For B2C the reservation lookup runs first, and its result triggers the user
 * lookup. A reservation record also unlocks a rack photo flow: camera capture to a FileProvider
 * file, compression, upload and a URL update, with confirm held back until a photo exists. Profile
 * views, button taps and errors are reported through trackEvent.
 */
package com.sydarix.driver.presentation.ui.reservations.view.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.sydarix.core.error.NetwotkException
import com.sydarix.core.error.ServerException
import com.sydarix.core.error.TimeoutException
import com.sydarix.driver.R
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.domain.entity.error.user.UserException
import com.sydarix.driver.domain.entity.error.user.UserNotFoundException
import com.sydarix.driver.presentation.ui.reservations.model.UserItem
import com.sydarix.driver.presentation.ui.reservations.videmodel.ValidateUserViewModel
import com.sydarix.driver.presentation.ui.reservations.view.REQUEST_TAKE_PICTURE
import com.sydarix.driver.utils.getUserName
import com.sydarix.driver.utils.showMessage
import com.sydarix.driver.utils.trackEvent
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * These constants hold the same key strings that the getters and newInstance below write inline,
 * so the two must stay equal.
 */
const val ARG_TYPE_TRIP = "type"

const val TRIP_B2C = "B2C"

const val TRIP_B2B = "B2B"

const val ARG_RESERVATION_ID = "reservationId"

const val ARG_VAN = "van"

class UserProfileFragment : Fragment(R.layout.fragment_user_profile) {

    /**
     * Callbacks to the host. accept receives the profile currently held by the view model. error
     * receives a description and a code string.
     */
    interface UserB2bActionListener {
        fun acceptUserB2b(user: UserItem)
        fun denyUserB2b()
        fun error(description: String, error: String)
    }

    /**
     * Must be set through setUserB2bListener before any button tap or user error arrives. Reading
     * a lateinit var before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: UserB2bActionListener
    private val viewModel: ValidateUserViewModel by viewModels { DriverViewModelFactory() }

    /**
     * Each argument getter falls back to "" or 0 when the key is missing. Bundle.getInt also
     * returns 0 for an absent key, so a B2B instance reads tripId, reservationId as 0 and van as
     * "".
     */
    private val code: String
        get() = arguments?.getString("code") ?: ""

    private val routeId: Int
        get() = arguments?.getInt("route_id") ?: 0

    private val tripId: Int
        get() = arguments?.getInt("trip_id") ?: 0

    private val reservationId: Int
        get() = arguments?.getInt("reservationId") ?: 0


    /**
     * The second newInstance never writes "type", so getBoolean returns false and that instance
     * takes the B2C path.
     */
    private val isB2bTrip: Boolean
        get() = arguments?.getBoolean("type") ?: false

    private val van: String
        get() = arguments?.getString("van") ?: ""

    companion object {
        /**
         * Builds a B2B instance, which validates by code and route only.
         */
        fun newInstance(code: String, routeId: Int, isB2b: Boolean): UserProfileFragment =
            UserProfileFragment().apply {
                arguments = bundleOf(
                    "code" to code,
                    "route_id" to routeId,
                    "type" to isB2b
                )
            }

        /**
         * Builds a B2C instance, which validates through the rack reservation identified by route,
         * van, trip and reservation.
         */
        fun newInstance(
            tripId: Int,
            reservationId: Int,
            routeId: Int,
            van: String
        ): UserProfileFragment =
            UserProfileFragment().apply {
                arguments = bundleOf(
                    "reservationId" to reservationId,
                    "trip_id" to tripId,
                    "route_id" to routeId,
                    "van" to van
                )

            }
    }

    /**
     * Observers are registered before the first request starts, and the retry button re-runs the
     * same validation after a failure.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribeLoading()
        subscribeUserError()
        subscribeLoadUserProfile()
        subscribeLoadUserB2cProfile()
        subscribeHasRackReservation()
        subscribeUploadRackPhoto()
        subscribeUploadPhotoError()
        validateUser(isB2bTrip)

        view.findViewById<MaterialButton>(R.id.button_retry).setOnClickListener {
            retry()
        }
    }

    /**
     * Hides the error view first, so a new failure can show it again with fresh text.
     */
    private fun retry() {
        hideError()
        validateUser(isB2bTrip)
    }

    /**
     * Only B2C trips have a rack reservation. The result arrives in rackReservation and starts the
     * B2C user lookup.
     */
    private fun validateRackReservation() {
        if (!isB2bTrip) {
            viewModel.getRackReservation(routeId, van, tripId, reservationId)
        }
    }

    /**
     * B2B checks the code directly. B2C goes through the reservation first.
     */
    private fun validateUser(isB2b: Boolean) {
        if (isB2b) {
            viewModel.validateUser(code, routeId)
        } else {
            validateRackReservation()
        }
    }

    /**
     * Set by createImageFile and read by uploadImageFromCamera once the camera returns, so it must
     * outlive the camera round trip.
     */
    private var currentPhotoRackPath: String? = null
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between the timestamped prefix and ".jpg", so two
        // captures in the same second still get different files. If getExternalFilesDir returns
        // null, the system temp directory is used.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoRackPath = absolutePath
        }
    }

    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    // An IOException here makes photoFile null, and then the camera is not
                    // launched.
                    createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    null
                }
                // The camera app writes the full image into this file through the content URI. The
                // grant flags let the camera app write to it and read it.
                photoFile?.also { file ->
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.sydarix.driver.fileprovider",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    takePictureIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE)
                }
            }
        }
    }

    /**
     * Compresses the captured photo and hands the result to the view model. Any failure, including
     * a missing path that makes the !! throw, ends in the same toast.
     */
    private fun uploadImageFromCamera() {
        lifecycleScope.launch {

            try {
                // Scales to fit 400 by 400 at JPEG quality 80. The compression work runs on the
                // dispatcher passed here.
                val compressedImageFile = Compressor.compress(requireContext(), File(currentPhotoRackPath!!), Dispatchers.Main){

                    resolution(400, 400)          // Your desired width and height
                    quality(80)                   // Compress image to 80% quality

                    // Choose the format for the compressed image
                    format(Bitmap.CompressFormat.JPEG)
                }

                // The outcome arrives later through uploadPhotoRack or uploadPhotoRackError.
                viewModel.uploadPhotoRack(compressedImageFile, reservationId)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    getString(R.string.message_error_load_image),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * The returned Intent is ignored because the image is already at EXTRA_OUTPUT. A cancelled
     * capture uploads nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == RESULT_OK) {
            uploadImageFromCamera()
        }
    }

    /**
     * Stops the loading shimmer when the fragment leaves the foreground, but only if it is
     * running.
     */
    override fun onPause() {
        super.onPause()
        if (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).isShimmerStarted) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmer()
        }
    }

    /**
     * B2B result. The profile view is tracked before the card is filled.
     */
    private fun subscribeLoadUserProfile() {
        viewModel.userProfile.observe(viewLifecycleOwner) { user ->
            trackShowProfileEvent(user.name)
            setUser(user)
        }
    }

    /**
     * Each loading event is consumed once, so a redelivered event does not restart or stop the
     * shimmer again.
     */
    private fun subscribeLoading() {
        viewModel.showLoading.observe(viewLifecycleOwner) { value ->
            value.contentIfNotHandled?.let { isLoading ->
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).apply {
                    visibility = if (isLoading) View.VISIBLE else View.GONE
                    if (isLoading) {
                        startShimmer()
                    } else {
                        stopShimmer()
                    }
                }
            }
        }
    }

    /**
     * Any value emitted here starts the B2C user lookup. Because of this ordering, rackReservation
     * is already set when setUser later checks it.
     */
    private fun subscribeHasRackReservation() {
        viewModel.rackReservation.observe(viewLifecycleOwner) {
            viewModel.validateUserB2c(tripId, reservationId)
        }
    }

    /**
     * Reports a failed photo upload with a message on the root view, and only once per event.
     */
    private fun subscribeUploadPhotoError() {
        viewModel.uploadPhotoRackError.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                val message = getString(R.string.rack_photo_upload_error)
                val view = requireView().findViewById<View>(R.id.root)
                showMessage(message, view)
            }
        }
    }

    /**
     * After a successful upload the button switches to its update wording and confirm is enabled.
     * The uploaded URL from it.message, with a fixed query suffix added, is then saved back to the
     * reservation.
     */
    private fun subscribeUploadRackPhoto() {
        viewModel.uploadPhotoRack.observe(viewLifecycleOwner) {
            if (it != null) {
                requireView().findViewById<MaterialButton>(R.id.button_send_photo)
                    .setText(getString(R.string.text_rack_update_photo))
                Snackbar.make(
                    requireView().findViewById(R.id.root),
                    R.string.upload_rack_photo_success,
                    Snackbar.LENGTH_SHORT
                ).show()
                requireView().findViewById<MaterialButton>(R.id.button_confirm).isEnabled = true
                requireView().findViewById<MaterialButton>(R.id.button_confirm).isClickable = true

                viewModel.updatePhotoURackUrl(
                    routeId,
                    van,
                    tripId,
                    reservationId,
                    "${it.message}?authuser=2"
                )
            }
        }
    }

    /**
     * B2C result. Unlike the B2B path, no profile view event is tracked here.
     */
    private fun subscribeLoadUserB2cProfile() {
        viewModel.userB2cProfile.observe(viewLifecycleOwner) { user ->
            setUser(user)
        }
    }

    /**
     * Sends the profile-view analytics event with the driver, trip type, trip id and code.
     */
    fun trackShowProfileEvent(user: String) {
        val data = hashMapOf<String, Any>()
        data["driver"] = getUserName()
        data["isB2b"] = isB2bTrip
        data["trip"] = tripId
        data["code"] = code
        data["version"] = "8.1.6"

        trackEvent("drivers_open_user_profile", data)
    }

    /**
     * Sends the given event name with the same fields as the profile-view event plus the company
     * id, which callers default to 0.
     */
    fun trackUserEvent(user: String, event: String, company: Int) {
        val data = hashMapOf<String, Any>()
        data["driver"] = getUserName()
        data["isB2b"] = isB2bTrip
        data["trip"] = tripId
        data["code"] = code
        data["company"] = company
        data["version"] = "8.1.6"

        trackEvent(event, data)
    }

    fun trackShowProfileError(error: String) {

        val data = hashMapOf<String, Any>()
        data["driver"] = getUserName()
        data["isB2b"] = isB2bTrip
        // B2B instances have tripId 0, so they report routeId instead. For example, tripId 0 and
        // routeId 57 report trip 57.
        data["trip"] = if (tripId != 0) tripId else routeId
        data["code"] = code
        data["error_description"] = error
        data["version"] = "8.1.6"

        trackEvent("drivers_show_user_profile_error", data)
    }


    /**
     * Shows the full-screen error view with its animation. It stays visible until hideError runs
     * on retry.
     */
    fun showError(errorTitle: String, errorDescription: String) {
        requireView().findViewById<View>(R.id.view_error).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.error_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.error_title).text = errorTitle
        requireView().findViewById<TextView>(R.id.error_description).text = errorDescription
    }

    fun hideError() {
        requireView().findViewById<View>(R.id.view_error).visibility = View.GONE
    }

    /**
     * User problems go to the host through the listener. Server, network, timeout and other
     * failures stay in this fragment with the retry view. Each case is tracked first.
     */
    private fun subscribeUserError() {
        viewModel.userError.observe(viewLifecycleOwner) { event ->
            // contentIfNotHandled returns null once the event has been consumed, and a consumed
            // event is not shown again.
            val exception = event.contentIfNotHandled ?: return@observe
            when (exception) {
                is UserException -> {
                    // A null message becomes "" both for tracking and for the listener, and the
                    // code sent is "invalid".
                    exception.message.let { description ->
                        trackShowProfileError(description ?: "")
                        listener.error(description ?: "", "invalid")
                    }
                }

                is UserNotFoundException -> {
                    // The raw message, or the localized fallback, is what gets tracked. The
                    // listener always receives the localized text with code "1001".
                    val description = exception.message ?: getString(R.string.user_uknown)
                    trackShowProfileError(description)
                    listener.error(getString(R.string.user_uknown), "1001")
                }

                is ServerException -> {
                    // The raw message, or the title as a fallback, is only tracked. The user sees
                    // fixed localized text.
                    val serverError = exception.message ?: getString(R.string.error_title_server_error)
                    trackShowProfileError(serverError)
                    
                    val title = getString(R.string.error_title_server_error)
                    val description = getString(R.string.error_description_servererror)
                    showError(title, description)
                }

                is NetwotkException -> {
                    val networkError = exception.message ?: getString(R.string.error_title_network_error)
                    trackShowProfileError(networkError)
                    
                    val title = getString(R.string.error_title_network_error)
                    val description = getString(R.string.error_description_network)
                    showError(title, description)
                }

                is TimeoutException -> {
                    val timeoutError = exception.message ?: getString(R.string.error_title_timeout_error)
                    trackShowProfileError(timeoutError)
                    
                    val title = getString(R.string.error_title_timeout_error)
                    val description = getString(R.string.error_description_timeout)
                    showError(title, description)
                }

                else -> {
                    // Every other failure type lands here, with the same tracking and display
                    // pattern as the cases above.
                    val otherError = exception?.message ?: getString(R.string.error_title_error_unknown)
                    trackShowProfileError(otherError)
                    
                    val title = getString(R.string.error_title_error_unknown)
                    val description = getString(R.string.error_description_unknown)
                    showError(title, description)
                }
            }
        }
    }

    /**
     * Fills the profile card for either trip type. The company line is hidden when the company is
     * empty.
     */
    private fun setUser(user: UserItem) {
        requireView().findViewById<Group>(R.id.user_valid).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.anim_user_valid).playAnimation()
        requireView().findViewById<SimpleDraweeView>(R.id.user_image).setImageURI(user.image)
        requireView().findViewById<TextView>(R.id.user_name).text = user.name
        requireView().findViewById<TextView>(R.id.user_code).text = user.code
        with(requireView().findViewById<TextView>(R.id.user_company)) {
            if (user.company.isNotEmpty())
                text = user.company
            else
                visibility = View.GONE
        }

        requireView().findViewById<MaterialButton>(R.id.button_cancel).apply {
            setOnClickListener {
                // Reads the profile from the LiveData that matches the trip type, so this handler
                // works for both B2B and B2C.
                val userItem =
                    if (isB2bTrip) viewModel.userProfile.value else viewModel.userB2cProfile.value
                trackUserEvent(userItem?.name ?: "", "drivers_deny_user", userItem?.companyId ?: 0)
                listener.denyUserB2b()
            }
        }
        // Confirm passes the current profile to the host after tracking the accept event.
        requireView().findViewById<MaterialButton>(R.id.button_confirm).apply {
            setOnClickListener {
                val userItem =
                    if (isB2bTrip) viewModel.userProfile.value else viewModel.userB2cProfile.value
                trackUserEvent(userItem?.name ?: "", "drivers_accept_user", userItem?.companyId ?: 0)
                listener.acceptUserB2b(userItem!!)
            }
        }

        // Shows the photo button only for B2C trips that returned a reservation record. With no
        // upload date, confirm is disabled until subscribeUploadRackPhoto enables it.
        if (viewModel.rackReservation.value != null) {
            requireView().findViewById<MaterialButton>(R.id.button_send_photo).apply {
                visibility = View.VISIBLE
                // Confirming is only possible once a rack photo has been uploaded
                if (viewModel.rackReservation.value?.image_uploaded_date.isNullOrEmpty()) {
                    requireView().findViewById<MaterialButton>(R.id.button_confirm).isEnabled = false
                    requireView().findViewById<MaterialButton>(R.id.button_confirm).isClickable =
                        false
                } else {
                    requireView().findViewById<MaterialButton>(R.id.button_send_photo)
                        .setText(getString(R.string.text_rack_update_photo))
                }

                // Each tap starts a new capture into a new temporary file.
                setOnClickListener {
                    openCamera()
                }
            }
        }
    }

    /**
     * Has to be called by the host before the buttons or error callbacks can reach the listener.
     */
    fun setUserB2bListener(listener: UserB2bActionListener) {
        this.listener = listener
    }

}
