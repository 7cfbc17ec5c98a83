/*
 * Starts and stops the location service from any Context, reusing one Intent that carries the
 * driver id from stored driver data, the trip id and an optional tracking id. If a foreground
 * instance is already running, starting stops it first and tries again, so the new start replaces
 * the running trip. Running state comes from ActivityManager's service list. The trip-specific
 * stop reads the trip id from the service's static instance.
 */
package com.sydarix.driver.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.sydarix.driver.data.model.driver.DriverResponse;
import com.sydarix.driver.data.repository.auth.DriverDataSource;

public class OffTripLocationServiceHelpers {

    private Context context;

    /**
     * Built once per helper and reused for every start and stop; extras put on it stay for later
     * starts unless they are overwritten or removed.
     */
    private Intent forService;

    public OffTripLocationServiceHelpers(Context context){
        this.context = context;
        this.forService = new Intent(context, OffTripLocationService.class);
    }

    public void startService(String tripId, String traccarUniqueId){
        // A running foreground instance is stopped, then this method calls itself to check again
        // before starting with the new extras.
        if (isLocationServiceRunning()){
            context.stopService(this.forService);
            startService(tripId, traccarUniqueId);
            return;
        }
        // Nothing starts when no stored driver or driver id is found, or when checkPermissions
        // fails.
        DriverDataSource driverDataSource = new DriverDataSource();
        DriverResponse driverResponse = driverDataSource.getDriver();
        if (driverResponse != null && driverResponse.getDriver().getId() != null){
            this.forService.putExtra("driver_id", driverResponse.getDriver().getId());
            this.forService.putExtra("trip_id", tripId);
            // Without a tracking id the extra from an earlier start is dropped from the reused intent.
            if (traccarUniqueId != null){
                this.forService.putExtra("traccar_unique_id", traccarUniqueId);
            } else {
                this.forService.removeExtra("traccar_unique_id");
            }
            if (checkPermissions()){
                // On Android 8 and later the service is started with startForegroundService, which
                // the service answers by calling startForeground in onStartCommand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Foreground Services
                    context.startForegroundService(this.forService);
                } else {
                    context.startService(this.forService);
                }
            }
        }
    }

    public void stopService(){
        // Does nothing when no foreground instance is reported.
        if (!isLocationServiceRunning()) return;
        context.stopService(this.forService);
    }

    public void stopService(String tripId){
        if (!isLocationServiceRunning()) return;
        OffTripLocationService service =  getRunningLocationService();
        String runningService = service != null ? service.getCurrentTripId() : null;
        // Stops only when the running service reports the same trip id, so a stop for an older
        // trip leaves a newer one running.
        if (service != null && runningService.equals(tripId)){
            context.stopService(this.forService);
        }
    }

    public boolean isLocationServiceRunning() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Returns the foreground flag of the first matching entry, so a service that is
            // started but not in the foreground counts as not running.
            for (ActivityManager.RunningServiceInfo service: activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (OffTripLocationService.class.getName().equals(service.service.getClassName())) {
                    return service.foreground;
                }
            }
        }
        return false;
    }

    public OffTripLocationService getRunningLocationService(){
        // Returns the service's static instance, which is null before onCreate and after
        // onDestroy.
        OffTripLocationService offTripLocationService = OffTripLocationService.getInstance();
        if (offTripLocationService != null){
            return offTripLocationService;
        }
        return null;
    }


    /**
     * Validamos que los permisos necesarios esten habilitados
     * @return verdadero si el servicio puede ejecutarse en segundo plano
     */
    private boolean checkPermissions() {
        // Only fine location is checked here, while the service itself also requires coarse
        // location before tracking.
        boolean fineLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;

        // FOREGROUND_SERVICE is a normal permission granted at install when declared in the
        // manifest, so this does not check notification access. It exists from Android 9; older
        // versions need none.
        boolean notificationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || ContextCompat.checkSelfPermission(
                context, Manifest.permission.FOREGROUND_SERVICE
        ) == PackageManager.PERMISSION_GRANTED;

        // From Android 14, a foreground service of location type also needs
        // FOREGROUND_SERVICE_LOCATION to be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean foregroundLocationService = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.FOREGROUND_SERVICE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED;

            return fineLocationPermission && notificationPermission && foregroundLocationService;
        }

        return fineLocationPermission && notificationPermission;
    }
}
