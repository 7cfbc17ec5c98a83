/*
 * Runs as a foreground service that requests high-accuracy fused location updates on the main
 * looper and posts each fix to the tracking endpoint through a Volley queue, with the fix sent as
 * query parameters. onStartCommand stores the start intent's extras, shows the notification, and
 * then starts updates only if both location permissions are granted. The location callback and
 * sendDataToServer read those stored extras on every fix. A static instance, set in onCreate and
 * cleared in onDestroy, lets other code read the current trip id. onDestroy removes the callback
 * and stops the queue.
 */
package com.sydarix.driver.utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.sydarix.driver.BuildConfig;
import com.sydarix.driver.R;
import com.sydarix.driver.presentation.driver_utils.CrashlyticsLogger;

public class OffTripLocationService extends Service {
    private static final String NOTIFICATION_CHANNEL_ID = "OffTripLocationServiceChannel";
    private static final String NOTIFICATION_CHANNEL_NAME = "OffTripLocation_GPS_Notification_Channel";

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service
     * object exists; being static, it holds only the most recently created instance.
     */
    private static OffTripLocationService instance;

    /**
     * Extras of the most recent start intent; each onStartCommand overwrites them, and every later
     * fix is sent with the driver, trip and tracking ids read from here.
     */
    private Bundle extras;

    /**
     * Runs on the main looper passed in startLocationUpdates; only the last location of each
     * result is forwarded, and results without a location are dropped.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (locationResult != null && locationResult.getLastLocation() != null) {
                double latitude = locationResult.getLastLocation().getLatitude();
                double longitude = locationResult.getLastLocation().getLongitude();
                float bearing = locationResult.getLastLocation().getBearing();
                float speed = locationResult.getLastLocation().getSpeed();
                sendDataToServer(latitude, longitude, bearing, speed);
            }
        }
    };

    /**
     * Created lazily in startLocationUpdates and stopped in onDestroy; one queue serves every
     * request this service sends.
     */
    private RequestQueue queue;

    public OffTripLocationService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static OffTripLocationService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);  // Llamada al superclase

        CrashlyticsLogger.INSTANCE.putLoggerEvent("OffTripLocationService");

        // Stored before any early return, so a start that is then refused for missing permissions
        // still replaces the saved extras.
        extras = intent.getExtras();

        // Configuración del canal de notificación e inicio de Foreground Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Foreground state is entered before the permission check because a service started
            // with startForegroundService must call startForeground promptly even if it then stops
            // itself; on Android 8 and later the channel must exist before a notification can use
            // it.
            createNotificationChannel();
            startForegroundServiceWithNotification();
        } else {
            startForegroundServiceWithNotification();
        }

        // Verifica si se tienen permisos de ubicación antes de iniciar actualizaciones
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates(startId);  // Iniciar actualizaciones de ubicación
            // START_REDELIVER_INTENT makes the system restart a killed service with this same
            // intent, so the extras come back; the refused path returns START_NOT_STICKY so it is
            // not restarted.
            return START_REDELIVER_INTENT;
        } else {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void startForegroundServiceWithNotification() {
        // High priority only affects devices below Android 8; on newer ones the channel's high
        // importance applies instead.
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(new String(Character.toChars(0x1F690)) + " MONITOREO ACTIVO " + new String(Character.toChars(0x1F690)))
                .setContentText("Estaremos monitoreando tu actividad. (No es una notificación de pase de asistencia)")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();

        startForeground(102, notification);  // ID de notificación
    }

    private void startLocationUpdates(int startId) {
        // Together these settings ask for a fix about every 40 s, accept fixes as often as every
        // 10 s, and skip any fix less than 10 m from the previous one.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setFastestInterval(10000);  // Mínimo intervalo de tiempo para actualizaciones rápidas
        locationRequest.setInterval(40000);  // Intervalo regular entre actualizaciones
        locationRequest.setSmallestDisplacement(10);  // Mínimo desplazamiento para recibir una actualización
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Verifica si se tienen permisos antes de solicitar actualizaciones de ubicación
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Either permission suffices here, although onStartCommand only calls this method
            // after both have been granted.
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
            client.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            );

            // The queue is built only after updates are requested; a callback arriving first would
            // hit a null queue in sendDataToServer. It is built once per service; onDestroy stops it.
            if (queue == null) {
                queue = Volley.newRequestQueue(this);
            }

        } else {
            stopSelf(startId);
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detiene las actualizaciones de ubicación
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
        // Removal matches on the same callback object, which is why the callback is kept in a
        // field rather than created per request.
        client.removeLocationUpdates(locationCallback);
        if (queue != null) {
            queue.stop();
        }
        // Cleared last, so getInstance stops returning this service once it is destroyed.
        instance = null;
    }

    public String getCurrentTripId(){
        // Reads the extras saved by the latest onStartCommand; it returns null when that intent
        // carried no trip id.
        return extras.getString("trip_id");
    }

    private void sendDataToServer(double latitude, double longitude, float bearing, float speed) {

        // getInt returns 0 when the extra is missing, so a start without driver_id reports
        // user_id=0.
        Integer driver_id = extras.getInt("driver_id");
        String trip_id = extras.getString("trip_id");
        String traccarUniqueId = extras.getString("traccar_unique_id");

        // Timestamp en segundos
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000L).toString();

        // deviceId prefers the tracking id; without one, driver 42 is sent as id=DRIVER_42.
        String driverUniqueId = driver_id != null ? "DRIVER_" + driver_id : null;
        String deviceId = traccarUniqueId != null ? traccarUniqueId : driverUniqueId;
        // The fix travels in the query string of a POST with no body. The timestamp is in whole
        // seconds, so 12345 ms becomes 12, and a missing trip id is sent as the text null.
        String urlTraccar = BuildConfig.SERVER_URL + "/tracking/?lat="+latitude+
                            "&lon="+longitude+
                            "&timestamp="+timestamp+
                            "&id=" + deviceId +
                            "&app=anfis&"+
                            "next_trip_id="+trip_id+
                            "&user_id="+driver_id +
                            "&bearing="+bearing +
                            "&speed="+speed;

        // Petición a Traccar
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlTraccar,
                new Response.Listener<String>() {
                    // Successful responses are ignored; only failures are logged.
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMessage = error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Unknown error";
                        // -1 marks errors that have no HTTP response, such as a timeout or no
                        // connection.
                        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                        CrashlyticsLogger.INSTANCE.putLoggerEvent("OffTripLocationService - Error Traccar Request: " + errorMessage + " (Status Code: " + statusCode + ")");
                    }
                }
        );
        // A 500 ms timeout, zero retries and a backoff multiplier of 1 give each fix a single
        // attempt; a failed fix is logged and dropped, not resent.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500, 0, 1f));
        // Uses the queue built in startLocationUpdates.
        queue.add(stringRequest);
    }
}
