// Stand-in for Anko commons' startActivity (not served by any registry): starts T with the pairs as extras.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : Any> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) intent.putExtra(key, value as Serializable?)
    startActivity(intent)
}
