// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), the receiver of
// the Remote Config extension in com.google.firebase.remoteconfig.ktx.
package com.google.firebase.ktx

object Firebase
