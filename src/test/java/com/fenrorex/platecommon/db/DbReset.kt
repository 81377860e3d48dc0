package com.fenrorex.platecommon.db

/** Each Robolectric test gets a fresh application and files dir: drop the DBManager of the last one. */
fun resetDbManager() {
    DBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
