/*
 * Foreground service that, for one active trip, streams device positions to a tracking URL and
 * registers geofences around the trip's stations. onStartCommand takes all trip data from the
 * start intent's extras and shows the ongoing notification. startLocationUpdates then requests
 * fused updates, builds the Volley queue and creates the geofences. Each location result goes
 * through sendDataToServer as a POST whose query string carries the position and trip fields,
 * while geofence transitions reach GeofenceBroadcastReceiver through a broadcast PendingIntent.
 * onDestroy stops updates and the queue and removes the geofences whose ids were recorded.
 */
package com.sydarix.driver.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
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
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sydarix.driver.R;
import com.sydarix.driver.presentation.driver_utils.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationService extends Service {

    private static final String NOTIFICATION_CHANNEL_ID = "LocationServiceChannel";
    private static final String NOTIFICATION_CHANNEL_NAME = "Location_GPS_Notification_Channel";
    /**
     * Replaced on every start; sendDataToServer and createGeofences both read it, so it is
     * assigned before updates or geofences are started.
     */
    private Bundle extras;
    private RequestQueue queue;

    //gps processing
    private PendingIntent geofencePendingIntent;
    private GeofencingClient geofencingClient;
    /**
     * Holds "<tripId>/<stationId>" ids added by this instance; entries leave only after the
     * matching removal succeeds.
     */
    private List<String> geofenceIds = new ArrayList<>();

    /**
     * Passed to requestLocationUpdates with the main looper, so it runs on the main thread; only
     * the last location of each batch is sent.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (locationResult != null && locationResult.getLastLocation() != null) {
                // Obtaining the latitude and longitude.
                double latitude = locationResult.getLastLocation().getLatitude();
                double longitude = locationResult.getLastLocation().getLongitude();
                float bearing = locationResult.getLastLocation().getBearing();
                float speed = locationResult.getLastLocation().getSpeed();
                sendDataToServer(latitude, longitude, bearing, speed);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        //data shared
        extras = intent.getExtras();
        // The extras must carry short_name, trip_id, van_id, driver_id, gps_id, trip_uuid,
        // traccar_url and stations, all filled by LocationServiceHelpers before starting.
        CrashlyticsLogger.INSTANCE.putLoggerEvent("Location Service - Reporting to: " + extras.getString("short_name"));

        // Both branches show the notification; only Android 8 and above need the channel to exist
        // first, because the builder refers to it by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            startForegroundServiceWithNotification();
        } else {
            startForegroundServiceWithNotification();
        }

        startLocationUpdates(startId);

        // If the process is killed, the system restarts the service with the same intent, so the
        // extras are available again.
        return START_REDELIVER_INTENT;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every start; recreating an existing channel id does not add a second
            // channel.
            NotificationChannel serviceChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }

    private void startForegroundServiceWithNotification() {

        // Builds the title decoration from one code point; toChars yields a surrogate pair when
        // the code point lies beyond the 16-bit char range.
        String emoji = new String(Character.toChars(0x1F690));

        String title = emoji + " VIAJE ACTIVO " + emoji;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

                .setContentTitle(title)
                .setContentText("Estaremos monitoreando tu actividad.")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // A fixed id means repeated starts replace the same notification rather than stacking new
        // ones.
        int notificationId = 101;

        // On Android 8 and above the service is started with startForegroundService and must
        // promote itself here. Older versions only post a plain notification and the service is
        // not put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Usar y mostrar notificación como servicio en primer plano
            startForeground(notificationId, notificationBuilder.build());
        } else {
            // En versiones antiguas, se muestra una notificación con el ID 101
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }
    }

    private void startLocationUpdates(int startId) {
        // Starting location updates
        LocationRequest locationRequest = LocationRequest.create();
        // Asks for a position every 5 s but accepts them as often as every 3 s; each delivery
        // triggers one POST.
        locationRequest.setInterval(5000); // 5 segundos
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Continues if either fine or coarse location is granted; only when both are missing does
        // it stop the start with this id.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Make sure to verify all necessary permissions have been granted.
            // If not allowed, stop the service.
            stopSelf(startId);
            return;
        }
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Reusing the same callback object on a later start replaces its earlier request instead
        // of adding a second stream.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());

        //others
        // Starting the client to send the POST, once per service; onDestroy stops it.
        if (queue == null) {
            // Callbacks run on the main looper, the thread this method runs on, so the first
            // location cannot arrive before the queue exists.
            queue = Volley.newRequestQueue(this);
        }

        //starting geofences
        geofencingClient = LocationServices.getGeofencingClient(this);
        // geofencingClient must be set first, because createGeofences begins with
        // removeGeofencesByIds, which returns early while it is null.
        createGeofences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        if (queue != null) {
            // Stops the dispatcher threads, so queued posts that have not started are not sent.
            queue.stop();
        }
        // Removal is asynchronous; the ids stay in geofenceIds until it reports success.
        removeGeofencesByIds();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void sendDataToServer(double latitude, double longitude, float bearing, float speed) {
        // Bundle.getInt gives 0 for a missing key, so a start without trip_id reports trip 0.
        int tripId = extras.getInt("trip_id");
        String tripUuid = extras.getString("trip_uuid");
        int vanId = extras.getInt("van_id");
        String shortName = extras.getString("short_name");
        int driverId = extras.getInt("driver_id");
        String gpsId = extras.getString("gps_id");
        // The text values are URL-encoded, so a short_name containing & or spaces stays whole.
        // traccar_url is expected to end where a "?" can follow.
        String traccarURL = extras.getString("traccar_url");

        // Text values are passed through Uri.encode, so a short_name of "Van 3" becomes "Van%203".
        // The timestamp is whole seconds: 1234567 ms gives 1234.
        String completeTraccarURL = traccarURL
                +"?lat="+latitude
                +"&lon="+longitude
                +"&timestamp="+System.currentTimeMillis()/1000L
                +"&id="+Uri.encode(gpsId)
                +"&app=anfis"
                +"&trip_id="+tripId
                +"&van_id="+vanId
                +"&short_name="+Uri.encode(shortName)
                +"&user_id="+driverId
                +"&bearing="+bearing
                +"&speed="+speed
                +"&trip_uuid="+Uri.encode(tripUuid);

        // Parameters travel in the query string with an empty body; a successful response is
        // ignored.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, completeTraccarURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Obtener la información del error
                String errorMessage = error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Unknown error";

                // -1 stands for errors that never got an HTTP response, such as a timeout or lost
                // connection.
                int statusCode = (error.networkResponse != null) ? error.networkResponse.statusCode : -1;

                // Formatear el mensaje de error con toda la información disponible
                String formattedError = "LocationService - Error Traccar Request: " + errorMessage +
                        " (Status Code: " + statusCode + ")";

                CrashlyticsLogger.INSTANCE.putLoggerEvent(formattedError);
            }
        });

        // A 500 ms timeout with no retry drops a slow post; the next position follows within
        // seconds anyway.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * Asks for removal of any previously recorded geofences, then builds one geofence per station.
     * With INITIAL_TRIGGER_ENTER, a device already inside a station area at registration gets an
     * enter event at once.
     */
    private void createGeofences() {
        removeGeofencesByIds();
        try {
            // Obtener el array JSON que contiene las estaciones
            String stationsJson = extras.getString("stations");
            // Malformed JSON, or a station lacking id, latitude or longitude, throws into the
            // catch below, so none of the trip's geofences are added. Ids recorded for earlier
            // stations stay in geofenceIds.
            JSONArray stationsArray = new JSONArray(stationsJson);
            List<Geofence> geofenceList = new ArrayList<>();

            // Iterar sobre las estaciones para crear geocercas
            for (int i = 0; i < stationsArray.length(); i++) {
                JSONObject station = stationsArray.getJSONObject(i);

                // Obtener cada campo de la estación
                String tripId = extras.getInt("trip_id")+"";
                // Combined with the trip id from extras, e.g. trip 12 and station "34" give
                // "12/34", the form GeofenceBroadcastReceiver splits on "/".
                String stationId = station.getString("id");
                double latitude = station.getDouble("latitude");
                double longitude = station.getDouble("longitude");
                // Radius in meters; optInt falls back to 100 when geofence_radius is absent or not
                // numeric.
                int radius = station.optInt("geofence_radius", 100); // Usar un valor predeterminado si es necesario

                // Crear un ID único para cada geocerca
                String geofenceId = tripId + "/" + stationId;

                // Guardar el ID para poder eliminar la geocerca después
                geofenceIds.add(geofenceId);

                // Crear la geocerca circular y agregarla a la lista
                Geofence geofence = new Geofence.Builder()
                        .setRequestId(geofenceId)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build();

                // Agregar cada geocerca a la lista de geocercas
                geofenceList.add(geofence);
            }

            // A trip without stations has no geofences to add
            if (geofenceList.isEmpty()) {
                // The request builder rejects an empty geofence list, so a trip with no stations
                // stops here.
                return;
            }

            // Crear la solicitud de geocercas
            GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                    .addGeofences(geofenceList)
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .build();

            // Obtener el PendingIntent de geocercas
            geofencePendingIntent = getGeofencePendingIntent();

            // Verificar permisos necesarios
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // With neither location permission nothing is registered, but the ids built above
                // stay recorded.
                return;
            }

            // Agregar las geocercas
            geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // Results are only logged; on failure the ids stay in geofenceIds, so
                            // a later removal still targets them.
                            CrashlyticsLogger.INSTANCE.putLoggerEvent("Location Service - Geofences added");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            CrashlyticsLogger.INSTANCE.putLoggerEvent("Location Service - Failed to add geofences");
                        }
                    });
        } catch (JSONException e) {
            // Parse failures are only printed, and the service keeps running without geofences.
            e.printStackTrace();
        }
    }

    private void removeGeofencesByIds() {
        // Null until startLocationUpdates runs, so onDestroy before a successful start removes
        // nothing.
        if (geofencingClient == null) {
            return;
        }

        // Verificar si hay geocercas para eliminar
        if (geofenceIds.isEmpty()) {
            return;
        }

        // Eliminar las geocercas utilizando los IDs de la lista geofenceIds; only those ids are
        // dropped from it, as a later start may add new ones before the removal ends
        final List<String> removedIds = new ArrayList<>(geofenceIds);
        geofencingClient.removeGeofences(removedIds)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        CrashlyticsLogger.INSTANCE.putLoggerEvent("Location Service - Geofences removed");
                        // Quitar de la lista los IDs eliminados
                        geofenceIds.removeAll(removedIds);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        CrashlyticsLogger.INSTANCE.putLoggerEvent("Location Service - Failed to remove geofences");
                    }
                });
    }

    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (geofencePendingIntent != null) {
            // Cached in the field, so every add and later start use the same PendingIntent.
            return geofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
        // Android 12+ requires an explicit mutability flag.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one broadcast intent for the receiver. It
        // is mutable so Play services can attach the event data that GeofencingEvent.fromIntent
        // reads.
        geofencePendingIntent = PendingIntent.getBroadcast(this, 0, intent, flags);
        return geofencePendingIntent;
    }

}
