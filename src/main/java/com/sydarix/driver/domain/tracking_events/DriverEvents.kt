/*
 * Shared string constants for analytics: the top-level KEY_ values are parameter names for event
 * maps, and each nested class groups event names for one area of the driver app in its companion
 * object, read as DriverEvents.SessionEvent.LOGIN and the like. DriverEvents is never instantiated
 * here; the nested classes do not extend it and only namespace the constants. The names are passed
 * to AnalyticsManager.trackEvent.
 */
package com.sydarix.driver.domain.tracking_events

/**
 * Parameter keys for the map overload of trackEvent; the Firebase tracker forwards a value under
 * these keys only when it is a String.
 */
const val KEY_TRIP_ID = "trip"

const val KEY_CODE = "code"
const val KEY_RESERVATION = "reservation"
const val KEY_VERSION = "version"
const val KEY_COMPANY = "company"
const val KEY_ERROR_DESCRIPTION = "error_description"
const val KEY_IS_B2B = "isB2b"
const val KEY_DRIVER = "driver"

/**
 * Only a container; none of its nested classes subclass it, so the sealed modifier adds no cases
 * to match.
 */
sealed class DriverEvents {

    class ScannerEvents {
        companion object {
            const val OPEN_WRITE_CODE = "drivers_open_write_code"
            const val SHOW_USER_PROFILE = "drivers_open_user_profile"
            const val SHOW_USER_PROFILE_ERROR = "drivers_show_user_profile_error"
            const val ACCEPT_USER = "drivers_accept_user"
            const val DENY_USER = "drivers_deny_user"
            const val CREATE_RESERVATION = "drivers_create_reservation"
            const val CREATE_RESERVATION_ERROR = "drivers_create_reservation_error"
            const val SCANNED_CODE = "drivers_scanned_code"
            const val WRITTEN_CODE = "drivers_written_code"
        }
    }

    class TripEvents {
        companion object {
            /**
             * The value is "drivers_checkin" even though the constant is named CHECKING_STATION;
             * callers and reports see the value, not the name.
             */
            const val CHECKING_STATION = "drivers_checkin"
            const val CHECKOUT_STATION = "drivers_checkout"
            const val START_TRIP = "drivers_start_trip"
            const val FINISH_TRIP = "drivers_finish_trip"
            const val SEND_DELAY = "drivers_send_delay"
            /**
             * The value is "drivers_unknown_error", which differs from EVENT_TYPE_ERROR below, so
             * the two are logged as separate events.
             */
            const val SEND_EVENT_ERROR = "drivers_unknown_error"
            const val OPEN_SCANNER = "drivers_open_scanner"
            const val VALIDATE_USERS = "drivers_validate_users"

            const val EVENT_TYPE_ERROR = "drivers_error"

        }
    }

    class ItineraryEvents {
        companion object {
            const val OPEN_ITINERARY = "drivers_open_itinerary"
        }
    }

    class HomeEvents {
        companion object {
            const val OPEN_HOME = "drivers_open_home"
            const val START_TRIP_REQUEST = "drivers_start_trip_request"
            const val RESTORE_ACTIVE_TRIP = "drivers_restore_active_trip"
            const val EARLY_TRIP_START_ATTEMPT = "drivers_early_trip_start_attempt"
        }
    }

    class ProfileEvents {
        companion object {
            const val OPEN_PROFILE = "drivers_open_profile"
        }
    }

    class NotificationEvents {
        companion object {
            const val NOTIFICATION_RECEIVED = "drivers_notification_received"
        }
    }

    class SessionEvent {
        companion object {
            /**
             * FirebaseAnalitycs checks for this exact value and logs Firebase's built-in login
             * event in its place, so it never reaches Firebase under this name.
             */
            const val LOGIN = "drivers_login"
            const val LOGOUT = "drivers_logout"
        }
    }

    class AttendanceEvents {
        companion object {
            const val ATTENDANCE_OPENED = "drivers_attendance_opened"
            /**
             * Event names here use the abbreviated "att_noti" form, so the longest,
             * ATTENDANCE_NOTIFICATION_RECEIVED_IN_FOREGROUND, is 39 characters, within Firebase's
             * 40-character limit for event names.
             */
            const val ATTENDANCE_NOTIFICATION_RECEIVED = "drivers_att_noti_received"
            const val ATTENDANCE_NOTIFICATION_RECEIVED_UPDATED = "drivers_att_noti_received_updated"
            const val ATTENDANCE_NOTIFICATION_RECEIVED_IN_FOREGROUND = "drivers_att_noti_received_in_foreground"
            const val ATTENDANCE_CONFIRMED = "drivers_attendance_confirmed"
            const val ATTENDANCE_REJECTED = "drivers_attendance_rejected"
            const val ATTENDANCE_SHOULD_CONFIRM = "drivers_attendance_should_confirm"
        }
    }

}
