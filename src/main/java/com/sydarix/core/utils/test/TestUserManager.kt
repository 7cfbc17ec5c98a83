/*
 * Persists a single TestUser as JSON in a private SharedPreferences file under one key.
 * putUserTest writes it, getTest reads and parses it back, and clearTestUser removes it. Every
 * write uses commit, so each call blocks until the change is saved.
 */
package com.sydarix.core.utils.test

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

class TestUserManager constructor(context : Context) {

    companion object {
        private var NAME: String = "RootSessionPreferenceName"
        private var USER_PREFERENCE: String = "ROOT_USER_PREFERENCE"
    }

    private val TAG: String = TestUserManager::class.java.simpleName

    private val sharedPreferences: SharedPreferences?

    init {
        sharedPreferences = context.getSharedPreferences(TestUserManager.NAME, Context.MODE_PRIVATE)
    }

    fun getTest(): TestUser? {
        // The key is read once to check that it exists and again for its value; a missing key
        // makes getTest return null.
        return if (sharedPreferences?.getString(TestUserManager.USER_PREFERENCE, null) != null) {
            val gson = Gson()
            val json = sharedPreferences.getString(TestUserManager.USER_PREFERENCE, "")
            gson.fromJson<TestUser>(json, TestUser::class.java)
        } else
            null
    }

    fun clearTestUser() {
        // Putting null for a key removes it, so a later getTest returns null.
        sharedPreferences?.edit()!!.putString(TestUserManager.USER_PREFERENCE, null).commit()
    }

    fun putUserTest(dataUser: TestUser): Boolean {
        val gson = Gson()
        val json = gson.toJson(dataUser)
        // Returns commit's result, which is true when the write reached storage.
        return sharedPreferences?.edit()!!.putString(TestUserManager.USER_PREFERENCE, json).commit()
    }
}
