@file:JvmName("AuthRepositoryImpKt")

package com.sydarix.driver.data.repository.auth

const val SUCCESS = 200
