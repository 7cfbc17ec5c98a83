/*
 * Provides the driver's ranking, completed trips, profile and seniority as Observables of
 * SydarixResult, and returns the stored driver synchronously. Every remote getter has the same
 * shape: it takes the matching stream from DriverRemoteDatasource and converts each emission. An
 * emission that is a Throwable becomes a Failure carrying its cause. Any other emission passes the
 * first element of its results list to the matching mapper and becomes a Success. An exception
 * thrown inside map ends the Observable with an error instead of producing a Failure.
 */
package com.sydarix.driver.data.repository.driver

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.driver.datasource.DriverRemoteDatasource
import com.sydarix.driver.data.repository.driver.mapper.CompletedTripsMapper
import com.sydarix.driver.data.repository.driver.mapper.DriverMapper
import com.sydarix.driver.data.repository.driver.mapper.DriverProfileMapper
import com.sydarix.driver.data.repository.driver.mapper.RankingMapper
import com.sydarix.driver.data.repository.driver.mapper.SeniorityMapper
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.entity.driver.CompletedTrips
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.entity.driver.DriverProfile
import com.sydarix.driver.domain.entity.driver.Ranking
import com.sydarix.driver.domain.entity.driver.Seniority
import com.sydarix.driver.domain.repository.DriverInfoRepository
import io.reactivex.Observable

/**
 * Each remote call maps its first result through the matching mapper and wraps it in SydarixResult;
 * the driver comes from local storage.
 */
class DriverInfoRepositoryImp constructor(
    private val driverRemoteDatasource: DriverRemoteDatasource,
    private val driverLocalDataSource: DriverDataSource,
    private val driverMapper: DriverMapper,
    private val seniorityMapper: SeniorityMapper,
    private val rankingMapper: RankingMapper,
    private val completedTripsMapper: CompletedTripsMapper,
    private val driverProfileMapper: DriverProfileMapper
) : DriverInfoRepository {
    /**
     * For example, a response whose results hold two ranking entries gives a Success of the mapped
     * first entry, and the second entry is dropped.
     */
    override fun getRanking(): Observable<SydarixResult<Ranking>> {
        return driverRemoteDatasource.getRankingDriver()
            .map { response ->
                if (response is Throwable) {
                    // The `!!` means a Throwable emission with a null cause throws inside map, so
                    // the stream errors rather than emitting Failure.
                    SydarixResult.Failure(response.cause!!)
                } else {
                    // A null results list throws through `!!`, and an empty list throws from
                    // first(); either one ends the stream with an error.
                    val ranking = rankingMapper.map(response.results?.first()!!)
                    SydarixResult.Success(ranking)
                }
            }
    }

    /**
     * This follows the same conversion as getRanking, using the completed-trips stream and
     * completedTripsMapper.
     */
    override fun getCompletedTrips(): Observable<SydarixResult<CompletedTrips>> {
        return driverRemoteDatasource.getCompletedTripsDriver()
            .map { response ->
                if (response is Throwable) {
                    SydarixResult.Failure(response.cause!!)
                } else {
                    val trips = completedTripsMapper.map(response.results?.first()!!)
                    SydarixResult.Success(trips)
                }
            }
    }

    /**
     * The profile is taken from the first results entry only, with the same null and empty-list
     * behaviour as the other getters.
     */
    override fun getProfile(): Observable<SydarixResult<DriverProfile>> {
        return driverRemoteDatasource.getProfileDriver()
            .map { response ->
                if (response is Throwable) {
                    SydarixResult.Failure(response.cause!!)
                } else {
                    val profile = driverProfileMapper.map(response.results?.first()!!)
                    SydarixResult.Success(profile)
                }
            }
    }

    override fun getSeniority(): Observable<SydarixResult<Seniority>> {
        return driverRemoteDatasource.getSeniorityDriver()
            .map { response ->
                if (response is Throwable) {
                    SydarixResult.Failure(response.cause!!)
                } else {
                    val seniority = seniorityMapper.map(response.results?.first()!!)
                    SydarixResult.Success(seniority)
                }
            }
    }

    /**
     * This is not reactive: it reads local storage directly and throws through `!!` when no driver
     * is stored, so a driver must be saved before it is called.
     */
    override fun getDriver(): Driver {
        return driverMapper.map(driverLocalDataSource.getDriver()!!)
    }
}
