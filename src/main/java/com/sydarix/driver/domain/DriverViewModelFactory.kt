/*
 * Builds every ViewModel of the driver app by hand and wires each one to its use cases,
 * repositories, data sources and HTTP clients. create picks a constructor by matching the
 * requested class, and pulls its dependencies from companion properties. Every companion property
 * is a custom getter with no backing field, so each read builds a fresh object graph, down to a
 * new OkHttpClient and service object. Nothing is cached between reads or between create calls,
 * and the driver token is read when a client is built, not when the factory is made.
 */
package com.sydarix.driver.domain

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.sydarix.driver.BuildConfig
import com.sydarix.android.data.retrofit.buildClient
import com.sydarix.driver.data.api.auth.AuthenticationApiService
import com.sydarix.driver.data.api.delay_alert.DelayAlertApiService
import com.sydarix.driver.data.api.driver.DriverApiService
import com.sydarix.driver.data.api.event.EventApiService
import com.sydarix.driver.data.api.incident.IncidentApiService
import com.sydarix.driver.data.api.itinerary.ItineraryApiService
import com.sydarix.driver.data.api.reservation.ReservationApiService
import com.sydarix.driver.data.api.station.StationApiService
import com.sydarix.driver.data.api.token.OneSignalApiService
import com.sydarix.driver.data.api.trip.TripApiService
import com.sydarix.driver.data.api.user.UserApiService
import com.sydarix.driver.data.firebase.FirebaseService
import com.sydarix.driver.data.provide_location.GoogleLocationProvider
import com.sydarix.driver.data.repository.attendance.AttendanceRepositoryImp
import com.sydarix.driver.data.repository.attendance.api.AttendaceApiService
import com.sydarix.driver.data.repository.attendance.datasource.api.AttendanceDataSourceImp
import com.sydarix.driver.data.repository.attendance.datasource.remote_config.AttendanceFirebaseDataSource
import com.sydarix.driver.data.repository.attendance.datasource.remote_config.AttendanceFirebaseDataSourceImp
import com.sydarix.driver.data.repository.attendance.firebase.RemoteConfig
import com.sydarix.driver.data.repository.attendance.mapper.AttendanceDtoToAttendanceStatusMapper
import com.sydarix.driver.data.repository.attendance.mapper.AttendanceToDomainMapper
import com.sydarix.driver.data.repository.auth.AuthRepositoryImp
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.data.repository.auth.datasource.AuthRemoteDataSourceImp
import com.sydarix.driver.data.repository.delay_alert.DelayAlertDataSourceImp
import com.sydarix.driver.data.repository.delay_alert.DelayAlertRepositoryImp
import com.sydarix.driver.data.repository.device.DeviceInfoRepositoryImp
import com.sydarix.driver.data.repository.driver.DriverInfoRepositoryImp
import com.sydarix.driver.data.repository.driver.datasource.DriverRemoteDataSourceImp
import com.sydarix.driver.data.repository.driver.mapper.CompletedTripsMapper
import com.sydarix.driver.data.repository.driver.mapper.DriverMapper
import com.sydarix.driver.data.repository.driver.mapper.DriverProfileMapper
import com.sydarix.driver.data.repository.driver.mapper.RankingMapper
import com.sydarix.driver.data.repository.driver.mapper.SeniorityMapper
import com.sydarix.driver.data.repository.event.datasource.EventRemoteDataSourceImp
import com.sydarix.driver.data.repository.events.EventRepositoryImp
import com.sydarix.driver.data.repository.events.mapper.EventMapper
import com.sydarix.driver.data.repository.incidence.IncidenceRepositoryImp
import com.sydarix.driver.data.repository.incidence.datasource.IncidenceDataSouceImp
import com.sydarix.driver.data.repository.incidence.mapper.IncidenceToEntityMapper
import com.sydarix.driver.data.repository.itinerary.ItineraryRepositoryImp
import com.sydarix.driver.data.repository.itinerary.datasource.ItineraryRemoteDataSourceImp
import com.sydarix.driver.data.repository.location.LocationRepositoryImp
import com.sydarix.driver.data.repository.location.datasource.GoogleLocationDataSource
import com.sydarix.driver.data.repository.reservation.datasource.ReservationRemoteDataSourceImp
import com.sydarix.driver.data.repository.reservation.datasource.UsersCounterFirebaseDataSource
import com.sydarix.driver.data.repository.reservations.ReservationsRepositoryImp
import com.sydarix.driver.data.repository.reservations.UsersCounterRepositoryImp
import com.sydarix.driver.data.repository.reservations.mapper.ReservationMapper
import com.sydarix.driver.data.repository.station.StationRepositoryImp
import com.sydarix.driver.data.repository.station.datasource.StationRemoteDataSourceImp
import com.sydarix.driver.data.repository.station.mapper.StationMapper
import com.sydarix.driver.data.repository.token.OneSignalRepositoryImp
import com.sydarix.driver.data.repository.token.datasource.OneSignalTokenRemoteDataSourceImp
import com.sydarix.driver.data.repository.trip.datasource.TripRemoteDataSourceImp
import com.sydarix.driver.data.repository.trips.TripRepositoryImp
import com.sydarix.driver.data.repository.trips.mapper.TripMapper
import com.sydarix.driver.data.repository.user.UserRepositoryImp
import com.sydarix.driver.data.repository.user.datasource.UserRemoteDataSourceImp
import com.sydarix.driver.data.repository.user.mapper.UserStationMapper
import com.sydarix.driver.di.NetworkFactory
import com.sydarix.driver.di.RacksInjector
import com.sydarix.driver.domain.repository.AttendanceRepository
import com.sydarix.driver.domain.repository.AuthRepository
import com.sydarix.driver.domain.repository.DelayAlertRepository
import com.sydarix.driver.domain.repository.DeviceInfoRepository
import com.sydarix.driver.domain.repository.DriverInfoRepository
import com.sydarix.driver.domain.repository.EventRepository
import com.sydarix.driver.domain.repository.IncidenceRepository
import com.sydarix.driver.domain.repository.ItineraryRepository
import com.sydarix.driver.domain.repository.OneSignalRepository
import com.sydarix.driver.domain.repository.ReservationRepository
import com.sydarix.driver.domain.repository.StationRepository
import com.sydarix.driver.domain.repository.TripRepository
import com.sydarix.driver.domain.repository.UserRepository
import com.sydarix.driver.domain.usecase.attendance.SendConfirmationAttendanceUseCase
import com.sydarix.driver.domain.usecase.attendance.ValidateAttendanceUseCase
import com.sydarix.driver.domain.usecase.auth.LoginUseCase
import com.sydarix.driver.domain.usecase.counter.GetUsersCounterUseCase
import com.sydarix.driver.domain.usecase.counter.RegisterUsersCounterUseCase
import com.sydarix.driver.domain.usecase.device.UpdateDeviceInfoUseCase
import com.sydarix.driver.domain.usecase.driver.GetCompletedTripsUseCase
import com.sydarix.driver.domain.usecase.driver.GetDriverUseCase
import com.sydarix.driver.domain.usecase.driver.GetProfilleUseCase
import com.sydarix.driver.domain.usecase.driver.GetRankingUseCase
import com.sydarix.driver.domain.usecase.driver.GetSeniorityUseCase
import com.sydarix.driver.domain.usecase.event.SendTripEventUseCase
import com.sydarix.driver.domain.usecase.incidence.GetIncidenceHistoryUseCase
import com.sydarix.driver.domain.usecase.incidence.mapper.IncidenceToViewMapper
import com.sydarix.driver.domain.usecase.itinerary.GetItineraryByDateUseCase
import com.sydarix.driver.domain.usecase.reservation.CheckCompanyReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.CheckReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.CreateReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.GetReservationsUseCase
import com.sydarix.driver.domain.usecase.station.GetStationUseCase
import com.sydarix.driver.domain.usecase.station.GetStationsTripUseCase
import com.sydarix.driver.domain.usecase.token.UpdateOneSignalTokenUseCase
import com.sydarix.driver.domain.usecase.trip.GetActiveTripUseCase
import com.sydarix.driver.domain.usecase.trip.GetNextTripUseCase
import com.sydarix.driver.domain.usecase.trip.SendAlertDelayUseCase
import com.sydarix.driver.domain.usecase.user.GetUsersByStationUseCase
import com.sydarix.driver.domain.usecase.user.ValidateCompanyUserUseCase
import com.sydarix.driver.presentation.ui.attendance.AttendanceDialogFragmentViewModel
import com.sydarix.driver.presentation.ui.home.HomeViewModel
import com.sydarix.driver.presentation.ui.home.MainViewModel
import com.sydarix.driver.presentation.ui.incidence.IncidenceHistoryViewModel
import com.sydarix.driver.presentation.ui.intinerary.ItineraryViewModel
import com.sydarix.driver.presentation.ui.login.LoginViewModel
import com.sydarix.driver.presentation.ui.profile.ProfileViewModel
import com.sydarix.driver.presentation.ui.reservations.videmodel.BarcodeScannerViewModel
import com.sydarix.driver.presentation.ui.reservations.videmodel.ReservationsViewModel
import com.sydarix.driver.presentation.ui.reservations.videmodel.UsersCounterViewModel
import com.sydarix.driver.presentation.ui.reservations.videmodel.ValidateCompanyViewModel
import com.sydarix.driver.presentation.ui.reservations.videmodel.ValidateUserViewModel
import com.sydarix.driver.presentation.ui.trip.TripViewModel
import com.sydarix.driver.utils.AppVersionUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Stateless factory: it holds no fields, so one instance can serve any number of ViewModelProvider
 * calls, and every create call builds its dependencies from scratch.
 */
