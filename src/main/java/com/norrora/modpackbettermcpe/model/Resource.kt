package com.norrora.modpackbettermcpe.model

import java.io.Serializable

data class Resource(val name: String, val category: String, val description: String, val file: String,
    val images: List<String>) : Serializable

data class ResourceProperties(val downloaded: Boolean)
