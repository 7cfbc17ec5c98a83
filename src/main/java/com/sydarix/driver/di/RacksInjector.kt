/*
 * Assembles each rack use case over a repository that reads rack data through
 * FirebaseService.dbReference and uploads photos through a Retrofit service at
 * BuildConfig.SERVER_URL. racksRepository is a getter, not a stored value, so every provide call
 * builds its own repository, data sources and HTTP client.
 */
package com.sydarix.driver.di

import com.sydarix.driver.BuildConfig
import com.sydarix.android.data.retrofit.buildClient
import com.sydarix.driver.data.api.racks.UploadRackPhotoApiService
import com.sydarix.driver.data.firebase.FirebaseService
import com.sydarix.driver.data.repository.racks.RacksRepositoryImp
import com.sydarix.driver.data.repository.racks.datasource.RacksFirebaseDataSourceImp
import com.sydarix.driver.data.repository.racks.datasource.UploadPhotoRackDataSourceImp
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.domain.usecase.racks.GetRackReservationUseCase
import com.sydarix.driver.domain.usecase.racks.GetRacksReservationsUseCase
import com.sydarix.driver.domain.usecase.racks.UpdateRackPhotoUseCase
import com.sydarix.driver.domain.usecase.racks.UploadPhotoRackUseCase
import com.sydarix.driver.domain.usecase.racks.ValidateRouteHasRacksUseCase
import com.sydarix.driver.domain.usecase.racks.ValidateTripHasRacksUseCase

/**
 * Builds the bike-rack use cases over the rack nodes of the Realtime Database and the photo
 * upload service.
 */
object RacksInjector {

    /**
     * Read anew on each access. The client takes DriverViewModelFactory.authorization as it is at
     * that moment, so a use case provided after that value changes gets the new one, while earlier
     * use cases keep theirs.
     */
    private val racksRepository
        get() = RacksRepositoryImp(
            RacksFirebaseDataSourceImp(FirebaseService.dbReference),
            UploadPhotoRackDataSourceImp(
                buildClient(DriverViewModelFactory.authorization, BuildConfig.SERVER_URL)
                    .create(UploadRackPhotoApiService::class.java)
            )
        )

    /**
     * Each provide call returns a new use case; a caller that needs one shared instance must keep
     * it.
     */
    fun provideValidateHasRackUseCase() = ValidateRouteHasRacksUseCase(racksRepository)

    fun provideValidateTripHasRackUseCase() = ValidateTripHasRacksUseCase(racksRepository)

    fun provideGetRacksReservationsUseCase() = GetRacksReservationsUseCase(racksRepository)

    fun provideGetRackReservationUseCase() = GetRackReservationUseCase(racksRepository)

    fun provideUploadPhotoRackUseCase() = UploadPhotoRackUseCase(racksRepository)

    fun provideUpdatePhotoRackUseCase() = UpdateRackPhotoUseCase(racksRepository)
}
