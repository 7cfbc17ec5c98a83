/*
 * Receives geofence transition broadcasts from Play services and reports each entry or exit to the
 * server as a JSON POST. onReceive decodes the event and drops errored events and any transition
 * other than enter or exit. It then calls sendGeofenceEventRequest once per triggering geofence,
 * passing the event's single triggering location each time. Each geofence's request id carries the
 * trip and stop ids that become route_id and stop_id. The auth token comes from the same private
 * preferences file that LocationServiceHelpers reads.
 */
package com.sydarix.driver.utils;

import com.sydarix.driver.BuildConfig;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.json.JSONObject;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private Bundle extras;
    private Context context;
    // One queue for every event of the process, built on the first one.
    private static RequestQueue queue;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored because sendGeofenceEventRequest and the header callback read it later, so it is
        // set before any other work in this call.
        this.context = context;

        //Check for errors in the update
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // An errored event has no transition or geofences to report, so nothing is sent.
        if (event.hasError()) {
            Log.e("GEOFENCE", "GeofencingEvent error: " + event.getErrorCode());
            return;
        }

        int transitionType = event.getGeofenceTransition();
        List<Geofence> triggeringGeofences = event.getTriggeringGeofences();
        Location triggeringLocation = event.getTriggeringLocation();

        // Dwell and any other transition type fall through here and produce no request.
        if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER || transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            for (Geofence geofence : triggeringGeofences) {
                String geofenceId = geofence.getRequestId();

                // Enter is sent as "geofence-in" and exit as "geofence-out"; after the check
                // above, the inner exit test is always true when this one is false.
                if(transitionType == Geofence.GEOFENCE_TRANSITION_ENTER){
                    Log.d("GEOFENCE", "Entered geofence: " + geofenceId);
                    //send POST
                    sendGeofenceEventRequest(geofenceId, "geofence-in", triggeringLocation);
                }else{
                    if(transitionType == Geofence.GEOFENCE_TRANSITION_EXIT){
                        Log.d("GEOFENCE", "Exited geofence: " + geofenceId);
                        //send POST
                        sendGeofenceEventRequest(geofenceId, "geofence-out", triggeringLocation);
                    }
                }


            }
        }
    }

    // The request id has the form "<tripId>/<stationId>"
    private void sendGeofenceEventRequest(String requestId, String event, Location location){
        // Only ids with exactly one slash produce a request: "12/34" gives trip "12" and station
        // "34", while "12" or "12/34/5" send nothing. Integer.parseInt below throws on a
        // non-numeric part.
        String[] splited = requestId.split("/");
        if(splited.length==2){
            String tripId = splited[0];
            String stationId = splited[1];

            String producer = "drivers";  // Productor fijo

            // Built from the application context, so the static queue holds no reference to a
            // short-lived receiver context.
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            // Construir el cuerpo de la solicitud POST
            Map<String, Object> json = new HashMap<>();
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());

            Map<String, Object> params = new HashMap<>();
            params.put("route_id", Integer.parseInt(tripId));
            params.put("stop_id", Integer.parseInt(stationId));
            params.put("event", event);
            params.put("producer", producer);
            params.put("location", json);

            // JSONObject wraps the nested map as an object, so the body reads
            // {"route_id":12,"stop_id":34,"event":"geofence-in","producer":"drivers","location":{"latitude":..,"longitude":..}}.
            JSONObject map = new JSONObject(params);

            Log.d("GEOFENCE", map.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, BuildConfig.SERVER_URL + "/v3/events/", map,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("GEOFENCE", response.toString());
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("GEOFENCE", error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Headers are built when the request is sent, so a token saved later is picked
                    // up; with no stored token the header is just "Fleet ".
                    Map<String,String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Fleet " + getTokenFromStorage());
                    headers.put("version", GeofenceBroadcastReceiver.getAppVersionName(context));
                    return headers;
                }
            };
            // A 5 second timeout with zero retries means a failed event is only logged by the
            // error listener and never resent.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        }

    }

    private String getTokenFromStorage() {
        // Same file name and key that LocationServiceHelpers reads, so both send the same token.
        SharedPreferences storage = context.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE);
        return storage.getString("auth_token", "");
    }

    public static String getAppVersionName(Context context) {
        return AppVersionUtilKt.getAppVersionName(context);
    }
}
