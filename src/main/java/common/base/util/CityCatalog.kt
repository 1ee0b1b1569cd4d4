package common.base.util

import com.fennorix.cncjjd.app.MainApplication
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import kotlin.math.cos

/**
 * The city data file, assets/city.csv: one line a place, "code,name,latitude,longitude[,1]", the
 * code being the 6-digit administrative code (province xx0000, city xxyy00, district xxyyzz) and a
 * trailing 1 marking a hot city. A province comes before its cities, a city before its districts.
 */
object CityCatalog {

    /** Every place, as an address naming it with its city and province. */
    val all: List<AddressItem> by lazy { load() }

    /** The hot cities, in file order. */
    val hot: List<AddressItem> by lazy { all.filter { it.cityId in hotCodes } }

    private val hotCodes = HashSet<Int>()

    private fun load(): List<AddressItem> {
        val names = HashMap<Int, String>()
        return MainApplication.holder.assets.open("city.csv").bufferedReader().readLines().map { line ->
            val field = line.split(',')
            val code = field[0].toInt()
            val name = field[1]
            names[code] = name
            if (field.size > 4) hotCodes.add(code)
            val province = names[code / 10000 * 10000]
            val item = when {
                code % 10000 == 0 -> AddressItem(code, "", null, name)
                code % 100 == 0 -> AddressItem(code, "", name, province)
                else -> AddressItem(code, name, names[code / 100 * 100], province)
            }
            item.latitude = field[2].toDouble()
            item.longitude = field[3].toDouble()
            item
        }
    }

    /** The places whose district, city or province name contains [text]; none for empty text. */
    fun search(text: String): List<AddressItem> =
        if (text.isEmpty()) emptyList()
        else all.filter { it.district.contains(text) || it.city?.contains(text) == true || it.province?.contains(text) == true }

    /** The city or district nearest to the point, by distance on the map. */
    fun nearest(latitude: Double, longitude: Double): AddressItem? {
        val scale = cos(Math.toRadians(latitude))
        return all.filter { it.city != null }.minByOrNull {
            val dLat = it.latitude - latitude
            val dLon = (it.longitude - longitude) * scale
            dLat * dLat + dLon * dLon
        }
    }
}
