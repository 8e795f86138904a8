package com.garralia.weather.model

/** The city's weather indices (activities and health), grouped as the index screen's categories. */
class Index {
    var categories: List<IndexCategory>? = null
}

class IndexCategory {
    var name: String? = null
    var items: List<IndexItem>? = null
}

class IndexItem {
    var name: String? = null
    var value: Double? = null
    var category: String? = null
    var text: String? = null
}
