/*
 * Serves rack reservation lookups and photo updates from Firebase Realtime Database, where data
 * sits under racks/{routeId}/{van}/{tripId}/{reservationId}. Each method wraps one one-shot read
 * or write in Observable.create, so work starts on subscribe and emits at most one value before
 * completing. In the reservation reads and the photo write, missing data or an unsuccessful task
 * becomes a Failure value, while cancelled reads and parsing exceptions end the stream with
 * onError. Every van segment passes through sanitizeForFirebase before it is used as a key.
 */
package com.sydarix.driver.data.repository.racks.datasource

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.data.model.racks.RackPhotoDto
import com.sydarix.driver.domain.entity.error.rack.RackReservationException
import io.reactivex.Observable

/**
 * Root child under which every rack path in this class begins.
 */
private const val RACK_REFERENCE = "racks"

/**
 * dbReference is the parent node, and all paths are built relative to it.
 */
class RacksFirebaseDataSourceImp(
    private val dbReference: DatabaseReference
) : RacksRemoteDataSource {

    /**
     * Emits Success(true) when the van node under the route holds any data and Success(false) when
     * it is absent, then completes after that one value.
     */
    override fun routeHasRacks(routeId: Int, van: String): Observable<SydarixResult<Boolean>> =
        Observable.create {
            dbReference.child(RACK_REFERENCE)
                .child(routeId.toString())
                .child(sanitizeForFirebase(van))
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        it.onNext(SydarixResult.Success(snapshot.exists()))
                        it.onComplete()
                    }

                    // Any database error is replaced by RackReservationException, so its code and
                    // message are not passed on; the isDisposed check skips emitting to an
                    // unsubscribed observer.
                    override fun onCancelled(error: DatabaseError) {
                        if (!it.isDisposed) {
                            it.onError(RackReservationException())
                        }
                    }

                })
        }

    /**
     * Same existence check one level deeper, at the trip node; the van argument comes last here
     * although it comes before the trip in the path.
     */
    override fun tripHasRacks(routeId: Int, tripId: Int, van: String): Observable<SydarixResult<Boolean>> =
        Observable.create {
            dbReference.child(RACK_REFERENCE)
                .child(routeId.toString())
                .child(sanitizeForFirebase(van))
                .child(tripId.toString())
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        it.onNext(SydarixResult.Success(snapshot.exists()))
                        it.onComplete()
                    }

                    override fun onCancelled(error: DatabaseError) {
                        if (!it.isDisposed) {
                            it.onError(RackReservationException())
                        }
                    }

                })
        }

    override fun updatedPhotoToRack(routeId: Int,
                                    van: String,
                                    trioId: Int,
                                    reservationId: Int,
                                    rackPhoto: RackPhotoDto): Observable<SydarixResult<RackPhotoDto>> =
        Observable.create {
            // updateChildren writes only the keys in rackPhoto.toMap() into the reservation node
            // and leaves its other children unchanged.
            val task = dbReference.child(RACK_REFERENCE)
                .child(routeId.toString())
                .child(sanitizeForFirebase(van))
                .child(trioId.toString())
                .child(reservationId.toString())
                .updateChildren(
                    rackPhoto.toMap()
                )
            // When the task finishes, this emits Success with the same rackPhoto that was sent,
            // not a value read back from the database, or Failure if the task did not succeed, and
            // then completes.
            task.addOnCompleteListener { document ->
                if (document.isSuccessful) {
                    it.onNext(SydarixResult.Success(rackPhoto))
                } else {
                    it.onNext(SydarixResult.Failure(RackReservationException()))
                }
                it.onComplete()
            }.addOnFailureListener { throwable ->
                if (!it.isDisposed) {
                    it.onError(throwable)
                }
            }
        }

    /**
     * Reads the trip node as a map from reservation key to RackDto and emits its values as a list.
     */
    override fun getRacksReservations(routeId: Int, van: String, tripId: Int):
            Observable<SydarixResult<List<RackDto>>> = Observable.create {
        dbReference.child(RACK_REFERENCE)
            .child(routeId.toString())
            .child(sanitizeForFirebase(van))
            .child(tripId.toString())
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        if (snapshot.exists()) {
                            val reservation =
                                snapshot.getValue(object :
                                    GenericTypeIndicator<HashMap<String, RackDto>>() {})
                            // Keys are the reservation ids, so a child named "12" gets
                            // reservationId 12; a non-numeric key throws NumberFormatException,
                            // which is caught below and sent as onError.
                            reservation?.forEach { item ->
                                item.value.reservationId = item.key.toInt()
                            }
                            if (reservation != null) {
                                // The list follows HashMap iteration order, not key order.
                                it.onNext(
                                    SydarixResult.Success(
                                        reservation.toList().map { item -> item.second })
                                )
                                it.onComplete()
                            } else {
                                it.onNext(SydarixResult.Failure(RackReservationException()))
                                it.onComplete()
                            }
                        } else {
                            // A trip with no node emits Failure rather than an empty list.
                            it.onNext(SydarixResult.Failure(RackReservationException()))
                            it.onComplete()
                        }
                    } catch (e: Throwable) {
                        // Deserialization or key-parsing errors end the stream with onError,
                        // guarded against an already disposed emitter.
                        if (!it.isDisposed) {
                            it.onError(e)
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!it.isDisposed) {
                        it.onError(RackReservationException())
                    }
                }

            })
    }

    /**
     * Reads one reservation node and deserializes it into a single RackDto.
     */
    override fun getRackReservation(routeId: Int,
                                    van: String, tripId: Int,
                                    reservationId: Int): Observable<SydarixResult<RackDto>> = Observable.create {
        dbReference.child(RACK_REFERENCE)
            .child(routeId.toString())
            .child(sanitizeForFirebase(van))
            .child(tripId.toString())
            .child(reservationId.toString())
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        if (snapshot.exists()) {
                            val reservation =
                                snapshot.getValue(object : GenericTypeIndicator<RackDto>() {})
                            // The snapshot key is the requested reservationId path segment, so it
                            // parses back to that id; 0 is only the fallback for a null key.
                            reservation?.reservationId = snapshot.key?.toInt() ?: 0
                            if (reservation != null) {
                                it.onNext(
                                    SydarixResult.Success(reservation)
                                )
                                it.onComplete()
                            } else {
                                it.onNext(SydarixResult.Failure(RackReservationException()))
                                it.onComplete()
                            }
                        } else {
                            it.onNext(SydarixResult.Failure(RackReservationException()))
                            it.onComplete()
                        }
                    } catch (e: Throwable) {
                        if (!it.isDisposed) {
                            it.onError(e)
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!it.isDisposed) {
                        it.onError(RackReservationException())
                    }
                }

            })
    }


    companion object {
        // Removes characters that are not allowed in Firebase database paths
        fun sanitizeForFirebase(path: String): String {
            // Each listed character is stripped, so "AB.12 #3" becomes "AB123"; van strings that
            // differ only in these characters therefore map to the same node.
            val invalidChars = listOf('.', '#', '$', '[', ']', ' ')
            var sanitizedString = path
            invalidChars.forEach { char ->
                sanitizedString = sanitizedString.replace(char.toString(), "")
            }
            return sanitizedString
        }
    }
}
