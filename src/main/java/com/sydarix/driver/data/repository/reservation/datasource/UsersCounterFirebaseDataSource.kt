/*
 * Keeps per-station passenger counters in the Firebase Realtime Database under
 * counter/<tripId>/<stationId> and wraps each database call in an RxJava Observable. registerUsers
 * writes one station's counter. loadUsersForStation reads that same node once and adds newly
 * scanned users to it in memory. loadStationCounter reads every station node under a trip. The
 * three methods share the dbReference and the path layout, so a change to the layout in one must
 * be matched in the others.
 */
package com.sydarix.driver.data.repository.reservation.datasource

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.counter.StationCounterDto
import com.sydarix.driver.data.model.counter.UserCounterDto
import com.sydarix.driver.data.repository.reservations.datasource.UsersCounterDataSource
import com.sydarix.driver.domain.entity.error.UsersCounterException

import io.reactivex.Observable

class UsersCounterFirebaseDataSource(
    private val dbReference: DatabaseReference
): UsersCounterDataSource {

    companion object {
        /**
         * Root child for all counters. The full paths are counter/<tripId> and
         * counter/<tripId>/<stationId>.
         */
        const val COUNTER_CHILD = "counter"
    }

    override fun registerUsers(tripId: Int, stationId: Int, params: UserCounterDto): Observable<UserCounterDto> {
        // setValue runs as soon as registerUsers is called, not on subscription, so the write
        // happens even if the Observable is never subscribed. Subscribing only attaches the
        // listeners.
        val task = dbReference.child(COUNTER_CHILD)
            .child(tripId.toString())
            .child(stationId.toString())
            .setValue(params)

        // A failed or cancelled task also triggers the complete listener, which is registered
        // first and emits the error. The isDisposed checks in the failure and cancel listeners
        // then stop a second error from being signalled.
        return Observable.create { emitter ->
            task.addOnCompleteListener { completeTask ->
                if (completeTask.isSuccessful) {
                    // The emitted value is a copy built from the given params, not data read back
                    // from the database.
                    emitter.onNext(UserCounterDto(params.count, params.time))
                    emitter.onComplete()
                } else
                    emitter.onError(UsersCounterException())
            }.addOnFailureListener {
                if (!emitter.isDisposed) {
                    emitter.onError(UsersCounterException())
                }
            }.addOnCanceledListener {
                if (!emitter.isDisposed) {
                    emitter.onError(UsersCounterException())
                }
            }
        }
    }

    /**
     * Reads the station node once and emits one Success result, then completes. The adjusted count
     * is never written back.
     */
    override fun loadUsersForStation(tripId: Int, stationId: Int, usersQr: Int): Observable<SydarixResult<UserCounterDto>> {
        return Observable.create { emitter ->
            val listener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    if (!emitter.isDisposed) {
                        emitter.onError(error.toException())
                    }
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        if (snapshot.exists()) {
                            val counterData = snapshot.getValue(object : GenericTypeIndicator<UserCounterDto>() {})
                            if (counterData != null) {
                                // Example: a stored count of 3 with usersQr 2 emits a count of 5.
                                // If the stored count is null, the safe call keeps it null.
                                counterData.count = counterData.count?.plus(usersQr)
                                emitter.onNext(SydarixResult.Success(counterData))
                            } else {
                                // A node that decodes to null, or one that does not exist (next
                                // branch), emits usersQr as the count with an empty time.
                                emitter.onNext(SydarixResult.Success(UserCounterDto(usersQr, "")))
                            }
                        } else {
                            emitter.onNext(SydarixResult.Success(UserCounterDto(usersQr, "")))
                        }
                        emitter.onComplete()
                    } catch (uncaught: Throwable) {
                        if (!emitter.isDisposed) {
                            emitter.onError(uncaught)
                        }
                    }
                }
            }
            dbReference.child(COUNTER_CHILD)
                .child(tripId.toString())
                .child(stationId.toString())
                .addListenerForSingleValueEvent(listener)
        }
    }

    /**
     * Each child of counter/<tripId> is one station. Its key is the station id and its value is a
     * UserCounterDto.
     */
    override fun loadStationCounter(tripId: Int): Observable<List<StationCounterDto>> {
        return Observable.create { emitter ->
            val listener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    if (!emitter.isDisposed) {
                        emitter.onError(error.toException())
                    }
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        val stationsCounter: MutableList<StationCounterDto> = mutableListOf()
                        snapshot.children.forEach { stationCounter ->
                            val userCounter = stationCounter.getValue(UserCounterDto::class.java) ?: UserCounterDto(0, "")
                            // Example: a child "3" holding count 4 becomes StationCounterDto(3,
                            // 4). A null key gives station 0 and a null count gives 0.
                            stationsCounter.add(StationCounterDto(stationCounter.key?.toInt() ?: 0, userCounter.count ?: 0))
                        }
                        emitter.onNext(stationsCounter)
                    } else {
                        // A trip with no counter node emits an empty list, not an error.
                        emitter.onNext(mutableListOf())
                    }
                    emitter.onComplete()
                }
            }

            // The single-value listener fires once, so this Observable emits at most one list
            // before completing or erroring.
            dbReference.child(COUNTER_CHILD)
                .child(tripId.toString())
                .addListenerForSingleValueEvent(listener)
        }
    }
}
