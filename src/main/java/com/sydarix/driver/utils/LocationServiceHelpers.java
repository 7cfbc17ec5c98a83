/*
 * Starts and stops LocationService from app code after fetching the trip data it needs.
 * startService does nothing if the service already runs in the foreground; otherwise it makes two
 * chained, authenticated GET requests. The first fetches the active route's trip, van, driver and
 * GPS ids, and the second fetches the trip's stations. Both results go into the service intent's
 * extras, and the service starts only after the second response and only if permissions are
 * granted. The same Intent is used to stop the service, and the token and tracking URL come from
 * the private preferences file that GeofenceBroadcastReceiver also reads.
 */
package com.sydarix.driver.utils;

import com.sydarix.driver.BuildConfig;
import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;


import org.json.JSONArray;
import org.json.JSONObject;

public class LocationServiceHelpers {

    //objects
    private Context context;
    /**
     * Built once in the constructor; the response callbacks fill its extras, and stopService
     * passes it to match the service by component.
     */
    private Intent forService;
    // One queue for every start of the process, built on the first one.
    private static RequestQueue queue;

    public LocationServiceHelpers(Context context){
        this.context = context;
        forService = new Intent(context, LocationService.class);
    }

    public void startService(){
        // The check returns the foreground flag, so an instance that runs but is not in the
        // foreground counts as stopped and a new start proceeds.
        if(isLocationServiceRunning()){
            return;
        }
        getActiveRouteVanIdAndStartService();
    }

    @NonNull
    private String getTokenFromStorage() {
        SharedPreferences storage = context.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE);
        return storage.getString("auth_token", "");
    }

    @NonNull
    private String getTraccarURL() {
        SharedPreferences storage = context.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE);
        // Uses the server's tracking path when no URL has been stored.
        return storage.getString("traccar_url", BuildConfig.SERVER_URL + "/tracking/");
    }

    private void getActiveRouteVanIdAndStartService() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        String url = BuildConfig.SERVER_URL + "/fleet/drivers/route/active/";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    try {
                        // Only the first active result is used; an empty results array or a
                        // missing van or driver throws into the silent catch, so no service
                        // starts.
                        JSONObject tripResults = (JSONObject) response.getJSONObject("body").getJSONArray("results").get(0);
                        JSONObject van = tripResults.getJSONObject("van");
                        JSONObject driver = tripResults.getJSONObject("driver");
                        int tripId = tripResults.getInt("id");
                        // The uuid is optional and defaults to an empty string, which
                        // LocationService then encodes into its URL as-is.
                        String tripUuid = tripResults.optString("uuid", "");
                        int vanId = van.getInt("id");
                        int driverId = driver.getInt("id");
                        String shortName = van.getString("short_name");
                        String gpsId = null;
                        // Uses van.traccar.unique_id when both are present and not JSON null;
                        // otherwise the id falls back to "APP_" plus the short name, e.g.
                        // "APP_V12".
                        if (van.has("traccar") && !van.isNull("traccar")) {
                            JSONObject traccarObj = van.getJSONObject("traccar");
                            if (traccarObj.has("unique_id") && !traccarObj.isNull("unique_id")) {
                                gpsId = traccarObj.getString("unique_id");
                            }
                        }

                        if (gpsId == null) {
                            gpsId = "APP_" + shortName;
                        }

                        forService.putExtra("trip_id", tripId);
                        forService.putExtra("trip_uuid", tripUuid);
                        forService.putExtra("van_id", vanId);
                        forService.putExtra("short_name", shortName);
                        forService.putExtra("driver_id", driverId);
                        forService.putExtra("gps_id", gpsId);
                        // Read at this moment, so a URL stored later only takes effect on the next
                        // start.
                        forService.putExtra("traccar_url", getTraccarURL());

                        // Nested in the first response because it needs the trip id; every extra
                        // is set before this second request can start the service.
                        JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(Request.Method.GET, BuildConfig.SERVER_URL + "/fleet/trips/" + tripId + "/stations/events/", null,
                                response2 -> {
                                    try {
                                        JSONArray stationsArr = response2.getJSONObject("body").getJSONArray("results");
                                        // Passed as a JSON string, which
                                        // LocationService.createGeofences parses back into an
                                        // array.
                                        forService.putExtra("stations", stationsArr.toString());

                                        //starting service location requires permissions
                                        if(checkPermissions()){
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // From Android 8, a service started this way must
                                                // call startForeground soon, which LocationService
                                                // does in onStartCommand.
                                                context.startForegroundService(forService);
                                            } else {
                                                context.startService(forService);
                                            }
                                        }

                                    } catch (Exception e) {

                                    }
                                },
                                error -> {

                                }) {
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                Map<String, String> headers = new HashMap<>();
                                // Same headers as the first request; the token is read again when
                                // this request is sent.
                                headers.put("Authorization", "Fleet " + getTokenFromStorage());
                                headers.put("version", getAppVersionName(context));
                                return headers;
                            }
                        };
                        // Both requests share the one queue.
                        queue.add(jsonObjectRequest2);
                    } catch (Exception e) {

                    }
                },

                error -> {
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Fleet " + getTokenFromStorage());
                headers.put("version", getAppVersionName(context));
                return headers;
            }
        };
        // Returns at once; everything after this happens in the response callbacks on the main
        // thread.
        queue.add(jsonObjectRequest);
    }

    public void stopService(){
        //check if service is running
        if(!isLocationServiceRunning()){
            return;
        }
        // Has no effect unless the service was found running in the foreground.
        context.stopService(forService);
    }

    public boolean isLocationServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Returns the foreground flag of the first matching entry and stops looking.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LocationService.class.getName().equals(service.service.getClassName())) {
                    return service.foreground;
                }
            }
        }
        return false;
    }

    public static String getAppVersionName(Context context) {
        return AppVersionUtilKt.getAppVersionName(context);
    }

    private boolean checkPermissions() {
        // Only fine location counts here, while LocationService itself also accepts coarse alone.
        boolean foregroundLocationPermissionApproved = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // FOREGROUND_SERVICE exists from Android 9; older versions need none.
        boolean foregroundServicePermissionApproved = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || ContextCompat.checkSelfPermission(
                context, Manifest.permission.FOREGROUND_SERVICE)
                == PackageManager.PERMISSION_GRANTED;

        // Android 14 and above also require the location type of the foreground service
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On Android 14 and above, the location foreground service permission is also needed:

            boolean foregroundServiceLocationPermissionApproved = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;

            return foregroundLocationPermissionApproved && foregroundServicePermissionApproved
                    && foregroundServiceLocationPermissionApproved;
        } else {
            return foregroundLocationPermissionApproved && foregroundServicePermissionApproved;
        }
    }
}
