package com.sydarix.driver.data.api.racks
