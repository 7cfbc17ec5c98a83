package com.sydarix.driver.presentation.ui.reservations.view

/**
 * Equal to REQUEST_PERIMISSION_CAMERA (100).
 */
val REQUEST_TAKE_PICTURE = 100