class DriverViewModelFactory : ViewModelProvider.Factory {
    /**
     * The when yields a ViewModel subtype, and the final unchecked cast to T relies on the matched
     * branch building the class asked for, which is why the warning is suppressed. Branches are
     * tested top to bottom and the first match wins; isAssignableFrom is true when the listed
     * class equals or extends modelClass, so asking for a shared supertype would return the first
     * listed subclass. A class with no branch ends in IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // One session source per create call; it shadows the companion getter of the same name, so
        // HomeViewModel, TripViewModel, AttendanceDialogFragmentViewModel and MainViewModel each
        // get exactly this instance, while repositories built below make their own.
        val driverDataSource = DriverDataSource()

        return when {
            // Login uses a use case whose repository talks to authApiService, the only service
            // built without the stored driver token.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(loginUseCase)
            }

            // Each of the four use cases reads driverRepository separately, so this ViewModel ends
            // up holding four DriverInfoRepositoryImp objects, four remote data sources and four
            // HTTP clients, each built with the token present at this moment.
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(rankingUseCase, completedTripsUseCase, seniorityUseCase, profileUseCase)
            }

            modelClass.isAssignableFrom(ItineraryViewModel::class.java) -> {
                ItineraryViewModel(itineraryUseCase)
            }

            // Rack validation comes from RacksInjector rather than the companion graph;
            // activeTripUseCase and nextTripUseCase each build their own TripRepository.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(
                    driverDataSource,
                    driverUseCase,
                    activeTripUseCase,
                    nextTripUseCase,
                    sendAlertDelayTripUseCase,
                    sendTripEventUseCase,
                    RacksInjector.provideValidateHasRackUseCase(),
                )
            }

            // Only the confirmation use case is passed; the attendance repository behind it joins
            // the attendance API with remote-config values.
            modelClass.isAssignableFrom(AttendanceDialogFragmentViewModel::class.java) -> {
                AttendanceDialogFragmentViewModel(
                    driverDataSource = driverDataSource,
                    sendAttendanceUseCase
                )
            }

            // Passing routeHasRacksUseCase by name keeps the trailing argument unambiguous after
            // the long positional list.
            modelClass.isAssignableFrom(TripViewModel::class.java) -> {
                // This counters repository exists only for GetUsersCounterUseCase;
                // stationsTripUseCase builds a second, separate one over the same
                // FirebaseService.dbReference, so the two share no in-memory state.
                val counterRepo = UsersCounterRepositoryImp(UsersCounterFirebaseDataSource(FirebaseService.dbReference))
                TripViewModel(
                    driverDataSource,
                    activeTripUseCase,
                    stationUseCase,
                    sendAlertDelayTripUseCase,
                    stationsTripUseCase,
                    usersByStationUseCase,
                    sendTripEventUseCase,
                    GetUsersCounterUseCase(counterRepo, userStationRepository),
                    routeHasRacksUseCase = RacksInjector.provideValidateHasRackUseCase(),
                )
            }

            // Reservation reading and checking come from the companion graph, while the two rack
            // use cases come from RacksInjector.
            modelClass.isAssignableFrom(ReservationsViewModel::class.java) -> {
                ReservationsViewModel(
                    reservationUseCase,
                    checkReservationUseCase,
                    tripHasRacksUseCase = RacksInjector.provideValidateTripHasRackUseCase(),
                    getRacksReservationsUseCase = RacksInjector.provideGetRacksReservationsUseCase(),
                )
            }

            // Push token and device info updates share this ViewModel with the per-call session
            // source; the device repository writes through FirebaseService.dbReference, not HTTP.
            modelClass.isAssignableFrom(MainViewModel::class.java) -> {
                MainViewModel(driverDataSource, updateOneSignalTokenUseCase, updateDeviceUseCase)
            }

            // The view mapper is created here because the use-case layer only returns entities; a
            // fresh mapper is made per ViewModel.
            modelClass.isAssignableFrom(IncidenceHistoryViewModel::class.java) -> {
                IncidenceHistoryViewModel(incidentsHistoryUseCase, IncidenceToViewMapper())
            }

            modelClass.isAssignableFrom(BarcodeScannerViewModel::class.java) -> {
                BarcodeScannerViewModel(reservationUseCase, checkReservationUseCase)
            }

            // CheckCompanyReservationUseCase is built inline from a fresh reservationRepository
            // rather than through a companion getter.
            modelClass.isAssignableFrom(ValidateCompanyViewModel::class.java) -> {
                ValidateCompanyViewModel(
                    checkCompanyReservationUseCase = CheckCompanyReservationUseCase(reservationRepository),
                    activeTripUseCase
                )
            }

            // Mixes companion providers for user validation and reservation creation with four
            // rack use cases; the creation use case also gets a location repository, so building
            // this ViewModel also builds a fused location client.
            modelClass.isAssignableFrom(ValidateUserViewModel::class.java) -> {
                ValidateUserViewModel(
                    validateCompanyUser = provideValidateUserCompanyUseCase(),
                    createReservationUseCase = provideCreateReservationUseCase(),
                    getReservations = reservationUseCase,
                    validateReservation = checkReservationUseCase,
                    getRackReservationUseCase = RacksInjector.provideGetRackReservationUseCase(),
                    uploadPhotoRackUseCase = RacksInjector.provideUploadPhotoRackUseCase(),
                    updatePhotoRackUseCase = RacksInjector.provideUpdatePhotoRackUseCase()
                )
            }

            modelClass.isAssignableFrom(UsersCounterViewModel::class.java) -> {
                // Same construction as in the TripViewModel branch, but a separate repository
                // instance used only to register counts.
                val uCounterRepo = UsersCounterRepositoryImp(UsersCounterFirebaseDataSource(FirebaseService.dbReference))
                UsersCounterViewModel(RegisterUsersCounterUseCase(uCounterRepo))
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T

    }

    /**
     * All members below are recomputed per access; a chain such as activeTripUseCase runs
     * GetActiveTripUseCase, then tripRepository, TripRemoteDataSourceImp, tripApiService,
     * authorization and interceptor, building one new object at every step.
     */
    companion object {

        /**
         * Returns a new DriverDataSource on every read, so authorization and userApiService each
         * look up the stored driver through their own instance.
         */
        val driverDataSource get() = DriverDataSource()

        /**
         * Authenticated client used by most services. The token is read at access time; with no
         * stored driver it is an empty string, so a client built before login keeps that empty
         * token for its lifetime, while clients built after login pick up the stored one. The
         * third-to-last fields pass the device model, platform and app version name.
         */
        val authorization: OkHttpClient
            get() = NetworkFactory.buildDefaultOkClient(
                30,
                driverDataSource.getDriver()?.token ?: "",
                interceptor,
                "APP",
                Build.MODEL,
                "android",
                AppVersionUtil.getAppVersionName(),
            )

        /**
         * A new logging interceptor per access.
         */
        val interceptor: HttpLoggingInterceptor
            get() {
                val loggingInterceptor = HttpLoggingInterceptor()
                // Level NONE keeps the interceptor in the chain but makes it log nothing; raising
                // the level here would affect every client built by this factory.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
                return loggingInterceptor
            }

        /**
         * Login service: its client is built from NetworkFactory.buildClient with the interceptor
         * only, no driver token and no device headers, since no session exists yet when logging
         * in.
         */
        val authApiService: AuthenticationApiService
            get() {
                val client = NetworkFactory.buildClient(30, interceptor)

                // Same SERVER_URL as all other services; only the client differs.
                val retrofit = buildClient(client, BuildConfig.SERVER_URL)
                return retrofit.create(AuthenticationApiService::class.java)
            }

        /**
         * Each read builds a new authorized client and service object; the services below up to
         * attendanceApi follow the same pattern with a different interface.
         */
        val tripApiService: TripApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(TripApiService::class.java)
            }

