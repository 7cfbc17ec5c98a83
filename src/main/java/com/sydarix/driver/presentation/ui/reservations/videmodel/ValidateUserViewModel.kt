/*
 * Drives the checks behind seating a rider on a trip and handling their rack photo. Covered are
 * validating a company user by code, creating or confirming a reservation, finding a reservation
 * in a trip's list, and fetching, uploading and updating rack photos. Each public method runs a
 * use case on the io scheduler and delivers on the main thread. It then unpacks SydarixResult into
 * Success or Failure and writes the outcome to a LiveData. Errors take three routes: userError
 * events, the inherited error LiveData and uploadPhotoRackError, depending on the method.
 */
package com.sydarix.driver.presentation.ui.reservations.videmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.core.error.SydarixApiException
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.data.model.racks.RackPhotoDto
import com.sydarix.driver.data.model.racks.UploadPhotoDto
import com.sydarix.driver.data.model.route.CreateReservationParams
import com.sydarix.driver.data.model.user.UserProfileResponse
import com.sydarix.driver.data.repository.user.mapper.ReservationToUserProfileMapper
import com.sydarix.driver.domain.entity.error.user.UserNotFoundException
import com.sydarix.driver.domain.entity.racks.GetRackReservationParams
import com.sydarix.driver.domain.entity.racks.UpdatePhotoRacksParams
import com.sydarix.driver.domain.entity.racks.UploadPhotoRackParams
import com.sydarix.driver.domain.usecase.racks.GetRackReservationUseCase
import com.sydarix.driver.domain.usecase.racks.UpdateRackPhotoUseCase
import com.sydarix.driver.domain.usecase.racks.UploadPhotoRackUseCase
import com.sydarix.driver.domain.usecase.reservation.CheckReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.CreateReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.GetReservationsUseCase
import com.sydarix.driver.domain.usecase.user.ValidateCompanyUserUseCase
import com.sydarix.driver.presentation.model.ReservationParams
import com.sydarix.driver.presentation.ui.reservations.model.GetUserParams
import com.sydarix.driver.presentation.ui.reservations.model.UserItem
import com.sydarix.driver.utils.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Each injected use case backs exactly one public method, and the methods share no state besides
 * the LiveData they write.
 */
