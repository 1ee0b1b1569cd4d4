package com.obmedor.cnbdjjd.pwjdjd

/** The solar-term service's detail answer (jieqi/detail). */
class DetailResult