        val delayAlertService: DelayAlertApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(DelayAlertApiService::class.java)
            }

        val stationApiService: StationApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(StationApiService::class.java)
            }

        val itineraryApiService: ItineraryApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(ItineraryApiService::class.java)
            }

        /**
         * Same arguments as authorization except the fourth string, which is "APP DRIVERS" instead
         * of "APP"; it builds its own client inline so only user endpoints carry that value.
         */
        val userApiService: UserApiService
            get() {
                return buildClient(
                    client = NetworkFactory.buildDefaultOkClient(
                        30,
                        driverDataSource.getDriver()?.token ?: "",
                        interceptor,
                        "APP DRIVERS",
                        Build.MODEL,
                        "android",
                        AppVersionUtil.getAppVersionName(),
                    ),
                    BuildConfig.SERVER_URL
                ).create(UserApiService::class.java)
            }

        val reservationApiService: ReservationApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(ReservationApiService::class.java)
            }

        val driverApiService: DriverApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(DriverApiService::class.java)
            }

        val eventApiService: EventApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(EventApiService::class.java)
            }

        val oneSignalApiService: OneSignalApiService
            get() {
                return buildClient(authorization, BuildConfig.SERVER_URL).create(OneSignalApiService::class.java)
            }

        /**
         * Expression-bodied getter, still rebuilt on every read like the block-bodied ones above.
         */
        val incidenceApi: IncidentApiService
            get() = buildClient(authorization, BuildConfig.SERVER_URL).create(IncidentApiService::class.java)

        val attendanceApi: AttendaceApiService
            get() = buildClient(authorization, BuildConfig.SERVER_URL).create(AttendaceApiService::class.java)

        /**
         * Combines the remote driver API with a local session source and five mappers, one per
         * kind of result the driver use cases return.
         */
        val driverRepository: DriverInfoRepository
            get() {
                val dataSource = DriverRemoteDataSourceImp(driverApiService)
                // A new session source, distinct from the one create passes to ViewModels and from
                // the one used for the token.
                val driverSessionDataSource = DriverDataSource()

                return DriverInfoRepositoryImp(
                    dataSource,
                    driverSessionDataSource,
                    DriverMapper(),
                    SeniorityMapper(),
                    RankingMapper(),
                    CompletedTripsMapper(),
                    DriverProfileMapper(),
                )
            }

        /**
         * Shared by active-trip and next-trip use cases, but each of them reads this getter and so
         * gets its own instance.
         */
        val tripRepository: TripRepository
            get() {
                val dataSource = TripRemoteDataSourceImp(tripApiService)

                return TripRepositoryImp(
                    dataSource,
                    TripMapper(),
                )
            }

        val delayRepository: DelayAlertRepository
            get() {
                val dataSource = DelayAlertDataSourceImp(delayAlertService)

                return DelayAlertRepositoryImp(dataSource)
            }

        /**
         * Read separately by stationUseCase and stationsTripUseCase, giving TripViewModel two
         * station repositories.
         */
        val stationRepository: StationRepository
            get() {
                val dataSource = StationRemoteDataSourceImp(stationApiService)

                return StationRepositoryImp(
                    dataSource,
                    StationMapper(),
                )
            }

        val eventRepository: EventRepository
            get() {
                val dataSource = EventRemoteDataSourceImp(eventApiService)

                return EventRepositoryImp(
                    dataSource,
                    EventMapper(),
                )
            }

        val oneSignalRepository: OneSignalRepository
            get() {
                val dataSource = OneSignalTokenRemoteDataSourceImp(oneSignalApiService)

                return OneSignalRepositoryImp(dataSource)
            }

        /**
         * Backed by userApiService, so requests from this repository carry the "APP DRIVERS" value
         * rather than "APP".
         */
        val userStationRepository: UserRepository
            get() {
                val dataSource = UserRemoteDataSourceImp(userApiService)

                return UserRepositoryImp(
                    dataSource,
                    UserStationMapper(),
                )
            }

        /**
         * Maps login responses with DriverMapper, the same mapper type driverRepository uses for
         * driver data.
         */
        val authRepository: AuthRepository
            get() {
                val dataSource = AuthRemoteDataSourceImp(authApiService)

                return AuthRepositoryImp(
                    dataSource,
                    DriverMapper(),
                )
            }

        /**
         * Reuses TripMapper, so itinerary entries come back in the same trip model as the trip
         * repository.
         */
        val itineraryRepository: ItineraryRepository
            get() {
                val datasource = ItineraryRemoteDataSourceImp(itineraryApiService)

                return ItineraryRepositoryImp(datasource, TripMapper())
            }

        /**
         * No HTTP service: device info goes straight to the Firebase database reference held by
         * FirebaseService.
         */
        val deviceRepository: DeviceInfoRepository
            get() {
                return DeviceInfoRepositoryImp(FirebaseService.dbReference)
            }

        /**
         * Read by reservationUseCase, checkReservationUseCase, the company check and reservation
         * creation, each getting its own instance.
         */
        val reservationRepository: ReservationRepository
            get() {
                val reservationDatasource = ReservationRemoteDataSourceImp(reservationApiService)
                return ReservationsRepositoryImp(
                    reservationDatasource,
                    ReservationMapper()
                )
            }

        /**
         * Pairs the incident API data source with an entity mapper; the view mapping happens later
         * in IncidenceHistoryViewModel.
         */
        val incidentRepository: IncidenceRepository
            get() = IncidenceRepositoryImp(IncidenceDataSouceImp(incidenceApi), IncidenceToEntityMapper())

        /**
         * Wraps the remote-config object returned by RemoteConfig.getFirebaseRemoteConfig; a new
         * wrapper is made per read.
         */
        val firebaseDataSource: AttendanceFirebaseDataSource
            get() = AttendanceFirebaseDataSourceImp(RemoteConfig.getFirebaseRemoteConfig())

        /**
         * Two sources feed attendance: the authorized attendance API and the remote-config data
         * source, with one mapper to domain models and one to attendance status.
         */
        val attendanceRepository: AttendanceRepository
            get() {
                val dataSource = AttendanceDataSourceImp(attendanceApi)
                return AttendanceRepositoryImp(
                    dataSource,
                    firebaseDataSource,
                    AttendanceToDomainMapper(),
                    AttendanceDtoToAttendanceStatusMapper()
                )
            }

        /**
         * Each use-case getter below wraps a freshly built repository, so two reads never share a
         * repository or client.
         */
        val loginUseCase: LoginUseCase get() = LoginUseCase(authRepository)

        val updateDeviceUseCase: UpdateDeviceInfoUseCase get() = UpdateDeviceInfoUseCase(deviceInfoRepository = deviceRepository)

        /**
         * The four driver use cases each trigger a full driverRepository build, which is why
         * ProfileViewModel ends up with four of them.
         */
        val completedTripsUseCase: GetCompletedTripsUseCase get() = GetCompletedTripsUseCase(driverRepository)

        val driverUseCase: GetDriverUseCase get() = GetDriverUseCase(driverRepository)

        val profileUseCase: GetProfilleUseCase get() = GetProfilleUseCase(driverRepository)

        val rankingUseCase: GetRankingUseCase get() = GetRankingUseCase(driverRepository)

        val seniorityUseCase: GetSeniorityUseCase get() = GetSeniorityUseCase(driverRepository)

        /**
         * Pairs the event repository with a location repository so an event can be sent along with
         * the device position; this read builds a fused location client through the three getters
         * below.
         */
        val sendTripEventUseCase: SendTripEventUseCase get() = SendTripEventUseCase(eventRepository, LocationRepositoryImp(locationDataSource))

        /**
         * Inferred type is GoogleLocationDataSource; it is rebuilt with a new provider on each
         * read.
         */
        val locationDataSource get() = GoogleLocationDataSource(locationProvider)

        /**
         * Wraps a freshly fetched fused location client.
         */
        val locationProvider get() = GoogleLocationProvider(fuselocationClient)

        /**
         * The !! throws NullPointerException if DriverApplication.instance has not been set yet,
         * so any getter that reaches this one (sendTripEventUseCase,
         * provideCreateReservationUseCase) needs the application object to exist first.
         */
        val fuselocationClient: FusedLocationProviderClient get() = LocationServices.getFusedLocationProviderClient(DriverApplication.instance!!)

        val itineraryUseCase: GetItineraryByDateUseCase get() = GetItineraryByDateUseCase(itineraryRepository)

        val reservationUseCase: GetReservationsUseCase get() = GetReservationsUseCase(reservationRepository)

        val checkReservationUseCase: CheckReservationUseCase get() = CheckReservationUseCase(reservationRepository)

        /**
         * Station listing for a trip also reads user counters, so this getter builds both a
         * station repository and a Firebase-backed counters repository.
         */
        val stationsTripUseCase: GetStationsTripUseCase get() {
            // Its own counters repository over FirebaseService.dbReference, separate from the ones
            // built in create.
            val countersRepo = UsersCounterRepositoryImp(UsersCounterFirebaseDataSource(FirebaseService.dbReference))
            return GetStationsTripUseCase(stationRepository, countersRepo)
        }

        val stationUseCase: GetStationUseCase get() = GetStationUseCase(stationRepository)

        val updateOneSignalTokenUseCase: UpdateOneSignalTokenUseCase get() = UpdateOneSignalTokenUseCase(oneSignalRepository)

        /**
         * Read by HomeViewModel, TripViewModel and ValidateCompanyViewModel; each read builds a
         * new trip repository and authorized client.
         */
        val activeTripUseCase: GetActiveTripUseCase get() = GetActiveTripUseCase(tripRepository)

        val nextTripUseCase: GetNextTripUseCase get() = GetNextTripUseCase(tripRepository)

        val sendAlertDelayTripUseCase: SendAlertDelayUseCase get() = SendAlertDelayUseCase(delayRepository)

        val usersByStationUseCase: GetUsersByStationUseCase get() = GetUsersByStationUseCase(userStationRepository)

        val incidentsHistoryUseCase: GetIncidenceHistoryUseCase get() = GetIncidenceHistoryUseCase(incidentRepository)

        val validateAttendanceUseCase: ValidateAttendanceUseCase get() = ValidateAttendanceUseCase(attendanceRepository)

        val sendAttendanceUseCase: SendConfirmationAttendanceUseCase get() = SendConfirmationAttendanceUseCase(attendanceRepository)

        /**
         * Functions instead of properties, but equally uncached: each call builds a new use case
         * and repository.
         */
        fun provideValidateUserCompanyUseCase() = ValidateCompanyUserUseCase(userStationRepository)

        /**
         * Needs a location repository besides reservations, so this call also goes through
         * fuselocationClient and its precondition on DriverApplication.instance.
         */
        fun provideCreateReservationUseCase() = CreateReservationUseCase(reservationRepository, LocationRepositoryImp(locationDataSource))
    }
}
