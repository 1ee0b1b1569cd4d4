package com.obmedor.cnbdjjd.pwjdjd

/** The solar-term service's detail answer (jieqi/detail): the term in [result], or [msg] saying why none. */
class SolarTermDetailResult(val msg: String?, val result: Detail?) {

    /** A term: its date and time, the lunar date of that day ([nongli]) and its three pentads' signs ([wuhou]). */
    class Detail(val jieqiid: Int, val name: String, val time: String, val nongli: String, val wuhou: List<String>)
}
