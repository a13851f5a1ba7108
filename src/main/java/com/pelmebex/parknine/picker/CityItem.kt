package com.pelmebex.parknine.picker

/**
 * 已选的城市：所在省份与城市在表单中的下标和名称
 */
class CityItem(val provinceIndex: Int, val cityIndex: Int, val provinceName: String, val cityName: String)
