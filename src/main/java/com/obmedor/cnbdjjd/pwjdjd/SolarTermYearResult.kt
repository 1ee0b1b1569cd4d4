package com.obmedor.cnbdjjd.pwjdjd

/** The solar-term service's list answer (jieqi/query): the year's terms in [result], or [msg] saying why none. */
class SolarTermYearResult(val msg: String?, val result: Year?) {

    /** The 24 solar terms of [year], in date order. */
    class Year(val year: Int, val list: List<SolarTerm>)
}
