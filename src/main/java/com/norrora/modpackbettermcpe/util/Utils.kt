package com.norrora.modpackbettermcpe.util

import android.content.Context
import android.view.View
import android.widget.Toast
import com.norrora.modpackbettermcpe.model.Resource

object Utils {
    val SUPPORTED_TYPES = listOf("mcaddon", "mcpack", "mcworld", "mctemplate")

    fun typeOf(resource: Resource) = resource.file.substringAfterLast('.')

    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
}

class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled() = if (handled) null else content.also { handled = true }
}