class ValidateUserViewModel(
    private val validateCompanyUser: ValidateCompanyUserUseCase,
    private val createReservationUseCase: CreateReservationUseCase,
    private val getReservations: GetReservationsUseCase,
    private val validateReservation: CheckReservationUseCase,
    private val getRackReservationUseCase: GetRackReservationUseCase,
    private val uploadPhotoRackUseCase: UploadPhotoRackUseCase,
    private val updatePhotoRackUseCase: UpdateRackPhotoUseCase,
) : SydarixBaseViewModel() {

    private val _user = MutableLiveData<UserProfileResponse>()
    /**
     * Recomputed whenever _user changes while observed, keeping only the first word of each name
     * part. Example: firts_name "Ana Maria" with last_name "Lopez Diaz" gives "Ana Lopez", and a
     * null last_name gives "Ana " with a trailing space. A missing corporate section yields
     * company "" and companyId 0, and user_type is always "B2B".
     */
    val userProfile: LiveData<UserItem> = _user.map { response ->
        val nameList = response.firts_name.split(" ")
        var name: String = nameList.first()
        name = "$name ${response.last_name?.split(" ")?.first() ?: ""}"
        UserItem(
            id = response.clientId,
            name = name,
            company = response.services?.corporate?.company_name ?: "",
            image = response.image ?: "",
            code = response.code ?: "",
            companyId = response.services?.corporate?.company_id ?: 0,
            user_type = "B2B",
        )
    }

    /**
     * Written by validateUser and validateUserB2c and wrapped in Event, so observers can tell
     * whether a given error was already handled.
     */
    private val _error = MutableLiveData<Event<Throwable>>()
    val userError: LiveData<Event<Throwable>> = _error

    private val _reservation = MutableLiveData<String>()
    val reservation: LiveData<String> = _reservation

    private val _userReservation = MutableLiveData<UserItem>()
    val userB2cProfile: LiveData<UserItem> = _userReservation

    private val _validateUserSuccess = MutableLiveData<Event<Boolean>>()
    val validateUserSuccess: LiveData<Event<Boolean>> = _validateUserSuccess

    /**
     * Null means the lookup failed, so observers get null rather than a stale rack from an earlier
     * call.
     */
    private val _rackReservation = MutableLiveData<RackDto?>()
    val rackReservation: LiveData<RackDto?> = _rackReservation

    private val _uploadPhotoRack = MutableLiveData<UploadPhotoDto?>()
    val uploadPhotoRack: MutableLiveData<UploadPhotoDto?> = _uploadPhotoRack

    private val _uploadPhotoRackError = MutableLiveData<Event<Throwable>>()
    val uploadPhotoRackError: LiveData<Event<Throwable>> = _uploadPhotoRackError

    private val _updatePhotoRacKUrl = MutableLiveData<RackPhotoDto>()
    val updatePhotoRackUrl: LiveData<RackPhotoDto> = _updatePhotoRacKUrl

    private val _showLoading = MutableLiveData<Event<Boolean>>()

    /**
     * Only validateUserB2c writes this; the other methods use the inherited showProgress and
     * hideProgress instead.
     */
    val showLoading: MutableLiveData<Event<Boolean>> = _showLoading

    /**
     * The progress indicator is shown on subscribe and hidden on terminate. A Success is posted as
     * the uploaded photo data, while Failure results and stream errors both land in
     * uploadPhotoRackError.
     */
    fun uploadPhotoRack(photo: File, reservationId: Int) {
        val disposable =
            uploadPhotoRackUseCase.execute(UploadPhotoRackParams(photo, reservationId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({ result ->
                    if (result is SydarixResult.Success) {
                        _uploadPhotoRack.postValue(result.value)
                    } else if (result is SydarixResult.Failure) {
                        _uploadPhotoRackError.value = Event(result.throwable)
                    }
                }, { throwable ->
                    _uploadPhotoRackError.value = Event(throwable)
                })
        // Every method hands its disposable to the inherited subscribe in the same way.
        subscribe(disposable)

    }

    /**
     * Wraps imageUrl in a RackPhotoDto for the route, van, trip and reservation given. Only a
     * Success updates updatePhotoRackUrl. Failure results and stream errors emit nothing, and no
     * progress is shown.
     */
    fun updatePhotoURackUrl(
        route: Int,
        van: String,
        tripId: Int,
        reservationId: Int,
        imageUrl: String,
    ) {
        val disposable = updatePhotoRackUseCase.execute(
            UpdatePhotoRacksParams(
                routeId = route,
                van = van,
                tripId = tripId,
                reservationId = reservationId,
                rackPhoto = RackPhotoDto(imageUrl)
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    _updatePhotoRacKUrl.value = result.value
                }
            }, { })
        subscribe(disposable)
    }

    /**
     * Both failure paths log the throwable and then publish null. Observers therefore always
     * receive a value for each call, either a rack or null.
     */
    fun getRackReservation(routeId: Int, van: String, tripId: Int, reservationId: Int) {


        val disposable =
            getRackReservationUseCase.execute(GetRackReservationParams(routeId, van, tripId, reservationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is SydarixResult.Success) {
                        _rackReservation.value = result.value
                    } else if (result is SydarixResult.Failure) {
                        Logger.info(result.throwable.toString())
                        _rackReservation.value = null
                    }
                }, { throwable ->
                    Logger.info(throwable.toString())
                    _rackReservation.value = null
                })
        subscribe(disposable)
    }

    /**
     * In RxJava the position of subscribeOn in the chain does not matter, so the upstream work
     * still runs on io even though observeOn comes first. A Success sets _user, which feeds the
     * userProfile mapping above.
     */
    fun validateUser(code: String, routeId: Int) {
        val disposable = validateCompanyUser.execute(GetUserParams(code, routeId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    _user.value = result.value
                } else if (result is SydarixResult.Failure) {
                    _error.value = Event(result.throwable)
                }
            }, { throwable ->
                hideProgress()
                _error.value = Event(throwable)
            })

        subscribe(disposable)
    }

    /**
     * Sends a confirmed reservation for one seat, using stationId as the pickup and zero
     * coordinates. On success the new reservationId is published as a string. Failures go to the
     * inherited error LiveData, not userError.
     */
    fun createReservation(
        tripId: Int,
        stationId: Int,
        clientId: Int,
        companyId: Int,
        code: String,
    ) {

        val disposable = createReservationUseCase.execute(
            CreateReservationParams(
                isConfirmed = true,
                qrCode = code,
                latitude = 0.0,
                longitude = 0.0,
                clientId = clientId,
                tripId = tripId,
                companyId = companyId,
                seats = 1,
                pickupId = stationId
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgress()
            }.doOnTerminate {
                hideProgress()
            }.subscribe({ result ->

                if (result is SydarixResult.Success) {
                    _reservation.value = result.value.reservationId.toString()
                } else if (result is SydarixResult.Failure) {
                    error.value = result.throwable
                }
            }, { throwable ->
                error.value = throwable
            })
        subscribe(disposable)
    }

    /**
     * Loads every reservation for the trip and picks the one whose id matches reservationId.
     * Loading is signalled through showLoading events rather than the shared progress calls.
     */
    fun validateUserB2c(idTrip: Int, reservationId: Int) {

        val disposable = getReservations.execute(idTrip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _showLoading.value = Event(true)
            }.doOnTerminate {
                _showLoading.value = Event(false)
            }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    // A null list or no match both fall to the not-found branch. Example: ids [5,
                    // 9] with reservationId 9 maps entry 9, while reservationId 7 emits
                    // UserNotFoundException on userError.
                    val user = result.value?.find { it.id == reservationId }
                    if (user != null) {
                        _userReservation.value =
                            ReservationToUserProfileMapper.map(user)
                    } else {
                        _error.value = Event(UserNotFoundException())
                    }

                } else if (result is SydarixResult.Failure) {
                    _error.value = Event(result.throwable)
                }
            }, { throwable ->
                _error.value = Event(throwable)
            })
        subscribe(disposable)

    }

    /**
     * A Success emits Event(true). A Failure result emits nothing at all, so observers see neither
     * success nor an error for it.
     */
    fun validateReservation(idTrip: Int, reservationId: Int) {
        val disposable = validateReservation.execute(
            ReservationParams(
                reservationId = reservationId,
                tripId = idTrip
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    _validateUserSuccess.value = Event(true)
                }
            }, { throwable ->
                // API errors still count as a validated reservation
                if (throwable is SydarixApiException) {
                    _validateUserSuccess.value = Event(true)
                } else {
                    // Only non-API throwables reach the inherited error LiveData.
                    error.value = throwable
                }
            })

        subscribe(disposable)
    }
}
